/*
 * Hosts three distribution tabs in one container and switches between them when the label bar
 * reports a selection. initData wires the bar to onSelected and opens tab 0. Both paths go through
 * showTab, which creates a tab's fragment on first use and afterwards only shows or hides it, so
 * an opened tab keeps its state.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomThreeLabelLayout;

public class DistributeManagerActivity extends SimpleActivity implements CustomThreeLabelLayout.ThreeLabelSelectListener {

    @BindView(R.id.distribute_manager_bar)
    public CustomThreeLabelLayout rewardManagerBar;

    public DistributionDataFragment dataFragment;
    public DistributionMemberFragment memberFragment;
    public DistributionWithdrawFragment withdrawFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribute;
    }

    @Override
    public void initData() {
        setTitleText("分销");
        rewardManagerBar.setOnSelectListener(this);
        showTab(0);
    }

    @Override
    public void onSelected(int which) {
        showTab(which);
    }

    /**
     * Any value other than 0 or 1 falls into the final branch, so an index of 2 or more opens the
     * withdraw tab.
     */
    private void showTab(int which) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (which == 0) {
            if (dataFragment == null) {
                dataFragment = new DistributionDataFragment();
                transaction.add(R.id.distribute_manager_host, dataFragment);
            } else transaction.show(dataFragment);
            if (memberFragment != null) transaction.hide(memberFragment);
            if (withdrawFragment != null) transaction.hide(withdrawFragment);
        } else if (which == 1) {
            if (memberFragment == null) {
                memberFragment = new DistributionMemberFragment();
                transaction.add(R.id.distribute_manager_host, memberFragment);
            } else transaction.show(memberFragment);
            // Only the data tab is told through onTabHidden that it was hidden; the member and
            // withdraw tabs are just hidden.
            if (dataFragment != null) {
                transaction.hide(dataFragment);
                dataFragment.onTabHidden();
            }
            if (withdrawFragment != null) transaction.hide(withdrawFragment);
        } else {
            if (withdrawFragment == null) {
                withdrawFragment = new DistributionWithdrawFragment();
                transaction.add(R.id.distribute_manager_host, withdrawFragment);
            } else transaction.show(withdrawFragment);
            if (dataFragment != null) {
                transaction.hide(dataFragment);
                dataFragment.onTabHidden();
            }
            if (memberFragment != null) transaction.hide(memberFragment);
        }
        // commitAllowingStateLoss does not throw when the activity state was already saved, but a
        // switch made then may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
