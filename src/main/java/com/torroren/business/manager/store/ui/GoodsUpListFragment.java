/*
 * Loads store goods page by page through a StoreGoodsRequest built with "HAVE_UPPER_SHELF", shows
 * them with StoreGoodsListAdapter, and opens GoodsInfoActivity for a tapped item. After each page
 * result it posts event type 8. Message types 147 and 162 trigger a reload. EventBus registration
 * happens in bindButterKnife and is undone in onDestroy.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.event.Message2;
import app.sectionadapter.BaseListAdapter;
import app.shop.request.StoreGoodsRequest;
import app.util.ResourceUtils;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import de.greenrobot.event.EventBus;

import store.StoreGoodsListAdapter;

/**
 * 线上产品 列表
 *
 */

public class GoodsUpListFragment extends LoadPagerFragment<StoreGoodsRequest, StoreGoodsInfo> {

    @Override
    public StoreGoodsRequest createPresenter() {
        return new StoreGoodsRequest("HAVE_UPPER_SHELF");
    }

    @Override
    public BaseListAdapter<StoreGoodsInfo> createAdapter() {
        return new StoreGoodsListAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means this fragment supplies no item decoration.
        return null;
    }

    @Override
    public void onDataLoaded(StoreGoodsInfo data) {
        super.onDataLoaded(data);

        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
            // items.get(position) works because the adapter was built over the same items list.
            // The goods id goes under the extra key "activityId", so the receiving screen has to
            // read that key.
            intent.putExtra("activityId", items.get(position).goodsId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreGoodsInfo> dataList, List<Title> keyList) {
        super.onDataLoaded(dataList, keyList);
        // Event type 8 is posted after the base class has handled each page result.
        ResourceUtils.postEvent(8);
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

            // Both message types lead to the same reload.
            case 147:
            case 162:
                loadData(false);
                break;
        }
    }
}
