/*
 * Shows the paged member stored-value order list, loaded with the "CARD_CHARGE" kind and with no
 * tap handling. It reloads when bus event 147 or 162 arrives, while registered between
 * bindButterKnife and onDestroy.
 */
package com.torroren.business.home.market.ui;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadPagerFragment;

import app.sectionadapter.BaseListAdapter;

import app.market.adapter.MarketBuyAdapter;

import app.event.Message2;

import market2.MarketBuyPagedLoader;

import de.greenrobot.event.EventBus;

/**
 * 营销订单 -> 会员储值
 */
public class CardOrderListFragment extends LoadPagerFragment<MarketBuyPagedLoader, MarketBuy> {

    @Override
    public BaseListAdapter<MarketBuy> createAdapter() {
        return new MarketBuyAdapter(items);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because of its EventBus name; any other event type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 147:
            case 162:
                loadData(false);
                break;
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public MarketBuyPagedLoader createPresenter() {
        return new MarketBuyPagedLoader("CARD_CHARGE");
    }

}
