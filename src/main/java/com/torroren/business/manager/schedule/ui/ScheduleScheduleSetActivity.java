/*
 * Edits the shop's business hours, the on/off state and times of three shifts, and a rotation of
 * three technician groups across those shifts. LoadActivity hands the loaded AutoSchedule to
 * onDataLoaded. That method copies every value into an editable field and also into a matching
 * Original, Initial or Copy field that stays fixed. onViewClicked opens DialogLauncher pickers,
 * and their callbacks rewrite the fields and labels; updateDateViews redraws the rotation dates
 * whenever the start, period or round count changes. The back key compares live and loaded fields
 * through hasChanges, and the submit button runs confirmSubmit, then submitShopParam, then
 * buildSubmitJson.
 */
package com.torroren.business.manager.schedule.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.AutoSchedule;
import com.torroren.business.bean.Group;
import com.torroren.business.bean.ScheduleRule;
import com.torroren.business.bean.ShopGroup;
import com.torroren.business.bean.ShopTime;
import com.torroren.business.frame.LoadActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

import app.autoschedule.contract.AutoScheduleContract;
import app.autoschedule.contract.AutoSchedulePresenter;

/**
 * Screen for shop hours, the three shifts and group rotation. onDataLoaded fills it from an
 * AutoSchedule, and the edited rules are sent back as one JSON request.
 */
public class ScheduleScheduleSetActivity extends LoadActivity<AutoScheduleContract.Presenter, AutoSchedule> {
    @BindView(R.id.s_s_set_iv_fullday_switch)
    public ImageView ivFullDaySwitch;
    @BindView(R.id.s_s_set_service_time_parent)
    public AutoLinearLayout llServiceTimeParent;
    @BindView(R.id.s_s_set_iv_morning_switch)
    public ImageView ivMorningSwitch;
    @BindView(R.id.s_s_set_tv_morning_time)
    public TextView tvMorningTime;
    @BindView(R.id.s_s_set_iv_noon_switch)
    public ImageView ivNoonSwitch;
    @BindView(R.id.s_s_set_tv_noon_time)
    public TextView tvNoonTime;
    @BindView(R.id.s_s_set_iv_night_switch)
    public ImageView ivNightSwitch;
    @BindView(R.id.s_s_set_tv_night_time)
    public TextView tvNightTime;
    @BindView(R.id.s_s_set_iv_group_schedule_switch)
    public ImageView ivGroupScheduleSwitch;
    @BindView(R.id.s_s_set_tv_schedule_start)
    public TextView tvScheduleStart;
    @BindView(R.id.s_s_set_tv_change_during)
    public TextView tvChangeDuring;
    @BindView(R.id.s_s_set_tv_recycle_times)
    public TextView tvRecycleTimes;
    @BindView(R.id.s_s_set_tv_date_section_one)
    public TextView tvDateSectionOne;
    @BindView(R.id.s_s_set_tv_date_section_two)
    public TextView tvDateSectionTwo;
    @BindView(R.id.s_s_set_tv_date_section_three)
    public TextView tvDateSectionThree;
    @BindView(R.id.s_s_set_tv_group_one)
    public TextView tvGroupOne;
    @BindView(R.id.s_s_set_tv_group_two)
    public TextView tvGroupTwo;
    @BindView(R.id.s_s_set_tv_group_three)
    public TextView tvGroupThree;
    @BindView(R.id.s_s_set_tv_group_one_morning)
    public TextView tvGroupOneMorning;
    @BindView(R.id.s_s_set_tv_group_one_noon)
    public TextView tvGroupOneNoon;
    @BindView(R.id.s_s_set_tv_group_one_night)
    public TextView tvGroupOneNight;
    @BindView(R.id.s_s_set_tv_group_two_morning)
    public TextView tvGroupTwoMorning;
    @BindView(R.id.s_s_set_tv_group_two_noon)
    public TextView tvGroupTwoNoon;
    @BindView(R.id.s_s_set_tv_group_two_night)
    public TextView tvGroupTwoNight;
    @BindView(R.id.s_s_set_tv_group_three_morning)
    public TextView tvGroupThreeMorning;
    @BindView(R.id.s_s_set_tv_group_three_noon)
    public TextView tvGroupThreeNoon;
    @BindView(R.id.s_s_set_tv_group_three_night)
    public TextView tvGroupThreeNight;
    /**
     * The copy* views form a second row that repeats the group slot names under the next cycle's
     * date ranges. Every slot picker and updateGroupScheduleView therefore writes the same text
     * into a view and its copy, and a change to one without the other would show two different
     * rotations.
     */
    @BindView(R.id.copy_s_s_set_tv_date_section_one)
    public TextView copyTvDateSectionOne;
    @BindView(R.id.copy_s_s_set_tv_date_section_two)
    public TextView copyTvDateSectionTwo;
    @BindView(R.id.copy_s_s_set_tv_date_section_three)
    public TextView copyTvDateSectionThree;
    @BindView(R.id.copy_s_s_set_tv_group_one_morning)
    public TextView copyTvGroupOneMorning;
    @BindView(R.id.copy_s_s_set_tv_group_one_noon)
    public TextView copyTvGroupOneNoon;
    @BindView(R.id.copy_s_s_set_tv_group_one_night)
    public TextView copyTvGroupOneNight;
    @BindView(R.id.copy_s_s_set_tv_group_two_morning)
    public TextView copyTvGroupTwoMorning;
    @BindView(R.id.copy_s_s_set_tv_group_two_noon)
    public TextView copyTvGroupTwoNoon;
    @BindView(R.id.copy_s_s_set_tv_group_two_night)
    public TextView copyTvGroupTwoNight;
    @BindView(R.id.copy_s_s_set_tv_group_three_morning)
    public TextView copyTvGroupThreeMorning;
    @BindView(R.id.copy_s_s_set_tv_group_three_noon)
    public TextView copyTvGroupThreeNoon;
    @BindView(R.id.copy_s_s_set_tv_group_three_night)
    public TextView copyTvGroupThreeNight;
    /**
     * These three hosts hold each group's third slot. updateNightVisibility hides them when only
     * two rounds are chosen.
     */
    @BindView(R.id.s_s_set_group_one_night_host)
    public AutoLinearLayout llGroupOneNightHost;
    @BindView(R.id.s_s_set_group_two_night_host)
    public AutoLinearLayout llGroupTwoNightHost;
    @BindView(R.id.s_s_set_group_three_night_host)
    public AutoLinearLayout llGroupThreeNightHost;
    @BindView(R.id.s_s_set_scroll)
    public ScrollView scroll;
    /**
     * Shown only while groupShiftEnabled is true. updateGroupScheduleView switches it.
     */
    @BindView(R.id.s_s_set_ll_group_schedule_host)
    public AutoLinearLayout llGroupScheduleHost;
    /**
     * Filled by updateDateViews with the date range that will be generated.
     */
    @BindView(R.id.s_s_set_tv_tip)
    public TextView tvTip;
    @BindView(R.id.s_s_set_tv_service_time)
    public TextView tvServiceTime;

    // 全天营业
    public boolean fullDay;
    /**
     * Each *Original, *Initial and *Copy field in this class is set only in onDataLoaded (or keeps
     * its default) and is never written again. hasChanges compares the live fields against them to
     * decide whether pressing back needs a discard prompt.
     */
    public boolean fullDayOriginal;

    // 开始日期
    public String startDay; // 开始日期的日

