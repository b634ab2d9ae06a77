/*
 * Shows purchase records in a paged list. createPresenter builds a MarketBuyPresenter from the
 * intent's type, activityId and category, and createAdapter builds the adapter with the same type.
 * Tapping a row opens that order's detail. A Message2 of type 147 or 161 reloads the list through
 * loadData(false).
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;

import app.market.MarketBuyListAdapter;

import presenter.MarketBuyPresenter;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

/**
 * 购买记录
 */
public class MarketBuyListActivity extends LoadPagerActivity<MarketBuyPresenter, MarketBuy> {

    /**
     * Set only in createPresenter, with 1 as the default; createAdapter sees the intent value only
     * if createPresenter has already run, otherwise it reads 0.
     */
    public int type;

    @Override
    public BaseListAdapter<MarketBuy> createAdapter() {
        return new MarketBuyListAdapter(items, type);
    }

    @Override
    public void initRecycler(MarketBuy buy) {
        super.initRecycler(buy);
        // The detail screen gets the same "category" extra the presenter received, read again from
        // the intent on each tap.
        adapter.setItemClickListener((parent, view, position) -> {
            MarketBuy marketBuy = this.adapter.getItem(position);
            Intent intent = new Intent(this, MarketOrderDetailActivity.class);
            intent.putExtra("orderId", marketBuy.orderId);
            intent.putExtra("orderType", getIntent().getStringExtra("category"));
            startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public MarketBuyPresenter createPresenter() {
        type = getIntent().getIntExtra("type", 1);
        String activityId = getIntent().getStringExtra("activityId");
        String category = getIntent().getStringExtra("category");
        return new MarketBuyPresenter(type, activityId, category);
    }

    @Override
    public void initData() {
        super.initData();
        showToast("购买记录");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int messageType = message.getType();
        if (messageType == 147 || messageType == 161) {
            loadData(false);
        }
    }
}
