/*
 * Shows one month of shift schedules as a grid of techs by day, and lets the user pick a shift
 * type and tap future cells to change them. Data enters through onDataLoaded and, on month
 * switches or events, through loadMonthSchedules; both rebuild the shared lists weekAndDays, techs
 * and data in loadScheduleData, which then builds the table adapter over them. Each cell edit is
 * tracked in two maps keyed by techId plus date: originalMap keeps a cell's value before its first
 * edit and changedMap keeps the pending new value. Only changedMap is sent by saveSchedules.
 * Leaving, switching month or opening auto-scheduling with pending edits first asks whether to
 * save.
 */
package com.torroren.business.manager.schedule.ui;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import adapter.ScheduleTableAdapter;

import scheduling.SchedulingApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Schedule;
import com.torroren.business.bean.TechSchedule;
import com.torroren.business.bean.WeekAndDay;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.excelview.ExcelLayoutManager;
import com.zhy.autolayout.AutoRelativeLayout;

import app.event.Message2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.autoschedule.contract.SearchPresenter;

import de.greenrobot.event.EventBus;

import excel.SectionAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.IntentHelper;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

/**
 * 排班管理表
 *
 * 负责月度排班展示、班次编辑与保存。
 */
public class ScheduleManagerActivity extends LoadActivity<SearchPresenter, JsonObject> {

    /**
     * Header row, shown together with the table and hidden when the month has no techs.
     */
    @BindView(R.id.schedule_manager_head_host)
    public AutoRelativeLayout rlHeadHost;

    /**
     * Save area: clickable only while changedMap holds entries, with tvSave's text switched
     * between white and light gray alongside it.
     */
    @BindView(R.id.schedule_manager_rl_submit)
    public AutoRelativeLayout rlSubmit;

    // 当前显示的月份：用于查询和表头渲染。
    public Calendar c = Calendar.getInstance();
    // 今日月份：用于限制只能查看或展示当前月及之后。
    public Calendar today = Calendar.getInstance();

    /**
     * Shows c's year and month, written in buildCalendarDays.
     */
    @BindView(R.id.schedule_manager_month)
    public TextView tvCurrentMonth;

    // 每月的第一天是一个日期，日期都会和星期对应
    public String[] weeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    // 当月的星期和日期列表
    public List<WeekAndDay> weekAndDays = new ArrayList<>();
    // 技师头像及状态
    public List<TechSchedule> techs = new ArrayList<>();
    // 日期和技师对应的排班
    public List<Schedule> data = new ArrayList<>();
    /**
     * Grid of schedule cells; its adapter and layout manager are replaced on every load in
     * setupTable.
     */
    @BindView(R.id.schedule_manager_main_table)
    public RecyclerView recyclerView;
    // 表格的适配器
    public ScheduleTableAdapter adapter;
    // 技师的数量
    public int techCount;
    // 日期的数量
    public int dayCount;
    /**
     * Check marks for the shift choices; selectShiftType hides all six and then shows only the one
     * for the chosen type.
     */
    @BindView(R.id.schedule_manager_iv_morning_select)
    public ImageView ivMorning;
    @BindView(R.id.schedule_manager_iv_noon_select)
    public ImageView ivNoon;
    @BindView(R.id.schedule_manager_iv_night_select)
    public ImageView ivNight;
    @BindView(R.id.schedule_manager_iv_rest_select)
    public ImageView ivRest;
    @BindView(R.id.schedule_manager_iv_full_select)
    public ImageView ivFull;
    @BindView(R.id.schedule_manager_iv_holiday_select)
    public ImageView ivHoliday;

    @BindView(R.id.schedule_manager_tech_title)
    public TextView tvTechTitle;

    @BindView(R.id.schedule_manager_tv_save)
    public TextView tvSave;

    @BindView(R.id.schedule_manager_next_month)
    public ImageView ivNextMonth;

    @BindView(R.id.schedule_manager_last_month)
    public ImageView ivLastMonth;

    /**
     * Clear action, shown only when c is today's month or later, as set after each month switch.
     */
    @BindView(R.id.schedule_manager_clear)
    public TextView tvClear;
    /**
     * Replaces the header and grid when the loaded month has no techs.
     */
    @BindView(R.id.schedule_manager_no_tech_tip)
    public TextView tvNoTechTip;

