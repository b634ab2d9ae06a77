/*
 * Shows an order's operation log as a loaded list titled "操作日志". The order id comes from the
 * "order_id" intent extra and is handed to an OrderLogLoader presenter. The loaded OrderInfoLog
 * entries, held in the inherited dataList, are drawn by OrderInfoLogAdapter.
 */
package com.torroren.business.home.order.ui;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfoLog;
import com.torroren.business.frame.LoadListActivity;

import app.adapter.BaseAdapter2;

import app.order.adapter.OrderInfoLogAdapter;

import app.shop.presenter.OrderLogContract;
import app.shop.presenter.OrderLogLoader;

/**
 * 操作日志Activity
 */
public class OrderLogListActivity extends LoadListActivity<OrderLogContract.OrderLogPresenter, OrderInfoLog> {

    public String orderId; // 订单Id

    @Override
    public void initData() {
        super.initData();
        setTitleText("操作日志");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) orderId = getIntent().getStringExtra("order_id");
    }

    @Override
    public OrderLogContract.OrderLogPresenter createPresenter() {
        // The loader gets whatever orderId holds at this call, so it is null unless
        // initOrientation has already run with an intent carrying "order_id".
        return new OrderLogLoader(orderId);
    }

    @Override
    public BaseAdapter2<OrderInfoLog> createAdapter() {
        return new OrderInfoLogAdapter(dataList);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_log_list;
    }

}
