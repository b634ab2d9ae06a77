/*
 * Shows the shop-management screen as a four-column grid of menu entries once the presenter's
 * ShopEvaluate data arrives, and keeps one entry's label in step with EventBus messages.
 * LoadActivity drives the flow: createPresenter and getContentLayoutId supply the presenter and
 * layout, initData sets the title and enables pull-to-refresh, and onDataLoaded builds the list
 * and adapter. The activity registers with EventBus in initOrientation and unregisters in
 * onDestroy. onEventMainThread uses menuItems and adapter, so it depends on onDataLoaded having
 * run first.
 */
package com.torroren.business.manager.shop.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.bean.ManageShopItem;
import com.torroren.business.bean.ShopEvaluate;
import com.torroren.business.frame.LoadActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.Message2;

import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.home.adapter.ManageAdapter;

import shop.detail.ShopEvaluatePresenterImpl;

/**
 * 店铺管理
 */

public class ManagerShopActivity extends LoadActivity<ShopEvaluatePresenterImpl, ShopEvaluate> {

    @BindView(R.id.management_rv_shop)
    public RecyclerView rvShops;

    public List<ManageItem> menuItems;
    public ManageAdapter adapter;

    @Override
    public ShopEvaluatePresenterImpl createPresenter() {
        return new ShopEvaluatePresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    public void onDataLoaded(ShopEvaluate data) {
        // The list is rebuilt on each load, so a refresh starts again from the full constant list.
        // Positions 7 and 11 (the eighth and twelfth entries) take the score and discount values,
        // so ManageShopItem must yield at least twelve entries.
        menuItems = new ArrayList<>();
        ManageShopItem[] items = ManageShopItem.values();
        Collections.addAll(menuItems, items);
        menuItems.get(7).setPromptCount(FormatUtils.nullToEmpty(data.shopScore));
        menuItems.get(11).setPromptCount(FormatUtils.nullToEmpty(data.shopOff));
        // The trailing null entry has no target, and the click listener below skips it.
        menuItems.add(null);
        rvShops.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ManageAdapter(menuItems);
        adapter.setItemClickListener((parent, view, position) -> {
            if (menuItems.get(position) != null) {
                // An entry opens a screen only when it is non-null and names an activity; any
                // other tap does nothing.
                if (menuItems.get(position).getActivity() != null)
                    openActivity(menuItems.get(position).getActivity());
            }
        });
        rvShops.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 44:
                // Type 44 renames the fifth entry to the stored tech title followed by the
                // management suffix, then redraws the whole grid.
                menuItems.get(4).setName(PrefsUtil.getTechTitle() + "管理");
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText(getString(R.string.management_shop));
        refreshLayout.setEnabled(true);
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        EventBus.getDefault().register(this);
    }
}