    // 是否早中晚班适用
    public boolean morningEnabled, noonEnabled, nightEnabled;
    // 当前选中的排班类型
    public int selectedType = 4;
    // 清除排班类型
    public int cleanType = 0;
    // 保存模式
    public int saveMode;

    // 是否已过滤
    public int isFiltered = 0;

    // 原来的(key: techId+date  value: type)
    public HashMap<String, Integer> originalMap = new HashMap<>();
    // 更改后的(key: techId+date  value: schedule)
    public HashMap<String, Schedule> changedMap = new HashMap<>();

    // 点击事件监听
    public TechCellClickListener itemClickListener = new TechCellClickListener();

    /**
     * Runs before any schedule data is shown, so the shift on/off flags start loading before the
     * user can pick a shift.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        // Events arrive in onEventMainThread; the unregister call in onDestroy undoes this
        // registration.
        EventBus.getDefault().register(this);
        // 获取门店各班次的开启状态
        loadShiftStatus();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("排班管理")
                .setRightText("自动排班")
                .setRightClickListener(v -> {
                    // Pending cell edits must be settled first, so the save prompt opens instead
                    // of going straight to the auto-schedule screen.
                    if (changedMap.size() > 0) {
                        confirmSaveBeforeAutoSet();
                    } else {
                        openActivity(ScheduleSetActivity.class);
                    }
                });

        // Inflates the clear dialog's view once; showCleanDialog wraps it in a Dialog on first
        // use, so this must run before the clear action is tapped.
        initCleanDialog();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_schedule;
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Labels use the configured tech title, then the grid is rebuilt from the response passed in.
     */
    @Override
    public void onDataLoaded(JsonObject response) {
        String title = PrefsUtil.getTechTitle();
        tvTechTitle.setText(title);
        tvNoTechTip.setText("本月没有" + title + "的排班信息");
        loadScheduleData(response);
    }

    /**
     * Empties techs and data and regenerates weekAndDays for month c, so the lists the adapter
     * wraps are refilled in place rather than replaced.
     */
    private void resetData() {
        techs.clear();
        data.clear();
        buildCalendarDays();
    }

    /**
     * Only taps on schedule cells act; the left, header, title and item callbacks do nothing.
     */
    public class TechCellClickListener implements SectionAdapter.ItemClickListener {
        // 排班信息正文
        @Override
        public void onContentClick(int position) {
            // 点击某个单元格
            Schedule one = data.get(position);
            // Null entries and cells flagged empty take no edits.
            if (one == null) {
                return;
            }

            if (one.getEmpty()) {
                return;
            }

            // Both sides go through the compact date format, so time of day is dropped and the
            // check is by calendar day; a cell for today equals nowDate and is rejected along with
            // past days.
            Date clickDate = FormatUtils.parseDateCompact(one.getDate() + "");
            String nowDateString = FormatUtils.formatCompactDate(new Date().getTime());
            Date nowDate = FormatUtils.parseDateCompact(nowDateString);

            // 只能对未来进行排班，当前的日期不能进行排班
            if (clickDate.getTime() <= nowDate.getTime()) {
                showToast("抱歉,只能对未来的班次信息进行更改");
                return;
            }

            // The key joins techId and the date value into one string that names one cell in both
            // maps.
            String key = one.getTechId() + one.getDate();
            BusinessLogger.logDebug("   key:" + key);
            int value = one.getType();
            BusinessLogger.logDebug("  value:" + value + "    type:" + selectedType);
            // Type 5 marks leave and -1 a tech who has left; neither cell can be changed.
            if (value == 5) {
                showToast("无法给请假的" + PrefsUtil.getTechTitle() + "设置排班");
                return;
            }

            if (value == -1) {
                showToast("无法给离职的" + PrefsUtil.getTechTitle() + "设置排班");
                return;
            }

            // On a cell's first edit, its prior value is stored once, and only if it differs from
            // the chosen type, so tapping with the same type records nothing.
            if (!originalMap.containsKey(key)) {
                if (value != selectedType) {
                    originalMap.put(key, value);
                    Schedule reChangedSchedule = new Schedule();
                    reChangedSchedule.setTechId(one.getTechId());
                    reChangedSchedule.setDate(one.getDate());
                    reChangedSchedule.setType(selectedType);
                    changedMap.put(key, reChangedSchedule);
                    rlSubmit.setClickable(true);
                    tvSave.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                // Later edits compare against that first value. Example: original 1, choose 4 and
                // tap gives changedMap {key→4}; choose 1 and tap again removes the entry, and when
                // no entries remain the save area is disabled. The originalMap entry stays.
                int originValue = originalMap.get(key);
                if (originValue == selectedType) {
                    changedMap.remove(key);
                    if (changedMap.size() <= 0) {
                        rlSubmit.setClickable(false);
                        tvSave.setTextColor(getResources().getColor(R.color.gray_light));
                    }
                } else {
                    Schedule one2 = new Schedule();
                    one2.setTechId(one.getTechId());
                    one2.setDate(one.getDate());
                    one2.setType(selectedType);
                    changedMap.put(key, one2);
                    rlSubmit.setClickable(true);
                    tvSave.setTextColor(getResources().getColor(R.color.white));
                }
            }
            // Every tap that gets this far updates the cell itself, so the grid shows the chosen
            // type even when it matches the original.
            one.setType(selectedType);
            adapter.notifyContentItemChanged(position);
        }

        @Override
        public void onLeftClick(int position) {

        }

        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onTitleClick(int position) {

        }

        @Override
        public void onItemClick(int position) {

        }
    }