    /**
     * Created in onDataLoaded as tomorrow and changed in place by the start-date picker.
     * startDateOriginal is a separate Calendar built from the same millis, so in-place edits to
     * startDate are seen by hasChanges through Calendar.equals. The same object is put into the
     * preview intent.
     */
    public Calendar startDate;
    public Calendar startDateOriginal;
    /**
     * Shop hours in milliseconds. They come from the server on load and from the service-time
     * picker, which builds them on a fixed base day. When the full-day switch is turned off,
     * updateFullDayView overwrites them with fixed defaults.
     */
    public long shopStartTime;
    public long shopStartTimeOriginal;
    public long shopEndTime;
    public long shopEndTimeOriginal;
    /**
     * Shop hours split into hour and minute. They are parsed from the formatted load values, set
     * by the service-time picker, or reset to 8:00 and 23:30 by updateFullDayView. They are
     * passed, with fullDay, to every shift-time dialog.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    // 轮牌开关
    public boolean groupShiftEnabled;
    public boolean groupShiftOriginal;
    // 换班天数
    public int shiftDays = 6;
    /**
     * shiftDays is the zero-based index in the 1 to 14 day picker, so a value n means a period of
     * n + 1 days. For example, a server shiftDay of 7 is stored as 6 and shown as "7天". The
     * default of 6 is used until onDataLoaded reaches the group section.
     */
    public int shiftDaysOriginal = 6;
    // 轮牌次数
    public int shiftRounds = 1;
    /**
     * shiftRounds is the index in {"2次","3次"}: 0 means two rounds and 1 means three, and the
     * server value is shiftRounds + 2. Only the value 1 makes the third slot column visible and
     * count in the conflict checks.
     */
    public int shiftRoundsOriginal = 1;

    // 可供选取的班次
    public ArrayList<String> selectedShifts = new ArrayList<>();
    /**
     * These three lists stay null until the start-date dialog returns them. They are passed back
     * unchanged the next time that dialog opens.
     */
    public ArrayList<String> selectedDates;
    public ArrayList<String> selectedDatesExtra;
    public ArrayList<String> selectedDatesExtra2;
    /**
     * Maps the three shift names to codes 1, 2 and 3. It is built in onDataLoaded and read only by
     * updateGroupScheduleView.
     */
    public Map<String, Integer> shiftNameCodes;

    // 一组
    public int group1TechNum;
    /**
     * The Morning, Noon and Night parts of these names are the group's first, second and third
     * rotation slots, sent as scheduleOne, scheduleTwo and scheduleThree. The value in each slot
     * is the code of whichever shift the user picked, so group1NightShift can hold 1.
     */
    public int group1MorningShift = 1; // 本表内，1 、2 、3分别表示早班、中班、晚班
    public int group1NoonShift = 1;
    public int group1NightShift = 1;
    /**
     * Loaded slot codes, compared by hasChanges only.
     */
    public int group1MorningInitial = 1;
    public int group1NoonInitial = 1;
    public int group1NightInitial = 1;
    // 二组
    public int group2TechNum;
    public int group2MorningShift = 1;
    public int group2NoonShift = 1;
    public int group2NightShift = 1;
    public int group2MorningInitial = 1;
    public int group2NoonInitial = 1;
    public int group2NightInitial = 1;
    // 三组
    public int group3TechNum;
    public int group3MorningShift = 1;
    public int group3NoonShift = 1;
    public int group3NightShift = 1;
    public int group3MorningInitial = 1;
    public int group3NoonInitial = 1;
    public int group3NightInitial = 1;

    // 三个班是否开启
    public boolean morningEnabled;  // 早班开关
    public boolean noonEnabled;     // 中班开关
    public boolean nightEnabled;    // 晚班开关

    /**
     * Shift states as loaded, read by hasChanges.
     */
    public boolean morningOriginal;
    public boolean noonOriginal;
    public boolean nightOriginal;

    /**
     * Shift states as loaded, read by the toggle methods. Turning off a shift that was already on
     * at load goes through a confirmation dialog instead of closing at once.
     */
    public boolean morningInitial;
    public boolean noonInitial;
    public boolean nightInitial;
    // 三个班的时间
    public long morningStartTime;
    public long morningEndTime;
    /**
     * Loaded shift times in milliseconds, compared by hasChanges.
     */
    public long morningStartTimeCopy;
    public long morningEndTimeCopy;

    public long noonStartTime;
    public long noonEndTime;
    public long noonStartTimeCopy;
    public long noonEndTimeCopy;

    public long nightStartTime;
    public long nightEndTime;
    public long nightStartTimeCopy;
    public long nightEndTimeCopy;

    // 重置排班的弹窗文字
    public String resetConfirmMessage;


    @Override
    public AutoScheduleContract.Presenter createPresenter() {
        return new AutoSchedulePresenter();
    }

