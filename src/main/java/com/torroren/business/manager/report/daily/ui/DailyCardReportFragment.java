/*
 * Hosts two tabs, day and detail, each a child fragment placed in the same container and swapped
 * by hiding and showing rather than replacing. initViews shows the tab held in currentTab. Each
 * tab click collapses any open time picker in both children, updates currentTab and reruns the
 * same show routine, which also restyles the tab headers. Children are created on first show and
 * found again by tag, so a recreated fragment reuses the children its child manager restored
 * instead of adding new ones.
 */
package com.torroren.business.manager.report.daily.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleFragment;

import app.util.ResourceUtils;

public class DailyCardReportFragment extends SimpleFragment {

    @BindView(R.id.card_report_tv_day)
    public TextView tvDay;
    @BindView(R.id.card_report_line_day)
    public View lineDay;
    @BindView(R.id.card_report_tv_detail)
    public TextView tvDetail;
    @BindView(R.id.card_report_line_detail)
    public View lineDetail;

    /**
     * 0 selects the day tab and 1 the detail tab; any other value shows no child and highlights no
     * header.
     */
    public int currentTab = 0;
    public DailyCardDayReportFragment dayFragment;
    public DailyCardDetailReportFragment detailFragment;

    /**
     * Tags under which the children are added, used to find them again in the child fragment
     * manager.
     */
    private static final String TAG_DAY = "daily_card_report_day";
    private static final String TAG_DETAIL = "daily_card_report_detail";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_card_report;
    }

    @Override
    public void initViews() {
        showCurrentFragment();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (dayFragment != null) {
            transaction.hide(dayFragment);
        }
        if (detailFragment != null) {
            transaction.hide(detailFragment);
        }
    }

    private void updateTabStyles() {
        // The selected tab gets blue text and a visible underline; the other gets the three_level
        // color and a hidden line.
        tvDay.setTextColor(currentTab == 0? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineDay.setVisibility(currentTab == 0? View.VISIBLE : View.GONE);
        tvDetail.setTextColor(currentTab == 1? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineDetail.setVisibility(currentTab == 1? View.VISIBLE : View.GONE);
    }

    private void showCurrentFragment() {
        if (dayFragment == null) {
            dayFragment = (DailyCardDayReportFragment) getChildFragmentManager().findFragmentByTag(TAG_DAY);
        }
        if (detailFragment == null) {
            detailFragment = (DailyCardDetailReportFragment) getChildFragmentManager().findFragmentByTag(TAG_DETAIL);
        }
        // Every known child is hidden first, so only the one shown or added below stays visible.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (currentTab == 0) {
            if (dayFragment == null) {
                dayFragment = new DailyCardDayReportFragment();
                transaction.add(R.id.card_report_fl, dayFragment, TAG_DAY);
            } else {
                transaction.show(dayFragment);
            }
        } else if (currentTab == 1) {
            if (detailFragment == null) {
                // Created without arguments, so its beforeInflate falls back to the range from the
                // first of the current month up to today.
                detailFragment = new DailyCardDetailReportFragment();
                transaction.add(R.id.card_report_fl, detailFragment, TAG_DETAIL);
            } else {
                transaction.show(detailFragment);
            }
        }
        transaction.commit();
        updateTabStyles();
    }

    @OnClick({ R.id.card_report_tv_day, R.id.card_report_tv_detail })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_report_tv_day:
                // Clicking the active tab returns early, so no transaction is made.
                if (currentTab == 0) {
                    return;
                }
                currentTab = 0;
                break;
            case R.id.card_report_tv_detail:
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                break;
            default:
                break;
        }
        // Collapses both time pickers before the swap, so neither tab shows an open picker when it
        // is shown again.
        refreshFragments();
        showCurrentFragment();
    }

    public void refreshFragments() {
        if (dayFragment != null) {
            dayFragment.hideTimeView();
        }
        if (detailFragment != null) {
            detailFragment.hideTimeView();
        }
    }

}
