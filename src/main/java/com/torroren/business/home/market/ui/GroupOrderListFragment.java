/*
 * Shows a paged list of MarketBuy records, loaded by a MarketBuyPagedLoader built with "ITEM", and
 * opens the order detail screen for a tapped row. The fragment registers on the default EventBus
 * once its views are bound and unregisters in onDestroy. Message2 events of type 147 or 162
 * trigger a reload.
 */
package com.torroren.business.home.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.event.Message2;
import app.market.adapter.MarketBuyAdapter;
import app.sectionadapter.BaseListAdapter;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadPagerFragment;

import market2.MarketBuyPagedLoader;

import de.greenrobot.event.EventBus;

/**
 * 拼团成交
 */

public class GroupOrderListFragment extends LoadPagerFragment<MarketBuyPagedLoader, MarketBuy> {

    @Override
    public MarketBuyPagedLoader createPresenter() {
        return new MarketBuyPagedLoader("ITEM");
    }

    @Override
    public BaseListAdapter<MarketBuy> createAdapter() {
        return new MarketBuyAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is supplied for this list.
        return null;
    }

    @Override
    public void onDataLoaded(MarketBuy data) {
        super.onDataLoaded(data);
        // The click listener is attached again after every load, so it always reads rows from the
        // adapter as it stands after the latest data.
        adapter.setItemClickListener((parent, view, position) -> {
            MarketBuy marketBuy = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), MarketOrderDetailActivity.class);
            // MarketOrderDetailActivity reads these two string extras in createPresenter; no
            // "type" extra is sent, so its sourceType stays 0.
            intent.putExtra("orderId", marketBuy.orderId);
            intent.putExtra("orderType", marketBuy.orderType);
            startActivity(intent);
        });
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registration comes after super.bindButterKnife(), and onDestroy undoes it, so events
        // only arrive while the fragment is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        if (message.getType() == 147 || message.getType() == 162) {
            loadData(false);
        }
    }
}
