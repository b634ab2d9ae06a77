/*
 * Builds a Sunday-first month grid for choosing a back-fill date within the last `maxBackDays`
 * days, then passes it to the room list screen as "recordDate". initData wires the adapter and
 * arrows around the shared `timeItems` list, and each month change calls refreshDays to refill
 * that list in place. `selectedDate` survives month changes, and refreshDays marks its cell again
 * when its month is shown.
 */
package com.torroren.business.manager.order.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TimeItem;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import calendar.RecordOrderAdapter;

import app.util.DateUtil;
import app.util.FormatUtils;

public class RecordOrderActivity extends SimpleActivity {
    @BindView(R.id.record_order_tv_date)
    public TextView tvDate;
    @BindView(R.id.record_order_rv)
    public RecyclerView rvDate;
    @BindView(R.id.record_order_iv_left)
    public ImageView ivLeft;
    @BindView(R.id.record_order_iv_right)
    public ImageView ivRight;
    @BindView(R.id.record_order_tv_tip)
    public TextView tvTip;

    public RecordOrderAdapter adapter;
    public Calendar calendar;
    public List<TimeItem> timeItems = new ArrayList<>();

    /**
     * Held as yyyy-MM-dd; refreshDays reads fixed positions in it, so the two-digit day is needed.
     */
    public String selectedDate;
    /**
     * Sets both the selectable window and the tip text.
     */
    public int maxBackDays = 30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_order;
    }

    @Override
    public void initData() {
        setTitleText("选择补录日期")
                .setRightText("下一步")
                .setRightClickListener(view -> {
                    if (FormatUtils.isBlank(selectedDate)) showToast("请先" + "选择补录日期");
                    else {
                        Intent intent = new Intent(RecordOrderActivity.this, UsableRoomListActivity.class);
                        intent.putExtra("recordDate", selectedDate);
                        startActivity(intent);
                    }
                });
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        calendar = Calendar.getInstance();
        // refreshDays sets arrow visibility, so it runs after binding; the adapter then wraps the
        // same list it filled.
        refreshDays();
        adapter = new RecordOrderAdapter(timeItems);
        rvDate.setAdapter(adapter);
        adapter.setItemClickListener((parent, v, position) -> {
            TimeItem item = timeItems.get(position);
            // Skips padding cells (real days are 1 to the month length), days marked over, and a
            // repeat click on the selected day.
            if (item.date > 0 && !item.isOver && !item.isSelected) {
                for (TimeItem i : timeItems) {
                    i.isSelected = false;
                }
                item.isSelected = true;
                // `calendar` sits on the last day of the displayed month after refreshDays, so
                // this yields that month's prefix; day 7 becomes "…-07".
                selectedDate = DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM-");
                if (item.date < 10) {
                    selectedDate += "0" + item.date;
                } else {
                    selectedDate += item.date;
                }
            }
            adapter.notifyDataSetChanged();
        });
        // Going back always makes a way forward, so the right arrow is shown before refreshDays
        // decides on the left one.
        ivLeft.setOnClickListener(v -> {
            ivRight.setVisibility(View.VISIBLE);
            calendar.add(Calendar.MONTH, -1);
            refreshDays();
            adapter.notifyDataSetChanged();
        });
        ivRight.setOnClickListener(v -> {
            ivLeft.setVisibility(View.VISIBLE);
            calendar.add(Calendar.MONTH, 1);
            refreshDays();
            adapter.notifyDataSetChanged();
        });
        tvTip.setText("*仅允许补录过去" + maxBackDays + "天的订单");
    }

    private void refreshDays() {

        tvDate.setText(DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy年MM月"));
        Calendar calendar1 = Calendar.getInstance();
        // Stays -1 unless the shown month is the current one; then it holds today's day of the
        // month.
        int current = -1;
        if (calendar1.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            current = calendar1.get(Calendar.DATE);
        }

        calendar.set(Calendar.DATE, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        timeItems.clear();
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on Tuesday (3) gets two leading blanks.
        for (int i = 0; i < week - 1; i++) {
            TimeItem item = new TimeItem();
            timeItems.add(item);
        }

        // Move to the last day of the month to get its length
        calendar.add(Calendar.MONTH, 1);
        // `calendar` is left on this last day, which the click handler and the selection check
        // below rely on.
        calendar.add(Calendar.DATE, -1);
        int dateTotal = calendar.get(Calendar.DATE);
        ivLeft.setVisibility(View.VISIBLE);
        // Days of the 30-day window left over after this month's elapsed days; on the 12th this is
        // 18.
        int arr = maxBackDays - calendar1.get(Calendar.DATE);


        for (int i = 1; i <= dateTotal; i++) {
            TimeItem timeItem = new TimeItem();
            // In the current month, later days are closed and the right arrow hides; the left
            // arrow hides only when a day falls 30 or more days back.
            if (current != -1) {
                if (i == current) timeItem.isToday = true;
                else if (i > current) {
                    timeItem.isOver = true;
                } else if ((current - i) >= maxBackDays) {
                    timeItem.isOver = true;
                    ivLeft.setVisibility(View.INVISIBLE);
                }
                ivRight.setVisibility(View.INVISIBLE);
            } else {
                // In a 31-day month with `arr` 18, days 1–13 are closed and 14–31 stay open; the
                // left arrow hides once the window ends inside this month.
                if ((dateTotal - i + 1) > arr) timeItem.isOver = true;
                if (arr <= dateTotal) ivLeft.setVisibility(View.INVISIBLE);
            }
            if (!FormatUtils.isBlank(selectedDate)) {
                String temp = DateUtil.formatDate(calendar.getTimeInMillis(), "yyyy-MM");
                // Substrings 0–7 and 8–10 are the yyyy-MM and dd parts of the stored date.
                if (temp.equals(selectedDate.substring(0, 7)) && Integer.parseInt(selectedDate.substring(8, 10)) == i) {
                    timeItem.isSelected = true;
                }
            }
            timeItem.date = i;
            timeItems.add(timeItem);
        }

        // Only five-week grids are padded; a 36-cell month makes `remain` negative and the loop
        // does nothing.
        int remain = 35 - timeItems.size();
        for (int i = 0; i < remain; i++) {
            TimeItem timeItem = new TimeItem();
            timeItems.add(timeItem);
        }
    }
}
