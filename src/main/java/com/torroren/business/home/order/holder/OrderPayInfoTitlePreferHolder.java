/*
 * Shows a payment method heading with its discount total, and below it a nested list of that
 * method's individual discounts. The holder owns one SpecifyPreferAdapter and attaches it once in
 * the constructor. Each bind only swaps the list the adapter shows.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.SpecifyPreferAdapter;

public class OrderPayInfoTitlePreferHolder extends BaseViewHolder<Prefer> {

    @BindView(R.id.item_order_pay_info_title_prefer_tv_name)
    public TextView tvName;
    @BindView(R.id.item_order_pay_info_title_prefer_tv_money)
    public TextView tvMoney;
    @BindView(R.id.item_order_pay_info_title_prefer_rv)
    public RecyclerView rvSpecify;

    /**
     * Created with no items; bindData supplies the list for each row, and one adapter lives as
     * long as the holder.
     */
    public final SpecifyPreferAdapter preferAdapter = new SpecifyPreferAdapter(null);

    public OrderPayInfoTitlePreferHolder(View itemView) {
        super(itemView);
        // rvSpecify is used right after super(itemView), so the views must already be bound by
        // then or this call throws a NullPointerException.
        rvSpecify.setAdapter(preferAdapter);
        rvSpecify.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindData(List<Prefer> items, int position, BaseAdapter2<Prefer> adapter) {
        tvName.setText(item.methodName + "：");
        tvMoney.setText("-￥" + item.methodAmt);
        // Setting new items on the same adapter reuses it across recycled rows instead of building
        // a new adapter on each bind.
        preferAdapter.setItems(item.preferList);
    }
}
