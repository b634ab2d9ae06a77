/*
 * Handles a room-availability check for a booking shown in a VipMemberOperationHolder, following
 * the same flow as RoomCheckCallback. A free room triggers an order request built from the
 * BookManager and, on success, opens OrderActivity; a busy or deleted room shows a toast and opens
 * UsableRoomListActivity for a new choice. The project JSON comes from the holder's
 * buildProjectTechJson, and hideLoading runs on every path, in the free case only once the order
 * request ends.
 */
package app.vipmember.callback;

import android.content.Context;
import android.content.Intent;

import com.torroren.business.bean.BookManager;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.RoomCheck;
import com.torroren.business.bean.VipMemberOperation;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.vipmember.holder.VipMemberOperationHolder;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import org.json.JSONArray;

public class VipRoomCheckCallback extends ApiCallback<RoomCheck> {

    public final VipMemberOperationHolder holder;
    public final BookManager bookManager;

    public VipRoomCheckCallback(VipMemberOperationHolder holder, Context context, BookManager bookManager) {
        super(context);
        this.holder = holder;
        this.bookManager = bookManager;
    }

    @Override
    public void onSuccess(RoomCheck roomCheck) {
        if (roomCheck.isFree) {
            // 空闲，直接开单
            String assignProjectTechJson = holder.buildProjectTechJson(bookManager);
            // Both list arguments, this array and the inline one, are sent as "[]"; "" + roomId
            // converts a room id such as 7 into "7" for the String parameter of placeOrder.
            JSONArray attachJsonArray = new JSONArray();
            ApiClient.createService(OrderApi.class)
                    .placeOrder("" + bookManager.roomId, bookManager.memberId, assignProjectTechJson,
                            new JSONArray().toString(), attachJsonArray.toString(), bookManager.reserveId,
                            null, "FRONT")
                    .compose(new ResponseTransformer<OrderInfo>())
                    .subscribeWith(new BaseResultObserver<OrderInfo>() {
                        // The outer-class qualifier makes sure the room-check callback's loading
                        // state is the one cleared; super.onError runs first so the base error
                        // handling still applies.
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            VipRoomCheckCallback.this.hideLoading();
                        }

                        @Override
                        public void onSuccess(OrderInfo model) {
                            // Loading stays visible until the event is posted and OrderActivity is
                            // started with the returned orderId.
                            ResourceUtils.postEvent(132);
                            OrderActivity.startOrderActivity(holder.itemView.getContext(), model.orderId);
                            VipRoomCheckCallback.this.hideLoading();
                        }
                    });
        } else {
            if (roomCheck.isRoomExist) {
                ToastUtil.showText(roomCheck.roomName + "房间繁忙,请重新选择房间");
                Intent intent = new Intent(holder.itemView.getContext(), UsableRoomListActivity.class);
                // The bound item's reserveInfo is passed under "reserve".
                intent.putExtra("reserve", holder.item.reserveInfo);
                holder.itemView.getContext().startActivity(intent);
                // No second request follows the redirect, so loading is hidden at once; the
                // deleted-room branch below does the same.
                hideLoading();
            } else {
                ToastUtil.showText("原房间已被删除,请重新选择房间");
                Intent intent = new Intent(holder.itemView.getContext(), UsableRoomListActivity.class);
                // Same as the busy case.
                intent.putExtra("reserve", holder.item.reserveInfo);
                holder.itemView.getContext().startActivity(intent);
                hideLoading();
            }
        }
    }

}
