/*
 * Shows a bottom-anchored dialog with three wheels for picking a year, month and day, starting
 * from values passed in the arguments, and reports the pick to a listener on confirm. onCreateView
 * reads the arguments, builds the year list (this year and next) and the month and day lists, then
 * selects the preselected entries or falls back to the first. Scroll-finished listeners on the
 * year and month wheels rebuild the dependent lists and adapters so that dates before today are
 * not offered, and each wheel stores its final position in a shared index field. The confirm click
 * turns those indexes back into text through the current adapters.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import app.popup.WheelTextAdapter;
import app.util.FormatUtils;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class GroupEditDateDialog extends DialogFragment implements View.OnClickListener {

    public String title;
    /**
     * Filled from the arguments by readArguments; on confirm these three fields are overwritten
     * with the chosen texts.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;

    /**
     * Positions in the year, month and day adapters; since the month and day adapters are replaced
     * on scroll, an index only has meaning against the adapter in place at that moment.
     */
    public int yearIndex, monthIndex, dayIndex;        // 最终选择了的

    /**
     * Kept as fields, unlike the year wheel, because the year and month scroll listeners swap
     * their adapters.
     */
    public WheelView monthWheel, dayWheel;

    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter;
    /**
     * Backing lists for the month and day adapters; the scroll listeners clear and refill them in
     * place, then wrap them in new adapters.
     */
    public ArrayList<String> months, days;

    // 如果当前年份是今年，月份只能显示当前及以后的月份，日也必须是当前及以后
    // 如果当前选择了此年，日也一样，只能显示当前及以后日期


    public OnDateSelectListener listener;

    /**
     * Receives the chosen year, month and day as the texts shown on the wheels.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String year, String month, String day);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Reads each text at the stored index, so a wheel that was never scrolled reports its
            // initial selection.
            case R.id.pop_window_confirm:
                if (listener != null) {
                    selectedYear = (String) yearAdapter.getItemText(yearIndex);
                    selectedMonth = (String) monthAdapter.getItemText(monthIndex);
                    selectedDay = (String) dayAdapter.getItemText(dayIndex);
                    listener.onDateSelected(selectedYear, selectedMonth, selectedDay);
                }
                break;
        }
        // Runs for every click, so cancel and confirm both close the dialog, and confirm closes it
        // even when no listener is set.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the lists are built, because the month and day ranges depend on the
        // preselected year and month.
        readArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_date, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        final WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_date_year);
        monthWheel = (WheelView) view.findViewById(R.id.dialog_date_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_date_day);

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so currentMonth + 1 is the month number shown; in May
        // MONTH is 4 and the month list starts at 5.
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        ArrayList<String> years = new ArrayList<>();
        for (int i = currentYear; i <= currentYear + 1; i++) {        // 可显示两年
            years.add("" + i);
        }
        months = new ArrayList<>();
        // If the preselected year is this year, earlier or missing, only this month onward is listed.
        if (FormatUtils.parseIntOrZero(selectedYear) <= currentYear) {
            for (int i = currentMonth + 1; i < 13; i++) {
                months.add(FormatUtils.twoDigit(i));
            }
        } else {
            for (int i = 1; i < 13; i++) {
                months.add(FormatUtils.twoDigit(i));
            }
        }
        days = new ArrayList<>();
        // If the preselected month is this month or earlier, in this year or earlier, only today
        // onward is listed.
        // Otherwise the whole month is listed, using the preselected year and month.
        if (FormatUtils.parseIntOrZero(selectedMonth) <= currentMonth + 1
                && FormatUtils.parseIntOrZero(selectedYear) <= currentYear) {
            // Example: today the 25th of a 30-day month gives six entries, days 25 through 30,
            // each built through FormatUtils.twoDigit.
            for (int i = currentDay; i <= FormatUtils.daysInMonth(currentYear, currentMonth + 1); i++) {
                days.add(FormatUtils.twoDigit(i));
            }
        } else {
            // Reached when the preselected year is after this year or the month is after this
            // month; the length comes from FormatUtils.daysInMonth for that year and month.
            for (int i = 1; i <= FormatUtils.daysInMonth(FormatUtils.parseIntOrZero(selectedYear), FormatUtils.parseIntOrZero(selectedMonth)); i++) {
                days.add(FormatUtils.twoDigit(i));
            }
        }
        // A preselected value absent from its list, such as a past date or a missing argument,
        // yields -1 and falls back to the first entry below.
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
        yearAdapter = new WheelTextAdapter(getActivity(), years);
        monthAdapter = new WheelTextAdapter(getActivity(), months);
        dayAdapter = new WheelTextAdapter(getActivity(), days);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        yearWheel.setCurrentItem(yearIndex);                // 设置初始选中
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);


        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Stored first so the month listener and the confirm click read the new year.
                yearIndex = wheel.getCurrentItem();
                String selectItem = (String) yearAdapter.getItemText(yearIndex);
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                months.clear();
                days.clear();
                // A later year lists all twelve months and day entries 1 through 31 whatever month
                // is shown; the month listener replaces the days with a list sized by
                // FormatUtils.daysInMonth once the month wheel is scrolled.
                if (FormatUtils.parseIntOrZero(selectItem) > currentYear) {
                    for (int i = 1; i < 13; i++) {
                        months.add(FormatUtils.twoDigit(i));
                    }
                    for (int i = 1; i < 32; i++) {
                        days.add(FormatUtils.twoDigit(i));
                    }
                } else {
                    // The current year lists only this month onward and days from today to the end
                    // of this month, which matches the month wheel resetting to its first entry,
                    // this month.
                    for (int i = currentMonth + 1; i < 13; i++) {
                        months.add(FormatUtils.twoDigit(i));
                    }
                    for (int i = currentDay; i <= FormatUtils.daysInMonth(currentYear, currentMonth + 1); i++) {
                        days.add(FormatUtils.twoDigit(i));
                    }
                }
                // Any exception here is printed and swallowed, so the listener never throws back
                // into the wheel.
                try {
                    monthAdapter = new WheelTextAdapter(getActivity(), months);
                    dayAdapter = new WheelTextAdapter(getActivity(), days);
                    monthWheel.setViewAdapter(monthAdapter);
                    dayWheel.setViewAdapter(dayAdapter);
                    // Both indexes return to the first entry because the old positions may not
                    // exist in the rebuilt lists.
                    monthIndex = 0;
                    dayIndex = 0;
                    monthWheel.setCurrentItem(monthIndex);
                    dayWheel.setCurrentItem(dayIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                monthIndex = wheel.getCurrentItem();

                // The year comes from yearIndex, which the year listener keeps current.
                String selectYear = (String) yearAdapter.getItemText(yearIndex);
                String selectMonth = (String) monthAdapter.getItemText(monthIndex);
                int yearSelected = FormatUtils.parseIntOrZero(selectYear);         // 年-整数
                int monthSelected = FormatUtils.parseIntOrZero(selectMonth);       // 月-整数

                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH);
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                days.clear();
                // Only the current month of the current year starts at today; any other pair lists
                // every day of that month.
                if (yearSelected == currentYear && monthSelected == currentMonth + 1) {
                    int maxDays = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
                    for (int i = currentDay; i <= maxDays; i++) {
                        days.add(FormatUtils.twoDigit(i));
                    }
                    // The last valid index is maxDays - currentDay: with 30 days and today the
                    // 25th the list has six entries, indexes 0 to 5, so an index of 6 or more
                    // resets to 0.
                    if (dayIndex > maxDays - currentDay) {
                        dayIndex = 0;
                    }
                } else {
                    int maxDays = FormatUtils.daysInMonth(yearSelected, monthSelected);
                    for (int i = 1; i <= maxDays; i++) {
                        days.add(FormatUtils.twoDigit(i));
                    }
                    // Keeps the previous day position when it still fits; moving from index 30 in
                    // a 31-day month to a 30-day month resets it to 0.
                    if (dayIndex >= maxDays) {
                        dayIndex = 0;
                    }
                }
                try {
                    dayAdapter = new WheelTextAdapter(getActivity(), days);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(dayIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only records the position, because no other list depends on the day.
                dayIndex = wheel.getCurrentItem();
            }
        });
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);         //添加动画
        }
        return view;
    }

    //确保在对话框在Activity中完全显示
    @Override
    public void onStart() {
        // Sizing happens here, once the dialog window exists, making it span the full width at the
        // bottom with a white background.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * 外界使用设置监听
     */
    public void setOnDateSelectListener(OnDateSelectListener listener) {
        // Can be set before or after showing; onClick reads it only when confirm is pressed.
        this.listener = listener;
    }

    /**
     * 读取界面参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        // Without a bundle the fields keep whatever values they already hold, null for a fresh
        // instance.
        if (arguments != null) {
            title = arguments.getString("title");
            selectedYear = arguments.getString("year_select");
            selectedMonth = arguments.getString("month_select");
            selectedDay = arguments.getString("day_select");
        }
    }
}
