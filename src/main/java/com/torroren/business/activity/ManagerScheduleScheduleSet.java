/*
 * Loads a shop's shift schedule settings from the server, lets a manager edit them, and submits
 * the result. The settings are business hours, the morning, noon and night shifts, and a rotating
 * group schedule. onCreate binds views in initViews and calls requestSchedule. loadListener parses
 * the reply, stores every editable value twice (a working field and an Original copy), and fills
 * the screen through refreshDateTexts, updateFullDayView and fillShiftData. onClick opens pickers
 * whose callbacks write back into the working fields and labels. hasChanges compares working
 * fields with their copies to decide whether leaving asks first, and the confirm button runs
 * submitSchedule, which serialises the fields with buildSubmitParam and signs the request.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.GroupShiftDialog;
import com.torroren.business.dialog.RecycleTimesDialog;
import com.torroren.business.dialog.ShiftTimeRangeDialog;
import com.torroren.business.dialog.ServiceTimeRangeDialog;
import com.torroren.business.dialog.StartDateDialog;
import com.torroren.business.dialog.TimePickerDialog3;
import com.torroren.business.dialog.ChangeDuringDialog;

import task.ScheduleFetchTask;
import task.ScheduleSubmitTask;

import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most editable values come in pairs: the working value and an Original copy taken when the
 * settings load. Each shift also has a WasOn flag recording whether it existed on load. Every date
 * section and group slot label in the first block has a copy label in a repeated block, and every
 * writer updates both so the blocks stay in step.
 */
public class ManagerScheduleScheduleSet extends BaseActivity {

    /** ScrollView */
    private ScrollView scrollView;

    /** 文本－营业时间 */
    private TextView serviceStartText, serviceEndText;
    /** 文本－早班 */
    private TextView morningStartText, morningEndText;
    /** 文本－中班 */
    private TextView noonStartText, noonEndText;
    /** 文本－晚班 */
    private TextView nightStartText, nightEndText;

    /** 文本－开始日期 */
    private TextView scheduleStartText;
    /** 文本－更换周期 */
    private TextView changeDuringText;
    /** 文本－轮转次数 */
    private TextView recycleTimesText;

    /** 文本－日期段1 */
    private TextView dateSectionOneText;
    /** 文本－日期段2 */
    private TextView dateSectionTwoText;
    /** 文本－日期段3 */
    private TextView dateSectionThreeText;

    /** 文本－一组 */
    private TextView groupOneText;
    /** 文本－一组－早班 */
    private TextView groupOneMorningText;
    /** 文本－一组－中班 */
    private TextView groupOneNoonText;
    /** 文本－一组－晚班 */
    private TextView groupOneNightText;

    /** 文本－二组 */
    private TextView groupTwoText;
    /** 文本－二组－早班 */
    private TextView groupTwoMorningText;
    /** 文本－二组－中班 */
    private TextView groupTwoNoonText;
    /** 文本－二组－晚班 */
    private TextView groupTwoNightText;

    /** 文本－三组 */
    private TextView groupThreeText;
    /** 文本－三组－早班 */
    private TextView groupThreeMorningText;
    /** 文本－三组－中班 */
    private TextView groupThreeNoonText;
    /** 文本－三组－晚班 */
    private TextView groupThreeNightText;

    /** 文本－日期段(复制) */
    private TextView copyDateSectionOneText;
    /**
     * refreshDateTexts fills the second and third date labels of the repeated block with the
     * ranges that follow the first block. updateNightVisibility hides the third one when the
     * rotation has only two steps.
     */
    private TextView copyDateSectionTwoText;
    private TextView copyDateSectionThreeText;

    /** 文本－一组(复制) */
    private TextView copyGroupOneMorningText;
    /**
     * Repeated-block copies of group one's slots. Each slot listener and updateGroupSchedule write
     * the same text here and to the clickable label, so both blocks show one rotation.
     */
    private TextView copyGroupOneNoonText;
    private TextView copyGroupOneNightText;

    /** 文本－二组(复制) */
    private TextView copyGroupTwoMorningText;
    private TextView copyGroupTwoNoonText;
    private TextView copyGroupTwoNightText;

    /** 文本－三组(复制) */
    private TextView copyGroupThreeMorningText;
    private TextView copyGroupThreeNoonText;
    private TextView copyGroupThreeNightText;

    /** 文本－提示 */
    private TextView tipText;

    /** 营业时间－父布局 */
    private LinearLayout serviceTimeParent;

    /** 分组开关－父布局 */
    private LinearLayout groupScheduleHost;

    /** 营业开始小时 */
    private int shopStartHour;
    /** 营业开始分钟 */
    private int shopStartMinute;

    /** 营业结束小时 */
    private int shopEndHour;
    /** 营业结束分钟 */
    private int shopEndMinute;

    /** 开关－全天 */
    private ImageView fullDaySwitch;
    /** 开关－早班 */
    private ImageView morningSwitch;
    /** 开关－中班 */
    private ImageView noonSwitch;
    /** 开关－晚班 */
    private ImageView nightSwitch;
    /** 开关－分组排班 */
    private ImageView groupScheduleSwitch;

    /** 全天 */
    private boolean fullDay;
    /**
     * Full-day flag as loaded. hasChanges compares fullDay against it.
     */
    private boolean fullDayOriginal;

    /** 早班 */
    private boolean morningOn;
    /**
     * Set only in fillShiftData and read only by hasChanges.
     */
    private boolean morningOriginal;
    /**
     * Whether the morning shift was on when the settings loaded. If so, toggleMorning asks for
     * confirmation before switching it off; a morning shift switched on during this edit closes
     * without asking.
     */
    private boolean morningWasOn;

    /** 中班 */
    private boolean noonOn;
    /**
     * Set only in fillShiftData and read only by hasChanges.
     */
    private boolean noonOriginal;
    /**
     * Whether the noon shift was on at load; it decides whether toggleNoon shows
     * showCloseNoonDialog.
     */
    private boolean noonWasOn;

    /** 晚班 */
    private boolean nightWasOn;
    /**
     * Whether the night shift was on at load; it decides whether toggleNight shows
     * showCloseNightDialog.
     */
    private boolean nightOn;
    /**
     * Set only in fillShiftData and read only by hasChanges.
     */
    private boolean nightOriginal;

    /** 是否分组排班 */
    private boolean groupShift;
    /**
     * Group schedule flag as loaded. hasChanges reads it, and updateGroupSchedule shows a warning
     * when a group schedule that existed on load is switched off.
     */
    private boolean groupShiftOriginal;

    /** 一组人数 */
    private int group1TechNum;
    /** 二组人数 */
    private int group2TechNum;
    /** 三组人数 */
    private int group3TechNum;

    /** 开始日期 */
    private Calendar startDate;
    /**
     * Baseline start date for hasChanges. initViews gives it the same instant as startDate but as
     * a separate Calendar, so later set calls on startDate leave it unchanged.
     */
    private Calendar startDateOriginal;

    /** 营业开始时间 */
    private long shopStartTime;
    /**
     * Each time Original below is assigned once, in loadListener or fillShiftData, and is read
     * only by hasChanges.
     */
    private long shopStartTimeOriginal;

    /** 营业结束时间 */
    private long shopEndTime;
    private long shopEndTimeOriginal;

    /** 早班开始时间 */
    private long morningStartTime;
    private long morningStartTimeOriginal;

    /** 早班结束时间 */
    private long morningEndTime;
    private long morningEndTimeOriginal;

    /** 中班开始时间 */
    private long noonStartTime;
    private long noonStartTimeOriginal;

    /** 中班结束时间 */
    private long noonEndTime;
    private long noonEndTimeOriginal;

    /** 晚班开始时间 */
    private long nightStartTime;
    private long nightStartTimeOriginal;

    /** 晚班结束时间 */
    private long nightEndTime;
    private long nightEndTimeOriginal;

    /** 参数－更换周期 */
    private int shiftDay = 6;
    /**
     * shiftDay holds the server's shift_day minus one, so the default 6 means a seven-day period.
     * The label shows shiftDay + 1, buildSubmitParam adds the one back, and this copy keeps the
     * loaded value.
     */
    private int shiftDayOriginal = 6;

    /** 参数－轮转次数 */
    private int shiftRound = 1;
    /**
     * shiftRound holds the server's shift_round minus two, so the default 1 means three rotation
     * steps and 0 means two. A value of 0 hides the third date section and every night slot.
     */
    private int shiftRoundOriginal = 1;

    /** 各组班次（默认早班） */
    private int group1Morning = 1;
    /**
     * Slot values are shift indexes: 1 morning, 2 noon, 3 night, matching shiftName, shiftIndexOf
     * and shiftNameToIndex. A group's Morning, Noon and Night slots are sent as schedule_one,
     * schedule_two and schedule_three, and the Night slot is hidden together with the third date
     * section.
     */
    private int group1Noon = 1;
    private int group1Night = 1;

    /**
     * Loaded slot values, set in fillShiftData and compared in hasChanges.
     */
    private int group1MorningOriginal = 1;
    private int group1NoonOriginal = 1;
    private int group1NightOriginal = 1;

    private int group2Morning = 1;
    private int group2Noon = 1;
    private int group2Night = 1;

    private int group2MorningOriginal = 1;
    private int group2NoonOriginal = 1;
    private int group2NightOriginal = 1;

