/*
 * Runs a three-tab daily report screen. A click on one of three header labels sets tabIndex to 0,
 * 1 or 2. showSelectedFragment then hides every fragment already created and either adds the
 * chosen one on first use or shows it again, all in one transaction, and finally restyles the
 * labels. The three fragment fields serve both as a cache and as the record of what has been added
 * to the container, so each fragment is created at most once per activity instance. Before
 * switching, the click handler asks each existing fragment to collapse its filter or refresh.
 */
package com.torroren.business.manager.report.daily.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.util.ResourceUtils;

public class DailyReportActivity extends SimpleActivity {

    @BindView(R.id.daily_report_tv_total)
    public TextView tvTotal;
    @BindView(R.id.daily_report_tv_order)
    public TextView tvOrder;
    @BindView(R.id.daily_report_tv_card)
    public TextView tvCard;

    /**
     * Selected tab: 0 for the totals fragment, 1 for the order fragment, 2 for the card fragment.
     * It drives both which fragment is visible and the label colors.
     */
    public int tabIndex;

    public DailyReportFragment totalFragment;
    public DailyOrderReportFragment orderFragment;
    public DailyCardReportFragment cardFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_report;
    }

    @Override
    public void initData() {
        setTitleText("营业日报");
        // On the first call all fragment fields are still null, so showSelectedFragment adds the
        // totals fragment to the container.
        tabIndex = 0;
        showSelectedFragment();
    }

    @OnClick({R.id.daily_report_tv_total, R.id.daily_report_tv_order, R.id.daily_report_tv_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_report_tv_total:
                // Clicking the tab that is already active returns early, which skips both the
                // filter cleanup and the fragment transaction.
                if (tabIndex == 0) {
                    return;
                }
                tabIndex = 0;
                break;
            case R.id.daily_report_tv_order:
                if (tabIndex == 1) {
                    return;
                }
                tabIndex = 1;
                break;

            case R.id.daily_report_tv_card:
                if (tabIndex == 2) {
                    return;
                }
                tabIndex = 2;
                break;
        }
        // Reached only after the index has changed. Each fragment is touched only if it was
        // created earlier.
        if (null != totalFragment) {
            totalFragment.hideTimePicker();
        }
        if (null != orderFragment) {
            orderFragment.hideTimeFilter();
        }
        if (null != cardFragment) {
            cardFragment.refreshFragments();
        }
        showSelectedFragment();
    }


    private void showSelectedFragment() {
        // 更改fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Hiding everything first leaves at most one fragment visible after the commit. For
        // example, going from tab 0 to tab 2 hides the totals fragment and adds the card fragment
        // in the same transaction.
        hideAllFragments(transaction);
        if (tabIndex == 0) { // 日营业统计
            if (totalFragment == null) {
                totalFragment = new DailyReportFragment();
                transaction.add(R.id.daily_report_fl, totalFragment);
            } else {
                transaction.show(totalFragment);
            }
        } else if (tabIndex == 1) { // 流水
            if (orderFragment == null) {
                orderFragment = new DailyOrderReportFragment();
                transaction.add(R.id.daily_report_fl, orderFragment);
            } else {
                transaction.show(orderFragment);
            }
        } else if (tabIndex == 2) { // 售卡日报
            if (cardFragment == null) {
                cardFragment = new DailyCardReportFragment();
                transaction.add(R.id.daily_report_fl, cardFragment);
            } else {
                transaction.show(cardFragment);
            }
        }
        // commit only schedules the transaction, but updateTabStyles touches only the activity's
        // own labels, so it does not depend on the fragment being attached yet.
        transaction.commit();
        updateTabStyles();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (totalFragment != null) {
            transaction.hide(totalFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (cardFragment != null) {
            transaction.hide(cardFragment);
        }
    }

    /**
     * The selected label gets blue text on white, and the others get three_level text on
     * tab_unselected. It reads only tabIndex, so it must run after the index is set.
     */
    private void updateTabStyles() {
        tvTotal.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvTotal.setBackgroundColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
        tvOrder.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvOrder.setBackgroundColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
        tvCard.setTextColor(tabIndex == 2 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        tvCard.setBackgroundColor(tabIndex == 2 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
    }

}
