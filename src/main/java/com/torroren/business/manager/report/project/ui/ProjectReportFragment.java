/*
 * Second-level tabs inside the project tab: a summary fragment and a detail fragment share one
 * container in the child fragment manager and are switched by hiding and showing. initViews shows
 * tab 0. A tab click updates tabIndex, calls refreshFragments and then showFragment, which also
 * updates the tab text colors and underlines. The hosting activity also calls refreshFragments on
 * every top-level tab switch.
 */
package com.torroren.business.manager.report.project.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleFragment;

import app.util.ResourceUtils;

/**
 * 项目分析 - 项目分析
 */
public class ProjectReportFragment extends SimpleFragment {

    @BindView(R.id.card_report_tv_day)
    public TextView tvDay;

    @BindView(R.id.card_report_line_day)
    public View lineDay;

    @BindView(R.id.card_report_tv_detail)
    public TextView tvDetail;

    @BindView(R.id.card_report_line_detail)
    public View lineDetail;

    public ProjectSummaryReportFragment summaryFragment;
    public ProjectDetailReportFragment detailFragment;

    /**
     * Starts at 0, so the first showFragment from initViews shows the summary fragment.
     */
    public int tabIndex = 0;

    /**
     * Fixed tags, used both to add the child fragments and to find them again after this fragment
     * is recreated.
     */
    private static final String TAG_SUMMARY = "project_report_summary";
    private static final String TAG_DETAIL = "project_report_detail";

    @Override
    public void initViews() {
        showFragment();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (summaryFragment != null) {
            ft.hide(summaryFragment);
        }
        if (detailFragment != null) {
            ft.hide(detailFragment);
        }
    }

    private void updateTabs() {
        tvDay.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        // The selected tab's underline is VISIBLE and the other is GONE, so only one underline
        // takes layout space.
        lineDay.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
        tvDetail.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
        lineDetail.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    private void showFragment() {
        if (summaryFragment == null) {
            // Children are looked up by tag first because these fields start null while the child
            // manager may already hold them after recreation.
            summaryFragment = (ProjectSummaryReportFragment) getChildFragmentManager().findFragmentByTag(TAG_SUMMARY);
        }
        if (detailFragment == null) {
            detailFragment = (ProjectDetailReportFragment) getChildFragmentManager().findFragmentByTag(TAG_DETAIL);
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Hide comes before add, so a newly created child appears visible and the other stays
        // hidden.
        hideFragments(ft);
        if (tabIndex == 0) {
            if (summaryFragment == null) {
                summaryFragment = new ProjectSummaryReportFragment();
                ft.add(R.id.project_report_fl, summaryFragment, TAG_SUMMARY);
            } else {
                ft.show(summaryFragment);
            }
        } else if (tabIndex == 1) {
            if (detailFragment == null) {
                detailFragment = new ProjectDetailReportFragment();
                ft.add(R.id.project_report_fl, detailFragment, TAG_DETAIL);
            } else {
                ft.show(detailFragment);
            }
        }
        ft.commit();
        updateTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_report;
    }

    @OnClick({R.id.card_report_tv_day, R.id.card_report_tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_report_tv_day:
                if (tabIndex == 0) return;
                tabIndex = 0;
                break;
            case R.id.card_report_tv_detail:
                if (tabIndex == 1) return;
                tabIndex = 1;
                break;
        }
        // Both children are reset on a switch, not only the one being left.
        refreshFragments();
        showFragment();
    }

    public void refreshFragments() {
        if (summaryFragment != null) {
            // The summary and detail children get different reset calls; a child that does not
            // exist yet is skipped.
            summaryFragment.collapseTimeView();
        }
        if (detailFragment != null) {
            detailFragment.hideTimeView();
        }
    }
}
