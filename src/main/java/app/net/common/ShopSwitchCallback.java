/*
 * Handles a successful shop-switch login: it applies the new login data to the activity, notifies
 * the user, posts an event, and closes the activity.
 */
package app.net.common;

import android.content.Context;

import com.torroren.business.bean.LoginInfo;
import com.torroren.business.common.ui.ShopManagerActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ShopSwitchCallback extends ApiCallback<LoginInfo> {

    public final ShopManagerActivity activity;

    public ShopSwitchCallback(ShopManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginInfo result) {
        ShopManagerActivity.applyLoginInfo(activity, result);
        activity.showToast("更换成功");
        ResourceUtils.postEvent(1015);
        // Finishing comes last so that the toast and the event are issued while the activity is
        // still alive.
        activity.finish();
    }
}
