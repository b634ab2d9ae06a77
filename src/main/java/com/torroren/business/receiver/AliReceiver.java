/*
 * Receives push messages whose content is a JSON object with an integer type, turns each type into
 * app-wide refresh events, then shows a system notification that opens the screen matching that
 * type. onMessage parses the payload, posts events through ResourceUtils and the default EventBus,
 * and passes control to showNotification. showNotification plays a chime and starts a spoken
 * broadcast of the content before posting. All speech goes through one shared synthesizer: while
 * it is busy, text waits in the SpeekString queue, and the listener's onCompleted takes the next
 * entry and speaks it with lastContext, so onMessage must have stored a context first.
 */
package com.torroren.business.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.torroren.business.R;
import com.torroren.business.bean.SpeekString;
import com.torroren.business.home.bill.ui.BillManagerActivity;
import com.torroren.business.home.book.ui.BookManagerActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.manager.lornerio.ui.LorneRioListActivity;
import com.torroren.business.manager.lornerio.ui.LorneRioManagerActivity;
import com.torroren.business.manager.evaluate.ui.EvaluateManagerActivity;
import com.torroren.business.manager.product.ui.ProductManagerActivity;
import com.torroren.business.manager.project.ui.ProjectManagerActivity;
import com.torroren.business.manager.recommend.ui.RecommendManagerActivity;
import com.torroren.business.manager.room.ui.RoomManagerActivity;
import com.torroren.business.manager.schedule.ui.ScheduleManagerActivity;
import com.torroren.business.manager.staff.ui.StaffManagerActivity;
import com.torroren.business.manager.store.ui.StoreManagerActivity;
import com.torroren.business.manager.tech.ui.TechManagerActivity;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;
import com.torroren.business.vipmember.ui.VipMemberManagerActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.Message2;

import app.util.PrefsUtil;
import app.util.BusinessLogger;
import util.SoundPlayer;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

public class AliReceiver extends MessageReceiver {

    /**
     * Context of the most recent push message, replaced on every onMessage call and null until the
     * first one; the synthesizer listener uses it to speak queued text after the call that queued
     * it has returned.
     */
    public Context lastContext;

