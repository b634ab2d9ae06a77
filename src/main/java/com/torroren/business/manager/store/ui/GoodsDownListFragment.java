/*
 * Lists store goods requested with the "NOT_UPPER_SHELF" status in a paged fragment and opens
 * GoodsInfoActivity for a tapped row. After each page result it posts event 8 through
 * ResourceUtils. It listens on the default EventBus from ButterKnife binding until onDestroy, and
 * reloads on Message2 types 147 or 162.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.sectionadapter.BaseListAdapter;
import app.event.Message2;
import app.shop.request.StoreGoodsRequest;
import app.util.ResourceUtils;
import de.greenrobot.event.EventBus;
import store.StoreGoodsListAdapter;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

public class GoodsDownListFragment extends LoadPagerFragment<StoreGoodsRequest, StoreGoodsInfo> {
    @Override
    public StoreGoodsRequest createPresenter() {
        return new StoreGoodsRequest("NOT_UPPER_SHELF");
    }

    @Override
    public BaseListAdapter<StoreGoodsInfo> createAdapter() {
        return new StoreGoodsListAdapter(items);
    }

    @Override
    public void onDataLoaded(StoreGoodsInfo storeGoodsInfo) {
        super.onDataLoaded(storeGoodsInfo);
        // The click listener is set again on every load. Because it reads items at click time, a
        // tap always maps to the current list contents.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
            // The goods id is sent under the "activityId" extra key, so the receiving screen has
            // to read that key to get it.
            intent.putExtra("activityId", items.get(position).goodsId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreGoodsInfo> result, List<Title> selectList) {
        super.onDataLoaded(result, selectList);
        // Posted after the base class has handled each page result, so it fires once per load,
        // including reloads.
        ResourceUtils.postEvent(8);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // start receiving events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop receiving events
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        int type = message.getType();
        // Either of these types reloads the list; other message types are ignored.
        if (type == 147 ||
            type == 162) {
            loadData(false);
        }
    }
}
