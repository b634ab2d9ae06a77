/*
 * Handles JPush broadcasts: custom messages are parsed from their JSON extras and, by their
 * numeric type, turned into EventBus Message2 events and system notifications whose text is also
 * spoken. Both notification builders reset the launcher badge, call speak, pick a target activity
 * by type and use one id as both the PendingIntent request code and the notification id, so a
 * newer push with the same id replaces the older one. Speech uses the shared SpeechSynthesizer;
 * text that arrives during playback is queued in SpeekString and played by the listener's
 * onCompleted. Tapping a notification that JPush displayed itself reopens the app through the
 * NOTIFICATION_OPENED branch.
 */
package com.torroren.business.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torroren.business.bean.SpeekString;

import util.BadgeManager;
import app.util.FormatUtils;
import app.util.BusinessLogger;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.me.amount.ui.GetCashRecordActivity;
import com.torroren.business.activity.HomeArrangeHourActivity1;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import com.torroren.business.activity.HomeVipDetail;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.activity.ManagerLorneRioManager;
import com.torroren.business.activity.ManagerProjectManager;
import com.torroren.business.manager.room.ui.RoomManagerActivity;
import com.torroren.business.activity.ManagerTechnicianManager;
import com.torroren.business.me.amount.ui.AmountActivity;
import com.torroren.business.activity.ManagerMyFansActivity;

