/*
 * Shows a per-technician attendance table for one shop over a date range. By default the range
 * starts on the first of the current month and ends today. onCreate builds the views, sets the
 * default range and the column titles, then calls loadData. loadData sends a signed request;
 * requestCallback parses the JSON reply into attendanceTechs, and refreshTable turns that list
 * into row headers and grid cells. The two date rows open pickers that update beginDate and
 * endDate, both kept as eight-digit year-month-day strings, and each accepted pick reloads the
 * table. While registered on the EventBus, a Message2 of type 10 also triggers a reload.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ExcelAdapter;

import bean.TechAttendance;
import bean.TechItem;
import bean.ExcelCell;

import app.event.Message2;

import net.HttpTask;

import com.torroren.business.R;
import com.torroren.business.dialog.DateSelectDialog;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import task.AttendanceTask;

import app.util.FormatUtils;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考勤管理
 */
public class ManagerAttendanceManager extends BaseActivity {

    private TextView startDateText;
    private TextView endDateText;
    /**
     * Nine column headers; their order must match the order in which refreshTable adds the cells
     * for each technician.
     */
    private List<String> titles;
    private List<TechItem> techItems;
    private List<ExcelCell> excelCells;
    private RecyclerView recyclerView;
    private RelativeLayout titleLayout;
    ExcelLayoutManager layoutManager;
    ExcelAdapter adapter;
    /**
     * Rows from the latest successful response; null until the first reply is parsed.
     */
    private List<TechAttendance> attendanceTechs;
    /**
     * Compact yyyyMMdd strings; onClick slices them at fixed offsets 4, 6 and 8, so they must stay
     * eight characters long.
     */
    private String beginDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_attendance_manager);
        // initView must run before initDates because initDates writes into the date TextViews, and
        // initDates must run before loadData so that the first request carries the default range.
        initView();
        initDates();
        loadData();
        // Registration comes after the first request is started; onEventMainThread only reloads
        // while registered, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("考勤管理");
        rightText.setVisibility(View.GONE);


        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        findViewById(R.id.attendance_rl_start_date).setOnClickListener(this);
        findViewById(R.id.attendance_rl_end_date).setOnClickListener(this);
        startDateText = (TextView) findViewById(R.id.attendance_tv_start_date);
        endDateText = (TextView) findViewById(R.id.attendance_tv_end_date);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_output);

    }

    private void initDates() {
        titles = new ArrayList<>();

        techItems = new ArrayList<>();
        excelCells = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added for both the label and the request value.
        startDateText.setText(year + "年" + (month + 1) + "月1日");
        endDateText.setText(year + "年" + (month + 1) + "月" + day + "日");
        // Pads single-digit months so that beginDate stays eight characters; month index 2 gives
        // the month part "03", so beginDate is the year followed by "0301".
        if (month + 1 < 10) {
            beginDate = year + "0" + (month + 1) + "01";

        } else {
            beginDate = "" + year + (month + 1) + "01";
        }
        // endDate comes from FormatUtils in the same compact form that parseDateCompact later
        // reads.
        endDate = FormatUtils.getToday();


        // Nine titles, matching the nine cells added per technician and the column count passed to
        // ExcelLayoutManager.
        titles.add("早班");
        titles.add("中班");
        titles.add("晚班");
        titles.add("通班");
        titles.add("休息");
        titles.add("请假数");
        titles.add("公休");
        titles.add("病假");
        titles.add("事假");

    }

    /**
     * Rebuilds the header rows and cells from attendanceTechs, then installs a fresh adapter and
     * layout manager on every call; the cells form one flat list, nine per technician in title
     * order.
     */
    private void refreshTable() {
        techItems.clear();
        excelCells.clear();
        // With no technicians, one placeholder row with nine empty cells is shown so that the grid
        // keeps its shape.
        if (attendanceTechs == null || attendanceTechs.size() == 0) {
            techItems.add(new TechItem("", "新建技师", true, true));

            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
            excelCells.add(new ExcelCell("", ""));
        } else {
            for (int i = 0; i < attendanceTechs.size(); i++) {
                TechAttendance tech = attendanceTechs.get(i);
                // A leave flag of 0 marks a technician who is still employed; the boolean passed
                // to TechItem carries that state.
                if(tech.getTechLeaveFlag()==0){//非离职
                    techItems.add(new TechItem( tech.getAvatar(), tech.getTechNo() + "号",true));
                }else {
                    techItems.add(new TechItem( tech.getAvatar(), tech.getTechNo() + "号",false));
                }
                // Shift columns show only a day count; the second text is left empty.
                excelCells.add(new ExcelCell(tech.getDayShift() + "天", ""));
                excelCells.add(new ExcelCell(tech.getMiddleShift() + "天", ""));
                excelCells.add(new ExcelCell(tech.getNightShift() + "天", ""));
                excelCells.add(new ExcelCell(tech.getRegularShift() + "天", ""));
                excelCells.add(new ExcelCell(tech.getOffShift() + "天", ""));
                // Leave columns also carry hours: minutes are divided by 60, rounded half-up to
                // one decimal, and trailing zeros are dropped, so 95 minutes gives "1.6" and 120
                // minutes gives "2".
                excelCells.add(new ExcelCell(tech.getLeaveDay() + "天",
                        new BigDecimal(tech.getLeaveMinute() / 60.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
                excelCells.add(new ExcelCell(tech.getPublicDay() + "天",
                        new BigDecimal(tech.getPublicMinute() / 60.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
                excelCells.add(new ExcelCell(tech.getSickLeaveDay() + "天",
                        new BigDecimal(tech.getSickLeaveMinute() / 60.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
                excelCells.add(new ExcelCell(tech.getCasualLeaveDay() + "天",
                        new BigDecimal(tech.getCasualLeaveMinute() / 60.0).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()));
            }
        }

        adapter = new ExcelAdapter(this, excelCells, titles, techItems);
        // Nine columns and one row per technician, or a single row in the placeholder case.
        layoutManager = new ExcelLayoutManager(0, 9, attendanceTechs.size() ==0? 1: attendanceTechs.size(), 0, 0, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.attendance_rl_start_date:
                // beginDate is split at fixed offsets into year, month and day to preset the
                // picker.
                String startYear = beginDate.substring(0, 4);
                String startMonth = beginDate.substring(4,6);
                String startDay = beginDate.substring(6,8);
                new DateSelectDialog(this, findViewById(R.id.recycleview), "开始日期", startYear, startMonth, startDay, new DateSelectDialog.OnDateSelectListener() {
                    //日期选择器对话框
                    @Override
                    public void onSelect(String year, String month, String day) {
                        // The parts are joined into the compact form that parseDateCompact reads;
                        // the label below uses Integer.parseInt to drop leading zeros, so month
                        // "03" shows as 3.
                        String newStartDate = year + month + day;
                        Date today = FormatUtils.parseDateCompact(FormatUtils.getToday());

                        Date newDate = FormatUtils.parseDateCompact(newStartDate);
                        // A start date after today is ignored without a reload.
                        if (newDate.after(today)) {
                            return;
                        }else {
                            beginDate = newStartDate;
                            String newTime = year + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
                            startDateText.setText(newTime);

                            //判断开始日期是否晚于结束日期
                            Date end = FormatUtils.parseDateCompact(endDate);
                            // Moving the end date forward keeps the range ordered; the end label
                            // reuses newTime because both dates now name the same day.
                            if (newDate.after(end)) {
                                endDate = beginDate;
                                endDateText.setText(newTime);
                            }
                            loadData();
                        }
                    }
                });
                break;
            case R.id.attendance_rl_end_date:
                //选择结束日期对话框
                String endYear = endDate.substring(0, 4);
                String endMonth = endDate.substring(4,6);
                String endDay = endDate.substring(6,8);
                new DateSelectDialog(this, findViewById(R.id.recycleview), "结束日期", endYear, endMonth, endDay, new DateSelectDialog.OnDateSelectListener() {

                    @Override
                    public void onSelect(String year, String month, String day) {
                        // Same rules as the start picker: future dates are dropped, and a date
                        // before beginDate leaves endDate unchanged.
                        String newEndDate = year + month + day;
                        Date newDate = FormatUtils.parseDateCompact(newEndDate);
                        Date today = FormatUtils.parseDateCompact(FormatUtils.getToday());
                        if (newDate.after(today)) {
                            return;
                        }else {
                            Date begin = FormatUtils.parseDateCompact(beginDate);
                            // 结束日期早于开始日期时不更新
                            if (!newDate.before(begin)) {
                                endDate = newEndDate;
                                final String newEndTime = year + "年" + Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日";
                                endDateText.setText(newEndTime);
                            }
                            // Runs even when the end date was not accepted, so the same range is
                            // fetched again.
                            loadData();
                        }
                    }
                });

                break;

        }
    }
    private void loadData() {
        // The request is built in insertion order: the shop id from preferences, the date range, a
        // millisecond timestamp, and a mac signed over those same values concatenated with a fixed
        // key string. Changing any parameter therefore means changing the signed string too.
        String shopId = PrefsUtil.getString("shop_id");

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        long timeStamp = new Date().getTime();
        map.put("shop_id", shopId);
        map.put("begdate", beginDate);
        map.put("enddate", endDate);
        map.put("time", timeStamp + "");
        map.put("mac", SignUtil.sign(shopId + beginDate + endDate + timeStamp + "YOUR_SIGN_KEY"));

        // The reply is handled by requestCallback.
        new AttendanceTask(this, requestCallback, map).execute();
    }

    //请求回调方法
    HttpTask.Callback requestCallback = new HttpTask.Callback() {
        @Override
        public void onSuccess(String json) {
            // Only statusCode 1 counts as success; other codes go to ErrorHandler with the server
            // message, and any parse exception is reported with code 101.
            try {
                JSONObject jObj = new JSONObject(json);
                int statusCode = jObj.getInt("statusCode");
                if (1 == statusCode) {
                    // A fresh list replaces the previous result, so each reply fully defines the
                    // table.
                    attendanceTechs = new ArrayList<>();
                    JSONObject obj = jObj.getJSONObject("data");
                    JSONArray dataList = obj.getJSONArray("datalist");
                    int length = dataList.length();
                    for (int i = 0; i < length; i++) {
                        TechAttendance tech = new TechAttendance();
                        JSONObject ob = dataList.getJSONObject(i);
                        // JSONObject getInt and getString throw when a key is missing, which
                        // aborts the whole parse and lands in the catch below.
                        tech.setTechName(ob.getString("tech_name"));
                        tech.setCasualLeaveMinute(ob.getInt("casualLeaveMinute"));
                        tech.setDayShift(ob.getInt("dayShift"));
                        tech.setNightShift(ob.getInt("nightShift"));
                        tech.setRegularShift(ob.getInt("regularShift"));
                        tech.setPublicDay(ob.getInt("publicDay"));
                        tech.setTechNo(ob.getString("tech_no"));
                        tech.setPublicMinute(ob.getInt("publicMinute"));
                        tech.setCasualLeaveDay(ob.getInt("casualLeaveDay"));
                        tech.setAvatar(ob.getString("avatar"));
                        tech.setTechLeaveFlag(ob.getInt("techLeaveFlag"));
                        tech.setTechId(ob.getInt("tech_id"));
                        tech.setOffShift(ob.getInt("offShift"));
                        tech.setMiddleShift(ob.getInt("middleShift"));
                        tech.setLeaveDay(ob.getInt("leaveDay"));
                        tech.setLeaveMinute(ob.getInt("leaveMinute"));
                        tech.setSickLeaveMinute(ob.getInt("sickLeaveMinute"));
                        tech.setSickLeaveDay(ob.getInt("sickLeaveDay"));

                        attendanceTechs.add(tech);
                    }

                    // The title row is made visible, then refreshTable rebuilds the grid from the
                    // new list.
                    titleLayout.setVisibility(View.VISIBLE);
                    refreshTable();

                } else {
                    ErrorHandler.handle(ManagerAttendanceManager.this, statusCode, new Throwable(jObj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerAttendanceManager.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    public void onEventMainThread(Message2 event) {
        // EventBus calls this on the main thread; only a Message2 of type 10 reloads the current
        // range.
        if (event.getType() == 10) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
