/*
 * Shows a paged list of store orders loaded through a StoreOrderRequest built with "UNPICKUP", and
 * opens OrderDetailActivity for the tapped order. After each page result it posts event 16. While
 * registered on the default EventBus, it reloads when a Message2 of type 9 arrives. Registration
 * in bindButterKnife and removal in onDestroy must stay paired.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.shop.request.StoreOrderRequest;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import store.StoreOrderListAdapter;

/**
 * Des:待自提列表
 */
public class OrderTakeListFragment extends LoadPagerFragment<StoreOrderRequest, StoreOrderInfo> {

    @Override
    public BaseListAdapter<StoreOrderInfo> createAdapter() {
        return new StoreOrderListAdapter(items);
    }

    @Override
    public void onDataLoaded(StoreOrderInfo item) {
        super.onDataLoaded(item);
        // The listener reads items at click time, so it sees whatever list the loader holds when
        // the tap happens.
        adapter.setItemClickListener((adapterView, view, position) -> {
            // 订单详情
            Intent detailIntent = new Intent(getActivity(), OrderDetailActivity.class);
            // The clicked position indexes straight into items, so items must stay in the same
            // order as the adapter rows.
            detailIntent.putExtra("order_id", items.get(position).orderId);
            startActivity(detailIntent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreOrderInfo> result, List<Title> tabList) {
        super.onDataLoaded(result, tabList);
        // Posts event 16 only after the base class has handled the page result.
        ResourceUtils.postEvent(16);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // 订阅event通知列表刷新
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // 刷新当前列表
            case 9:
                // Only type 9 reloads; every other message type is ignored.
                loadData(false);
                break;
        }
    }

    @Override
    public StoreOrderRequest createPresenter() {
        return new StoreOrderRequest("UNPICKUP");
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }
}
