/*
 * Shows the paged list of on-shelf goods for the product management screen, using a presenter
 * filtered on the status HAVE_UPPER_SHELF and a keyword. The keyword starts from the content
 * argument and is later replaced through filterByKeyword. Each finished page load posts event 66,
 * which makes the host reload its counts. Event 128 reloads this list, and a tap on a row opens
 * ProductInfoActivity for that item's goodsId.
 */
package com.torroren.business.manager.product.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import app.event.Message2;

import java.util.List;

import app.presenter.product.StoreGoodsContract;
import app.presenter.product.StoreGoodsPager;

import product.adapter.ProductManagerAdapter;

import app.sectionadapter.BaseListAdapter;

import de.greenrobot.event.EventBus;

import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 产品管理款已上架展示
 */
public class ProductUpListFragment extends LoadPagerFragment<StoreGoodsContract.StoreGoodsListener,StoreGoodsInfo>
		implements StoreGoodsContract.StoreGoodsLoader {


	/**
	 * getArguments must already hold the bundle from showTab; a missing content value is turned
	 * into an empty keyword.
	 */
	@Override
	public StoreGoodsContract.StoreGoodsListener createPresenter() {
		String name = FormatUtils.nullToEmpty(getArguments().getString("content"));
		return new StoreGoodsPager("HAVE_UPPER_SHELF",name);
	}

	@Override
	public BaseListAdapter<StoreGoodsInfo> createAdapter() {
		return new ProductManagerAdapter(items);
	}

	@Override
	public RecyclerView.ItemDecoration createItemDecoration() {
		return null;
	}

	@Override
	public void onDataLoaded(StoreGoodsInfo infoStoreGoods) {
		super.onDataLoaded(infoStoreGoods);
		// The click position indexes items directly, so the adapter must list the items in that
		// same order.
		adapter.setItemClickListener((a, v, p) -> {
			Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
			intent.putExtra("id", items.get(p).goodsId);//点击产品列表，跳转产品详情
			startActivity(intent);

		});
	}

	@Override
	public void initViews() {
		super.initViews();
		// Unregistered in onDestroy, so events reach this fragment only while it exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onDataLoaded(PagerResult<StoreGoodsInfo> pagerResult, List<Title> titles) {
		super.onDataLoaded(pagerResult, titles);
		// Posted after the base class has handled the page, so the host's count reload follows
		// every list refresh.
		ResourceUtils.postEvent(66);
	}

	public void onEventMainThread(Message2 event) {
		int type = event.getType();
		if (type == 128) {
			loadData(false);
		}
	}

	/**
	 * Only passes the keyword to the presenter; the fragment keeps no copy of it.
	 */
	public void filterByKeyword(String keyword) {
		presenter.setKeyword(keyword);
	}
}
