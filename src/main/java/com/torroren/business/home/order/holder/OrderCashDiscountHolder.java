/*
 * Shows one discount line at checkout: the Prefer's methodName through
 * CustomTextView.setFormattedText, and its discountPrice after a "-￥" prefix, so 12.5 shows as
 * "-￥12.5". The packet-price view is always hidden. Reserve entries take the price colour and all
 * others the one_level colour. Both branches set both views, so a holder bound to another Prefer
 * never keeps the earlier colour.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 优惠信息
 */
public class OrderCashDiscountHolder extends BaseViewHolder<Prefer> {

    @BindView(R.id.item_order_cash_discount_tv_name)
    public CustomTextView tvName;

    @BindView(R.id.item_order_cash_discount_tv_price)
    public TextView tvPrice;

    @BindView(R.id.item_order_cash_discount_tv_packet_price)
    public TextView tvPacketPrice;

    public OrderCashDiscountHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void bindData(List<Prefer> items, int pos, BaseAdapter2<Prefer> adapter) {
        tvName.setFormattedText(item.methodName);
        tvPrice.setText("-￥" + item.discountPrice);
        tvPacketPrice.setVisibility(View.GONE);
        if (item.isReserve) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.price));
            tvPrice.setTextColor(ResourceUtils.getColor(R.color.price));
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.one_level));
            tvPrice.setTextColor(ResourceUtils.getColor(R.color.one_level));
        }
    }
}
