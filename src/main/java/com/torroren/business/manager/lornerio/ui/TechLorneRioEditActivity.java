/*
 * Edits an existing leave record. After the base LoadActivity has loaded shop info through
 * ShopInfoTask, onDataLoaded reads the record from the intent and fillLorneRio copies it into
 * fields and views. The fields startTime, endTime, fullDay and offType are changed by the type
 * selectors, the full-day switch and the date pickers, and validateTimes and submit read them. In
 * full-day mode the times are parsed back from the shown date text and a day count is sent; in
 * timed mode the times stay at minute precision and days is sent as 0. A successful save posts
 * event 1004 and closes the screen.
 */
package com.torroren.business.manager.lornerio.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.LorneRioList;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.frame.LoadActivity;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.call.LengthLimitWatcher;
import app.shop2.ShopInfoApi;
import app.shop2.ShopInfoTask;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import leave.LeaveService;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TechLorneRioEditActivity extends LoadActivity<ShopInfoApi.ShopInfoCallback, ShopInfo> {

    /**
     * Intent key for the LorneRioList being edited.
     */
    public static final String ASK_LEAVE_EXTRA = "ask_leave";

    @BindView(R.id.ask_leave_edit_tv_shi)
    public TextView tvShi;
    @BindView(R.id.ask_leave_edit_tv_bing)
    public TextView tvBing;
    @BindView(R.id.ask_leave_edit_tv_gong)
    public TextView tvGong;
    @BindView(R.id.ask_leave_edit_btn_is_full_day)
    public ImageView ivIsFullDay;
    @BindView(R.id.ask_leave_edit_start)
    public TextView tvStart;
    @BindView(R.id.ask_leave_edit_tv_end)
    public TextView tvEnd;
    @BindView(R.id.ask_leave_edit_et_comment)
    public EditText etComment;
    @BindView(R.id.ask_leave_edit_tv_tip)
    public TextView tvTip;

    /**
     * Null until onDataLoaded runs; the submit path checks for null before using it.
     */
    public LorneRioList lorneRio;

    // default offType=1, fullDay
    public Drawable uncheckedDrawable, checkedDrawable;
    /**
     * Epoch milliseconds; in full-day mode they hold values parsed from the shown date text, so
     * they match what the user sees.
     */
    public long startTime, endTime;
    public boolean fullDay = true;
    /**
     * days is overwritten by fillLorneRio and recomputed in submit; offType starts at 1 and is
     * replaced by the loaded record's type.
     */
    public int days, offType = 1; // 0-公 1-事 2-病假


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tech_lornerio_edit;
    }

    @Override
    public ShopInfoApi.ShopInfoCallback createPresenter() {
        return new ShopInfoTask();
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑请假内容").setRightText("提交");
        uncheckedDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_single_un_selected);
        // setCompoundDrawables draws using the drawable's own bounds, so without these setBounds
        // calls the check icons would not appear.
        uncheckedDrawable.setBounds(0, 0, uncheckedDrawable.getMinimumWidth(), uncheckedDrawable.getMinimumHeight());
        checkedDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_single_selected);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
    }

    @Override
    public void onDataLoaded(ShopInfo shopInfo) {
        etComment.addTextChangedListener(new LengthLimitWatcher(200, tvTip));
        // The record is read only after shop info has loaded, so the form is filled after the load
        // finishes.
        lorneRio = (LorneRioList) getIntent().getSerializableExtra(ASK_LEAVE_EXTRA);
        fillLorneRio();
    }

    private void fillLorneRio() {
        days = lorneRio.days;
        startTime = lorneRio.startTime;
        endTime = lorneRio.endTime;
        // A non-zero day count marks full-day leave; zero marks timed leave, the value submit
        // sends for timed mode.
        if (days != 0) {
            fullDay = true;
            tvStart.setText(FormatUtils.formatDate(startTime));
            // Re-parsing the formatted date lines startTime up with the displayed date before the
            // end date is derived from it.
            startTime = FormatUtils.parseDate(tvStart.getText().toString()).getTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            // The end is the last covered day: days 1 gives an end on the start day, and days 3
            // gives the start day plus 2.
            calendar.add(Calendar.DAY_OF_YEAR, days - 1);
            endTime = calendar.getTimeInMillis();
            tvEnd.setText(FormatUtils.formatDate(endTime));
            ivIsFullDay.setImageResource(R.mipmap.icon_on);
        } else {
            fullDay = false;
            tvStart.setText(FormatUtils.formatDateTimeMinute(startTime));
            tvEnd.setText(FormatUtils.formatDateTimeMinute(endTime));
            ivIsFullDay.setImageResource(R.mipmap.icon_off);
        }
        // This local shadows the field; selectOffType sets the field. A code other than 0, 1 or 2
        // leaves the field at its previous value and no type highlighted.
        int offType = lorneRio.offType;
        selectOffType(offType);
        etComment.setText(lorneRio.description);
    }

    @OnClick({R.id.bar_right, R.id.ask_leave_edit_tv_shi, R.id.ask_leave_edit_tv_bing, R.id.ask_leave_edit_tv_gong,
            R.id.ask_leave_edit_btn_is_full_day, R.id.ask_leave_edit_start, R.id.ask_leave_edit_tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_leave_edit_tv_shi:
                selectShi();
                break;
            case R.id.ask_leave_edit_tv_bing:
                selectBing();
                break;
            case R.id.ask_leave_edit_tv_gong:
                selectGong();
                break;
            case R.id.ask_leave_edit_btn_is_full_day:
                toggleFullDay();
                break;
            case R.id.ask_leave_edit_start:
                if (fullDay) {
                    // In full-day mode the text is split on "-" into year, month and day to preset
                    // the dialog; fewer than three parts opens no dialog.
                    String[] split = tvStart.getText().toString().split("-");
                    if (split.length < 3) {
                        return;
                    }
                    DialogLauncher.showDateDialog(this, "开始日期", split[0], split[1], split[2],
                            (year, month, day) -> {
                                String date = year + "-" + month + "-" + day;
                                tvStart.setText(date);
                                // startTime is updated from the new text, so validateTimes and
                                // submit see the picked date.
                                startTime = FormatUtils.parseDate(date).getTime();
                            });
                } else {
                    // In timed mode the text is split on the space into date and time, and these
                    // are split on "-" and ":"; any missing part opens no dialog.
                    String[] split = tvStart.getText().toString().split(" ");
                    if (split.length <= 1) {
                        return;
                    }
                    String[] yearMonthDay = split[0].split("-");
                    if (yearMonthDay.length < 3) {
                        return;
                    }
                    String[] hourMinute = split[1].split(":");
                    if (hourMinute.length <= 1) {
                        return;
                    }
                    DialogLauncher.showDateTimeDialog(this, "开始时间", yearMonthDay[0], yearMonthDay[1],
                            yearMonthDay[2], hourMinute[0], hourMinute[1],
                            (year, month, day, hour, minute) -> {
                                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                tvStart.setText(dateTime);
                                startTime = FormatUtils.parseDateTime(dateTime).getTime();
                            });
                }
                break;
            case R.id.ask_leave_edit_tv_end:
                if (fullDay) {
                    String[] split = tvEnd.getText().toString().split("-");
                    if (split.length < 3) {
                        return;
                    }
                    DialogLauncher.showDateDialog(this, "结束日期", split[0], split[1], split[2],
                            (year, month, day) -> {
                                String date = year + "-" + month + "-" + day;
                                tvEnd.setText(date);
                                endTime = FormatUtils.parseDate(date).getTime();
                            });
                } else {
                    String[] split = tvEnd.getText().toString().split(" ");
                    if (split.length <= 1) {
                        return;
                    }
                    String[] yearMonthDay = split[0].split("-");
                    if (yearMonthDay.length < 3) {
                        return;
                    }
                    String[] hourMinute = split[1].split(":");
                    if (hourMinute.length <= 1) {
                        return;
                    }
                    DialogLauncher.showDateTimeDialog(this, "结束时间", yearMonthDay[0], yearMonthDay[1],
                            yearMonthDay[2], hourMinute[0], hourMinute[1],
                            (year, month, day, hour, minute) -> {
                                String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                tvEnd.setText(dateTime);
                                endTime = FormatUtils.parseDateTime(dateTime).getTime();
                            });
                }
                break;
            case R.id.bar_right:
                // Submits only when a record was loaded and the times are in order.
                if (lorneRio != null && validateTimes()) {
                    submit();
                }
                break;
        }
    }

    // 验证结束请假时间必须晚于开始请假时间
    private boolean validateTimes() {
        // Full-day mode allows equal times, so a one-day leave whose start and end are the same
        // date passes; timed mode needs the end to be strictly later, so 10:00 to 10:00 is
        // rejected.
        if (fullDay) {
            if (endTime < startTime) {
                showToast("结束日期必须晚于开始日期");
                return false;
            }
        } else {
            if (endTime <= startTime) {
                showToast("结束时间必须晚于开始时间");
                return false;
            }
        }
        return true;
    }

    // 提交编辑请假信息
    private void submit() {
        // The compact date sent with the request is taken from startTime.
        String date = FormatUtils.formatCompactDate(startTime);
        String description = etComment.getText().toString();
        if (fullDay) {
            // Whole days between the two midnights, counting both ends: a difference of 2 ×
            // 86,400,000 ms gives 3. Timed leave sends 0, which fillLorneRio reads back as timed.
            days = (int) Math.round((endTime - startTime) / (double) (1000 * 60 * 60 * 24)) + 1;
        } else days = 0;
        // Every value is sent as a string. throttleFirst passes only the first emission in any
        // 1000 ms window.
        ApiClient.createService(LeaveService.class)
                .editTechOff(lorneRio.offId, offType + "", days + "", startTime + "",
                        endTime + "", date, description)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        TechLorneRioEditActivity.this.showToast("编辑成功");
                        // tell the leave list to reload
                        ResourceUtils.postEvent(1004);
                        TechLorneRioEditActivity.this.finish();
                    }
                });
    }

    /**
     * Each of the three selectors resets all three types to unchecked grey before marking its own,
     * so only one type shows as selected; the codes set are 0 here, 2 for bing and 1 for shi.
     */
    private void selectGong() {
        resetOffTypeStyles();
        tvGong.setCompoundDrawables(checkedDrawable, null, null, null);
        tvGong.setTextColor(ResourceUtils.getColor(R.color.blue));
        offType = 0;
    }

    private void selectBing() {
        resetOffTypeStyles();
        tvBing.setCompoundDrawables(checkedDrawable, null, null, null);
        tvBing.setTextColor(ResourceUtils.getColor(R.color.blue));
        offType = 2;
    }

    private void selectShi() {
        resetOffTypeStyles();
        tvShi.setCompoundDrawables(checkedDrawable, null, null, null);
        tvShi.setTextColor(ResourceUtils.getColor(R.color.blue));
        offType = 1;
    }

    // 重置请假类型UI样式
    private void resetOffTypeStyles() {
        tvShi.setCompoundDrawables(uncheckedDrawable, null, null, null);
        tvShi.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvBing.setCompoundDrawables(uncheckedDrawable, null, null, null);
        tvBing.setTextColor(ResourceUtils.getColor(R.color.three_level));
        tvGong.setCompoundDrawables(uncheckedDrawable, null, null, null);
        tvGong.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    /**
     * The mode is flipped first, so the helper that runs rewrites both texts and both times for
     * the new mode.
     */
    private void toggleFullDay(){
        fullDay = !fullDay;
        if (fullDay) setFullDayTimes();
        else setHalfDayTimes();
    }

    /**
     * Maps a stored type code to its selector; unknown codes do nothing.
     */
    private void selectOffType(int offType) {
        switch (offType) {
            case 0:
                selectGong();
                break;
            case 1:
                selectShi();
                break;
            case 2:
                selectBing();
                break;
        }
    }

    /**
     * The texts are set before the times are parsed back from them, which turns each time into the
     * value of its shown date.
     */
    private void setFullDayTimes() {
        ivIsFullDay.setImageResource(R.mipmap.icon_on);
        tvStart.setText(FormatUtils.formatDate(startTime));
        tvEnd.setText(FormatUtils.formatDate(endTime));
        startTime = FormatUtils.parseDate(tvStart.getText().toString()).getTime();
        endTime = FormatUtils.parseDate(tvEnd.getText().toString()).getTime();
    }

    /**
     * Keeps each record's date but replaces its time of day with a half-hour slot taken from the
     * current clock. At 14:10 this gives 14:30–15:00, and at 14:45 it gives 15:00–15:30.
     */
    private void setHalfDayTimes() {
        ivIsFullDay.setImageResource(R.mipmap.icon_off);
        Calendar noon = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(startTime);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTimeInMillis(endTime);
        // This Calendar holds the current time and is used only for its hour and minute.
        int hour = noon.get(Calendar.HOUR_OF_DAY);
        int min = noon.get(Calendar.MINUTE);
        calendarStart.set(Calendar.HOUR_OF_DAY, hour);
        calendarEnd.set(Calendar.HOUR_OF_DAY, hour);
        // At 23:xx, adding an hour would roll the slot into the next day, so the slot is fixed to
        // the last half hour instead.
        if (hour == 23) { // late in the day the range stays at 23:00-23:30
            calendarStart.set(Calendar.HOUR_OF_DAY, 23);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 30);
        } else {
            if (min >= 30) {
                calendarStart.add(Calendar.HOUR_OF_DAY, 1);
                calendarStart.set(Calendar.MINUTE, 0);
                calendarEnd.add(Calendar.HOUR_OF_DAY, 1);
                calendarEnd.set(Calendar.MINUTE, 30);
            } else {
                calendarStart.set(Calendar.MINUTE, 30);
                calendarEnd.add(Calendar.HOUR_OF_DAY, 1);
                calendarEnd.set(Calendar.MINUTE, 0);
            }
        }
        // The times are taken from the adjusted calendars and then formatted, so the fields and
        // the texts agree.
        startTime = calendarStart.getTimeInMillis();
        endTime = calendarEnd.getTimeInMillis();
        tvStart.setText(FormatUtils.formatDateTimeMinute(startTime));
        tvEnd.setText(FormatUtils.formatDateTimeMinute(endTime));
    }
}
