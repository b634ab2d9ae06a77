/*
 * Shows a paged list of store goods loaded with the status value "NOT_UPPER_SHELF" and opens
 * ProductInfoActivity for a tapped item. The presenter from createPresenter does the loading. Each
 * finished load posts an event, and an incoming Message2 of type 128 triggers a reload, with
 * EventBus registration spanning initViews to onDestroy.
 */
package com.torroren.business.manager.product.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.event.Message2;
import app.presenter.product.StoreGoodsContract;
import app.presenter.product.StoreGoodsPager;
import app.sectionadapter.BaseListAdapter;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import java.util.List;

import product.adapter.ProductManagerAdapter;

import de.greenrobot.event.EventBus;

/**
 * @desc 商品列表
 */

public class ProductDownListFragment extends LoadPagerFragment<StoreGoodsContract.StoreGoodsListener, StoreGoodsInfo> implements StoreGoodsContract.StoreGoodsLoader {

    @Override
    public BaseListAdapter<StoreGoodsInfo> createAdapter() {
        return new ProductManagerAdapter(items);
    }

    @Override
    public void initRecycler(StoreGoodsInfo items) {
        super.initRecycler(items);
        // The parameter named items shadows the list field, so this.items is needed; position
        // indexes that list to get the goodsId sent as the "id" extra.
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
            intent.putExtra("id", this.items.get(position).goodsId);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<StoreGoodsInfo> pagerResult, List<Title> titles) {
        super.onDataLoaded(pagerResult, titles);
        ResourceUtils.postEvent(66);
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

    /**
     * Delivered on the main thread by EventBus's onEventMainThread naming convention; other
     * message types are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 128) {
            loadData(false);
        }
    }

    public void showToast4(String title) {
        showToast(title);
    }

    /**
     * Only stores the keyword; no load starts here, so the caller must trigger one for the filter
     * to show.
     */
    public void filterByKeyword(String keyword) {
        presenter.setKeyword(keyword);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public StoreGoodsContract.StoreGoodsListener createPresenter() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        String content = FormatUtils.nullToEmpty(getArguments().getString("content"));
        return new StoreGoodsPager("NOT_UPPER_SHELF", content);
    }
}
