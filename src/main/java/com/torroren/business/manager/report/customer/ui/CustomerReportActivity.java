/*
 * Shows a two-tab report screen in which a member tab and a customer tab each own a fragment
 * placed in the same container. tabIndex holds the selected tab. switchFragment hides both
 * fragments, creates the selected one or shows it again, commits, and then restyles the two tab
 * labels. initData selects the member tab first. A tap on the other label closes both fragments'
 * time views and then switches.
 */
package com.torroren.business.manager.report.customer.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.ResourceUtils;

public class CustomerReportActivity extends SimpleActivity {

    @BindView(R.id.customer_report_tv_customer)
    public TextView tvCustomer;
    @BindView(R.id.customer_report_tv_member)
    public TextView tvMember;

    public CustomerReportFragment customerFragment;
    public MemberReportFragment memberFragment;
    // 0 = member tab, 1 = customer tab
    public int tabIndex;

    /**
     * The null checks let this run before either fragment has been created, so only the fragment
     * shown afterwards in the same transaction stays visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (customerFragment != null)
            transaction.hide(customerFragment);
        if (memberFragment != null)
            transaction.hide(memberFragment);
    }

    /**
     * The selected label gets blue text on white and the other gets three_level text on
     * tab_unselected; for example, with tabIndex 1 the customer label is blue on white.
     */
    private void updateTabStyle() {
        tvMember.setTextColor(tabIndex == 0
                ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvMember.setBackgroundColor(tabIndex == 0
                ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
        tvCustomer.setTextColor(tabIndex == 1
                ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvCustomer.setBackgroundColor(tabIndex == 1
                ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
    }

    /**
     * Each fragment is created and added only the first time its tab is chosen; later choices show
     * the same instance, so its state carries over between switches. A tabIndex other than 0 or 1
     * hides both fragments.
     */
    private void switchFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (tabIndex == 0) {
            if (memberFragment == null) {
                memberFragment = new MemberReportFragment();
                transaction.add(R.id.customer_report_fl, memberFragment);
            } else
                transaction.show(memberFragment);
        } else if (tabIndex == 1) {
            if (customerFragment == null) {
                customerFragment = new CustomerReportFragment();
                transaction.add(R.id.customer_report_fl, customerFragment);
            } else
                transaction.show(customerFragment);
        }
        transaction.commit();
        updateTabStyle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_report;
    }

    @Override
    public void initData() {

        showToast(getString(R.string.customer_report_member));

        // Starting at 0 means MemberReportFragment is the first fragment created.
        tabIndex = 0;
        switchFragment();
    }

    @OnClick({R.id.customer_report_tv_member, R.id.customer_report_tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_report_tv_member:
                // A tap on the already selected tab returns here, so nothing is hidden or
                // switched.
                if (tabIndex == 0)
                    return;
                tabIndex = 0;
                break;
            case R.id.customer_report_tv_customer:
                if (tabIndex == 1)
                    return;
                tabIndex = 1;
                break;
        }
        // Every existing fragment closes its time view before the switch, so a hidden fragment
        // does not keep one open.
        if (memberFragment != null)
            memberFragment.hideTimeView();
        if (customerFragment != null)
            customerFragment.hideTimeView();
        switchFragment();
    }

}