    /**
     * Sends the body from buildSubmitJson to SchedulingApi.saveShopShiftParam. ResponseTransformer
     * is composed in before throttleFirst, which passes only the first emission in any one-second
     * window. Only onSuccess is overridden here: it posts event 116 through ResourceUtils, shows a
     * toast and closes the screen.
     */
    private void submitShopParam() {
        String s = buildSubmitJson();
        ApiClient.createService(SchedulingApi.class)
                .saveShopShiftParam(s)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        ResourceUtils.postEvent(116);
                        ScheduleScheduleSetActivity.this.showToast("操作成功");
                        ScheduleScheduleSetActivity.this.finish();
                    }
                });
    }
    /**
     * 构造新排班规则的请求json串
     */
    private String buildSubmitJson() {
        // The body has three top-level keys: groupInfo (the rotation rule), shiftList (the three
        // shifts) and shopHours. Building it also changes the end-time fields, as noted below.
        JSONObject jsonObject = new JSONObject();
        JSONObject schedule = new JSONObject();
        try {
            schedule.put("isGroupShift", groupShiftEnabled);// 是否启用轮班
            // The zero-based picker indices are turned back into server counts. For example,
            // shiftDays 6 is sent as shiftDay 7, and shiftRounds 1 is sent as shiftRound 3.
            schedule.put("shiftDay", shiftDays + 1);
            schedule.put("shiftRound", shiftRounds + 2);
            // The start date is sent as the integer that parseIntOrZero makes from
            // FormatUtils.formatCompactDate, not as a string.
            schedule.put("startDate", FormatUtils.parseIntOrZero(FormatUtils.formatCompactDate(startDate.getTimeInMillis())));
            /**
             * 轮班顺序
             */
            JSONArray shiftOrders = new JSONArray();

            // Group ids are sent as strings "1" to "3", and each group sends its three slot codes.
            // The third slot is included even when two rounds are chosen. buildGroupOrderJson
            // builds arrays of the same shape.
            JSONObject order1 = new JSONObject();
            order1.put("groupId", "1");
            order1.put("scheduleOne", group1MorningShift);
            order1.put("scheduleTwo", group1NoonShift);
            order1.put("scheduleThree", group1NightShift);
            shiftOrders.put(order1);

            JSONObject order2 = new JSONObject();
            order2.put("groupId", "2");
            order2.put("scheduleOne", group2MorningShift);
            order2.put("scheduleTwo", group2NoonShift);
            order2.put("scheduleThree", group2NightShift);
            shiftOrders.put(order2);

            JSONObject order3 = new JSONObject();
            order3.put("groupId", "3");
            order3.put("scheduleOne", group3MorningShift);
            order3.put("scheduleTwo", group3NoonShift);
            order3.put("scheduleThree", group3NightShift);
            shiftOrders.put(order3);

            schedule.put("shiftOrder", shiftOrders);

            jsonObject.put("groupInfo", schedule);
            // 三个班的时间，结束时间不晚于开始时间时顺延到次日
            JSONArray shiftList = new JSONArray();
            JSONObject morning = new JSONObject();
            morning.put("schedule", 1 + "");
            morning.put("shiftStartTime", morningStartTime);
            // The field itself is pushed forward by one day when the end is not after the start.
            // For example, a night shift with start 22:00 and end 02:00 gets an end one day later.
            // Equal start and end become a full 24-hour span. After the add, end is greater than
            // start, so a second call does not add again.
            if (morningEndTime <= morningStartTime) {
                morningEndTime += 86400000L;
            }
            morning.put("shiftEndTime", morningEndTime);
            morning.put("status", morningEnabled);

            shiftList.put(morning);
            JSONObject noon = new JSONObject();
            noon.put("schedule", 2 + "");
            noon.put("shiftStartTime", noonStartTime);
            if (noonEndTime <= noonStartTime) {
                noonEndTime += 86400000L;
            }
            noon.put("shiftEndTime", noonEndTime);
            noon.put("status", noonEnabled);
            shiftList.put(noon);

            JSONObject night = new JSONObject();
            night.put("schedule", 3 + "");
            night.put("shiftStartTime", nightStartTime);
            if (nightEndTime <= nightStartTime) {
                nightEndTime += 86400000L;
            }
            night.put("shiftEndTime", nightEndTime);
            night.put("status", nightEnabled);
            shiftList.put(night);

            jsonObject.put("shiftList", shiftList);

            // 营业时间

            JSONObject shop = new JSONObject();

            // In full-day mode fixed millisecond constants are sent, and the stored shopStartTime
            // and shopEndTime are ignored.
            if (fullDay) {
                shop.put("is24hBusiness",true);
                shop.put("shopStartTime",14400000);
                shop.put("shopEndTime",100800000);
            } else {
                shop.put("is24hBusiness", false);
                shop.put("shopStartTime", shopStartTime);
                // Same next-day roll-over as the shifts, applied to the stored shop end field.
                if (shopEndTime <= shopStartTime) {
                    shopEndTime += 86400000L;
                }
                shop.put("shopEndTime", shopEndTime);
            }
            jsonObject.put("shopHours", shop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusinessLogger.logDebug("    p:" + jsonObject.toString());

        return jsonObject.toString();
    }

    /**
     * 早班冲突
     */
    private boolean hasMorningConflict() {
        // When rotation is off, the slot codes are not in use, so shift 1 never counts as taken.
        // Otherwise shift 1 is taken if any group's first or second slot holds code 1, or any
        // third slot does when three rounds are chosen. For example, with two rounds and only
        // group2NightShift == 1, the result is false and the morning shift may be closed.
        if (!groupShiftEnabled) {
            return false;
        }
        if (group1MorningShift == 1
                || group1NoonShift == 1
                || group2MorningShift == 1
                || group2NoonShift == 1
                || group3MorningShift == 1
                || group3NoonShift == 1
                ) {
            return true;
        }
        // The third slot counts only when shiftRounds > 0, which is when its column is visible.
        if (shiftRounds > 0) {
            if (group1NightShift == 1
                    || group2NightShift == 1
                    || group3NightShift == 1) {
                return true;
            }

        }
        return false;
    }

    /**
     * 晚班冲突
     */
    private boolean hasNightConflict() {
        // Same test as hasMorningConflict, for code 3.
        if (!groupShiftEnabled) {
            return false;
        }
        if (group1MorningShift == 3
                || group1NoonShift == 3
                || group2MorningShift == 3
                || group2NoonShift == 3
                || group3MorningShift == 3
                || group3NoonShift == 3
                ) {
            return true;
        }
        if (shiftRounds > 0) {
            if (group1NightShift == 3
                    || group2NightShift == 3
                    || group3NightShift == 3) {
                return true;
            }

        }
        return false;
    }

    /**
     * 中班冲突
     */
    private boolean hasNoonConflict() {
        // Same test as hasMorningConflict, for code 2.
        if (!groupShiftEnabled) {
            return false;
        }
        if (group1MorningShift == 2
                || group1NoonShift == 2
                || group2MorningShift == 2
                || group2NoonShift == 2
                || group3MorningShift == 2
                || group3NoonShift == 2
                ) {
            return true;
        }
        if (shiftRounds > 0) {
            if (group1NightShift == 2
                    || group2NightShift == 2
                    || group3NightShift == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断页面是否发生变化
     */
    private boolean hasChanges() {
        // Checks each edited value against its loaded copy and returns at the first difference. It
        // returns false only when all of them match. Times are compared as raw millisecond values,
        // and startDate through Calendar.equals.
        if (fullDay != fullDayOriginal) {
            return true;
        }
        if (shopStartTime != shopStartTimeOriginal) {
            return true;
        }
        if (shopEndTime != shopEndTimeOriginal) {
            return true;
        }

        if (morningEnabled != morningOriginal) {
            return true;
        }
        if (morningStartTime != morningStartTimeCopy) {
            return true;
        }
        if (morningEndTime != morningEndTimeCopy) {
            return true;
        }

        if (noonEnabled != noonOriginal) {
            return true;
        }
        if (noonStartTime != noonStartTimeCopy) {
            return true;
        }
        if (noonEndTime != noonEndTimeCopy) {
            return true;
        }
        if (nightEnabled != nightOriginal) {
            return true;
        }
        if (nightStartTime != nightStartTimeCopy) {
            return true;
        }
        if (nightEndTime != nightEndTimeCopy) {
            return true;
        }

        if (groupShiftEnabled != groupShiftOriginal) {
            return true;
        }
        if (!startDate.equals(startDateOriginal)) {
            return true;
        }
        if (shiftDays != shiftDaysOriginal) {
            return true;
        }
        if (shiftRounds != shiftRoundsOriginal) {
            return true;
        }
        if (group1MorningShift != group1MorningInitial) {
            return true;
        }
        if (group1NoonShift != group1NoonInitial) {
            return true;
        }
        if (group1NightShift != group1NightInitial) {
            return true;
        }
        if (group2MorningShift != group2MorningInitial) {
            return true;
        }

        if (group2NoonShift != group2NoonInitial) {
            return true;
        }
        if (group2NightShift != group2NightInitial) {
            return true;
        }
        if (group3MorningShift != group3MorningInitial) {
            return true;
        }
        if (group3NoonShift != group3NoonInitial) {
            return true;
        }
        if (group3NightShift != group3NightInitial) {
            return true;
        }

        return false;
    }

    /**
     * With full day on, the hours section is hidden. With it off, the section is shown and the
     * shop hours and all three shift times are reset to fixed defaults, with labels "08:00-23:30",
     * so earlier picks are lost. Only toggleFullDay calls this. onDataLoaded sets the switch
     * directly so that loaded times are kept.
     */
    private void updateFullDayView() {
        if (fullDay) {
            ivFullDaySwitch.setImageResource(R.mipmap.icon_on);
            llServiceTimeParent.setVisibility(View.GONE);
        } else {
            // Logs the values just before they are overwritten.
            BusinessLogger.logDebug("    begin:" + shopStartTime + "    end:" + shopEndTime);
            ivFullDaySwitch.setImageResource(R.mipmap.icon_off);
            llServiceTimeParent.setVisibility(View.VISIBLE);
            shopStartTime=950400000L;
            shopEndTime=1006200000L;
            startHour=8;
            startMinute=0;
            endHour=23;
            endMinute=30;
            morningStartTime=950400000L;
            morningEndTime=1006200000L;
            noonStartTime=950400000L;
            noonEndTime=1006200000L;
            nightStartTime=950400000L;
            nightEndTime=1006200000L;
            tvServiceTime.setText("08:00-23:30");
            tvMorningTime.setText("08:00"+"-"+"23:30");
            tvNoonTime.setText("08:00"+"-"+"23:30");
            tvNightTime.setText("08:00"+"-"+"23:30");

        }

    }

    private void toggleFullDay() {
        fullDay = !fullDay;
        updateFullDayView();
    }

    /**
     * When rotation is on, all nine slots and their copies are reset to the first entry of
     * selectedShifts, so turning rotation on discards earlier slot picks. With an empty list, only
     * the section is shown and the slots stay as they are. On a first load, onDataLoaded calls
     * this before rebuildSelectedShifts, so the list is still empty and the server slot codes
     * applied afterwards are kept.
     */
    private void updateGroupScheduleView() {
        if (groupShiftEnabled) {
            ivGroupScheduleSwitch.setImageResource(R.mipmap.icon_on);
            llGroupScheduleHost.setVisibility(View.VISIBLE);
            if (selectedShifts.size() <= 0) {
                return;
            }
            // selectedShifts is always in the order 早班, 中班, 晚班. For example, with the morning
            // shift off and the noon shift on, t is "中班" and every slot gets code 2.
            String t = selectedShifts.get(0);
            BusinessLogger.logDebug("  t:" + t);

            // t always comes from selectedShifts, whose entries are the three keys put into
            // shiftNameCodes in onDataLoaded, so the unboxing never meets a null.
            int shiftCode = shiftNameCodes.get(t);
            tvGroupOneMorning.setText(t);
            copyTvGroupOneMorning.setText(t);
            BusinessLogger.logDebug("copy1" + copyTvGroupOneMorning.getText().toString());

            group1MorningShift = shiftCode;
            tvGroupOneNoon.setText(t);
            copyTvGroupOneNoon.setText(t);
            group1NoonShift = shiftCode;
            tvGroupOneNight.setText(t);
            copyTvGroupOneNight.setText(t);
            group1NightShift = shiftCode;

            tvGroupTwoMorning.setText(t);
            copyTvGroupTwoMorning.setText(t);
            group2MorningShift = shiftCode;
            tvGroupTwoNoon.setText(t);
            copyTvGroupTwoNoon.setText(t);
            group2NoonShift = shiftCode;
            tvGroupTwoNight.setText(t);
            copyTvGroupTwoNight.setText(t);
            group2NightShift = shiftCode;

            tvGroupThreeMorning.setText(t);
            copyTvGroupThreeMorning.setText(t);
            group3MorningShift = shiftCode;
            tvGroupThreeNoon.setText(t);
            copyTvGroupThreeNoon.setText(t);
            group3NoonShift = shiftCode;
            tvGroupThreeNight.setText(t);
            copyTvGroupThreeNight.setText(t);
            group3NightShift = shiftCode;
        } else {
            // The notice appears only if rotation was on at load. Its single button just closes
            // it, and rotation is switched off whatever the user does.
            if (groupShiftOriginal) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ScheduleScheduleSetActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("关闭后已有的班次不会改变,但在下月月底时,将不会自动生成新的排班信息");
                dialog.setPositiveButton("关闭", null);
                dialog.setCancelable(false);
                dialog.show();
            }
            ivGroupScheduleSwitch.setImageResource(R.mipmap.icon_off);
            llGroupScheduleHost.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the flag first, because updateGroupScheduleView reads it.
     */
    private void toggleGroupSchedule() {
        groupShiftEnabled = !groupShiftEnabled;
        updateGroupScheduleView();
    }

    private void updateNoonView() {
        if (noonEnabled) {
            ivNoonSwitch.setImageResource(R.mipmap.icon_on);
        } else {
            ivNoonSwitch.setImageResource(R.mipmap.icon_off);
        }
    }

    private void updateNightView() {
        if (nightEnabled) {
            ivNightSwitch.setImageResource(R.mipmap.icon_on);
        } else {
            ivNightSwitch.setImageResource(R.mipmap.icon_off);
        }
    }

    private void updateMorningView() {
        if (morningEnabled) {
            ivMorningSwitch.setImageResource(R.mipmap.icon_on);
        } else {
            ivMorningSwitch.setImageResource(R.mipmap.icon_off);
        }
    }

    @Override
    public void onDataLoaded(AutoSchedule data) {
        // Default rotation start is tomorrow. The original is built from the same millis rather
        // than from a second add, so the two Calendars start equal.
        startDate = Calendar.getInstance();
        startDate.add(Calendar.DAY_OF_YEAR, 1); //今天+1
        startDateOriginal = Calendar.getInstance();
        startDateOriginal.setTimeInMillis(startDate.getTimeInMillis());

        // Label format is year-month-day(weekday), without zero padding. The start-date click case
        // splits this text on "-" and reads the year and month from it, so the two must change
        // together.
        String date = getYear(startDate) + "-" + getMonth(startDate) +
                "-" + getDayOfMonth(startDate) + "(" + FormatUtils.weekdayName(startDate) + ")";
        // Kept as text for the start-date dialog.
        startDay = getDayOfMonth(startDate) + "";
        tvScheduleStart.setText(date);
        shiftNameCodes = new HashMap<>();
        shiftNameCodes.put("早班", 1);
        shiftNameCodes.put("中班", 2);
        shiftNameCodes.put("晚班", 3);
        ShopTime shopInfo = data.shopInfo;

        shopStartTime = shopInfo.businessStartTime;
        shopStartTimeOriginal = shopStartTime;
        shopEndTime = shopInfo.businessEndTime;
        shopEndTimeOriginal = shopEndTime;

        fullDay = shopInfo.is24hBusiness;
        fullDayOriginal = fullDay;
        // The views are set directly instead of through updateFullDayView, which would overwrite
        // the loaded times with defaults.
        if (fullDay) {
            ivFullDaySwitch.setImageResource(R.mipmap.icon_on);
            llServiceTimeParent.setVisibility(View.GONE);
        } else {
            ivFullDaySwitch.setImageResource(R.mipmap.icon_off);
            llServiceTimeParent.setVisibility(View.VISIBLE);

        }
        String startTime = FormatUtils.formatTime(shopStartTime);

        // If a formatted time does not split into at least two parts, onDataLoaded stops here. The
        // rotation, shift and group fields then keep their defaults, and the list of available
        // shifts stays empty.
        String[] splitStart = startTime.split(":");
        if (splitStart.length < 2) {
            return;
        }
        startHour = FormatUtils.parseIntOrZero(splitStart[0]);
        startMinute = FormatUtils.parseIntOrZero(splitStart[1]);


        String endTime = FormatUtils.formatTime(shopEndTime);

        String[] splitEnd = endTime.split(":");
        if (splitEnd.length < 2) {
            return;
        }
        endHour = FormatUtils.parseIntOrZero(splitEnd[0]);
        endMinute = FormatUtils.parseIntOrZero(splitEnd[1]);


        tvServiceTime.setText(startTime + "-" + endTime);
        ScheduleRule groupInfo = data.groupInfo;

        groupShiftEnabled = groupInfo.isGroupShift;
        groupShiftOriginal = groupShiftEnabled;
        // Server counts become picker indices. For example, shiftDay 7 becomes 6 and is shown as
        // "7天", and shiftRound 3 becomes 1 and is shown as "3次".
        shiftDays = groupInfo.shiftDay - 1;
        shiftDaysOriginal = shiftDays;
        shiftRounds = groupInfo.shiftRound - 2;
        shiftRoundsOriginal = shiftRounds;
        // Must follow the two assignments above, because updateDateViews reads shiftDays and
        // shiftRounds.
        updateDateViews(startDate);
        updateGroupScheduleView();
        tvChangeDuring.setText(shiftDays + 1 + "天");
        tvRecycleTimes.setText(shiftRounds + 2 + "次");
        // shiftRounds doubles as the picker position: 0 hides the third slot column and 1 shows
        // it.
        updateNightVisibility(shiftRounds);

        ArrayList<ShopGroup> shiftList = data.shiftList;
        // shiftList must hold at least three entries, in the order morning, noon, night. This
        // matches schedule codes 1, 2 and 3 in buildSubmitJson.
        ShopGroup morningBean = shiftList.get(0);


        morningStartTime = morningBean.startTime;
        String morning = FormatUtils.formatTime(morningStartTime);
        morningStartTimeCopy = morningStartTime;
        morningEndTime = morningBean.endTime;
        String noon = FormatUtils.formatTime(morningEndTime);
        morningEndTimeCopy = morningEndTime;
        tvMorningTime.setText(morning + "-" + noon);

        morningEnabled = morningBean.status;

        morningInitial = morningEnabled;
        morningOriginal = morningEnabled;
        updateMorningView();

        ShopGroup noonBean = shiftList.get(1);

        noonStartTime = noonBean.startTime;
        String morning1 = FormatUtils.formatTime(noonStartTime);
        noonStartTimeCopy = noonStartTime;
        noonEndTime = noonBean.endTime;
        String noon1 = FormatUtils.formatTime(noonEndTime);
        noonEndTimeCopy = noonEndTime;
        tvNoonTime.setText(morning1 + "-" + noon1);
        noonEnabled = noonBean.status;
        noonInitial = noonEnabled;
        noonOriginal = noonEnabled;
        updateNoonView();

        ShopGroup nightBean = shiftList.get(2);

        nightStartTime = nightBean.startTime;
        String night = FormatUtils.formatTime(nightStartTime);
        nightStartTimeCopy = nightStartTime;
        nightEndTime = nightBean.endTime;
        String night1 = FormatUtils.formatTime(nightEndTime);
        nightEndTimeCopy = nightEndTime;

        tvNightTime.setText(night + "-" + night1);
        nightEnabled = nightBean.status;
        nightInitial = nightEnabled;
        nightOriginal = nightEnabled;
        updateNightView();
        // Runs once all three states are known, so the slot pickers offer exactly the shifts that
        // are on at load.
        rebuildSelectedShifts();
        // shiftOrder must hold at least three groups, read by index as groups one to three. Each
        // slot code is stored with its Initial copy and shown through shiftNameFromCode.
        Group group1 = groupInfo.shiftOrder.get(0);
        group1TechNum = group1.groupTechNum;
        tvGroupOne.setText("一组(" + group1TechNum + ")");
        group1MorningShift = group1.scheduleOne;

        group1MorningInitial = group1MorningShift; //记录原设置

        tvGroupOneMorning.setText(shiftNameFromCode(group1MorningShift));
        copyTvGroupOneMorning.setText(shiftNameFromCode(group1MorningShift));
        BusinessLogger.logDebug("copy" + copyTvGroupOneMorning.getText().toString());
        group1NoonShift = group1.scheduleTwo;

        group1NoonInitial = group1NoonShift; //记录原设置

        tvGroupOneNoon.setText(shiftNameFromCode(group1NoonShift));
        copyTvGroupOneNoon.setText(shiftNameFromCode(group1NoonShift));
        group1NightShift = group1.scheduleThree;

        group1NightInitial = group1NightShift; //记录原设置

        tvGroupOneNight.setText(shiftNameFromCode(group1NightShift));
        copyTvGroupOneNight.setText(shiftNameFromCode(group1NightShift));

        Group group2 = groupInfo.shiftOrder.get(1);
        group2TechNum = group2.groupTechNum;
        tvGroupTwo.setText("二组(" + group2TechNum + ")");
        group2MorningShift = group2.scheduleOne;

        group2MorningInitial = group2MorningShift;

        tvGroupTwoMorning.setText(shiftNameFromCode(group2MorningShift));
        copyTvGroupTwoMorning.setText(shiftNameFromCode(group2MorningShift));
        group2NoonShift = group2.scheduleTwo;

        group2NoonInitial = group2NoonShift;

        tvGroupTwoNoon.setText(shiftNameFromCode(group2NoonShift));
        copyTvGroupTwoNoon.setText(shiftNameFromCode(group2NoonShift));
        group2NightShift = group2.scheduleThree;

        group2NightInitial = group2NightShift;

        tvGroupTwoNight.setText(shiftNameFromCode(group2NightShift));
        copyTvGroupTwoNight.setText(shiftNameFromCode(group2NightShift));

        Group group3 = groupInfo.shiftOrder.get(2);
        group3TechNum = group3.groupTechNum;
        tvGroupThree.setText("三组(" + group3TechNum + ")");
        group3MorningShift = group3.scheduleOne;

        group3MorningInitial = group3MorningShift;

        tvGroupThreeMorning.setText(shiftNameFromCode(group3MorningShift));
        copyTvGroupThreeMorning.setText(shiftNameFromCode(group3MorningShift));
        group3NoonShift = group3.scheduleTwo;

        group3NoonInitial = group3NoonShift;

        tvGroupThreeNoon.setText(shiftNameFromCode(group3NoonShift));
        copyTvGroupThreeNoon.setText(shiftNameFromCode(group3NoonShift));
        group3NightShift = group3.scheduleThree;

        group3NightInitial = group3NightShift;

        tvGroupThreeNight.setText(shiftNameFromCode(group3NightShift));
        copyTvGroupThreeNight.setText(shiftNameFromCode(group3NightShift));

    }

    /**
     * Gives month-day without padding, with the month converted to 1-based by getMonth. For
     * example, June 5 becomes "6-5".
     */
    private String formatDate(Calendar calendar) {
        return getMonth(calendar) + "-" + getDayOfMonth(calendar);
    }

    /**
     * Works on a local Calendar named startDate, which hides the field. It copies year, month and
     * day of year from the argument, so the many add calls below leave the field unchanged.
     */
    private void updateDateViews(Calendar now) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, now.get(Calendar.YEAR));
        startDate.set(Calendar.MONTH, now.get(Calendar.MONTH));
        startDate.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));

        // A one-day period gives one date per section instead of a range.
        if (shiftDays == 0) {
            tvDateSectionOne.setText(formatDate(startDate));
            startDate.add(Calendar.DAY_OF_YEAR, 1);
            tvDateSectionTwo.setText(formatDate(startDate));
            startDate.add(Calendar.DAY_OF_YEAR, 1);

            // With two rounds, the copy row starts right after the second section, on the third
            // day.
            if (shiftRounds == 0) {
                copyTvDateSectionOne.setText(formatDate(startDate));
                startDate.add(Calendar.DAY_OF_YEAR, 1);
                copyTvDateSectionTwo.setText(formatDate(startDate));

            } else {
                tvDateSectionThree.setText(formatDate(startDate));
                startDate.add(Calendar.DAY_OF_YEAR, 1);

                copyTvDateSectionOne.setText(formatDate(startDate));
                startDate.add(Calendar.DAY_OF_YEAR, 1);

                copyTvDateSectionTwo.setText(formatDate(startDate));
                startDate.add(Calendar.DAY_OF_YEAR, 1);

                copyTvDateSectionThree.setText(formatDate(startDate));

            }
        } else {
            // Example: start 5-10 with shiftDays 2 gives "5-10到5-12", then "5-13到5-15". The third
            // range, 5-16 to 5-18, becomes section three when there are three rounds, or the first
            // copy section when there are two.
            String startDate1 = formatDate(startDate);
            startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
            String endDate1 = formatDate(startDate);
            tvDateSectionOne.setText(startDate1 + "到" + endDate1);
            startDate.add(Calendar.DAY_OF_YEAR, 1);
            String startDate2 = formatDate(startDate);

            startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
            String endDate2 = formatDate(startDate);
            tvDateSectionTwo.setText(startDate2 + "到" + endDate2);
            startDate.add(Calendar.DAY_OF_YEAR, 1);
            String startDate3 = formatDate(startDate);

            startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
            String endDate3 = formatDate(startDate);

            // With two rounds, section three is hidden, so the third range and the one after it
            // fill the copy row. Continuing the example, the copy row reads 5-16到5-18 and
            // 5-19到5-21.
            if (shiftRounds == 0) {
                copyTvDateSectionOne.setText(startDate3 + "到" + endDate3);
                startDate.add(Calendar.DAY_OF_YEAR, 1);
                String startDatec2 = formatDate(startDate);

                startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
                String endDatec2 = formatDate(startDate);

                copyTvDateSectionTwo.setText(startDatec2 + "到" + endDatec2);

            } else {
                tvDateSectionThree.setText(startDate3 + "到" + endDate3);

                startDate.add(Calendar.DAY_OF_YEAR, 1);
                String startDatec1 = formatDate(startDate);

                startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
                String endDatec1 = formatDate(startDate);
                copyTvDateSectionOne.setText(startDatec1 + "到" + endDatec1);

                startDate.add(Calendar.DAY_OF_YEAR, 1);
                String startDatec2 = formatDate(startDate);

                startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
                String endDatec2 = formatDate(startDate);
                copyTvDateSectionTwo.setText(startDatec2 + "到" + endDatec2);

                startDate.add(Calendar.DAY_OF_YEAR, 1);
                String startDatec3 = formatDate(startDate);

                startDate.add(Calendar.DAY_OF_YEAR, shiftDays);
                String endDatec3 = formatDate(startDate);
                copyTvDateSectionThree.setText(startDatec3 + "到" + endDatec3);
            }
        }

        // The tip range starts at the start date. If the start date falls in the current month,
        // the range ends on the last day of next month; otherwise it ends on the last day of the
        // start date's month. For example, on 5-20 a start of 5-21 ends on 6-30, and a start of
        // 6-2 also ends on 6-30.
        Calendar date = Calendar.getInstance();
        Calendar startDate1 = Calendar.getInstance();
        startDate1.setTimeInMillis(this.startDate.getTimeInMillis());
        int month = date.get(Calendar.MONTH);
        int month1 = startDate1.get(Calendar.MONTH);
        String startStr = FormatUtils.formatDate(startDate1.getTimeInMillis());
        String endStr;
        if (month == month1) {
            startDate1.add(Calendar.MONTH, 1);
            int maxDayOfMonth = startDate1.getActualMaximum(Calendar.DAY_OF_MONTH);
            startDate1.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
            endStr = FormatUtils.formatDate(startDate1.getTimeInMillis());
        } else {
            int maxDayOfMonth = startDate1.getActualMaximum(Calendar.DAY_OF_MONTH);
            startDate1.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
            endStr = FormatUtils.formatDate(startDate1.getTimeInMillis());
        }
        tvTip.setText("*设置后，系统将自动生成从" + startStr + "到" + endStr + "的排班");
        // Saved for confirmSubmit, which shows it when rotation is on.
        resetConfirmMessage = "将重新生成" + startStr + "到" + endStr + "的排班信息";

    }

    /**
     * One handler serves every listed view. Picker cases only open a dialog, and the fields change
     * later inside its callback.
     */
    @OnClick({R.id.bar_right, R.id.s_s_set_btn_preview, R.id.s_s_set_tv_change_during,
            R.id.s_s_set_iv_fullday_switch, R.id.s_s_set_iv_group_schedule_switch, R.id.s_s_set_iv_morning_switch,
            R.id.s_s_set_iv_night_switch, R.id.s_s_set_iv_noon_switch, R.id.s_s_set_tv_group_one_morning,
            R.id.s_s_set_tv_group_one_night, R.id.s_s_set_tv_group_one_noon, R.id.s_s_set_tv_group_three_morning,
            R.id.s_s_set_tv_group_three_night, R.id.s_s_set_tv_group_three_noon, R.id.s_s_set_tv_group_two_morning,
            R.id.s_s_set_tv_group_two_night, R.id.s_s_set_tv_group_two_noon, R.id.s_s_set_tv_morning_time,
            R.id.s_s_set_tv_night_time, R.id.s_s_set_tv_noon_time, R.id.s_s_set_tv_recycle_times,
            R.id.s_s_set_tv_schedule_start, R.id.s_s_set_tv_service_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:
                confirmSubmit();
                break;
            case R.id.s_s_set_iv_fullday_switch:
                toggleFullDay();
                break;
            case R.id.s_s_set_tv_morning_time:
                // The label's own text is parsed to preselect the dialog, so every writer of this
                // label must keep the "H:m-H:m" shape. Otherwise the click returns early and no
                // dialog opens.
                String morningTime = tvMorningTime.getText().toString();
                String[] split = morningTime.split("-");
                if (split.length < 2) {
                    return;
                }
                String morningStart = split[0];
                String morningEnd = split[1];
                String[] split1 = morningStart.split(":");
                String[] split2 = morningEnd.split(":");
                if (split1.length < 2 || split2.length < 2) {
                    return;
                }
                // Minutes are passed as half-hour indices. For example, "08:30" gives 1 and
                // "08:00" gives 0.
                DialogLauncher.showGroupTimeDialog(this, "选择早班时间",
                        FormatUtils.parseIntOrZero(split1[0]),
                        FormatUtils.parseIntOrZero(split1[1]) / 30,
                        FormatUtils.parseIntOrZero(split2[0]),
                        FormatUtils.parseIntOrZero(split2[1]) / 30, startHour, startMinute, endHour, endMinute, fullDay,
                        (s, s1, s2, s3) -> {
                            // The label uses the strings exactly as the dialog returns them. The
                            // millisecond fields are rebuilt on the fixed base day from the parsed
                            // hour and minute.
                            tvMorningTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            Calendar instance = Calendar.getInstance();
                            // 固定的基准日期，只取其中的时分
                            instance.setTime(new Date(946656000L));
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s1));
                            instance.set(Calendar.SECOND, 0);
                            morningStartTime = instance.getTimeInMillis();
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s2));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s3));
                            instance.set(Calendar.SECOND, 0);
                            morningEndTime = instance.getTimeInMillis();

                        });
                break;
            case R.id.s_s_set_tv_noon_time:
                String noonTime = tvNoonTime.getText().toString();
                String[] split_1 = noonTime.split("-");
                if (split_1.length < 2) {
                    return;
                }
                String[] split1_1 = split_1[0].split(":");
                String[] split2_1 = split_1[1].split(":");
                if (split1_1.length < 2 || split2_1.length < 2) {
                    return;
                }
                DialogLauncher.showGroupTimeDialog(this, "选择中班时间",
                        FormatUtils.parseIntOrZero(split1_1[0]),
                        FormatUtils.parseIntOrZero(split1_1[1]) / 30,
                        FormatUtils.parseIntOrZero(split2_1[0]),
                        FormatUtils.parseIntOrZero(split2_1[1]) / 30, startHour, startMinute, endHour, endMinute, fullDay,
                        (s, s1, s2, s3) -> {
                            // Same handling as the morning picker, writing the noon fields.
                            tvNoonTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            Calendar instance = Calendar.getInstance();
                            instance.setTime(new Date(946656000L));
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s1));
                            instance.set(Calendar.SECOND, 0);
                            noonStartTime = instance.getTimeInMillis();
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s2));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s3));
                            instance.set(Calendar.SECOND, 0);
                            noonEndTime = instance.getTimeInMillis();

                        });
                break;
            case R.id.s_s_set_tv_night_time:
                String nightTime = tvNightTime.getText().toString();
                String[] split_2 = nightTime.split("-");
                if (split_2.length < 2) {
                    return;
                }
                String[] split1_2 = split_2[0].split(":");
                String[] split2_2 = split_2[1].split(":");
                if (split1_2.length < 2 || split2_2.length < 2) {
                    return;
                }
                DialogLauncher.showGroupTimeDialog(this, "选择晚班时间",
                        FormatUtils.parseIntOrZero(split1_2[0])
                        , FormatUtils.parseIntOrZero(split1_2[1]) / 30
                        , FormatUtils.parseIntOrZero(split2_2[0])
                        , FormatUtils.parseIntOrZero(split2_2[1]) / 30, startHour, startMinute, endHour, endMinute, fullDay,
                        (s, s1, s2, s3) -> {
                            // Same handling as the morning picker, writing the night fields.
                            tvNightTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            Calendar instance = Calendar.getInstance();
                            instance.setTime(new Date(946656000L));
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s1));
                            instance.set(Calendar.SECOND, 0);
                            nightStartTime = instance.getTimeInMillis();
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s2));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s3));
                            instance.set(Calendar.SECOND, 0);
                            nightEndTime = instance.getTimeInMillis();

                        });
                break;
            case R.id.s_s_set_iv_morning_switch:
                toggleMorning();
                break;
            case R.id.s_s_set_iv_noon_switch:
                toggleNoon();
                break;
            case R.id.s_s_set_iv_night_switch:
                toggleNight();
                break;
            case R.id.s_s_set_iv_group_schedule_switch:
                // Rotation needs at least one shift that is on, because turning it on fills the
                // slots from the first enabled shift. The check also blocks turning rotation off
                // while all shifts are off.
                if (!morningEnabled && !noonEnabled && !nightEnabled) {
                    showToast("请至少开启早班、中班、晚班中一个班次");
                    return;
                }
                toggleGroupSchedule();
                // Scrolls to the bottom through ResourceUtils.post after the switch.
                ResourceUtils.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
                break;
            case R.id.s_s_set_btn_preview:

                // Preview opens only if at least one group has technicians.
                if (group1TechNum == 0 && group2TechNum == 0 && group3TechNum == 0) {
                    showToast("请先将店铺中的" + PrefsUtil.getTechTitle() + "进行分组");
                } else {
                    Intent intent = new Intent(this, SchedulePreviewActivity.class);
                    // Extras carry the server counts (+1 and +2), not the picker indices, plus the
                    // start Calendar and the slot JSON from buildGroupOrderJson.
                    intent.putExtra("during", shiftDays + 1);
                    intent.putExtra("recycle", shiftRounds + 2);
                    intent.putExtra("start", startDate);
                    intent.putExtra("order", buildGroupOrderJson());
                    startActivity(intent);
                }
                break;
            case R.id.s_s_set_tv_service_time:
                String serviceTime = tvServiceTime.getText().toString();
                String[] split_3 = serviceTime.split("-");
                if (split_3.length < 2) {
                    return;
                }
                String[] split1_3 = split_3[0].split(":");
                String[] split2_3 = split_3[1].split(":");
                if (split1_3.length < 2 || split2_3.length < 2) {
                    return;
                }
                DialogLauncher.showServiceTimeDialog(this, "选择营业时间",
                        FormatUtils.parseIntOrZero(split1_3[0])
                        , FormatUtils.parseIntOrZero(split1_3[1]) / 30
                        , FormatUtils.parseIntOrZero(split2_3[0])
                        , FormatUtils.parseIntOrZero(split2_3[1]) / 30,
                        (s, s1, s2, s3) -> {
                            // A new shop range replaces all three shift labels and times, so any
                            // separate shift times set earlier are lost.
                            tvServiceTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            tvMorningTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            tvNoonTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            tvNightTime.setText(s + ":" + s1 + "-" + s2 + ":" + s3);
                            startHour = FormatUtils.parseIntOrZero(s);
                            startMinute = FormatUtils.parseIntOrZero(s1);
                            endHour = FormatUtils.parseIntOrZero(s2);
                            endMinute = FormatUtils.parseIntOrZero(s3);

                            Calendar instance = Calendar.getInstance();
                            instance.setTime(new Date(946656000L));
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s1));
                            instance.set(Calendar.SECOND, 0);
                            shopStartTime = instance.getTimeInMillis();
                            // The chained assignment gives all three shifts the shop start value.
                            // The end values are set the same way below.
                            morningStartTime=noonStartTime=nightStartTime=shopStartTime;
                            instance.set(Calendar.HOUR_OF_DAY, FormatUtils.parseIntOrZero(s2));
                            instance.set(Calendar.MINUTE, FormatUtils.parseIntOrZero(s3));
                            instance.set(Calendar.SECOND, 0);
                            shopEndTime = instance.getTimeInMillis();
                            morningEndTime=noonEndTime=nightEndTime=shopEndTime;

                        });
                break;
            case R.id.s_s_set_tv_recycle_times:
                String recycleTime = tvRecycleTimes.getText().toString();
                String[] recycleTimes = {"2次", "3次"};
                ArrayList<String> strings = new ArrayList<>();
                for (String recycleTime1 : recycleTimes) {
                    strings.add(recycleTime1);
                }

                // The callback position is the list index: 0 for "2次" and 1 for "3次". It is stored
                // directly as shiftRounds.
                DialogLauncher.showScheduleTypeDialog(this, "选择更换次数", strings, recycleTime, (s, position) -> {
                    tvRecycleTimes.setText(s);
                    // updateNightVisibility takes the position itself. shiftRounds is assigned
                    // before updateDateViews, which reads it.
                    updateNightVisibility(position);
                    shiftRounds = position;
                    updateDateViews(startDate);
                });
                break;
            case R.id.s_s_set_tv_change_during:
                String changeTime = tvChangeDuring.getText().toString();
                String[] changeTimes = {"1天", "2天", "3天", "4天", "5天", "6天", "7天", "8天", "9天", "10天", "11天", "12天", "13天", "14天"};
                ArrayList<String> chances = new ArrayList<>();
                for (String recycleTime1 : changeTimes) {
                    chances.add(recycleTime1);
                }

                // Position 0 to 13 stands for 1 to 14 days and is stored as shiftDays.
                DialogLauncher.showScheduleTypeDialog(this, "选择多久换班", chances, changeTime, (s, position) -> {
                    tvChangeDuring.setText(s);
                    shiftDays = position;
                    updateDateViews(startDate);
                });
                break;
            case R.id.s_s_set_tv_schedule_start:
                String startTime = tvScheduleStart.getText().toString();
                String[] dates = startTime.split("-");
                // Needs at least year, month and day parts. dates[1] is the 1-based month as
                // shown.
                if (dates.length < 3) {
                    return;
                }
                DialogLauncher.showScheduleStartDialog(this, "选择开始排班日期",
                        dates[0], dates[1], startDay, selectedDates, selectedDatesExtra, selectedDatesExtra2,
                        (s, s1, s2, s3, selectedList, extraList, extraList2) -> {
                            tvScheduleStart.setText(s + "-" + s1 + "-" + s2 + "(" + s3 + ")");
                            int y = FormatUtils.parseIntOrZero(s);
                            // Calendar months are zero-based, so the picked month is reduced by
                            // one.
                            int m = FormatUtils.parseIntOrZero(s1) - 1;
                            BusinessLogger.logDebug("    m  " + m);
                            int d = FormatUtils.parseIntOrZero(s2);
                            startDay = d + "";
                            startDate.set(Calendar.YEAR, y);
                            startDate.set(Calendar.MONTH, m);
                            // The field is changed in place, so startDateOriginal, a separate
                            // object, keeps the loaded date for hasChanges.
                            startDate.set(Calendar.DATE, d);
                            selectedDates = selectedList;
                            selectedDatesExtra = extraList;
                            selectedDatesExtra2 = extraList2;
                            updateDateViews(startDate);
                        });
                break;
            case R.id.s_s_set_tv_group_one_morning:
                String morning = tvGroupOneMorning.getText().toString();
                // The slot picker offers the live selectedShifts list, so only shifts that are on
                // can be chosen. The name is turned back into a code for submission.
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, morning, (s, position) -> {
                    tvGroupOneMorning.setText(s);
                    copyTvGroupOneMorning.setText(s);
                    group1MorningShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_one_noon:
                String noon = tvGroupOneNoon.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, noon, (s, position) -> {
                    tvGroupOneNoon.setText(s);
                    copyTvGroupOneNoon.setText(s);
                    group1NoonShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_one_night:
                String night = tvGroupOneNight.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, night, (s, position) -> {
                    tvGroupOneNight.setText(s);
                    copyTvGroupOneNight.setText(s);
                    group1NightShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_two_morning:
                String morning2 = tvGroupTwoMorning.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, morning2, (s, position) -> {
                    tvGroupTwoMorning.setText(s);
                    copyTvGroupTwoMorning.setText(s);
                    group2MorningShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_two_noon:
                String noon2 = tvGroupTwoNoon.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, noon2, (s, position) -> {
                    tvGroupTwoNoon.setText(s);
                    copyTvGroupTwoNoon.setText(s);
                    group2NoonShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_two_night:
                String night2 = tvGroupTwoNight.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, night2, (s, position) -> {
                    tvGroupTwoNight.setText(s);
                    copyTvGroupTwoNight.setText(s);
                    group2NightShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_three_morning:
                String morning3 = tvGroupThreeMorning.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, morning3, (s, position) -> {
                    tvGroupThreeMorning.setText(s);
                    copyTvGroupThreeMorning.setText(s);
                    group3MorningShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_three_noon:
                String noon3 = tvGroupThreeNoon.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, noon3, (s, position) -> {
                    tvGroupThreeNoon.setText(s);
                    copyTvGroupThreeNoon.setText(s);
                    group3NoonShift = shiftNameToCode(s);
                });
                break;
            case R.id.s_s_set_tv_group_three_night:
                String night3 = tvGroupThreeNight.getText().toString();
                DialogLauncher.showScheduleTypeDialog(this, "选择班次", selectedShifts, night3, (s, position) -> {
                    tvGroupThreeNight.setText(s);
                    copyTvGroupThreeNight.setText(s);
                    group3NightShift = shiftNameToCode(s);
                });
                break;
            default:
                break;
        }

    }

    /**
     * 提交之前的弹窗
     */
    private void confirmSubmit() {
        // resetConfirmMessage is filled by updateDateViews, which onDataLoaded has already called.
        String message = groupShiftEnabled ? resetConfirmMessage : "是否确认提交";
        // The request is sent only from the confirm action of the dialog.
        DialogLauncher.showConfirmDialog(this, message, () -> {
            submitShopParam();
        });

    }

    /**
     * 构造设置大组班次的请求json串
     */
    private String buildGroupOrderJson() {
        // Builds the same three-group array as shiftOrder in buildSubmitJson, for the preview
        // screen. On JSONException, the groups added so far are returned.
        JSONArray scheduleLists = new JSONArray();

        JSONObject order1 = new JSONObject();
        try {
            order1.put("groupId", "1");
            order1.put("scheduleOne", group1MorningShift);
            order1.put("scheduleTwo", group1NoonShift);
            order1.put("scheduleThree", group1NightShift);
            scheduleLists.put(order1);

            JSONObject order2 = new JSONObject();
            order2.put("groupId", "2");
            order2.put("scheduleOne", group2MorningShift);
            order2.put("scheduleTwo", group2NoonShift);
            order2.put("scheduleThree", group2NightShift);
            scheduleLists.put(order2);

            JSONObject order3 = new JSONObject();
            order3.put("groupId", "3");
            order3.put("scheduleOne", group3MorningShift);
            order3.put("scheduleTwo", group3NoonShift);
            order3.put("scheduleThree", group3NightShift);
            scheduleLists.put(order3);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return scheduleLists.toString();
    }


    /**
     * 早班开关
     */
    private void toggleMorning() {
        // Turning the shift on rebuilds the list so it keeps the fixed shift order. Turning it off
        // is refused while a visible slot uses code 1. If the shift was on at load,
        // confirmCloseMorning does the switch-off and the view update in its callback, which is
        // why this branch returns before updateMorningView.
        if (!morningEnabled) {
            morningEnabled = true;
            rebuildSelectedShifts();
        } else {
            if (hasMorningConflict()) {
                showToast("早班正在使用中,无法关闭");
                return;
            }
            if (morningInitial) {
                confirmCloseMorning();
                return;
            } else {
                // This direct close applies only to a shift that was off at load and was turned on
                // during this visit.
                selectedShifts.remove("早班");
                morningEnabled = false;
            }
        }
        updateMorningView();
    }

    /**
     * 中班开关
     */
    private void toggleNoon() {
        // Same flow as toggleMorning, for the noon shift and code 2.
        if (!noonEnabled) {
            noonEnabled = true;
            rebuildSelectedShifts();
        } else {
            if (hasNoonConflict()) {
                showToast("中班正在使用中,无法关闭");
                return;
            }
            if (noonInitial) {
                confirmCloseNoon();
                return;
            } else {
                noonEnabled = false;
                selectedShifts.remove("中班");
            }
        }
        updateNoonView();
    }

    /**
     * 晚班开关
     */
    private void toggleNight() {
        // Same flow as toggleMorning, for the night shift and code 3.
        if (!nightEnabled) {
            nightEnabled = true;
            rebuildSelectedShifts();
        } else {
            if (hasNightConflict()) {
                showToast("晚班正在使用中,无法关闭");
                return;
            }
            if (nightInitial) {
                confirmCloseNight();
                return;
            } else {
                nightEnabled = false;
                selectedShifts.remove("晚班");
            }
        }
        updateNightView();
    }


    private void rebuildSelectedShifts() {
        // Rebuilt from scratch in the order 早班, 中班, 晚班. updateGroupScheduleView relies on entry 0
        // being the earliest enabled shift.
        selectedShifts.clear();
        if (morningEnabled) {
            selectedShifts.add("早班");
        }
        if (noonEnabled) {
            selectedShifts.add("中班");
        }
        if (nightEnabled) {
            selectedShifts.add("晚班");
        }

    }


    /**
     * 关闭早班提醒(原设置中已开启早班时需要)
     */
    private void confirmCloseMorning() {

        // The confirm callback repeats the direct-close steps of toggleMorning. The shift stays on
        // if the dialog is dismissed.
        DialogLauncher.showConfirmDialog(this, "关闭早班，会将所有" + PrefsUtil.getTechTitle() + "从今天往后的所有早班都改为通班", () -> {
            morningEnabled = false;
            selectedShifts.remove("早班");
            updateMorningView();
        });
    }

    /**
     * 关闭晚班提醒(原设置中已开启晚班时需要)
     */
    private void confirmCloseNight() {

        // Same as confirmCloseMorning, for the night shift.
        DialogLauncher.showConfirmDialog(this, "关闭晚班，会将所有" + PrefsUtil.getTechTitle() + "从今天往后的所有晚班都改为通班", () -> {
            nightEnabled = false;
            selectedShifts.remove("晚班");
            updateNightView();
        });
    }

    /**
     * 关闭中班提醒(原设置中已开启中班时需要)
     */
    private void confirmCloseNoon() {

        // Same as confirmCloseMorning, for the noon shift.
        DialogLauncher.showConfirmDialog(this, "关闭中班，会将所有" + PrefsUtil.getTechTitle() + "从今天往后的所有中班都改为通班", () -> {
            noonEnabled = false;
            selectedShifts.remove("中班");
            updateNoonView();
        });

    }

    private int shiftNameToCode(String shiftName) {
        // Any name other than 中班 or 晚班, including null, maps to 1.
        return "中班".equals(shiftName) ? 2 : "晚班".equals(shiftName) ? 3 : 1;
    }

    private String shiftNameFromCode(int shiftCode) {
        // Codes outside 1 to 3 are shown as 早班, but the field still holds the original code and
        // submits it.
        return shiftCode == 1 ? "早班" : shiftCode == 2 ? "中班" : shiftCode == 3 ? "晚班" : "早班";
    }


    private void updateNightVisibility(int position) {
        // Position 0 means two rounds. The third date section, each group's third slot and their
        // copies are then hidden.
        if (position == 0) {
            tvDateSectionThree.setVisibility(View.GONE);
            llGroupOneNightHost.setVisibility(View.GONE);
            llGroupTwoNightHost.setVisibility(View.GONE);
            llGroupThreeNightHost.setVisibility(View.GONE);
            copyTvDateSectionThree.setVisibility(View.GONE);
            copyTvGroupOneNight.setVisibility(View.GONE);
            copyTvGroupTwoNight.setVisibility(View.GONE);
            copyTvGroupThreeNight.setVisibility(View.GONE);
        } else {
            tvDateSectionThree.setVisibility(View.VISIBLE);
            llGroupOneNightHost.setVisibility(View.VISIBLE);
            llGroupTwoNightHost.setVisibility(View.VISIBLE);
            llGroupThreeNightHost.setVisibility(View.VISIBLE);
            copyTvDateSectionThree.setVisibility(View.VISIBLE);
            copyTvGroupOneNight.setVisibility(View.VISIBLE);
            copyTvGroupTwoNight.setVisibility(View.VISIBLE);
            copyTvGroupThreeNight.setVisibility(View.VISIBLE);
        }
    }

    private int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    private int getMonth(Calendar calendar) {
        // Calendar months are zero-based, so one is added for display.
        return (calendar.get(Calendar.MONTH)) + 1;
    }

    private int getDayOfMonth(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_schedule_schedule_set;
    }

    @Override
    public void initData() {
        super.initData();
        // The right-hand bar button set up here has the id bar_right, which onViewClicked routes
        // to confirmSubmit.
        setTitleText("排班设置").setRightText("提交");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is handled here. Repeats and other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 页面加载完成后才处理返回
            if (state == STATE_CONTENT) {
                if (hasChanges()) {
                    confirmDiscard();
                } else {
                    finish();
                }
            }
            // The key is consumed even while the screen is still loading, so back does nothing
            // until the content state is reached.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果有修改过的页面的放弃修改的提示
     */
    private void confirmDiscard() {
        // finish is passed as the dialog's action, so the screen closes only through that action.
        DialogLauncher.showConfirmDialogWithButtons(this, "排班设置已发生变化,是否放弃编辑的内容", "取消", "放弃", this::finish);

    }

}
