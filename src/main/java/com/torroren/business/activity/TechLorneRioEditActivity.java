/*
 * Lets a user edit an existing leave record and resubmit it. onCreate reads the record from the
 * intent, marks its leave type, fills the start, end and comment fields, then asks the server for
 * the technician's working hours; a swipe refresh repeats that request. Taps on the start and end
 * labels open date pickers or date-time pickers, depending on the full-day flag, and each accepted
 * pick updates the day, offset and absolute-time fields together. Submitting validates the input,
 * disables the button, derives the bounds to send from those fields and the working hours, and
 * signs the parameters. On success it posts an event and closes the screen.
 */
package com.torroren.business.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import model.AskLeave2;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.DatePickerDialog;
import com.torroren.business.dialog.TimePickerDialog;

import task.LoadDataTask;
import task.LeaveSubmitTask;

import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * Edits an existing leave that arrives in the "lornerio" intent extra. Each end is held three
 * ways, and they must stay consistent: startTime = startDay + startOffset and endTime = endDay +
 * endOffset, where the day part is local midnight. For example, 09:30 gives an offset of
 * 34,200,000 ms.
 */
public class TechLorneRioEditActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * The refresh spinner is stopped on every path of loadListener, including parse failures, so
     * it never stays spinning after a reply or a failure.
     */
    private SwipeRefreshLayout swipeRefresh;
    private TextView tvAffair, tvSick, tvOfficial;
    private TextView tvStart, tvEnd;
    private EditText etComment;
    private ImageView ivFullDay;

    /**
     * True shows and picks whole dates; false shows and picks minutes. refreshDisplay overwrites
     * it from the record's day count, and toggleFullDay flips it.
     */
    private boolean fullDay = true;
    /**
     * Set whenever a pick moves the end bound. submitLeave then derives the end from endDay
     * instead of sending the stored endTime unchanged.
     */
    private boolean changed = false;
    private TextView tvTip, btnSubmit;

    private long startTime, endTime;
    private long startDay, endDay;
    private long startOffset, endOffset;
    /**
     * Codes sent as the "type" parameter: 0 official, 1 affair, 2 sick, matching selectType. It
     * stays 1 if the record's type is none of these.
     */
    private int leaveType = 1;
    /**
     * Comes from the record, where zero marks a partial-day leave. submitLeave recomputes it
     * before sending.
     */
    private int days;

    private Drawable iconDefault, iconChecked;

    private AskLeave2 lorneRio;

    /**
     * Both stay 0 until loadListener succeeds, and validate refuses to submit while either is
     * still 0.
     */
    private long workStart = 0;
    private long workEnd = 0;
    /**
     * Set only when the server returns one exact pair of working hours. It skips every
     * working-hours check and changes how full-day bounds are sent. Nothing resets it to false
     * during the activity's lifetime.
     */
    private boolean defaultRange; //默认时间范围flag

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initViews() reads lorneRio from the intent, and both
        // requestTechInfo() and loadLeave() dereference it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_lornerio_edit);
        initViews();
        requestTechInfo();
        loadLeave();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText("编辑请假内容");
        titleRightView.setVisibility(View.GONE);

        // A pull gesture calls onRefresh, which re-requests the working hours.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.ask_leave_edit_swipe);
        swipeRefresh.setOnRefreshListener(this);

        tvAffair = (TextView) findViewById(R.id.ask_leave_edit_tv_shi);
        // Every clickable view here routes to this activity's onClick, which first passes the
        // click to BaseActivity.
        tvAffair.setOnClickListener(this);
        tvSick = (TextView) findViewById(R.id.ask_leave_edit_tv_bing);
        tvSick.setOnClickListener(this);
        tvOfficial = (TextView) findViewById(R.id.ask_leave_edit_tv_gong);
        tvOfficial.setOnClickListener(this);

        tvStart = (TextView) findViewById(R.id.ask_leave_edit_start);
        tvStart.setOnClickListener(this);
        tvEnd = (TextView) findViewById(R.id.ask_leave_edit_tv_end);
        tvEnd.setOnClickListener(this);

        tvTip = (TextView) findViewById(R.id.ask_leave_edit_tv_tip);
        etComment = (EditText) findViewById(R.id.ask_leave_edit_et_comment);
        // Each edit of the comment runs afterTextChanged, which rewrites the remaining-characters
        // tip.
        etComment.addTextChangedListener(this);

        ivFullDay = (ImageView) findViewById(R.id.ask_leave_edit_btn_isFullDay);
        ivFullDay.setOnClickListener(this);

        btnSubmit = (TextView) findViewById(R.id.ask_leave_edit_btn_submit);
        btnSubmit.setOnClickListener(this);

        iconDefault = getResources().getDrawable(R.drawable.icon_default);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // fixed here once at the icon's minimum size.
        iconDefault.setBounds(0, 0, iconDefault.getMinimumWidth(), iconDefault.getMinimumHeight());
        iconChecked = getResources().getDrawable(R.drawable.icon_checked);
        iconChecked.setBounds(0, 0, iconChecked.getMinimumWidth(), iconChecked.getMinimumHeight());

        // The extra must be present: a null result makes the next line throw and stops onCreate.
        lorneRio = (AskLeave2) getIntent().getSerializableExtra("lornerio");
        BusinessLogger.debug(lorneRio.getDescription() + "     ");
        // setText fires afterTextChanged, so the tip matches the loaded description at once.
        etComment.setText(lorneRio.getDescription());
    }

    /**
     * 加载待编辑Leave
     */
    private void loadLeave() {
        // Read before refreshDisplay, which uses the record's own day count to pick the display
        // mode.
        days = lorneRio.getDays();

        startTime = lorneRio.getStartTime();
        endTime = lorneRio.getEndTime();

        // Seconds and milliseconds are zeroed so the offsets are whole minutes, matching what the
        // pickers produce; for example 18:05:42.123 becomes 18:05:00.000.
        Calendar calendarstart = Calendar.getInstance();
        calendarstart.setTimeInMillis(startTime);
        calendarstart.set(Calendar.SECOND, 0);
        calendarstart.set(Calendar.MILLISECOND, 0);
        startTime = calendarstart.getTimeInMillis();

        Calendar calendarend = Calendar.getInstance();
        calendarend.setTimeInMillis(endTime);
        calendarend.set(Calendar.SECOND, 0);
        calendarend.set(Calendar.MILLISECOND, 0);
        endTime = calendarend.getTimeInMillis();

        // Formatting to a date string and parsing it back yields local midnight of that day, and
        // the offset is the remainder; an end at 18:00 gives an offset of 64,800,000 ms.
        startDay = FormatUtils.parseDate(FormatUtils.formatDate(startTime)).getTime();
        startOffset = startTime - startDay;
        endDay = FormatUtils.parseDate(FormatUtils.formatDate(endTime)).getTime();
        endOffset = endTime - endDay;

        // A type outside 0 to 2 calls no select method, so leaveType stays 1 and no icon changes.
        selectType(lorneRio.getType());
        refreshDisplay();
        etComment.setText(lorneRio.getDescription());
    }

    /**
     * Resetting all three icons first leaves exactly one shown as checked after each select call.
     */
    private void clearTypeIcons() {
        tvAffair.setCompoundDrawables(iconDefault, null, null, null);
        tvSick.setCompoundDrawables(iconDefault, null, null, null);
        tvOfficial.setCompoundDrawables(iconDefault, null, null, null);
    }

    private void selectAffair() {
        clearTypeIcons();
        tvAffair.setCompoundDrawables(iconChecked, null, null, null);
        leaveType = 1;
    }

    private void selectSick() {
        clearTypeIcons();
        tvSick.setCompoundDrawables(iconChecked, null, null, null);
        leaveType = 2;
    }

    private void selectOfficial() {
        clearTypeIcons();
        tvOfficial.setCompoundDrawables(iconChecked, null, null, null);
        leaveType = 0;
    }

    /**
     * Maps a stored type code to the matching select method, so the UI and leaveType agree with
     * the record.
     */
    private void selectType(int type) {
        if (0 == type) {
            selectOfficial();
        } else if (1 == type) {
            selectAffair();
        } else if (2 == type) {
            selectSick();
        }
    }

    /**
     * The label text written here is what onClick later splits into picker fields: a date alone in
     * full-day mode, and a date and time separated by a space otherwise.
     */
    private void refreshDisplay() {
        fullDay = 0 != lorneRio.getDays();
        if (fullDay) {
            ivFullDay.setImageResource(R.drawable.icon_on);
            tvStart.setText(FormatUtils.formatDate(startTime));
            tvEnd.setText(FormatUtils.formatDate(endTime));
        } else {
            ivFullDay.setImageResource(R.drawable.icon_off);
            tvStart.setText(FormatUtils.formatDateTime(startTime));
            tvEnd.setText(FormatUtils.formatDateTime(endTime));
        }
    }

    /**
     * Only the icon and label format change; the day, offset and time fields are untouched, so
     * toggling back and forth loses no picked value.
     */
    private void toggleFullDay() {
        fullDay = !fullDay;
        if (fullDay) {
            setFullDayOn();
        } else {
            setFullDayOff();
        }
    }

    /**
     * The date-only label is split on "-" when the start or end picker opens.
     */
    private void setFullDayOn() {
        fullDay = true;
        ivFullDay.setImageResource(R.drawable.icon_on);
        tvStart.setText(FormatUtils.formatDate(startTime));
        tvEnd.setText(FormatUtils.formatDate(endTime));
    }

    /**
     * The date-time label is split on " ", then on "-" and ":", when a picker opens.
     */
    private void setFullDayOff() {
        fullDay = false;
        ivFullDay.setImageResource(R.drawable.icon_off);
        tvStart.setText(FormatUtils.formatDateTime(startTime));
        tvEnd.setText(FormatUtils.formatDateTime(endTime));
    }

    /**
     * 检验设置时间是否在营业范围内
     */
    private boolean isWithinWorkHours(long t_se) {

        Calendar calendar_t_se = Calendar.getInstance();
        calendar_t_se.setTimeInMillis(t_se);

        Calendar calendar_t_s = Calendar.getInstance();
        calendar_t_s.setTimeInMillis(workStart);
        // Only year, month and day are replaced, so the hour, minute, second and millisecond of
        // workStart are kept.
        calendar_t_s.set(Calendar.YEAR, calendar_t_se.get(Calendar.YEAR));
        calendar_t_s.set(Calendar.MONTH, calendar_t_se.get(Calendar.MONTH));
        calendar_t_s.set(Calendar.DAY_OF_MONTH, calendar_t_se.get(Calendar.DAY_OF_MONTH));

        Calendar calendar_t_e = Calendar.getInstance();
        calendar_t_e.setTimeInMillis(workEnd);
        calendar_t_e.set(Calendar.YEAR, calendar_t_se.get(Calendar.YEAR));
        calendar_t_e.set(Calendar.MONTH, calendar_t_se.get(Calendar.MONTH));
        calendar_t_e.set(Calendar.DAY_OF_MONTH, calendar_t_se.get(Calendar.DAY_OF_MONTH));

        boolean is_flag = false;

        long t_s = calendar_t_s.getTimeInMillis();
        long t_e = calendar_t_e.getTimeInMillis();

        BusinessLogger.debug("   s_h:" + calendar_t_s.get(Calendar.HOUR) + "     e_h:" + calendar_t_e.get(Calendar.HOUR));

        // 营业时间跨越午夜时，结束时间顺延到次日
        if (calendar_t_s.get(Calendar.HOUR_OF_DAY) > calendar_t_e.get(Calendar.HOUR_OF_DAY)) {
            calendar_t_e.add(Calendar.DAY_OF_YEAR, 1);
            is_flag = true;
            t_e = calendar_t_e.getTimeInMillis();
        }

        BusinessLogger.debug("  t_se:" + t_se + "   t_s:" + t_s + "   t_e:" + t_e);

        // Both bounds are inclusive, so a time exactly at opening or closing is allowed.
        boolean is_allow1 = (t_se >= t_s && t_se <= t_e);
        if (is_allow1) {
            return true;
        } else {
            if (is_flag) {
                // Midnight of t_se's own day opens the early-morning part of a window that crosses
                // midnight.
                String today = FormatUtils.formatDate(t_se);
                Calendar calendar_time = Calendar.getInstance();
                calendar_time.setTime(FormatUtils.parseDate(today));
                long time_start = calendar_time.getTimeInMillis();

                Calendar cal_end = Calendar.getInstance();
                cal_end.setTimeInMillis(workEnd);
                cal_end.set(Calendar.YEAR, calendar_t_se.get(Calendar.YEAR));
                cal_end.set(Calendar.MONTH, calendar_t_se.get(Calendar.MONTH));
                cal_end.set(Calendar.DAY_OF_MONTH, calendar_t_se.get(Calendar.DAY_OF_MONTH));
                long time_end = cal_end.getTimeInMillis();

                BusinessLogger.debug("   time_start:" + t_s + "    time_end:" + t_e);

                boolean is_allow2 = (t_se >= time_start && t_se <= time_end);
                if (is_allow2) {
                    return true;
                } else {
                    ToastUtil.show(TechLorneRioEditActivity.this, "请假时间超出营业范围");
                    return false;
                }
            } else {
                ToastUtil.show(TechLorneRioEditActivity.this, "请假时间超出营业范围");
                return false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ask_leave_edit_tv_shi:
                selectAffair();
                break;
            case R.id.ask_leave_edit_tv_bing:
                selectSick();
                break;
            case R.id.ask_leave_edit_tv_gong:
                selectOfficial();
                break;
            case R.id.ask_leave_edit_btn_isFullDay:
                toggleFullDay();
                break;

            case R.id.ask_leave_edit_start:
                // 选择开始日期或时间
                if (fullDay) {
                    // 全天
                    String[] dateSegments = tvStart.getText().toString().split("-");
                    if (dateSegments.length > 1) {
                        // 已选择开始日期
                        new DatePickerDialog(this, findViewById(R.id.ask_leave_edit_btn_submit), "开始日期", dateSegments[0], dateSegments[1], dateSegments[2], new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(String year, String month, String day) {
                                String date = year + "-" + month + "-" + day;
                                tvStart.setText(date);
                                Date start = FormatUtils.parseDate(date);
                                // The picked date becomes startDay, and startTime keeps the old
                                // time of day through startOffset.
                                startDay = start.getTime();
                                startTime = startDay + startOffset;
                                // If the new start day is later than the end day, the end moves to
                                // the same day and keeps its own offset. Example: start moved to
                                // the 12th while the end is on the 10th puts the end on the 12th.
                                if (start.after(new Date(endDay))) {
                                    tvEnd.setText(date);
                                    endDay = startDay;
                                    endTime = startDay + endOffset;
                                    changed = true;
                                }
                            }
                        });
                    }
                } else {
                    // 分段
                    String[] datetimeSegments = tvStart.getText().toString().split(" ");
                    if (datetimeSegments.length > 1) {
                        String[] dateSegments = datetimeSegments[0].split("-");
                        if (dateSegments.length > 1) {
                            String[] timeSegments = datetimeSegments[1].split(":");
                            if (timeSegments.length > 1) {
                                // 已选择开始日期和时间
                                new TimePickerDialog(this, findViewById(R.id.ask_leave_edit_btn_submit), "开始时间", dateSegments[0], dateSegments[1], dateSegments[2], timeSegments[0], timeSegments[1], new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(String year, String month, String day, String hour, String minute) {
                                        String date = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                                        Date start = FormatUtils.parseDateTime(date);
                                        long t_se = start.getTime();

                                        // With defaultRange the hours check is skipped by
                                        // short-circuit, so no toast appears; a rejected pick
                                        // leaves every field unchanged.
                                        if (defaultRange || isWithinWorkHours(t_se)) {
                                            startTime = start.getTime();
                                            // Day and offset are rebuilt from the new absolute
                                            // start so startTime = startDay + startOffset still
                                            // holds.
                                            long rep_day = FormatUtils.parseDate(FormatUtils.formatDate(startTime)).getTime();
                                            startDay = rep_day;
                                            startOffset = startTime - rep_day;
                                            tvStart.setText(date);
                                            // When the new start reaches or passes the end, the
                                            // end becomes start plus 30 minutes, for example start
                                            // 21:45 gives end 22:15. If that falls outside working
                                            // hours the end equals the start, which validate then
                                            // rejects.
                                            if (endTime <= startTime) {
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTime(start);
                                                calendar.add(Calendar.MINUTE, 30);
                                                calendar.set(Calendar.SECOND, 0);
                                                calendar.set(Calendar.MILLISECOND, 0);
                                                endTime = calendar.getTimeInMillis();
                                                if (!(defaultRange || isWithinWorkHours(endTime))) {
                                                    endTime = startTime;
                                                }
                                                long rep_day_end = FormatUtils.parseDate(FormatUtils.formatDate(endTime)).getTime();
                                                endDay = rep_day_end;
                                                endOffset = endTime - rep_day_end;
                                                tvEnd.setText(FormatUtils.formatDateTime(endTime));
                                                changed = true;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                break;


            case R.id.ask_leave_edit_tv_end:
                // 选择结束日期或时间
                if (fullDay) {
                    // 全天
                    String[] dateSegments = tvEnd.getText().toString().split("-");
                    if (dateSegments.length > 1) {
                        // 已选择结束日期
                        new DatePickerDialog(
                                this,
                                findViewById(R.id.ask_leave_edit_btn_submit),
                                "结束日期",
                                dateSegments[0],
                                dateSegments[1],
                                dateSegments[2],
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(String year,
                                                          String month, String day) {
                                        String date = year + "-" + month + "-"
                                                + day;
                                        Date end = FormatUtils.parseDate(date);
                                        // An end day before startDay is dropped without any
                                        // message; the same day is allowed.
                                        if (end.getTime() >= startDay) {
                                            endDay = end.getTime();
                                            // The picked day keeps the previous end time of day
                                            // through endOffset.
                                            endTime = endDay + endOffset;
                                            tvEnd.setText(date);
                                            changed = true;
                                        }
                                    }
                                });
                    }
                } else {
                    // 分段
                    String[] datetimeSegments = tvEnd.getText().toString()
                            .split(" ");
                    if (datetimeSegments.length > 1) {
                        String[] dateSegments = datetimeSegments[0].split("-");
                        if (dateSegments.length > 1) {
                            String[] timeSegments = datetimeSegments[1]
                                    .split(":");
                            if (timeSegments.length > 1) {
                                // 已选择结束日期和时间
                                new TimePickerDialog(
                                        this,
                                        findViewById(R.id.ask_leave_edit_btn_submit),
                                        "结束时间",
                                        dateSegments[0],
                                        dateSegments[1],
                                        dateSegments[2],
                                        timeSegments[0],
                                        timeSegments[1],
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(String year,
                                                                  String month, String day,
                                                                  String hour, String minute) {
                                                String date = year + "-" + month + "-"
                                                        + day + " " + hour
                                                        + ":" + minute;
                                                Date end = FormatUtils.parseDateTime(date);
                                                long t_se = end.getTime();
                                                // The end must be strictly after startTime. When it
                                                // is not, the hours check never runs, so no toast
                                                // appears and nothing changes.
                                                if (end.getTime() > startTime && (defaultRange || isWithinWorkHours(t_se))) {
                                                    endTime = end.getTime();
                                                    long rep_day = FormatUtils.parseDate(FormatUtils.formatDate(endTime)).getTime();
                                                    endDay = rep_day;
                                                    endOffset = endTime - rep_day;
                                                    tvEnd.setText(FormatUtils.formatDateTime(endTime));
                                                    changed = true;
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
            case R.id.ask_leave_edit_btn_submit:
                // 提交
                if (validate()) {
                    btnSubmit.setClickable(false);
                    submitLeave();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 校验
     */
    private boolean validate() {
        // Full-day mode compares whole days, so one day is valid; partial-day mode needs the end
        // strictly after the start.
        if (fullDay) {
            if (endDay < startDay) {
                ToastUtil.show(this, "结束日期必须晚于开始日期");
                return false;
            }
        } else {
            if (endTime <= startTime) {
                ToastUtil.show(this, "结束时间必须晚于开始时间");
                return false;
            }
        }
        // Working hours must have loaded, because submitLeave adds them to the bounds it sends.
        if (workStart != 0 && workEnd != 0) {
            return true;
        } else {
            ToastUtil.show(this, "信息不完整,请重新刷新一下");
            return false;
        }
    }

    // 刷新技师信息
    ApiCallbacks.ResponseCallback loadListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject response = new JSONObject(json);
                int statusCode = response.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject dataObject = response.getJSONObject("data");
                    // A missing key makes getLong throw, which the catch reports with code 101 and
                    // leaves the hours at their previous values.
                    workStart = dataObject.getLong("start_time");
                    workEnd = dataObject.getLong("end_time");

                    BusinessLogger.debug(workStart + "   " + workEnd);
                    // Only this exact pair sets defaultRange, and no branch sets it back to false.
                    if (14400000 == workStart && 100800000 == workEnd) {
                        defaultRange = true;
                    }

                    swipeRefresh.setRefreshing(false);
                } else {
                    swipeRefresh.setRefreshing(false);
                    ErrorHandler.handle(TechLorneRioEditActivity.this, statusCode, new Throwable(response.getString("message")));
                }
            } catch (Exception e) {
                swipeRefresh.setRefreshing(false);
                ErrorHandler.handle(TechLorneRioEditActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            swipeRefresh.setRefreshing(false);
        }
    };

    /**
     * Runs in onCreate and on each refresh; the reply arrives later in loadListener, so validate
     * can still see the hours as 0 right after opening.
     */
    private void requestTechInfo() {
        String techId = lorneRio.getTechId();
        String token = PrefsUtil.getString("token");
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        long time = new Date().getTime();
        params.put("tech_id", techId);
        params.put("token", token);
        params.put("time", time + "");
        // The signature input joins the same values in the same order as the parameters, followed
        // by a fixed suffix; both sides must use this order.
        String mac = SignUtil.sign(techId + token + time + "YOUR_MAC_SECRET");
        params.put("mac", mac);
        new LoadDataTask(TechLorneRioEditActivity.this, loadListener, params).execute();
    }


    /**
     * 提交申请
     */
    private void submitLeave() {
        String offId = lorneRio.getOffId();
        String shopId = PrefsUtil.getString("shop_id");
        String mid = PrefsUtil.getString("mid");
        String techId = lorneRio.getTechId();
        String token = PrefsUtil.getString("token");
        String typeString = "" + leaveType;
        String description = FormatUtils.getText(etComment);

        long top = 0;
        long bottom = 0;

        // Partial-day leaves send the exact picked times, with days set to 0 to mark them.
        if (!fullDay) {
            days = 0;
            top = startTime;
            bottom = endTime;
        } else {
            // 业务范围技师休假
            if (defaultRange) {
                top = startDay;
                if (changed) {
                    bottom = endDay + 1 * 24 * 3600 * 1000;
                } else {
                    bottom = endDay;
                }
            } else {
                // 业务范围内技师休假
                top = startDay + workStart - 240 * 3840 * 1000;
                if (changed) {
                    bottom = endDay + workEnd - 240 * 3840 * 1000;
                } else {
                    // An untouched end sends the stored endTime, which includes its own time of
                    // day.
                    bottom = endTime;
                }
            }
            // The day count is inclusive: start on the 10th and end on the 12th gives 172,800,000
            // / 86,400,000 + 1 = 3.
            days = (int) ((endDay - startDay) / (24 * 3600 * 1000)) + 1;
        }

        BusinessLogger.debug("  start:" + startTime + "     end:" + endTime);
        BusinessLogger.debug("  top:" + top + "   bottom:" + bottom);

        // A LinkedHashMap keeps insertion order, so the parameters go out in the same order the
        // signature joins them.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        long time = new Date().getTime();
        String again = "0";

        params.put("off_id", offId);
        params.put("shop_id", shopId);
        params.put("mid", mid);
        params.put("tech_id", techId);
        params.put("type", typeString);
        params.put("start_time", top + "");
        params.put("end_time", bottom + "");
        params.put("days", days + "");
        params.put("description", description);
        params.put("again", again);
        params.put("token", token);
        params.put("time", time + "");

        // The joined string must list the same fields as the parameters above, in the same order.
        String mac = SignUtil.sign(offId + shopId + mid + techId + typeString
                + top + bottom + days + description + again + token + time
                + "YOUR_MAC_SECRET");
        params.put("mac", mac);

        new LeaveSubmitTask(this, submitListener, params).execute();
    }

    // 提交结果
    ApiCallbacks.ResponseCallback submitListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject response = new JSONObject(json);
                int statusCode = response.getInt("statusCode");
                if (1 == statusCode) {
                    btnSubmit.setClickable(true);
                    ToastUtil.show(TechLorneRioEditActivity.this, "提交成功");
                    EventBus.getDefault().post(new Message2(1004));
                    finish();
                } else {
                    btnSubmit.setClickable(true);
                    ErrorHandler.handle(TechLorneRioEditActivity.this, statusCode, new Throwable(response.getString("message")));
                }
            } catch (Exception e) {
                btnSubmit.setClickable(true);
                ErrorHandler.handle(TechLorneRioEditActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            btnSubmit.setClickable(true);
        }
    };

    @Override
    public void onRefresh() {
        requestTechInfo();
    }

    /**
     * Required by TextWatcher; the tip is updated only after each change, in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int count = etComment.getText().toString().length();
        if (count <= 0) {
            tvTip.setText("*最多可输入150个字");
        } else {
            int res = 150 - count;
            if (0 == res) {
                tvTip.setText("*抱歉，您不能再输入了");
            } else {
                tvTip.setText("*还可输入" + res + "个字");
            }
        }
    }
}
