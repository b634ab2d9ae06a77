/*
 * Shows a bottom-anchored dialog for picking a future send time on five wheels: year, month, day,
 * hour and minute. The range covers the current month and the five after it, with hours 9 to 23
 * only. initCurrentTime fixes the earliest allowed moment and the range end, then initLists builds
 * the five string lists unless the caller passed them in as arguments. Each wheel's
 * scroll-finished listener rebuilds the lists of the wheels to its right and resets those wheels
 * to their first item, so a first item means "earliest" only while every wheel to its left is also
 * at index 0. The index fields are the state shared between the listeners and onClick, which reads
 * the chosen texts through the adapters and passes them, with the lists, to the listener before
 * dismissing.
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

import app.util.BusinessLogger;
import app.util.FormatUtils;

public class SmsSendTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The *_DATA_KEY keys carry prebuilt lists and the *_SELECT_KEY keys carry preselected values;
     * readArguments reads the year, month and day selections under literal keys instead.
     */
    public static final String YEAR_DATA_KEY = "year_data";
    public static final String MONTH_DATA_KEY = "month_data";
    public static final String DAY_DATA_KEY = "day_data";
    public static final String HOUR_DATA_KEY = "hour_data";
    public static final String MINUTE_DATA_KEY = "minute_data";
    public static final String MINUTE_SELECT_KEY = "minute_select";
    public static final String HOUR_SELECT_KEY = "hour_select";

    /**
     * When null, confirm only closes the dialog and reports nothing.
     */
    public OnTimeSelectedListener listener;
    public WheelView monthWheel, dayWheel, hourWheel, minuteWheel;
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;
    public ArrayList<String> yearData, monthData, dayData, hourData, minuteData;
    /**
     * currentMonth is zero-based as Calendar.MONTH returns it, hence the +1 wherever months are
     * listed or passed to daysInMonth; endMonth is already one-based.
     */
    public int currentHour, currentMinute, currentYear, currentMonth, currentDay;
    public int endYear, endMonth;
    /**
     * Only initCurrentTime sets this, and only to true, when the range end falls in the next year;
     * it decides whether the year list gets a second entry and whether scrolling the year wheel
     * rebuilds anything.
     */
    public boolean crossesYear = false;
    public String title, selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    /**
     * These mirror the wheel positions, are updated in the scroll-finished listeners and are set
     * to 0 whenever a wheel's list is rebuilt; onClick reads them rather than asking the wheels.
     */
    public int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;

    @Override
    public void onClick(View view) {
        // Cancel and confirm both reach dismiss(): the confirm case runs on into default, and
        // dismiss() sits after the switch.
        switch (view.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    selectedYear = (String) yearAdapter.getItemText(yearIndex);
                    selectedMonth = (String) monthAdapter.getItemText(monthIndex);
                    selectedDay = (String) dayAdapter.getItemText(dayIndex);
                    selectedHour = (String) hourAdapter.getItemText(hourIndex);
                    selectedMinute = (String) minuteAdapter.getItemText(minuteIndex);
                    // The lists handed over are the same objects the scroll listeners clear and
                    // refill, so they hold exactly what the wheels show at this moment.
                    listener.onTimeSelected(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute, yearData, monthData, dayData, hourData, minuteData);
                }
            default:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first, so a supplied year list skips initLists below and the
        // preselected values can position the wheels.
        readArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_delay_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_year);
        monthWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_day);
        hourWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_minute);

        // Runs on each view creation, before initLists, because the initial lists start at
        // currentDay, currentHour and currentMinute.
        initCurrentTime();
        // Only the year list is checked: when it is present, all five argument lists are used as
        // given.
        if (yearData == null) initLists();
        yearAdapter = new WheelTextAdapter(getActivity(), yearData);
        monthAdapter = new WheelTextAdapter(getActivity(), monthData);
        dayAdapter = new WheelTextAdapter(getActivity(), dayData);
        hourAdapter = new WheelTextAdapter(getActivity(), hourData);
        minuteAdapter = new WheelTextAdapter(getActivity(), minuteData);

        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);


        // Preselected values are matched by exact text against the list entries; a missing or
        // unmatched value falls back to index 0, the earliest option.
        yearIndex = yearData.indexOf(selectedYear);
        if (yearIndex < 0) yearIndex = 0;
        monthIndex = monthData.indexOf(selectedMonth);
        if (monthIndex < 0) monthIndex = 0;
        dayIndex = dayData.indexOf(selectedDay);
        if (dayIndex < 0) dayIndex = 0;
        hourIndex = hourData.indexOf(selectedHour);
        if (hourIndex < 0) hourIndex = 0;
        minuteIndex = minuteData.indexOf(selectedMinute);
        if (minuteIndex < 0) minuteIndex = 0;

        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Without a year crossing the year wheel holds a single entry, so no other list
                // depends on it.
                yearIndex = wheel.getCurrentItem();
                if (!crossesYear) {
                    //不跨年时无需重新填充

                } else {
                    // Months, hours and minutes are cleared in place and refilled, then each wheel
                    // gets a new adapter over its list.
                    monthData.clear();
                    hourData.clear();
                    minuteData.clear();

                    //重新填充月份
                    //如果是当前年，月份从当前月份开始填充，小时和分钟从当前时间开始填充
                    if (yearIndex == 0) {
                        // Index 0 is the current year, so months run from the current one to
                        // December, e.g. currentMonth 7 gives 08 to 12; because the month resets
                        // to its first entry, hours and minutes start from the earliest allowed
                        // time.
                        for (int i = currentMonth + 1; i < 13; i++) {
                            monthData.add(FormatUtils.twoDigit(i));
                        }

                        fillHoursFromCurrent(hourData);
                        fillMinutesFromCurrent(minuteData);

                        resetHourWheel(hourData);
                        resetMinuteWheel(minuteData);
                    } else {
                        //如果是下一年，月份从1月开始填充，直到截止月份
                        for (int i = 1; i < endMonth + 1; i++) {
                            // The next year runs from January to endMonth, e.g. endMonth 1 leaves
                            // only 01; any month other than the current one lifts the lower bound
                            // on hours and minutes.
                            monthData.add(FormatUtils.twoDigit(i));
                        }

                        fillHours(hourData);
                        fillMinutes(minuteData);

                        resetHourWheel(hourData);
                        resetMinuteWheel(minuteData);
                    }

                    // The month adapter must be replaced and monthIndex reset before the day list
                    // below reads monthAdapter at monthIndex, so days are counted for the first
                    // listed month.
                    try {
                        monthAdapter = new WheelTextAdapter(getActivity(), monthData);
                        monthWheel.setViewAdapter(monthAdapter);
                        monthIndex = 0;
                        monthWheel.setCurrentItem(monthIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dayData.clear();
                    //如果是当前年，从当前天开始填充天数
                    if (yearIndex == 0) {
                        int days;
                        // Days start at currentDay so earlier days of this month are never
                        // offered.
                        days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
                        for (int i = currentDay; i <= days; i++) {
                            dayData.add(FormatUtils.twoDigit(i));
                        }

                    } else {
                        //否则按所选的年和月填充天数
                        int dayPerMonth;
                        // parseIntOrZero turns the selected year and month strings back into
                        // numbers for daysInMonth.
                        dayPerMonth = FormatUtils.daysInMonth(FormatUtils.parseIntOrZero(yearAdapter.getItemText(yearIndex).toString()),
                                FormatUtils.parseIntOrZero(monthAdapter.getItemText(monthIndex).toString()));
                        for (int i = 1; i < dayPerMonth + 1; i++) {
                            dayData.add(FormatUtils.twoDigit(i));
                        }
                    }

                    try {
                        dayAdapter = new WheelTextAdapter(getActivity(), dayData);
                        dayWheel.setViewAdapter(dayAdapter);
                        dayIndex = 0;
                        dayWheel.setCurrentItem(dayIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Day, hour and minute lists are rebuilt on every scroll stop, even if the wheel
                // came to rest on the same month.
                monthIndex = wheel.getCurrentItem();
                dayData.clear();
                hourData.clear();
                minuteData.clear();
                //如果是当前年和当前月，需要从当前天数开始填充
                if (yearIndex == 0 && monthIndex == 0) {
                    int days;
                    days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
                    for (int i = currentDay; i <= days; i++) {
                        dayData.add(FormatUtils.twoDigit(i));
                    }

                    fillHoursFromCurrent(hourData);
                    fillMinutesFromCurrent(minuteData);

                    resetHourWheel(hourData);
                    resetMinuteWheel(minuteData);

                } else {
                    // These locals shadow the selectedYear and selectedMonth fields, which stay
                    // unchanged here.
                    int selectedYear = FormatUtils.parseIntOrZero(yearAdapter.getItemText(yearIndex).toString());
                    int selectedMonth = FormatUtils.parseIntOrZero(monthAdapter.getItemText(monthIndex).toString());
                    BusinessLogger.logDebug("afterYear:"+endYear+"   m:"+selectedMonth);
                    if (selectedYear == endYear && selectedMonth == endMonth) {
                        int dayPerMonth;
                        dayPerMonth = FormatUtils.daysInMonth(selectedYear, selectedMonth);
                        for (int i = 1; i < dayPerMonth + 1; i++) {
                            dayData.add(FormatUtils.twoDigit(i));
                        }
                    } else {
                        int dayPerMonth;
                        dayPerMonth = FormatUtils.daysInMonth(selectedYear, selectedMonth);
                        for (int i = 1; i < dayPerMonth + 1; i++) {
                            dayData.add(FormatUtils.twoDigit(i));
                        }
                    }

                    // Outside the current day, hours start at 9, matching the floor that
                    // initCurrentTime applies to the current time.
                    fillHours(hourData);
                    fillMinutes(minuteData);

                    resetHourWheel(hourData);
                    resetMinuteWheel(minuteData);
                }

                try {
                    dayAdapter = new WheelTextAdapter(getActivity(), dayData);
                    dayWheel.setViewAdapter(dayAdapter);
                    dayIndex = 0;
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
                // Only index 0 on all three date wheels means today; any other day gets hours 9 to
                // 23 and minutes 0 to 59.
                dayIndex = wheel.getCurrentItem();

                hourData.clear();
                minuteData.clear();

                //如果是当前年 当前月 当前天，需要从当前时间开始
                if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0) {
                    fillHoursFromCurrent(hourData);
                    fillMinutesFromCurrent(minuteData);
                } else {
                    fillHours(hourData);
                    fillMinutes(minuteData);
                }

                // Both wheels return to their first entry, so confirming without further scrolling
                // picks the earliest hour and minute of the chosen day.
                resetHourWheel(hourData);
                resetMinuteWheel(minuteData);
            }
        });
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only minutes depend on the hour, so the hour list itself is left as it is.
                minuteData.clear();

                hourIndex = wheel.getCurrentItem();

                //如果是现在的时间
                if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0 && hourIndex == 0) {
                    fillMinutesFromCurrent(minuteData);
                } else {
                    fillMinutes(minuteData);
                }
                resetMinuteWheel(minuteData);
            }
        });
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Nothing depends on the minute, so this listener only records the position for
                // onClick.
                minuteIndex = wheel.getCurrentItem();
            }
        });

        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    /**
     * Builds a new adapter over the given list, selects its first entry and resets minuteIndex so
     * onClick stays in step; an exception is printed and not rethrown.
     */
    private void resetMinuteWheel(ArrayList<String> minuteData) {
        try {
            minuteAdapter = new WheelTextAdapter(getActivity(), minuteData);
            minuteWheel.setViewAdapter(minuteAdapter);
            minuteIndex = 0;
            minuteWheel.setCurrentItem(minuteIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as resetMinuteWheel, for the hour wheel and hourIndex.
     */
    private void resetHourWheel(ArrayList<String> hourData) {
        try {
            hourAdapter = new WheelTextAdapter(getActivity(), hourData);
            hourWheel.setViewAdapter(hourAdapter);
            hourIndex = 0;
            hourWheel.setCurrentItem(hourIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Runs after the view exists and makes the window full-width, anchored to the bottom and
        // white-backed each time the dialog starts.
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * Builds the lists for the opening state, where every wheel at its first entry is the earliest
     * allowed time. Without a crossing there are six months, e.g. currentMonth 2 gives 03 to 08.
     * With one, months run to 12 and the next year is added.
     */
    private void initLists() {
        yearData = new ArrayList<>();
        monthData = new ArrayList<>();
        dayData = new ArrayList<>();
        hourData = new ArrayList<>();
        minuteData = new ArrayList<>();

        if (!crossesYear) {
            //不跨年：只有当前年，月份从当前月开始填充6个月
            yearData.add(currentYear + "");
            for (int i = currentMonth + 1; i < currentMonth + 7; i++) {
                monthData.add(FormatUtils.twoDigit(i));
            }
        } else {
            yearData.add(currentYear + "");
            yearData.add((currentYear + 1)+"");
            for (int i = currentMonth + 1; i < 13; i++) {
                monthData.add(FormatUtils.twoDigit(i));
            }
        }
        // Days always start from the current month and currentDay, because the month wheel opens
        // on its first entry.
        int days;
        days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
        for (int i = currentDay; i <= days; i++) {
            dayData.add(FormatUtils.twoDigit(i));
        }

        // Hours start at currentHour rather than 9 because the opening day is today.
        for (int i = currentHour; i < 24; i++) {
            hourData.add(FormatUtils.twoDigit(i));
        }
        for (int i = currentMinute; i < 60; i++) {
            minuteData.add(FormatUtils.twoDigit(i));
        }
    }

    private void fillMinutes(ArrayList<String> minuteData) {
        for (int i = 0; i < 60; i++) {
            minuteData.add(FormatUtils.twoDigit(i));
        }
    }

    private void fillHours(ArrayList<String> hourData) {
        // Hours before 9 are never offered, matching initCurrentTime, which moves earlier times to
        // 9:00.
        for (int i = 9; i < 24; i++) {
            hourData.add(FormatUtils.twoDigit(i));
        }
    }

    /**
     * The FromCurrent fillers are used only when every wheel to the left is at index 0, i.e.
     * today's earliest slot.
     */
    private void fillMinutesFromCurrent(ArrayList<String> minuteData) {
        for (int i = currentMinute; i < 60; i++) {
            minuteData.add(FormatUtils.twoDigit(i));
        }
    }

    private void fillHoursFromCurrent(ArrayList<String> hourData) {
        for (int i = currentHour; i < 24; i++) {
            hourData.add(FormatUtils.twoDigit(i));
        }
    }

    /**
     * Works out the earliest selectable moment. For example, 10:30 gives 10:31, 14:59 gives 15:00,
     * 07:20 gives 09:00 the same day, and 23:10 gives 09:00 the next day, with Calendar rolling
     * the month and year on the last day of the year.
     */
    private void initCurrentTime() {

        Calendar calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        //如果当前时间在9点以前，则重置
        if (currentHour < 9) {
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            currentHour = 9;
            currentMinute = 0;
        }
        //如果超过晚上11点,则设为明天上午9点之后
        else if (currentHour >= 23) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            currentHour = 9;
            currentMinute = 0;
        } else {
            //如果当前时分大于59,则设为下一个小时的0分
            currentMinute = calendar.get(Calendar.MINUTE) + 1;
            if (currentMinute >= 60) {
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, 0);
                currentMinute = 0;
                // The hour is read back after the add, so 22:59 becomes 23:00 and the hour list
                // then holds only 23.
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            } else {
                calendar.set(Calendar.MINUTE, currentMinute);
            }
        }
        // The date is read after the adjustments, so a move to the next day is reflected here.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The range end is five months ahead. August gives January of the next year, so endMonth
        // is 1 and crossesYear is true, while March gives August of the same year.
        calendar.add(Calendar.MONTH, 5);
        endYear = calendar.get(Calendar.YEAR);
        if (currentYear != endYear) {
            crossesYear = true;
        }
        endMonth = calendar.get(Calendar.MONTH) + 1;

    }

    /**
     * Without arguments every field stays null, so initLists builds the lists and each wheel opens
     * at index 0.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            selectedYear = args.getString("year_select");
            selectedMonth = args.getString("month_select");
            selectedDay = args.getString("day_select");
            selectedHour = args.getString(HOUR_SELECT_KEY);
            selectedMinute = args.getString(MINUTE_SELECT_KEY);
            yearData = args.getStringArrayList(YEAR_DATA_KEY);
            monthData = args.getStringArrayList(MONTH_DATA_KEY);
            dayData = args.getStringArrayList(DAY_DATA_KEY);
            hourData = args.getStringArrayList(HOUR_DATA_KEY);
            minuteData = args.getStringArrayList(MINUTE_DATA_KEY);
        }
    }

    /**
     * Must be set before confirm is pressed for a selection to be reported.
     */
    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected texts plus the current five lists, as they stand after any rebuilds.
     */
    public interface OnTimeSelectedListener {

        void onTimeSelected(String selectedYear, String selectedMonth, String selectedDay, String selectedHour, String selectedMinute, ArrayList<String> yearData, ArrayList<String> monthData, ArrayList<String> dayData, ArrayList<String> hourData, ArrayList<String> minuteData);
    }
}
