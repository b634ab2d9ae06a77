/*
 * Shows a bottom picker with five wheels (year, month, day, hour, minute) that offers only the
 * current moment or later, within this year and the next. On confirm it reports the chosen strings
 * to a DateTimeConfirmListener. The index fields mirror each wheel's position and are the state
 * shared by all methods. Each update method rebuilds its list, installs a new adapter and restores
 * the previous value by its text, falling back to index 0. A lower wheel's range depends on
 * whether every wheel above it sits at index 0, so any scroll rebuilds the wheels below it in the
 * order month, day, hour, minute.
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
import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class MarketDateTimeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Each index points into that wheel's current adapter. In the current year, index 0 of each
     * lower wheel is the present month, day, hour or minute, and the range checks rely on this.
     */
    public int yearIndex, monthIndex, dayIndex, hourIndex, minuteIndex;
    public String title;
    /**
     * These start as the preselected values from the arguments and are overwritten with the
     * confirmed values on confirm.
     */
    public String yearSelect, monthSelect, daySelect, hourSelect, minuteSelect;
    /**
     * Created once in loadArguments, then cleared and refilled in place by the update methods.
     */
    public ArrayList<String> months, days, hours, minutes;
    public WheelTextAdapter yearAdapter, monthAdapter, dayAdapter,
            hourAdapter, minuteAdapter;
    public WheelView monthWheel, dayWheel, hourWheel, minuteWheel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_window_confirm:
                if (listener != null) {
                    // Confirm reads the text at each stored index, so every index must match its
                    // wheel's current adapter.
                    yearSelect = (String) yearAdapter.getItemText(yearIndex);
                    monthSelect = (String) monthAdapter.getItemText(monthIndex);
                    daySelect = (String) dayAdapter.getItemText(dayIndex);
                    hourSelect = (String) hourAdapter.getItemText(hourIndex);
                    minuteSelect = (String) minuteAdapter.getItemText(minuteIndex);
                    listener.onConfirm(yearSelect, monthSelect, daySelect, hourSelect, minuteSelect);
                }
                break;
        }
        // Every click, cancel included, ends here and closes the dialog.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // loadArguments must run first because it creates the lists that the update methods clear.
        // months.clear() sits outside their try blocks, so without the lists it would throw.
        loadArguments();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.dialog_market_date_time, null);

        view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
        view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);

        TextView titleTxt = (TextView) view.findViewById(R.id.pop_window_title);
        titleTxt.setText(title);

        WheelView yearWheel = (WheelView) view.findViewById(R.id.dialog_market_date_time_year);
        monthWheel = (WheelView) view.findViewById(R.id.dialog_market_date_time_month);
        dayWheel = (WheelView) view.findViewById(R.id.dialog_market_date_time_day);
        hourWheel = (WheelView) view.findViewById(R.id.dialog_market_date_time_hour);
        minuteWheel = (WheelView) view.findViewById(R.id.dialog_market_date_time_minute);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        // The year wheel always has two entries: the current year Y at index 0 and Y+1 at index 1.
        for (int i = currentYear; i <= currentYear + 1; i++) {
            years.add(i + "");
        }
        yearAdapter = new WheelTextAdapter(getActivity(), years);
        yearWheel.setViewAdapter(yearAdapter);
        // Any preselected year other than the current one selects index 1, the next year.
        yearIndex = FormatUtils.parseIntOrZero(yearSelect) != currentYear ? 1 : 0; // 年
        yearWheel.setCurrentItem(yearIndex);
        // The order matters: updateMonths sets monthIndex, updateDays needs the year and month,
        // updateHours needs dayIndex, and updateMinutes needs hourIndex.
        updateMonths(monthSelect);
        // The month length is computed from the texts now shown in the adapters rather than from
        // the arguments, so it matches the restored selection.
        updateDays(FormatUtils.daysInMonth(FormatUtils.parseIntOrZero((String) yearAdapter.getItemText(yearIndex)),
                FormatUtils.parseIntOrZero((String) monthAdapter.getItemText(monthIndex))), daySelect);
        updateHours(hourSelect);
        updateMinutes(minuteSelect);

        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // All current texts are read before anything is rebuilt, so each wheel can look
                // for the same value in its new list.
                yearIndex = wheel.getCurrentItem();
                String year = (String) yearAdapter.getItemText(yearIndex);
                String month = (String) monthAdapter.getItemText(monthIndex);
                String day = (String) dayAdapter.getItemText(dayIndex);
                String hour = (String) hourAdapter.getItemText(hourIndex);
                String minute = (String) minuteAdapter.getItemText(minuteIndex);

                // For example, month "03" chosen in the next year and scrolled back to the current
                // year is kept only if it is still listed; otherwise monthIndex falls back to 0.
                updateMonths(month);
                // The month is read again because updateMonths may have fallen back to index 0,
                // and the day count must use the month actually shown.
                month = (String) monthAdapter.getItemText(monthIndex);
                int maxDay = FormatUtils.daysInMonth(
                        FormatUtils.parseIntOrZero(year),
                        FormatUtils.parseIntOrZero(month));
                // The old day text is kept when the new month still contains it. For example, "31"
                // survives a switch to another 31-day month but resets to index 0 in a 30-day
                // month.
                updateDays(maxDay, day);
                updateHours(hour);
                updateMinutes(minute);
            }
        });

        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The year is unchanged, so months are not rebuilt; only the day list is resized
                // for the new month's length before hours and minutes follow.
                monthIndex = wheel.getCurrentItem();
                String year = (String) yearAdapter.getItemText(yearIndex);
                String month = (String) monthAdapter.getItemText(monthIndex);
                String day = (String) dayAdapter.getItemText(dayIndex);
                String hour = (String) hourAdapter.getItemText(hourIndex);
                String minute = (String) minuteAdapter.getItemText(minuteIndex);

                int maxDay = FormatUtils.daysInMonth(
                        FormatUtils.parseIntOrZero(year),
                        FormatUtils.parseIntOrZero(month));
                updateDays(maxDay, day);
                updateHours(hour);
                updateMinutes(minute);
            }
        });

        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // A day change only decides whether the hour and minute lists start at the present
                // time.
                dayIndex = wheel.getCurrentItem();
                String hour = (String) hourAdapter.getItemText(hourIndex);
                String minute = (String) minuteAdapter.getItemText(minuteIndex);

                updateHours(hour);
                updateMinutes(minute);
            }
        });

        hourWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Only the minute list depends on the hour position.
                hourIndex = wheel.getCurrentItem();
                String minute = (String) minuteAdapter.getItemText(minuteIndex);
                updateMinutes(minute);
            }
        });

        minuteWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Nothing depends on the minute position, so only the index is recorded.
                minuteIndex = wheel.getCurrentItem();
            }
        });

        Window window = getDialog().getWindow();
        if (window != null) {
            // The window is only available after getDialog, so its enter and exit animation style
            // is set here, guarded against a null window.
            window.setWindowAnimations(R.style.dialog_bottom_anim);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The picker is full-width, wraps its height and sits at the bottom of the screen on a
        // white background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.white);
        }
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1. In the current year the list starts at the
     * present month; for example, in month 9 it holds four entries, 9 through 12. The next year
     * lists all 12.
     */
    private void updateMonths(String monthStr) {

        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        months.clear();

        if (yearIndex != 0) {
            for (int i = 1; i <= 12; i++) {
                months.add(FormatUtils.twoDigit(i));
            }
        } else {
            for (int i = month; i <= 12; i++) {
                months.add(FormatUtils.twoDigit(i));
            }
        }

        // A new adapter is built because the list contents changed. indexOf returns -1 for a
        // missing or null text, which becomes index 0. Exceptions are printed and swallowed,
        // leaving the index as last assigned.
        try {
            monthAdapter = new WheelTextAdapter(getActivity(), months);
            monthWheel.setViewAdapter(monthAdapter);
            monthIndex = months.indexOf(monthStr);
            monthIndex = monthIndex >= 0 ? monthIndex : 0;
            monthWheel.setCurrentItem(monthIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDays(int maxDay, String dayStr) {

        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        days.clear();

        // Days before today are dropped only in the current month of the current year. For
        // example, on day 28 of a 30-day month the list is 28, 29, 30.
        if (yearIndex == 0 && monthIndex == 0) {
            for (int i = day; i <= maxDay; i++) {
                days.add(FormatUtils.twoDigit(i));
            }
        } else {
            for (int i = 1; i <= maxDay; i++) {
                days.add(FormatUtils.twoDigit(i));
            }
        }

        try {
            dayAdapter = new WheelTextAdapter(getActivity(), days);
            dayWheel.setViewAdapter(dayAdapter);
            dayIndex = days.indexOf(dayStr);
            dayIndex = dayIndex >= 0 ? dayIndex : 0;
            dayWheel.setCurrentItem(dayIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHours(String hourStr) {

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        hours.clear();

        // Hours before now are dropped only when year, month and day all sit at index 0, which
        // means today.
        if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0) {
            for (int i = hour; i <= 23; i++) {
                hours.add(FormatUtils.twoDigit(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(FormatUtils.twoDigit(i));
            }
        }

        try {
            hourAdapter = new WheelTextAdapter(getActivity(), hours);
            hourWheel.setViewAdapter(hourAdapter);
            hourIndex = hours.indexOf(hourStr);
            hourIndex = hourIndex >= 0 ? hourIndex : 0;
            hourWheel.setCurrentItem(hourIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMinutes(String minuteStr) {

        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        minutes.clear();

        // Minutes before now are dropped only within the current hour of today; the loop bound <
        // 60 gives 0 through 59.
        if (yearIndex == 0 && monthIndex == 0 && dayIndex == 0 && hourIndex == 0) {
            for (int i = minute; i < 60; i++) {
                minutes.add(FormatUtils.twoDigit(i));
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minutes.add(FormatUtils.twoDigit(i));
            }
        }

        try {
            minuteAdapter = new WheelTextAdapter(getActivity(), minutes);
            minuteWheel.setViewAdapter(minuteAdapter);
            minuteIndex = minutes.indexOf(minuteStr);
            minuteIndex = minuteIndex >= 0 ? minuteIndex : 0;
            minuteWheel.setCurrentItem(minuteIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lists are created even without arguments. In that case the select strings stay null, and
     * every wheel falls back to index 0.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");

            yearSelect = args.getString("year_select");
            monthSelect = args.getString("month_select");
            daySelect = args.getString("day_select");
            hourSelect = args.getString("hour_select");
            minuteSelect = args.getString("minute_select");
        }
        months = new ArrayList<>();
        days = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();
    }

    /**
     * When no listener is set, confirm just closes the dialog without reporting a selection.
     */
    public DateTimeConfirmListener listener;

    public void setOnConfirmListener(DateTimeConfirmListener listener) {
        this.listener = listener;
    }

    public interface DateTimeConfirmListener {
        void onConfirm(String year, String month, String day, String hour, String minute);
    }

}
