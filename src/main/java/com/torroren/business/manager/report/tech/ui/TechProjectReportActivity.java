/*
 * Shows one technician's report as five tabs, each backed by its own fragment placed in the shared
 * container `tech_project_report_fl`. `initOrientation` reads the technician, the date range, the
 * select type and the starting tab from the extras written by `newIntent`. `initData` then uses
 * `tech` and `tabIndex` to set the title, show the first fragment and build a horizontal tab
 * strip. A tab click updates `tabIndex`, closes any open date filter and calls `showFragment`.
 * Each fragment is created on first use with the same arguments, then only hidden and shown again,
 * so each keeps its own loaded data and date filter.
 */
package com.torroren.business.manager.report.tech.ui;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.TechManager;
import com.torroren.business.bean.TechReportSection;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.report.daily.ui.DailyCardDetailReportFragment;

import app.report.table.TechReportSectionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.FormatUtils;

public class TechProjectReportActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tech_project_report;
    }

    @BindView(R.id.tech_project_report_section)
    public RecyclerView rvSection;

    /**
     * Each tab fragment stays null until its tab is first shown; after that the same instance is
     * reused, so the null checks elsewhere mean "not created yet".
     */
    public TechProjectReportFragment projectFragment;

    public TechCardReportFragment cardFragment;

    public TechClockReportFragment clockFragment;

    public DailyCardDetailReportFragment dailyCardFragment;

    public TechRewardReportFragment rewardFragment;

    /**
     * Index 0–4 of the selected tab; it picks both the highlighted strip item and the fragment
     * `showFragment` displays.
     */
    public int tabIndex;

    public TechManager tech;

    public DateTime startDate;

    public DateTime endTime;

    /**
     * Passed through unchanged to every fragment's arguments.
     */
    public String selectType;

    public static final String KEY_TECH = "tech";

    public static final String KEY_START_DATE = "startDate";

    public static final String KEY_END_TIME = "endTime";

    public static final String KEY_SELECT_TYPE = "selectType";


    @Override
    public void initData() {
        // Title is the tech number, with the name added in parentheses when it isn't blank, e.g.
        // number "12" and name "X" give "12(X)".
        String title = tech.techNo;
        if (!FormatUtils.isBlank(tech.techName)) {
            title += "(" + tech.techName + ")";
        }
        setTitleText(title);

        // Shows the fragment for the tab taken from the intent before the strip exists, since
        // `showFragment` depends only on `tabIndex`.
        showFragment();

        final String[] tabs = new String[]{"服务业绩", "售卡业绩", "上钟明细", "售卡明细", "打赏明细"};
        List<TechReportSection> sectionList = new ArrayList<>();
        for (String tab : tabs) {
            sectionList.add(new TechReportSection(tab));
        }
        // Highlights the starting tab; a `tabIndex` outside 0–4 throws `IndexOutOfBoundsException`
        // here.
        sectionList.get(tabIndex).selected = true;

        final TechReportSectionAdapter adapter = new TechReportSectionAdapter(sectionList);
        rvSection.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSection.setLayoutManager(manager);

        // The highlight is redrawn on every click, but the fragment swap below happens only when
        // the tab actually changes.
        adapter.setItemClickListener((parent, view, position) -> {
            for (TechReportSection reportSection : sectionList) {
                reportSection.selected = false;
            }
            adapter.getItem(position).selected = true;
            adapter.notifyDataSetChanged();

            // Reselecting the current tab stops here, so no fragment transaction is made.
            if (tabIndex == position) return;
            tabIndex = position;

            // Closes the date filter on every fragment created so far, so a filter left open is
            // not still showing when its tab is revisited.
            if (projectFragment != null) projectFragment.hideTimeView();
            if (cardFragment != null) cardFragment.hideTimeView();
            if (clockFragment != null) clockFragment.hideTimeView();
            if (dailyCardFragment != null) dailyCardFragment.hideTimeView();
            if (rewardFragment != null) rewardFragment.hideTimeView();
            showFragment();

            // Tabs 0–1 scroll the strip to its start and tabs 3–4 to its last item; tab 2 leaves
            // the scroll position as it is.
            if (position <= 1) {
                rvSection.scrollToPosition(0);
            }
            if (position >= 3) {
                rvSection.scrollToPosition(4);
            }
        });

    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Missing extras leave the fields null and `tabIndex` at 0; the "index" key is a literal
        // and must match the one used in `newIntent`.
        if (getIntent() != null) {
            tech = (TechManager) getIntent().getSerializableExtra(KEY_TECH);
            startDate = (DateTime) getIntent().getSerializableExtra(KEY_START_DATE);
            endTime = (DateTime) getIntent().getSerializableExtra(KEY_END_TIME);
            selectType = getIntent().getStringExtra(KEY_SELECT_TYPE);
            tabIndex = getIntent().getIntExtra("index", 0);
        }
    }

    /**
     * Builds the intent read back by `initOrientation`; `index` should be 0–4, and `tech` and the
     * dates travel as `Serializable` extras.
     */
    public static Intent newIntent(Context context, TechManager tech, DateTime startDate, DateTime endTime, int index, String selectType) {
        Intent intent = new Intent(context, TechProjectReportActivity.class);
        intent.putExtra(KEY_TECH, tech);
        intent.putExtra(KEY_START_DATE, startDate);
        intent.putExtra(KEY_END_TIME, endTime);
        intent.putExtra("index", index);
        intent.putExtra(KEY_SELECT_TYPE, selectType);
        return intent;
    }

    /**
     * The `Bundle` is built on every call but only reaches a fragment when that fragment is first
     * created. Later calls never pass new arguments to existing fragments.
     * `commitAllowingStateLoss` commits even after the activity's state is saved, so a switch made
     * then may not survive a state restore.
     */
    private void showFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        Bundle bundle = new Bundle();
        bundle.putString("tech_id", tech.techId);
        bundle.putSerializable(KEY_START_DATE, startDate);
        bundle.putSerializable(KEY_END_TIME, endTime);
        bundle.putSerializable(KEY_SELECT_TYPE, selectType);
        if (tabIndex == 0) {
            if (projectFragment == null) {
                projectFragment = new TechProjectReportFragment();
                projectFragment.setArguments(bundle);
                transaction.add(R.id.tech_project_report_fl, projectFragment);
            } else {
                transaction.show(projectFragment);
            }

        } else if (tabIndex == 1) {
            if (cardFragment == null) {
                cardFragment = new TechCardReportFragment();
                cardFragment.setArguments(bundle);
                transaction.add(R.id.tech_project_report_fl, cardFragment);
            } else {
                transaction.show(cardFragment);
            }

        } else if (tabIndex == 2) {
            if (clockFragment == null) {
                clockFragment = new TechClockReportFragment();
                clockFragment.setArguments(bundle);
                transaction.add(R.id.tech_project_report_fl, clockFragment);
            } else {
                transaction.show(clockFragment);
            }

        } else if (tabIndex == 3) {
            if (dailyCardFragment == null) {
                dailyCardFragment = new DailyCardDetailReportFragment();
                dailyCardFragment.setArguments(bundle);
                transaction.add(R.id.tech_project_report_fl, dailyCardFragment);
            } else {
                transaction.show(dailyCardFragment);
            }

        } else if (tabIndex == 4) {
            if (rewardFragment == null) {
                rewardFragment = new TechRewardReportFragment();
                rewardFragment.setArguments(bundle);
                transaction.add(R.id.tech_project_report_fl, rewardFragment);
            } else {
                transaction.show(rewardFragment);
            }
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every created fragment, including the one about to be shown. The `show` in the same
     * transaction makes that one visible again.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (projectFragment != null) transaction.hide(projectFragment);
        if (cardFragment != null) transaction.hide(cardFragment);
        if (clockFragment != null) transaction.hide(clockFragment);
        if (dailyCardFragment != null) transaction.hide(dailyCardFragment);
        if (rewardFragment != null) transaction.hide(rewardFragment);
    }

}
