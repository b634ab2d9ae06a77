/*
 * Shows two report tabs in one container and switches between a technician report fragment and a
 * clock report fragment. initData sets the title from the stored technician label, selects tab 0
 * and shows it. Each tab click updates tabIndex and calls showSelectedFragment, which hides both
 * fragments, then adds the chosen one on first use or shows it afterwards, so each fragment keeps
 * its state across switches. The getCurrent* methods return the date range and period of whichever
 * tab is selected.
 */
package com.torroren.business.manager.report.tech.ui;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.frame.SimpleActivity;

import app.util.PrefsUtil;
import app.util.ResourceUtils;

public class TechReportActivity extends SimpleActivity {

	@BindView(R.id.tech_report_tv_tech)
	public TextView tvTech;
	@BindView(R.id.tech_report_tv_clock)
	public TextView tvClock;

	/**
	 * Only 0 and 1 are used; with any other value no fragment is shown and the getters return
	 * null.
	 */
	public int tabIndex; // 0 tvTech, 1 tvClock
	/**
	 * Created lazily the first time its tab is selected and kept afterwards; null until then.
	 */
	public TechReportFragment techFragment;
	public TechClockReportFragment clockFragment;

	@Override
	public int getLayoutId() {
		return R.layout.activity_tech_report;
	}

	@Override
	public void initData() {
		String title = PrefsUtil.getTechTitle() + "分析";
		setTitleText(title);
		tvTech.setText(title);
		tabIndex = 0;
		showSelectedFragment();
	}

	/**
	 * Colors follow tabIndex, so this must run after it changes: the selected tab gets blue text
	 * on white, the other gets the unselected colors.
	 */
	private void refreshTabColors() {
		tvTech.setTextColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
		tvTech.setBackgroundColor(tabIndex == 0 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
		tvClock.setTextColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.three_level));
		tvClock.setBackgroundColor(tabIndex == 1 ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.tab_unselected));
	}

	private void showSelectedFragment() {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// Hiding both first leaves only the selected fragment visible after commit, whichever one
		// was shown before.
		hideFragments(transaction);
		if (tabIndex == 0) {
			if (techFragment == null) {
				techFragment = new TechReportFragment();
				transaction.add(R.id.customer_report_fl, techFragment);
			} else {
				transaction.show(techFragment);
			}
		} else if (tabIndex == 1) {
			if (clockFragment == null) {
				clockFragment = new TechClockReportFragment();
				transaction.add(R.id.customer_report_fl, clockFragment);
			} else {
				transaction.show(clockFragment);
			}
		}
		transaction.commit();
		refreshTabColors();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (techFragment != null) {
			transaction.hide(techFragment);
		}
		if (clockFragment != null) {
			transaction.hide(clockFragment);
		}
	}

	@OnClick({R.id.tech_report_tv_tech, R.id.tech_report_tv_clock})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tech_report_tv_clock:
				// Clicking the tab that is already selected returns early, so no transaction runs
				// and the time pickers stay as they are.
				if (tabIndex == 1) {
					return;
				}
				tabIndex = 1;
				break;
			case R.id.tech_report_tv_tech:
				if (tabIndex == 0) {
					return;
				}
				tabIndex = 0;
				break;
		}
		// Both fragments' time pickers are closed before switching, so no open picker is left on
		// the tab that becomes hidden.
		if (techFragment != null) {
			techFragment.hideTimeFilter();
		}
		if (clockFragment != null) {
			clockFragment.hideTimeView();
		}
		showSelectedFragment();
	}

	/**
	 * Returns null when the selected tab's fragment has not been created yet.
	 */
	public DateTime getCurrentStartTime() {
		if (tabIndex == 0 && techFragment != null) {
			return techFragment.getStartDate();
		}
		if (tabIndex == 1 && clockFragment != null) {
			return clockFragment.getStartDate();
		}
		return null;
	}

	public DateTime getCurrentEndTime() {
		if (tabIndex == 0 && techFragment != null) {
			return techFragment.getEndDate();
		}
		if (tabIndex == 1 && clockFragment != null) {
			return clockFragment.getEndDate();
		}
		return null;
	}

	public String getCurrentPeriod() {
		if (tabIndex == 0 && techFragment != null) {
			return techFragment.getPeriod();
		}
		if (tabIndex == 1 && clockFragment != null) {
			// The clock tab reports its period through getSelectType rather than getPeriod.
			return clockFragment.getSelectType();
		}
		return null;
	}

}