import task.WithdrawRateQueryTask;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver{
	private static final String TAG = "JPush";
	/**
	 * Set at the start of each onReceive; the helper methods use their own context parameter
	 * instead.
	 */
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		this.context = context;

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// Logs the raw extras string before parsing, so a payload that fails to parse is still
			// recorded.
			BusinessLogger.log("JPush-自定义", bundle.getString(JPushInterface.EXTRA_EXTRA));
			try {
				// A payload that is not JSON or lacks "type" throws JSONException, which skips the
				// whole switch and only prints the trace; sendMessageBroadcast below still runs.
				JSONObject res = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				int type = res.getInt("type");
				// Defaults matter downstream: orderId 0 makes showOrderNotification key the
				// notification by type, isvalid 1 routes order types to MainActivity instead of
				// the details screen, and an empty phone gives showPushNotification an id of 0 or
				// -1.
				String title = "";
				if(res.has("title")){title = res.getString("title");}
				String content = "";
				if(res.has("content")){content = res.getString("content");}
				int orderId = 0;
				if(res.has("order_id")){orderId = res.getInt("order_id");}
				int isvalid = 1;
				if(res.has("isvalid")){isvalid = res.getInt("isvalid");}
				String userPhone = "";
				if(res.has("contact_phone")){userPhone = res.getString("contact_phone");}

				// Built for every type but posted only by the order-related cases, carrying the
				// order id so listeners can refresh that order.
				Message2 ae = new Message2(57);
				ae.setOrderId(orderId);

				// Each branch posts its refresh events before showing the notification, so
				// listeners are told about the change whether or not the user taps it.
				switch (type) {
				case 1:
				case 4:
				case 13:
				case 39:
					EventBus.getDefault().post(new Message2(25));
					EventBus.getDefault().post(new Message2(22));
					EventBus.getDefault().post(ae);
					showOrderNotification(context, type, orderId, isvalid, title, content);
					break;
				case 5:
				case 6:
				case 42:
				case 85:
					EventBus.getDefault().post(new Message2(22));
					EventBus.getDefault().post(ae);
					EventBus.getDefault().post(new Message2(35));
					EventBus.getDefault().post(new Message2(26));
					showOrderNotification(context, type, orderId, isvalid, title, content);
					break;
				case 8:
				case 10:
				case 11:
				case 12:
				case 14:
				case 15:
				case 29:
				case 30:
				case 33:
				case 49:
				case 72:
					EventBus.getDefault().post(new Message2(25));
					EventBus.getDefault().post(new Message2(22));
					EventBus.getDefault().post(ae);
					EventBus.getDefault().post(new Message2(26));
					showOrderNotification(context, type, orderId, isvalid, title, content);
					break;
				case 19:
				case 26:
				case 46:
					EventBus.getDefault().post(new Message2(22));
					EventBus.getDefault().post(ae);
					showOrderNotification(context, type, orderId, isvalid, title, content);
					break;
				case 16:
				case 57:
				case 79:
					// Types handled here are keyed by contact phone rather than order id; see
					// showPushNotification for how the id is formed.
					showPushNotification(context, type, userPhone, title, content);
					break;
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 28:
				case 31:
				case 38:
					EventBus.getDefault().post(new Message2(40));
					showPushNotification(context, type, userPhone, title, content);
					break;
				case 27:
					EventBus.getDefault().post(new Message2(26));
					EventBus.getDefault().post(new Message2(40));
					showPushNotification(context, type, userPhone, title, content);
					break;
				case 32:
					EventBus.getDefault().post(new Message2(31));
					notifyWithoutOrder(context, type, title, content);
					break;
				case 17:
				case 50:
				case 52:
				case 53:
				case 54:
				case 55:
				case 58:
				case 61:
				case 69:
				case 74:
					notifyWithoutOrder(context, type, title, content);
					break;
				case 37:
				case 62:
				case 75:
					EventBus.getDefault().post(new Message2(34));
					notifyWithoutOrder(context, type, title, content);
					break;
				// Types 34, 35 and 36 show nothing; showOrderNotification would also return early
				// for them.
				case 36:
					break;
				case 35:
					break;
				case 34:
					break;
				case 48:
				case 51:
				case 65:
					EventBus.getDefault().post(new Message2(30));
					EventBus.getDefault().post(new Message2(26));
					notifyWithoutOrder(context, type, title, content);
					break;
				case 56:
					EventBus.getDefault().post(new Message2(35));
					notifyWithoutOrder(context, type, title, content);
					break;
				case 60:
					String url = "DrawRate";
					String rela = "MerchantWithdrawals";
					String persist = "Contact_Phone";
					// Type 60 shows no notification; it only starts the rate query task with these
					// three fixed strings.
					WithdrawRateQueryTask striveTask = new WithdrawRateQueryTask(context, url, rela, persist);
					striveTask.execute();
					break;
				case 63:
					EventBus.getDefault().post(new Message2(31));
					notifyWithoutOrder(context, type, title, content);
					break;
				case 64:
				case 73:
					EventBus.getDefault().post(new Message2(26));
					notifyWithoutOrder(context, type, title, content);
					break;
				// Type 70 only posts an event, with no notification or speech.
				case 70:
					EventBus.getDefault().post(new Message2(33));
					break;
				case 76:
				case 77:
					EventBus.getDefault().post(new Message2(5));
					notifyWithoutOrder(context, type, title, content);
					break;
				// Unlisted types still get a notification, opening MainActivity with type 0 and
				// keyed by type.
				default:
					notifyWithoutOrder(context, type, title, content);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Forwards the raw message to the in-app listener when MainActivity is in front,
			// regardless of type.
			sendMessageBroadcast(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			JPushLocalNotification ln = new JPushLocalNotification();
			BusinessLogger.log("JPush", bundle.getString(JPushInterface.EXTRA_EXTRA));

			try {
				JSONObject res = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				int type = res.getInt("type");

				// For notifications JPush displays itself, only types 4 and 11 to 15 post an
				// event; nothing is shown here because JPush already showed it.
				switch (type) {
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 4:
					EventBus.getDefault().post(new Message2(24));
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			// Copies every JPush extra into the launch intent. NEW_TASK is required to start an
			// activity from a receiver's non-activity context, and CLEAR_TOP reuses an existing
			// instance of the target by clearing the activities above it.
			Intent i = new Intent();
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			// Stays -1 when the extras cannot be parsed, so the user lands on MainActivity with
			// push_type -1.
			int type = -1;
			try {
				type = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).getInt("type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Type 20 opens the technician manager; other types open Main.
			if(type == 20){
				EventBus.getDefault().post(new Message2(100));
				i.setClass(context, ManagerTechnicianManager.class);
			} else {
				i.setClass(context, MainActivity.class);
			}
			i.putExtra("push_type", type);
			context.startActivity(i);
		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())){

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
		}
	}

	/**
	 * Builds a key/value dump of the bundle, reading the notification id as int, the connection
	 * flag as boolean and all other keys as strings.
	 */
	private static String bundleToString(Bundle bundle){
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void sendMessageBroadcast(Context context, Bundle bundle) {
		// Only sent while MainActivity is in front; otherwise the message is not forwarded.
		if (MainActivity.isForeground) {
			String messge = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent intent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			intent.putExtra("message", messge);
			// Extras are attached only when they form a JSON object with at least one key; invalid
			// JSON is dropped silently while the message itself is still broadcast.
			if (!FormatUtils.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					if (extraJson != null && extraJson.length() > 0) {
						intent.putExtra("extras", extras);
					}
				} catch (JSONException e) {
				}
			}
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 不带订单号的通知
	 */
	private void notifyWithoutOrder(Context context, int type, String title, String msg) {
		// Passes order id 0 and valid 1, so the notification id becomes the type and order types
		// open MainActivity; a second push of the same type replaces the first.
		showOrderNotification(context, type, 0, 1, title, msg);
	}
	
	/**
	 * 以联系电话生成通知编号的通知
	 */
	private void showPushNotification(Context context, int type, String contact_phone, String title, String msg){
		// Resets the badge count to 0 and speaks before the notification is built, so both happen
		// even if the id parsing below throws.
		BadgeManager.getInstance(context).setBadgeCount(0);
		speak(context, msg);

		NotificationManager nM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(R.drawable.ic_launcher, msg, System.currentTimeMillis());
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent();
		// Stays 0 for any type the switch does not list, giving the notification id 0 and an
		// intent with no target class.
		int lastBit = 0;
		switch (type) {
		case 16:
		case 57:
		case 79:
			intent.putExtra("userPhone", contact_phone);
			intent.setClass(context, HomeVipDetail.class);
			// The notification id is the phone without its first two characters, negated so it
			// cannot clash with positive order ids or types. Example: "13812345678" gives
			// 812345678, stored as -812345678. A phone of two characters or fewer is parsed whole,
			// and an empty one (no contact_phone in the message) gives 0. A non-digit phone makes
			// parseInt throw NumberFormatException, which the JSONException catch in onReceive does
			// not handle.
			lastBit = Integer.parseInt(0+contact_phone.substring(contact_phone.length() <= 2 ? 0 : 2));
			lastBit = -lastBit;//vip为负
			break;
		case 25:
		case 28:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", ManagerTechnicianManager.PUSH_TYPE_UNBANDED);
			// Technician types prefix the suffix with 1 instead of 0, keeping their ids apart from
			// the VIP id for the same phone. Example: "13812345678" gives 1812345678, stored as
			// -1812345678; an empty phone gives -1. The 10-digit result still fits in an int, but
			// a longer phone would overflow and make parseInt throw.
			lastBit = -Integer.parseInt(1+contact_phone.substring(contact_phone.length() <= 2 ? 0 : 2));
			break;
		case 20:
		case 24:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", ManagerTechnicianManager.PUSH_TYPE_UNBANDED);
			lastBit = -Integer.parseInt(1+contact_phone.substring(contact_phone.length() <= 2 ? 0 : 2));
			break;
		case 23:
		case 22:
		case 21:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", ManagerTechnicianManager.PUSH_TYPE_UNBANDED);
			lastBit = -Integer.parseInt(1+contact_phone.substring(contact_phone.length() <= 2 ? 0 : 2));
			break;
		case 31:
		case 38:
		case 82:
		case 27:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", ManagerTechnicianManager.PUSH_TYPE_BANDED);
			lastBit = -Integer.parseInt(1+contact_phone.substring(contact_phone.length() <= 2 ? 0 : 2));
			break;
		}

		// FLAG_UPDATE_CURRENT with the same request code replaces the extras of an earlier pending
		// intent, so tapping an older notification for the same phone and group opens the newest
		// data.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, lastBit, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notif.setLatestEventInfo(context, title, msg, pendingIntent);
		nM.notify(lastBit, notif);
	}

	/**
	 * 生成Notification
	 */
	private void showOrderNotification(Context context, int type, int orderId, int valid, String title, String msg) {
		// Badge reset and speech run before the type switch, so the early-return types below still
		// reset the badge and speak without showing anything.
		BadgeManager.getInstance(context).setBadgeCount(0);
		speak(context, msg);

		NotificationManager nM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notif = new Notification(R.drawable.ic_launcher, msg, System.currentTimeMillis());
		notif.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent();
		switch (type) {
		case 1:
		case 5:
		case 6:
		case 8:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 19:
		case 29:
		case 30:
		case 33:
		case 39:
		case 42:
		case 49:
		case 72:
		case 85:
			intent.putExtra("orderId", orderId+"");
			// An isvalid of 0 opens the order details directly; any other value opens MainActivity
			// on tab type 0 with the order id attached.
			if (valid == 0) {
				intent.setClass(context, HomeOrderDetailsActivity.class);
			} else {
				intent.putExtra("type", 0);
				intent.setClass(context, MainActivity.class);
			}
			break;
		case 32:
			intent.putExtra("type", 0);
			intent.setClass(context, GetCashRecordActivity.class);
			break;
		case 17:
			intent.putExtra("type", 0);
			intent.setClass(context, MainActivity.class);
			break;
		case 69:
		case 74:
			intent.setClass(context, ManagerMyFansActivity.class);
			break;
		case 61:
		case 50:
			intent.putExtra("type", 2);
			intent.setClass(context, MainActivity.class);
			break;
		case 48:
		case 65:
		case 51:
			intent.setClass(context, ManagerLorneRioManager.class);
			break;
		case 76:
		case 77:
			intent.setClass(context, AmountActivity.class);
			break;
		case 73:
		case 64:
			intent.setClass(context, HomeArrangeHourActivity1.class);
			break;
		case 20:
		case 21:
		case 28:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", 20);
			break;
		case 27:
		case 38:
		case 82:
			intent.setClass(context, ManagerTechnicianManager.class);
			intent.putExtra("push_type", 10);
			break;
		case 58:
			intent.putExtra("type", 0);
			intent.setClass(context, MainActivity.class);
			break;
		case 56:
			intent.setClass(context, RoomManagerActivity.class);
			break;
		case 63:
			intent.putExtra("type", 1);
			intent.setClass(context, GetCashRecordActivity.class);
			break;
		case 37:
		case 62:
		case 75:
			intent.putExtra("type", 3);
			intent.setClass(context, MainActivity.class);
			break;
		case 34:
			return;
		case 36:
			return;
		case 35:
			return;
		case 52:
		case 53:
			intent.putExtra("type", 990);
			intent.setClass(context, ManagerProjectManager.class);
			break;
		case 54:
		case 55:
			intent.putExtra("type", 991);
			intent.setClass(context, ManagerProjectManager.class);
			break;
		default:
			intent.putExtra("type", 0);
			intent.setClass(context, MainActivity.class);
			break;
		}
		// Order id 0 keys by type, otherwise by order id. Example: two type-5 pushes for order 123
		// both use id 123, so the second replaces the first; a type-17 push with no order uses id
		// 17.
		if (orderId == 0) {
			PendingIntent pendingIntent = PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notif.setLatestEventInfo(context, title, msg, pendingIntent);
			nM.notify(type, notif);
		} else {
			PendingIntent pendingIntent = PendingIntent.getActivity(context, orderId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notif.setLatestEventInfo(context, title, msg, pendingIntent);
			nM.notify(orderId, notif);
		}
	}

	/**
	 * Only onCompleted acts; the other callbacks are empty.
	 */
	private SynthesizerListener mSynListener = new SynthesizerListener() {

		@Override
		public void onBufferProgress(int arg0, int arg1, int arg2, String arg3) {

		}

		@Override
		public void onCompleted(SpeechError arg0) {
			// 播报完成后继续播报队列中的下一条
			String text = SpeekString.getSpeekStrings().poll();
			// Each completion starts the next queued text, so the queue keeps playing until poll
			// returns null.
			if (text != null) {
				SpeechSynthesizer sp = SpeechSynthesizer.getSynthesizer();
				if (sp != null) {
					sp.startSpeaking(text, mSynListener);
				}
			}
		}

		@Override
		public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {

		}

		@Override
		public void onSpeakBegin() {

		}

		@Override
		public void onSpeakPaused() {

		}

		@Override
		public void onSpeakProgress(int arg0, int arg1, int arg2) {

		}

		@Override
		public void onSpeakResumed() {
		}
	};

	public void speak(Context context, String text) {
		long nowTime = System.currentTimeMillis();
		// Throttle: if App.lastVoiceTime is less than 60000 ms (one minute) ago, the text is
		// neither spoken nor queued.
		if (nowTime - App.lastVoiceTime < 60000) {
			return;
		}

		SpeechSynthesizer sp = SpeechSynthesizer.getSynthesizer();
		// The synthesizer is a singleton; voice, speed, volume and engine are set only when it is
		// created here, and an existing instance keeps whatever settings it already has.
		if (sp == null) {
			sp = SpeechSynthesizer.createSynthesizer(context, null);
			sp.setParameter("voice_name", "vixq");
			sp.setParameter("speed", "60");
			sp.setParameter("volume", "100");
			sp.setParameter("engine_type", "cloud");
		}

		// While speech is playing, new text waits in SpeekString's queue. onCompleted starts the next
		// entry, so messages play in arrival order.
		if (sp.isSpeaking()) {
			SpeekString.getSpeekStrings().offer(text);
		} else {
			sp.startSpeaking(text, mSynListener);
		}
	}

}
