/*
 * Opens the app screen for a push notification tapped in the system tray, reading the type and ids
 * from the summary text as JSON. The push SDK's popup activity calls onSysNoticeOpened, which
 * picks an activity by type, starts it and then finishes itself so it does not stay in the back
 * stack. Unknown types fall back to MainActivity, while AliReceiver's in-app path shows nothing
 * for them.
 */
package com.torroren.business.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.torroren.business.common.ui.MainActivity;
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

import app.util.BusinessLogger;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // 根据推送类型打开对应页面
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Only the summary is parsed; extraMap is logged but not read.
        BusinessLogger.logInfo("OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap);
        try {
            // A summary that is not JSON, or has no integer type, throws JSONException; it is
            // printed, no activity is started, and finish is not called.
            JSONObject jsonObject = new JSONObject(summary);
            BusinessLogger.logInfo("jsonObject:" + jsonObject.toString());
            int type = jsonObject.getInt("type");
            String orderId = null;
            if(jsonObject.has("orderId")) orderId = jsonObject.getString("orderId");
            // memberId overrides orderId when both are present, matching AliReceiver's fallback:
            // orderId "8" with memberId "3" gives "3"; with neither key the value stays null.
            if(jsonObject.has("memberId")) orderId = jsonObject.getString("memberId");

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
                    intent.setClass(this, OrderActivity.class);
                    // The type-to-activity mapping and extras match showNotification in
                    // AliReceiver; changing one without the other sends tray taps and in-app taps
                    // for the same type to different screens.
                    intent.putExtra("order_id", orderId);
                    break;
                case 130:
                case 131:
                case 400:
                case 401:
                case 402:
                case 403:
                case 404:
                    intent.setClass(this, BookManagerActivity.class);
                    break;
                case 202:
                case 203:
                case 204:
                    intent.setClass(this, LorneRioListActivity.class);
                    break;
                case 200:
                case 201:
                    intent.setClass(this, LorneRioManagerActivity.class);
                    break;
                case 205:
                    intent.setClass(this, ScheduleManagerActivity.class);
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
                    // Member screens get the same resolved id, under the member_id key.
                    intent.putExtra("member_id", orderId);
                    intent.setClass(this, VipMemberDetailActivity.class);
                    break;
                case 505:
                case 506:
                    intent.setClass(this, VipMemberManagerActivity.class);
                    break;
                case 600:
                    intent.setClass(this, RoomManagerActivity.class);
                    break;
                case 601:
                case 602:
                    intent.setClass(this, ProjectManagerActivity.class);
                    break;
                case 603:
                case 604:
                    intent.setClass(this, ProductManagerActivity.class);
                    break;
                case 605:
                    intent.setClass(this, RecommendManagerActivity.class);
                    break;
                case 606:
                case 607:
                case 608:
                    intent.setClass(this, StaffManagerActivity.class);
                    break;
                case 609:
                    intent.setClass(this, TechManagerActivity.class);
                    break;
                case 701:
                    intent.setClass(this, BillManagerActivity.class);
                    break;
                case 801:
                    intent.setClass(this, EvaluateManagerActivity.class);
                    break;
                case 901:
                    intent.setClass(this, StoreManagerActivity.class);
                    break;
                // Unlike AliReceiver, every type without a mapping still opens something, here
                // MainActivity.
                default:
                    intent.setClass(this, MainActivity.class);
                    break;
            }
            this.startActivity(intent);
            // Finishing right after startActivity removes this transient activity, so Back from
            // the target screen does not return to it.
            this.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
