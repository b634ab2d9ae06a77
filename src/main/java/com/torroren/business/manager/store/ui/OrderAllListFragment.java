/*
 * Loads store orders page by page through a StoreOrderRequest built with an empty string, shows
 * them with StoreOrderListAdapter, and opens OrderDetailActivity for a tapped order. After each
 * page result it posts event type 16. Message type 9 triggers a reload. EventBus registration
 * happens in bindButterKnife and is undone in onDestroy.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.event.Message2;
import app.sectionadapter.BaseListAdapter;
import app.shop.request.StoreOrderRequest;
import app.util.ResourceUtils;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import de.greenrobot.event.EventBus;

import store.StoreOrderListAdapter;

/**
 * 全部 订单列表
 *
 */

public class OrderAllListFragment extends LoadPagerFragment<StoreOrderRequest, StoreOrderInfo> {

    @Override
    public StoreOrderRequest createPresenter() {
        return new StoreOrderRequest("");
    }

    @Override
    public BaseListAdapter<StoreOrderInfo> createAdapter() {
        return new StoreOrderListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means this fragment supplies no item decoration.
        return null;
    }

    @Override
    public void onDataLoaded(StoreOrderInfo data) {
        super.onDataLoaded(data);
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            // items.get(position) relies on the adapter being built over the same items list; the
            // order id goes under the key "order_id".
            intent.putExtra("order_id", items.get(position).orderId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreOrderInfo> dataList, List<Title> keyList) {
        super.onDataLoaded(dataList, keyList);
        // Event type 16 is posted after the base class has handled each page result.
        ResourceUtils.postEvent(16);
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registration follows the base bind; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {

            // Type 9 reloads the orders through loadData(false).
            case 9:
                loadData(false);
                break;
        }
    }
}
