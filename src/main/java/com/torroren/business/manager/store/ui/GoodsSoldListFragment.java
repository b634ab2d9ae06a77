/*
 * Lists the store's sold-out goods in pages, loaded by a StoreGoodsRequest built with the
 * "SELLOUT" filter, and opens GoodsInfoActivity for a tapped item. After each page result it posts
 * event 8 through ResourceUtils. It reloads for event types 147 and 162 while registered on
 * EventBus, which lasts from bindButterKnife until onDestroy.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.shop.request.StoreGoodsRequest;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import store.StoreGoodsListAdapter;

public class GoodsSoldListFragment extends LoadPagerFragment<StoreGoodsRequest, StoreGoodsInfo> {

    @Override
    public StoreGoodsRequest createPresenter() {
        return new StoreGoodsRequest("SELLOUT");
    }

    @Override
    public BaseListAdapter<StoreGoodsInfo> createAdapter() {
        return new StoreGoodsListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(StoreGoodsInfo storeGoodsInfo) {
        super.onDataLoaded(storeGoodsInfo);
        // The listener is set again on each load and reads items at click time.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
            // The key "activityId" must match the one GoodsInfoActivity reads.
            intent.putExtra("activityId", items.get(position).goodsId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreGoodsInfo> storeGoodsInfoPagerResult, List<Title> titles) {
        super.onDataLoaded(storeGoodsInfoPagerResult, titles);
        // Runs on every page result, after the base class has handled it.
        ResourceUtils.postEvent(8);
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

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // These are the types that also reload or close GoodsInfoActivity; here both reload
            // this list.
            case 147:
            case 162:
                loadData(false);
                break;
        }
    }

}
