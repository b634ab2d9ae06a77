/*
 * A bottom-anchored date picker with three linked wheels for year, month and day that starts from
 * tomorrow. When no lists arrive in the arguments, onCreateView builds them from the current date.
 * Otherwise it reuses the passed lists and puts each wheel on the passed selection. Scroll
 * listeners on the year and month wheels refill the lists below them and reset those indices to 0,
 * and every change ends in updateDateLabel, which refreshes dateText and the weekday label. On
 * confirm the listener gets the texts at the stored indices plus the three lists, so a caller can
 * pass them back to reopen the dialog in the same state.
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
import android.view.WindowManager;
import android.widget.TextView;

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

import app.popup.WheelTextAdapter;

import app.util.BusinessLogger;
import app.util.FormatUtils;

public class ScheduleStartDialog extends DialogFragment implements View.OnClickListener {
	
	/**
	 * Argument keys for the initially selected year, month and day texts, which onCreateView looks
	 * up with indexOf in the passed lists.
	 */
	public static final String YEAR_KEY = "year";
	
	public static final String MONTH_KEY = "month";

	public static final String DAY_KEY = "day";
	
	/**
	 * Argument keys for the three lists; the reuse branch calls indexOf on months and days
	 * whenever years is non-null, so all three must be passed together.
	 */
	public static final String YEAR_DATA_KEY = "year_data";
	
	public static final String MONTH_DATA_KEY = "month_data";
	
	public static final String DAY_DATA_KEY = "day_data";
	
	
	public String title;
	
	/**
	 * Positions of the chosen item in each list; they change only when a scroll finishes or a list
	 * is rebuilt, and confirm reads the adapters at these positions.
	 */
	public int yearIndex;

	public int monthIndex;
	
	public int dayIndex;
	
	/**
	 * Wheel contents as numeric strings, months 1-based; the scroll listeners clear and refill
	 * these same list objects, and the confirm callback hands out these instances.
	 */
	public ArrayList<String> years;

	public ArrayList<String> months;
	
	public ArrayList<String> days;
	
	/**
	 * Selections read from the arguments, used only to find the starting indices.
	 */
	public String selectedYear;
	
	public String selectedMonth;
	
	public String selectedDay;
	
	
	/**
	 * Adapters are replaced rather than updated whenever a list is refilled, so confirm always
	 * reads through the current one.
	 */
	public WheelTextAdapter yearAdapter;
	
	public WheelTextAdapter monthAdapter;

	public WheelTextAdapter dayAdapter;

	
	/**
	 * Kept as fields because the year and month listeners re-adapt these wheels.
	 */
	public WheelView monthWheel;

	public WheelView dayWheel;
	
	public TextView weekText;
	
	
	/**
	 * Result of the last updateDateLabel call, passed to the listener as the week text.
	 */
	public String dateText;
	
	
	public OnScheduleSelectedListener listener;
	

	@Override
	public void onClick(View v) {
		// Only confirm reports a choice; any other click, cancel included, falls through to
		// dismiss.
		switch (v.getId()) {
		case R.id.pop_window_confirm:
			if (listener != null) {
				String yearText = (String) yearAdapter.getItemText(yearIndex);
				String monthText = (String) monthAdapter.getItemText(monthIndex);
				String dayText = (String) dayAdapter.getItemText(dayIndex);
				listener.onScheduleSelected(yearText, monthText, dayText, dateText, years, months, days);
			}
			break;
		}
		dismiss();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must be loaded first, since the branch below depends on whether years is null.
		loadArguments();
		// A window feature has to be requested before the dialog gets its content, so this comes
		// ahead of inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.dialog_schedule_start, null);
		view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
		view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
		
		((TextView) view.findViewById(R.id.pop_window_title)).setText(title);
		WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_schedule_start_wheel_year);
		this.monthWheel = (WheelView) view.findViewById(R.id.dialog_schedule_start_wheel_month);
		this.dayWheel = (WheelView) view.findViewById(R.id.dialog_schedule_start_wheel_day);
		this.weekText = (TextView) view.findViewById(R.id.dialog_schedule_start_week);
		
		if (years == null) {
			// calendar_old is tomorrow; comparing its month with today's tells whether today is
			// the last day of a month.
			Calendar calendar_new = Calendar.getInstance();
			Calendar calendar_old = Calendar.getInstance();
			calendar_old.add(Calendar.DAY_OF_YEAR, 1);
			int yearNow = calendar_new.get(Calendar.YEAR);
			int monthNow = calendar_new.get(Calendar.MONTH); // 0-11
			int year_old = calendar_old.get(Calendar.YEAR);
			int month_old = calendar_old.get(Calendar.MONTH); // 0-11

			years = new ArrayList<String>();// 为years集合初始化
			years.add(year_old + ""); // 集合添加年对象
			// On 15 December both calendars fall in the same year, so this year and next are
			// listed; on 31 December tomorrow is already next year and only that year is listed.
			if (monthNow == 11 && year_old == yearNow) // 如果当前等于11(12月) 并且相等说明是同年进入下一年，再添加一个年对象
			{
				int year_old_one = year_old + 1;
				years.add(year_old_one + "");
			}

			months = new ArrayList<String>();
			// On 15 March (monthNow 2) the months are 3 and 4; on 31 March tomorrow is in April
			// and the only month is 4; on 31 December it is 1; any day of December before the 31st
			// lists only 12.
			if (monthNow == month_old) // 如果等于说明同月没过，
			{
				int monthNow_one = monthNow + 1;
				months.add(monthNow_one + "");// 添加当前月份
				if (monthNow_one + 1 <= 12) // 如果当前月份加2小于等于12时
				{
					int monthNow_two = monthNow_one + 1;
					months.add(monthNow_two + "");// 获取当前月份加2
				}
			} else {
				int monthNow_one = monthNow + 1;
				if (monthNow_one + 1 <= 12) // 如果当前月份加2小于等于12时
				{
					int monthNow_two = monthNow_one + 1;
					months.add(monthNow_two + "");// 获取当前月份加2
				} else {
					months.add("1");
				}
			}

			days = new ArrayList<String>(); // 初始化字段集合
			// Days start tomorrow, so on 15 March they run 16 to 31; on a month's last day all
			// days of next month are listed, so the list is never empty.
			if (monthNow == month_old) // 是同一个月份 获取当前的 天数
			{
				int maxDay_old = calendar_new.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
				int day_olds = calendar_new.get(Calendar.DAY_OF_MONTH) + 1; // 获取当前日期的天数
				for (int i = day_olds; i < maxDay_old + 1; i++) {
					days.add(i + "");
				}
			}

			else// 是不同的月份 获取当前的 天数
			{
				int maxDay_old = calendar_old.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
				for (int i = 1; i < maxDay_old + 1; i++) {
					days.add(i + "");
				}
			}

			// Freshly built lists always start at their first item.
			yearIndex = 0;
			monthIndex = 0;
			dayIndex = 0;
		} else {
			// indexOf returns -1 for a selection not in its list, and each such index falls back
			// to the first item.
			yearIndex = years.indexOf(selectedYear);
			monthIndex = months.indexOf(selectedMonth);
			dayIndex = days.indexOf(selectedDay);
			if (yearIndex == -1) {
				yearIndex = 0;
			}
			if (monthIndex == -1) {
				monthIndex = 0;
			}
			if (dayIndex == -1) {
				dayIndex = 0;
			}
		}
		yearAdapter = new WheelTextAdapter(getActivity(), years);
		monthAdapter = new WheelTextAdapter(getActivity(), months);
		dayAdapter = new WheelTextAdapter(getActivity(), days);
		
		yearWheel.setViewAdapter(yearAdapter);
		monthWheel.setViewAdapter(monthAdapter);
		dayWheel.setViewAdapter(dayAdapter);
		
		yearWheel.setCurrentItem(yearIndex);
		monthWheel.setCurrentItem(monthIndex);
		dayWheel.setCurrentItem(dayIndex);
		
		// Reads all three lists at their indices, so it runs only after every index is set.
		updateDateLabel();

		yearWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				// With a single year there is no other year to switch to, so the lists below stay
				// unchanged.
				if (yearAdapter.getItemsCount() == 1) {
					return;
				}
				yearIndex = wheel.getCurrentItem();

				// Any year after the first is next year, shown as January only with days 1 to 31.
				if (yearIndex > 0) {
					months.clear();
					months.add("1");

					try {
						monthAdapter = new WheelTextAdapter(getActivity(), months);
						monthWheel.setViewAdapter(monthAdapter);
						monthIndex = 0;
						monthWheel.setCurrentItem(monthIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}

					days.clear();
					for (int i = 1; i < 32; i++) {
						days.add(i + "");
					}
					try {
						dayAdapter = new WheelTextAdapter(getActivity(), days);
						dayWheel.setViewAdapter(dayAdapter);
						dayIndex = 0;
						dayWheel.setCurrentItem(dayIndex);
						updateDateLabel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Back on the first year, the month list is rebuilt by the same rules as the
					// initial build.
					months.clear();
					Calendar calendar_new = Calendar.getInstance();
					Calendar calendar_old = Calendar.getInstance();
					calendar_old.add(Calendar.DAY_OF_YEAR, 1);
					int monthNow = calendar_new.get(Calendar.MONTH); // 0-11
					int month_old = calendar_old.get(Calendar.MONTH); // 0-11

					if (monthNow == month_old) // 如果等于说明同月没过，
					{
						int monthNow_one = monthNow + 1;
						months.add(monthNow_one + "");// 添加当前月份
						if (monthNow_one + 1 <= 12) // 如果当前月份加2小于等于12时
						{
							int monthNow_two = monthNow_one + 1;
							months.add(monthNow_two + "");// 获取当前月份加2
						}
					} else {
						int monthNow_one = monthNow + 1;
						if (monthNow_one + 1 <= 12) {
							int monthNow_two = monthNow_one + 1;
							months.add(monthNow_two + "");
						} else {
							months.add("1");
						}
					}

					try {
						monthAdapter = new WheelTextAdapter(getActivity(), months);
						monthWheel.setViewAdapter(monthAdapter);
						monthIndex = 0;
						monthWheel.setCurrentItem(monthIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}

					days.clear();

					// 根据当前月份改变天数
					Calendar calendar2 = Calendar.getInstance();
					// monthItem is 0-based to match Calendar.MONTH; setting day 1 keeps the
					// calendar from rolling into the following month when today's day is past the
					// target month's length.
					int yearItem = FormatUtils.parseIntOrZero(years.get(yearIndex));
					int monthItem = FormatUtils.parseIntOrZero(months.get(monthIndex)) - 1;
					calendar2.set(Calendar.YEAR, yearItem);
					calendar2.set(Calendar.MONTH, monthItem);
					calendar2.set(Calendar.DAY_OF_MONTH, 1);

					// If the first month is the current one, days again run from tomorrow to month
					// end; otherwise the full length of that month in the selected year is listed.
					if (monthItem == monthNow) {
						int maxDay_old = calendar_new.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
						int day_olds = calendar_new.get(Calendar.DAY_OF_MONTH) + 1; // 获取当前日期的天数
						for (int i = day_olds; i < maxDay_old + 1; i++) {
							days.add(i + "");
						}
					} else {
						int maxDays = calendar2.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
						for (int i = 1; i < maxDays + 1; i++) {
							days.add(i + "");
						}
					}
					try {
						dayAdapter = new WheelTextAdapter(getActivity(), days);
						dayWheel.setViewAdapter(dayAdapter);
						dayIndex = 0;
						dayWheel.setCurrentItem(dayIndex);
						updateDateLabel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		monthWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				int monthWeel = wheel.getCurrentItem();
				// A single-month list has nothing to switch to, and an unchanged index skips the
				// rebuild.
				if (months.size() > 1) {
					if (monthWeel != monthIndex) {
						monthIndex = wheel.getCurrentItem();
						// 根据当前月份改变天数
						days.clear();

						Calendar calendar_new = Calendar.getInstance();
						Calendar calendar_old = Calendar.getInstance();
						// Here calendar_old is one month ahead, so index 1 gets the length of the
						// calendar month after the current one.
						calendar_old.add(Calendar.MONTH, 1);// 获取下一个月
						// Index 0 is the current month, listed from tomorrow to its last day.
						if (monthIndex == 0) // 0为当月
						{
							int maxDay_old = calendar_new
									.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
							int day_olds = calendar_new.get(Calendar.DAY_OF_MONTH) + 1; // 获取当前日期的天数
							for (int i = day_olds; i < maxDay_old + 1; i++) {
								days.add(i + "");
							}
						} else {
							int maxDay_old = calendar_old.getActualMaximum(Calendar.DAY_OF_MONTH); // 获取当前日期的最大天数
							BusinessLogger.logDebug("   d  "+ maxDay_old);
							for (int i = 1; i < maxDay_old + 1; i++) {
								days.add(i + "");
							}
						}
						// The new adapter and index 0 must be in place before updateDateLabel
						// reads days.get(dayIndex).
						try {
							dayAdapter = new WheelTextAdapter(getActivity(), days);
							dayWheel.setViewAdapter(dayAdapter);
							dayIndex = 0;
							dayWheel.setCurrentItem(dayIndex);
							updateDateLabel();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		
		dayWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// A day change refills nothing; it only moves the index and refreshes the weekday.
				dayIndex = wheel.getCurrentItem();
				updateDateLabel();
			}
		});

		final Window window = getDialog().getWindow();
		if (window != null) {
			// Makes the dialog slide in and out from the bottom.
			window.setWindowAnimations(R.style.dialog_bottom_anim);
		}
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs after super.onStart has shown the dialog, so the window spans the full width, wraps
		// its height and sits at the bottom.
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawableResource(R.color.white);
		}
	}
	
	private void loadArguments() {
		Bundle data = getArguments();
		// With no arguments every field stays null, so onCreateView builds the lists from today
		// and the title is set to null.
		if (data != null) {
			title = data.getString("title");
			years = data.getStringArrayList(YEAR_DATA_KEY);
			months = data.getStringArrayList(MONTH_DATA_KEY);
			days = data.getStringArrayList(DAY_DATA_KEY);
			selectedYear = data.getString(YEAR_KEY);
			selectedMonth = data.getString(MONTH_KEY);
			selectedDay = data.getString(DAY_KEY);
		}
	}
	
	private void updateDateLabel() {
		Calendar calendar = Calendar.getInstance();
		// Month text is 1-based, so "4" becomes Calendar month 3; the three set calls give the
		// chosen date, whose weekday name becomes dateText and the label text.
		int yearNow = FormatUtils.parseIntOrZero(years.get(yearIndex));
		int monthNow = FormatUtils.parseIntOrZero(months.get(monthIndex)) - 1;
		int dayNow = FormatUtils.parseIntOrZero(days.get(dayIndex));
		
		calendar.set(Calendar.YEAR, yearNow);
		calendar.set(Calendar.MONTH, monthNow);
		calendar.set(Calendar.DAY_OF_MONTH, dayNow);
		
		dateText = FormatUtils.weekdayName(calendar);
		weekText.setText(dateText);
	}
	
	/**
	 * Without a listener, confirm only dismisses.
	 */
	public void setOnScheduleSelectedListener(OnScheduleSelectedListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Receives the chosen texts, the weekday text and the live lists, which can be passed back
	 * under the data keys.
	 */
	public interface OnScheduleSelectedListener {
		void onScheduleSelected(String selectedYear, String selectedMonth, String selectedDay,
				String selectedWeek, ArrayList<String> years, ArrayList<String> months, ArrayList<String> days);
	}
}
