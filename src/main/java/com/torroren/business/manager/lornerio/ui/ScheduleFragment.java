/*
 * Shows one technician's monthly schedule as a seven-column calendar grid with shift and leave
 * totals, and lets the user step between months. createPresenter sets the shared calendar to now
 * and builds the presenter for that month. The loaded result arrives in onDataLoaded, which
 * creates the cell list and adapter, lays out the days and fills in the totals. An arrow press
 * refills the day cells from the calendar and then requests that month through loadSchedule;
 * matching EventBus messages request it again without refilling. Each result is copied into the
 * cells by showStatistics, and the arrows stay unclickable from a press until a request callback
 * runs.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.TechScheduleManager;
import com.torroren.business.bean.WorkManager;
import com.torroren.business.frame.LoadFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.lornerio.adapter.TechScheduleAdapter;

import app.event.Message2;

import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.FormatUtils;

import leave.LeaveService;

import de.greenrobot.event.EventBus;

import app.adapter.ResponseTransformer;
import app.adapter.SpacingItemDecoration;
import app.adapter.BaseResultObserver;

import schedule.ScheduleContract;
import schedule.SchedulePresenter;

/**
 * 请假----显示技师排班
 */
public class ScheduleFragment extends LoadFragment<ScheduleContract.Presenter, TechScheduleManager> {


    @BindView(R.id.f_schedule_last_month)
    public ImageView ivLastMonth;
    @BindView(R.id.f_schedule_month)
    public TextView tvMonth;
    @BindView(R.id.f_schedule_next_month)
    public ImageView ivNextMonth;
    @BindView(R.id.f_schedule_works)
    public RecyclerView gvWorks;
    @BindView(R.id.f_schedule_morning)
    public TextView tvMorning;
    @BindView(R.id.f_schedule_noon)
    public TextView tvNoon;
    @BindView(R.id.f_schedule_night)
    public TextView tvNight;
    @BindView(R.id.f_schedule_holiday)
    public TextView tvHoliday;
    @BindView(R.id.f_schedule_rest)
    public TextView tvRest;
    @BindView(R.id.f_schedule_full)
    public TextView tvFull;

