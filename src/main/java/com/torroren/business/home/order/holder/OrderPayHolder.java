/*
 * Shows one PayInfo as a row with an optional voucher time and a nested list of pay details; the
 * constructor builds the nested adapter once and each bind hands it the current item.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.order.adapter.OrderPayInfoAdapter;
import app.util.DateUtil;

public class OrderPayHolder extends BaseViewHolder<PayInfo> {

    @BindView(R.id.item_order_pay_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_order_pay_rv_info)
    public RecyclerView rvInfo;

    public final OrderPayInfoAdapter infoAdapter;

    public OrderPayHolder(View itemView) {
        super(itemView);

        // Starts with null and is filled on each bind through setPayInfo, so a recycled row reuses
        // this adapter.
        infoAdapter = new OrderPayInfoAdapter(null);

        rvInfo.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvInfo.setAdapter(infoAdapter);
    }

    @Override
    public void bindData(List<PayInfo> items, int position, BaseAdapter2<PayInfo> baseAdapter2) {
        List<PayInfo> dataList = this.items;
        // Reads the holder's items field, not the items parameter; the time shows only when that
        // list holds two or more payments, e.g. one payment hides it, two show each row's
        // voucherTime.
        if (dataList != null && dataList.size() > 1) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(DateUtil.formatFriendlyTime(item.voucherTime));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        infoAdapter.setPayInfo(item);
    }
}
