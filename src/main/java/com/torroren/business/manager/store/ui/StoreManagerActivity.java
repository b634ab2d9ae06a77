/*
 * Shows a store screen. When LoadActivity delivers a ShopStoreInfo, onDataLoaded builds a
 * four-cell board, opens the order tab and sets a title-bar action. Two tab labels switch between
 * an order fragment and a goods fragment. Each fragment is created and added the first time its
 * tab is shown, and after that it is only shown or hidden. The activity registers with EventBus in
 * bindViews and unregisters in onDestroy. While registered, a Message2 of type 16 calls
 * loadData(false).
 */
package com.torroren.business.manager.store.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.market.MarketBoardListAdapter;
import app.event.Message2;
import app.shop.request.ShopStoreContract;
import app.shop.request.ShopStoreRequest;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBoard;
import com.torroren.business.bean.ShopStoreInfo;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.product.ui.ProductManagerActivity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class StoreManagerActivity extends LoadActivity<ShopStoreContract.ShopStoreView, ShopStoreInfo> {

    @BindView(R.id.store_tv_goods)
    public TextView tvGoods;
    @BindView(R.id.store_tv_order)
    public TextView tvOrder;
    @BindView(R.id.store_board)
    public RecyclerView rvBoard;

    /**
     * Both stay null until their tab is first shown. switchFragment checks for null to choose
     * between adding the fragment and showing it, so neither field is ever reassigned once set.
     */
    public Fragment goodsFragment;
    public Fragment orderFragment;

    @Override
    public ShopStoreContract.ShopStoreView createPresenter() {
        return new ShopStoreRequest();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_store;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // This is paired with the unregister in onDestroy. Without it, onEventMainThread would
        // never receive Message2 events, which EventBus delivers on the main thread for that
        // method name.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("商城");
    }

    /**
     * Highlights the goods label and dims the order label. It passes 1 to switchFragment, where
     * any value other than 0 selects the goods fragment.
     */
    private void showGoodsTab() {
        tvGoods.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvGoods.setBackgroundResource(R.drawable.shape_round_top);
        tvOrder.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvOrder.setBackgroundResource(R.drawable.shape_round_shadow_top);
        switchFragment(1);
    }

    private void showOrderTab() {
        tvGoods.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvGoods.setBackgroundResource(R.drawable.shape_round_shadow_top);
        tvOrder.setTextColor(ResourceUtils.getColor(R.color.blue));
        tvOrder.setBackgroundResource(R.drawable.shape_round_top);
        switchFragment(0);
    }

    /**
     * Builds four cells in a fixed order: two amount cells that each have a count with a unit
     * suffix, then two count-only cells with no count line.
     */
    private void bindBoard(ShopStoreInfo info) {
        List<MarketBoard> list = new ArrayList<>();
        MarketBoard item = new MarketBoard();
        item.title = "累计成交";
        item.content = FormatUtils.moneyText(info.totalOrderAmt);
        item.count = FormatUtils.nullToEmpty(info.totalOrderNum) + "笔";
        list.add(item);

        item = new MarketBoard();
        item.title = "分销成交";
        item.content = FormatUtils.moneyText(info.totalOrderDistributionAmt);
        item.count = FormatUtils.nullToEmpty(info.totalOrderDistributionNum) + "笔";
        list.add(item);

        item = new MarketBoard();
        item.title = "未发货订单数";
        item.content = FormatUtils.nullToEmpty(info.unreleaseNum);
        list.add(item);

        item = new MarketBoard();
        item.title = "未到店取货数";
        item.content = FormatUtils.nullToEmpty(info.unpickupNum);
        list.add(item);

        rvBoard.setAdapter(new MarketBoardListAdapter(list));
        // A span of 4 puts all four cells on one row. Because each load sets a new adapter, the
        // previous board is replaced rather than updated.
        rvBoard.setLayoutManager(new GridLayoutManager(this, 4));
    }

    // 0 shows the order fragment, anything else the goods fragment
    private void switchFragment(int position) {
        // The add or show of one fragment and the hide of the other go into one transaction, so
        // they take effect together on commit.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                // The first visit adds the fragment to store_content, and later visits only show
                // it. Hidden fragments are never removed, so each tab keeps its state across
                // switches.
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    ft.add(R.id.store_content, orderFragment);
                } else {
                    ft.show(orderFragment);
                }
                // The goods fragment may not exist yet, for example on the first load, which opens
                // the order tab before goods was ever shown.
                if (goodsFragment != null) ft.hide(goodsFragment);
                break;
            default:
                if (goodsFragment == null) {
                    goodsFragment = new GoodsFragment();
                    ft.add(R.id.store_content, goodsFragment);
                } else {
                    ft.show(goodsFragment);
                }
                if (orderFragment != null) ft.hide(orderFragment);
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved. If that happens, the change may be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @OnClick({R.id.store_tv_goods, R.id.store_tv_order})
    public void onViewClicked(View view) {
        // Both labels reach this method through the view binding, and the view id picks the tab.
        switch (view.getId()) {
            case R.id.store_tv_order:
                showOrderTab();
                break;
            case R.id.store_tv_goods:
                showGoodsTab();
                break;
        }
    }

    @Override
    public void onDataLoaded(ShopStoreInfo shopStoreInfo) {
        // Every load, including a reload triggered by the event, rebuilds the board and returns to
        // the order tab, even if the goods tab was selected before.
        bindBoard(shopStoreInfo);
        showOrderTab();
        // The right-hand title action opens ProductManagerActivity and also shows a toast saying
        // that mall products are added in the store product management screen.
        titleBar.setRightText("添加").setRightClickListener(v -> {
            openActivity(ProductManagerActivity.class);
            showToast("商城产品请在门店产品管理中添加");
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, this destroyed activity receives no further Message2 events.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // Only type 16 triggers a reload, and every other Message2 type is ignored.
        if (message.getType() == 16) {
            loadData(false);
        }
    }
}
