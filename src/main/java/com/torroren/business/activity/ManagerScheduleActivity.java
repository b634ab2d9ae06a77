/*
 * Edits a shop's monthly technician shift schedule shown as a grid of days by technicians. The
 * viewed month's day headers are built locally, then each technician's shifts are fetched and
 * handed to the adapter, along with the on/off state of the morning, noon and night shifts.
 * Tapping a future cell applies the selected shift type. The first value seen for each
 * technician-and-date key goes into originalTypes, and the net change goes into pendingShifts,
 * which is later sent as JSON. Leaving the screen, switching months or opening auto-scheduling
 * while pendingShifts is non-empty first asks whether to save, and EventBus messages trigger
 * reloads or batch resets.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.ScheduleAdapter;

import bean.DayInfo;
import bean.ShiftInfo;
import model.TechInfo;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.CleanScheduleDialog;
import com.torroren.business.view.excelview.ExcelCellEvents;
import com.torroren.business.view.excelview.ExcelLayoutManager;
import com.torroren.business.manager.schedule.ui.ScheduleSetActivity;

import task.FetchScheduleTask;
import task.ShiftStatusTask;
import task.SubmitScheduleTask;

import shop.ShopTask;

import app.util.IntentHelper;
import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerScheduleActivity extends BaseActivity {

    private ImageView morningSelectIcon;
    private ImageView noonSelectIcon;
    private ImageView nightSelectIcon;
    private ImageView holidaySelectIcon;
    private ImageView restSelectIcon;
    private ImageView fullSelectIcon;

    private ImageView lastMonthButton;
    private TextView monthText;
    private ImageView nextMonthButton;
    private TextView clearText;
    private TextView noTechTip;
    private RecyclerView mainTable;
    private RelativeLayout headHost;
    private RelativeLayout submitLayout;

    /**
     * One DayInfo per day of the viewed month, in order, carrying the week label and the day
     * number; it is rebuilt by buildDayList.
     */
    private List<DayInfo> dayList;
    /**
     * Technician rows from the last successful fetch; when the shop has no technicians it holds a
     * single placeholder with emptyFlag 1.
     */
    private List<TechInfo> techList;
    /**
     * All shift cells, appended technician by technician in the order the server lists them, so
     * each technician's cells are contiguous; onCellClick indexes this list directly with the
     * clicked position.
     */
    private List<ShiftInfo> shiftList;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Row count passed to the layout manager; it is forced to 1 when only the placeholder row
     * exists.
     */
    private int techCount;
    /**
     * Number of days in the viewed month, used for the grid's column count and for the placeholder
     * row's cell count.
     */
    private int daysInMonth;
    /**
     * Controls what a successful submit does next: 0 shows a toast and finishes the activity, 1
     * stays and clears the local change tracking.
     */
    private int pendingAction;

    /**
     * These stay false until the shift status response arrives, so tapping a shift option before
     * then shows the "not enabled" dialog instead of selecting it.
     */
    private boolean morningEnabled;
    private boolean noonEnabled;
    private boolean nightEnabled;

    /**
     * Indexed Monday-first (0 is Monday, 6 is Sunday) by buildDayList after it converts Calendar's
     * Sunday-first numbering.
     */
    private String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * The viewed month; buildDayList pins it to day 1, and the month buttons move it one month at
     * a time.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    private Calendar todayCalendar = Calendar.getInstance();
    /**
     * Makes setupTable scroll to today's column only on the first table build, not on later month
     * changes or reloads.
     */
    private int firstLoad = 0;
    private int currentType = 4; // 当前选择的排班选项(0 = 满格  1 = 早班  2 = 中班  3= 晚班  4 = 休息 5=节假日)
    /**
     * The value each edited cell had before its first local change, keyed by technician id
     * concatenated with the date. Entries are kept while the month is shown, so any later edit can
     * be compared with the server value.
     */
    private HashMap<String, Integer> originalTypes = new HashMap<String, Integer>();
    /**
     * Net unsaved changes with the same keys; an entry is removed when a cell is set back to its
     * original value, so a non-empty map means real differences exist.
     */
    private HashMap<String, ShiftInfo> pendingShifts = new HashMap<String, ShiftInfo>();
    private CellClickListener cellListener = new CellClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_schedule);
        // initView must run first because buildDayList, called from initData, writes to monthText.
        initView();  // 初始化控件
        initData();  // 初始化数据
    }

    @Override
    protected void initView() {
        super.initView();

        // The right title text opens auto-scheduling through the bar_right case in onClick.
        titleText.setText("排班管理");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("自动排班");

        ((LinearLayout) findViewById(R.id.schedule_manager_ll_morning)).setOnClickListener(this); // 选中早班
        ((LinearLayout) findViewById(R.id.schedule_manager_ll_noon)).setOnClickListener(this); // 选中中班
        ((LinearLayout) findViewById(R.id.schedule_manager_ll_night)).setOnClickListener(this); // 选中晚班
        ((LinearLayout) findViewById(R.id.schedule_manager_ll_rest)).setOnClickListener(this); // 选中休息
        ((LinearLayout) findViewById(R.id.schedule_manager_ll_full)).setOnClickListener(this); // 选中满格

        morningSelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_morning_select); // 早班图标
        noonSelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_noon_select); // 中班图标
        nightSelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_night_select); // 晚班图标
        holidaySelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_holiday_select);
        restSelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_rest_select); // 休息图标
        fullSelectIcon = (ImageView) findViewById(R.id.schedule_manager_iv_full_select); // 满格图标

        lastMonthButton = (ImageView) findViewById(R.id.schedule_manager_last_month); // 上月按钮
        lastMonthButton.setOnClickListener(this);

        monthText = (TextView) findViewById(R.id.schedule_manager_month); // 月份文本
        monthText.setOnClickListener(this);

        nextMonthButton = (ImageView) findViewById(R.id.schedule_manager_next_month); // 下月按钮
        nextMonthButton.setOnClickListener(this);

        clearText = (TextView) findViewById(R.id.schedule_manager_clear); // 清除排班
        clearText.setOnClickListener(this);

        noTechTip = (TextView) findViewById(R.id.schedule_manager_no_tech_tip); // 没有技师的提示

        mainTable = (RecyclerView) findViewById(R.id.schedule_manager_main_table); // 主要表格
        headHost = (RelativeLayout) findViewById(R.id.schedule_manager_head_host); // 表格头部

        submitLayout = (RelativeLayout) findViewById(R.id.schedule_manager_rl_submit);  // 提交按钮
        submitLayout.setOnClickListener(this);

        // Registration here is paired with the unregister call in onDestroy; the events are
        // delivered to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    private void initData() {

        dayList = new ArrayList<DayInfo>();   // 每月的日期
        shiftList = new ArrayList<ShiftInfo>();  // 每天或者每个技师的档期状态
        techList = new ArrayList<TechInfo>();  // 技师列表
        // The day list must exist before loadSchedule, because buildDayList also pins
        // currentCalendar to the first of the month that gets formatted into the request.
        buildDayList();  // 填充日期
        loadSchedule();  // 获取排班
        loadShiftStatus();  // 获取排班的总开关状态
    }

    private void buildDayList() {

        int currentYear = currentCalendar.get(Calendar.YEAR);  // 当前年
        int currentMonth = currentCalendar.get(Calendar.MONTH);  // 当前月
        monthText.setText(currentYear + "年" + (currentMonth + 1) + "月");
        // The month length is read before the day is changed; it sets both the number of days
        // generated below and the grid's column count.
        daysInMonth = currentCalendar.getActualMaximum(Calendar.DATE);
        // Pinning to day 1 also keeps later month steps from being clamped, since adding a month
        // to a 31st would otherwise land on the last day of a shorter month.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // 本月第一天是周几
        int firstDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday as 1 through Saturday as 7; after this shift Monday is 1 and
        // Sunday is 7. For example, a month starting on Wednesday (4) gives 3, then index 2, which
        // is "周三".
        firstDayOfWeek--;
        if (firstDayOfWeek == 0) {
            firstDayOfWeek = 7;
        }

        int todayYear = todayCalendar.get(Calendar.YEAR);  // 今天所在的年
        int todayMonth = todayCalendar.get(Calendar.MONTH);  // 今天所在的月
        int today = todayCalendar.get(Calendar.DAY_OF_MONTH);  // 当前日期是多少号

        // Converts the day number to a zero-based weekNames index, which then advances once per
        // day and wraps from 7 back to 0.
        int tempDayOfWeek = firstDayOfWeek - 1;
        dayList.clear();
        for (int i = 0; i < daysInMonth; i++) {
            DayInfo info = new DayInfo();
            if (tempDayOfWeek >= 7) {
                tempDayOfWeek = 0;
            }
            String day = "";
            // Relative labels apply only in today's own month. With i zero-based and today the
            // 15th, index 13 becomes yesterday, 14 today and 15 tomorrow. On the 1st there is no
            // yesterday, and on the last day no tomorrow, because those indices fall outside
            // 0..daysInMonth-1.
            if (currentYear == todayYear && currentMonth == todayMonth) {
                if (i == today - 2) {
                    day = "昨天";
                } else if (i == today - 1) {
                    day = "今天";
                } else if (i == today) {
                    day = "明天";
                } else {
                    day = weekNames[tempDayOfWeek];
                }
            } else {
                day = weekNames[tempDayOfWeek];
            }
            tempDayOfWeek++;
            info.setWeekText(day);
            info.setDayText((i + 1) + "");
            dayList.add(info);
        }
    }

    private void setupTable() {

        // A new adapter is created on every load, so it always works on the freshly filled lists
        // and the current month's day list.
        scheduleAdapter = new ScheduleAdapter(this, shiftList, dayList, techList);  // 填充数据
        scheduleAdapter.setCellListener(cellListener);  // 设置监听回调

        int scrollIndex = 0;
        if (firstLoad == 0) {
            // Day of month is 1-based, so this is the zero-based column of today; the guard below
            // keeps it from ever being negative.
            scrollIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 1;
            firstLoad = 1;
            if (scrollIndex < 0) {
                scrollIndex = 0;
            }
        }
        // The column count comes from daysInMonth and the row count from techCount, and the
        // initial scroll column is scrollIndex.
        ExcelLayoutManager manager = new ExcelLayoutManager(
                0, daysInMonth, techCount, scrollIndex, 0, true);
        mainTable.setLayoutManager(manager);  // 设置排班布局管理
        mainTable.setAdapter(scheduleAdapter);
    }

    /**
     * 隐藏全部排班选项的选中图标
     */
    private void hideAllSelectIcons() {

        morningSelectIcon.setVisibility(View.INVISIBLE);  //  1 = 早班
        noonSelectIcon.setVisibility(View.INVISIBLE);  //  2 = 中班
        nightSelectIcon.setVisibility(View.INVISIBLE);  //  3= 晚班
        holidaySelectIcon.setVisibility(View.INVISIBLE);  // 5 = 节假日
        restSelectIcon.setVisibility(View.INVISIBLE);  // 4 = 休息
        fullSelectIcon.setVisibility(View.INVISIBLE);  // 0 = 满格
    }

    private void selectType(int type) {

        // Clearing every icon first keeps exactly one option marked. A type with no matching
        // branch leaves none marked but still becomes currentType.
        hideAllSelectIcons();
        currentType = type;
        if (type == 0) {
            fullSelectIcon.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            morningSelectIcon.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            noonSelectIcon.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            nightSelectIcon.setVisibility(View.VISIBLE);
        } else if (type == 5) {
            holidaySelectIcon.setVisibility(View.VISIBLE);
        } else if (type == 4) {
            restSelectIcon.setVisibility(View.VISIBLE);
        }
    }

    private void loadSchedule() {

        // 加载排班
        long time = new Date().getTime();  // 当前时间
        // The month comes from currentCalendar, so buildDayList must have run for the month being
        // requested.
        String month = FormatUtils.formatMonth(currentCalendar.getTimeInMillis());  // 获取需要的年月获取技师或者浏览技师排班
        String shopId = PrefsUtil.getString("shop_id");  // 门店ID

        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("shop_id", shopId);
        maps.put("month", month);
        maps.put("time", time + "");
        // The signature covers shop id, month and time concatenated in the same order they are put
        // into the map.
        maps.put("mac", SignUtil.sign(shopId + month + time + "YOUR_MAC_SALT"));

        new FetchScheduleTask(this, fetchScheduleCallback, maps).execute();
    }

    /**
     * On success, this replaces the technician and cell lists and rebuilds the table. Every
     * outcome, including failure and parse errors, makes both month buttons clickable again, since
     * onClick disables them while a month is loading.
     */
    ApiCallbacks.ResponseCallback fetchScheduleCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    // Clearing both lists keeps rows and cells in step; a partial failure inside
                    // the loop lands in the catch without calling setupTable.
                    techList.clear();
                    shiftList.clear();
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONArray listArray = dataObject.getJSONArray("datalist");
                    // For example, 4 technicians with 30 entries each give techCount 4 and 120
                    // cells in shiftList.
                    techCount = listArray.length();  // 技师的个数
                    for (int i = 0; i < listArray.length(); i++) {
                        JSONObject obj = listArray.getJSONObject(i);
                        TechInfo info = new TechInfo();
                        info.setTechId(obj.getString("tech_id"));  // 技师ID
                        info.setAvatar(obj.getString("avatar"));  // 技师头像
                        info.setTechNo(obj.getString("tech_no"));  // 技师编号
                        info.setLeaveFlag(obj.getInt("techLeaveFlag"));  // 技师是否离职
                        info.setEmptyFlag(0);
                        techList.add(info);

                        JSONArray shiftArray = obj.getJSONArray("shiftList");
                        for (int j = 0; j < shiftArray.length(); j++) {
                            ShiftInfo shiftInfo = new ShiftInfo();
                            JSONObject infoObj = shiftArray.getJSONObject(j);

                            // The technician id is copied from the enclosing row onto each cell,
                            // because the cell key technician id plus date is built from it.
                            shiftInfo.setTechId(obj.getString("tech_id"));  // 技师ID
                            shiftInfo.setSchedule(infoObj.getInt("schedule"));  // 技师排班
                            shiftInfo.setIsOff(infoObj.getInt("is_off"));

                            shiftInfo.setDate(infoObj.getLong("date"));  // 技师排班日期

                            shiftInfo.setEmpty(false);
                            shiftList.add(shiftInfo);
                        }
                    }

                    headHost.setVisibility(View.VISIBLE);
                    // With no technicians, one placeholder row of daysInMonth empty cells keeps
                    // the grid drawable; onCellClick ignores these cells.
                    if (techCount <= 0) {
                        // 没有技师时填充一行空的排班
                        TechInfo info = new TechInfo();
                        info.setEmptyFlag(1);
                        techList.add(info);
                        for (int i = 0; i < daysInMonth; i++) {
                            ShiftInfo shiftInfo = new ShiftInfo();
                            shiftInfo.setSchedule(0);
                            shiftInfo.setIsOff(0);
                            shiftInfo.setEmpty(true);
                            shiftList.add(shiftInfo);
                        }
                        // This overrides the 0 read from the response so the layout manager gets
                        // one row for the placeholder.
                        techCount = 1;
                        noTechTip.setVisibility(View.VISIBLE);
                    } else {
                        noTechTip.setVisibility(View.GONE);
                    }
                    setupTable();
                    lastMonthButton.setClickable(true);
                    nextMonthButton.setClickable(true);
                } else {
                    lastMonthButton.setClickable(true);
                    nextMonthButton.setClickable(true);
                    ErrorHandler.handle(ManagerScheduleActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                lastMonthButton.setClickable(true);
                nextMonthButton.setClickable(true);
                ErrorHandler.handle(ManagerScheduleActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // Nothing is reported on a transport failure; the buttons are only released so the
            // user can try another month.
            lastMonthButton.setClickable(true);
            nextMonthButton.setClickable(true);
        }
    };

    private void loadShiftStatus() {

        // 获取排班的总开关
        long time = new Date().getTime();  // 当前时间
        String shopId = PrefsUtil.getString("shop_id");  // 门店ID
        String mid = PrefsUtil.getString("mid");
        String token = PrefsUtil.getString("token");  // 令牌

        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("shop_id", shopId);
        maps.put("mid", mid);
        maps.put("token", token);
        maps.put("time", time + "");
        maps.put("mac", SignUtil.sign(shopId + mid + token + time + "YOUR_MAC_SALT"));

        new ShiftStatusTask(this, shiftStatusCallback, maps).execute();
    }

    ApiCallbacks.ResponseCallback shiftStatusCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject dataObject = object.getJSONObject("data");
                    // This local array shadows the field shiftList; the grid cells are not touched
                    // here.
                    JSONArray shiftList = dataObject.getJSONArray("shiftList");
                    // Entries 0, 1 and 2 are read as morning, noon and night, and a status of 1
                    // means the shift is enabled.
                    morningEnabled = shiftList.getJSONObject(0).getInt("status") == 1;
                    noonEnabled = shiftList.getJSONObject(1).getInt("status") == 1;
                    nightEnabled = shiftList.getJSONObject(2).getInt("status") == 1;
                    // 当前选中的班次已关闭时改为选中休息
                    if (currentType == 1 && !morningEnabled) {
                        selectType(4);
                    }
                    if (currentType == 2 && !noonEnabled) {
                        selectType(4);
                    }
                    if (currentType == 3 && !nightEnabled) {
                        selectType(4);
                    }
                } else {
                    ErrorHandler.handle(ManagerScheduleActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerScheduleActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };

    /**
     * Events are handled by code: 116 discards local edits and reloads; 117 runs a batch reset
     * chosen by the event value; 10 reloads only the schedule.
     */
    public void onEventMainThread(Message2 event) {
        if (event.getCode() == 116) {
            // 清空本地修改并重新加载
            originalTypes.clear();
            pendingShifts.clear();
            loadSchedule();
            loadShiftStatus();
            loadMonthRange();
        } else if (event.getCode() == 117) {
            // 批量改为满格
            int type = event.getValue();
            // Values outside 0 to 3 fall through with no effect.
            if (type == 0) {  // 全部非请假的排班
                batchSetType0();
            } else if (type == 1) {  // 早班
                batchSetType1();
            } else if (type == 2) {  // 中班
                batchSetType2();
            } else if (type == 3) {  // 晚班
                batchSetType3();
            }
        } else if (event.getCode() == 10) {
            loadSchedule();
        }
    }

    private void showUnsavedExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前月份的排班信息已发生变化,是否保存");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // pendingAction 0 makes a successful submit finish the activity; if the submit
                // fails, the screen stays open with the changes kept.
                pendingAction = 0;
                submitChanges();
            }
        });
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Discarding simply leaves, and the unsaved maps go with the activity.
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void showUnsavedMonthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前月份的排班信息已发生变化,是否保存");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // pendingAction 1 keeps the screen open and clears the maps once the submit
                // succeeds. The month reload below starts immediately rather than after the
                // response.
                pendingAction = 1;
                submitChanges();
                // currentCalendar was already moved by the month button before this dialog opened,
                // so both buttons rebuild the newly selected month.
                buildDayList();
                loadSchedule();
            }
        });
        builder.setNegativeButton("放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Dropping both maps before reloading means the new month starts with no
                // carried-over changes.
                pendingShifts.clear();
                originalTypes.clear();
                buildDayList();
                loadSchedule();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void showUnsavedSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前月份的排班信息已发生变化,是否保存");
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pendingAction = 1;
                submitChanges();
                IntentHelper.start(ManagerScheduleActivity.this, ScheduleSetActivity.class);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancelling still opens auto-scheduling, but it reloads the schedule and drops
                // the local edits first.
                IntentHelper.start(ManagerScheduleActivity.this, ScheduleSetActivity.class);
                loadSchedule();
                originalTypes.clear();
                pendingShifts.clear();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 把今天之后所有不是请假的排班设为满格
     */
    private void batchSetType0() {

        // Today is reduced to the same compact numeric date form as the cell dates, so a plain
        // greater-than picks out cells strictly after today.
        long currentTime = Long.parseLong(FormatUtils.formatCompactDate(new Date().getTime()));
        for (int i = 0; i < shiftList.size(); i++) {
            ShiftInfo info = shiftList.get(i);  // 单个技师的单个排班信息
            if (info.getDate() > currentTime) {  // 只处理今天之后的排班
                // Cells with schedule 5 are left as they are; every other future cell is set to 0.
                if (info.getSchedule() == 5) {
                    continue;
                }
                // The key is the technician id with the numeric date appended as text, the same
                // key onCellClick builds.
                String key = info.getTechId() + info.getDate();  // 单个技师 + 日期 = key
                int value = info.getSchedule();  // 单个技师的排班数据
                // On first touch, the old value is recorded only when it differs from 0. A cell
                // already at 0 therefore adds no pending change.
                if (!originalTypes.containsKey(key)) {  // 本地没有存储这个key的情况下
                    if (value != 0) {
                        originalTypes.put(key, value);  // 记录原来的排班数据
                        ShiftInfo shiftI = new ShiftInfo();
                        shiftI.setTechId(info.getTechId());  // 技师ID
                        shiftI.setDate(info.getDate());  // 日期
                        shiftI.setSchedule(0);
                        pendingShifts.put(key, shiftI);
                    }
                } else {
                    // On later touches, the recorded value decides the outcome: if it was 0, the
                    // cell is back at its original value and the pending entry goes away.
                    // Otherwise the pending entry is rewritten to 0.
                    int originalValue = originalTypes.get(key);
                    if (originalValue == 0) {
                        pendingShifts.remove(key);
                    } else {
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(info.getTechId());  // 技师ID
                        shiftInfo.setDate(info.getDate());  // 技师排班日期
                        shiftInfo.setSchedule(0);
                        pendingShifts.put(key, shiftInfo);
                    }
                }
                // The displayed cell is changed after the bookkeeping, so the comparison above
                // still sees its previous value.
                info.setSchedule(0);
            }
        }
        // Refreshes shiftList.size() items starting after dayList.size() + techList.size()
        // positions. With 30 days, 4 technicians and 120 cells, that is positions 34 through 153.
        scheduleAdapter.notifyItemRangeChanged(dayList.size() + techList.size(), shiftList.size());
    }

    /**
     * 把今天之后的早班设为满格
     */
    private void batchSetType1() {

        long currentTime = Long.parseLong(FormatUtils.formatCompactDate(new Date().getTime()));
        for (int i = 0; i < shiftList.size(); i++) {
            ShiftInfo info = shiftList.get(i);
            if (info.getDate() > currentTime) {
                // Only cells currently set to 1 are affected; the rest of this method follows the
                // same tracking steps as batchSetType0.
                if (info.getSchedule() != 1) {
                    continue;
                }
                String key = info.getTechId() + info.getDate();
                int value = info.getSchedule();
                if (!originalTypes.containsKey(key)) {
                    if (value != 0) {
                        originalTypes.put(key, value);
                        ShiftInfo shiftI = new ShiftInfo();
                        shiftI.setTechId(info.getTechId());
                        shiftI.setDate(info.getDate());
                        shiftI.setSchedule(0);
                        pendingShifts.put(key, shiftI);
                    }
                } else {
                    int originalValue = originalTypes.get(key);
                    if (originalValue == 0) {
                        pendingShifts.remove(key);
                    } else {
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(info.getTechId());  // 技师ID
                        shiftInfo.setDate(info.getDate());  // 技师排班日期
                        shiftInfo.setSchedule(0);
                        pendingShifts.put(key, shiftInfo);
                    }
                }
                info.setSchedule(0);
            }
        }
        scheduleAdapter.notifyItemRangeChanged(dayList.size() + techList.size(), shiftList.size());
    }

    /**
     * 把今天之后的中班设为满格
     */
    private void batchSetType2() {

        long currentTime = Long.parseLong(FormatUtils.formatCompactDate(new Date().getTime()));
        for (int i = 0; i < shiftList.size(); i++) {
            ShiftInfo info = shiftList.get(i);  // 单个技师的单个排班信息
            if (info.getDate() > currentTime) {  // 只处理今天之后的排班
                // Only cells currently at 2 are reset to 0.
                if (info.getSchedule() != 2) {
                    continue;
                }
                String key = info.getTechId() + info.getDate();  // 单个技师 + 日期 = key
                int value = info.getSchedule();  // 单个技师的排班数据
                if (!originalTypes.containsKey(key)) {  // 本地没有存储这个key的情况下
                    if (value != 0) {
                        originalTypes.put(key, value);  // 记录原来的排班数据
                        ShiftInfo shiftI = new ShiftInfo();
                        shiftI.setTechId(info.getTechId());  // 技师ID
                        shiftI.setDate(info.getDate());  // 日期
                        shiftI.setSchedule(0);
                        pendingShifts.put(key, shiftI);
                    }
                } else {
                    int originalValue = originalTypes.get(key);
                    if (originalValue == 0) {
                        pendingShifts.remove(key);
                    } else {
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(info.getTechId());  // 技师ID
                        shiftInfo.setDate(info.getDate());  // 技师排班日期
                        shiftInfo.setSchedule(0);
                        pendingShifts.put(key, shiftInfo);
                    }
                }
                info.setSchedule(0);
            }
        }
        scheduleAdapter.notifyItemRangeChanged(dayList.size() + techList.size(), shiftList.size());
    }

    /**
     * 把今天之后的晚班设为满格
     */
    private void batchSetType3() {

        long currentTime = Long.parseLong(FormatUtils.formatCompactDate(new Date().getTime()));
        for (int i = 0; i < shiftList.size(); i++) {
            ShiftInfo info = shiftList.get(i);  // 单个技师的单个排班信息
            if (info.getDate() > currentTime) {  // 只处理今天之后的排班
                // Only cells currently at 3 are reset to 0.
                if (info.getSchedule() != 3) {
                    continue;
                }
                String key = info.getTechId() + info.getDate();  // 单个技师 + 日期 = key
                int value = info.getSchedule();  // 单个技师的排班数据
                if (!originalTypes.containsKey(key)) {  // 本地没有存储这个key的情况下
                    if (value != 0) {
                        originalTypes.put(key, value);  // 记录原来的排班数据
                        ShiftInfo shiftI = new ShiftInfo();
                        shiftI.setTechId(info.getTechId());  // 技师ID
                        shiftI.setDate(info.getDate());  // 日期
                        shiftI.setSchedule(0);
                        pendingShifts.put(key, shiftI);
                    }
                } else {
                    int originalValue = originalTypes.get(key);
                    if (originalValue == 0) {
                        pendingShifts.remove(key);
                    } else {
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(info.getTechId());  // 技师ID
                        shiftInfo.setDate(info.getDate());  // 技师排班日期
                        shiftInfo.setSchedule(0);
                        pendingShifts.put(key, shiftInfo);
                    }
                }
                info.setSchedule(0);
            }
        }
        scheduleAdapter.notifyItemRangeChanged(dayList.size() + techList.size(), shiftList.size());
    }

    /**
     * Receives taps from the grid; only a plain cell tap changes anything, and the header, corner
     * and long-click callbacks do nothing.
     */
    class CellClickListener implements ExcelCellEvents.ExcelCellListener {

        @Override
        public void onCornerClick(int position) {
        }

        @Override
        public void onColumnHeaderClick(int position) {
        }

        @Override
        public void onRowHeaderClick(int position) {
        }

        @Override
        public void onCellLongClick(int position) {
        }

        @Override
        public void onCellClick(int position) {
            // The click position is used directly as an index into shiftList.
            ShiftInfo scheduleInfo = shiftList.get(position);
            if (scheduleInfo != null) {
                // Placeholder cells from the no-technician row carry no technician or date, so
                // they are ignored before any date parsing.
                if (scheduleInfo.isEmpty()) {  // 没有技师时的空排班
                    return;
                }
                Date date = FormatUtils.parseDateCompact(scheduleInfo.getDate() + "");
                Date currentDate = FormatUtils.parseDateCompact(FormatUtils.formatCompactDate(new Date().getTime()));
                // Today and earlier dates are rejected, because the comparison uses <=. Only dates
                // from tomorrow onward can be changed.
                if (date.getTime() <= currentDate.getTime()) {
                    ToastUtil.show(ManagerScheduleActivity.this, "抱歉,只能对未来的班次信息进行更改");
                    return;
                }
                String key = scheduleInfo.getTechId() + scheduleInfo.getDate();  // 技师ID+  排班时间
                BusinessLogger.log("   key:" + key);
                int value = scheduleInfo.getSchedule();  // 当前点击的单个技师的排班信息
                BusinessLogger.log("  value:" + value + "    type:" + currentType);
                // Schedule 5 and -1 cells are refused with a toast and are left out of both maps.
                if (value == 5) {
                    ToastUtil.show(ManagerScheduleActivity.this, "无法给请假的技师设置排班");
                    return;
                }
                if (value == -1) {
                    ToastUtil.show(ManagerScheduleActivity.this, "无法给离职的技师设置排班");
                    return;
                }
                // Example: a cell at 4 tapped with type 1 records 4 as its original and queues 1.
                // Tapping it again with type 4 matches the original, so the queued change is
                // removed and nothing remains to save.
                if (!originalTypes.containsKey(key)) {
                    if (value != currentType) {
                        originalTypes.put(key, value);
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(scheduleInfo.getTechId());
                        shiftInfo.setDate(scheduleInfo.getDate());
                        shiftInfo.setSchedule(currentType);
                        pendingShifts.put(key, shiftInfo);  // pendingShifts 待提交的修改
                    }
                } else {
                    int originalValue = originalTypes.get(key);
                    if (originalValue == currentType) {
                        pendingShifts.remove(key);
                    } else {
                        ShiftInfo shiftInfo = new ShiftInfo();
                        shiftInfo.setTechId(scheduleInfo.getTechId());
                        shiftInfo.setDate(scheduleInfo.getDate());
                        shiftInfo.setSchedule(currentType);
                        pendingShifts.put(key, shiftInfo);
                    }
                }
                // The cell takes the new type whether or not a pending change was kept, and only
                // this position is redrawn.
                scheduleInfo.setSchedule(currentType);
                scheduleAdapter.updateCell(position);
            }
        }
    }

    private void showShiftDisabledDialog(String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        // type is the shift name shown to the user, and the message points the user to the
        // auto-schedule settings.
        builder.setMessage(type + "未开启，请去“自动排班->排班设置”中开启");
        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentHelper.start(ManagerScheduleActivity.this, ManagerScheduleScheduleSet.class);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_left:
                // Both the left bar button and the hardware back key (see onKeyDown) go through
                // the same unsaved-changes check.
                if (pendingShifts.size() > 0) {
                    showUnsavedExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.bar_right:  // 自动排班
                if (pendingShifts.size() > 0) {
                    showUnsavedSetDialog();
                } else {
                    IntentHelper.start(ManagerScheduleActivity.this, ScheduleSetActivity.class);
                }
                break;
            case R.id.schedule_manager_last_month:
                // A value of 0 is RecyclerView's idle scroll state, so month switching is ignored
                // while the grid is still moving.
                if (mainTable.getScrollState() == 0) {
                    // Both buttons stay disabled until fetchScheduleCallback re-enables them,
                    // which blocks overlapping month loads.
                    lastMonthButton.setClickable(false);
                    nextMonthButton.setClickable(false);
                    // The calendar moves before the dialog appears, so saving or discarding in the
                    // dialog acts on the earlier month.
                    currentCalendar.add(Calendar.MONTH, -1);
                    if (pendingShifts.size() > 0) {
                        showUnsavedMonthDialog();
                    } else {
                        buildDayList();
                        loadSchedule();
                    }
                    // After stepping back, a forward step is always possible again.
                    nextMonthButton.setVisibility(View.VISIBLE);
                    String todayMonth = FormatUtils.formatMonth(todayCalendar.getTimeInMillis());
                    String currentMonth = FormatUtils.formatMonth(currentCalendar.getTimeInMillis());
                    // Clearing is offered only for today's month or later, comparing the formatted
                    // month strings as numbers.
                    if (Long.parseLong(currentMonth) >= Long.parseLong(todayMonth)) {
                        clearText.setVisibility(View.VISIBLE);
                    } else {
                        clearText.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.schedule_manager_next_month:  // 最多只能查看到下一个月
                if (mainTable.getScrollState() == 0) {
                    lastMonthButton.setClickable(false);
                    nextMonthButton.setClickable(false);
                    int todayMonth = todayCalendar.get(Calendar.MONTH);
                    int todayYear = todayCalendar.get(Calendar.YEAR);
                    currentCalendar.add(Calendar.MONTH, 1);
                    // Converts the new month to a count relative to today's year. For example,
                    // with today in December (11), moving into the next January gives 12*1+0=12,
                    // which is one past 11.
                    int currentMonth = (currentCalendar.get(Calendar.YEAR) - todayYear)
                            * 12 + currentCalendar.get(Calendar.MONTH);
                    // Landing exactly one month ahead hides the next button. If the step
                    // overshoots, the button is hidden and the step is undone, so the view never
                    // goes past next month.
                    if (todayMonth == currentMonth - 1) {
                        nextMonthButton.setVisibility(View.INVISIBLE);
                    } else if (todayMonth < currentMonth - 1) {
                        nextMonthButton.setVisibility(View.INVISIBLE);
                        currentCalendar.add(Calendar.MONTH, -1);
                    }
                    if (pendingShifts.size() > 0) {
                        showUnsavedMonthDialog();
                    } else {
                        buildDayList();
                        loadSchedule();
                    }
                    String target = FormatUtils.formatMonth(todayCalendar.getTimeInMillis());
                    String current = FormatUtils.formatMonth(currentCalendar.getTimeInMillis());
                    if (Long.parseLong(current) >= Long.parseLong(target)) {
                        clearText.setVisibility(View.VISIBLE);
                    } else {
                        clearText.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.schedule_manager_clear:  // 清除排班
                IntentHelper.start(ManagerScheduleActivity.this, CleanScheduleDialog.class);
                break;
            case R.id.schedule_manager_ll_morning:  // 选择早班
                if (morningEnabled) {
                    selectType(1);
                } else {
                    showShiftDisabledDialog("早班");
                }
                break;
            case R.id.schedule_manager_ll_noon:  // 选择中班
                if (noonEnabled) {
                    selectType(2);
                } else {
                    showShiftDisabledDialog("中班");
                }
                break;
            case R.id.schedule_manager_ll_night:  // 选择晚班
                if (nightEnabled) {
                    selectType(3);
                } else {
                    showShiftDisabledDialog("晚班");
                }
                break;
            case R.id.schedule_manager_ll_full:  // 选择满格
                selectType(0);
                break;
            case R.id.schedule_manager_ll_rest:  // 选择休息
                selectType(4);
                break;
            case R.id.schedule_manager_rl_submit:
                // Submitting with pendingAction 0 means success closes the screen; with no
                // changes, only a toast is shown.
                if (pendingShifts.size() > 0) {
                    pendingAction = 0;
                    submitChanges();
                } else {
                    ToastUtil.show(ManagerScheduleActivity.this, "排班信息无任何变化");
                }
                break;
        }
    }

    private String buildChangesJson() {

        JSONArray listArray = new JSONArray();
        // Entries come out in HashMap order, which has no set sequence; each entry becomes an
        // object holding tech_id, schedule and date.
        Iterator<Map.Entry<String, ShiftInfo>> iterator = pendingShifts.entrySet().iterator();  // 遍历
        while (iterator.hasNext()) {
            Map.Entry<String, ShiftInfo> entry = iterator.next();
            ShiftInfo shiftInfo = entry.getValue();
            JSONObject obj = new JSONObject();
            try {
                obj.put("tech_id", shiftInfo.getTechId());
                obj.put("schedule", shiftInfo.getSchedule());
                obj.put("date", shiftInfo.getDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listArray.put(obj);
        }
        BusinessLogger.log(listArray.toString());
        return listArray.toString();
    }

    private void submitChanges() {

        // The submit button stays disabled until submitCallback re-enables it on success, error or
        // failure, which blocks duplicate submissions.
        submitLayout.setClickable(false);
        long time = new Date().getTime();
        String mid = PrefsUtil.getString("mid");
        String shopId = PrefsUtil.getString("shop_id");
        String token = PrefsUtil.getString("token");
        // The JSON built here is both sent as shiftList and included in the signature, so both use
        // the identical string.
        String shiftList = buildChangesJson();

        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("mid", mid);
        maps.put("shop_id", shopId);
        maps.put("shiftList", shiftList);
        maps.put("token", token);
        maps.put("time", time + "");
        // The signature concatenates mid, shop id, change list, token and time in that order.
        maps.put("mac", SignUtil.sign(mid + shopId + shiftList + token + time + "YOUR_MAC_SALT"));
        new SubmitScheduleTask(this, submitCallback, maps).execute();
    }

    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    submitLayout.setClickable(true);
                    // After a successful save with pendingAction 1, the screen stays open.
                    // Clearing both maps marks the shown schedule as matching the server.
                    if (pendingAction == 0) {
                        ToastUtil.show(ManagerScheduleActivity.this, "保存成功");
                        finish();
                    } else {
                        pendingShifts.clear();
                        originalTypes.clear();
                    }
                } else {
                    submitLayout.setClickable(true);
                    ErrorHandler.handle(ManagerScheduleActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                submitLayout.setClickable(true);
                ErrorHandler.handle(ManagerScheduleActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            submitLayout.setClickable(true);
        }
    };

    private void loadMonthRange() {

        // 获取并保存门店的 start_time 和 end_time
        String shopId = PrefsUtil.getString("shop_id");
        // The request is skipped when the stored shop id is empty or "0".
        if ("".equals(shopId) || "0".equals(shopId)) {
            return;
        }
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        long time = new Date().getTime();
        maps.put("shop_id", shopId);
        maps.put("time", time + "");
        maps.put("mac", SignUtil.sign(shopId + time + "YOUR_MAC_SALT"));
        new ShopTask(this, monthRangeCallback, maps).execute();
    }

    ApiCallbacks.ResponseCallback monthRangeCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onResponse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject dataObject = object.getJSONObject("data");
                    // The shop's start_time and end_time are stored in preferences for other code
                    // to read; this screen does not use them.
                    PrefsUtil.putLong("start_time", dataObject.getLong("start_time"));
                    PrefsUtil.putLong("end_time", dataObject.getLong("end_time"));
                } else {
                    ErrorHandler.handle(ManagerScheduleActivity.this, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerScheduleActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back press is handled here and reported as consumed; repeat events and
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            result = true;
            if (pendingShifts.size() > 0) {
                showUnsavedExitDialog();
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
