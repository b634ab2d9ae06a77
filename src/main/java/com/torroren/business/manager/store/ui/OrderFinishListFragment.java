/*
 * Shows one paged list of store orders, built from a request constructed with the status string
 * "DONE", which is the list OrderFragment shows under its last tab. A tap on a row opens
 * OrderDetailActivity with that row's orderId. Each page load passes 16 to
 * ResourceUtils.postEvent, and a Message2 of type 9 reloads the list.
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

public class OrderFinishListFragment extends
        LoadPagerFragment<StoreOrderRequest, StoreOrderInfo> {

    @Override
    public BaseListAdapter<StoreOrderInfo> createAdapter() {
        return new StoreOrderListAdapter(items);
    }

    @Override
    public StoreOrderRequest createPresenter() {
        return new StoreOrderRequest("DONE");
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(StoreOrderInfo item) {
        super.onDataLoaded(item);
        // The lambda reads items when tapped, not when set, so position indexes the list as it
        // stands at that moment.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_id", items.get(position).orderId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreOrderInfo> result, List<Title> title) {
        super.onDataLoaded(result, title);
        // 16 is the Message2 type on which OrderFragment reloads its tab counts.
        ResourceUtils.postEvent(16);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Paired with unregister in onDestroy, so the bus lets go of the fragment once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 9) {
            loadData(false);
        }
    }
}