    // 设置讯飞语音播报的监听事件
    public SynthesizerListener mSynListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 合成 & 播放进度.
        }

        // Runs whether or not error is set, so a failed utterance still moves on to the next
        // queued string.
        @Override
        public void onCompleted(SpeechError error) {
            // 在语音字列播放完毕时调用下一个语音字列
            String content = SpeekString.getSpeekStrings().poll();
            // poll returns null once the queue is empty, which ends the chain of utterances until
            // a new message starts speech again.
            if(content != null) {
                // playVoiceBroadcast checks the voice switch and uptime again, so a queued string
                // can be dropped here; the rest of the queue then waits until a later message
                // starts speech.
                playVoiceBroadcast(lastContext, content);
            }
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle bundle) {
        }
    };

    /**
     * A payload that is not JSON, or has no integer type, throws JSONException. The exception is
     * printed, and that message posts no events and shows no notification.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        BusinessLogger.logDebug("getMessageId:" + cPushMessage.getMessageId());  // 推送消息Id
        BusinessLogger.logDebug("getAppId:" + cPushMessage.getAppId());          // 应用的AppId
        BusinessLogger.logDebug("getContent:" + cPushMessage.getContent());      // 推送消息内容
        BusinessLogger.logDebug("getTitle:" + cPushMessage.getTitle());          // 推送消息的标题

        super.onMessage(context, cPushMessage);
        // Stored before parsing, so the speech listener has a context even when this message later
        // fails to parse.
        this.lastContext = context;

        try {
            JSONObject jsonObject = new JSONObject(cPushMessage.getContent());
            BusinessLogger.logInfo("jsonObject:" + jsonObject.toString());
            int type = jsonObject.getInt("type");

            String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
            String content = jsonObject.has("content") ? jsonObject.getString("content") : "";
            String orderId = jsonObject.has("orderId") ? jsonObject.getString("orderId") : null;
            // A missing title or content becomes an empty string. memberId falls back to orderId,
            // so one value carries either id: {type:100, orderId:"57"} gives memberId "57", and
            // with neither key it is null.
            String memberId = jsonObject.has("memberId") ? jsonObject.getString("memberId") : orderId;

            // A Message2 with code 6003 carrying memberId is built for every message, but only the
            // order-related branches below post it to the EventBus.
            Message2 msg = new Message2(6003);
            msg.setData(memberId);

            // Maps each type to the refresh events it posts; showNotification later uses the same
            // type to choose a screen. Types not listed here post nothing but still reach
            // showNotification.
            switch (type) {
                case 100:
                case 101:
                case 102:
                case 103:
                case 105:
                case 107:
                case 108:
                case 110:
                case 112:
                case 113:
                case 114:
                case 115:
                case 120:
                case 121:
                case 123:
                case 124:
                case 300:
                    ResourceUtils.postEvent(6005);
                    ResourceUtils.postEvent(6006);
                    ResourceUtils.postEvent(6001);
                    ResourceUtils.postEvent(6007);
                    ResourceUtils.postEvent(6002);
                    ResourceUtils.postEvent(6004);
                    EventBus.getDefault().post(msg);
                    break;
                case 109:
                case 116:
                case 117:
                case 125:
                    ResourceUtils.postEvent(6001);
                    ResourceUtils.postEvent(6007);
                    ResourceUtils.postEvent(6002);
                    ResourceUtils.postEvent(6004);
                    EventBus.getDefault().post(msg);
                    break;
                case 106:
                case 111:
                    ResourceUtils.postEvent(6004);
                    EventBus.getDefault().post(msg);
                    break;
                case 118:
                case 119:
                    EventBus.getDefault().post(msg);
                    break;
                case 104:
                    ResourceUtils.postEvent(6006);
                    EventBus.getDefault().post(msg);
                    break;
                // These types post no events, yet showNotification still opens OrderActivity for
                // them.
                case 126:
                case 127:
                case 128:
                case 129:
                case 132:
                    break;
                case 130:
                case 131:
                case 401:
                case 402:
                case 403:
                case 404:
                    ResourceUtils.postEvent(6008);
                    break;

                case 200:
                case 201:
                    ResourceUtils.postEvent(118);
                    break;
                case 202:
                case 203:
                case 204:
                    ResourceUtils.postEvent(1004);
                    break;
                case 205:
                    ResourceUtils.postEvent(116);
                    break;

                case 400:
                    ResourceUtils.postEvent(6001);
                    ResourceUtils.postEvent(6005);
                    ResourceUtils.postEvent(6008);
                    break;

                // Member types pass memberId along with the event code, so listeners can tell
                // which member changed.
                case 500:
                    ResourceUtils.postEvent(3014, memberId);
                    break;
                case 501:
                case 502:
                case 507:
                case 509:
                    ResourceUtils.postEvent(3013, memberId);
                    break;
                case 503:
                    ResourceUtils.postEvent(3028, memberId);
                    break;
                case 504:
                case 508:
                case 510:
                    ResourceUtils.postEvent(3028, memberId);
                    break;
                case 505:
                    ResourceUtils.postEvent(3031);
                    break;
                case 506:
                    ResourceUtils.postEvent(3012);
                    break;

                case 600:
                    ResourceUtils.postEvent(2);
                    break;
                case 601:
                case 602:
                    ResourceUtils.postEvent(3);
                    break;
                case 603:
                case 604:
                    ResourceUtils.postEvent(128);
                    break;
                case 605:
                    ResourceUtils.postEvent(129);
                    break;
                case 606:
                case 607:
                case 608:
                    ResourceUtils.postEvent(130);
                    break;
                case 609:
                    ResourceUtils.postEvent(10);
                    break;

                case 610: // 语音播报
                    // Only updates the stored switch that playVoiceBroadcast reads; without the
                    // isBroadcast key the setting is left unchanged. Type 610 has no screen in
                    // showNotification, so no notification, sound or speech follows for it.
                    if (jsonObject.has("isBroadcast")) {
                        PrefsUtil.putBoolean("is_voice_on", jsonObject.getBoolean("isBroadcast"));
                    }
                    break;

                case 701:
                    ResourceUtils.postEvent(14);
                    break;
                case 801:
                    ResourceUtils.postEvent(11);
                    ResourceUtils.postEvent(12);
                    break;
                case 901:
                    ResourceUtils.postEvent(16);
                    ResourceUtils.postEvent(9);
                    break;
            }

            // Runs for every message that parsed; whether anything appears depends on the login
            // check and on the type having a target screen.
            showNotification(context, type, memberId, title, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }

    /**
     * Builds a notification whose tap target follows the type, then plays sound, speaks the
     * content and posts it. Nothing happens when no token is stored or when the type maps to no
     * activity.
     */
    private void showNotification(Context context, int type, String memberId, String title, String content) {
        // 未登录时不显示通知
        if (FormatUtils.isBlank(PrefsUtil.getString("token"))) {
            return;
        }

        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通道
            NotificationChannel mChannel = new NotificationChannel("00001", "实时操作推送", NotificationManager.IMPORTANCE_HIGH);
            // On Android O and later the channel must exist before notify, or the notification is
            // not shown; the builder below uses the same id 00001.
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"00001");
        //标题
        builder.setContentTitle(title);
        //内容
        builder.setContentText(content);
        //小图标
        builder.setSmallIcon(R.mipmap.icon_launch);
        //显示时间
        builder.setShowWhen(true);
        //自动消失
        builder.setAutoCancel(true);
        // Stays without a component for types that have no matching screen, and that empty
        // component is what later suppresses the sound, the speech and the notification.
        Intent intent = new Intent();
        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 105:
            case 107:
            case 108:
            case 109:
            case 110:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 120:
            case 121:
            case 123:
            case 124:
            case 125:
            case 126:
            case 127:
            case 128:
            case 129:
            case 132:
            case 300:
                intent.setClass(context, OrderActivity.class);
                // The order_id extra takes memberId, which holds orderId unless the payload also
                // had a memberId key.
                intent.putExtra("order_id", memberId);
                break;
            case 130:
            case 131:
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
                intent.setClass(context, BookManagerActivity.class);
                break;
            case 202:
            case 203:
            case 204:
                intent.setClass(context, LorneRioListActivity.class);
                break;
            case 200:
            case 201:
                intent.setClass(context, LorneRioManagerActivity.class);
                break;
            case 205:
                intent.setClass(context, ScheduleManagerActivity.class);
                break;
            case 500:
            case 501:
            case 502:
            case 503:
            case 504:
            case 507:
            case 508:
            case 509:
            case 510:
                intent.putExtra("member_id", memberId);
                intent.setClass(context, VipMemberDetailActivity.class);
                break;
            case 505:
            case 506:
                intent.setClass(context, VipMemberManagerActivity.class);
                break;
            case 600:
                intent.setClass(context, RoomManagerActivity.class);
                break;
            case 601:
            case 602:
                intent.setClass(context, ProjectManagerActivity.class);
                break;
            case 603:
            case 604:
                intent.setClass(context, ProductManagerActivity.class);
                break;
            case 605:
                intent.setClass(context, RecommendManagerActivity.class);
                break;
            case 606:
            case 607:
            case 608:
                intent.setClass(context, StaffManagerActivity.class);
                break;
            case 609:
                intent.setClass(context, TechManagerActivity.class);
                break;
            case 701:
                intent.setClass(context, BillManagerActivity.class);
                break;
            case 801:
                intent.setClass(context, EvaluateManagerActivity.class);
                break;
            case 901:
                intent.setClass(context, StoreManagerActivity.class);
                break;
        }
        // The notification id and PendingIntent request code come from memberId when it parses to
        // a nonzero integer, else from the type. Example: memberId "57" gives id 57; null or "abc"
        // throws, is printed and leaves id 0, so type 100 is used. Distinct ids keep separate
        // notifications, since notify with an existing id replaces that notification.
        int id = 0;
        try {
            id = Integer.parseInt(memberId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id != 0) {
            type = id;
        }
        // Sound and speech happen only when a screen was chosen, so types with no target stay
        // silent.
        if (intent.getComponent() != null) {
            //播放音频
            SoundPlayer.getInstance(context).play("dingdong.WAV");
            playVoiceBroadcast(context, content);
            // FLAG_UPDATE_CURRENT makes a reused request code carry this call's extras, so a
            // second message with the same id opens the newest order or member.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(type, notification);
        }
    }

    // 语音播报
    public void playVoiceBroadcast(Context context, String content) {
        // Speech is on by default when the switch has never been stored.
        if (!PrefsUtil.getBoolean("is_voice_on", true)) {
            BusinessLogger.logWarn("关闭语音播报");
            return;
        }
        // elapsedRealtime counts from device boot, so the 60000 ms window is measured from boot,
        // not from the app's launch.
        if (SystemClock.elapsedRealtime() < 1000 * 60) {
            BusinessLogger.logWarn("启动后1分钟内，不语音播报");
            return;
        }

        // Reuses the process-wide synthesizer. Voice, speed and engine are set only when it is
        // created here; volume is refreshed on every call.
        SpeechSynthesizer speech = SpeechSynthesizer.getSynthesizer();
        if (speech == null) {
            // 初始化合成对象
            speech = SpeechSynthesizer.createSynthesizer(context, null);
            // 设置参数
            speech.setParameter("voice_name", "vixq"); // 设置发音人
            speech.setParameter("speed", "60"); // 设置语速
            speech.setParameter("engine_type", "cloud");
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);// 获取当前音量
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);// 系统最大

        // Speech volume follows the system stream as a percentage: volume 5 of max 7 gives about
        // 0.714, sent as "71". The 1.0f factor keeps the division in floating point.
        float result = (float) volume / (max * 1.0f);
        int newVolume = (int) (result * 100);

        speech.setParameter("volume", "" + newVolume);

        // 正在说话则加到队列，等待上次说话结束回调出列
        if (speech.isSpeaking()) {
            SpeekString.getSpeekStrings().offer(content);
        } else {
            speech.startSpeaking(content, mSynListener);
        }
    }
}
