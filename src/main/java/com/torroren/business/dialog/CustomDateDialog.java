/*
 * Shows a bottom-anchored dialog with six wheels that pick a start date and an end date, each as
 * year, month and day, bounded by today. onCreateView first reads optional preselected dates from
 * the arguments. It then builds a string list for each wheel, wraps each list in an adapter and
 * positions the wheels. Scroll listeners rebuild the dependent month and day lists when a year or
 * month wheel settles. The index and adapter fields are shared between those listeners and
 * onClick, which reads the chosen texts back, checks that the start is not after the end, and
 * hands both dates to the registered listener.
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

import app.popup.WheelTextAdapter;
import app.util.FormatUtils;
import app.util.ToastUtil;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomDateDialog extends DialogFragment
        implements View.OnClickListener {

    /**
     * Preselected start date as strings from the arguments; an empty selectedYear makes
     * onCreateView ignore all six preselected values and default both dates to today.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * Preselected end date; it is only looked at when selectedYear is non-empty.
     */
    private String endSelectedYear;
    private String endSelectedMonth;
    private String endSelectedDay;
    /**
     * Positions of the current item on each wheel. onCreateView sets them, the scroll listeners
     * overwrite them when a wheel settles, and onClick uses them to read the chosen texts.
     */
    private int beginYearIndex;
    private int beginMonthIndex;
    private int beginDayIndex;
    private int endYearIndex;
    private int endMonthIndex;
    private int endDayIndex;

    /**
     * Adapters are fields, not locals, because the listeners replace them and onClick must read
     * the chosen text through whichever adapter is current.
     */
    private WheelTextAdapter beginYearAdapter;
    private WheelTextAdapter beginMonthAdapter;
    private WheelTextAdapter beginDayAdapter;
    private WheelTextAdapter endYearAdapter;
    private WheelTextAdapter endMonthAdapter;
    private WheelTextAdapter endDayAdapter;
    /**
     * Kept as fields so the scroll listeners can clear and refill the same lists in place.
     */
    private List<String> beginMonths;
    private List<String> beginDays;
    private List<String> endMonths;
    private List<String> endDays;

    /**
     * Receives the chosen range; while it is null the confirm button does nothing and the dialog
     * stays open.
     */
    private DateSelectListener dateSelectListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the branch below, which tests selectedYear.
        loadArguments();
        getDialog().requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_custom_date, null);
        // 标题
        ((TextView) view.findViewById(R.id.pop_window_title)).setText("自定义时间");
        // 取消、提交
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        // 构造 Adapter 需要的信息
        WheelView beginYear = view.findViewById(R.id.dialog_custom_date_begin_year);
        WheelView beginMonth = view.findViewById(R.id.dialog_custom_date_begin_month);
        WheelView beginDay = view.findViewById(R.id.dialog_custom_date_begin_day);
        WheelView endYear = view.findViewById(R.id.dialog_custom_date_end_year);
        WheelView endMonth = view.findViewById(R.id.dialog_custom_date_end_month);
        WheelView endDay = view.findViewById(R.id.dialog_custom_date_end_day);
        // Calendar months are zero-based, hence the +1: the seventh month gives MONTH 6 and
        // initMonth 7.
        Calendar calendar = Calendar.getInstance();
        int initYear = calendar.get(Calendar.YEAR);
        int initMonth = calendar.get(Calendar.MONTH) + 1;
        int initDay = calendar.get(Calendar.DAY_OF_MONTH);
        List<String> beginYears = new ArrayList<>();
        beginMonths = new ArrayList<>();
        beginDays = new ArrayList<>();
        List<String> endYears = new ArrayList<>();
        endMonths = new ArrayList<>();
        endDays = new ArrayList<>();
        // With no preselection, every wheel lists values up to today and points at its last entry,
        // so both dates start as today.
        if ("".equals(selectedYear)) {
            // beginYears: 2015~currentYear
            // endYears: 2015~currentYear
            for (int i = 2015; i <= initYear; i++) {
                beginYears.add(i + "");
                endYears.add(i + "");
            }
            // beginYearIndex
            // endYearIndex
            beginYearIndex = beginYears.size() - 1;
            endYearIndex = endYears.size() - 1;
            // beginMonths: 1~initMonth
            // endMonths: 1~initMonth
            for (int i = 1; i <= initMonth; i++) {
                beginMonths.add(FormatUtils.twoDigit(i));
                endMonths.add(FormatUtils.twoDigit(i));
            }
            // beginMonthIndex
            // endMonthIndex
            beginMonthIndex = beginMonths.size() - 1;
            endMonthIndex = endMonths.size() - 1;
            // beginDays: 1~initDay
            // endDays: 1~initDay
            for (int i = 1; i <= initDay; i++) {
                beginDays.add(FormatUtils.twoDigit(i));
                endDays.add(FormatUtils.twoDigit(i));
            }
            // beginDayIndex
            // endDayIndex
            beginDayIndex = beginDays.size() - 1;
            endDayIndex = endDays.size() - 1;
        }
        else {
            // beginYears: 2015~currentYear
            // endYears: 2015~currentYear
            for (int i = 2015; i <= initYear; i++) {
                beginYears.add(i + "");
                endYears.add(i + "");
            }
            // beginYearIndex
            // endYearIndex
            beginYearIndex = beginYears.indexOf(selectedYear);
            endYearIndex = endYears.indexOf(endSelectedYear);
            // beginMonths: 1~12/initMonth
            // endMonths: 1~12/initMonth
            // beginDays: 1~daysInMonth(selected year, selected month)/initDay
            // endDays: 1~daysInMonth(selected year, selected month)/initDay
            int beginYearNum = FormatUtils.parseIntOrZero(selectedYear);
            int beginMonthNum = FormatUtils.parseIntOrZero(selectedMonth);
            int endYearNum = FormatUtils.parseIntOrZero(endSelectedYear);
            int endMonthNum = FormatUtils.parseIntOrZero(endSelectedMonth);
            // A past year offers all 12 months and the full length of the preselected month. The
            // current year stops at the current month, and also stops the days at today when the
            // preselected month is the current one.
            if (initYear != beginYearNum) { // 此时不限制 beginMonths、beginDays
                for (int i = 1; i <= 12; i++) {
                    beginMonths.add(FormatUtils.twoDigit(i));
                }
                for (int i = 1; i <= FormatUtils.daysInMonth(beginYearNum, beginMonthNum); i++) {
                    beginDays.add(FormatUtils.twoDigit(i));
                }
            }
            else {
                for (int i = 1; i <= initMonth; i++) {
                    beginMonths.add(FormatUtils.twoDigit(i));
                }
                // Example: current month 7, preselected month 05: months 01..07, days
                // 1..daysInMonth(year, 5).
                if (initMonth != beginMonthNum) { // 此时不限制 beginDays
                    for (int i = 1; i <= FormatUtils.daysInMonth(beginYearNum, beginMonthNum); i++) {
                        beginDays.add(FormatUtils.twoDigit(i));
                    }
                }
                else {
                    for (int i = 1; i <= initDay; i++) {
                        beginDays.add(FormatUtils.twoDigit(i));
                    }
                }
            }
            // Same bounding rules as the start date, applied to the end date.
            if (initYear != endYearNum) { // 此时不限制 endMonths、endDays
                for (int i = 1; i <= 12; i++) {
                    endMonths.add(FormatUtils.twoDigit(i));
                }
                for (int i = 1; i <= FormatUtils.daysInMonth(endYearNum, endMonthNum); i++) {
                    endDays.add(FormatUtils.twoDigit(i));
                }
            }
            else {
                for (int i = 1; i <= initMonth; i++) {
                    endMonths.add(FormatUtils.twoDigit(i));
                }
                if (initMonth != endMonthNum) { // 此时不限制 endDays
                    for (int i = 1; i <= FormatUtils.daysInMonth(endYearNum, endMonthNum); i++) {
                        endDays.add(FormatUtils.twoDigit(i));
                    }
                }
                else {
                    for (int i = 1; i <= initDay; i++) {
                        endDays.add(FormatUtils.twoDigit(i));
                    }
                }
            }
            // beginMonthIndex
            // beginDayIndex
            // endMonthIndex
            // endDayIndex
            beginMonthIndex = beginMonths.indexOf(selectedMonth);
            beginDayIndex = beginDays.indexOf(selectedDay);
            endMonthIndex = endMonths.indexOf(endSelectedMonth);
            endDayIndex = endDays.indexOf(endSelectedDay);
        }
        // Each adapter wraps the list it was built with; onClick later reads the selected text
        // back from these fields.
        beginYearAdapter = new WheelTextAdapter(getActivity(),beginYears);
        beginMonthAdapter = new WheelTextAdapter(getActivity(),beginMonths);
        beginDayAdapter = new WheelTextAdapter(getActivity(),beginDays);
        endYearAdapter = new WheelTextAdapter(getActivity(),endYears);
        endMonthAdapter = new WheelTextAdapter(getActivity(),endMonths);
        endDayAdapter = new WheelTextAdapter(getActivity(),endDays);
        beginYear.setViewAdapter(beginYearAdapter);
        beginMonth.setViewAdapter(beginMonthAdapter);
        beginDay.setViewAdapter(beginDayAdapter);
        endYear.setViewAdapter(endYearAdapter);
        endMonth.setViewAdapter(endMonthAdapter);
        endDay.setViewAdapter(endDayAdapter);
        // 定位
        beginYear.setCurrentItem(beginYearIndex);
        beginMonth.setCurrentItem(beginMonthIndex);
        beginDay.setCurrentItem(beginDayIndex);
        endYear.setCurrentItem(endYearIndex);
        endMonth.setCurrentItem(endMonthIndex);
        endDay.setCurrentItem(endDayIndex);
        // 监听
        /**
         * 开始的年
         * 7月的结束时间，1月--7月
         */
        final WheelView finalBeginMonth = beginMonth;
        final WheelView finalBeginDay = beginDay;
        // When the start year wheel settles, the start month and day lists are rebuilt for that
        // year and both wheels jump to their first entry.
        beginYear.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Today is read again on each scroll end, so the bounds follow the date at that
                // moment rather than when the dialog opened.
                Calendar calendar = Calendar.getInstance();
                int initYear = calendar.get(Calendar.YEAR);
                int initMonth = calendar.get(Calendar.MONTH) + 1;
                // 重置 beginYearIndex
                beginYearIndex = wheel.getCurrentItem();
                // 当前年
                String year = (String) beginYearAdapter.getItemText(beginYearIndex);
                // beginMonths
                beginMonths.clear();
                // beginDays
                beginDays.clear();
                // 当前月的结束时间，哪月到哪月
                if (initYear != FormatUtils.parseIntOrZero(year)) { // 早于初始年则 1~12 月
                    // A year other than the current one offers all twelve months; the current year
                    // stops at today's month.
                    for (int i = 1; i <= 12; i++) {
                        beginMonths.add(FormatUtils.twoDigit(i));
                    }
                }
                else { // 正好等于初始年则 1~initMonth 月
                    for (int i = 1; i <= initMonth; i++) {
                        beginMonths.add(FormatUtils.twoDigit(i));
                    }
                }
                // 默认 1~31 日，当前年 1 月则 1~今日
                int lastDay = initYear == FormatUtils.parseIntOrZero(year) && initMonth == 1
                        ? calendar.get(Calendar.DAY_OF_MONTH) : 31;
                // The day list runs to 31 unless the chosen year is the current year and the
                // current month is January, in which case it stops at today's day of month.
                for (int i = 1; i <= lastDay; i++) {
                    beginDays.add(FormatUtils.twoDigit(i));
                }
                // beginMonthAdapter
                beginMonthAdapter = new WheelTextAdapter(getActivity(), beginMonths);
                // The month wheel is given a new adapter over the refilled list.
                finalBeginMonth.setViewAdapter(beginMonthAdapter);
                // beginDayAdapter
                beginDayAdapter = new WheelTextAdapter(getActivity(), beginDays);
                finalBeginDay.setViewAdapter(beginDayAdapter);
                // beginMonthIndex
                // beginDayIndex
                beginMonthIndex = 0;
                beginDayIndex = 0;
                // Both wheels return to index 0, so changing the year makes the start date the 1st
                // of month 01 of that year.
                finalBeginMonth.setCurrentItem(beginMonthIndex);
                finalBeginDay.setCurrentItem(beginDayIndex);
            }
        });
        /**
         * 开始的月
         * 7月9日的结束时间，1日--9日
         */
        beginMonth.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) { }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Today is read again so that the day bound reflects the current date.
                Calendar calendar = Calendar.getInstance();
                int initYear = calendar.get(Calendar.YEAR);
                int initMonth = calendar.get(Calendar.MONTH) + 1;
                int initDay = calendar.get(Calendar.DAY_OF_MONTH);
                // 重置 beginMonthIndex
                beginMonthIndex = wheel.getCurrentItem();
                // 年
                String year = (String) beginYearAdapter.getItemText(beginYearIndex);
                // 月
                String month = (String) beginMonthAdapter.getItemText(beginMonthIndex);
                // beginDays
                int numDays = FormatUtils.daysInMonth(FormatUtils.parseIntOrZero(year), FormatUtils.parseIntOrZero(month));
                // numDays is taken from the year and month selected right now; the year comes
                // through beginYearIndex, which the year listener keeps up to date.
                beginDays.clear();
                // If both the year and the month are the current ones, days stop at today;
                // otherwise all days of that month are listed.
                if (initYear == FormatUtils.parseIntOrZero(year) && initMonth == FormatUtils.parseIntOrZero(month)) { // 1~initDay
                    for (int i = 1; i <= initDay; i++) {
                        beginDays.add(FormatUtils.twoDigit(i));
                    }
                }
                else { // 1~numDays
                    for (int i = 1; i <= numDays; i++) {
                        beginDays.add(FormatUtils.twoDigit(i));
                    }
                }
                // beginDayAdapter
                beginDayAdapter = new WheelTextAdapter(getActivity(), beginDays);
                // The day wheel gets a new adapter over the refilled list, and the next step moves
                // it to day 01.
                finalBeginDay.setViewAdapter(beginDayAdapter);
                // beginDayIndex
                beginDayIndex = 0;
                finalBeginDay.setCurrentItem(beginDayIndex);
            }
        });
        /**
         * 开始的天
         */
        beginDay.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) { }

            // Only records the position; no other wheel depends on the start day.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // 重置 beginDayIndex
                beginDayIndex = wheel.getCurrentItem();
            }
        });
        /**
         * 结束的年
         */
        final WheelView finalEndMonth = endMonth;
        final WheelView finalEndDay = endDay;
        // End year listener, following the same rules as the start year listener but on the end
        // wheels and fields.
        endYear.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) { }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calendar = Calendar.getInstance();
                int initYear = calendar.get(Calendar.YEAR);
                int initMonth = calendar.get(Calendar.MONTH) + 1;
                // 重置 endYearIndex
                endYearIndex = wheel.getCurrentItem();
                // 当前年
                String year = (String) endYearAdapter.getItemText(endYearIndex);
                // endMonths
                endMonths.clear();
                // Both dependent lists are emptied before refilling, so no values from the
                // previous year remain.
                endDays.clear();
                // 当前月的结束时间，哪月到哪月
                if (initYear != FormatUtils.parseIntOrZero(year)) { // 早于初始年则 1~12 月
                    for (int i = 1; i <= 12; i++) {
                        endMonths.add(FormatUtils.twoDigit(i));
                    }
                }
                else { // 正好等于初始年则 1~initMonth 月
                    for (int i = 1; i <= initMonth; i++) {
                        endMonths.add(FormatUtils.twoDigit(i));
                    }
                }
                // 默认 1~31 日，当前年 1 月则 1~今日
                int lastDay = initYear == FormatUtils.parseIntOrZero(year) && initMonth == 1
                        ? calendar.get(Calendar.DAY_OF_MONTH) : 31;
                // Same day bound as the start side: 31, or today's day when the chosen year is
                // current and the current month is January.
                for (int i = 1; i <= lastDay; i++) {
                    endDays.add(FormatUtils.twoDigit(i));
                }
                // endMonthAdapter
                endMonthAdapter = new WheelTextAdapter(getActivity(), endMonths);
                // Fresh adapters are set before the indices are reset, so setCurrentItem(0) refers
                // to the new lists.
                finalEndMonth.setViewAdapter(endMonthAdapter);
                // endDayAdapter
                endDayAdapter = new WheelTextAdapter(getActivity(), endDays);
                finalEndDay.setViewAdapter(endDayAdapter);
                // endMonthIndex
                // endDayIndex
                endMonthIndex = 0;
                endDayIndex = 0;
                // Moves the end date to the 1st of month 01 of the chosen year.
                finalEndMonth.setCurrentItem(endMonthIndex);
                finalEndDay.setCurrentItem(endDayIndex);
            }
        });
        /**
         * 结束的月
         */
        endMonth.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) { }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calendar = Calendar.getInstance();
                int initYear = calendar.get(Calendar.YEAR);
                int initMonth = calendar.get(Calendar.MONTH) + 1;
                int initDay = calendar.get(Calendar.DAY_OF_MONTH);
                // 重置 endMonthIndex
                endMonthIndex = wheel.getCurrentItem();
                // 年
                String year = (String) endYearAdapter.getItemText(endYearIndex);
                // 月
                String month = (String) endMonthAdapter.getItemText(endMonthIndex);
                // endDays
                int numDays = FormatUtils.daysInMonth(FormatUtils.parseIntOrZero(year), FormatUtils.parseIntOrZero(month));
                // The day count is worked out from the year and month selected right now, and only
                // then is the list cleared.
                endDays.clear();
                // Only the current year and month cap the days at today.
                if (initYear == FormatUtils.parseIntOrZero(year) && initMonth == FormatUtils.parseIntOrZero(month)) { // 1~initDay
                    for (int i = 1; i <= initDay; i++) {
                        endDays.add(FormatUtils.twoDigit(i));
                    }
                }
                else { // 1~numDays
                    for (int i = 1; i <= numDays; i++) {
                        endDays.add(FormatUtils.twoDigit(i));
                    }
                }
                // endDayAdapter
                endDayAdapter = new WheelTextAdapter(getActivity(), endDays);
                // The day wheel gets a new adapter and returns to its first entry.
                finalEndDay.setViewAdapter(endDayAdapter);
                // endDayIndex
                endDayIndex = 0;
                finalEndDay.setCurrentItem(endDayIndex);
            }
        });
        /**
         * 结束的天
         */
        endDay.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) { }

            // Only stores the settled end day position.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // 重置 endDayIndex
                endDayIndex = wheel.getCurrentItem();
            }
        });
        // 动画
        Window window = getDialog().getWindow();
        // getWindow can return null, so the animation style is applied only when a window exists.
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    /**
     * Sizes the dialog to full width and content height, pins it to the bottom and gives it a
     * white background.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 对话框属性
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses; confirm acts only when a listener is registered.
        switch (v.getId()) {
            case R.id.pop_window_cancel:
                dismiss();
                break;
            case R.id.pop_window_confirm:
                if (dateSelectListener != null) {
                    // Texts are read through the current adapter fields at the current indices, so
                    // a wheel that was never scrolled still gives its initial value.
                    String year = (String) beginYearAdapter.getItemText(beginYearIndex);
                    String month = (String) beginMonthAdapter.getItemText(beginMonthIndex);
                    String day = (String) beginDayAdapter.getItemText(beginDayIndex);
                    String year2 = (String) endYearAdapter.getItemText(endYearIndex);
                    String month2 = (String) endMonthAdapter.getItemText(endMonthIndex);
                    String day2 = (String) endDayAdapter.getItemText(endDayIndex);
                    // Parts are joined with hyphens: year "2019", month "03" and day "05" give
                    // "2019-03-05".
                    String start = year + "-" + month + "-" + day;
                    String end = year2 + "-" + month2 + "-" + day2;
                    // Both strings are turned into epoch milliseconds for comparison; equal dates
                    // pass, because only a strictly later start is rejected.
                    long startTime = FormatUtils.parseDate(start).getTime();
                    long endTime = FormatUtils.parseDate(end).getTime();
                    if (startTime > endTime){
                        // The toast tells the user that the start date should not be later than
                        // the end date, and the dialog stays open.
                        ToastUtil.showText("开始日期不应晚于结束日期");
                    }
                    else {
                        // The listener gets both strings, and only then is the dialog dismissed.
                        dateSelectListener.onDateSelected(start, end);
                        dismiss();
                    }
                }
                break;
            default:
        }
    }

    /**
     * Copies the six preselected date strings from the arguments; with no bundle the fields keep
     * their current values.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            selectedYear = args.getString("year_select");
            selectedMonth = args.getString("month_select");
            selectedDay = args.getString("day_select");
            endSelectedYear = args.getString("end_year_select");
            endSelectedMonth = args.getString("end_month_select");
            endSelectedDay = args.getString("end_day_select");
        }
    }

    /**
     * Must be called before confirm is tapped, or the confirm button has no effect.
     */
    public void setDateSelectListener(DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * Callback that receives the start and end dates as hyphen-joined strings once the range
     * passes the order check.
     */
    public interface DateSelectListener {
        void onDateSelected(String start, String end);
    }

}
