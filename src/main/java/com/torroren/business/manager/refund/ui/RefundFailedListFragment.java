/*
 * Shows the paged list of refunds loaded with the REFUND_FAIL filter and routes row taps to an
 * order detail screen. After each page load it posts event 8, which RefundManagerActivity answers
 * by reloading the tab counts. When an event of type 147 arrives, it reloads its own list. It
 * registers with EventBus in initViews and unregisters in onDestroy, so events are only handled
 * between those two calls.
 */
package com.torroren.business.manager.refund.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.RefundList;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import refund.RefundListLoader;

import de.greenrobot.event.EventBus;

import refundadapter.RefundListAdapter;

public class RefundFailedListFragment extends LoadPagerFragment<RefundListLoader, RefundList> {

    @Override
    public RefundListLoader createPresenter() {
        return new RefundListLoader("REFUND_FAIL");
    }

    @Override
    public BaseListAdapter<RefundList> createAdapter() {
        return new RefundListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(RefundList detail) {
        super.onDataLoaded(detail);
        // The click listener is installed again on every call of this method.
        adapter.setItemClickListener((parent, view, position) -> {
            RefundList item = adapter.getItem(position);
            // Routing uses activityCategory, with null turned into the empty string. MALLGOODS
            // opens OrderDetailActivity with the id under order_id. Any value that is neither
            // MALLGOODS nor a card purchase opens MarketOrderDetailActivity with orderId and
            // orderType extras.
            String orderType = FormatUtils.nullToEmpty(item.activityCategory);
            if ("MALLGOODS".equals(orderType)) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_id", item.orderId);
                startActivity(intent);
            } else if ("MCARD_BUY".equals(orderType) || "TCARD_BUY".equals(orderType)
                    || "DCARD_BUY".equals(orderType) || "CCARD_BUY".equals(orderType)) {
                // card purchase orders open no detail page
            } else {
                Intent intent = new Intent(getActivity(), MarketOrderDetailActivity.class);
                intent.putExtra("orderId", item.orderId);
                intent.putExtra("orderType", orderType);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDataLoaded(PagerResult<RefundList> data, List<Title> titles) {
        super.onDataLoaded(data, titles);
        // Event 8 makes the hosting activity refresh the per-tab counts after every page load.
        ResourceUtils.postEvent(8);
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            loadData(false);
        }
    }
}
