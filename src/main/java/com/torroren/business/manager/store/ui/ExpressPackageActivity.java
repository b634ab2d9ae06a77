/*
 * Shows the shipped packages of an order. createPresenter builds a StoreOrderWrapperRequest from
 * the "id" extra. onDataLoaded builds a horizontal row of package tabs and a goods list, then
 * shows the package at selectedIndex. Tapping a tab switches the shown package, and the edit
 * button opens EditExpressActivity for that package. The activity is registered on EventBus from
 * initOrientation until onDestroy, and reloads when a Message2 of type 62 arrives.
 */
package com.torroren.business.manager.store.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.shop.request.StoreOrderWrapperContract;
import app.shop.request.StoreOrderWrapperRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.PackageTitle;
import com.torroren.business.bean.StoreOrderExpress;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.bean.StoreOrderWrapper;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

import store.PackageTitleAdapter;
import store.StoreOrderGoodsAdapter;

/**
 * 物流信息
 */
public class ExpressPackageActivity extends LoadActivity<StoreOrderWrapperContract.StoreOrderWrapperView, StoreOrderWrapper> {

    @BindView(R.id.express_package_tv_send_time) TextView tvSendTime;
    @BindView(R.id.express_package_tv_no) TextView tvNo;
    @BindView(R.id.express_package_tv_count) TextView tvCount;
    @BindView(R.id.express_package_title_list) RecyclerView rvTitleList;
    @BindView(R.id.express_package_goods_list) RecyclerView rvGoodsList;

    private String orderId;
    /**
     * Kept across reloads, so after an edit and reload the same tab is selected and shown again.
     */
    private int selectedIndex = 0;
    private StoreOrderGoodsAdapter goodsAdapter;

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Registered here and unregistered in onDestroy, so type-62 messages reach
        // onEventMainThread for the activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("物流信息");
    }

    @Override
    public void onDataLoaded(StoreOrderWrapper result) {
        // Finishes when any level down to the package list is missing or the list is empty.
        if (result == null || result.orderInfo == null || result.orderInfo.shippingInfo == null
                || result.orderInfo.shippingInfo.logisticsList == null
                || result.orderInfo.shippingInfo.logisticsList.size() <= 0) {
            finish();
        } else {
            final ArrayList<StoreOrderExpress> expressList = this.data.orderInfo.shippingInfo.logisticsList; // 物流信息列表
            final ArrayList<PackageTitle> titleList = new ArrayList<>(); // 包裹卡片列表
            // Tab i is labelled "包裹" followed by i + 1. For example, three packages with
            // selectedIndex 0 give 包裹1, 包裹2 and 包裹3, with only the first selected.
            for (int i = 0; i < expressList.size(); i++) {
                PackageTitle title = new PackageTitle();
                title.name = "包裹" + (i + 1);
                title.select = i == selectedIndex; // 是否选中
                titleList.add(title);
            }

            // 加载包裹卡片
            BaseAdapter2<PackageTitle> titleAdapter = new PackageTitleAdapter(titleList);
            rvTitleList.setAdapter(titleAdapter);
            LinearLayoutManager laManager = new LinearLayoutManager(this);
            laManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTitleList.setLayoutManager(laManager);
            // Clears every tab's flag, sets the tapped one and refreshes the whole tab list. It
            // then shows the tapped package's details and goods.
            titleAdapter.setItemClickListener((adapter, views, position) -> {
                // 选中包裹位置
                selectedIndex = position;
                for (PackageTitle t : titleList) t.select = false;
                titleList.get(position).select = true;
                adapter.notifyDataSetChanged();

                // 选中物流信息
                StoreOrderExpress express = expressList.get(selectedIndex);
                showExpress(express);
            });

            // 商品列表
            rvGoodsList.setHasFixedSize(true);
            rvGoodsList.setNestedScrollingEnabled(false);
            // Starts empty; showExpress fills it with the selected package's goods.
            goodsAdapter = new StoreOrderGoodsAdapter(new ArrayList<>(), 2);
            rvGoodsList.setAdapter(goodsAdapter);
            rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
            // 填充物流信息
            StoreOrderExpress express = expressList.get(selectedIndex);
            showExpress(express);
        }
    }

    // 加载物流信息
    private void showExpress(StoreOrderExpress express) {
        // 快递公司，运单编号，商品数量
        String expressCompany = FormatUtils.nullToEmpty(express.logisticsName);
        String expressNo = FormatUtils.nullToEmpty(express.trackingNo);
        int productCount = 0;
        if (express.goodsList != null) {
            for (StoreOrderGoods g : express.goodsList) {
                productCount += FormatUtils.parseIntOrZero(g.buyNum);
            }
            // Goods are replaced with the package's goods list, or cleared when it has none.
            goodsAdapter.setItems(express.goodsList);
        } else {
            goodsAdapter.setItems(new ArrayList<>());
        }

        if ("".equals(expressCompany)) {
            tvCount.setText("共" + productCount + "件产品");
            tvNo.setVisibility(View.GONE);
        } else {
            String content = "共" + productCount + "件产品，由【{" + expressCompany + "}】承运";
            // The braces mark the courier name as the placeholder for highlightPlaceholder, which
            // receives two ARGB colours.
            tvCount.setText(FormatUtils.highlightPlaceholder(content, 0xFF00AAEE, 0xFF323232));
            tvNo.setVisibility(View.VISIBLE);
            tvNo.setText("运单编号：" + expressNo);
        }

        // 发货时间
        tvSendTime.setText("发货时间：" + FormatUtils.formatDateTimeMinute(express.sendTime));
    }

    @Override
    public StoreOrderWrapperContract.StoreOrderWrapperView createPresenter() {
        orderId = getIntent().getStringExtra("id");
        return new StoreOrderWrapperRequest(orderId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_express_package;
    }

    @OnClick(R.id.express_package_tv_edit)
    public void onViewClicked() {
        Intent intent = new Intent(this, EditExpressActivity.class);
        // Sends the shipping info as "data" along with the order id. selectedIndex goes as
        // "position", so the edit screen opens the same package.
        intent.putExtra("data", data.orderInfo.shippingInfo);
        intent.putExtra("id", orderId);
        intent.putExtra("position", selectedIndex);
        startActivity(intent);
    }

    // region 生命周期、事件及其他

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // Type 62 is the code EditExpressActivity posts after a successful save, so the shown
        // package data is reloaded.
        if (message.getType() == 62) loadData(false);
    }

    // endregion
}