    public List<WorkManager> works;
    public TechScheduleAdapter workAdapter;
    /**
     * Month being shown. fillCalendarDays leaves it on day 1, and the arrows move it one month at
     * a time.
     */
    public Calendar calendar;
    public String techId;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tech_schedule;
    }

    @Override
    public void bindButterKnife() {
        super.bindButterKnife();
        // Registered here and released by unregister in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its method name. Message types 121 and
     * 1004 reload the shown month; other types are ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if(msg.getType() == 121 || msg.getType() == 1004){
            loadSchedule();
        }
    }

    @Override
    public void onDataLoaded(TechScheduleManager data) {
        // works and workAdapter are created only here, so showStatistics and the loadSchedule
        // callbacks depend on this having run first.
        scheduleManager=data;
        works = new ArrayList<>();
        workAdapter = new TechScheduleAdapter(works);
        gvWorks.setAdapter(workAdapter);
        // Seven columns make each row one week, which matches the Monday-first layout built by
        // fillCalendarDays.
        gvWorks.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        gvWorks.addItemDecoration(new SpacingItemDecoration(0));
        fillCalendarDays();
        showStatistics();
    }


    /**
     * Requests the month currently in calendar. After an arrow press, fillCalendarDays has already
     * reset the cells to blank schedules, so on error the adapter only redraws them.
     */
    private void loadSchedule(){
        ApiClient.createService(LeaveService.class)
                .getTechSchedule(techId, FormatUtils.formatYearMonth(calendar.getTimeInMillis()))
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<TechScheduleManager>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        workAdapter.notifyDataSetChanged();
                        ivLastMonth.setClickable(true);
                        ivNextMonth.setClickable(true);
                    }

                    @Override
                    public void onSuccess(TechScheduleManager data) {
                        scheduleManager=data;
                        showStatistics();
                        ivLastMonth.setClickable(true);
                        ivNextMonth.setClickable(true);
                    }
                });
    }


    /**
     * Index of the first day cell and the number of days in the month. fillCalendarDays sets both
     * and showStatistics reads them, so it must run after fillCalendarDays for the same month.
     */
    public int firstDayOffset, monthLength;
    public TechScheduleManager scheduleManager;
    /**
     * 统计数字
     */
    private void showStatistics() {
        // Entry j is copied into cell firstDayOffset + j for each of monthLength days, so a
        // non-empty list needs at least monthLength entries in day order. If the month starts on
        // Wednesday, the offset is 2 and day 1 lands in cell 2.
        ArrayList<WorkManager> dataList = scheduleManager.dataList;
        if (dataList != null && dataList.size() > 0) {
            for (int i = firstDayOffset, j = 0; i < firstDayOffset + monthLength;
                 i++, j++) {

                works.get(i).schedule=scheduleManager.dataList.get(j).schedule;
                works.get(i).isOff=scheduleManager.dataList.get(j).isOff;
            }
            tvMorning.setText("\u65e9\u73ed\uff1a" + scheduleManager.dayShift + "\u5929");
            tvNoon.setText("\u4e2d\u73ed\uff1a" + scheduleManager.middleShift + "\u5929");
            tvNight.setText("\u665a\u73ed\uff1a" + scheduleManager.nightShift + "\u5929");
            int leaveDay=scheduleManager.leaveDay;
            int leaveMinute=scheduleManager.leaveMinute;
            String leave;
            // With whole days, the day count is followed by any leftover time. With no days, only
            // the time is shown, and with both at 0 the text is zero days.
            if(leaveDay>0){
                leave=leaveDay+"\u5929"+formatLeaveTime(leaveMinute);
            }else if(leaveMinute>0){
                leave=formatLeaveTime(leaveMinute);
            }else{
                leave="0\u5929";
            }
            tvHoliday.setText("\u8bf7\u5047\uff1a" + leave);
            tvRest.setText("\u4f11\u606f\uff1a" + scheduleManager.offShift + "\u5929");
            tvFull.setText("\u901a\u73ed\uff1a" + scheduleManager.regularShift + "\u5929");
            workAdapter.notifyDataSetChanged();
        } else {
            tvMorning.setText("\u65e9\u73ed\uff1a0\u5929");
            tvNoon.setText("\u4e2d\u73ed\uff1a0\u5929");
            tvNight.setText("\u665a\u73ed\uff1a0\u5929");
            tvHoliday.setText("\u8bf7\u5047\uff1a0\u5929");
            tvRest.setText("\u4f11\u606f\uff1a0\u5929");
            tvFull.setText("\u901a\u73ed\uff1a0\u5929");

            workAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Below 60 it returns the minute count with its suffix, or an empty string for 0. From 60 up
     * it divides by 60 as a double, so 90 gives 1.5, 120 gives 2.0 and 100 gives
     * 1.6666666666666667.
     */
    private String formatLeaveTime(int leaveMinute) {
        if(leaveMinute<60){
            if(leaveMinute==0){
                return "";
            }else{
                return leaveMinute+"\u5206\u949f";
            }
        }else{
            return (double)leaveMinute/(double)60+"\u5c0f\u65f6";
        }
    }

    @OnClick({R.id.f_schedule_last_month, R.id.f_schedule_next_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f_schedule_last_month:
                // Both arrows stay unclickable until a loadSchedule callback makes them clickable
                // again.
                ivLastMonth.setClickable(false);
                ivNextMonth.setClickable(false);
                calendar.add(Calendar.MONTH, -1);
                // Stepping back always leaves a later month to go to, so the next arrow is shown
                // again.
                ivNextMonth.setVisibility(View.VISIBLE);
                fillCalendarDays();
                loadSchedule();
                //请求接口 赋值给 schedule 刷新页面
                break;
            case R.id.f_schedule_next_month:
                ivLastMonth.setClickable(false);
                ivNextMonth.setClickable(false);

                Calendar current = Calendar.getInstance();
                int month = current.get(Calendar.MONTH);
                int year = current.get(Calendar.YEAR);

                calendar.add(Calendar.MONTH, 1);

                int month1 = calendar.get(Calendar.MONTH);
                int year1 = calendar.get(Calendar.YEAR);

                // res is one less than the shown month, counted from January of the current year.
                // It equals the current month when the shown month is the next one: current month
                // 11 and month 0 of the next year give 12 + 0 - 1 = 11.
                int res = (year1 - year) * 12 + month1 - 1;

                // One month ahead hides the next arrow. Further ahead, the step is undone, so this
                // arrow never leaves calendar more than one month past the current month.
                if (month == res) {
                    // 仅设置一个月范围
                    ivNextMonth.setVisibility(View.INVISIBLE);
                } else if (month < res) {
                    ivNextMonth.setVisibility(View.INVISIBLE);
                    calendar.add(Calendar.MONTH, -1);
                }
                fillCalendarDays();
                loadSchedule();
                //请求接口 赋值给 schedule 刷新页面
                break;
        }
    }

    /**
     * 填充当月日历的所有天
     */
    private void fillCalendarDays() {

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        tvMonth.setText(year + "\u5e74" + (month + 1) + "\u6708");

        works.clear();

        // calendar is moved to day 1 to read the weekday of the month's first day. It stays there,
        // so later month steps start from day 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 当前为星期几
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 第一天设置为星期一
        weekDay -= 1;
        if (weekDay == 0) {
            // 星期天排在最后
            weekDay = 7;
        }
        // calendar1 holds the previous month only so its length can be logged.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(calendar.getTimeInMillis());
        calendar1.add(Calendar.MONTH, -1);
        BusinessLogger.logDebug(calendar1.getActualMaximum(Calendar.DAY_OF_MONTH) + "   ");

        // weekDay - 1 blank cells come before day 1: none when the month starts on Monday, six
        // when it starts on Sunday.
        for (int i = 0; i < weekDay - 1; i++) {
            WorkManager blank = new WorkManager();
            blank.date = "";
            blank.schedule = -1;
            works.add(blank);
        }
        firstDayOffset = works.size();
        monthLength = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        BusinessLogger.logDebug("   size:" + firstDayOffset + "    month length:" + monthLength);
        // 当月每一天
        for (int i = 0; i < monthLength; i++) {
            WorkManager day = new WorkManager();
            day.date = "" + (i + 1);
            day.schedule = -1;
            works.add(day);
        }

        int size = works.size();
        // Pads to 35 or 42 cells, and a size of exactly 35 or 42 is left as is. A 31-day month
        // starting on Saturday has 5 + 31 = 36 cells and gets 6 blanks. The largest case, 6 blanks
        // plus 31 days, still fits in 42.
        if (size < 35) {
            // 补齐到5行
            for (int i = 0; i < 35 - size; i++) {
                WorkManager blank = new WorkManager();
                blank.date = "";
                blank.schedule = -1;
                works.add(blank);
            }
        } else if (size > 35 && size < 42) {
            // 补齐到6行
            for (int i = 0; i < 42 - size; i++) {
                WorkManager blank = new WorkManager();
                blank.date = "";
                blank.schedule = -1;
                works.add(blank);
            }
        }
    }

    @Override
    public ScheduleContract.Presenter createPresenter() {
        // calendar and techId are first set here, and later loads read both. The presenter gets
        // the current year and month as formatted text.
        calendar = Calendar.getInstance();
        techId = getArguments().getString("tech_id");
        String date = FormatUtils.formatYearMonth(calendar.getTimeInMillis());
        return new SchedulePresenter(techId, date);
    }
}
