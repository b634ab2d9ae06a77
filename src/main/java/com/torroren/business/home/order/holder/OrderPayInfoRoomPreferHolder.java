/*
 * Draws one room discount row with an underlined room name and a price, and opens that room's
 * order when the name is tapped.
 */
package com.torroren.business.home.order.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RoomManager;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class OrderPayInfoRoomPreferHolder extends BaseViewHolder<RoomManager> {

    @BindView(R.id.item_order_pay_info_room_prefer_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_pay_info_room_prefer_tv_money)
    public CustomTextView tvMoney;

    public OrderPayInfoRoomPreferHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // item is read when the tap happens, not when the listener is set, so a recycled row opens
        // the order of the room bound at that moment.
        tvName.setOnClickListener(v -> OrderActivity.startOrderActivity(itemView.getContext(), item.orderId));
    }

    @Override
    public void bindData(List<RoomManager> list, int position, BaseAdapter2<RoomManager> baseAdapter2) {
        tvName.setFormattedText(item.roomName);
        tvName.applyUnderline();
        // The price is concatenated as it stands, without the trailing-zero trimming the other
        // payment holders apply.
        tvMoney.setFormattedText("￥" + item.price);
    }
}
