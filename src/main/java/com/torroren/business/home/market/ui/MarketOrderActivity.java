/*
 * Shows marketing orders under four tabs in one container: all, card, group, and an OrderFragment.
 * Selecting a tab hides every fragment created so far, then shows the chosen one or creates and
 * adds it on first selection. The fragments are added without tags and are tracked only through
 * the four fields, which start null. The first tab is selected during initData.
 */
package com.torroren.business.home.market.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.store.ui.OrderFragment;
import com.torroren.business.view.CustomFourLabelLayout;

/**
 * 营销订单
 */

public class MarketOrderActivity extends SimpleActivity {

    @BindView(R.id.home_market_order_section)
    public CustomFourLabelLayout tlSection;
    /**
     * Each of these stays null until its tab is first chosen, and hideFragments skips null ones.
     */
    public Fragment allFragment;
    public Fragment cardFragment;
    public Fragment groupFragment;
    public Fragment orderFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_market_order;
    }

    @Override
    public void initData() {
        setTitleText("营销订单");
        tlSection.setOnLabelSelectListener(this::switchTab);
        switchTab(0);
    }

    /**
     * 切换标签
     */
    private void switchTab(int index) {
        android.app.FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding every page before the show or add leaves exactly one visible page for indices
        // 0–3.
        hideFragments(transaction);
        // 0 is AllOrderListFragment, 1 is CardOrderListFragment, 2 is GroupOrderListFragment and 3
        // is OrderFragment. Any other index hides everything and shows nothing.
        switch (index) {
            case 0:
                if (allFragment == null) {
                    allFragment = new AllOrderListFragment();
                    transaction.add(R.id.home_market_order_content, allFragment);
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (cardFragment == null) {
                    cardFragment = new CardOrderListFragment();
                    transaction.add(R.id.home_market_order_content, cardFragment);
                } else {
                    transaction.show(cardFragment);
                }
                break;
            case 2:
                if (groupFragment == null) {
                    groupFragment = new GroupOrderListFragment();
                    transaction.add(R.id.home_market_order_content, groupFragment);
                } else {
                    transaction.show(groupFragment);
                }
                break;
            case 3:
                if (orderFragment == null) {
                    orderFragment=new OrderFragment();
                    transaction.add(R.id.home_market_order_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
        }
        // The commit goes through even after the state has been saved, though the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }
        if (groupFragment != null) {
            transaction.hide(groupFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
    }
}
