/*
 * Shows the paged activity-order list, loaded with the "ACTIVITY" kind, and opens
 * MarketOrderDetailActivity for a tapped order. Two group-buy order types stay in the list but do
 * nothing on tap. The list reloads when bus event 147 or 162 arrives, between registration in
 * bindButterKnife and removal in onDestroy.
 */
package com.torroren.business.home.market.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.LoadPagerFragment;

import app.sectionadapter.BaseListAdapter;

import app.market.adapter.MarketBuyAdapter;

import app.event.Message2;

import app.util.FormatUtils;

import market2.MarketBuyPagedLoader;

import de.greenrobot.event.EventBus;

/**
 * 营销订单 -> 活动订单
 */
public class AllOrderListFragment extends LoadPagerFragment<MarketBuyPagedLoader, MarketBuy> {

    @Override
    public BaseListAdapter<MarketBuy> createAdapter() {
        return new MarketBuyAdapter(items);
    }

    @Override
    public void onDataLoaded(MarketBuy result) {
        super.onDataLoaded(result);
        // The click listener is set again after each load and reads the tapped row through the
        // adapter.
        adapter.setItemClickListener((parent, view, position) -> {
            MarketBuy temp = adapter.getItem(position);
            // nullToEmpty lets a null orderType reach the comparison below, where it counts as
            // unmatched and opens the detail screen.
            String orderType = FormatUtils.nullToEmpty(temp.orderType);
            // Only these two exact strings are excluded. Any other value, including an empty one,
            // opens the detail screen.
            if ("KOUBEI_GROUP".equals(orderType) || "DIANPING_GROUP".equals(orderType)) {
                // 口碑团购/点评团购点击无效果
            } else {
                Intent intent = new Intent(getActivity(), MarketOrderDetailActivity.class);
                intent.putExtra("orderId", temp.orderId);
                // Passes the raw orderType, not the normalized value used in the check above.
                intent.putExtra("orderType", temp.orderType);
                startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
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
     * Runs on the main thread because of its EventBus name; any type other than 147 or 162 is
     * ignored.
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
    public MarketBuyPagedLoader createPresenter() {
        return new MarketBuyPagedLoader("ACTIVITY");
    }
}
