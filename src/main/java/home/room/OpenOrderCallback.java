/*
 * After an order is opened, posts event 132, opens the order screen for the returned order id and
 * closes the room list screen.
 */
package home.room;

import android.content.Context;

import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.holder.HomeUsableRoomHolder;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class OpenOrderCallback extends ApiCallback<OrderInfo> {
    public final HomeUsableRoomHolder holder;

    public OpenOrderCallback(HomeUsableRoomHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(OrderInfo info) {
        ResourceUtils.postEvent(132);
        // Expects a non-null info; the holder view's context must be a UsableRoomListActivity,
        // since the next line casts it and finishes it after the order screen starts.
        OrderActivity.startOrderActivity(holder.itemView.getContext(), info.orderId);
        ((UsableRoomListActivity) holder.itemView.getContext()).finish();
    }

}
