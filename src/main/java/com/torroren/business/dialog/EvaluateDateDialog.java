/*
 * Shows a dialog at the bottom of the screen with three wheels for year, month and day, and
 * reports the chosen date as year-month-day text joined by dashes. onCreateView reads the title
 * and an optional preset date from the arguments, fills the item lists and picks the starting
 * indices. The three scroll listeners then rebuild the month and day lists as the wheels settle.
 * The index fields and adapters are shared between those listeners and onClick, which on confirm
 * reads the item text at each stored index.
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
import app.util.FormatUtils;
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EvaluateDateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The preset month and day strings are matched with indexOf against the wheel item text, so
     * they must equal that text exactly to be selected.
     */
    public String title, yearSelect, monthSelect, daySelect;

    /**
     * Current position of each wheel, kept in step by the scroll listeners and read by onClick to
     * build the result.
     */
    public int yearIndex, monthIndex, dayIndex;
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter;
    /**
     * Fields rather than locals so the anonymous scroll listeners can clear and refill the same
     * lists.
     */
    public List<String> monthItems, dayItems;

    public OnDateSelectedListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run first, because title and the preset fields are read further down.
        loadArguments();
        Dialog dialog = getDialog();
        // Has to happen before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_evaluate_date, null);
        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.pop_window_title)).setText(title);
        WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_evaluate_date_year);
        final WheelView monthWheel = (WheelView) view.findViewById(R.id.dialog_evaluate_date_month);
        final WheelView dayWheel = (WheelView) view.findViewById(R.id.dialog_evaluate_date_day);
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2, and adding one yields 3 to match the 1
        // to 12 numbering of the month list.
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        // The year list starts at 2015; yearEdit is later reused to hold the preset year as a
        // number, and monthEdit is only assigned when a preset exists.
        int yearEdit = 2015, monthEdit;
        List<String> yearItems = new ArrayList<>();
        monthItems = new ArrayList<>();
        dayItems = new ArrayList<>();
        // An empty or missing string means no preset date. Without arguments yearSelect stays null
        // and also selects today.
        if (yearSelect == null || "".equals(yearSelect)) {
            // 未传入日期时默认选中今天
            while (yearEdit <= yearNow) {
                yearItems.add(yearEdit + "");
                yearEdit++;
            }
            // The last entry is the current year, for example index 2 when the list runs from 2015
            // to 2017, so today ends up selected.
            yearIndex = yearItems.size() - 1;
            for (int i = 1; i <= monthNow; i++) {
                monthItems.add(FormatUtils.twoDigit(i));
            }
            monthIndex = monthItems.size() - 1;
            for (int i = 1; i <= dayNow; i++) {
                dayItems.add(FormatUtils.twoDigit(i));
            }
            dayIndex = dayItems.size() - 1;
        } else {
            while (yearEdit <= yearNow) {
                yearItems.add(yearEdit + "");
                yearEdit++;
            }
            // indexOf gives -1 when the preset year text is not among 2015 through the current
            // year.
            yearIndex = yearItems.indexOf(yearSelect);
            yearEdit = FormatUtils.parseIntOrZero(yearSelect);
            monthEdit = FormatUtils.parseIntOrZero(monthSelect);
            // For a past year all twelve months are offered and the day list is as long as the
            // preset month, taken from daysInMonth.
            if (yearNow != yearEdit) {
                // 选择的不是今年
                for (int i = 1; i <= 12; i++) {
                    monthItems.add(FormatUtils.twoDigit(i));
                }
                for (int i = 1; i <= FormatUtils.daysInMonth(yearEdit, monthEdit); i++) {
                    dayItems.add(FormatUtils.twoDigit(i));
                }
            } else {
                // 选择的是今年
                for (int i = 1; i <= monthNow; i++) {
                    monthItems.add(FormatUtils.twoDigit(i));
                }
                // In the current year the month list stops at this month; a preset earlier month
                // gets its full day count, while this month stops at today.
                if (monthNow != monthEdit) {
                    // 选择的不是这个月
                    for (int i = 1; i <= FormatUtils.daysInMonth(yearEdit, monthEdit); i++) {
                        dayItems.add(FormatUtils.twoDigit(i));
                    }
                } else {
                    // 选择的是这个月
                    for (int i = 1; i <= dayNow; i++) {
                        dayItems.add(FormatUtils.twoDigit(i));
                    }
                }
            }
            // Indices are looked up only after the lists are built, because the day list's length
            // depends on the branch taken above.
            monthIndex = monthItems.indexOf(monthSelect);
            dayIndex = dayItems.indexOf(daySelect);
        }
        // These adapters are replaced, not updated, whenever a scroll listener rebuilds a list.
        yearAdapter = new WheelTextAdapter(getActivity(), yearItems);
        monthAdapter = new WheelTextAdapter(getActivity(), monthItems);
        dayAdapter = new WheelTextAdapter(getActivity(), dayItems);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
        // Once the year wheel stops, the month list is rebuilt for that year, the day list is
        // refilled, and both wheels jump back to their first item.
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The clock is read again at each scroll, so "this year" and "this month" reflect
                // the time of the scroll, not the time the dialog opened.
                Calendar calendar = Calendar.getInstance();
                int yearNowChange = calendar.get(Calendar.YEAR);
                int monthNowChange = calendar.get(Calendar.MONTH) + 1;
                // Stored here so the month listener and onClick see the newly chosen year.
                yearIndex = wheel.getCurrentItem();
                String year = (String) yearAdapter.getItemText(yearIndex);
                monthItems.clear();
                dayItems.clear();
                if (yearNowChange != FormatUtils.parseIntOrZero(year)) {
                    // 选择的不是今年
                    for (int i = 1; i <= 12; i++) {
                        monthItems.add(FormatUtils.twoDigit(i));
                    }
                } else {
                    // 选择的是今年
                    for (int i = 1; i <= monthNowChange; i++) {
                        monthItems.add(FormatUtils.twoDigit(i));
                    }
                }
                // After a year change the day wheel offers 01 through 31 until the month wheel is
                // scrolled, which rebuilds the days from the chosen month.
                for (int i = 1; i <= 31; i++) {
                    dayItems.add(FormatUtils.twoDigit(i));
                }
                monthAdapter = new WheelTextAdapter(getActivity(), monthItems);
                monthWheel.setViewAdapter(monthAdapter);
                dayAdapter = new WheelTextAdapter(getActivity(), dayItems);
                dayWheel.setViewAdapter(dayAdapter);
                // Resetting to the first item keeps each index inside the new lists, since the old
                // positions may be past their end.
                monthIndex = 0;
                dayIndex = 0;
                monthWheel.setCurrentItem(monthIndex);
                dayWheel.setCurrentItem(dayIndex);
            }
        });
        // Once the month wheel stops, the day list is rebuilt for the chosen year and month, and
        // the day wheel returns to its first item.
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Calendar calendar = Calendar.getInstance();
                int yearChange = calendar.get(Calendar.YEAR);
                int monthChange = calendar.get(Calendar.MONTH) + 1;
                int dayChange = calendar.get(Calendar.DAY_OF_MONTH);
                monthIndex = wheel.getCurrentItem();
                // Uses the stored yearIndex, that is, the year where the year wheel last settled.
                String year = (String) yearAdapter.getItemText(yearIndex);
                String month = (String) monthAdapter.getItemText(monthIndex);
                int maxDay = FormatUtils.daysInMonth(FormatUtils.parseIntOrZero(year), FormatUtils.parseIntOrZero(month));
                dayItems.clear();
                // In the current year and month the days stop at today, so on the 9th the list is
                // 01 through 09; any other month uses maxDay.
                if (yearChange == FormatUtils.parseIntOrZero(year)
                        && monthChange == FormatUtils.parseIntOrZero(month)) {
                    // 选择的是这个月
                    for (int i = 1; i <= dayChange; i++) {
                        dayItems.add(FormatUtils.twoDigit(i));
                    }
                } else {
                    // 选择的不是这个月
                    for (int i = 1; i <= maxDay; i++) {
                        dayItems.add(FormatUtils.twoDigit(i));
                    }
                }
                dayAdapter = new WheelTextAdapter(getActivity(), dayItems);
                dayWheel.setViewAdapter(dayAdapter);
                dayIndex = 0;
                dayWheel.setCurrentItem(dayIndex);
            }
        });
        // Only records the position; no other list depends on the day.
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dayIndex = wheel.getCurrentItem();
            }
        });
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Animation is applied here; size and position follow in onStart.
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and content height. This is set in onStart, after the window is shown, so
            // it replaces the default dialog size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom gravity with a white background lays the dialog out as a sheet along the
            // screen's bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel just closes. Confirm joins the three item texts, so year "2016", month "03" and
        // day "07" give "2016-03-07".
        switch (v.getId()) {
            case R.id.pop_window_cancel:
                dismiss();
                break;
            case R.id.pop_window_confirm:
                // Without a listener confirm does nothing and the dialog stays open.
                if (listener != null) {
                    String year = (String) yearAdapter.getItemText(yearIndex);
                    String month = (String) monthAdapter.getItemText(monthIndex);
                    String day = (String) dayAdapter.getItemText(dayIndex);
                    String fullDate = year + "-" + month + "-" + day;
                    listener.onDateSelected(fullDate);
                    dismiss();
                }
                break;
        }
    }


    /**
     * 读取传入参数
     */
    private void loadArguments() {
        // Reads the keys "title", "year_select", "month_select" and "day_select"; with no
        // arguments bundle all four stay null and today is preselected.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            yearSelect = args.getString("year_select");
            monthSelect = args.getString("month_select");
            daySelect = args.getString("day_select");
        }
    }


    /**
     * Receives the joined date string when confirm is tapped.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    /**
     * The listener has to be set before the user confirms for the date to be delivered.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

}
