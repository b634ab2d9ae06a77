/*
 * Bottom-docked dialog with three wheels for picking a year, month and day and returning their
 * labels to an OnDateSelectedListener. onCreateView takes the title and preselected labels from
 * the arguments and builds the year, month and day lists. It then places each wheel on the
 * matching entry, or on the first entry when there is no match. Scroll-finished callbacks store
 * the chosen indices, and year or month changes call rebuildDays so the day list fits that month.
 * The confirm button reads the labels back through the adapters at those indices.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import app.popup.WheelTextAdapter;

import app.util.FormatUtils;

public class PeriodDateDialog extends DialogFragment implements View.OnClickListener {

	// 点击确认的监听
	public OnDateSelectedListener listener;

	// 变量
	public int selectedYearIndex;
	/**
	 * Indices into the month and day adapters; the year index above works the same way. Each
	 * changes only when its wheel finishes scrolling, so confirm uses the last settled positions.
	 */
	public int selectedMonthIndex;
	public int selectedDayIndex;

	// UI
	public WheelView dayWheel;
	public WheelTextAdapter dayAdapter;

	public WheelTextAdapter yearAdapter;
	public WheelTextAdapter monthAdapter;

	/**
	 * Backing list of day labels, cleared and refilled in place by rebuildDays.
	 */
	public ArrayList<String> days;

	@Override
	public void onClick(View v) {

		// Both buttons end in dismiss below; only confirm reports a date, and only when a listener
		// is set.
		switch (v.getId()) {

			case R.id.pop_window_confirm:

				if (listener != null) {
					String year = (String) yearAdapter.getItemText(selectedYearIndex);
					String month = (String) monthAdapter.getItemText(selectedMonthIndex);
					String day = (String) dayAdapter.getItemText(selectedDayIndex);

					listener.onDateSelected(year, month, day);
				}

				break;

		}

		dismiss();

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

		String title = "";
		String yearSelect = "";
		String monthSelect = "";
		String daySelect = "";

		Bundle bundle = getArguments();
		if (bundle != null) {

			title = FormatUtils.nullToEmpty(bundle.getString("title"));
			yearSelect = FormatUtils.nullToEmpty(bundle.getString("year_select"));
			monthSelect = FormatUtils.nullToEmpty(bundle.getString("month_select"));
			daySelect = FormatUtils.nullToEmpty(bundle.getString("day_select"));

		}

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 加载当前的view布局
		View view = View.inflate(getActivity(), R.layout.dialog_date, null);
		view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
		view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

		((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

		WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_date_year);
		WheelView monthWheel = (WheelView) view.findViewById(R.id.dialog_date_month);
		dayWheel = (WheelView) view.findViewById(R.id.dialog_date_day);

		ArrayList<String> years = new ArrayList<>();
		int nowYear = Calendar.getInstance().get(Calendar.YEAR);
		// Years run from the loop's first year to the year after the current one.
		for (int i = 2015; i <= nowYear + 1; i++) {
			years.add(i + "");
		}

		ArrayList<String> months = new ArrayList<>();
		for (int i = 1; i < 13; i++) {
			months.add(FormatUtils.twoDigit(i));
		}

		days = new ArrayList<>();
		int dayInMonth = FormatUtils.daysInMonthStr(yearSelect, monthSelect);
		for (int i = 1; i <= dayInMonth; i++) {
			days.add(FormatUtils.twoDigit(i));
		}

		// Preselections are matched by exact label, so they must use the same text the lists hold,
		// such as the twoDigit form for months and days. An empty or unmatched value falls back to
		// index 0.
		selectedYearIndex = years.indexOf(yearSelect);
		selectedMonthIndex = months.indexOf(monthSelect);
		selectedDayIndex = days.indexOf(daySelect);

		if (selectedYearIndex == -1) {
			selectedYearIndex = 0;
		}
		if (selectedMonthIndex == -1) {
			selectedMonthIndex = 0;
		}
		if (selectedDayIndex == -1) {
			selectedDayIndex = 0;
		}

		yearAdapter = new WheelTextAdapter(getActivity(), years);
		monthAdapter = new WheelTextAdapter(getActivity(), months);
		dayAdapter = new WheelTextAdapter(getActivity(), days);

		yearWheel.setViewAdapter(yearAdapter);
		monthWheel.setViewAdapter(monthAdapter);
		dayWheel.setViewAdapter(dayAdapter);

		yearWheel.setCurrentItem(selectedYearIndex);
		monthWheel.setCurrentItem(selectedMonthIndex);
		dayWheel.setCurrentItem(selectedDayIndex);

		// The year and month listeners both rebuild the days, because either can change the
		// month's length; the day listener only records its index.
		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedYearIndex = wheel.getCurrentItem();
				rebuildDays();
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		monthWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedMonthIndex = wheel.getCurrentItem();
				rebuildDays();
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		dayWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				selectedDayIndex = wheel.getCurrentItem();
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		// The animation is set here, while onStart sets full width, bottom gravity and a white
		// background.
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.dialog_bottom_anim);
		}

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		Window window = getDialog().getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawableResource(R.color.white);
		}

	}

	// 年或月变化后重新生成日列表
	private void rebuildDays() {
		String year = (String) yearAdapter.getItemText(selectedYearIndex);
		String month = (String) monthAdapter.getItemText(selectedMonthIndex);
		days.clear();
		int dayInMonth = FormatUtils.daysInMonthStr(year, month);
		for (int i = 1; i <= dayInMonth; i++) {
			days.add(FormatUtils.twoDigit(i));
		}
		// Keeps the day index in range. For example, index 30 picked in a 31-day month, then moved
		// to a month whose count is 30, fails the check 30 < 30 and resets to the first day rather
		// than the last.
		if (selectedDayIndex >= dayInMonth) {
			selectedDayIndex = 0;
		}
		// Exceptions here are printed and not rethrown, so the scroll callback still returns
		// normally.
		try {
			dayAdapter = new WheelTextAdapter(getActivity(), days);
			dayWheel.setViewAdapter(dayAdapter);
			dayWheel.setCurrentItem(selectedDayIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 外部接口
	 */

	public void setListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnDateSelectedListener {
		void onDateSelected(String year, String month, String day);
	}

}
