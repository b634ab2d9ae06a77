/*
 * On a successful checkout response, opens the checkout-success screen with order and member ids
 * as extras, posts event 135 and closes the current screen.
 */
package home.room;

import android.content.Context;
import android.content.Intent;

import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.checkout.ui.CheckoutOrderSuccessActivity;
import com.torroren.business.home.holder.HomeUsableRoomHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

import com.google.gson.JsonObject;

public class CheckoutSuccessCallback extends ApiCallback<JsonObject> {
    public final HomeUsableRoomHolder holder;

    public CheckoutSuccessCallback(HomeUsableRoomHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject data) {
        Intent intent = new Intent(holder.itemView.getContext(), CheckoutOrderSuccessActivity.class);
        // If "orderId" is absent or not a string, the exception is caught and the success screen
        // still opens, just without "order_id".
        try {
            intent.putExtra("order_id", data.get("orderId").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("member_id", HomeUsableRoomHolder.memberIdOf(holder));
        // The new screen starts before finish(), from the holder view's context, which must be a
        // SimpleActivity for the cast below.
        holder.itemView.getContext().startActivity(intent);
        ResourceUtils.postEvent(135);
        ((SimpleActivity) holder.itemView.getContext()).finish();
    }

}
