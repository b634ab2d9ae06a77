/*
 * Shows a bottom-anchored five-wheel picker for year, month, day, hour and minute, and hands the
 * chosen texts back through TimeSelectListener. onCreateView reads optional preset lists and
 * selections from the arguments; without a year list it builds default lists from the current date
 * via initCalendar and initData, covering the current minute up to the same day five months ahead.
 * When a wheel stops scrolling, its listener stores its index, and the year (only across a year
 * boundary), month, day and hour listeners clear and refill the shared lists of the wheels below,
 * resetting their indices to 0. Confirm reads the texts at the stored indices, and both buttons
 * dismiss the dialog.
 */
package com.torroren.business.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.popup.WheelTextAdapter;
import app.util.BusinessLogger;
import app.util.FormatUtils;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 拼团时间设置
 */
public class GroupUpTimeDialog extends DialogFragment implements View.OnClickListener {

    // 标题
    public String title;
    // 设置的值
    public String yearValue, monthValue, dayValue, hourValue, minuteValue;
    // 滚轮当前选中的位置
    public int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
    // 滚轮适配器
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;
    // 五个月之后是否跨年
    public boolean crossYear = false;
    /**
     * Kept as fields because the scroll listeners and setHourData/setMinuteData swap adapters on
     * these wheels after onCreateView returns; the year wheel is only a local, since nothing
     * replaces its adapter.
     */
    public WheelView monthWheel, dayWheel, hourWheel, minuteWheel;
    // 当前日期
    public int currentYear, currentMonth, endMonth, currentDay, currentHour, currentMinute;
    // 五个月之后的年份
    public int endYear;
    /**
     * Argument bundle keys read by initArguments; the title and the year, month and day selections
     * use literal keys there instead.
     */
    public static final String KEY_HOUR_SELECT = "hour_select";
    public static final String KEY_MINUTE_SELECT = "minute_select";
    public static final String KEY_YEAR_DATA = "yearData";
    public static final String KEY_MONTH_DATA = "monthData";
    public static final String KEY_DAY_DATA = "dayData";
    public static final String KEY_HOUR_DATA = "hourData";
    public static final String KEY_MINUTE_DATA = "minuteData";
    // 滚轮显示数据
    public ArrayList<String> yearData, monthData, dayData, hourData, minuteData;
    // 点击事件
    public TimeSelectListener listener;

    /**
     * Callback for the confirm button; receives the five selected texts plus the list instances
     * this dialog holds at that moment.
     */
    public interface TimeSelectListener {
        void onTimeSelected(String yearValue, String monthValue, String dayValue, String hourValue, String minuteValue,
                ArrayList<String> yearData, ArrayList<String> monthData, ArrayList<String> dayData,
                ArrayList<String> hourData, ArrayList<String> minuteData);
    }

    /**
     * 添加弹窗事件
     */
    public void setTimeSelectListener(TimeSelectListener listener) {
        // Replaces any earlier listener; when none is set, confirm only dismisses.
        this.listener = listener;
    }

