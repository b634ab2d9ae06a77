/*
 * Shows the progress steps of one refund as a list titled with the progress label. The refund id
 * comes from the launching intent's id extra and is handed to RefundProgressLoader. The list uses
 * a RefundProgressAdapter built over dataList and adds no item decoration.
 */
package com.torroren.business.manager.refund.ui;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.RefundProgress;
import com.torroren.business.frame.LoadListActivity;

import refundadapter.RefundProgressAdapter;

import refund.RefundProgressLoader;

import app.adapter.BaseAdapter2;

public class RefundProgressActivity extends LoadListActivity<RefundProgressLoader, RefundProgress> {

    @Override
    public RefundProgressLoader createPresenter() {
        return new RefundProgressLoader(getIntent().getStringExtra("id"));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_refund_process;
    }

    @Override
    public BaseAdapter2<RefundProgress> createAdapter() {
        return new RefundProgressAdapter(dataList);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("退款进度");
    }
}
