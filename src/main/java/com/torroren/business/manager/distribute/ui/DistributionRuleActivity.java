/*
 * Shows the distribution rule settings as two tabs that swap fragments inside one content
 * container. initData sets the title, relabels the first tab using the configured technician
 * title, connects tab selection to showTab and then opens tab 0. showTab creates each fragment the
 * first time its tab is picked and afterwards only shows or hides it, so a fragment's view state
 * lasts across tab switches.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoLabelLayout;

import app.util.PrefsUtil;

/**
 * 分销规则
 */
public class DistributionRuleActivity extends SimpleActivity {

    @BindView(R.id.distribution_rule_tab)
    public CustomTwoLabelLayout tlTab;

    /**
     * Each of these stays null until its tab is first selected; after that, the same instance is
     * reused for the life of the activity.
     */
    public Fragment techRuleFragment;
    public Fragment customerRuleFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_rule;
    }

    @Override
    public void initData() {
        setTitleText("规则设置");
        tlTab.setFirstLabel(PrefsUtil.getTechTitle() + "分销");
        // The listener passes the selected index straight to showTab; the first tab has index 0.
        tlTab.setOnSelectListener(tab -> showTab(tab));
        showTab(0);
    }

    /**
     * Index 0 shows the technician rule fragment, and any other value shows the customer rule
     * fragment. The other fragment is hidden only if it already exists.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (tab == 0) {
            if (techRuleFragment == null) {
                techRuleFragment = new DistributionTechRuleFragment();
                // Adding the fragment also makes it visible, so show is only needed on later
                // visits.
                transaction.add(R.id.distribution_rule_content, techRuleFragment);
            } else {
                transaction.show(techRuleFragment);
            }
            if (customerRuleFragment != null) transaction.hide(customerRuleFragment);
        } else {
            if (customerRuleFragment == null) {
                customerRuleFragment = new DistributionCustomerRuleFragment();
                transaction.add(R.id.distribution_rule_content, customerRuleFragment);
            } else {
                transaction.show(customerRuleFragment);
            }
            if (techRuleFragment != null) transaction.hide(techRuleFragment);
        }
        // Unlike commit, this does not throw when called after the activity has saved its state,
        // but the change may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

}
