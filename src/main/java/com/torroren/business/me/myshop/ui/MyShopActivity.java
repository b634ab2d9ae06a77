/*
 * Lists the user's shops through MemberShopLoader and MyShopAdapter and shows the shop count in
 * the title. Tapping a row opens MyShopInfoActivity for that shop's id and owner name. The screen
 * registers with EventBus in initData and unregisters in onDestroy. Event types 151, 153, 155 and
 * 159 trigger a reload; 159 is the one CloseShopActivity posts after closing a shop that is not
 * the session's.
 */
package com.torroren.business.me.myshop.ui;

import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.shop.MemberShopLoader;
import app.shop.ShopQueries;
import shopadapter.MyShopAdapter;

import com.torroren.business.bean.Shop;
import com.torroren.business.frame.LoadListActivity;

import java.util.List;

public class MyShopActivity extends LoadListActivity<ShopQueries.ShopQueryCallback, Shop>
        implements ShopQueries.ShopQueryResult {

    @Override
    public BaseAdapter2<Shop> createAdapter() {
        return new MyShopAdapter(dataList);
    }

    @Override
    public void onDataLoaded(Shop shop) {
        super.onDataLoaded(shop);
        // With three shops loaded, the title reads "我的门店(3)". showDataList sets the same text, and
        // onEmptyShown drops the count.
        setTitleText("我的门店" + "(" + dataList.size() + ")");
        // Set on every onDataLoaded call. It reads dataList at tap time, so it follows later reloads.
        adapter.setItemClickListener((baseAdapter2, holder, position) -> {
            MyShopInfoActivity.start(MyShopActivity.this, dataList.get(position).shopId,
                    dataList.get(position).ownerName);
        });
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        setTitleText("我的门店");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so the reload can
     * touch views directly.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 151:
            case 153:
            case 155:
            case 159:
                loadData(false);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("我的门店");
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public ShopQueries.ShopQueryCallback createPresenter() {
        return new MemberShopLoader();
    }

    @Override
    public void showDataList(List<Shop> dataList) {
        super.showDataList(dataList);
        setTitleText("我的门店" + "(" + this.dataList.size() + ")");
    }
}
