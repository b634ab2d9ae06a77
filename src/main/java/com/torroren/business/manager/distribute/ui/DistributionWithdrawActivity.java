/*
 * Hosts a two-tab withdrawal screen that switches between an application list and a record list in
 * one container. initData wires the tab bar to showTab, then selects and shows the tab given by
 * the "index" intent extra, which defaults to 0. showTab creates each fragment the first time its
 * tab is picked and afterwards only shows or hides it, so each list keeps its state across
 * switches.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomTwoLabelLayout;

public class DistributionWithdrawActivity extends SimpleActivity {

    @BindView(R.id.distribution_withdraw_tab)
    public CustomTwoLabelLayout tlTab;

    public DistributionWithdrawApplyFragment applyFragment;
    public DistributionWithdrawRecordFragment recordFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_withdraw;
    }

    @Override
    public void initData() {
        setTitleText("提现申请");
        tlTab.setOnSelectListener(this::showTab);
        // Only 0 selects the application list; any other value, such as 1 or 5, shows the record
        // list in showTab.
        int iniIndex = getIntent().getIntExtra("index", 0);
        tlTab.select(iniIndex);
        showTab(iniIndex);
    }

    private void showTab(int index) {
        Bundle bundle = new Bundle();
        // Both children receive an empty id, which their presenters pass on as their id argument.
        bundle.putString("id", "");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // After the activity is recreated these fields are null, but the fragment manager may
        // already hold restored fragments. Looking them up by tag reuses those instead of adding
        // duplicates on top.
        if (applyFragment == null) {
            applyFragment = (DistributionWithdrawApplyFragment) getFragmentManager().findFragmentByTag("apply");
        }
        if (recordFragment == null) {
            recordFragment = (DistributionWithdrawRecordFragment) getFragmentManager().findFragmentByTag("record");
        }
        if (index == 0) {
            if (applyFragment == null) {
                applyFragment = new DistributionWithdrawApplyFragment();
                applyFragment.setArguments(bundle);
                // The tag given here is what the lookup above finds on a later call or after
                // recreation.
                transaction.add(R.id.distribution_withdraw_content, applyFragment, "apply");
            } else {
                transaction.show(applyFragment);
            }
            if (recordFragment != null) transaction.hide(recordFragment);
        } else {
            if (recordFragment == null) {
                recordFragment = new DistributionWithdrawRecordFragment();
                recordFragment.setArguments(bundle);
                transaction.add(R.id.distribution_withdraw_content, recordFragment, "record");
            } else {
                transaction.show(recordFragment);
            }
            if (applyFragment != null) transaction.hide(applyFragment);
        }
        // Lets the switch go through even after state has been saved, at the cost that the change
        // may be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }
}
