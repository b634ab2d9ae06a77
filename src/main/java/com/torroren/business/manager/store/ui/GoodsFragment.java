/*
 * Shows the store's goods as a paged list loaded by a StoreGoodsRequest built with an empty filter
 * string, and opens the detail screen for a tapped item. The fragment is registered on the default
 * EventBus from the moment its views are bound until it is destroyed, and it reloads the list for
 * two event types. When the list is empty it fills the shared empty layout with a goods image, a
 * hint and a button that leads to product management.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.shop.request.StoreGoodsRequest;

import com.torroren.business.R;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.manager.product.ui.ProductManagerActivity;

import app.sectionadapter.BaseListAdapter;

import app.event.Message2;

import de.greenrobot.event.EventBus;

import store.StoreGoodsListAdapter;

public class GoodsFragment extends LoadPagerFragment<StoreGoodsRequest, StoreGoodsInfo> {

    @Override
    public StoreGoodsRequest createPresenter() {
        // GoodsSoldListFragment passes "SELLOUT" to the same request class; this one passes an
        // empty string.
        return new StoreGoodsRequest("");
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
        // The listener is set again after every load, and it reads items at click time, so the
        // position is looked up in the list loaded at that moment.
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
            // The goods id travels under the key "activityId", which GoodsInfoActivity reads back
            // in createPresenter.
            intent.putExtra("activityId", items.get(position).goodsId);
            startActivity(intent);
        });
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // This registration pairs with the unregister in onDestroy; EventBus rejects a second
        // register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Types 69 and 128 reload the list with the flag false, and every other type is
            // ignored.
            case 69:
            case 128:
                loadData(false);
                break;
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // A tap anywhere on the empty host opens the product management screen.
        rootView.findViewById(R.id.empty_host).setOnClickListener(view ->
                openActivity(ProductManagerActivity.class));
        ((ImageView) rootView.findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
        ((TextView) rootView.findViewById(R.id.empty_tip)).setText("请在门店设置-产品管理中添加产品");
        ((TextView) rootView.findViewById(R.id.empty_add)).setText("去添加");
    }

}
