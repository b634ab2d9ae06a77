/*
 * Hosts four distribution lists (activity card, project group, bargain and sniping) under a
 * four-section tab bar, with one fragment per tab inside distribution_activity_content. initViews
 * routes the tab bar's selection callback to showTab and then opens tab 0. showTab creates a tab's
 * fragment the first time that tab is chosen and afterwards only shows or hides it. Each list
 * therefore keeps its loaded rows while another tab is in front.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleFragment;
import com.torroren.business.view.CustomFourSectionLayout;

/**
 * 活动分销Fragment
 */

public class DistributionActivityFragment extends SimpleFragment {

    /**
     * Filled in by DistributionActivityFragment_ViewBinding; initViews dereferences it, so binding
     * has to have run first.
     */
    @BindView(R.id.distribution_activity_tab)
    public CustomFourSectionLayout fsTab;

    /**
     * Each of these stays null until its tab is first chosen, and showTab uses that null check to
     * decide between adding and showing.
     */
    public Fragment cardListFragment;
    public Fragment projectGroupListFragment;
    public Fragment bargainListFragment;
    public Fragment snipingListFragment;

    /**
     * All four cases follow the same pattern: add the chosen fragment if it is new or show it if
     * not, then hide every other fragment that exists. For example, choosing 2 after 0 adds the
     * bargain list and hides the card list, while the project-group and sniping lists, never
     * created, are skipped. An index outside 0 to 3 matches no case and commits an empty
     * transaction.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (index) {
            case 0:
                if (cardListFragment == null) {
                    cardListFragment = new DistributionActivityCardListFragment();
                    transaction.add(R.id.distribution_activity_content, cardListFragment);
                } else {
                    transaction.show(cardListFragment);
                }
                if (projectGroupListFragment != null) transaction.hide(projectGroupListFragment);
                if (bargainListFragment != null) transaction.hide(bargainListFragment);
                if (snipingListFragment != null) transaction.hide(snipingListFragment);
                break;
            case 1:
                if (projectGroupListFragment == null) {
                    projectGroupListFragment = new DistributionProjectGroupListFragment();
                    transaction.add(R.id.distribution_activity_content, projectGroupListFragment);
                } else {
                    transaction.show(projectGroupListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (bargainListFragment != null) transaction.hide(bargainListFragment);
                if (snipingListFragment != null) transaction.hide(snipingListFragment);
                break;
            case 2:
                if (bargainListFragment == null) {
                    bargainListFragment = new DistributionBargainListFragment();
                    transaction.add(R.id.distribution_activity_content, bargainListFragment);
                } else {
                    transaction.show(bargainListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (projectGroupListFragment != null) transaction.hide(projectGroupListFragment);
                if (snipingListFragment != null) transaction.hide(snipingListFragment);
                break;
            case 3:
                if (snipingListFragment == null) {
                    snipingListFragment = new DistributionSnipingListFragment();
                    transaction.add(R.id.distribution_activity_content, snipingListFragment);
                } else {
                    transaction.show(snipingListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (projectGroupListFragment != null) transaction.hide(projectGroupListFragment);
                if (bargainListFragment != null) transaction.hide(bargainListFragment);
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved. The tab change may then be lost if the fragment is later restored from that
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_activity;
    }

    @Override
    public void initViews() {
        // Every later tap goes through showTab; the direct call puts the first list on screen
        // without waiting for a tap.
        fsTab.setOnSectionSelectListener(index -> showTab(index));
        showTab(0);
    }
}
