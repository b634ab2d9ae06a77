/*
 * Shows one goods item's details followed by its buyers in a single list. The goods id comes from
 * the intent extra "activityId" and is used to build the GoodsDetailWrapperRequest. The loaded
 * wrapper is flattened into GoodsDetailData rows for GoodsDetailAdapter. The activity is
 * registered on EventBus from bindViews until onDestroy, and depending on the event type it either
 * reloads or closes.
 */
package com.torroren.business.manager.store.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.shop.request.GoodsDetailWrapperContract;
import app.shop.request.GoodsDetailWrapperRequest;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsDetailData;
import com.torroren.business.bean.GoodsDetailWrapper;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import store.GoodsDetailAdapter;

public class GoodsInfoActivity extends LoadActivity<GoodsDetailWrapperContract.GoodsDetailWrapperView, GoodsDetailWrapper> {

    @BindView(R.id.market_info_list)
    public RecyclerView rvList;

    public String activityId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_market_info;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("产品详情");
        refreshLayout.setEnabled(true);
    }

    @Override
    public GoodsDetailWrapperContract.GoodsDetailWrapperView createPresenter() {
        // The id is read here because the request needs it when it is created; a missing extra
        // closes the screen.
        activityId = getIntent().getStringExtra("activityId");
        if (null == activityId)
            finish();
        return new GoodsDetailWrapperRequest(activityId);
    }

    @Override
    public void onDataLoaded(GoodsDetailWrapper detail) {
        // If any part of the response is missing, the list is left as it was rather than showing a
        // partial screen.
        if (null == detail || null == detail.goodsInfo || null == detail.dataList || null == detail.dataList.list)
            return;
        // The first row holds the goods header and each buyer adds one row, so two buyers give
        // three rows. Every row carries the same total from dataList.
        List<GoodsDetailData> dataList = new ArrayList<>();
        GoodsDetailData data = new GoodsDetailData();
        data.goodsInfo = detail.goodsInfo;
        data.buyCount = detail.dataList.total;
        dataList.add(data);
        for (MarketBuy buy : detail.dataList.list) {
            data = new GoodsDetailData();
            data.buyInfo = buy;
            data.buyCount = detail.dataList.total;
            dataList.add(data);
        }
        // Each load sets a new adapter and layout manager, replacing the previous ones.
        GoodsDetailAdapter adapter = new GoodsDetailAdapter(dataList, activityId);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Types 69 and 147 reload the details, and type 162 closes the screen.
            case 69:
            case 147:
                loadData(false);
                break;
            case 162:
                finish();
                break;
        }
    }

}
