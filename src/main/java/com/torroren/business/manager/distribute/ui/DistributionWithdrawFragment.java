/*
 * Builds a child-fragment version of the two-tab withdrawal screen, passing the "id" from its own
 * arguments to both list fragments. initViews connects the section control to showTab and shows
 * the application list first. showTab keeps track of the two children only through its own fields
 * and adds them without tags. Each child is created on first selection and is only shown or hidden
 * afterwards.
 */
package com.torroren.business.manager.distribute.ui;

import android.app.FragmentTransaction;
import android.os.Bundle;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleFragment;
import com.torroren.business.view.CustomTwoSectionLayout;

public class DistributionWithdrawFragment extends SimpleFragment {

    @BindView(R.id.distribute_withdraw_section)
    public CustomTwoSectionLayout tsSection;

    public DistributionWithdrawApplyFragment applyFragment;
    public DistributionWithdrawRecordFragment recordFragment;
    public String withdrawId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_withdraw;
    }

    @Override
    public void initViews() {
        // A missing id becomes "", and that value is what both children later receive.
        withdrawId = getArguments().getString("id", "");
        tsSection.setOnSelectListener(this::showTab);
        showTab(0);
    }

    private void showTab(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("id", withdrawId);
        // The child fragment manager ties both lists to this fragment's lifecycle rather than to
        // the activity's.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Index 0 is the application list; any other index shows the record list.
        if (index == 0) {
            if (applyFragment == null) {
                applyFragment = new DistributionWithdrawApplyFragment();
                applyFragment.setArguments(bundle);
                transaction.add(R.id.distribute_withdraw_host, applyFragment);
            } else {
                transaction.show(applyFragment);
            }
            if (recordFragment != null) transaction.hide(recordFragment);
        } else {
            if (recordFragment == null) {
                recordFragment = new DistributionWithdrawRecordFragment();
                recordFragment.setArguments(bundle);
                transaction.add(R.id.distribute_withdraw_host, recordFragment);
            } else {
                transaction.show(recordFragment);
            }
            if (applyFragment != null) transaction.hide(applyFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
