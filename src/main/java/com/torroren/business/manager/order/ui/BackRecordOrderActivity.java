/*
 * Shows a month grid for picking a past date to back-fill an order, then passes the pick to the
 * room list screen as "recordDate". initData builds the adapter, fixes the browsable range and
 * draws the current month. The arrow clicks shift `calendar` by one month and call
 * refreshMonthDays, which rebuilds the shared `days` list in place and clears the selection. The
 * adapter's click listener marks the picked day and stores it as `selectedDate`, which the right
 * title button needs before it opens the next screen.
 */
package com.torroren.business.manager.order.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.BackRecordOrderDay;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import calendar.BackRecordDayAdapter;

import app.util.BusinessLogger;
import app.util.FormatUtils;

import app.adapter.SpacingItemDecoration;

public class BackRecordOrderActivity extends SimpleActivity {

    @BindView(R.id.back_record_order_last_month)
    public ImageView ivLastMonth;
    @BindView(R.id.back_record_order_month)
    public TextView tvMonth;
    @BindView(R.id.back_record_order_next_month)
    public ImageView ivNextMonth;
    @BindView(R.id.back_record_order_table)
    public RecyclerView rvTable;

    /**
     * Owned by the adapter as well, so it is cleared and refilled rather than replaced; a new list
     * would leave the adapter showing the old one.
     */
    public List<BackRecordOrderDay> days;
    public BackRecordDayAdapter adapter;
    /**
     * Holds midnight on the first day of the displayed month; the arrow bounds compare its millis
     * directly against minDate and maxDate.
     */
    public Calendar calendar;

    /**
     * minDate is today's midnight minus 365 days; maxDate is midnight on the first of the current
     * month.
     */
    public long minDate;
    public long maxDate;

    /**
     * An empty string means nothing is picked; the right button checks for exactly this value.
     */
    public String selectedDate = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_back_record_order;
    }


    @Override
    public void initData() {
        setTitleText("选择补录日期")
                .setRightText("下一步")
                .setRightClickListener(view -> {
                    if ("".equals(selectedDate)) {
                        showToast("请先选择补录日期");
                    } else {
                        Intent intent = new Intent(this, UsableRoomListActivity.class);
                        intent.putExtra("recordDate", selectedDate);
                        startActivity(intent);
                    }
                });
        days = new ArrayList<>();
        adapter = new BackRecordDayAdapter(days);
        adapter.setItemClickListener((parent, view, position) -> {
            BackRecordOrderDay day = adapter.getItem(position);
            // Days whose canSelect is false ignore the click and keep any earlier selection.
            if (day.canSelect) {
                // Only one day may be selected, so every flag is cleared before the new one is
                // set.
                for (BackRecordOrderDay tempDay : days) {
                    tempDay.isSelected = false;
                }
                day.isSelected = true;
                adapter.notifyDataSetChanged();
                // the day as yyyy-MM-dd, as the order's makeUpDate (RecordOrderActivity sends the same)
                selectedDate = FormatUtils.formatDate(day.date);
                BusinessLogger.logDebug("    selectDay：" + selectedDate);
            }
        });
        rvTable.setAdapter(adapter);
        // Seven columns make one row per week.
        rvTable.setLayoutManager(new GridLayoutManager(this, 7));
        rvTable.addItemDecoration(new SpacingItemDecoration(0));
        Calendar current = Calendar.getInstance();
        calendar = Calendar.getInstance();

        // Formats today and parses it back, so with the day-only format the time of day is dropped
        // and the calendar math below starts at midnight.
        long milliseconds = FormatUtils.parseDate(FormatUtils.formatDate(Long.valueOf(new Date().getTime()))).getTime();
        current.setTimeInMillis(milliseconds);
        calendar.setTimeInMillis(current.getTimeInMillis());
        // Moves to the first of the month; refreshMonthDays uses this day for the weekday offset
        // and the arrow checks.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        maxDate = calendar.getTimeInMillis();

        // Counts back from today's midnight, not from the first of the month, so the earliest
        // month shown is the one holding that day.
        current.add(Calendar.DAY_OF_YEAR, -365);
        minDate = current.getTimeInMillis();

        refreshMonthDays();
    }


    private void refreshMonthDays() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        tvMonth.setText(year + "年" + (month + 1) + "月");
        // The list is rebuilt below, so any earlier pick is lost and must be cleared here too.
        selectedDate = "";
        days.clear();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The month holding minDate starts on or before it, so the back arrow hides on that month.
        ivLastMonth.setVisibility(calendar.getTimeInMillis() <= minDate ? View.INVISIBLE : View.VISIBLE);
        // The equality only holds because `calendar` keeps the midnight time set in initData; the
        // forward arrow hides on the current month.
        ivNextMonth.setVisibility(calendar.getTimeInMillis() == maxDate ? View.INVISIBLE : View.VISIBLE);

        // Shift the day numbers so that the grid starts on Monday, whatever day weeks start on.
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. After the shift, Monday = 1 and Sunday
        // = 7. A month starting on Wednesday (4 → 3) gets two leading blanks.
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        firstDayOfWeek = firstDayOfWeek - 1;
        if (firstDayOfWeek == 0) {
            firstDayOfWeek = 7;
        }
        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            BackRecordOrderDay orderDay = new BackRecordOrderDay();
            orderDay.day = "";
            days.add(orderDay);
        }
        int length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        BusinessLogger.logDebug("    month length:" + length);
        long time = calendar.getTimeInMillis();
        for (int i = 0; i < length; i++) {
            BackRecordOrderDay orderDay = new BackRecordOrderDay();
            orderDay.day = (i + 1) + "";
            // Each cell's time is the first day's millis plus whole days; for example, the 3rd is
            // first + 2 × 86,400,000 ms.
            orderDay.date = time + i * 24L * 60L * 60L * 1000L;
            BusinessLogger.logDebug("  date：" + FormatUtils.relativeTimeText(orderDay.date));
            days.add(orderDay);
        }
        // Pad the grid with empty cells up to five or six full weeks
        int size = days.size();
        // At most 6 blanks plus 31 days gives 37 cells, so the grid ends at 35 or 42. For example,
        // a 28-day February starting on Monday gets 7 extra cells, while a 31-day month starting
        // on Sunday (6 blanks, 37 cells) gets 5 extra cells.
        if (size < 35) {
            for (int i = 0; i < 35 - size; i++) {
                BackRecordOrderDay orderDay = new BackRecordOrderDay();
                orderDay.day = "";
                days.add(orderDay);
            }
        } else if (size > 35 && size < 42) {
            for (int i = 0; i < 42 - size; i++) {
                BackRecordOrderDay orderDay = new BackRecordOrderDay();
                orderDay.day = "";
                days.add(orderDay);
            }
        }

        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.back_record_order_last_month, R.id.back_record_order_next_month})
    public void onViewClicked(View view) {
        // Both arrows move the calendar by one month and redraw; the visibility checks in
        // refreshMonthDays stop it from leaving the allowed range.
        switch (view.getId()) {
            case R.id.back_record_order_last_month:
                calendar.add(Calendar.MONTH, -1);
                refreshMonthDays();
                break;
            case R.id.back_record_order_next_month:
                calendar.add(Calendar.MONTH, 1);
                refreshMonthDays();
                break;
            default:
                break;
        }
    }
}
