/*
 * Builds and submits a leave request for the technician passed in the "tech" intent extra.
 * initData reads that technician, sets the title and prepares the selection icons; when shop info
 * arrives through the ShopInfoTask presenter, onDataLoaded resets the form to a one-day leave for
 * today. onViewClicked then drives the leave type, the full-day or half-day toggle, the date and
 * time pickers and submission. The fields leaveType, fullDay, startMillis and endMillis are state
 * shared by all handlers, and submitLeave sends them only after validateRange passes and the user
 * confirms.
 */
package com.torroren.business.manager.lornerio.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioTech;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.frame.LoadActivity;

import leave.LeaveService;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.shop2.ShopInfoApi;
import app.shop2.ShopInfoTask;
import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.call.LengthLimitWatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TechLorneRioActivity extends LoadActivity<ShopInfoApi.ShopInfoCallback, ShopInfo> {

    /**
     * These views are assigned by TechLorneRioActivity_ViewBinding before any handler runs, and
     * unbind sets them back to null.
     */
    @BindView(R.id.ask_leave_tv_shi) public TextView tvShi;
    @BindView(R.id.ask_leave_tv_bing) public TextView tvBing;
    @BindView(R.id.ask_leave_tv_gong) public TextView tvGong;
    @BindView(R.id.ask_leave_btn_is_full_day) public ImageView ivIsFullDay;
    @BindView(R.id.ask_leave_start) public TextView tvStart;
    @BindView(R.id.ask_leave_tv_end) public TextView tvEnd;
    @BindView(R.id.ask_leave_et_comment) public EditText etComment;
    @BindView(R.id.ask_leave_tv_tip) public TextView tvTip;

    /**
     * Set in initData from the intent; submitLeave sends its techId, and when the extra is missing
     * the screen closes before anything else uses it.
     */
    public LorneRioTech tech;

    //是否是全天
    public boolean fullDay = true;
    // 0:工伤假;1:事假;2:病假
    public int leaveType = 1;
    // 持续天
    public int leaveDays = 0;

    /**
     * Epoch millis of the range, kept in step with the text of tvStart and tvEnd by every handler
     * that changes either; in full-day mode they come from date-only text, in half-day mode they
     * also carry hour and minute.
     */
    public long startMillis;
    public long endMillis;

    /**
     * Both get bounds in initData, because setCompoundDrawables draws nothing for a drawable
     * without bounds.
     */
    public Drawable iconUnselected;
    public Drawable iconSelected;

    /**
     * 日期和半日选择切换
     */
    private void applyFullDayTimes() {
        ivIsFullDay.setImageResource(R.mipmap.icon_on);
        // Formats each value as a date and parses the text back, so the stored millis match
        // exactly what the views show and drop the hour and minute set in half-day mode.
        tvStart.setText(FormatUtils.formatDate(startMillis));
        tvEnd.setText(FormatUtils.formatDate(endMillis));
        startMillis = FormatUtils.parseDate(tvStart.getText().toString()).getTime();
        endMillis = FormatUtils.parseDate(tvEnd.getText().toString()).getTime();
    }

    /**
     * 如果切换到半天，要将开始时间上个半小时，结束时间为下半小时
     */
    private void applyHalfDayTimes() {
        ivIsFullDay.setImageResource(R.mipmap.icon_off);
        Calendar currentTime = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startMillis);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endMillis);
        // Each end keeps its own chosen date but takes the current hour, then snaps to a half-hour
        // slot: at 14:10 start becomes 14:30 and end 15:00; at 14:40 start becomes 15:00 and end
        // 15:30; any time in hour 23 gives 23:00 to 23:30, so adding an hour never moves past
        // midnight.
        int hours = currentTime.get(Calendar.HOUR_OF_DAY);
        int minutes = currentTime.get(Calendar.MINUTE);
        startCal.set(Calendar.HOUR_OF_DAY, hours);
        endCal.set(Calendar.HOUR_OF_DAY, hours);
        if (hours == 23) {
            startCal.set(Calendar.HOUR_OF_DAY, 23);
            startCal.set(Calendar.MINUTE, 0);
            endCal.set(Calendar.HOUR_OF_DAY, 23);
            endCal.set(Calendar.MINUTE, 30);
        } else if (minutes >= 30) {
            startCal.add(Calendar.HOUR_OF_DAY, 1);
            startCal.set(Calendar.MINUTE, 0);
            endCal.add(Calendar.HOUR_OF_DAY, 1);
            endCal.set(Calendar.MINUTE, 30);
        } else {
            startCal.set(Calendar.MINUTE, 30);
            endCal.add(Calendar.HOUR_OF_DAY, 1);
            endCal.set(Calendar.MINUTE, 0);
        }
        startMillis = startCal.getTimeInMillis();
        endMillis = endCal.getTimeInMillis();
        tvStart.setText(FormatUtils.formatDateTimeMinute(startMillis));
        tvEnd.setText(FormatUtils.formatDateTimeMinute(endMillis));
    }

    /**
     * 检查时间是否正确
     */
    private boolean validateRange() {
        boolean timeStatus = true;
        // Full-day mode accepts equal start and end, which is a one-day leave; half-day mode needs
        // end strictly after start, since equal times leave an empty slot.
        if (fullDay) {
            if (endMillis < startMillis) {
                showToast("结束日期必须晚于开始日期");
                timeStatus = false;
            }
        } else {
            if (endMillis <= startMillis) {
                showToast("结束时间必须晚于开始时间");
                timeStatus = false;
            }
        }
        return timeStatus;
    }

    /**
     * 提交请假信息
     */
    private void submitLeave() {
        String leaveDate = "";
        // Half-day requests send zero days and an empty leave date.
        if (!fullDay) {
            leaveDays = 0;
        } else {
            leaveDate = tvStart.getText().toString().replaceAll("-", "");
            // 86,400,000 fits in an int. Rounding rather than truncating keeps a 23- or 25-hour
            // gap from a clock change at one day, and the +1 counts both ends: the same day gives
            // 1, start and end three days apart give 4.
            int dayMillis = 24 * 60 * 60 * 1000;
            int days = (int) Math.round((endMillis - startMillis) / (double) dayMillis);
            leaveDays = days + 1;
        }
        String comment = etComment.getText().toString().trim();

        // Every value is sent as a string; throttleFirst lets through only the first emission
        // within 1000 ms. On success the screen posts event 1004 and closes.
        ApiClient.createService(LeaveService.class)
                .createTechOff(tech.techId, leaveType + "", leaveDays + "", startMillis + "", endMillis + "", leaveDate, comment)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object response) {
                        showToast("提交成功");
                        ResourceUtils.postEvent(1004);
                        finish();
                    }
                });
    }

    private void resetToToday() {
        // 时间重设置为当天，
        String currentDate = FormatUtils.currentDate();
        tvStart.setText(currentDate);
        tvEnd.setText(currentDate);
        long zeroMillis = FormatUtils.parseDate(currentDate).getTime();
        BusinessLogger.debug("    zero:" + zeroMillis);
        leaveDays = 1;
        endMillis = zeroMillis;
        startMillis = zeroMillis;
    }

    /**
     * 切换到病假
     */
    private void selectSickLeave() {
        // Highlights tvBing and sets leaveType 2; the other two selectors follow the same steps
        // with 0 for tvGong and 1 for tvShi.
        resetTypeStyles();
        tvBing.setCompoundDrawables(iconSelected, null, null, null);
        tvBing.setTextColor(ResourceUtils.getColor(R.color.blue));
        leaveType = 2;
    }

    /**
     * 切换到工伤假
     */
    private void selectWorkInjuryLeave() {
        resetTypeStyles();
        tvGong.setCompoundDrawables(iconSelected, null, null, null);
        tvGong.setTextColor(ResourceUtils.getColor(R.color.blue));
        leaveType = 0;
    }

    /**
     * 切换到事假
     */
    private void selectPersonalLeave() {
        resetTypeStyles();
        tvShi.setCompoundDrawables(iconSelected, null, null, null);
        tvShi.setTextColor(ResourceUtils.getColor(R.color.blue));
        leaveType = 1;
    }

    /**
     * 重置类型样式
     */
    private void resetTypeStyles() {
        // Every option is reset before one is highlighted, so only the last tapped type looks
        // selected.
        tvShi.setCompoundDrawables(iconUnselected, null, null, null);
        tvShi.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvBing.setCompoundDrawables(iconUnselected, null, null, null);
        tvBing.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvGong.setCompoundDrawables(iconUnselected, null, null, null);
        tvGong.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    @Override
    public void onDataLoaded(ShopInfo data) {
        // 如果获取门店信息不成功，直接销毁页面
        if (data == null || data.shopInfo == null) {
            finish();
            return;
        }

        resetToToday();
        // Caps the comment at 200 characters, with tvTip as the view the watcher updates.
        etComment.addTextChangedListener(new LengthLimitWatcher(200, tvTip));
    }

    @OnClick({R.id.ask_leave_tv_shi,
            R.id.ask_leave_tv_bing,
            R.id.ask_leave_tv_gong,
            R.id.ask_leave_btn_is_full_day,
            R.id.ask_leave_start,
            R.id.ask_leave_tv_end,
            R.id.ask_leave_tv_submit})
    public void onViewClicked(View view) {

        String startDateStr = "";
        String[] startDateParts;
        String[] startTimeParts;
        String endDateStr = "";
        String[] endDateParts;
        String[] endTimeParts;

        switch (view.getId()) {
            case R.id.ask_leave_tv_shi:
                selectPersonalLeave();
                break;
            case R.id.ask_leave_tv_bing:
                selectSickLeave();
                break;
            case R.id.ask_leave_tv_gong:
                selectWorkInjuryLeave();
                break;
            case R.id.ask_leave_btn_is_full_day:
                // The apply method runs before fullDay flips, so each branch calls the method for
                // the mode being entered: leaving full-day mode calls applyHalfDayTimes.
                if (fullDay) {
                    applyHalfDayTimes();
                } else {
                    applyFullDayTimes();
                }
                fullDay = !fullDay;
                break;
            case R.id.ask_leave_start:
                if (fullDay) {
                    // Full-day text must split on "-" into at least three parts or the tap is
                    // ignored; those parts seed the picker, and the chosen date is written back as
                    // year-month-day and parsed into startMillis.
                    startDateStr = tvStart.getText().toString();
                    startDateParts = startDateStr.split("-");
                    if (startDateParts.length < 3) {
                        return;
                    }
                    DialogLauncher.showDateDialog(this, "开始日期", startDateParts[0], startDateParts[1], startDateParts[2], (year, month, day) -> {

                        Date startDate = FormatUtils.parseDate(year + "-" + month + "-" + day);
                        tvStart.setText(year + "-" + month + "-" + day);
                        startMillis = startDate.getTime();
                    });
                } else {
                    // Half-day text is a date and a time separated by a space; it is split on the
                    // space, then the date on "-" and the time on ":", and the tap is ignored when
                    // any piece is too short.
                    startDateStr = tvStart.getText().toString();

                    String[] dateTimeParts = startDateStr.split(" ");
                    if (dateTimeParts.length <= 1) {
                        return;
                    }

                    startDateParts = dateTimeParts[0].split("-");
                    if (startDateParts.length < 3) {
                        return;
                    }

                    startTimeParts = dateTimeParts[1].split(":");
                    if (startTimeParts.length <= 1) {
                        return;
                    }

                    DialogLauncher.showDateTimeDialog(this, "开始时间", startDateParts[0], startDateParts[1], startDateParts[2], startTimeParts[0], startTimeParts[1], (year, month, day, hour, minute) -> {
                        String selectStartDateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                        Date startDate = FormatUtils.parseDateTime(selectStartDateTime);
                        tvStart.setText(selectStartDateTime);
                        startMillis = startDate.getTime();
                    });
                }
                break;
            case R.id.ask_leave_tv_end:
                if (fullDay) {
                    // Mirrors the start-date picker, writing the chosen date to tvEnd and
                    // endMillis.
                    endDateStr = tvEnd.getText().toString();
                    endDateParts = endDateStr.split("-");
                    if (endDateParts.length < 3) {
                        return;
                    }
                    DialogLauncher.showDateDialog(this, "结束日期", endDateParts[0], endDateParts[1], endDateParts[2], (year, month, day) -> {
                        Date endDate = FormatUtils.parseDate(year + "-" + month + "-" + day);
                        tvEnd.setText(year + "-" + month + "-" + day);
                        endMillis = endDate.getTime();
                    });
                } else {
                    endDateStr = tvEnd.getText().toString();

                    String[] dateTimeParts = endDateStr.split(" ");
                    if (dateTimeParts.length <= 1) {
                        return;
                    }

                    endDateParts = dateTimeParts[0].split("-");
                    if (endDateParts.length <= 1) {
                        return;
                    }

                    endTimeParts = dateTimeParts[1].split(":");
                    if (endTimeParts.length <= 1) {
                        return;
                    }

                    DialogLauncher.showDateTimeDialog(this, "结束时间", endDateParts[0], endDateParts[1], endDateParts[2], endTimeParts[0], endTimeParts[1], (year, month, day, hour, minute) -> {
                        String selectEndDateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;

                        Date endDate = FormatUtils.parseDateTime(selectEndDateTime);
                        endMillis = endDate.getTime();
                        tvEnd.setText(selectEndDateTime);
                    });
                }
                break;
            case R.id.ask_leave_tv_submit:
                // The range is checked first, and submitLeave runs only from the confirm callback
                // of the dialog, so cancelling sends nothing.
                if (!validateRange()) {
                    return;
                }
                DialogLauncher.showConfirmDialog(TechLorneRioActivity.this, "确定提交请假，提交后将不可撤销", () -> submitLeave());
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Without a technician the screen closes right away, and the title bar and icons are never
        // set up.
        tech = (LorneRioTech) getIntent().getSerializableExtra("tech");
        if (tech == null) {
            finish();
            return;
        }
        // The title is techNo followed by the name in parentheses, or techNo alone when the name
        // is null or empty.
        String techName = FormatUtils.nullToEmpty(tech.techName);
        if (!"".equals(techName)) {
            techName = "(" + techName + ")";
        }

        // The right-hand title action opens TechLorneRioListActivity with the same technician.
        initTitleBar(tech.techNo + techName).setRightText("记录").setRightClickListener((View action) -> {
            Intent intent = new Intent(this, TechLorneRioListActivity.class);
            intent.putExtra("tech", tech);
            startActivity(intent);
        });

        iconUnselected = ContextCompat.getDrawable(this, R.mipmap.icon_single_un_selected);
        iconUnselected.setBounds(0, 0, iconUnselected.getMinimumWidth(), iconUnselected.getMinimumHeight());
        iconSelected = ContextCompat.getDrawable(this, R.mipmap.icon_single_selected);
        iconSelected.setBounds(0, 0, iconSelected.getMinimumWidth(), iconSelected.getMinimumHeight());
    }

    @Override
    public ShopInfoTask createPresenter() {
        // Supplies the presenter whose ShopInfo result reaches onDataLoaded.
        return new ShopInfoTask();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tech_ask_leave;
    }
}
