/*
 * Shows a booking table for one day: each technician with their busy periods, drawn by BookView.
 * Loaded data has epoch-millisecond times, which are turned into minute offsets from midnight of
 * the shown date and then sorted before drawing. The presenter starts with today's date; picking
 * another day in the calendar dialog calls loadByDate, and results come back through onDataLoaded
 * or showBookInfo. The activity registers with EventBus when it creates the presenter and
 * unregisters in onDestroy; some event types reload the table.
 */
package com.torroren.business.home.book.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import book.BookContract;
import book.BookPresenter;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BookInfo;
import com.torroren.business.bean.BusyIssue;
import com.torroren.business.bean.TechManager;
import com.torroren.business.fragment.BookTableCalendarFragment;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.torroren.business.view.BookView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.event.Message2;

import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

/**
 * 预约
 */
public class BookActivity extends LoadActivity<BookContract.Presenter, BookInfo> implements BookContract.View, View.OnClickListener {

    @BindView(R.id.activity_book_bk)
    public BookView bkTable;

    /**
     * Shown day as yyyyMMdd; the busy-period offsets are measured from midnight of this day, so it
     * must be current before computeMinuteOffsets runs.
     */
    public String date;

    /**
     * Fixed when the presenter is created; used for the day-offset label and passed to the
     * calendar dialog.
     */
    public Date today;

    @Override
    public BookContract.Presenter createPresenter() {
        EventBus.getDefault().register(this);
        today = new Date();
        date = DateUtil.formatDateFrom(today, "yyyyMMdd");
        return new BookPresenter(date);
    }

    @Override
    public void showBookInfo(BookInfo info, String date) {
        // The field and this.date are set first because computeMinuteOffsets and sortBusyTimes
        // read the fields, not the parameters.
        data = info;

        this.date = date;
        computeMinuteOffsets();
        sortBusyTimes();

        // Turns yyyyMMdd into yyyy-MM-dd for the title.
        String dateStr = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
        String btnTitle = DateUtil.getDayOffsetLabel(date, today);
        boolean isToday = btnTitle.contains("今天");
        titleBar.getTitleView().setText(dateStr + btnTitle);
        // The title is updated before the empty checks, so it names the chosen day even when
        // nothing is booked.
        if (info == null || info.dataList == null) {
            showEmpty();
            return;
        }
        if (info.dataList.isEmpty()) {
            showEmpty();
            return;
        }

        bkTable.setData(info.dataList, info.startMinute, info.endMinute, isToday);
    }

