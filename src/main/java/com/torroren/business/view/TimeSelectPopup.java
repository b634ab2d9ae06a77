/*
 * Builds a bottom popup with two NumberPickers: one over the coming days, each kept as a local
 * midnight in dayStarts, and one over the times of the chosen day. The constructor turns the
 * bounds into minutes of the day, builds the day list and the layout, then fills the time picker
 * once for the day that holds selectedTime. Each later change of day refills it through fillTimes,
 * which also replaces shownTimes. The confirm button reads the time picker's value as an index
 * into shownTimes, so the two are always filled together; clear reports 0.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import listener.TimeSelectListener;

/**
 * The booking time pick of the older booking screen: a day (today and the days after) and a time
 * of that day between the shop's earliest and latest service times, in steps of minuteStep
 * minutes; times already past are not offered. "确定" reports the time in milliseconds, "清除"
 * reports 0 (no time chosen).
 * <p>
 * startTime and endTime are instants whose time of day bounds each day (0: from 00:00 / until
 * 23:59); selectedTime (0: none) is shown first when it is still offered. title, confirmText and
 * clearText replace the texts when not null; minuteStep (0: 30) and days (0: 7) set the steps and
 * the number of days; the last argument, when 1, hides "清除".
 */
public class TimeSelectPopup extends PopupWindow {

    /**
     * May be null; both buttons then only dismiss the popup.
     */
    private final TimeSelectListener listener;
    /**
     * Local midnight of each offered day; index i matches day picker value i, and i is added to a
     * midnight as whole minutes in fillTimes.
     */
    private final List<Long> dayStarts = new ArrayList<Long>();
    /**
     * Minutes of the day, 0 to 1439, bounding the offered times on every day; the last minute is
     * offered only when the steps land on it.
     */
    private final int firstMinute;
    private final int lastMinute;
    private final int step;
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;
    /**
     * Instants shown by the time picker, in the same order; empty when the day has no time left,
     * while the picker still shows one placeholder row.
     */
    private List<Long> shownTimes = new ArrayList<Long>();

    public TimeSelectPopup(Activity activity, TimeSelectListener listener, String title, String confirmText,
                           String clearText, long startTime, long endTime, long selectedTime,
                           int minuteStep, int days, int noClear) {
        super(activity);
        this.listener = listener;
        this.step = minuteStep > 0 ? minuteStep : 30;
        this.firstMinute = startTime > 0 ? minuteOfDay(startTime) : 0;
        // Only the time of day of endTime counts; an end before the start, such as start 10:00 and
        // end 02:00, is taken as no end, so times run to 23:59.
        int last = endTime > 0 ? minuteOfDay(endTime) : 24 * 60 - 1;
        this.lastMinute = last < firstMinute ? 24 * 60 - 1 : last;

        // Cleared to local midnight so that adding minutes later gives times of day; adding
        // DAY_OF_MONTH rolls over month and year ends.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int dayCount = days > 0 ? days : 7;
        List<String> dayNames = new ArrayList<String>();
        // From the third day on, the name is month, day and the Chinese weekday; the first two are
        // today and tomorrow.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
        for (int i = 0; i < dayCount; i++) {
            dayStarts.add(day.getTimeInMillis());
            dayNames.add(i == 0 ? "今天" : i == 1 ? "明天" : format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView clear = button(activity, clearText != null ? clearText : "清除");
        TextView titleView = button(activity, title != null ? title : "选择预约时间");
        titleView.setTextColor(Color.BLACK);
        TextView confirm = button(activity, confirmText != null ? confirmText : "确定");
        if (noClear == 1) {
            // INVISIBLE rather than GONE keeps its weight-1 slot, so the title stays centred
            // between the two outer buttons.
            clear.setVisibility(View.INVISIBLE);
        }
        bar.addView(clear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(activity);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        dayPicker = new NumberPicker(activity);
        timePicker = new NumberPicker(activity);
        // Blocking the pickers' inner text fields from focus means values can only be scrolled,
        // not typed, and no keyboard opens.
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayNames.size() - 1);
        dayPicker.setDisplayedValues(dayNames.toArray(new String[0]));
        dayPicker.setWrapSelectorWheel(false);
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(timePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(pickers);

        // Picks the last day whose midnight is not after selectedTime: a time past the last day
        // lands on the last day, one before today stays on day 0.
        int dayIndex = 0;
        if (selectedTime > 0) {
            for (int i = dayStarts.size() - 1; i >= 0; i--) {
                if (selectedTime >= dayStarts.get(i)) {
                    dayIndex = i;
                    break;
                }
            }
        }
        dayPicker.setValue(dayIndex);
        // Passing selectedTime preselects it when it is still offered; day changes below pass 0,
        // which matches no time, so the first row is picked.
        fillTimes(dayIndex, selectedTime);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillTimes(newVal, 0);
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (TimeSelectPopup.this.listener != null) TimeSelectPopup.this.listener.onTimeSelected(0);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The day has only the placeholder row, so the button does nothing and the popup
                // stays open.
                if (shownTimes.isEmpty()) {
                    return;
                }
                dismiss();
                // The picker's range was set to exactly the size of shownTimes when it is not
                // empty, so the value is always a valid index here.
                long time = shownTimes.get(timePicker.getValue());
                if (TimeSelectPopup.this.listener != null) TimeSelectPopup.this.listener.onTimeSelected(time);
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#3F8EF7"));
        return view;
    }

    /**
     * Local time of day in minutes with seconds dropped, e.g. 14:35 gives 14 * 60 + 35 = 875.
     */
    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /** The offered times of a day: from the first to the last service minute, not yet past. */
    private void fillTimes(int dayIndex, long select) {
        long dayStart = dayStarts.get(dayIndex);
        long now = System.currentTimeMillis();
        List<Long> times = new ArrayList<Long>();
        List<String> names = new ArrayList<String>();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Example: firstMinute 600, lastMinute 1320, step 30 gives 10:00, 10:30 … 22:00, 25 slots;
        // on today at 15:10 those before now are skipped, so the first is 15:30.
        for (int m = firstMinute; m <= lastMinute; m += step) {
            // The minute is multiplied as a long, so the sum stays exact for any day.
            long t = dayStart + m * 60000L;
            if (t < now) continue;
            times.add(t);
            names.add(format.format(t));
        }
        // The placeholder is added for any day without slots, not only today; it has no entry in
        // times.
        if (names.isEmpty()) {
            names.add("今日已无可约时间");
        }
        shownTimes = times;
        // Displayed values are cleared before the range changes, so setting the new max is never
        // checked against the previous day's array of another length.
        timePicker.setDisplayedValues(null);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(names.size() - 1);
        timePicker.setDisplayedValues(names.toArray(new String[0]));
        timePicker.setWrapSelectorWheel(false);
        int index = 0;
        // The Long is unboxed, so this compares values; with select 0 nothing matches and index
        // stays 0.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) == select) index = i;
        }
        timePicker.setValue(index);
    }

    /** Shows the popup at the bottom of the window anchor belongs to. */
    public void show(View anchor) {
        // Shown at the bottom of the window the anchor is attached to, full width.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