    private int group3Morning = 1;
    private int group3Noon = 1;
    private int group3Night = 1;

    private int group3MorningOriginal = 1;
    private int group3NoonOriginal = 1;
    private int group3NightOriginal = 1;

    /** 已开启的班次 */
    private List<String> selectedShifts = new ArrayList<>();

    /** 班次名称与index的所对照的map */
    private Map<String, Integer> shiftNameToIndex;

    /**
     * Created with the activity. It is used only to post the scroll that follows toggling the
     * group schedule.
     */
    private Handler handler = new Handler();

    /**
     * Built by refreshDateTexts and shown by showSubmitDialog only when group scheduling is on. It
     * stays null until refreshDateTexts first runs.
     */
    private String confirmMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_schedule_schedule_set);
        // initViews must come first because the fetch callback writes into the views it binds.
        initViews();
        requestSchedule();
    }

    /**
     * Binds every view and registers this activity as click listener for the switches, row hosts
     * and first-block group slots. It also sets defaults that hold until the server reply arrives:
     * a start date of tomorrow and the shift-name-to-index table.
     */
    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText("排班设置");
        barRight.setVisibility(View.VISIBLE);
        barRight.setText("确定");

        scrollView = (ScrollView) findViewById(R.id.s_s_set_scroll);

        serviceStartText = (TextView) findViewById(R.id.s_s_set_tv_service_time_start);
        serviceEndText = (TextView) findViewById(R.id.s_s_set_tv_service_time_end);

        morningStartText = (TextView) findViewById(R.id.s_s_set_tv_morning_start);
        morningEndText = (TextView) findViewById(R.id.s_s_set_tv_morning_end);

        noonStartText = (TextView) findViewById(R.id.s_s_set_tv_noon_start);
        noonEndText = (TextView) findViewById(R.id.s_s_set_tv_noon_end);

        nightStartText = (TextView) findViewById(R.id.s_s_set_tv_night_start);
        nightEndText = (TextView) findViewById(R.id.s_s_set_tv_night_end);

        scheduleStartText = (TextView) findViewById(R.id.s_s_set_tv_schedule_start);
        changeDuringText = (TextView) findViewById(R.id.s_s_set_tv_change_during);
        recycleTimesText = (TextView) findViewById(R.id.s_s_set_tv_recycle_times);

        dateSectionOneText = (TextView) findViewById(R.id.s_s_set_tv_date_section_one);
        dateSectionTwoText = (TextView) findViewById(R.id.s_s_set_tv_date_section_two);
        dateSectionThreeText = (TextView) findViewById(R.id.s_s_set_tv_date_section_three);

        groupOneText = (TextView) findViewById(R.id.s_s_set_tv_group_one);
        groupOneMorningText = (TextView) findViewById(R.id.s_s_set_tv_group_one_morning);
        // Only first-block slots are clickable. The copy labels are display-only and follow
        // through each listener.
        groupOneMorningText.setOnClickListener(this);
        groupOneNoonText = (TextView) findViewById(R.id.s_s_set_tv_group_one_noon);
        groupOneNoonText.setOnClickListener(this);
        groupOneNightText = (TextView) findViewById(R.id.s_s_set_tv_group_one_night);
        groupOneNightText.setOnClickListener(this);

        groupTwoText = (TextView) findViewById(R.id.s_s_set_tv_group_two);
        groupTwoMorningText = (TextView) findViewById(R.id.s_s_set_tv_group_two_morning);
        groupTwoMorningText.setOnClickListener(this);
        groupTwoNoonText = (TextView) findViewById(R.id.s_s_set_tv_group_two_noon);
        groupTwoNoonText.setOnClickListener(this);
        groupTwoNightText = (TextView) findViewById(R.id.s_s_set_tv_group_two_night);
        groupTwoNightText.setOnClickListener(this);

        groupThreeText = (TextView) findViewById(R.id.s_s_set_tv_group_three);
        groupThreeMorningText = (TextView) findViewById(R.id.s_s_set_tv_group_three_morning);
        groupThreeMorningText.setOnClickListener(this);
        groupThreeNoonText = (TextView) findViewById(R.id.s_s_set_tv_group_three_noon);
        groupThreeNoonText.setOnClickListener(this);
        groupThreeNightText = (TextView) findViewById(R.id.s_s_set_tv_group_three_night);
        groupThreeNightText.setOnClickListener(this);

        copyDateSectionOneText = (TextView) findViewById(R.id.copy_s_s_set_tv_date_section_one);
        copyDateSectionTwoText = (TextView) findViewById(R.id.copy_s_s_set_tv_date_section_two);
        copyDateSectionThreeText = (TextView) findViewById(R.id.copy_s_s_set_tv_date_section_three);

        copyGroupOneMorningText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_one_morning);
        copyGroupOneNoonText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_one_noon);
        copyGroupOneNightText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_one_night);

        copyGroupTwoMorningText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_two_morning);
        copyGroupTwoNoonText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_two_noon);
        copyGroupTwoNightText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_two_night);

        copyGroupThreeMorningText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_three_morning);
        copyGroupThreeNoonText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_three_noon);
        copyGroupThreeNightText = (TextView) findViewById(R.id.copy_s_s_set_tv_group_three_night);

        tipText = (TextView) findViewById(R.id.s_s_set_tv_tip);

        serviceTimeParent = (LinearLayout) findViewById(R.id.s_s_set_service_time_parent);

        LinearLayout morningHost = (LinearLayout) findViewById(R.id.s_s_set_ll_morning_host);
        morningHost.setOnClickListener(this);
        LinearLayout noonHost = (LinearLayout) findViewById(R.id.s_s_set_ll_noon_host);
        noonHost.setOnClickListener(this);
        LinearLayout nightHost = (LinearLayout) findViewById(R.id.s_s_set_ll_night_host);
        nightHost.setOnClickListener(this);

        groupScheduleHost = (LinearLayout) findViewById(R.id.s_s_set_ll_group_schedule_host);

        RelativeLayout serviceTimeHost = (RelativeLayout) findViewById(R.id.s_s_set_service_time_host);
        serviceTimeHost.setOnClickListener(this);
        RelativeLayout scheduleStartHost = (RelativeLayout) findViewById(R.id.s_s_set_schedule_start_host);
        scheduleStartHost.setOnClickListener(this);
        RelativeLayout changeDuringHost = (RelativeLayout) findViewById(R.id.s_s_set_change_during_host);
        changeDuringHost.setOnClickListener(this);
        RelativeLayout recycleTimesHost = (RelativeLayout) findViewById(R.id.s_s_set_recycle_times_host);
        recycleTimesHost.setOnClickListener(this);

        fullDaySwitch = (ImageView) findViewById(R.id.s_s_set_iv_fullday_switch);
        fullDaySwitch.setOnClickListener(this);
        morningSwitch = (ImageView) findViewById(R.id.s_s_set_iv_morning_switch);
        morningSwitch.setOnClickListener(this);
        noonSwitch = (ImageView) findViewById(R.id.s_s_set_iv_noon_switch);
        noonSwitch.setOnClickListener(this);
        nightSwitch = (ImageView) findViewById(R.id.s_s_set_iv_night_switch);
        nightSwitch.setOnClickListener(this);
        groupScheduleSwitch = (ImageView) findViewById(R.id.s_s_set_iv_group_schedule_switch);
        groupScheduleSwitch.setOnClickListener(this);

        TextView previewBtn = (TextView) findViewById(R.id.s_s_set_btn_preview);
        previewBtn.setOnClickListener(this);

        // 默认开始时间，次日
        startDate = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls month and year as needed, so the last day of a month moves
        // to the first of the next.
        startDate.add(Calendar.DAY_OF_YEAR, 1);
        startDateOriginal = Calendar.getInstance();
        startDateOriginal.setTimeInMillis(startDate.getTimeInMillis());
        // month() adds one to Calendar's zero-based month, so the label reads
        // year-month-day(weekday) with human month numbers and no leading zeros.
        String initScheduleStart = year(startDate) + "-" + month(startDate) + "-" + dayOfMonth(startDate) + "(" + FormatUtils.weekdayName(startDate) + ")";
        scheduleStartText.setText(initScheduleStart);

        // updateGroupSchedule uses this map to turn the first enabled shift name into a slot
        // index. The numbers match shiftName and shiftIndexOf.
        shiftNameToIndex = new HashMap<>();
        shiftNameToIndex.put("早班", 1);
        shiftNameToIndex.put("中班", 2);
        shiftNameToIndex.put("晚班", 3);
    }

    /**
     * Copies the loaded shift list and group order into fields and labels. allshifts must hold
     * morning, noon and night at positions 0, 1 and 2, and groups must hold groups one to three at
     * 0 to 2. A missing entry or key throws JSONException, which loadListener reports. The caller
     * must set shopStartTime and shopEndTime first.
     */
    private void fillShiftData(JSONArray allshifts, JSONArray groups) throws JSONException {
        // This runs before refreshSelectedShifts below, so on first load selectedShifts is still
        // empty and updateGroupSchedule skips its slot-resetting branch. The loaded slot values
        // assigned further down are therefore not overwritten.
        updateGroupSchedule();

        // Integer addition runs before string concatenation, so shiftDay 6 displays 7天 rather than
        // 61天.
        changeDuringText.setText(shiftDay + 1 + "天");

        // The same order of evaluation makes shiftRound 1 display 3次. The third column is then
        // shown or hidden to match.
        recycleTimesText.setText(shiftRound + 2 + "次");
        updateNightVisibility(shiftRound);

        // 营业时间
        String sStartHHmm = FormatUtils.formatTime(shopStartTime);
        serviceStartText.setText(sStartHHmm);
        // The HH:mm text is split back into hour and minute, e.g. 08:30 gives 8 and 30. These raw
        // values are handed to every ShiftTimeRangeDialog together with the shift range.
        String sStartHour = sStartHHmm.split(":")[0];
        String sStartMinute = sStartHHmm.split(":")[1];
        shopStartHour = Integer.parseInt(sStartHour);
        shopStartMinute = Integer.parseInt(sStartMinute);

        String sEndHHmm = FormatUtils.formatTime(shopEndTime);
        serviceEndText.setText(sEndHHmm);
        String sEndHour = sEndHHmm.split(":")[0];
        String sEndMinute = sEndHHmm.split(":")[1];
        shopEndHour = Integer.parseInt(sEndHour);
        shopEndMinute = Integer.parseInt(sEndMinute);

        // 早班
        JSONObject morningShift = allshifts.getJSONObject(0);
        morningStartTime = morningShift.getLong("start_time");
        morningStartTimeOriginal = morningStartTime;
        morningStartText.setText(FormatUtils.formatTime(morningStartTime));

        morningEndTime = morningShift.getLong("end_time");
        morningEndTimeOriginal = morningEndTime;
        morningEndText.setText(FormatUtils.formatTime(morningEndTime));

        // Only a status of 1 counts as on. The same value seeds the working flag, the hasChanges
        // baseline and morningWasOn.
        morningOn = 1 == morningShift.getInt("status");
        morningOriginal = morningOn;
        morningWasOn = morningOn;
        updateMorningView();
        // 中班
        JSONObject noonShift = allshifts.getJSONObject(1);
        noonStartTime = noonShift.getLong("start_time");
        noonStartTimeOriginal = noonStartTime;
        noonStartText.setText(FormatUtils.formatTime(noonStartTime));
        noonEndTime = noonShift.getLong("end_time");
        noonEndTimeOriginal = noonEndTime;
        noonEndText.setText(FormatUtils.formatTime(noonEndTime));

        noonOn = 1 == noonShift.getInt("status");
        noonOriginal = noonOn;
        noonWasOn = noonOn;
        updateNoonView();
        // 晚班
        JSONObject nightShift = allshifts.getJSONObject(2);
        nightStartTime = nightShift.getLong("start_time");
        nightStartTimeOriginal = nightStartTime;
        nightStartText.setText(FormatUtils.formatTime(nightStartTime));
        nightEndTime = nightShift.getLong("end_time");
        nightEndTimeOriginal = nightEndTime;
        nightEndText.setText(FormatUtils.formatTime(nightEndTime));

        nightOn = 1 == nightShift.getInt("status");
        nightOriginal = nightOn;
        nightWasOn = nightOn;
        updateNightView();

        // Rebuilds selectedShifts from the three flags now that all are loaded. The list is passed
        // to every GroupShiftDialog.
        refreshSelectedShifts();

        // 第1组
        JSONObject group1 = groups.getJSONObject(0);
        group1TechNum = group1.getInt("group_tech_num");
        // The label carries the technician count, e.g. 一组(4). The preview button checks the three
        // counts.
        groupOneText.setText("一组" + "(" + group1TechNum + ")");
        // schedule_one, schedule_two and schedule_three are stored as raw indexes. shiftName shows
        // any unknown index as 早班, while the field keeps the raw value for submit and hasChanges.
        group1Morning = group1.getInt("schedule_one");
        group1MorningOriginal = group1Morning;
        String g1m = shiftName(group1Morning);
        groupOneMorningText.setText(g1m);
        copyGroupOneMorningText.setText(g1m);

        group1Noon = group1.getInt("schedule_two");
        group1NoonOriginal = group1Noon;
        String g1n = shiftName(group1Noon);
        groupOneNoonText.setText(g1n);
        copyGroupOneNoonText.setText(g1n);

        group1Night = group1.getInt("schedule_three");
        group1NightOriginal = group1Night;
        String g1x = shiftName(group1Night);
        groupOneNightText.setText(g1x);
        copyGroupOneNightText.setText(g1x);
        // 第2组
        JSONObject group2 = groups.getJSONObject(1);
        group2TechNum = group2.getInt("group_tech_num");
        groupTwoText.setText("二组" + "(" + group2TechNum + ")");
        group2Morning = group2.getInt("schedule_one");
        group2MorningOriginal = group2Morning;
        String g2m = shiftName(group2Morning);
        groupTwoMorningText.setText(g2m);
        copyGroupTwoMorningText.setText(g2m);

        group2Noon = group2.getInt("schedule_two");
        group2NoonOriginal = group2Noon;
        String g2n = shiftName(group2Noon);
        groupTwoNoonText.setText(g2n);
        copyGroupTwoNoonText.setText(g2n);

        group2Night = group2.getInt("schedule_three");
        group2NightOriginal = group2Night;
        String g2x = shiftName(group2Night);
        groupTwoNightText.setText(g2x);
        copyGroupTwoNightText.setText(g2x);
        // 第3组
        JSONObject group3 = groups.getJSONObject(2);
        group3TechNum = group3.getInt("group_tech_num");
        groupThreeText.setText("三组" + "(" + group3TechNum + ")");
        group3Morning = group3.getInt("schedule_one");
        group3MorningOriginal = group3Morning;
        String g3m = shiftName(group3Morning);
        groupThreeMorningText.setText(g3m);
        copyGroupThreeMorningText.setText(g3m);

        group3Noon = group3.getInt("schedule_two");
        group3NoonOriginal = group3Noon;
        String g3n = shiftName(group3Noon);
        groupThreeNoonText.setText(g3n);
        copyGroupThreeNoonText.setText(g3n);

        group3Night = group3.getInt("schedule_three");
        group3NightOriginal = group3Night;
        String g3x = shiftName(group3Night);
        groupThreeNightText.setText(g3x);
        copyGroupThreeNightText.setText(g3x);
    }

    /**
     * Maps a slot index to its shift name: 1 gives 早班, 2 gives 中班 and 3 gives 晚班. Any other value,
     * including 0, falls back to 早班.
     */
    private String shiftName(int index) {
        String s = "早班";
        if (1 == index) {
            s = "早班";
        }
        else if (2 == index) {
            s = "中班";
        }
        else if (3 == index) {
            s = "晚班";
        }
        return s;
    }

    /**
     * Inverse of shiftName for names returned by GroupShiftDialog. An unrecognised or null name
     * yields 1, the morning index.
     */
    private int shiftIndexOf(String s) {
        int i = 1;
        if ("早班".equals(s)) {
            i = 1;
        }
        else if ("中班".equals(s)) {
            i = 2;
        }
        else if ("晚班".equals(s)) {
            i = 3;
        }
        return i;
    }

    /**
     * value is a shiftRound code. A value of 0 (two steps) hides the third date section and each
     * group's night slot in both blocks; any other value shows them.
     */
    private void updateNightVisibility(int value) {
        if (0 == value) {
            dateSectionThreeText.setVisibility(View.GONE);

            groupOneNightText.setVisibility(View.GONE);
            groupTwoNightText.setVisibility(View.GONE);
            groupThreeNightText.setVisibility(View.GONE);

            copyDateSectionThreeText.setVisibility(View.GONE);

            copyGroupOneNightText.setVisibility(View.GONE);
            copyGroupTwoNightText.setVisibility(View.GONE);
            copyGroupThreeNightText.setVisibility(View.GONE);
        }
        else {
            dateSectionThreeText.setVisibility(View.VISIBLE);

            groupOneNightText.setVisibility(View.VISIBLE);
            groupTwoNightText.setVisibility(View.VISIBLE);
            groupThreeNightText.setVisibility(View.VISIBLE);

            copyDateSectionThreeText.setVisibility(View.VISIBLE);

            copyGroupOneNightText.setVisibility(View.VISIBLE);
            copyGroupTwoNightText.setVisibility(View.VISIBLE);
            copyGroupThreeNightText.setVisibility(View.VISIBLE);
        }
    }

    private int year(Calendar c) {
        return c.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH starts at 0, so one is added for display, e.g. MONTH 0 gives 1.
     */
    private int month(Calendar c) {
        return c.get(Calendar.MONTH) + 1;
    }

    private int dayOfMonth(Calendar c) {
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Short month-day label without leading zeros, e.g. third month and seventh day gives 3-7.
     */
    private String monthDay(Calendar c) {
        return month(c) + "-" + dayOfMonth(c);
    }

    /**
     * Recomputes every date section label from start, shiftDay and shiftRound, then rebuilds
     * tipText and confirmMessage. Each rotation step covers shiftDay + 1 days, the next step
     * starts the day after, and the repeated block continues where the first block ends. Callers
     * must assign shiftDay and shiftRound before calling.
     */
    private void refreshDateTexts(Calendar start) {
        // A fresh Calendar receives year, month and day of year from start, so advancing it below
        // never moves startDate itself. It keeps the current time of day.
        Calendar paramCalendar = Calendar.getInstance();
        paramCalendar.set(Calendar.YEAR, start.get(Calendar.YEAR));
        paramCalendar.set(Calendar.MONTH, start.get(Calendar.MONTH));
        paramCalendar.set(Calendar.DAY_OF_YEAR, start.get(Calendar.DAY_OF_YEAR));

        // With a one-day period each section is a single day. For start day S and three steps the
        // sections read S, S+1 and S+2, and the copies S+3, S+4 and S+5. With two steps the copies
        // are S+2 and S+3, and the hidden third label is left as it was.
        if (0 == shiftDay) {
            // 一天一轮转
            dateSectionOneText.setText(monthDay(paramCalendar));
            paramCalendar.add(Calendar.DATE, 1);
            dateSectionTwoText.setText(monthDay(paramCalendar));
            paramCalendar.add(Calendar.DATE, 1);
            if (0 == shiftRound) {
                // 两段轮转
                copyDateSectionOneText.setText(monthDay(paramCalendar));
                paramCalendar.add(Calendar.DATE, 1);
                copyDateSectionTwoText.setText(monthDay(paramCalendar));
            }
            else {
                // 三段轮转
                dateSectionThreeText.setText(monthDay(paramCalendar));
                paramCalendar.add(Calendar.DATE, 1);
                copyDateSectionOneText.setText(monthDay(paramCalendar));
                paramCalendar.add(Calendar.DATE, 1);
                copyDateSectionTwoText.setText(monthDay(paramCalendar));
                paramCalendar.add(Calendar.DATE, 1);
                copyDateSectionThreeText.setText(monthDay(paramCalendar));
            }
        }
        else {
            // 多天一轮转
            String monthDayStartA = monthDay(paramCalendar);
            paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
            String monthDayEndA = monthDay(paramCalendar);
            dateSectionOneText.setText(monthDayStartA + "到" + monthDayEndA);
            paramCalendar.add(Calendar.DATE, 1);
            String monthDayStartB = monthDay(paramCalendar);
            paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
            String monthDayEndB = monthDay(paramCalendar);
            dateSectionTwoText.setText(monthDayStartB + "到" + monthDayEndB);
            paramCalendar.add(Calendar.DATE, 1);
            String monthDayStartC = monthDay(paramCalendar);
            paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
            String monthDayEndC = monthDay(paramCalendar);
            // With two steps the third range (S+14 to S+20 for shiftDay 6) opens the repeated
            // block, and the second copy is S+21 to S+27. With three steps it becomes section
            // three, and the copies run S+21 to S+27, S+28 to S+34 and S+35 to S+41.
            if (0 == shiftRound) {
                // 两段轮转
                copyDateSectionOneText.setText(monthDayStartC + "到" + monthDayEndC);
                paramCalendar.add(Calendar.DATE, 1);

                String monthDayStartD = monthDay(paramCalendar);
                paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
                String monthDayEndD = monthDay(paramCalendar);
                copyDateSectionTwoText.setText(monthDayStartD + "到" + monthDayEndD);
            }
            else {
                // 三段轮转
                dateSectionThreeText.setText(monthDayStartC + "到" + monthDayEndC);
                paramCalendar.add(Calendar.DATE, 1);

                String monthDayStartD = monthDay(paramCalendar);
                paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
                String monthDayEndD = monthDay(paramCalendar);
                copyDateSectionOneText.setText(monthDayStartD + "到" + monthDayEndD);
                paramCalendar.add(Calendar.DATE, 1);

                String monthDayStartE = monthDay(paramCalendar);
                paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
                String monthDayEndE = monthDay(paramCalendar);
                copyDateSectionTwoText.setText(monthDayStartE + "到" + monthDayEndE);
                paramCalendar.add(Calendar.DATE, 1);

                String monthDayStartF = monthDay(paramCalendar);
                paramCalendar.add(Calendar.DAY_OF_YEAR, shiftDay);
                String monthDayEndF = monthDay(paramCalendar);
                copyDateSectionThreeText.setText(monthDayStartF + "到" + monthDayEndF);
            }
        }

        // 确认排班修改提示
        Calendar today = Calendar.getInstance();
        // The span is copied from the startDate field, not the start parameter, so it always
        // follows the field.
        Calendar escapedDay = Calendar.getInstance();
        escapedDay.setTimeInMillis(startDate.getTimeInMillis());

        int todayMonth = today.get(Calendar.MONTH);
        int escapedDayMonth = escapedDay.get(Calendar.MONTH);

        long startMillis = escapedDay.getTimeInMillis();
        String sStartMillis = FormatUtils.formatDate(startMillis);

        String showMessage = "";
        String endEscapedDay = "";

        if (todayMonth == escapedDayMonth) {
            // Moving one month ahead before reading getActualMaximum picks the length of the next
            // month, whether 28, 29, 30 or 31 days.
            escapedDay.add(Calendar.MONTH, 1);
            escapedDay.set(Calendar.DAY_OF_MONTH, escapedDay.getActualMaximum(Calendar.DAY_OF_MONTH));

            long toEscapedDayMillis = escapedDay.getTimeInMillis();
            String sToEscapedDayMillis = FormatUtils.formatDate(toEscapedDayMillis);

            showMessage = "*设置后，系统将自动生成从"
                    + sStartMillis
                    + "到"
                    + sToEscapedDayMillis
                    + "的排班";
            endEscapedDay = sToEscapedDayMillis;
        }
        else {
            escapedDay.set(Calendar.DAY_OF_MONTH, escapedDay.getActualMaximum(Calendar.DAY_OF_MONTH));

            long toEscapedDayMillis = escapedDay.getTimeInMillis();
            String sToEscapedDayMillis = FormatUtils.formatDate(toEscapedDayMillis);

            showMessage = "*设置后，系统将自动生成从"
                    + sStartMillis
                    + "到"
                    + sToEscapedDayMillis
                    + "的排班";
            endEscapedDay = sToEscapedDayMillis;
        }
        tipText.setText(showMessage);

        // Uses the same end day as the tip.
        confirmMessage = "将重新生成" + sStartMillis + "到" + endEscapedDay + "的排班信息";

    }

    /**
     * 修改排班设置，提交
     */
    private void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if (groupShift) { // 已开启分组排班，提示将重新生成的排班范围
            builder.setMessage(confirmMessage);
        }
        else {
            builder.setMessage("是否确认提交");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button becomes unclickable before the request, so a second tap
                // cannot submit twice. submitListener makes it clickable again on failure and in
                // onComplete.
                barRight.setClickable(false);
                submitSchedule();
            }
        });
        builder.setNegativeButton("取消", null);
        // Not cancelable, so this dialog closes only through its buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shown when leaving with unsaved edits. Confirming calls finish and drops every edit;
     * cancelling keeps the screen open.
     */
    private void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("否放弃编辑");
        builder.setMessage("排班设置已发生变化,是否放弃编辑的内容");
        builder.setPositiveButton("放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Dispatches each registered click by view id. The time cases read the HH:mm label text back
     * to seed their pickers, so those labels must always hold parseable HH:mm strings or
     * Integer.parseInt throws.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // The title bar back button follows the same rule as the hardware back key in
            // onKeyDown.
            case R.id.bar_left:
                if (hasChanges()) {
                    showDiscardDialog();
                }
                else {
                    finish();
                }
                break;
            case R.id.bar_right:
                showSubmitDialog();
                break;
            case R.id.s_s_set_iv_fullday_switch: {// 全天营业开关
                toggleFullDay();
                break;
            }
            case R.id.s_s_set_service_time_host: {// 营业时间
                // The picker opens on what the labels show, not on the stored longs.
                String hhmm1 = serviceStartText.getText().toString();
                String hhmm2 = serviceEndText.getText().toString();

                String[] shhmm1 = hhmm1.split(":");
                String[] shhmm2 = hhmm2.split(":");

                int startHour = Integer.parseInt(shhmm1[0]);
                int startMinute = Integer.parseInt(shhmm1[1]);

                int endHour = Integer.parseInt(shhmm2[0]);
                int endMinute = Integer.parseInt(shhmm2[1]);

                // Minutes become a half-hour slot index for the picker, e.g. 30 becomes 1 and 00
                // becomes 0. Any other minute rounds down.
                startMinute = startMinute / 30;
                endMinute = endMinute / 30;

                new ServiceTimeRangeDialog(this, findViewById(R.id.s_s_set_iv_night_switch), startHour, startMinute, endHour, endMinute, new ServiceTimeRangeDialog.OnRangeSelectListener() {
                    @Override
                    public void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute) {

                        // A new business-hours range overwrites all three shift ranges with the
                        // same start and end, on screen and in the fields, so each shift begins as
                        // the whole opening time.
                        serviceStartText.setText(startHour + ":" + startMinute);
                        serviceEndText.setText(endHour + ":" + endMinute);

                        morningStartText.setText(startHour + ":" + startMinute);
                        morningEndText.setText(endHour + ":" + endMinute);

                        noonStartText.setText(startHour + ":" + startMinute);
                        noonEndText.setText(endHour + ":" + endMinute);

                        nightStartText.setText(startHour + ":" + startMinute);
                        nightEndText.setText(endHour + ":" + endMinute);

                        // Raw minutes are kept here, not slot indexes. The shift pickers receive
                        // them as the shop hours.
                        shopStartHour = Integer.parseInt(startHour);
                        shopStartMinute = Integer.parseInt(startMinute);
                        shopEndHour = Integer.parseInt(endHour);
                        shopEndMinute = Integer.parseInt(endMinute);

                        // Every time picked on this screen is built on the same fixed instant,
                        // with only hour, minute and second replaced. The stored longs therefore
                        // differ only by time of day, and the end-before-start checks in
                        // buildSubmitParam can compare them directly.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(946656000L));

                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(startMinute));
                        calendar.set(Calendar.SECOND, 0);
                        // One start value is shared by the shop and all three shifts until a shift
                        // is edited on its own.
                        shopStartTime = calendar.getTimeInMillis();
                        morningStartTime = shopStartTime;
                        noonStartTime = shopStartTime;
                        nightStartTime = shopStartTime;
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endMinute));
                        calendar.set(Calendar.SECOND, 0);
                        shopEndTime = calendar.getTimeInMillis();
                        morningEndTime = shopEndTime;
                        noonEndTime = shopEndTime;
                        nightEndTime = shopEndTime;
                    }
                });
                break;
            }
            case R.id.s_s_set_ll_morning_host: {// 早班班次
                String hhmm1 = morningStartText.getText().toString();
                String hhmm2 = morningEndText.getText().toString();

                String[] shhmm1 = hhmm1.split(":");
                String[] shhmm2 = hhmm2.split(":");

                int startHour = Integer.parseInt(shhmm1[0]);
                int startMinute = Integer.parseInt(shhmm1[1]);

                int endHour = Integer.parseInt(shhmm2[0]);
                int endMinute = Integer.parseInt(shhmm2[1]);

                startMinute = startMinute / 30;
                endMinute = endMinute / 30;

                // Besides the shift's current range in half-hour slots, the dialog receives the
                // shop hours in raw minutes and the full-day flag.
                new ShiftTimeRangeDialog(this, findViewById(R.id.s_s_set_iv_night_switch), startHour, startMinute, endHour, endMinute, shopStartHour, shopStartMinute, shopEndHour, shopEndMinute, fullDay, new ShiftTimeRangeDialog.OnRangeSelectListener() {
                    @Override
                    public void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute) {

                        morningStartText.setText(startHour + ":" + startMinute);
                        morningEndText.setText(endHour + ":" + endMinute);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(946656000L));

                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(startMinute));
                        calendar.set(Calendar.SECOND, 0);
                        // Only the morning fields change here. The business hours and the other
                        // shifts keep their values.
                        morningStartTime = calendar.getTimeInMillis();
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endMinute));
                        calendar.set(Calendar.SECOND, 0);
                        morningEndTime = calendar.getTimeInMillis();
                    }
                });
                break;
            }
            case R.id.s_s_set_tv_morning_start: {// 早班起始时间
                String hhmm = morningStartText.getText().toString();
                String[] shm = hhmm.split(":");
                int hour = Integer.parseInt(shm[0]);
                int minute = Integer.parseInt(shm[1]);
                // This picker uses quarter-hour slots, so minute 45 becomes 3 and minute 20
                // becomes 1.
                minute = minute / 15;

                new TimePickerDialog3(this, findViewById(R.id.s_s_set_iv_night_switch), hour, minute, "开始时间",
                          new TimePickerDialog3.OnTimeSelectListener() {
                              @Override
                              public void onTimeSelected(String sHour, String sMinute) {
                                  morningStartText.setText(sHour + ":" + sMinute);
                                  Calendar calendar = Calendar.getInstance();
                                  calendar.setTime(new Date(946656000L));
                                  calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sHour));
                                  calendar.set(Calendar.MINUTE, Integer.parseInt(sMinute));
                                  calendar.set(Calendar.SECOND, 0);
                              }
                          });
                break;
            }
            case R.id.s_s_set_iv_morning_switch: {// 早班开关
                toggleMorning();
                break;
            }
            case R.id.s_s_set_ll_noon_host: {// 中班班次
                String hhmm1 = noonStartText.getText().toString();
                String hhmm2 = noonEndText.getText().toString();

                String[] shhmm1 = hhmm1.split(":");
                String[] shhmm2 = hhmm2.split(":");

                int startHour = Integer.parseInt(shhmm1[0]);
                int startMinute = Integer.parseInt(shhmm1[1]);

                int endHour = Integer.parseInt(shhmm2[0]);
                int endMinute = Integer.parseInt(shhmm2[1]);

                startMinute = startMinute / 30;
                endMinute = endMinute / 30;

                new ShiftTimeRangeDialog(this, findViewById(R.id.s_s_set_iv_night_switch), startHour, startMinute, endHour, endMinute, shopStartHour, shopStartMinute, shopEndHour, shopEndMinute, fullDay, new ShiftTimeRangeDialog.OnRangeSelectListener() {
                    @Override
                    public void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute) {
                        noonStartText.setText(startHour + ":" + startMinute);
                        noonEndText.setText(endHour + ":" + endMinute);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(946656000L));
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(startMinute));
                        calendar.set(Calendar.SECOND, 0);
                        // Same construction as the morning range, writing only the noon fields.
                        noonStartTime = calendar.getTimeInMillis();
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endMinute));
                        calendar.set(Calendar.SECOND, 0);
                        noonEndTime = calendar.getTimeInMillis();
                    }
                });
                break;
            }
            case R.id.s_s_set_iv_noon_switch: {// 中班班次开关
                toggleNoon();
                break;
            }
            case R.id.s_s_set_ll_night_host: {// 晚班班次
                String hhmm1 = nightStartText.getText().toString();
                String hhmm2 = nightEndText.getText().toString();

                String[] shhmm1 = hhmm1.split(":");
                String[] shhmm2 = hhmm2.split(":");

                int startHour = Integer.parseInt(shhmm1[0]);
                int startMinute = Integer.parseInt(shhmm1[1]);

                int endHour = Integer.parseInt(shhmm2[0]);
                int endMinute = Integer.parseInt(shhmm2[1]);

                startMinute = startMinute / 30;
                endMinute = endMinute / 30;

                new ShiftTimeRangeDialog(this, findViewById(R.id.s_s_set_iv_night_switch), startHour, startMinute, endHour, endMinute, shopStartHour, shopStartMinute, shopEndHour, shopEndMinute, fullDay, new ShiftTimeRangeDialog.OnRangeSelectListener() {
                    @Override
                    public void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute) {
                        nightStartText.setText(startHour + ":" + startMinute);
                        nightEndText.setText(endHour + ":" + endMinute);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(946656000L));
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(startMinute));
                        calendar.set(Calendar.SECOND, 0);
                        // Same construction as the morning range, writing only the night fields.
                        nightStartTime = calendar.getTimeInMillis();
                        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
                        calendar.set(Calendar.MINUTE, Integer.parseInt(endMinute));
                        calendar.set(Calendar.SECOND, 0);
                        nightEndTime = calendar.getTimeInMillis();
                    }
                });
                break;
            }
            case R.id.s_s_set_iv_night_switch: {// 晚班班次开关
                toggleNight();
                break;
            }
            case R.id.s_s_set_iv_group_schedule_switch: {// 分组排班
                // 至少开启早中晚的一个班次方可设置分组排班
                if (!morningOn && !noonOn && !nightOn) {
                    // With every shift off there would be no name for updateGroupSchedule to fill
                    // the slots with, so the switch is refused.
                    ToastUtil.show(ManagerScheduleScheduleSet.this, "请至少开启早班、中班、晚班中一个班次");
                    return;
                }

                toggleGroupSchedule();
                // 打开或关闭分组排班时，滚动到底部
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs from the posted Runnable after the click handler returns, so the
                        // scroll sees the group section already shown or hidden.
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            }
            case R.id.s_s_set_schedule_start_host: {// 开始日期
                new StartDateDialog(this, findViewById(R.id.s_s_set_scroll), new StartDateDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day, String week) {
                        // The dialog returns year, month and day as strings. The month is lowered
                        // by one because Calendar.MONTH is zero-based, e.g. 12 becomes 11.
                        scheduleStartText.setText(year + "-" + month + "-" + day + "(" + week + ")");
                        int y = Integer.parseInt(year);
                        int m = Integer.parseInt(month);
                        m = m - 1;
                        BusinessLogger.d("    m  " + m);
                        int d = Integer.parseInt(day);

                        // Only the date fields change. The time of day stays as initViews set it,
                        // so reselecting the original day leaves startDate equal to its baseline.
                        startDate.set(Calendar.YEAR, y);
                        startDate.set(Calendar.MONTH, m);
                        startDate.set(Calendar.DAY_OF_MONTH, d);

                        // Recomputes the section labels, the tip and confirmMessage for the new
                        // start.
                        refreshDateTexts(startDate);
                    }
                });
                break;
            }
            case R.id.s_s_set_change_during_host: {// 切换周期
                // The current label is handed to the dialog as the preselected option.
                String soption = changeDuringText.getText().toString();

                ChangeDuringDialog.OnSelectListener changeDuringListener = new ChangeDuringDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String soption, int value) {
                        changeDuringText.setText(soption);
                        // value is stored as is, in the shiftDay encoding of days minus one. The
                        // label shows the dialog's text, while buildSubmitParam and the preview
                        // add one to value.
                        shiftDay = value;
                        refreshDateTexts(startDate);
                    }
                };

                new ChangeDuringDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        soption,
                        changeDuringListener
                );
                break;
            }
            case R.id.s_s_set_recycle_times_host: {// 轮转次数
                String stimes = recycleTimesText.getText().toString();

                RecycleTimesDialog.OnSelectListener recycleTimesListener = new RecycleTimesDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String stimes, int value) {
                        recycleTimesText.setText(stimes);
                        // Visibility is updated from value first. shiftRound must be assigned
                        // before refreshDateTexts because that method reads the field, not the
                        // parameter.
                        updateNightVisibility(value);
                        shiftRound = value;
                        refreshDateTexts(startDate);
                    }
                };

                new RecycleTimesDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        stimes,
                        recycleTimesListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_one_morning: {// 一组早班
                // Each group slot opens the same picker with the slot's current name and the
                // enabled shifts. The callback writes the chosen name to the slot and its copy and
                // stores its index through shiftIndexOf.
                String currentOne = groupOneMorningText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupOneMorningText.setText(currentOne);
                        copyGroupOneMorningText.setText(currentOne);
                        group1Morning = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_one_noon: {// 一组中班
                // Same pattern as the group one morning slot; only the label, copy and field
                // differ.
                String currentOne = groupOneNoonText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupOneNoonText.setText(currentOne);
                        copyGroupOneNoonText.setText(currentOne);
                        group1Noon = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_one_night: {// 一组晚班
                String currentOne = groupOneNightText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupOneNightText.setText(currentOne);
                        copyGroupOneNightText.setText(currentOne);
                        group1Night = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_two_morning: {// 二组早班
                String currentOne = groupTwoMorningText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupTwoMorningText.setText(currentOne);
                        copyGroupTwoMorningText.setText(currentOne);
                        group2Morning = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_two_noon: {// 二组中班
                String currentOne = groupTwoNoonText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupTwoNoonText.setText(currentOne);
                        copyGroupTwoNoonText.setText(currentOne);
                        group2Noon = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_two_night: {// 二组晚班
                String currentOne = groupTwoNightText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupTwoNightText.setText(currentOne);
                        copyGroupTwoNightText.setText(currentOne);
                        group2Night = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_three_morning: {// 三组早班
                String currentOne = groupThreeMorningText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupThreeMorningText.setText(currentOne);
                        copyGroupThreeMorningText.setText(currentOne);
                        group3Morning = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_three_noon: {// 三组中班
                String currentOne = groupThreeNoonText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupThreeNoonText.setText(currentOne);
                        copyGroupThreeNoonText.setText(currentOne);
                        group3Noon = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_tv_group_three_night: {// 三组晚班
                String currentOne = groupThreeNightText.getText().toString();
                GroupShiftDialog.OnSelectListener groupShiftListener = new GroupShiftDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String currentOne, int value) {
                        groupThreeNightText.setText(currentOne);
                        copyGroupThreeNightText.setText(currentOne);
                        group3Night = shiftIndexOf(currentOne);
                    }
                };

                new GroupShiftDialog(
                        this,
                        findViewById(R.id.s_s_set_scroll),
                        currentOne,
                        selectedShifts,
                        groupShiftListener
                );
                break;
            }
            case R.id.s_s_set_btn_preview: {// 预览
                // Preview needs at least one technician in some group. If all three counts are 0
                // it only shows a toast.
                if (0 == group1TechNum && 0 == group2TechNum && 0 == group3TechNum) {
                    ToastUtil.show(ManagerScheduleScheduleSet.this, "请先将店铺中的技师进行分组");
                    return;
                }
                Intent i = new Intent(ManagerScheduleScheduleSet.this, ManagerSchedulePreviewActivity.class);
                // Extras carry the server-facing values, e.g. shiftDay 6 and shiftRound 1 send 7
                // and 3. The start Calendar goes as a Serializable extra and the slot order as
                // JSON text from buildShiftOrderJson.
                i.putExtra("during", shiftDay + 1);
                i.putExtra("recycle", shiftRound + 2);
                i.putExtra("start", startDate);
                i.putExtra("order", buildShiftOrderJson());
                startActivity(i);
                break;
            }
        }
    }

    private void toggleFullDay() {
        fullDay = !fullDay;
        updateFullDayView();
    }

    /**
     * Applies fullDay to the switch icon and the business-hours row. Turning it off while the
     * hours still equal the full-day pair replaces the shop time and every shift time with an
     * 08:00 to 23:30 range, on screen and in the fields, so the row does not open on the full-day
     * values.
     */
    private void updateFullDayView() {
        if (fullDay) {// 全天营业
            fullDaySwitch.setImageResource(R.drawable.icon_on);
            serviceTimeParent.setVisibility(View.GONE);
        }
        else {// 非全天营业
            BusinessLogger.d("    begin:" + shopStartTime + "    end:" + shopEndTime);
            fullDaySwitch.setImageResource(R.drawable.icon_off);
            serviceTimeParent.setVisibility(View.VISIBLE);

            // 14400000 and 100800000 equal 4*60*60*1000 and 28*60*60*1000, the pair that
            // loadListener reads and buildSubmitParam writes for full-day opening.
            if (14400000L == shopStartTime && 100800000L == shopEndTime) {
                serviceStartText.setText("08:00");
                serviceEndText.setText("23:30");

                morningStartText.setText("08:00");
                morningEndText.setText("23:30");

                noonStartText.setText("08:00");
                noonEndText.setText("23:30");

                nightStartText.setText("08:00");
                nightEndText.setText("23:30");

                shopStartHour = 8;
                shopStartMinute = 0;
                shopEndHour = 23;
                shopEndMinute = 30;

                // Texts, hour and minute fields and the longs are replaced together, so the
                // labels, the picker bounds and the submitted times agree.
                shopStartTime = 950400000L;
                shopEndTime = 1006200000L;

                morningStartTime = shopStartTime;
                morningEndTime = shopEndTime;

                noonStartTime = shopStartTime;
                noonEndTime = shopEndTime;

                nightStartTime = shopStartTime;
                nightEndTime = shopEndTime;
            }

        }
    }

    /**
     * Rebuilds the list in fixed morning, noon, night order, so its first entry is the first
     * enabled shift in that order; updateGroupSchedule relies on that entry. Clearing first means
     * no name appears twice.
     */
    private void refreshSelectedShifts() {
        selectedShifts.clear();
        if (morningOn) {
            selectedShifts.add("早班");
        }
        if (noonOn) {
            selectedShifts.add("中班");
        }
        if (nightOn) {
            selectedShifts.add("晚班");
        }
    }

    /** 早班是否使用 */
    private boolean isMorningInUse() {
        // Reports whether any group slot holds the morning index 1, in which case toggleMorning
        // refuses to switch it off. With group scheduling off the result is always false. Night
        // slots count only when shiftRound > 0, because with two steps that column is hidden; e.g.
        // shiftRound 0 with only group1Night at 1 gives false.
        boolean used = false;
        if (groupShift) { // 分组排班的情况下
            if (1 == group1Morning || 1 == group1Noon ||
                    1 == group2Morning || 1 == group2Noon ||
                    1 == group3Morning || 1 == group3Noon) {
                used = true;
            }
            else {
                if(shiftRound>0){
                    if (1 == group1Night || 1 == group2Night || 1 == group3Night) {
                        used = true;
                    }
                }
            }
        }
        return used;
    }

    /** 中班是否使用 */
    private boolean isNoonInUse() {
        // Same rule as isMorningInUse, for the noon index 2.
        boolean used = false;
        if (groupShift) { // 分组排班的情况下
            if (2 == group1Morning || 2 == group1Noon ||
                    2 == group2Morning || 2 == group2Noon ||
                    2 == group3Morning || 2 == group3Noon) {
                used = true;
            }
            else {
                if(shiftRound>0){
                    if (2 == group1Night || 2 == group2Night || 2 == group3Night) {
                        used = true;
                    }
                }
            }
        }
        return used;
    }

    /** 晚班是否使用 */
    private boolean isNightInUse() {
        // Same rule as isMorningInUse, for the night index 3.
        boolean used = false;
        if (groupShift) { // 分组排班的情况下
            if (3 == group1Morning || 3 == group1Noon ||
                    3 == group2Morning || 3 == group2Noon ||
                    3 == group3Morning || 3 == group3Noon) {
                used = true;
            }
            else {
                if(shiftRound>0){
                    if (3 == group1Night || 3 == group2Night || 3 == group3Night) {
                        used = true;
                    }
                }
            }
        }
        return used;
    }

    /**
     * Confirmation for switching off a morning shift that existed on load. Only the positive
     * button clears morningOn, removes 早班 from selectedShifts and redraws the switch; cancelling
     * leaves the shift on.
     */
    private void showCloseMorningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("关闭早班,会将所有技师从今天往后的所有早班都改为通班");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                morningOn = false;
                selectedShifts.remove("早班");

                updateMorningView();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Turning on rebuilds the whole list, so order stays morning, noon, night and no name is added
     * twice. Turning off is refused while a group slot uses the shift, goes through
     * showCloseMorningDialog when the shift existed on load, and otherwise happens at once.
     */
    private void toggleMorning() {
        if (!morningOn) { // 打开
            morningOn = true;
            refreshSelectedShifts();
        }
        else { // 关闭
            if (isMorningInUse()) {
                ToastUtil.show(ManagerScheduleScheduleSet.this, "早班正在使用中,无法关闭");
                return;
            }
            if (morningWasOn) {
                showCloseMorningDialog();
                // Returns before updateMorningView because the dialog's button redraws the switch
                // itself when confirmed.
                return;
            }
            else {
                // A shift switched on during this edit and unused by any slot closes without
                // asking.
                morningOn = false;
                selectedShifts.remove("早班");
            }
        }
        updateMorningView();
    }

    private void updateMorningView() {
        if (morningOn) { // 打开
            morningSwitch.setImageResource(R.drawable.icon_on);
        }
        else { // 关闭
            morningSwitch.setImageResource(R.drawable.icon_off);
        }
    }

    /**
     * Noon counterpart of showCloseMorningDialog. Only confirming clears noonOn and removes 中班.
     */
    private void showCloseNoonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("关闭中班,会将所有技师从今天往后的所有中班都改为通班");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                noonOn = false;
                selectedShifts.remove("中班");

                updateNoonView();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Follows the rules of toggleMorning, using isNoonInUse, noonWasOn and showCloseNoonDialog.
     */
    private void toggleNoon() {
        if (!noonOn) { // 打开
            noonOn = true;
            refreshSelectedShifts();
        }
        else { // 关闭
            if (isNoonInUse()) {
                ToastUtil.show(ManagerScheduleScheduleSet.this, "中班正在使用中,无法关闭");
                return;
            }
            if (noonWasOn) {
                showCloseNoonDialog();
                return;
            }
            else {
                noonOn = false;
                selectedShifts.remove("中班");
            }
        }
        updateNoonView();
    }

    private void updateNoonView() {
        if (noonOn) { // 打开
            noonSwitch.setImageResource(R.drawable.icon_on);
        }
        else { // 关闭
            noonSwitch.setImageResource(R.drawable.icon_off);
        }
    }

    /**
     * Night counterpart of showCloseMorningDialog. Only confirming clears nightOn and removes 晚班.
     */
    private void showCloseNightDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("关闭晚班,会将所有技师从今天往后的所有晚班都改为通班");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                nightOn = false;
                selectedShifts.remove("晚班");
                updateNightView();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Follows the rules of toggleMorning, using isNightInUse, nightWasOn and showCloseNightDialog.
     */
    private void toggleNight() {
        if (!nightOn) { // 打开
            nightOn = true;
            refreshSelectedShifts();
        }
        else { // 关闭
            if (isNightInUse()) {
                ToastUtil.show(ManagerScheduleScheduleSet.this, "晚班正在使用中,无法关闭");
                return;
            }
            if (nightWasOn) {
                showCloseNightDialog();
                return;
            }
            else {
                nightOn = false;
                selectedShifts.remove("晚班");
            }
        }
        updateNightView();
    }

    private void updateNightView() {
        if (nightOn) { // 打开
            nightSwitch.setImageResource(R.drawable.icon_on);
        }
        else { // 关闭
            nightSwitch.setImageResource(R.drawable.icon_off);
        }
    }

    private void toggleGroupSchedule() {
        groupShift = !groupShift;
        updateGroupSchedule();
    }

    /**
     * Applies groupShift to the switch and the group section. Turning it on resets all nine slots
     * in both blocks to the first enabled shift; e.g. with only noon and night enabled, every slot
     * becomes 中班 with index 2. With no shift enabled the slots stay as they are. Turning it off
     * keeps the slot values.
     */
    private void updateGroupSchedule() {
        if (groupShift) { // 打开排班
            groupScheduleSwitch.setImageResource(R.drawable.icon_on);
            groupScheduleHost.setVisibility(View.VISIBLE);
            if (selectedShifts.size() > 0) {
                String onTime = selectedShifts.get(0);
                BusinessLogger.d("  t:" + onTime );
                // The unboxed lookup needs a mapped name. selectedShifts only ever receives 早班, 中班
                // or 晚班, all three of which are in shiftNameToIndex.
                int onTimeIndex = shiftNameToIndex.get(onTime);
                groupOneMorningText.setText(onTime);
                copyGroupOneMorningText.setText(onTime);
                group1Morning = onTimeIndex;
                groupOneNoonText.setText(onTime);
                copyGroupOneNoonText.setText(onTime);
                group1Noon = onTimeIndex;
                groupOneNightText.setText(onTime);
                copyGroupOneNightText.setText(onTime);
                group1Night = onTimeIndex;

                groupTwoMorningText.setText(onTime);
                copyGroupTwoMorningText.setText(onTime);
                group2Morning = onTimeIndex;
                groupTwoNoonText.setText(onTime);
                copyGroupTwoNoonText.setText(onTime);
                group2Noon = onTimeIndex;
                groupTwoNightText.setText(onTime);
                copyGroupTwoNightText.setText(onTime);
                group2Night = onTimeIndex;

                groupThreeMorningText.setText(onTime);
                copyGroupThreeMorningText.setText(onTime);
                group3Morning = onTimeIndex;
                groupThreeNoonText.setText(onTime);
                copyGroupThreeNoonText.setText(onTime);
                group3Noon = onTimeIndex;
                groupThreeNightText.setText(onTime);
                copyGroupThreeNightText.setText(onTime);
                group3Night = onTimeIndex;
            }
        }
        else { // 关闭排班
            // The warning appears only when the loaded settings had group scheduling on. Its
            // single button just closes it, and the switch is turned off either way.
            if (groupShiftOriginal) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("关闭后已有的班次不会改变,但在下月月底时,将不会自动生成新的排班信息");
                builder.setPositiveButton("关闭", null);
                builder.setCancelable(false);
                builder.show();
            }
            groupScheduleSwitch.setImageResource(R.drawable.icon_off);
            groupScheduleHost.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the current settings for the shop id stored in preferences. The mac is SignUtil.sign
     * over shop id, millisecond timestamp and a fixed suffix concatenated in that order. The
     * LinkedHashMap keeps the parameters in insertion order, and the reply goes to loadListener.
     */
    private void requestSchedule() {
        long time = new Date().getTime();
        String shopId = PrefsUtil.get("shop_id");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("shop_id", shopId);
        map.put("time", time + "");
        String mac = SignUtil.sign(shopId + time + "MAC_SECRET_PLACEHOLDER");
        map.put("mac", mac);
        new ScheduleFetchTask(this, loadListener, map).execute();
    }

    /**
     * Parses the fetch reply. Any code other than 1 goes to ErrorHandler with the server's
     * message, and any exception while parsing, such as a missing key, is reported with code 101.
     * Fields must be assigned in the order below, because each helper reads what was set before
     * it.
     */
    ApiCallbacks.ResponseCallback loadListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String result) {
            try {
                JSONObject response = new JSONObject(result);
                int statusCode = response.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject data = response.getJSONObject("data");
                    // 组信息
                    JSONObject groupInfo = data.getJSONObject("groupInfo");
                    // Only 1 enables group scheduling. shift_day and shift_round are stored minus
                    // one and minus two, e.g. 7 and 3 become 6 and 1.
                    groupShift = groupInfo.getInt("is_group_shift") == 1 ? true : false;
                    groupShiftOriginal = groupShift;
                    shiftDay = groupInfo.getInt("shift_day") - 1;
                    shiftDayOriginal = shiftDay;
                    shiftRound = groupInfo.getInt("shift_round") - 2;
                    shiftRoundOriginal = shiftRound;

                    // Runs before the shop hours are read because it needs only startDate,
                    // shiftDay and shiftRound. It also builds the first confirmMessage.
                    refreshDateTexts(startDate);
                    // 初始营业时间
                    JSONObject shopHours = data.getJSONObject("shopHours");
                    // Full day is recognised only by the exact pair that buildSubmitParam sends
                    // for it; any other hours mean a normal opening range.
                    shopStartTime = shopHours.getLong("start_time");
                    shopStartTimeOriginal = shopStartTime;
                    shopEndTime = shopHours.getLong("end_time");
                    shopEndTimeOriginal = shopEndTime;

                    // 是否全天营业
                    if (14400000L == shopStartTime && 100800000L == shopEndTime) {
                        fullDay = true;
                    }
                    else {
                        fullDay = false;
                    }
                    fullDayOriginal = fullDay;
                    // Must follow the fullDay assignment. With fullDay false here the hours cannot
                    // be the full-day pair, so the view only sets the icon and shows the row, and
                    // fillShiftData fills the labels next.
                    updateFullDayView();
                    // 班次信息
                    JSONArray shiftList = data.getJSONArray("shiftList");
                    // 组信息(班次)
                    JSONArray shiftOrder = groupInfo.getJSONArray("shiftOrder");
                    // The slot order comes from groupInfo, while the shift list comes from data.
                    fillShiftData(shiftList, shiftOrder);
                }
                else {
                    ErrorHandler.handle(ManagerScheduleScheduleSet.this, statusCode,
                            new Throwable(response.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerScheduleScheduleSet.this, 101, e);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Serialises the nine slot indexes as three objects, each with a string group_id 1 to 3 and
     * schedule_one to schedule_three. This is the same shape as groupInfo.shiftOrder in
     * buildSubmitParam. A JSONException is only printed, and whatever was built so far is
     * returned.
     */
    private String buildShiftOrderJson() {
        JSONArray shiftOrder = new JSONArray();
        JSONObject oneShiftOrderItem = new JSONObject();
        try {
            oneShiftOrderItem.put("group_id", 1 + "");
            oneShiftOrderItem.put("schedule_one", group1Morning);
            oneShiftOrderItem.put("schedule_two", group1Noon);
            oneShiftOrderItem.put("schedule_three", group1Night);

            shiftOrder.put(oneShiftOrderItem);

            JSONObject twoShiftOrderItem = new JSONObject();
            twoShiftOrderItem.put("group_id", 2 + "");
            twoShiftOrderItem.put("schedule_one", group2Morning);
            twoShiftOrderItem.put("schedule_two", group2Noon);
            twoShiftOrderItem.put("schedule_three", group2Night);

            shiftOrder.put(twoShiftOrderItem);

            JSONObject threeShiftOrderItem = new JSONObject();
            threeShiftOrderItem.put("group_id", 3 + "");
            threeShiftOrderItem.put("schedule_one", group3Morning);
            threeShiftOrderItem.put("schedule_two", group3Noon);
            threeShiftOrderItem.put("schedule_three", group3Night);

            shiftOrder.put(threeShiftOrderItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shiftOrder.toString();
    }

    /**
     * Sends the edited settings, with shop id, mid and token taken from preferences. The mac signs
     * shop id, mid, paramInfo, timestamp and token concatenated in that order plus the fixed
     * suffix, so any change to the paramInfo text changes the signature. The reply goes to
     * submitListener.
     */
    private void submitSchedule() {
        long time = new Date().getTime();
        String shopId = PrefsUtil.get("shop_id");
        String mid = PrefsUtil.get("mid");
        String token = PrefsUtil.get("token");

        // Built once, so the string that is sent is the same one that is signed.
        String paramInfo = buildSubmitParam();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("shop_id", shopId);
        map.put("mid", mid);
        map.put("paramInfo", paramInfo);
        map.put("time", time + "");
        map.put("token", token);
        String mac = SignUtil.sign(shopId + mid + paramInfo + time + token + "MAC_SECRET_PLACEHOLDER");
        map.put("mac", mac);
        new ScheduleSubmitTask(this, submitListener, map).execute();
    }

    /**
     * Builds the paramInfo JSON from three parts: groupInfo (flag, period, steps, start date and
     * slot order), shiftList (the three shifts) and shopHours. The stored offsets are added back,
     * e.g. shiftDay 6 and shiftRound 1 send 7 and 3. A JSONException is only printed.
     */
    private String buildSubmitParam() {
        JSONObject paramInfo = new JSONObject();
        JSONObject groupInfo = new JSONObject();
        try {
            groupInfo.put("is_group_shift", groupShift ? 1 : 0);
            groupInfo.put("shift_day", shiftDay + 1);
            groupInfo.put("shift_round", shiftRound + 2);
            // start_date is sent as an integer parsed from FormatUtils.formatCompactDate applied
            // to startDate.
            groupInfo.put("start_date", Integer.parseInt(FormatUtils.formatCompactDate(startDate.getTimeInMillis())));

            JSONArray shiftOrder = new JSONArray();
            JSONObject oneShiftOrderItem = new JSONObject();
            oneShiftOrderItem.put("group_id", 1 + "");
            oneShiftOrderItem.put("schedule_one", group1Morning);
            oneShiftOrderItem.put("schedule_two", group1Noon);
            oneShiftOrderItem.put("schedule_three", group1Night);

            shiftOrder.put(oneShiftOrderItem);

            JSONObject twoShiftOrderItem = new JSONObject();
            twoShiftOrderItem.put("group_id", 2 + "");
            twoShiftOrderItem.put("schedule_one", group2Morning);
            twoShiftOrderItem.put("schedule_two", group2Noon);
            twoShiftOrderItem.put("schedule_three", group2Night);

            shiftOrder.put(twoShiftOrderItem);

            JSONObject threeShiftOrderItem = new JSONObject();
            threeShiftOrderItem.put("group_id", 3 + "");
            threeShiftOrderItem.put("schedule_one", group3Morning);
            threeShiftOrderItem.put("schedule_two", group3Noon);
            threeShiftOrderItem.put("schedule_three", group3Night);

            shiftOrder.put(threeShiftOrderItem);

            groupInfo.put("shiftOrder", shiftOrder);

            paramInfo.put("groupInfo", groupInfo);

            JSONArray shiftList = new JSONArray();
            JSONObject itemOne = new JSONObject();

            itemOne.put("schedule", "1");
            itemOne.put("start_time", morningStartTime);
            // An end at or before the start is taken to cross midnight and moves 86400000 ms
            // later. For example, start 22:00 and end 02:00 gives an end on the following day, and
            // an equal start and end becomes a 24-hour shift. The field itself is updated.
            if(morningEndTime<=morningStartTime){
                morningEndTime+=1000 * 60 * 60 * 24;
            }
            itemOne.put("end_time", morningEndTime);
            itemOne.put("status", morningOn ? 1 : 0);

            shiftList.put(itemOne);

            JSONObject itemTwo = new JSONObject();

            itemTwo.put("schedule", "2");
            itemTwo.put("start_time", noonStartTime);
            // Same midnight rule for the noon shift.
            if(noonEndTime<=noonStartTime){
                noonEndTime+=1000*60*60*24;
            }
            itemTwo.put("end_time", noonEndTime);
            itemTwo.put("status", noonOn ? 1 : 0);

            shiftList.put(itemTwo);

            JSONObject itemThree = new JSONObject();

            itemThree.put("schedule", "3");
            itemThree.put("start_time", nightStartTime);
            // Same midnight rule for the night shift.
            if(nightEndTime<=nightStartTime){
                nightEndTime+=1000*60*60*24;
            }
            itemThree.put("end_time", nightEndTime);
            itemThree.put("status", nightOn ? 1 : 0);

            shiftList.put(itemThree);

            paramInfo.put("shiftList", shiftList);

            JSONObject shopHours = new JSONObject();
            // A full day sends the fixed pair of 4*60*60*1000 and 28*60*60*1000 that loadListener
            // recognises, whatever the stored hours are.
            if (fullDay) {
                shopHours.put("start_time", 4 * 60 * 60 * 1000);
                shopHours.put("end_time", 28 * 60 * 60 * 1000);
            }
            else {
                shopHours.put("start_time", shopStartTime);
                // Same midnight rule as the shifts, applied to the business hours.
                if (shopEndTime <= shopStartTime) {
                    shopEndTime += 1000 * 60 * 60 * 24;
                }
                shopHours.put("end_time", shopEndTime);
            }

            paramInfo.put("shopHours", shopHours);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusinessLogger.d("    p:" + paramInfo.toString());
        return paramInfo.toString();
    }

    /**
     * On code 1 it shows a toast, posts a Message2 with code 116 on the default EventBus for any
     * subscriber, and finishes. On any other code or an exception the confirm button becomes
     * clickable again and the error is reported, with code 101 for exceptions.
     */
    ApiCallbacks.ResponseCallback submitListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String result) {
            try {
                JSONObject response = new JSONObject(result);
                int statusCode = response.getInt("statusCode");
                if (1 == statusCode) {
                    ToastUtil.show(ManagerScheduleScheduleSet.this, "提交成功");

                    EventBus.getDefault().post(new Message2(116));

                    finish();
                }
                else {
                    barRight.setClickable(true);
                    ErrorHandler.handle(ManagerScheduleScheduleSet.this, statusCode,
                            new Throwable(response.getString("message")));
                }
            } catch (Exception e) {
                barRight.setClickable(true);
                ErrorHandler.handle(ManagerScheduleScheduleSet.this, 101, e);
            }
        }

        @Override
        public void onComplete() {
            // Also restores the confirm button when the task reports completion.
            barRight.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true at the first working value that differs from its loaded copy. Checks run in
     * this order: hours, each shift's flag and times, group flag, start date, period, steps, and
     * the nine slots. With nothing changed it returns false, and leaving needs no confirmation.
     */
    private boolean hasChanges() {
        boolean hasChanged = false;

        if (fullDay != fullDayOriginal ||
                shopStartTime != shopStartTimeOriginal ||
                shopEndTime != shopEndTimeOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        if (morningOn != morningOriginal ||
                morningStartTime != morningStartTimeOriginal ||
                morningEndTime != morningEndTimeOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        if (noonOn != noonOriginal ||
                noonStartTime != noonStartTimeOriginal ||
                noonEndTime != noonEndTimeOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        if (nightOn != nightOriginal ||
                nightStartTime != nightStartTimeOriginal ||
                nightEndTime != nightEndTimeOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        if (groupShift != groupShiftOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        // Calendar.equals compares the instant and the calendar's settings, so a date picked and
        // then set back to the original day compares equal.
        if (!startDate.equals(startDateOriginal)) {
            hasChanged = true;
            return hasChanged;
        }
        if (shiftDay != shiftDayOriginal) {
            hasChanged = true;
            return hasChanged;
        }
        if (shiftRound != shiftRoundOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        if (group1Morning != group1MorningOriginal || group1Noon != group1NoonOriginal || group1Night != group1NightOriginal ||
            group2Morning != group2MorningOriginal || group2Noon != group2NoonOriginal || group2Night != group2NightOriginal ||
            group3Morning != group3MorningOriginal || group3Noon != group3NoonOriginal || group3Night != group3NightOriginal) {
            hasChanged = true;
            return hasChanged;
        }

        return hasChanged;
    }

    /**
     * Handles only the first back key event of a press, with repeat count 0, and consumes it by
     * returning true. Leaving then goes through the same discard check as the title bar back
     * button. Every other key takes the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (hasChanges()) {
                showDiscardDialog();
            }
            else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
