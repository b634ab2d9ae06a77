/*
 * Handles the room-check result of an order checkout. If notFreeRoomNum is zero or below, it sends
 * a second request to revoke the checkout item's room voucher. When that request succeeds, it
 * opens CheckoutOrderSuccessActivity with the order and member ids and posts event 135. Otherwise,
 * after a 100 ms delay, it shows a confirm dialog, and confirming opens UsableRoomListActivity
 * with the voucher id, that count and the member id. The loading indicator is hidden in each
 * branch, and on the revoke path only after its second request ends.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.RoomCheck;
import com.torroren.business.home.checkout.holder.CheckoutOrderHolder;
import com.torroren.business.home.checkout.ui.CheckoutOrderSuccessActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import app.voucher.api.VoucherApi;

import app.util.DialogLauncher;
import app.util.ResourceUtils;
import app.util.ApiClient;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

import com.google.gson.JsonObject;

/**
 * 订单结账流程回调
 *
 */
public class CheckoutOrderCallback extends ApiCallback<RoomCheck> {

    public final CheckoutOrderHolder holder;

    public CheckoutOrderCallback(CheckoutOrderHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        // 各分支自行调用 hideLoading()
    }

    @Override
    public void onSuccess(RoomCheck response) {
        // Example: notFreeRoomNum 0 takes the revoke path, while 2 shows the dialog and forwards 2
        // as roomNum.
        if (response.notFreeRoomNum <= 0) {
            ApiClient.createService(VoucherApi.class)
                    .revokeRoomVoucher(null, ((CheckoutManager) CheckoutOrderHolder.getCheckoutItem(holder)).voucherId, null)
                    .compose(new ResponseTransformer())
                    .subscribeWith(new BaseResultObserver<JsonObject>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Reached with the outer callback's loading still shown, since this
                            // callback's onComplete does nothing, so the indicator is hidden here
                            // on failure as well as on success.
                            CheckoutOrderCallback.this.hideLoading();
                        }

                        @Override
                        public void onSuccess(JsonObject res) {
                            Intent intent = new Intent(holder.itemView.getContext(), CheckoutOrderSuccessActivity.class);
                            // A missing orderId makes get return null and the next call throw; the
                            // catch lets the success page still open, just without order_id.
                            try {
                                intent.putExtra("order_id", res.get("orderId").getAsString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("member_id", ((CheckoutManager) CheckoutOrderHolder.getData(holder)).memberId);
                            holder.itemView.getContext().startActivity(intent);
                            ResourceUtils.postEvent(135);
                            CheckoutOrderCallback.this.hideLoading();
                        }
                    });
        } else {
            // Loading is hidden right away below, so the dialog appears about 100 ms after the
            // indicator goes.
            ResourceUtils.postDelayed(() -> {
                String msg;
                if (!TextUtils.isEmpty(response.roomName)) {
                    msg = response.roomName + "\u623f\u95f4\u5df2\u88ab\u5360\u7528\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u623f\u95f4";
                } else {
                    msg = "\u623f\u95f4\u5df2\u88ab\u5360\u7528\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u623f\u95f4";
                }
                // The holder's context is cast to Activity, so its view must belong to an
                // Activity.
                DialogLauncher.showConfirmDialog((Activity) holder.itemView.getContext(), msg, () -> {
                    Intent intent = new Intent(holder.itemView.getContext(),
                            UsableRoomListActivity.class);
                    // These ids come from getOrderItem and getItemData, not from the getters the
                    // revoke branch uses, and each result must be a CheckoutManager.
                    intent.putExtra("voucherId", ((CheckoutManager) CheckoutOrderHolder.getOrderItem(holder)).voucherId);
                    intent.putExtra("roomNum", response.notFreeRoomNum);
                    intent.putExtra("member_id", ((CheckoutManager) CheckoutOrderHolder.getItemData(holder)).memberId);
                    holder.itemView.getContext().startActivity(intent);
                });
            }, 100L);
            hideLoading();
        }
    }
}
