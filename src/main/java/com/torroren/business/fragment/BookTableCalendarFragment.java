/*
 * Shows a month grid in a dialog near the top of the screen and reports the tapped day to an
 * OnWorkSelectedListener. The title is a dash-separated year-month-day string marking the selected
 * date, and today marks the current day. Both come from the constructor, the arguments or the
 * saved state, in that order of preference. onCreateView binds the views; onActivityCreated then
 * builds the list and adapter, and refreshCalendar refills the shared calendars list for the month
 * held in calendar. The previous and next buttons shift that month and rebuild the grid.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.WorkCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.sectionadapter.WorkCalendarAdapter;

public class BookTableCalendarFragment extends DialogFragment implements View.OnClickListener {
    public static final String TODAY_KEY = "today";

    /**
     * 选中某个日期后的回调
     */
    public interface OnWorkSelectedListener {
        void onWorkSelected(View view, String year, String month, String date);
    }

    public Activity activity;
    public String title;
    public ImageView nextMonthButton;
    public GridView worksGrid;
    /**
     * Cell model backing the grid adapter; refreshCalendar clears and refills this one list, so
     * the adapter keeps the same reference across months.
     */
    public List<WorkCalendar> calendars;
    public WorkCalendarAdapter calendarAdapter;
    /**
     * Month being displayed; refreshCalendar moves it to day 1, and the month buttons shift it.
     */
    public Calendar calendar;
    public OnWorkSelectedListener listener;
    public Date today;
    public TextView monthTitle;
    /**
     * Year, month (1-based) and day parsed from title; each needs at least three integer parts, or
     * the comparisons in refreshCalendar throw.
     */
    public String[] dateParts;

    public BookTableCalendarFragment() {

    }

    /**
     * The system recreates fragments through the empty constructor; values passed here come back
     * from the saved state then.
     */
    @SuppressLint("ValidFragment")
    public BookTableCalendarFragment(String title) {
        this.title = title;
        // Without an explicit date, today is taken from the clock at construction time.
        today = new Date();
    }

    @SuppressLint("ValidFragment")
    public BookTableCalendarFragment(String title, Date today) {
        this.title = title;
        this.today = today;
    }

    private int getStatusBarHeight() { // 获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) { //根据资源ID获取响应的尺寸值
            return getResources().getDimensionPixelSize(resourceId);
        }
        // -1 tells the caller that the status bar height resource was not found, and no offset is
        // applied.
        return -1;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so worksGrid and monthTitle are already bound when initData
        // uses them.
        initData();
    }

    private void initData() {
        dateParts = title.split("-");
        // The grid first opens on the month of the device clock, not on the month in title.
        calendar = Calendar.getInstance();
        calendars = new ArrayList<WorkCalendar>();
        calendarAdapter = new WorkCalendarAdapter(activity, calendars);
        worksGrid.setAdapter(calendarAdapter);
        refreshCalendar();
    }

    public void setListener(OnWorkSelectedListener listener) {
        this.listener = listener;
    }

    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            today = (Date) getArguments().getSerializable(TODAY_KEY);
        }
    }

    private void refreshCalendar() {
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        // The title shows a 1-based month, since Calendar.MONTH counts from 0.
        monthTitle.setText(mYear + "年" + (mMonth + 1) + "月");
        calendars.clear();
        // Setting day 1 finds the weekday the month starts on. It also makes later month shifts
        // safe, because adding a month to the 1st never clamps the day.
        calendar.set(Calendar.DATE, 1);
        // 加入第一行数据
        int fromPos = calendar.get(Calendar.DAY_OF_WEEK);
        // Whatever the week setting, DAY_OF_WEEK (Sunday 1 … Saturday 7) is remapped to
        // Monday 1 … Sunday 7. fromPos - 1 leading cells precede
        // day 1. For example, a month starting on Wednesday maps 4 to 3, giving two leading cells.
        fromPos--;
        if (fromPos == 0) fromPos = 7;
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTime(today);
        int cYear = todayCal.get(Calendar.YEAR);
        int cMonth = todayCal.get(Calendar.MONTH);
        int cDay = todayCal.get(Calendar.DATE);
        Calendar lastMonth = Calendar.getInstance();
        // Copies the displayed month, which is now on day 1, and steps back to the 1st of the
        // previous month to get its length and year.
        lastMonth.setTimeInMillis(calendar.getTimeInMillis());
        lastMonth.add(Calendar.MONTH, -1);
        int maxDateOfLastMonth = lastMonth.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < fromPos - 1; i++) {
            WorkCalendar value = new WorkCalendar();
            value.setYear(String.valueOf(lastMonth.get(Calendar.YEAR)));
            value.setMonth(String.valueOf(lastMonth.get(Calendar.MONTH) + 1));
            // Fills the last fromPos - 1 days of the previous month. Example: fromPos 3 with a
            // 30-day previous month gives 29 and 30.
            int date = maxDateOfLastMonth - fromPos + 2 + i;
            value.setDate(String.valueOf(date));
            value.setCurrentMonth(false);
            value.setStatus(0);
            // 处理是否为当前天
            if (lastMonth.get(Calendar.YEAR) == cYear
                    && lastMonth.get(Calendar.MONTH) == cMonth
                    && date == cDay) {
                value.setCurrentDay(true);
            }
            if (lastMonth.get(Calendar.YEAR) == Integer.parseInt(dateParts[0])
                    && lastMonth.get(Calendar.MONTH) + 1 == Integer.parseInt(dateParts[1])
                    && date == Integer.parseInt(dateParts[2])) {
                value.setCurrentSelect(true);
            }
            calendars.add(value);
        }
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < maxDate; i++) {
            WorkCalendar value = new WorkCalendar();
            value.setYear(String.valueOf(calendar.get(Calendar.YEAR)));
            value.setMonth(String.valueOf(calendar.get(Calendar.MONTH) + 1));
            int date = i + 1;
            value.setDate(String.valueOf(date));
            value.setCurrentMonth(true);
            // Current-month cells carry their day index modulo 7 as status; cells from other
            // months use 0.
            value.setStatus(i % 7);
            // 处理是否为当前天
            if (calendar.get(Calendar.YEAR) == cYear
                    && calendar.get(Calendar.MONTH) == cMonth
                    && date == cDay) {
                value.setCurrentDay(true);
            }
            if (calendar.get(Calendar.YEAR) == Integer.parseInt(dateParts[0])
                    && calendar.get(Calendar.MONTH) + 1 == Integer.parseInt(dateParts[1])
                    && date == Integer.parseInt(dateParts[2])) {
                value.setCurrentSelect(true);
            }
            calendars.add(value);
        }
        // 加入下一个月的数据
        Calendar nextMonth = Calendar.getInstance();
        // Day 1 is set before the month is moved forward, so a 31st in the clock's month cannot
        // roll it on by an extra month. December plus one becomes January of the next year under
        // lenient Calendar rules.
        nextMonth.set(Calendar.DATE, 1);
        nextMonth.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        nextMonth.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        int size = calendars.size();
        // The grid is padded to 35 cells, or to 42 when it already has 36 to 41, and 35 itself
        // gets no padding. The size ranges from 28 to 37. Example: a 31-day month starting on
        // Saturday has 5 leading cells, 36 in all, so 6 next-month days are added.
        if (size < 5 * 7) {
            for (int i = 0; i < 5 * 7 - size; i++) {
                WorkCalendar value = new WorkCalendar();
                value.setYear(String.valueOf(nextMonth.get(Calendar.YEAR)));
                value.setMonth(String.valueOf(nextMonth.get(Calendar.MONTH) + 1));
                int date = i + 1;
                value.setDate(String.valueOf(date));
                value.setCurrentMonth(false);
                value.setStatus(0);
                // 处理是否为当前天
                if (nextMonth.get(Calendar.YEAR) == cYear
                        && nextMonth.get(Calendar.MONTH) == cMonth
                        && date == cDay) {
                    value.setCurrentDay(true);
                } else {
                    value.setCurrentDay(false);
                }
                if (nextMonth.get(Calendar.YEAR) == Integer.parseInt(dateParts[0])
                        && nextMonth.get(Calendar.MONTH) + 1 == Integer.parseInt(dateParts[1])
                        && date == Integer.parseInt(dateParts[2])) {
                    value.setCurrentSelect(true);
                } else {
                    value.setCurrentSelect(false);
                }
                calendars.add(value);
            }
        } else if (size > 5 * 7 && size < 6 * 7) {
            for (int i = 0; i < 6 * 7 - size; i++) {
                WorkCalendar value = new WorkCalendar();
                value.setYear(String.valueOf(nextMonth.get(Calendar.YEAR)));
                value.setMonth(String.valueOf(nextMonth.get(Calendar.MONTH) + 1));
                int date = i + 1;
                value.setDate(String.valueOf(date));
                value.setCurrentMonth(false);
                value.setStatus(0);
                // 处理是否为当前天
                if (nextMonth.get(Calendar.YEAR) == cYear
                        && nextMonth.get(Calendar.MONTH) == cMonth
                        && date == cDay) {
                    value.setCurrentDay(true);
                } else {
                    value.setCurrentDay(false);
                }
                if (nextMonth.get(Calendar.YEAR) == Integer.parseInt(dateParts[0])
                        && nextMonth.get(Calendar.MONTH) + 1 == Integer.parseInt(dateParts[1])
                        && date == Integer.parseInt(dateParts[2])) {
                    value.setCurrentSelect(true);
                } else {
                    value.setCurrentSelect(false);
                }
                calendars.add(value);
            }
        }
        // The adapter already holds the calendars list, so notifying it is enough to redraw the
        // new month.
        calendarAdapter.notifyDataSetChanged();
    }

    public void setCalendar(Calendar calendar) {
        // initData replaces this field with a fresh instance when the fragment's activity is
        // created.
        this.calendar = calendar;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.f_schedule_last_month) { // 上个月
            calendar.add(Calendar.MONTH, -1);
            // Going back always shows the next-month button again; nothing in this class hides it.
            nextMonthButton.setVisibility(View.VISIBLE);
            refreshCalendar();
        } else if (id == R.id.f_schedule_next_month) {   // 下个月
            calendar.add(Calendar.MONTH, 1);
            refreshCalendar();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        // Stored under the same keys onCreateView reads when there are no arguments, so a
        // recreated fragment gets its title and today back.
        outState.putSerializable(TODAY_KEY, today);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // Saved state is used only when there are no arguments; arguments, when present, take
        // precedence.
        if (getArguments() == null && savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            today = (Date) savedInstanceState.getSerializable(TODAY_KEY);
        }
        View view = inflater.inflate(R.layout.fragment_book_table_calendar, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        LayoutParams attributes = window.getAttributes();
        attributes.width = LayoutParams.MATCH_PARENT;
        attributes.height = LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.TOP;
        // Assigning the flags replaces every other window flag with FLAG_LAYOUT_IN_SCREEN alone.
        attributes.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        float dp65 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
        // The dialog is placed 65dp from the top minus the status bar height. Example: at density
        // 3, 195px minus a 72px bar gives y = 123.
        if (getStatusBarHeight() > 0) attributes.y = (int) dp65 - getStatusBarHeight();
        window.setAttributes(attributes);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width and height are applied again once the dialog is shown, so the window keeps
            // the full screen width with height fitted to its content.
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    public void bindViews(View view) {
        activity = getActivity();
        ImageView lastMonthButton = (ImageView) view.findViewById(R.id.f_schedule_last_month);
        lastMonthButton.setOnClickListener(this);
        monthTitle = (TextView) view.findViewById(R.id.f_schedule_month);
        nextMonthButton = (ImageView) view.findViewById(R.id.f_schedule_next_month);
        nextMonthButton.setOnClickListener(this);
        worksGrid = (GridView) view.findViewById(R.id.f_schedule_works);
        // The tapped position maps directly to calendars, so cells from the neighbouring months
        // report their own year and month. The listener is called without a null check, so
        // setListener must come first.
        worksGrid.setOnItemClickListener((parent, view1, position, id) -> {
            listener.onWorkSelected(view1, calendars.get(position).getYear(),
                    calendars.get(position).getMonth(), calendars.get(position).getDate());
        });
    }
}
