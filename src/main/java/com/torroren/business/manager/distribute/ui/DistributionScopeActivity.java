/*
 * Shows the promotion scope as five tabs that swap list fragments inside one content container,
 * with a title-bar "添加" action that opens the scope selection screen. initData wires the
 * five-label tab bar to showTab and opens tab 0. showTab builds each list fragment only the first
 * time its tab is chosen and afterwards just shows it. It hides every other fragment that already
 * exists, so exactly one list is visible at a time and each keeps its state.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomFiveLabelLayout;

/**
 * 推广范围
 */
public class DistributionScopeActivity extends SimpleActivity {

    @BindView(R.id.distribution_scope_tab)
    public CustomFiveLabelLayout flTab;

    /**
     * The five list fragments are created lazily, and each stays null until its tab is first
     * selected. showTab uses the null check both to decide between add and show and to skip hiding
     * fragments that don't exist yet.
     */
    public Fragment cardListFragment;
    public Fragment activityListFragment;
    public Fragment groupListFragment;
    public Fragment projectListFragment;
    public Fragment productListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_scope;
    }

    @Override
    public void initData() {
        // The title setters chain, so the right-hand text and its click listener go on the same
        // title bar.
        setTitleText("推广范围")
                .setRightText("添加")
                .setRightClickListener(view -> openActivity(DistributionScopeSelectActivity.class));
        // The tab bar reports the selected index, from 0 to 4, directly to showTab.
        flTab.setOnLabelSelectListener(this::showTab);
        showTab(0);
    }

    /**
     * Each case follows the same pattern: add the fragment on first use or show it otherwise, then
     * hide the other four if they exist. The indices map as follows: 0 is the card list, 1 the
     * activity list, 2 the group list, 3 the project list and 4 the product list. An index outside
     * 0 to 4 matches no case, and an empty transaction is committed.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A new tab needs a new case here and another hide line in every existing case. Otherwise
        // its fragment would stay visible under the others.
        switch (tab) {
            case 0:
                if (cardListFragment == null) {
                    cardListFragment = new DistributionCardListFragment();
                    // Adding the fragment also makes it visible, so show is only called on later
                    // visits.
                    transaction.add(R.id.distribution_scope_content, cardListFragment);
                } else {
                    transaction.show(cardListFragment);
                }
                // For example, going from tab 3 to tab 0 hides the project fragment. Activity,
                // group and product are hidden only if they were opened earlier.
                if (activityListFragment != null) transaction.hide(activityListFragment);
                if (groupListFragment != null) transaction.hide(groupListFragment);
                if (projectListFragment != null) transaction.hide(projectListFragment);
                if (productListFragment != null) transaction.hide(productListFragment);
                break;
            case 1:
                if (activityListFragment == null) {
                    activityListFragment = new DistributionActivityFragment();
                    transaction.add(R.id.distribution_scope_content, activityListFragment);
                } else {
                    transaction.show(activityListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (groupListFragment != null) transaction.hide(groupListFragment);
                if (projectListFragment != null) transaction.hide(projectListFragment);
                if (productListFragment != null) transaction.hide(productListFragment);
                break;
            case 2:
                if (groupListFragment == null) {
                    groupListFragment = new DistributionGroupListFragment();
                    transaction.add(R.id.distribution_scope_content, groupListFragment);
                } else {
                    transaction.show(groupListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (activityListFragment != null) transaction.hide(activityListFragment);
                if (projectListFragment != null) transaction.hide(projectListFragment);
                if (productListFragment != null) transaction.hide(productListFragment);
                break;
            case 3:
                if (projectListFragment == null) {
                    projectListFragment = new DistributionProjectListFragment();
                    transaction.add(R.id.distribution_scope_content, projectListFragment);
                } else {
                    transaction.show(projectListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (activityListFragment != null) transaction.hide(activityListFragment);
                if (groupListFragment != null) transaction.hide(groupListFragment);
                if (productListFragment != null) transaction.hide(productListFragment);
                break;
            case 4:
                if (productListFragment == null) {
                    productListFragment = new DistributionProductListFragment();
                    transaction.add(R.id.distribution_scope_content, productListFragment);
                } else {
                    transaction.show(productListFragment);
                }
                if (cardListFragment != null) transaction.hide(cardListFragment);
                if (activityListFragment != null) transaction.hide(activityListFragment);
                if (groupListFragment != null) transaction.hide(groupListFragment);
                if (projectListFragment != null) transaction.hide(projectListFragment);
                break;
        }
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the tab change may then be lost on recreation.
        transaction.commitAllowingStateLoss();
    }

}