    /**
     * 获取初始数据，没有设置默认数据，有就显示
     */
    private void initArguments() {
        // Without arguments every field keeps its value, so yearData stays null and onCreateView
        // generates default data.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            yearValue = bundle.getString("year_select");
            monthValue = bundle.getString("month_select");
            dayValue = bundle.getString("day_select");
            hourValue = bundle.getString(KEY_HOUR_SELECT);
            minuteValue = bundle.getString(KEY_MINUTE_SELECT);
            // The lists are copied so the listeners' clear-and-refill calls act on the copies, not
            // on the lists held by the bundle.
            yearData = copyOf(bundle.getStringArrayList(KEY_YEAR_DATA));
            monthData = copyOf(bundle.getStringArrayList(KEY_MONTH_DATA));
            dayData = copyOf(bundle.getStringArrayList(KEY_DAY_DATA));
            hourData = copyOf(bundle.getStringArrayList(KEY_HOUR_DATA));
            minuteData = copyOf(bundle.getStringArrayList(KEY_MINUTE_DATA));
        }
    }

    /**
     * A shallow copy that keeps null as null, which onCreateView relies on to detect a missing
     * year list.
     */
    private static ArrayList<String> copyOf(ArrayList<String> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    @Override
    public void onClick(View view) {
        // Cancel and any other id skip the callback; dismiss below runs for every click.
        switch (view.getId()) {
            case R.id.pop_window_cancel:
                break;
            case R.id.pop_window_confirm:
                if (listener != null) {
                    // The index fields track each wheel's position as the scroll listeners update
                    // it, and a rebuild resets them to 0, so these texts are the visible
                    // selections.
                    yearValue = (String) yearAdapter.getItemText(yearIndex);
                    monthValue = (String) monthAdapter.getItemText(monthIndex);
                    dayValue = (String) dayAdapter.getItemText(dayIndex);
                    hourValue = (String) hourAdapter.getItemText(hourIndex);
                    minuteValue = (String) minuteAdapter.getItemText(minuteIndex);
                    // The lists passed are the live instances, including any contents rebuilt
                    // during scrolling.
                    listener.onTimeSelected(yearValue, monthValue, dayValue, hourValue, minuteValue,
                            yearData, monthData, dayData, hourData, minuteData);
                }
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first so that yearData shows below whether defaults are needed.
        initArguments();
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_delay_time, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);

        WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_year);
        monthWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_day);
        hourWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.dialog_delay_time_minute);
        // 获取当前日期
        initCalendar();
        // 是否使用默认数据
        boolean isDefault = false;
        // Defaults are built only when no year list was passed; initCalendar has already set the
        // current-date fields and crossYear that initData reads.
        if (yearData == null) {
            isDefault = true;
            // 生成默认数据
            initData();
        }
        // 年
        yearAdapter = new WheelTextAdapter(getActivity(), yearData);
        // 月
        monthAdapter = new WheelTextAdapter(getActivity(), monthData);
        // 日
        dayAdapter = new WheelTextAdapter(getActivity(), dayData);
        // 时
        hourAdapter = new WheelTextAdapter(getActivity(), hourData);
        // 分
        minuteAdapter = new WheelTextAdapter(getActivity(), minuteData);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);
        yearIndex = yearData.indexOf(yearValue);
        // indexOf gives -1 when a preset value is absent from its list or is null; that case and
        // the default case both select the first entry, which for default data is the current
        // year, month, day, hour and minute.
        if (yearIndex < 0 || isDefault) {
            yearIndex = 0;
        }
        monthIndex = monthData.indexOf(monthValue);
        if (monthIndex < 0 || isDefault) {
            monthIndex = 0;
        }
        dayIndex = dayData.indexOf(dayValue);
        if (dayIndex < 0 || isDefault) {
            dayIndex = 0;
        }
        hourIndex = hourData.indexOf(hourValue);
        if (hourIndex < 0 || isDefault) {
            hourIndex = 0;
        }
        minuteIndex = minuteData.indexOf(minuteValue);
        if (minuteIndex < 0 || isDefault) {
            minuteIndex = 0;
        }
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
        hourWheel.setCurrentItem(hourIndex);
        minuteWheel.setCurrentItem(minuteIndex);
        // 年
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                yearIndex = wheel.getCurrentItem();
                // With one listed year the wheel cannot change, so only the two-year case needs
                // rebuilding.
                if (crossYear) {
                    monthData.clear();
                    hourData.clear();
                    minuteData.clear();
                    // Example: in September the range ends in February of the next year; index 0
                    // lists months 09 to 12 with hours and minutes from now, and index 1 lists 01
                    // and 02 with full hours and minutes.
                    if (yearIndex == 0) {
                        for (int month = currentMonth + 1; month < 13; month++) {
                            monthData.add(FormatUtils.twoDigit(month));
                        }
                        fillHoursFromNow(hourData);
                        fillMinutesFromNow(minuteData);
                        setHourData(hourData);
                        setMinuteData(minuteData);
                    } else {
                        for (int month = 1; month < endMonth + 1; month++) {
                            monthData.add(FormatUtils.twoDigit(month));
                        }
                        fillAllHours(hourData);
                        fillAllMinutes(minuteData);
                        setHourData(hourData);
                        setMinuteData(minuteData);
                    }
                    // The month wheel is reset before the day list is built because the next-year
                    // branch reads monthAdapter at monthIndex 0.
                    try {
                        monthAdapter = new WheelTextAdapter(getActivity(), monthData);
                        monthWheel.setViewAdapter(monthAdapter);
                        monthIndex = 0;
                        monthWheel.setCurrentItem(monthIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dayData.clear();
                    // After the reset, month index 0 of the first year is the current month, so
                    // days start from today. In the next year the first listed month is January,
                    // which gets all its days unless it is the end month.
                    if (yearIndex == 0) {
                        int days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
                        for (int day = currentDay; day <= days; day++) {
                            dayData.add(FormatUtils.twoDigit(day));
                        }
                    } else {
                        int days = FormatUtils.daysInMonth(
                                FormatUtils.parseIntOrZero(yearAdapter.getItemText(yearIndex).toString()),
                                FormatUtils.parseIntOrZero(monthAdapter.getItemText(monthIndex).toString()));
                        // endMonth 1 means the range ends in January, e.g. August 20 gives January
                        // 20, so only days 01 to 20 are listed.
                        if (endMonth == 1) {
                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.add(Calendar.MONTH, 5);
                            days = endCalendar.get(Calendar.DAY_OF_MONTH);
                        }
                        for (int day = 1; day < days + 1; day++) {
                            dayData.add(FormatUtils.twoDigit(day));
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
        // 月
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Days, hours and minutes all depend on the month, so all three lists are rebuilt
                // and their wheels return to index 0.
                monthIndex = wheel.getCurrentItem();
                dayData.clear();
                hourData.clear();
                minuteData.clear();
                // Index 0 of both wheels is the current month because every month list for the
                // first year starts there.
                if (yearIndex == 0 && monthIndex == 0) {
                    // 本年本月，只能从今天往后选日
                    int days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
                    for (int day = currentDay; day <= days; day++) {
                        dayData.add(FormatUtils.twoDigit(day));
                    }
                    // 只能从现在开始向后设置
                    fillHoursFromNow(hourData);
                    fillMinutesFromNow(minuteData);
                    setHourData(hourData);
                    setMinuteData(minuteData);
                } else {
                    // 其他情况都是选择该月的一日到最后一天
                    int afterYear = FormatUtils.parseIntOrZero(yearAdapter.getItemText(yearIndex).toString());
                    // The year and month numbers are parsed from the adapters' texts, so those
                    // texts must be numeric for the end-month comparison below to match.
                    int m = FormatUtils.parseIntOrZero(monthAdapter.getItemText(monthIndex).toString());
                    BusinessLogger.logDebug("afterYear:" + endYear + "   m:" + m);
                    // Only the last month of the range is cut short at the day-of-month five
                    // months from now, e.g. March 10 ends the range at August 10, so August lists
                    // 01 to 10; Calendar.add clamps, so September 30 ends at the last day of
                    // February.
                    if (afterYear == endYear && m == endMonth) {
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.add(Calendar.MONTH, 5);
                        int day = endCalendar.get(Calendar.DAY_OF_MONTH);
                        for (int count = 1; count < day + 1; count++) {
                            dayData.add(FormatUtils.twoDigit(count));
                        }
                    } else {
                        // 如果是其他月，则最后一天全显示
                        int days = FormatUtils.daysInMonth(afterYear, m);
                        for (int day = 1; day < days + 1; day++) {
                            dayData.add(FormatUtils.twoDigit(day));
                        }
                    }
                    // 切换了日期 从零开始
                    fillAllHours(hourData);
                    fillAllMinutes(minuteData);
                    setHourData(hourData);
                    setMinuteData(minuteData);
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
        // 日
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dayIndex = wheel.getCurrentItem();
                hourData.clear();
                minuteData.clear();
                // Hours start at the current hour only when the selected day is today, which is
                // index 0 of the first month of the first year because that day list starts at
                // currentDay.
                if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0) {
                    fillHoursFromNow(hourData);
                    fillMinutesFromNow(minuteData);
                } else {
                    fillAllHours(hourData);
                    fillAllMinutes(minuteData);
                }
                // The helpers also reset hourIndex and minuteIndex to 0, keeping them in step with
                // the new lists.
                setHourData(hourData);
                setMinuteData(minuteData);
            }
        });
        // 时
        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                minuteData.clear();
                hourIndex = wheel.getCurrentItem();
                // Example at 14:37 today: hour index 0 (14) lists minutes 37 to 59; any later hour
                // lists 00 to 59.
                if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0 && hourIndex == 0) {
                    fillMinutesFromNow(minuteData);
                } else {
                    fillAllMinutes(minuteData);
                }
                setMinuteData(minuteData);
            }
        });
        // 分
        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only records the position; confirm reads the minute text at this index.
                minuteIndex = wheel.getCurrentItem();
            }
        });
        // The window animation is set here; size, gravity and background are set in onStart.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start: the window spans the full width, wraps its content height and sits
        // at the bottom of the screen.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * 获取年、月、日、时、分列表，没有设置默认数据时-获取数据
     */
    private void initData() {
        // Every list begins at the current date or time, so index 0 on each wheel means now.
        yearData = new ArrayList<>();
        monthData = new ArrayList<>();
        dayData = new ArrayList<>();
        hourData = new ArrayList<>();
        minuteData = new ArrayList<>();
        int month;
        // Without a year boundary the current month and the next five fit in one year, e.g. March
        // (MONTH 2) lists 03 to 08; Calendar.MONTH is zero-based, hence the +1.
        if (!crossYear) {
            // 从当前月起共六个月
            yearData.add("" + currentYear);
            for (month = currentMonth + 1; month < currentMonth + 7; month++) {
                monthData.add(FormatUtils.twoDigit(month));
            }
        } else {
            // 年
            yearData.add("" + currentYear);
            // Across a boundary both years are listed, but months run only to December because
            // year index 0 starts selected, e.g. October lists 10 to 12; the year listener
            // supplies the next year's months.
            yearData.add("" + (currentYear + 1));
            // 月
            for (month = currentMonth; month < 12; ++month) {
                monthData.add(FormatUtils.twoDigit(month + 1));
            }
        }
        // Days run from today to the end of the current month; the one-based month number is
        // passed.
        int days = FormatUtils.daysInMonth(currentYear, currentMonth + 1);
        for (int day = currentDay; day <= days; day++) {
            dayData.add(FormatUtils.twoDigit(day));
        }
        for (int hour = currentHour; hour < 24; hour++) {
            hourData.add(FormatUtils.twoDigit(hour));
        }
        for (int mi = currentMinute; mi < 60; mi++) {
            minuteData.add(FormatUtils.twoDigit(mi));
        }
    }

    /**
     * 从当前小时开始
     */
    private void fillHoursFromNow(ArrayList<String> list) {
        // Appends from currentHour, e.g. 14 gives 14 to 23; callers clear the list first, since
        // nothing is removed here.
        for (int hour = currentHour; hour < 24; hour++) {
            list.add(FormatUtils.twoDigit(hour));
        }
    }

    /**
     * 从当前分钟开始
     */
    private void fillMinutesFromNow(ArrayList<String> list) {
        // Appends from currentMinute to 59, e.g. 37 gives 37 to 59.
        for (int i = currentMinute; i < 60; i++) {
            list.add(FormatUtils.twoDigit(i));
        }
    }

    /**
     * 一天全部小时
     */
    private void fillAllHours(ArrayList<String> list) {
        for (int i = 0; i < 24; i++) {
            list.add(FormatUtils.twoDigit(i));
        }
    }

    /**
     * 一小时全部分钟
     */
    private void fillAllMinutes(ArrayList<String> list) {
        for (int i = 0; i < 60; i++) {
            list.add(FormatUtils.twoDigit(i));
        }
    }

    /**
     * 设置分
     */
    private void setMinuteData(ArrayList<String> list) {
        // Wraps the refilled list in a new adapter and moves the wheel to its first entry;
        // minuteIndex is reset so that confirm reads that entry.
        try {
            minuteAdapter = new WheelTextAdapter(getActivity(), list);
            minuteWheel.setViewAdapter(minuteAdapter);
            minuteIndex = 0;
            minuteWheel.setCurrentItem(minuteIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前时间，获取五个月之后的日期，判断是否跨年
     */
    private void initCalendar() {
        // 今天的时间
        Calendar calendar = Calendar.getInstance();
        // All current-date fields come from one Calendar reading, so they describe the same
        // instant.
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 五个月后的年、月
        calendar.add(Calendar.MONTH, 5);
        // endYear marks the end of the range five months after now; a different year sets
        // crossYear, e.g. September plus five months is February of the next year.
        endYear = calendar.get(Calendar.YEAR);
        if (currentYear != endYear) {
            crossYear = true;
        }
        // endMonth is stored one-based to match the numbers parsed from the month wheel's texts.
        endMonth = calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 设置时
     */
    private void setHourData(ArrayList<String> list) {
        // Same pattern as setMinuteData, for the hour wheel; hourIndex returns to 0.
        try {
            hourAdapter = new WheelTextAdapter(getActivity(), list);
            hourWheel.setViewAdapter(hourAdapter);
            hourIndex = 0;
            hourWheel.setCurrentItem(hourIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
