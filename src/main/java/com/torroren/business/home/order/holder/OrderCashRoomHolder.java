/*
 * Shows a room name in the cash-settlement list: bindData writes the bound ConsumeInfo's roomName
 * into tvName through setFormattedText, and the holder has no other behaviour.
 */
package com.torroren.business.home.order.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ConsumeInfo;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderCashRoomHolder extends BaseViewHolder<ConsumeInfo> {

    @BindView(R.id.item_order_cash_tv_name)
    public CustomTextView tvName;

    public OrderCashRoomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ConsumeInfo> items, int position, BaseAdapter2<ConsumeInfo> listener) {
        tvName.setFormattedText(item.roomName);
    }

}