    @Override
    public void onDataLoaded(BookInfo info) {
        if (info == null || info.dataList == null || info.dataList.isEmpty()) {
            showEmpty();
            return;
        }

        computeMinuteOffsets();
        sortBusyTimes();

        String btnTitle = DateUtil.getDayOffsetLabel(date, today);
        boolean isToday = btnTitle.contains("今天");
        bkTable.setData(info.dataList, info.startMinute, info.endMinute, isToday);
        // The callback gets a technician index and a busy-period index and reads the data field
        // when clicked; out-of-range indices return silently. A period with an order id opens that
        // order, a period of busyType 5 without one opens BookManagerActivity, and any other
        // period does nothing.
        bkTable.setListener((techIndex, busyIndex) -> {
            if (data.dataList == null || data.dataList.size() <= techIndex) {
                return;
            }
            if (data.dataList.get(techIndex).busyTimeList == null || data.dataList.get(techIndex).busyTimeList.size() <= busyIndex) {
                return;
            }
            if (!DecimalMath.isZeroOrEmpty(data.dataList.get(techIndex).busyTimeList.get(busyIndex).orderId)) {
                OrderActivity.startOrderActivity(this, data.dataList.get(techIndex).busyTimeList.get(busyIndex).orderId);
            } else if (data.dataList.get(techIndex).busyTimeList.get(busyIndex).busyType == 5) {
                openActivity(BookManagerActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // This local yyyy-MM-dd string hides the date field; it serves only as the first title,
        // which showBookInfo later replaces.
        final String date = DateUtil.formatDateFrom(today, "yyyy-MM-dd");
        initTitleBar(date + "(今天)").setRightText("预约").setRightClickListener(this);
        findViewById(R.id.book_bar).setOnClickListener(this);
        findViewById(R.id.bar_down).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the title bar opens the calendar; the right-hand "预约" text opens
            // BookAddActivity.
            case R.id.book_bar:
                showCalendarDialog();
                break;

            case R.id.bar_right:
                openActivity(BookAddActivity.class);
                break;
        }
    }

    private void showCalendarDialog() {
        // The dialog is found again by tag, so it is added, given arguments and given a listener
        // only the first time; later calls just show it, with the title it got on that first call.
        BookTableCalendarFragment calendarFragment = (BookTableCalendarFragment) getSupportFragmentManager().findFragmentByTag(BookActivity.class.getSimpleName());
        boolean isFrist = false;
        if (calendarFragment == null) {
            isFrist = true;
            calendarFragment = new BookTableCalendarFragment();
        }
        // The lambda below needs an effectively final reference, and calendarFragment is assigned
        // twice.
        BookTableCalendarFragment dialog = calendarFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isFrist) {
            transaction.add(calendarFragment, BookActivity.class.getSimpleName());
            Bundle bundle = new Bundle();
            bundle.putString("title", date);
            bundle.putSerializable("today", today);
            calendarFragment.setArguments(bundle);
            calendarFragment.setListener((view, year, month, day) -> {
                // Month and day arrive as strings and are zero-padded to two digits, e.g. month
                // "3" becomes "03" and day "12" stays "12", which rebuilds yyyyMMdd.
                String m = Integer.parseInt(month) < 10 ? "0" + month : month;
                String d = Integer.parseInt(day) < 10 ? "0" + day : day;
                dialog.dismiss();
                presenter.loadByDate(year + m + d);
            });
        }
        transaction.show(calendarFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved; the
        // transaction may then be lost when that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // From the empty view, the user can add a technician; the texts use the configurable title
        // from PrefsUtil.
        findViewById(R.id.empty_host).setOnClickListener(v -> {
            openActivity(TechAddActivity.class);
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有" + PrefsUtil.getTechTitle());
        ((TextView) findViewById(R.id.empty_add)).setText("添加" + PrefsUtil.getTechTitle());
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty_no_search;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_book_success;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 收到这些事件时刷新
    public void onEventMainThread(Message2 msg) {
        switch (msg.getType()) {
            case 10:
            case 2039:
            case 5002:
            case 6005:
                loadData(false);
                break;
        }
    }

    // ============================ UTIL ===============================

    private int toDayMinute(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(DateUtil.parseTimeMillis(date, "yyyyMMdd"));

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        int d = DateUtil.compareDays(time, DateUtil.parseTimeMillis(date, "yyyyMMdd"));
        if (d < 0) {
            return 0;
        }
        if (d > 0) {
            hour += d * 24;
        }
        return hour * 60 + minute;
    }

    /**
     * Business hours and each technician's hours use the clock time alone, with the end wrapped
     * past midnight. Busy periods are measured against the shown date. Null technicians, lists and
     * periods are skipped.
     */
    private void computeMinuteOffsets() {
        if (data == null) return;
        data.startMinute = minuteOfDay(data.businessStartTime);
        data.endMinute = minuteSpan(data.businessStartTime, data.businessEndTime);
        if (data.dataList != null) {
            for (TechManager tech : data.dataList) {
                if (tech == null) continue;
                tech.startMinute = minuteOfDay(tech.startTime);
                tech.endMinute = minuteSpan(tech.startTime, tech.endTime);
                if (tech.busyTimeList == null) continue;
                for (BusyIssue busy : tech.busyTimeList) {
                    if (busy == null) continue;
                    busy.startMinute = toDayMinute(busy.startTime);
                    // The real end wins when it is positive and earlier than the planned end, or
                    // when there is no planned end. For example, planned 18:00 and real 17:20 use
                    // 17:20, while a real end of 0 keeps the planned end.
                    long end = (busy.realEndTime > 0 && busy.realEndTime < busy.endTime) || busy.endTime <= 0
                            ? busy.realEndTime : busy.endTime;
                    // Must follow the startMinute assignment, because clampBusyMinute may raise
                    // that start.
                    busy.endMinute = clampBusyMinute(busy, end);
                }
            }
        }
    }

    /**
     * Converts the end time the same way as toDayMinute. As a side effect, a period that starts
     * before opening and ends after it has its start moved to opening: a start of 540 and an end
     * of 660 with opening at 600 set the start to 600.
     */
    private int clampBusyMinute(BusyIssue busy, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        int d = DateUtil.compareDays(time, DateUtil.parseTimeMillis(date, "yyyyMMdd"));
        int result;
        if (d < 0) {
            result = 0;
        } else if (d > 0) {
            result = (hour + d * 24) * 60 + minute;
        } else {
            result = hour * 60 + minute;
        }
        if (busy.startMinute < data.startMinute && result > data.startMinute) {
            busy.startMinute = data.startMinute;
        }
        // 类型4的结束时间不超过营业结束
        if (busy.busyType == 4 && result > data.endMinute) {
            return data.endMinute;
        }
        return result;
    }

    /**
     * Clock time only, with the date ignored: 14:05 gives 14 * 60 + 5 = 845.
     */
    private int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    /**
     * Returns the end's minute of day, plus 1440 when the end clock time is not after the start.
     * For example, 10:00 to 02:00 gives 26 * 60 = 1560, and equal times count as a full day.
     */
    private int minuteSpan(long startTime, long endTime) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(startTime);

        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(endTime);

        int hour2 = c2.get(Calendar.HOUR_OF_DAY);
        int minute2 = c2.get(Calendar.MINUTE);
        int hour1 = c1.get(Calendar.HOUR_OF_DAY);
        int minute1 = c1.get(Calendar.MINUTE);
        if (hour2 < hour1 || (hour2 == hour1 && minute2 <= minute1)) {
            hour2 += 24;
        }
        return hour2 * 60 + minute2;
    }

    /**
     * 繁忙时间段排序：类型4在前，其次类型3
     */
    private void sortBusyTimes() {
        if (data == null || data.dataList == null) return;
        for (TechManager tech : data.dataList) {
            if (tech == null || tech.busyTimeList == null) continue;
            // Collections.sort is stable, so periods this comparator treats as equal keep their
            // received order.
            Collections.sort(tech.busyTimeList, (m1, m2) -> {
                if (m1.busyType == m2.busyType) {
                    return 0;
                }
                if (m1.busyType == 4) {
                    return -1;
                }
                if (m2.busyType == 4) {
                    return 1;
                }
                if (m1.busyType == 3) {
                    return -1;
                }
                if (m2.busyType == 3) {
                    return 1;
                }
                return 0;
            });
        }
    }
}