    /**
     * A new adapter is built over the shared lists on every load, and the layout manager receives
     * dayCount and techCount along with the starting position.
     */
    private void setupTable() {
        adapter = new ScheduleTableAdapter(this, data, weekAndDays, techs);
        adapter.setListener(itemClickListener);
        int position = 0;
        // 首次展示时滚动到今天所在的列
        if (isFiltered == 0) {
            position = today.get(Calendar.DAY_OF_MONTH) - 1;
            isFiltered = 1;
            if (position < 0) {
                position = 0;
            }
        }
        recyclerView.setLayoutManager(new ExcelLayoutManager(
                0, dayCount, techCount, position, 0.0F, true));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建日期相关的列表
     */
    private void buildCalendarDays() {
        // c is left on day 1 of its month after this runs, so the month steps in onViewClicked
        // always start from day 1.
        int currYear = c.get(Calendar.YEAR);
        int currMonth = c.get(Calendar.MONTH);
        tvCurrentMonth.setText(currYear + "年" + (currMonth + 1) + "月");

        // 查看当月的最大天数
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read by setupTable when the layout manager is built.
        dayCount = maxDay;

        // 设置日为1号
        c.set(Calendar.DAY_OF_MONTH, 1);

        // 获取当月第一天是周几
        int firstDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7 whatever day weeks start on. The shift
        // turns this into Monday=1 through Sunday=7, which matches weeks[], since that array
        // starts at 周一. Example: a month starting on Wednesday gives 4 → 3, weekIndex 2, "周三".
        firstDayOfWeek -= 1;
        // Sunday gives DAY_OF_WEEK 1, which becomes 0 and then 7, so weekIndex 6 and "周日".
        if (firstDayOfWeek == 0) firstDayOfWeek = 7;
        int ty = today.get(Calendar.YEAR);
        int tm = today.get(Calendar.MONTH);
        int td = today.get(Calendar.DAY_OF_MONTH);
        int weekIndex = firstDayOfWeek - 1;
        // 这个月的各个星期和日期的组合
        weekAndDays.clear();
        for (int i = 0; i < maxDay; i++) {
            WeekAndDay item = new WeekAndDay();
            // Wraps from 周日 back to 周一.
            if (weekIndex >= 7) weekIndex = 0;
            String tempWeek;
            // Only in today's month are the cells around today relabelled. Example: td = 10 gives
            // indexes 8, 9, 10, that is days 9, 10, 11, as 昨天, 今天, 明天. On the 1st there is no 昨天,
            // and on the last day no 明天, since i stops at maxDay - 1.
            if (currYear == ty && currMonth == tm) {
                if (i == td - 2) {
                    tempWeek = "昨天";
                } else if (i == td - 1) {
                    tempWeek = "今天";
                } else if (i == td) {
                    tempWeek = "明天";
                } else {
                    tempWeek = weeks[weekIndex];
                }
            } else {
                tempWeek = weeks[weekIndex];
            }
            // Advances for relabelled days too, so the weekday names after today stay aligned with
            // their dates.
            weekIndex++;
            item.setWeek(tempWeek);
            // Day strings are 1-based, so index 0 shows "1".
            int cd = i + 1;
            item.setDay("" + cd);
            weekAndDays.add(item);
        }
    }

    private void hideShiftIcons() {
        ivMorning.setVisibility(View.INVISIBLE);
        ivNoon.setVisibility(View.INVISIBLE);
        ivNight.setVisibility(View.INVISIBLE);
        ivHoliday.setVisibility(View.INVISIBLE);
        ivRest.setVisibility(View.INVISIBLE);
        ivFull.setVisibility(View.INVISIBLE);
    }

    /**
     * selectedType is the type later cell taps apply: 0 full day, 1 morning, 2 noon, 3 night, 4
     * rest, 5 holiday. Any other value still becomes selectedType but leaves every check mark
     * hidden.
     */
    private void selectShiftType(int type) {
        try {
            hideShiftIcons();
            selectedType = type;
            if (type == 0) {
                // 全天
                ivFull.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                ivMorning.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                ivNight.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                ivNoon.setVisibility(View.VISIBLE);
            } else if (type == 5) {
                ivHoliday.setVisibility(View.VISIBLE);
            } else if (type == 4) {
                ivRest.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for all bound views, dispatching on the tapped view's id.
     */
    @OnClick({2131301249, 2131301258, 2131301241, 2131301259, 2131301252, 2131301254, 2131301253, 2131301250,
            2131301255, 2131301251, 2131301266, 2131296522})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same prompt-or-finish choice as the back key in onKeyDown.
            case R.id.bar_left:
                if (changedMap.size() > 0) {
                    confirmSaveBeforeExit();
                } else {
                    finish();
                }
                break;
            case R.id.schedule_manager_ll_morning:
                // Morning, noon and night are selectable only if loadShiftStatus reported them on;
                // the flags start false, so before that response arrives these taps open the
                // disabled-shift dialog.
                if (morningEnabled) {
                    selectShiftType(1);
                } else {
                    showShiftDisabledDialog("早班");
                }
                break;
            case R.id.schedule_manager_ll_noon:
                if (noonEnabled) {
                    selectShiftType(2);
                } else {
                    showShiftDisabledDialog("中班");
                }
                break;
            case R.id.schedule_manager_ll_night:
                if (nightEnabled) {
                    selectShiftType(3);
                } else {
                    showShiftDisabledDialog("晚班");
                }
                break;
            // Rest and full day have no on/off flag and can always be chosen.
            case R.id.schedule_manager_ll_rest:
                selectShiftType(4);
                break;
            case R.id.schedule_manager_ll_full:
                selectShiftType(0);
                break;
            case R.id.schedule_manager_next_month:
                // Month switches are ignored while the grid is still scrolling.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Both arrows stay unclickable until a month load finishes and re-enables them, in
                // loadScheduleData or in loadMonthSchedules' error callback.
                ivLastMonth.setClickable(false);
                ivNextMonth.setClickable(false);
                int fromTMON = today.get(Calendar.MONTH);
                int fromTYear = today.get(Calendar.YEAR);
                c.add(Calendar.MONTH, 1);
                int currYear = c.get(Calendar.YEAR);
                // 最多只能查看到下个月
                int months = (currYear - fromTYear) * 12 + c.get(Calendar.MONTH) - 1;
                // Reaching next month hides the forward arrow; going past it also undoes the add,
                // so c stays at most one month after today.
                if (fromTMON == months) {
                    ivNextMonth.setVisibility(View.INVISIBLE);
                } else if (fromTMON < months) {
                    ivNextMonth.setVisibility(View.INVISIBLE);
                    c.add(Calendar.MONTH, -1);
                }
                // With pending edits the prompt decides whether to save first; either answer ends
                // in loadMonthSchedules for the new c.
                if (changedMap.size() > 0) {
                    confirmSaveBeforeMonthSwitch();
                } else {
                    loadMonthSchedules();
                }
                // Both year-month strings are parsed as numbers and compared, so the clear action
                // appears for today's month and later.
                String lastTimeString = FormatUtils.formatYearMonth(today.getTimeInMillis());
                String currTimeString = FormatUtils.formatYearMonth(c.getTimeInMillis());
                long lastTime = Long.parseLong(lastTimeString);
                long currTime = Long.parseLong(currTimeString);
                if (currTime >= lastTime) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }
                break;
            case R.id.schedule_manager_last_month:
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                ivLastMonth.setClickable(false);
                ivNextMonth.setClickable(false);
                c.add(Calendar.MONTH, -1);
                if (changedMap.size() > 0) {
                    confirmSaveBeforeMonthSwitch();
                } else {
                    loadMonthSchedules();
                }
                // c is at most today's month after stepping back, so the forward arrow is always
                // shown again.
                ivNextMonth.setVisibility(View.VISIBLE);
                lastTimeString = FormatUtils.formatYearMonth(today.getTimeInMillis());
                currTimeString = FormatUtils.formatYearMonth(c.getTimeInMillis());
                lastTime = Long.parseLong(lastTimeString);
                currTime = Long.parseLong(currTimeString);
                if (currTime >= lastTime) {
                    tvClear.setVisibility(View.VISIBLE);
                } else {
                    tvClear.setVisibility(View.GONE);
                }
                break;
            // Mode 0 makes a successful save close the screen.
            case R.id.schedule_manager_rl_submit:
                if (changedMap.size() > 0) {
                    saveMode = 0;
                    saveSchedules();
                } else {
                    showToast("排班信息无任何变化");
                }

                break;
            case R.id.schedule_manager_clear:
                showCleanDialog();
                break;
        }
    }

    /**
     * Techs and their cells come from "dataList" in response order. Any missing field makes the
     * Gson getters fail before the table is built.
     */
    private void loadScheduleData(JsonObject response) {
        resetData();

        JsonArray techList = response.getAsJsonArray("dataList");

        // techCount is taken before the loop and sizes the grid in setupTable.
        techCount = techList.size();
        for (int index = 0; index < techList.size(); index++) {
            JsonObject t = techList.get(index).getAsJsonObject();
            TechSchedule st = new TechSchedule();
            st.id = t.get("techId").getAsString();
            st.head = t.get("techAvatar").getAsString();
            st.no = t.get("techNo").getAsString();
            st.setIsLeave(t.get("isLeave").getAsBoolean());
            st.type = 0;
            techs.add(st);

            // Each tech's shiftList is appended right after the previous tech's, so data is
            // grouped tech by tech; onContentClick receives a position in this flat list.
            JsonArray shiftList = t.get("shiftList").getAsJsonArray();
            for (int j = 0; j < shiftList.size(); j++) {
                Schedule s = new Schedule();
                JsonObject shiftJson = shiftList.get(j).getAsJsonObject();
                s.techId = t.get("techId").getAsString();
                s.type = shiftJson.get("schedule").getAsInt();
                s.isLeave = shiftJson.get("isOff").getAsBoolean();
                s.date = shiftJson.get("date").getAsLong();
                s.empty = false;
                data.add(s);
            }
        }
        // With no techs the header and grid are hidden and only the tip remains.
        if (techCount <= 0) {
            recyclerView.setVisibility(View.GONE);
            rlHeadHost.setVisibility(View.GONE);
            tvNoTechTip.setVisibility(View.VISIBLE);
        } else {
            rlHeadHost.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvNoTechTip.setVisibility(View.GONE);
            setupTable();
        }
        // Re-enables the month arrows disabled by onViewClicked, whichever way the data arrived.
        ivLastMonth.setClickable(true);
        ivNextMonth.setClickable(true);
    }

    /**
     * Requests the month of c by its year-month string. Arrows are re-enabled on success and on
     * error, so a failed request still leaves navigation usable.
     */
    private void loadMonthSchedules() {
        String currTimeString = FormatUtils.formatYearMonth(c.getTimeInMillis());
        ApiClient.createService(SchedulingApi.class).getShopShift(currTimeString)
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<JsonObject>() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        loadScheduleData(response);
                        ivLastMonth.setClickable(true);
                        ivNextMonth.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ivLastMonth.setClickable(true);
                        ivNextMonth.setClickable(true);
                    }

                });
    }

    /**
     * Fetches which of morning, noon and night are switched on for the shop, keyed by the stored
     * shop id.
     */
    private void loadShiftStatus() {
        ApiClient.createService(SchedulingApi.class).getShopShiftStatus(PrefsUtil.getShopId())
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseResultObserver<JsonObject>() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        JsonArray shiftList = response.get("shopShiftStatus").getAsJsonObject().get("shiftList").getAsJsonArray();

                        // Entries 0, 1 and 2 of shiftList are read as morning, noon and night;
                        // fewer than three entries makes these reads fail.
                        morningEnabled = shiftList.get(0).getAsJsonObject().get("status").getAsBoolean();
                        noonEnabled = shiftList.get(1).getAsJsonObject().get("status").getAsBoolean();
                        nightEnabled = shiftList.get(2).getAsJsonObject().get("status").getAsBoolean();

                        // 当前选中的班次已关闭时，改为选中休息
                        if (selectedType == 1 && !morningEnabled) {
                            selectShiftType(4);
                        }
                        if (selectedType == 2 && !noonEnabled) {
                            selectShiftType(4);

                        }
                        if (selectedType == 3 && !nightEnabled) {
                            selectShiftType(4);
                        }
                    }

                });
    }

    /**
     * 保存更改的数据
     */
    private void saveSchedules() {
        // Only entries in changedMap are sent; untouched cells and edits undone back to their
        // original value are not.
        String jsonStr = buildSaveJson();
        ApiClient.createService(SchedulingApi.class).saveShopShift(jsonStr)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {

                    @Override
                    public void onSuccess(Object o) {
                        // Mode 0 (save button or exit prompt) posts event 116 and closes. Mode 1
                        // (month switch or auto-schedule prompt) stays open and empties both maps,
                        // so the saved values become the new baseline.
                        if (saveMode == 0) {
                            showToast("保存成功");
                            ResourceUtils.postEvent(116);
                            finish();
                        } else {
                            changedMap.clear();
                            originalMap.clear();
                        }
                    }

                });
    }

    /**
     * cleanType is set in the clear dialog: 0 all, 1 morning, 2 noon, 3 night; other values do
     * nothing.
     */
    private void applyCleanType() {
        switch (cleanType) {
            case 0:
                // 全部
                clearAllShifts();
                break;
            case 1:
                // 早班
                clearMorningShifts();
                break;
            case 2:
                // 中班
                clearNoonShifts();
                break;
            case 3:
                // 晚班
                clearNightShifts();
                break;
        }
    }

    /**
     * Sets every future cell not on leave to 0, with the same tracking as onContentClick. An
     * edited cell whose first value was 0 leaves changedMap, and other edited cells get a type-0
     * change. An unedited cell is recorded only if its type is neither 0 nor -1. Cells of type -1
     * keep their type.
     */
    private void clearAllShifts() {
        String nowDateString = FormatUtils.formatCompactDate(new Date().getTime());
        long nowDate = Long.parseLong(nowDateString);
        for (int i = 0; i < data.size(); i++) {
            Schedule one = data.get(i);
            // Strictly after today, matching the tap rule that today and earlier days can't be
            // changed.
            if (one.getDate() > nowDate) {
                if (one.getType() != 5) {
                    String key = one.getTechId() + one.getDate();
                    int oldType = one.getType();
                    if (originalMap.containsKey(key)) {
                        int originType = originalMap.get(key);
                        if (originType == 0) {
                            changedMap.remove(key);
                        } else {
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    } else {
                        if (oldType != 0 && -1 != oldType) {
                            originalMap.put(key, oldType);
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    }
                    if (oldType != -1) {
                        one.setType(0);
                    }
                }
            }
        }
        refreshClearedCells();
    }

    /**
     * Same tracking as clearAllShifts, limited to future cells whose type is currently 2.
     */
    private void clearNoonShifts() {
        String nowDateString = FormatUtils.formatCompactDate(new Date().getTime());
        long nowDate = Long.parseLong(nowDateString);
        for (int i = 0; i < data.size(); i++) {
            Schedule one = data.get(i);
            if (one.getDate() > nowDate) {
                if (one.getType() == 2) {
                    String key = one.getTechId() + one.getDate();
                    int oldType = one.getType();
                    if (originalMap.containsKey(key)) {
                        int originType = originalMap.get(key);
                        if (originType == 0) {
                            changedMap.remove(key);
                        } else {
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    } else {
                        if (oldType != 0 && -1 != oldType) {
                            originalMap.put(key, oldType);
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    }
                    if (oldType != -1) {
                        one.setType(0);
                    }
                }
            }
        }
        refreshClearedCells();
    }

    /**
     * Same tracking as clearAllShifts, limited to future cells whose type is currently 3.
     */
    private void clearNightShifts() {
        String nowDateString = FormatUtils.formatCompactDate(new Date().getTime());
        long nowDate = Long.parseLong(nowDateString);
        for (int i = 0; i < data.size(); i++) {
            Schedule one = data.get(i);
            if (one.getDate() > nowDate) {
                if (one.getType() == 3) {
                    String key = one.getTechId() + one.getDate();
                    int oldType = one.getType();
                    if (originalMap.containsKey(key)) {
                        int originType = originalMap.get(key);
                        if (originType == 0) {
                            changedMap.remove(key);
                        } else {
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    } else {
                        if (oldType != 0 && -1 != oldType) {
                            originalMap.put(key, oldType);
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    }
                    one.setType(0);
                }
            }
        }
        refreshClearedCells();
    }

    /**
     * Same tracking as clearAllShifts, limited to future cells whose type is currently 1.
     */
    private void clearMorningShifts() {
        String nowDateString = FormatUtils.formatCompactDate(new Date().getTime());
        long nowDate = Long.parseLong(nowDateString);
        for (int i = 0; i < data.size(); i++) {
            Schedule one = data.get(i);
            if (one.getDate() > nowDate) {
                if (one.getType() == 1) {
                    String key = one.getTechId() + one.getDate();
                    int oldType = one.getType();
                    if (originalMap.containsKey(key)) {
                        int originType = originalMap.get(key);
                        if (originType == 0) {
                            changedMap.remove(key);
                        } else {
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    } else {
                        if (oldType != 0 && -1 != oldType) {
                            originalMap.put(key, oldType);
                            Schedule reChangedSchedule = new Schedule();
                            reChangedSchedule.setTechId(one.getTechId());
                            reChangedSchedule.setDate(one.getDate());
                            reChangedSchedule.setType(0);
                            changedMap.put(key, reChangedSchedule);
                        }
                    }
                    if (oldType != -1) {
                        one.setType(0);
                    }
                }
            }
        }
        refreshClearedCells();
    }

    /**
     * The refreshed range starts after one position per date and per tech and spans data.size()
     * positions. The save area is enabled when changes exist but is never disabled here.
     */
    private void refreshClearedCells() {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(weekAndDays.size() + techs.size(), data.size());
        }
        if (changedMap.size() > 0) {
            rlSubmit.setClickable(true);
            tvSave.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 将数据转换为json字符串
     *
     * @return json字符串
     */
    private String buildSaveJson() {
        // Each changed cell becomes one object with techId, schedule (the new type) and date. If a
        // put fails, the partly filled object is still added.
        JSONArray array = new JSONArray();
        for (Map.Entry<String, Schedule> entry : changedMap.entrySet()) {
            Schedule schedule = entry.getValue();
            JSONObject job = new JSONObject();
            try {
                job.put("techId", schedule.getTechId());
                job.put("schedule", schedule.getType());
                job.put("date", schedule.getDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(job);
        }
        BusinessLogger.logDebug(array.toString());
        return array.toString();
    }

    /**
     * Built on the first showCleanDialog call and reused afterwards.
     */
    public Dialog cleanDialog;
    public View cleanView;

    /**
     * Tapping a row only records the choice; submit applies the choice and dismisses, and cancel
     * dismisses with no change.
     */
    private void initCleanDialog() {
        cleanView = View.inflate(this, R.layout.activity_dialog_clean_schedule, null);
        ivCleanAll = (ImageView) cleanView.findViewById(R.id.clean_schedule_iv_all);
        ivCleanMorning = (ImageView) cleanView.findViewById(R.id.clean_schedule_iv_morning);
        ivCleanNoon = (ImageView) cleanView.findViewById(R.id.clean_schedule_iv_noon);
        ivCleanNight = (ImageView) cleanView.findViewById(R.id.clean_schedule_iv_night);
        cleanView.findViewById(R.id.clean_schedule_cancel)
                .setOnClickListener(v -> cleanDialog.dismiss());
        cleanView.findViewById(R.id.clean_schedule_submit)
                .setOnClickListener(v -> {
                    applyCleanType();
                    cleanDialog.dismiss();
                });

        cleanView.findViewById(R.id.clean_schedule_rl_all)
                .setOnClickListener(v -> selectCleanType(0));
        cleanView.findViewById(R.id.clean_schedule_rl_morning)
                .setOnClickListener(v -> selectCleanType(1));
        cleanView.findViewById(R.id.clean_schedule_rl_noon)
                .setOnClickListener(v -> selectCleanType(2));
        cleanView.findViewById(R.id.clean_schedule_rl_night)
                .setOnClickListener(v -> selectCleanType(3));
    }

    /**
     * Records the choice for applyCleanType and shows only its check mark; a value outside 0 to 3
     * hides them all.
     */
    private void selectCleanType(int type) {
        cleanType = type;
        hideCleanIcons();
        switch (type) {
            case 0:
                ivCleanAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivCleanMorning.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivCleanNoon.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivCleanNight.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The dialog is created once around the view from initCleanDialog and stretched to full width.
     */
    public void showCleanDialog() {
        if (cleanDialog == null) {
            cleanDialog = new Dialog(ScheduleManagerActivity.this, R.style.SetShopNameDialog);
            cleanDialog.setContentView(cleanView);
            Window window = cleanDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        cleanDialog.show();
    }

    /**
     * Assigned in initCleanDialog; they stay null until initData has run.
     */
    public ImageView ivCleanAll, ivCleanMorning, ivCleanNoon, ivCleanNight;

    private void hideCleanIcons() {
        ivCleanAll.setVisibility(View.GONE);
        ivCleanMorning.setVisibility(View.GONE);
        ivCleanNoon.setVisibility(View.GONE);
        ivCleanNight.setVisibility(View.GONE);
    }

    /**
     * The confirm listener saves in mode 0, which finishes after a successful save. The other callback
     * finishes without saving.
     */
    private void confirmSaveBeforeExit() {
        DialogLauncher.showConfirmDialogWithButtonsAndCancel(ScheduleManagerActivity.this,
                "当前月份的排班信息已发生变化，是否保存", "放弃", "保存", new com.torroren.business.view.ConfirmDialogFragment.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        saveMode = 0;
                        saveSchedules();
                    }

                }, this::finish);
    }

    /**
     * c has already been moved by the arrow handler, so both paths load the new month. With 保存,
     * the reload starts right after the save request rather than in its success callback.
     */
    private void confirmSaveBeforeMonthSwitch() {
        DialogLauncher.showConfirmDialogWithButtonsAndCancel(ScheduleManagerActivity.this,
                "当前月份的排班信息已发生变化,是否保存", "放弃", "保存", new com.torroren.business.view.ConfirmDialogFragment.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        saveMode = 1;
                        saveSchedules();
                        loadMonthSchedules();
                    }

                }, () -> {
                    // Both maps are emptied before the reload, so the discarded edits leave no
                    // tracking behind.
                    changedMap.clear();
                    originalMap.clear();
                    loadMonthSchedules();
                });
    }

    /**
     * Saves in mode 1, so this screen stays open under the auto-schedule screen. Discarding
     * reloads month c and empties both maps.
     */
    private void confirmSaveBeforeAutoSet() {
        DialogLauncher.showConfirmDialogWithButtonsAndCancel(ScheduleManagerActivity.this,
                "当前月份的排班信息已发生变化,是否保存", "放弃", "保存", new com.torroren.business.view.ConfirmDialogFragment.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        saveMode = 1;
                        saveSchedules();
                        IntentHelper.startActivity(
                                ScheduleManagerActivity.this,
                                ScheduleSetActivity.class);
                    }

                }, () -> {
                    loadMonthSchedules();
                    originalMap.clear();
                    changedMap.clear();
                });
    }

    /**
     * The confirm button opens ScheduleScheduleSetActivity, where shifts can be switched on.
     */
    private void showShiftDisabledDialog(String shiftName) {
        DialogLauncher.showConfirmDialogWithButtons(ScheduleManagerActivity.this,
                shiftName + "未开启，请去“自动排班->排班设置”中开启", "取消", "去开启", new com.torroren.business.view.ConfirmDialogFragment.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        IntentHelper.startActivity(
                                ScheduleManagerActivity.this,
                                ScheduleScheduleSetActivity.class);
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in loadData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. 116 drops all edits and refetches shift status and
     * the month; 10 only reloads the month and keeps the maps; 117 runs a clear chosen by its
     * subtype, skipping the clear dialog.
     */
    public void onEventMainThread(Message2 event) {
        // 门店班次状态变化后刷新排班框架。
        if (event.getType() == 116) {
            originalMap.clear();
            changedMap.clear();
            loadShiftStatus();
            loadMonthSchedules();
        } else if (event.getType() == 10) {
            loadMonthSchedules();
        } else if (event.getType() == 117) {
            int type = event.getSubtype();
            switch (type) {
                case 0:
                    clearAllShifts();
                    break;
                case 1:
                    clearMorningShifts();
                    break;
                case 2:
                    clearNoonShifts();
                    break;
                case 3:
                    clearNightShifts();
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled, so holding back doesn't open the prompt
        // repeatedly; returning true stops the default close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (changedMap.size() > 0) {
                confirmSaveBeforeExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
