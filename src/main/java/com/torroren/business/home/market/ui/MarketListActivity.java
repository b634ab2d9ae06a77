/*
 * Hosts two tab pages, an AllListFragment and a GroupListFragment, in one container. Switching
 * hides every known page, then shows the chosen one or adds it on first use. Pages are added with
 * tags, so switchTab can recover fragments the FragmentManager already holds instead of adding
 * duplicates. The right-hand title action opens MarketAddActivity.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoLabelLayout;

/**
 * 营销列表
 */

public class MarketListActivity extends SimpleActivity {

    @BindView(R.id.market_list_tab)
    public CustomTwoLabelLayout tlTab;
    public Fragment allFragment;
    public Fragment groupFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_market_list;
    }

    @Override
    public void initData() {
        setTitleText("营销活动")
                .setRightText("创建")
                .setRightClickListener(v -> openActivity(MarketAddActivity.class));
        tlTab.setOnSelectListener(this::switchTab);
        // Selects the first tab so a page is visible before any tab is touched.
        switchTab(0);
    }

    /**
     * 切换标签
     */
    private void switchTab(int index) {
        android.app.FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // If the field is null but a fragment with this tag is already in the manager, for example
        // after the activity was recreated, it is picked up here.
        if (allFragment == null) {
            allFragment = manager.findFragmentByTag("market_list_all");
        }
        if (groupFragment == null) {
            groupFragment = manager.findFragmentByTag("market_list_group");
        }
        // Hiding first means only the selected page ends up visible.
        hideFragments(transaction);
        // Index 0 is the all list and 1 is the group list. Any other index leaves both pages
        // hidden.
        switch (index) {
            case 0:
                if (allFragment == null) {
                    allFragment = new AllListFragment();
                    transaction.add(R.id.market_list_content, allFragment, "market_list_all");
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (groupFragment == null) {
                    groupFragment = new GroupListFragment();
                    transaction.add(R.id.market_list_content, groupFragment, "market_list_group");
                } else {
                    transaction.show(groupFragment);
                }
                break;
        }
        // commitAllowingStateLoss still commits after the activity state has been saved, at the
        // cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (groupFragment != null) {
            transaction.hide(groupFragment);
        }
    }
}
