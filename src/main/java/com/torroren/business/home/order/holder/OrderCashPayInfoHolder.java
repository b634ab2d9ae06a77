/*
 * Shows the payment choices for the CashInfo held in extra: a four-column grid of every
 * payMethodList entry and, below it, a list of the payList entries. Both adapters are created once
 * in the constructor with null items and are refilled on each bind.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.order.adapter.CashPayMethodAdapter;
import app.order.adapter.CashPayAdapter;

/**
 * 支付方式选择
 */
public class OrderCashPayInfoHolder extends BaseViewHolder {

    @BindView(R.id.item_order_cash_pay_info_rv_method)
    public RecyclerView rvMethod;

    @BindView(R.id.item_order_cash_pay_info_rv_cash)
    public RecyclerView rvCash;

    public final CashPayMethodAdapter payMethodAdapter;

    public final CashPayAdapter cashAdapter;

    /**
     * rvMethod and rvCash are used right after super returns, so they must already be bound. The
     * rvCash divider takes its context from ResourceUtils rather than from itemView.
     */
    public OrderCashPayInfoHolder(View itemView) {
        super(itemView);

        rvMethod.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        payMethodAdapter = new CashPayMethodAdapter(null);
        rvMethod.setAdapter(payMethodAdapter);

        rvCash.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        cashAdapter = new CashPayAdapter(null);
        rvCash.addItemDecoration(new DividerDecoration(ResourceUtils.getContext()));
        rvCash.setAdapter(cashAdapter);

    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {

        // Any other extra skips the bind and leaves the previous items in place.
        if (!(extra instanceof CashInfo)) return;

        payMethodAdapter.setItems(((CashInfo) extra).payMethodList);
        cashAdapter.setItems(((CashInfo) extra).payList);

    }
}
