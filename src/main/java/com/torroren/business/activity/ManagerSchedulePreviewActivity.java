/*
 * Shows a month grid of technician shift schedules, previewed from the schedule rule passed in the
 * launching intent. initData reads the rule (shift length, rounds, start date, order).
 * buildDayList fills the column headers for the month held in calendar, and requestSchedule asks
 * the server for that month. The callback turns the reply into a technician list and one flat
 * shift list, and showTable hands both to ScheduleAdapter, laid out by ExcelLayoutManager.
 * calendar is shared state: buildDayList moves it to the 1st of its month, and the month buttons
 * shift it by one month before rebuilding and re-requesting.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ScheduleAdapter;

import model.DayItem;
import model.ShiftItem;
import model.TechnicianItem;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import task.ScheduleRequestTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import util.SignUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerSchedulePreviewActivity extends BaseActivity {

    /**
     * Index 0 is Monday through index 6 Sunday, matching the index buildDayList computes from
     * DAY_OF_WEEK.
     */
    private String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private ImageView lastMonthButton, nextMonthButton;
    private TextView monthText;
    private RelativeLayout headHost;
    private RecyclerView mainTable;

    private int shiftDay, shiftRound;
    private String startDate, shiftOrder;
    private int dayCount, techCount;
    private List<DayItem> days;
    private List<ShiftItem> shifts;
    private List<TechnicianItem> technicians;
    private Calendar calendar, today = Calendar.getInstance();
    private int monthDays, startDay;
    /**
     * Selects the initial horizontal scroll in showTable; it starts true, so the first load opens
     * at the start date's column.
     */
    private boolean isLastMonth = true;

    // 获取数据回调
    ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                final int status = jsonObject.getInt("statusCode");
                if (1 == status) {
                    technicians.clear();
                    shifts.clear();
                    final JSONObject data = jsonObject.getJSONObject("data");
                    final JSONArray techArray = data.getJSONArray("datalist");
                    // techCount becomes the row count handed to ExcelLayoutManager in showTable.
                    techCount = techArray.length();
                    for (int i = 0; i < techArray.length(); i++) {
                        final JSONObject obj = techArray.getJSONObject(i);
                        TechnicianItem technician = new TechnicianItem();
                        technician.setAvatar(obj.getString("avatar"));
                        technician.setTechNo(obj.getString("tech_no"));
                        technicians.add(technician);
                        final JSONArray shiftArray = obj.getJSONArray("shiftList");
                        final int length = shiftArray.length();
                        // 排班数据不足一个月时，在前面用-1补齐
                        if (length < monthDays) {
                            for (int j = 0; j < monthDays - length; j++) {
                                ShiftItem shift = new ShiftItem();
                                shift.setSchedule(-1);
                                shifts.add(shift);
                            }
                        }
                        for (int j = 0; j < length; j++) {
                            final ShiftItem shift = new ShiftItem();
                            shift.setSchedule(shiftArray.getJSONObject(j).getInt("schedule"));
                            shifts.add(shift);
                        }
                    }
                    // The header row is made visible only once a reply has been parsed
                    // successfully.
                    headHost.setVisibility(View.VISIBLE);
                    showTable();
                } else {
                    ErrorHandler.handle(ManagerSchedulePreviewActivity.this, status, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerSchedulePreviewActivity.this, 101, e);
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_schedule_preview);
        // initViews has to run before initData, because buildDayList writes to monthText.
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("排班预览");

        lastMonthButton = (ImageView) findViewById(R.id.schedule_manager_preview_last_month);
        lastMonthButton.setOnClickListener(this);
        monthText = (TextView) findViewById(R.id.schedule_manager_preview_month);
        monthText.setOnClickListener(this);
        nextMonthButton = (ImageView) findViewById(R.id.schedule_manager_preview_next_month);
        nextMonthButton.setOnClickListener(this);
        mainTable = (RecyclerView) findViewById(R.id.schedule_manager_preview_main_table);

        headHost = (RelativeLayout) findViewById(R.id.schedule_manager_preview_head_host);
    }

    // 读取传入参数并请求数据
    private void initData() {
        days = new ArrayList<>();
        shifts = new ArrayList<>();
        technicians = new ArrayList<>();

        final Intent intent = getIntent();
        // Defaults 7 and 2 apply when the extras are absent; the "start" extra has to be a
        // Calendar, since the next lines read from it directly.
        shiftDay = intent.getIntExtra("during", 7);
        shiftRound = intent.getIntExtra("recycle", 2);
        calendar = (Calendar) intent.getSerializableExtra("start");
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        shiftOrder = intent.getStringExtra("order");
        // startDate is taken from the original start day, before buildDayList moves calendar to
        // the 1st, so later month changes keep sending this same start_date.
        startDate = FormatUtils.formatCompactDate(calendar.getTimeInMillis());
        // 日志打印
        BusinessLogger.debug(shiftDay + "   " + shiftRound + "   " + shiftOrder);

        buildDayList();
        requestSchedule();
    }

    // 装载日期信息
    private void buildDayList() {
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        monthText.setText(year + "年" + (month + 1) + "月");

        // monthDays is both the column count and the length each technician's shift row is padded
        // up to in the callback.
        monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayCount = monthDays;

        // 计算本月1号是星期几，下标从0(周一)开始
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK (Sunday 1 … Saturday 7) is remapped to Monday 1 … Sunday 7, whatever day
        // weeks start on. For example, Sunday 1 becomes 7.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        dayOfWeek = dayOfWeek - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }

        final int currentYear = today.get(Calendar.YEAR);
        final int currentMonth = today.get(Calendar.MONTH);
        final int currentDate = today.get(Calendar.DATE);

        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, remapped to 3, so index is 2 and
        // the first column is weekNames[2]; index wraps from 7 back to 0.
        int index = dayOfWeek - 1;
        days.clear();
        String title;
        for (int i = 0; i < monthDays; i++) {
            final DayItem day = new DayItem();
            if (index >= 7) {
                index = 0;
            }
            // Column i is day i+1, so with today the 15th, columns 13, 14 and 15 (days 14, 15, 16)
            // get the yesterday, today and tomorrow labels; other months use weekday names only.
            if (year == currentYear && month == currentMonth) {
                if (i == currentDate - 2) {
                    title = "昨天";
                } else if (i == currentDate - 1) {
                    title = "今天";
                } else if (i == currentDate) {
                    title = "明天";
                } else {
                    title = weekNames[index];
                }
            } else {
                title = weekNames[index];
            }
            index++;
            day.setTitle(title);
            day.setDay("" + (i + 1));
            days.add(day);
        }
    }

    // 显示列表
    private void showTable() {
        final ScheduleAdapter adapter = new ScheduleAdapter(this, shifts, days, technicians);
        // 初始滚动到起始日期所在列，切到下个月时从第一列开始
        final int offset = isLastMonth ? startDay - 1 : 0;
        // dayCount columns by techCount rows; a new adapter and manager replace the old ones on
        // every load.
        final ExcelLayoutManager manager = new ExcelLayoutManager(0, dayCount, techCount, offset, 0.f, true);
        mainTable.setLayoutManager(manager);
        mainTable.setAdapter(adapter);
    }

    // 请求当前月份的排班预览
    private void requestSchedule() {
        // The same time value goes into both the params and the mac string.
        final long time = new Date().getTime();
        final String shopId = PrefsUtil.getString("shop_id");
        final String month = FormatUtils.formatMonth(calendar.getTimeInMillis());
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("shift_day", "" + shiftDay);
        params.put("shift_round", "" + shiftRound);
        params.put("start_date", startDate);
        params.put("month", month);
        params.put("shiftOrder", shiftOrder);
        params.put("time", "" + time);
        // The mac string joins the same values in the same order as the params, plus a fixed
        // suffix, and SignUtil.sign turns it into the mac parameter, so a change to the params
        // needs the matching change here.
        String mac = shopId + shiftDay + shiftRound + startDate + month + shiftOrder + time + "YOUR_SIGN_SALT";
        params.put("mac", SignUtil.sign(mac));

        // The reply arrives in callback, which clears and refills technicians and shifts before
        // redrawing.
        new ScheduleRequestTask(this, callback, params).execute();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.schedule_manager_preview_last_month:
                isLastMonth = true;
                // calendar sits on day 1 after buildDayList, so adding or subtracting a month
                // cannot spill past a short month's end.
                calendar.add(Calendar.MONTH, -1);
                buildDayList();
                requestSchedule();
                // After stepping back only the next button stays visible, and after stepping
                // forward only the last button, so each step has to be undone before the next one.
                lastMonthButton.setVisibility(View.INVISIBLE);
                nextMonthButton.setVisibility(View.VISIBLE);
                break;
            case R.id.schedule_manager_preview_next_month:
                isLastMonth = false;
                calendar.add(Calendar.MONTH, 1);
                buildDayList();
                requestSchedule();
                lastMonthButton.setVisibility(View.VISIBLE);
                nextMonthButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
