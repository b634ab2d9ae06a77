/*
 * Acts on the result of a room availability check for a booking. A free room leads straight to
 * placing an order and opening the order screen. A busy or deleted room sends the user to the
 * usable-room list to choose again. Loading is ended inside each branch, because the free-room
 * branch finishes only after a second request completes.
 */
package app.booking.callback;

import android.content.Context;
import android.content.Intent;

import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.RoomCheck;
import com.torroren.business.home.book.holder.BookHolder;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.io.Serializable;

import app.net.order.OrderApi;

import org.json.JSONArray;

import app.util.ApiClient;
import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseResultObserver;

public class CheckRoomCallback extends ApiCallback<RoomCheck> {

    public final BookHolder holder;

    public CheckRoomCallback(BookHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(RoomCheck check) {
        if (check.isFree) {
            // Serializes the holder's booked projects for the order request. The two arrays below
            // are left empty and sent as "[]".
            String data = BookHolder.toProjectJson(holder, BookHolder.getBookManager(holder));
            JSONArray ids = new JSONArray();
            JSONArray details = new JSONArray();
            // Places the order with the booked room id converted to a string, the reservation's
            // member id and reserve id, a null argument and the source tag "FRONT".
            ApiClient.createService(OrderApi.class)
                    .placeOrder(BookHolder.getBookData(holder).roomId + "", BookHolder.getReserveData(holder).memberId, data, ids.toString(), details.toString(),
                            BookHolder.getBookInfo(holder).reserveId, null, "FRONT")
                    .compose(new ResponseTransformer())
                    .subscribeWith(new BaseResultObserver<OrderInfo>() {
                        @Override
                        public void onError(Throwable e) {
                            // Loading is also hidden on failure, after super.onError runs.
                            super.onError(e);
                            CheckRoomCallback.this.hideLoading();
                        }

                        @Override
                        public void onSuccess(OrderInfo result) {
                            // Posts event 132, then opens the order screen for the order id
                            // returned in the response.
                            ResourceUtils.postEvent(132);
                            OrderActivity.startOrderActivity(holder.itemView.getContext(), result.orderId);
                            CheckRoomCallback.this.hideLoading();
                        }
                    });
        } else if (check.isRoomExist) {
            ToastUtil.showText(check.roomName + "房间繁忙,请重新选择房间");
            Intent intent = new Intent(holder.itemView.getContext(), UsableRoomListActivity.class);
            intent.putExtra("reserve", (Serializable) BookHolder.getBookItem(holder));
            holder.itemView.getContext().startActivity(intent);
            hideLoading();
        } else {
            ToastUtil.showText("原房间已被删除,请重新选择房间");
            Intent intent = new Intent(holder.itemView.getContext(), UsableRoomListActivity.class);
            intent.putExtra("reserve", (Serializable) BookHolder.getBookRecord(holder));
            holder.itemView.getContext().startActivity(intent);
            hideLoading();
        }
    }

    // The loading state is ended by the branches of onSuccess instead.
    @Override
    public void onComplete() {}
}
