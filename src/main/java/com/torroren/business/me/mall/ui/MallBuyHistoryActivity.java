/*
 * Shows a paged list of past mall purchases and reloads it when certain events arrive. Paging,
 * items and adapter come from LoadPagerActivity, with MallPageLoader as presenter and
 * MallBuyHistoryAdapter over the shared items list. Tapping a row opens that order's details by
 * its outTradeNo.
 */
package com.torroren.business.me.mall.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.frame.LoadPagerActivity;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import app.mall.adapter.MallBuyHistoryAdapter;

import app.shop.api.MallPageApi;
import app.shop.api.MallPageLoader;

import de.greenrobot.event.EventBus;

public class MallBuyHistoryActivity extends LoadPagerActivity<MallPageApi.MallPageCallback,MallInfo> implements MallPageApi.MallPageResult {

    public LinearLayout statusLayout;

    @Override
    public void initData() {
        super.initData();
        setTitleText("购买记录");
        statusLayout = (LinearLayout) findViewById(R.id.activity_mall_history_ll_status);
        // Registered here and unregistered in onDestroy, so events reach onEventMainThread only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public MallPageApi.MallPageCallback createPresenter() {
        return new MallPageLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_history;
    }

    @Override
    public BaseListAdapter<MallInfo> createAdapter() {
        return new MallBuyHistoryAdapter(items);
    }

    @Override
    public void initRecycler(MallInfo mallInfo) {
        super.initRecycler(mallInfo);
        // statusLayout is only assigned in initData, so this step depends on initData having run
        // first.
        statusLayout.setVisibility(View.VISIBLE);
        // The listener reads items at click time, so it uses whatever list the latest load left.
        adapter.setItemClickListener((adapter, view, position) -> MallOrderInfoActivity.launch(MallBuyHistoryActivity.this, items.get(position).outTradeNo));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        // Only types 141, 142 and 151 cause a reload; every other message is ignored.
        if (type != 141 && type != 142 && type != 151) return;
        loadData(false);
    }

}
