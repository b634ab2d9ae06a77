/*
 * Drives a screen for filing a leave request for the TechInfo passed in the "tech" intent extra.
 * On create and on each pull-to-refresh, loadData asks the server for the tech's shift window and
 * shop; loadCallback stores them and fills in a default start and end. Date or time picker dialogs
 * then move the start and end, but only within the limits that window allows. Submitting opens a
 * confirm dialog, then validateInput, then submitLeave, whose callback re-enables the button,
 * posts an EventBus message and closes the screen. The picker callbacks, validation and submission
 * all share the time fields, so the load must complete before choices can be checked or sent.
 */
package com.torroren.business.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import model.TechInfo;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.DatePickerDialog;
import com.torroren.business.dialog.TimePickerDialog;

import task.LoadDataTask;
import task.SubmitLeaveTask;

import app.util.FormatUtils;
import app.util.ToastUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 请假
 */
public class TechLorneRioActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher {

    /**
     * Tech being edited, read from the launching intent; its id goes into every signed request and
     * the record-list intent.
     */
    private TechInfo tech;
    /**
     * End of the requested leave in epoch milliseconds; in whole-day mode it is one day past
     * endDay, so the end day counts in full.
     */
    private long endMillis;
    /**
     * Start of the requested leave in epoch milliseconds; in date mode it is startDay plus
     * startTimeOfDay, or startDay alone when isWholeDay is set.
     */
    private long startMillis;
    /**
     * Midnight of the chosen start date in epoch milliseconds, as parsed from a "yyyy-MM-dd"
     * string; used for the day count and the date-order check.
     */
    private long startDay;
    /**
     * Midnight of the chosen end date; validateInput lets it equal startDay, which gives a one-day
     * leave.
     */
    private long endDay;
    /**
     * Shift start and end timestamps from the load response; both stay 0 until a load succeeds,
     * and validateInput blocks submission in that case.
     */
    private long serverStart ;
    private long serverEnd;
    /**
     * Number of calendar days covered in date mode, from 1 upward; submitLeave sends 0 instead
     * when timed mode is on.
     */
    private int dayCount;
    /**
     * Shop id from the load response; 0 means none was returned or no load has succeeded yet, and
     * validateInput refuses to submit.
     */
    private int shopId;
    /**
     * Shift start as milliseconds past local midnight, e.g. 09:30 gives 34,200,000; the largest
     * value, for 23:59, is 86,340,000, so it fits in an int.
     */
    private int startTimeOfDay;
    /**
     * Shift end as milliseconds past local midnight; it can be smaller than startTimeOfDay when
     * the shift runs past midnight.
     */
    private int endTimeOfDay;
    /**
     * Set only by loadCallback when the shift window matches its fixed pattern; it stops the start
     * and end from being tied to the shift hours.
     */
    private boolean isWholeDay;

    private SwipeRefreshLayout swipe;
    private TextView tvShi;
    private TextView tvBing;
    private TextView tvGong;
    private TextView tvStart;
    private TextView tvEnd;
    private ImageView btnIsFullDay;
    private TextView tvTip;
    private TextView btnSubmit;
    private EditText et_comment;
    /**
     * Unchecked and checked marks shown beside the three leave-type labels; their bounds are set
     * once in initViews.
     */
    private Drawable drawable_default,drawable_ok;
    /**
     * UI toggle between picking whole dates (true) and picking exact times (false); it decides
     * which picker opens and which fields validateInput compares.
     */
    private boolean isFullDay = true;
    /**
     * Code sent as "type" in the submit request: 1, 2 or 0 depending on which type label was
     * tapped last.
     */
    private int leaveType = 1;

    /**
     * The tech extra must be read before initViews, because the title built there dereferences it;
     * loadData then starts the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_lornerio);
        tech = (TechInfo) getIntent().getSerializableExtra("tech");
        initViews();
        loadData();
    }

    /**
     * Connects every tappable view to this activity's onClick and the comment box to the
     * TextWatcher methods below.
     */
    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(tech.getName() + "(" + tech.getNumber() + "号)");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("记录");

        swipe = (SwipeRefreshLayout) this.findViewById(R.id.lornerio_swipe);
        swipe.setOnRefreshListener(this);

        tvShi = (TextView) this.findViewById(R.id.ask_leave_tv_shi);
        tvShi.setOnClickListener(this);
        tvBing = (TextView) this.findViewById(R.id.ask_leave_tv_bing);
        tvBing.setOnClickListener(this);
        tvGong = (TextView) this.findViewById(R.id.ask_leave_tv_gong);
        tvGong.setOnClickListener(this);

        tvStart = (TextView) this.findViewById(R.id.ask_leave_start);
        tvStart.setOnClickListener(this);
        tvEnd = (TextView) this.findViewById(R.id.ask_leave_tv_end);
        tvEnd.setOnClickListener(this);
        
        tvTip = (TextView)this.findViewById(R.id.ask_leave_tv_tip);
        et_comment = (EditText) this.findViewById(R.id.ask_leave_et_comment);
        et_comment.addTextChangedListener(this);

        btnIsFullDay = (ImageView) this.findViewById(R.id.ask_leave_btn_isFullDay);
        btnIsFullDay.setOnClickListener(this);
        btnSubmit = (TextView) this.findViewById(R.id.ask_leave_btn_submit);
        btnSubmit.setOnClickListener(this);

        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are fixed here
        // at the drawable's minimum size before any type label uses it.
        drawable_default = getResources().getDrawable(R.drawable.icon_default);
        drawable_default.setBounds(0, 0,drawable_default.getMinimumWidth(), drawable_default.getMinimumHeight());
        drawable_ok = getResources().getDrawable(R.drawable.icon_checked);
        drawable_ok.setBounds(0, 0,drawable_ok.getMinimumWidth(), drawable_ok.getMinimumHeight());
    }

    /**
     * Clears all three marks so that exactly one label shows as checked after each select method
     * runs.
     */
    private void resetTypeIcons() {
        tvShi.setCompoundDrawables(drawable_default, null, null, null);
        tvBing.setCompoundDrawables(drawable_default, null, null, null);
        tvGong.setCompoundDrawables(drawable_default, null, null, null);
    }

    /**
     * Marks the first label and sets type 1; resetForm also calls this, so 1 is the default on
     * every load.
     */
    private void selectPersonalType() {
        resetTypeIcons();
        tvShi.setCompoundDrawables(drawable_ok, null, null, null);
        this.leaveType = 1;
    }

    /**
     * Marks the second label and sets type 2.
     */
    private void selectSickType() {
        resetTypeIcons();
        tvBing.setCompoundDrawables(drawable_ok, null, null, null);
        this.leaveType = 2;
    }

    /**
     * Marks the third label and sets type 0.
     */
    private void selectInjuryType() {
        resetTypeIcons();
        tvGong.setCompoundDrawables(drawable_ok, null, null, null);
        this.leaveType = 0;
    }

    /**
     * Flips the mode and fills a fresh default range for it, throwing away any start and end
     * picked in the other mode.
     */
    private void toggleFullDay() {
        isFullDay = !isFullDay;

        if (isFullDay) {
            btnIsFullDay.setImageResource(R.drawable.icon_on);
            applyTimeRange(0);
        } else {
            btnIsFullDay.setImageResource(R.drawable.icon_off);
            applyTimeRange(1);
        }
    }

    /**
     * Turns the two server timestamps into time-of-day offsets in the device's local zone; the
     * date part of each timestamp is dropped.
     */
    private void computeTimeOffsets() {
        Calendar c_start = Calendar.getInstance();
        Calendar c_end = Calendar.getInstance();
        c_start.setTimeInMillis(this.serverStart);
        c_end.setTimeInMillis(this.serverEnd);

        int startHour = c_start.get(Calendar.HOUR_OF_DAY);
        int endHour = c_end.get(Calendar.HOUR_OF_DAY);
        int startMin = c_start.get(Calendar.MINUTE);
        int endMin = c_end.get(Calendar.MINUTE);

        // For example, 18:45 gives 18*3,600,000 + 45*60,000 = 67,500,000; seconds and milliseconds
        // are ignored.
        this.startTimeOfDay = startHour*60*60*1000 + startMin*60*1000;
        this.endTimeOfDay = endHour*60*60*1000 + endMin*60*1000;
    }

    /**
     * Writes a default start and end into the fields and onto the screen: option 0 fills today's
     * dates for date mode, and any other value fills a half-hour slot for timed mode.
     */
    private void applyTimeRange(int opt) {
        // The date is formatted as text and parsed back, so the result is today's date with no
        // time part, and the same string is shown in both fields.
        if(0 == opt) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = dateFormat.format(date);
            tvStart.setText(currentTime);
            tvEnd.setText(currentTime);
            Date currentDate = FormatUtils.parseDate(currentTime);
            long zero = currentDate.getTime();
            BusinessLogger.log("    zero:" + zero);
            dayCount = 1;

            // In whole-day mode the range covers all of today: start at midnight, end 86,400,000
            // ms later.
            if(isWholeDay) {
                this.startDay = zero;
                this.endDay = zero;
                this.startMillis = this.startDay;
                this.endMillis = this.endDay + (1000*60*60*24);
            } else {
                // Otherwise the shift offsets are added to today's midnight. For example, a
                // 09:00–18:00 shift gives today 09:00 to today 18:00.
                this.startDay = zero;
                this.endDay = zero;
                this.startMillis = this.startDay + startTimeOfDay;
                this.endMillis = this.endDay + endTimeOfDay;

                // An overnight shift such as 20:00–02:00 gives an end of 7,200,000 past midnight,
                // below the start's 72,000,000, so one day is added and the end becomes 02:00
                // tomorrow.
                if(this.endMillis < this.startMillis) {
                    this.endMillis += 1000*60*60*24;
                }
            }
        } else {
            // Timed default: only the hour and minute of the shift start are used, never its date.
            Calendar c_server = Calendar.getInstance();
            c_server.setTimeInMillis(this.serverStart);
            int serverHour = c_server.get(Calendar.HOUR_OF_DAY);
            int serverMinute = c_server.get(Calendar.MINUTE);

            // With isWholeDay the shift start is treated as 00:00, which is never later than the
            // current hour, so the slot always comes from rounding the current time.
            if(this.isWholeDay) {
                serverHour = 0;
                serverMinute = 0;
            }
            Log.e("4444444444", ""+serverHour+"  "+serverMinute);

            // Both calendars start at the current moment with seconds and milliseconds cleared;
            // date becomes the slot start and date2 the slot end.
            Calendar date = Calendar.getInstance();
            Calendar date2 = Calendar.getInstance();
            date.set(Calendar.SECOND, 0);
            date.set(Calendar.MILLISECOND, 0);
            date2.set(Calendar.SECOND, 0);
            date2.set(Calendar.MILLISECOND, 0);

            int curHour = date.get(Calendar.HOUR_OF_DAY);
            int curMinute = date.get(Calendar.MINUTE);

            // The shift has not begun this hour yet: the slot runs from the shift start to 30
            // minutes later, e.g. shift 16:00 at 14:10 gives 16:00–16:30.
            if(serverHour > curHour) {
                date.set(Calendar.HOUR_OF_DAY, serverHour);
                date2.set(Calendar.HOUR_OF_DAY, serverHour);
                date.set(Calendar.MINUTE, serverMinute);
                date2.set(Calendar.MINUTE, serverMinute);
                date2.add(Calendar.MINUTE, 30);
            } else {
                // Otherwise the slot is placed in the current hour and then rounded by minute.
                date.set(Calendar.HOUR_OF_DAY, curHour);
                date2.set(Calendar.HOUR_OF_DAY, curHour);

                // Same hour, and the shift minute is still ahead: start at the shift minute, e.g.
                // shift 14:30 at 14:10 gives 14:30–15:00.
                if(serverHour == curHour) {
                    if(serverMinute > curMinute) {
                        date.set(Calendar.MINUTE, serverMinute);
                        date2.set(Calendar.MINUTE, serverMinute);
                        date2.add(Calendar.MINUTE, 30);
                    } else if(serverMinute == 0) {
                        if(curMinute < 30) {
                            date.set(Calendar.MINUTE, 30);
                            date2.set(Calendar.MINUTE, 0);
                            date2.add(Calendar.HOUR_OF_DAY, 1);
                        } else {
                            date.set(Calendar.MINUTE, 0);
                            date2.set(Calendar.MINUTE, 30);
                            date.add(Calendar.HOUR_OF_DAY, 1);
                            date2.add(Calendar.HOUR_OF_DAY, 1);
                        }
                    } else if(serverMinute == 30) {
                        date.set(Calendar.MINUTE, 0);
                        date2.set(Calendar.MINUTE, 30);
                        date.add(Calendar.HOUR_OF_DAY, 1);
                        date2.add(Calendar.HOUR_OF_DAY, 1);
                    }
                } else {
                    // Shift hour already passed: round to the next half-hour mark, e.g. 11:20
                    // gives 11:30–12:00. Calendar.add carries into the next day, so 23:40 gives
                    // 00:00–00:30 tomorrow.
                    if(curMinute < 30) {
                        date.set(Calendar.MINUTE, 30);
                        date2.set(Calendar.MINUTE, 0);
                        date2.add(Calendar.HOUR_OF_DAY, 1);
                    } else {
                        date.set(Calendar.MINUTE, 0);
                        date2.set(Calendar.MINUTE, 30);
                        date.add(Calendar.HOUR_OF_DAY, 1);
                        date2.add(Calendar.HOUR_OF_DAY, 1);
                    }
                }
            }

            // Timed mode shows date and time text, which the start and end handlers later split on
            // " ", "-" and ":".
            this.startMillis = date.getTimeInMillis();
            this.endMillis = date2.getTimeInMillis();

            tvStart.setText(FormatUtils.formatDateTime(this.startMillis));
            tvEnd.setText(FormatUtils.formatDateTime(this.endMillis));
        }
    }

    /**
     * Routes every click registered in initViews; the base class gets the click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title bar's right button opens the record list for this tech.
            case R.id.bar_right:
                Intent intent_record = new Intent(TechLorneRioActivity.this, TechLorneRioList.class);
                intent_record.putExtra("tech_id", tech.getTechId());
                startActivity(intent_record);
                break;
            case R.id.ask_leave_tv_shi:
                selectPersonalType();
                break;
            case R.id.ask_leave_tv_bing:
                selectSickType();
                break;
            case R.id.ask_leave_tv_gong:
                selectInjuryType();
                break;
            case R.id.ask_leave_btn_isFullDay:
                toggleFullDay();
                break;
            case R.id.ask_leave_start:
                // In date mode the field holds "yyyy-MM-dd"; the split gives year, month and day
                // to open the picker with.
                if (this.isFullDay) { // 全天
                    String temp_start_isFullDay = tvStart.getText().toString();
                    String[] date_isFullDay = temp_start_isFullDay.split("-");
                    // Text without any "-" opens no picker.
                    if (date_isFullDay.length > 1) {
                        new DatePickerDialog(TechLorneRioActivity.this, this
                                .findViewById(R.id.ask_leave_btn_submit),
                                "开始日期", date_isFullDay[0], date_isFullDay[1],
                                date_isFullDay[2],
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(String year, String month,
                                                                   String day) {
                                        Date date = FormatUtils.parseDate(year + "-"
                                                + month + "-" + day);
                                        // 当天
                                        Date currentDate = FormatUtils.parseDate(FormatUtils
                                                .getToday());// 只有日期
                                        // Dates before today are ignored without a message; today
                                        // itself is accepted.
                                        if (!date.before(currentDate)) {
                                            tvStart.setText(year + "-"
                                                    + month + "-" + day);
                                            Date d_end = new Date(
                                                    endDay);
                                            long timeInMillis = date.getTime();
                                            startDay = timeInMillis;
                                            if(isWholeDay) {
                                                startMillis = timeInMillis;
                                            } else {
                                                startMillis = timeInMillis + startTimeOfDay;
                                            }

                                            // A start after the current end day pulls the end day
                                            // and end time along with it, so the end day never
                                            // falls before the start day.
                                            if (date.after(d_end)) {
                                                tvEnd.setText(year
                                                        + "-" + month
                                                        + "-" + day);
                                                endDay = timeInMillis;
                                                if(isWholeDay) {
                                                    endMillis = timeInMillis + 1000*60*60*24;
                                                } else {
                                                    endMillis = timeInMillis + endTimeOfDay;
                                                }
                                            }

                                            //计算天数
                                            long gapMillis = endDay - startDay;
                                            // Days between start and end, inclusive. From the 3rd
                                            // to the 5th, gap/86,400,000 = 2, so the count is 3;
                                            // rounding absorbs a 23- or 25-hour day.
                                            dayCount = (int) Math.round(gapMillis / (double) (1000 * 60 * 60 * 24)) + 1;
                                        }
                                    }
                                });
                    }
                } else { // 非全天
                    // In timed mode the field holds "yyyy-MM-dd HH:mm"; it is split on the space
                    // first, then the date part on "-" and the time part on ":".
                    String temp_start_time = tvStart.getText().toString();
                    String[] start_all = temp_start_time.split(" ");
                    // Each length check makes sure its split produced more than one part before
                    // the picker opens.
                    if (start_all.length > 1) {
                        String[] date = start_all[0].split("-");
                        if (date.length > 1) {
                            String[] time = start_all[1].split(":");
                            if (time.length > 1) {
                                new TimePickerDialog(
                                        TechLorneRioActivity.this,
                                        this.findViewById(R.id.ask_leave_btn_submit),
                                        "开始时间",
                                        date[0],
                                        date[1],
                                        date[2],
                                        time[0],
                                        time[1],
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(
                                                    String year, String month,
                                                    String day, String hour,
                                                    String minute) {
                                                String str = year
                                                        + "-" + month
                                                        + "-" + day + " " + hour
                                                        + ":" + minute;
                                                Date date = FormatUtils.parseDateTime(str);
                                                // 当前时间
                                                Date currentDate = FormatUtils
                                                        .parseDateTime(FormatUtils.currentDateTime());
                                                // Times up to and including the current minute are
                                                // ignored.
                                                if (date.after(currentDate)) {

                                                    Calendar c = Calendar
                                                            .getInstance();
                                                    c.setTimeInMillis(date
                                                            .getTime());
                                                    int curHour = c
                                                            .get(Calendar.HOUR_OF_DAY);
                                                    int curMin = c
                                                            .get(Calendar.MINUTE);

                                                    // Without isWholeDay the chosen start must fall
                                                    // inside the shift: first, c becomes the chosen date
                                                    // at the shift's end hour and minute, as the latest
                                                    // allowed moment.
                                                    if(!isWholeDay) {
                                                        Calendar c_start = Calendar
                                                                .getInstance();
                                                        c_start.setTimeInMillis(serverStart);
                                                        Calendar c_end = Calendar
                                                                .getInstance();
                                                        c_end.setTimeInMillis(serverEnd);
                                                        int end_hour = c_end
                                                                .get(Calendar.HOUR_OF_DAY);
                                                        int end_minute = c_end
                                                                .get(Calendar.MINUTE);

                                                        c.set(Calendar.HOUR_OF_DAY,
                                                                end_hour);
                                                        c.set(Calendar.MINUTE,
                                                                end_minute);

                                                        // For a shift that runs past midnight, e.g.
                                                        // 20:00–02:00, a pick at 22:00 on day D moves the
                                                        // limit from D 02:00 to D+1 02:00.
                                                        if (c_start.get(Calendar.HOUR_OF_DAY) > end_hour) {
                                                            if (curHour >= c_start
                                                                    .get(Calendar.HOUR_OF_DAY)
                                                                    && curHour <= 23) {
                                                                c.add(Calendar.DAY_OF_MONTH, 1);
                                                            }
                                                            BusinessLogger.log(curHour
                                                                    + "  "
                                                                            + c_start
                                                                            .get(Calendar.HOUR_OF_DAY));
                                                        }

                                                        BusinessLogger.log( date.getTime()+"   "+c.getTimeInMillis());
                                                        // A start after the shift end is ignored without a
                                                        // message.
                                                        if (date.getTime() > c.getTimeInMillis()) {// 超出请假时间
                                                            return;
                                                        }

                                                        // The chosen hour and minute are put on the shift
                                                        // start's own date, so the check below compares
                                                        // times of day. For the 20:00 shift, 22:00 passes
                                                        // and 01:00 is ignored.
                                                        Calendar c_start_time = Calendar.getInstance();
                                                        c_start_time.setTimeInMillis(serverStart);
                                                        c_start_time.set(Calendar.HOUR_OF_DAY, curHour);
                                                        c_start_time.set(Calendar.MINUTE, curMin);
                                                        if (c_start_time.getTimeInMillis() < serverStart) {
                                                            return;
                                                        }
                                                    }

                                                    tvStart
                                                            .setText(str);
                                                    startMillis = date
                                                            .getTime();

                                                    BusinessLogger.log("   s:"
                                                                    + startMillis
                                                                    + "   e:"
                                                                    + endMillis);
                                                    // An end that is not after the new start is reset to
                                                    // start plus 30 minutes. In timed-shift mode, if
                                                    // that runs past the shift limit c, the end is set
                                                    // equal to the start.
                                                    if (endMillis <= startMillis) {
                                                        Calendar c_temp = Calendar
                                                                .getInstance();
                                                        c_temp.setTime(date);
                                                        c_temp.add(Calendar.MINUTE, 30);
                                                        c_temp.set(Calendar.SECOND, 0);
                                                        c_temp.set(Calendar.MILLISECOND, 0);
                                                        endMillis = c_temp
                                                                .getTimeInMillis();

                                                        if(!isWholeDay) {
                                                            if (endMillis > c.getTimeInMillis()) {
                                                                endMillis = startMillis;
                                                            }
                                                        }

                                                        tvEnd.setText(
                                                                        FormatUtils.formatDateTime(endMillis));
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
            case R.id.ask_leave_tv_end:
                // Date-mode end picker: it opens at the current end date taken from the field
                // text.
                if (this.isFullDay) { // 全天
                    String temp_end = tvEnd.getText().toString();
                    String[] date_isFullDay = temp_end.split("-");
                    if (date_isFullDay.length > 1) {
                        new DatePickerDialog(TechLorneRioActivity.this, this .findViewById(R.id.ask_leave_btn_submit),
                                "结束日期", date_isFullDay[0], date_isFullDay[1],
                                date_isFullDay[2], new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet( String year,
                                                                   String month, String day) {
                                        Date date = FormatUtils.parseDate(year + "-"
                                                + month + "-" + day);
                                        Date d_start = new Date( startDay);

                                        // Ends before the start day are ignored; ending on the
                                        // start day is allowed and gives a one-day leave.
                                        if (!date.before(d_start)) {
                                            tvEnd .setText(year + "-"
                                                    + month + "-" + day);
                                            long timeInMillis = date.getTime();
                                            endDay = timeInMillis;
                                            if(isWholeDay) {
                                                endMillis = timeInMillis + 1000*60*60*24;
                                            } else {
                                                endMillis = timeInMillis + endTimeOfDay;
                                            }

                                            //计算天数
                                            long gapMillis = endDay - startDay;
                                            // Same inclusive count as in the start handler: the
                                            // 3rd to the 3rd gives gap 0 and a count of 1.
                                            dayCount = (int) Math.round(gapMillis / (double) (1000 * 60 * 60 * 24)) + 1;
                                        }
                                    }
                                });
                    }

                } else { // 非全天
                    // Timed-mode end picker; it parses "yyyy-MM-dd HH:mm" the same way as the
                    // start handler.
                    String temp_end_time = tvEnd.getText().toString();
                    String[] end_all = temp_end_time.split(" ");
                    if (end_all.length > 1) {
                        String[] date = end_all[0].split("-");
                        if (date.length > 1) {
                            String[] time = end_all[1].split(":");
                            if (time.length > 1) {
                                new TimePickerDialog(TechLorneRioActivity.this ,
                                        this.findViewById(R.id.ask_leave_btn_submit), "结束时间",
                                        date[0], date[1], date[2], time[0],
                                        time[1],
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet( String year,
                                                                           String month, String day,
                                                                           String hour, String minute) {
                                                String str = year
                                                        + "-" + month + "-"
                                                        + day + " " + hour + ":"
                                                        + minute;
                                                Date d_end = FormatUtils
                                                        .parseDateTime(str);

                                                BusinessLogger.log(d_end.getTime() + "    "
                                                        + startMillis );

                                                // An end at or before the current start is ignored
                                                // without a message.
                                                if (d_end.getTime() > startMillis) {

                                                    // In whole-day mode any end after the start is
                                                    // accepted without checking the shift hours.
                                                    if(isWholeDay) {
                                                        endMillis = d_end.getTime();
                                                        tvEnd .setText(str);
                                                    } else {
                                                        Calendar c = Calendar
                                                                .getInstance();
                                                        c.setTimeInMillis(d_end.getTime());
                                                        int curHour = c
                                                                .get(Calendar.HOUR_OF_DAY);
                                                        int curMin = c
                                                                .get(Calendar.MINUTE);

                                                        Calendar c_start = Calendar
                                                                .getInstance();
                                                        c_start.setTimeInMillis(serverStart);
                                                        Calendar c_end = Calendar
                                                                .getInstance();
                                                        c_end.setTimeInMillis(serverEnd);
                                                        int end_hour = c_end
                                                                .get(Calendar.HOUR_OF_DAY);
                                                        int end_minute = c_end
                                                                .get(Calendar.MINUTE);

                                                        c.set(Calendar.HOUR_OF_DAY,
                                                                end_hour);
                                                        c.set(Calendar.MINUTE,
                                                                end_minute);

                                                        BusinessLogger.log( d_end.getTime()+"    "+c.getTimeInMillis());
                                                        // The limit is the shift end on the chosen date,
                                                        // moved to the next day for an overnight shift when
                                                        // the chosen hour is at or past the shift start
                                                        // hour, as in the start handler.
                                                        if (c_start.get(Calendar.HOUR_OF_DAY) > end_hour) {
                                                            if (curHour >= c_start
                                                                    .get(Calendar.HOUR_OF_DAY)
                                                                    && curHour <= 23) {
                                                                c.add(Calendar.DAY_OF_MONTH, 1);
                                                            }

                                                            BusinessLogger.log(curHour
                                                                    + "  "
                                                                    + c_start
                                                                    .get(Calendar.HOUR_OF_DAY));
                                                        }

                                                        // An end past that limit is ignored, as is one whose
                                                        // time of day falls before the shift start once
                                                        // placed on the shift start's date.
                                                        if (d_end.getTime() <= c.getTimeInMillis()) {
                                                            Calendar temp = Calendar
                                                                    .getInstance();
                                                            temp.setTimeInMillis(serverStart);
                                                            temp.set(
                                                                    Calendar.HOUR_OF_DAY,
                                                                    curHour);
                                                            temp.set(
                                                                    Calendar.MINUTE,
                                                                    curMin);
                                                            if (temp.getTimeInMillis() < serverStart) {
                                                                return;
                                                            }
                                                            endMillis = d_end.getTime();
                                                            tvEnd.setText(str);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
            case R.id.ask_leave_btn_submit:
                showSubmitConfirm();
                break;
        }
    }

    /**
     * Asks for confirmation before sending, since the request cannot be withdrawn once sent; only
     * the positive button goes on to validation.
     */
    private void showSubmitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否提交请假，提交后将不可撤销");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                                         int which) {
                        // The submit button stays unclickable until submitCallback runs, so
                        // repeated taps cannot send the request twice while it is in flight.
                        if (validateInput()) {
                            btnSubmit.setClickable(false);
                            submitLeave();
                        }
                    }
                });
        builder.setNegativeButton("取消", null);
        // The dialog cannot be closed with the back key or an outside tap, so the user must choose
        // one of the two buttons.
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Checks, in order: a shop was loaded, the range runs forward, and the shift window was
     * loaded. The first failure shows a toast and returns false.
     */
    private boolean validateInput() {
        if(0 == this.shopId) {
            ToastUtil.show(this, "您还未绑定店铺");
            return false;
        }

        // Date mode compares whole days, so equal days pass. Timed mode compares exact
        // milliseconds, so equal times fail.
        if (this.isFullDay) {
            if (this.endDay < this.startDay) {
                ToastUtil.show(this, "结束日期必须晚于开始日期");
                return false;
            }
        } else {
            if (this.endMillis <= this.startMillis) {
                ToastUtil.show(this, "结束时间必须晚于开始时间");
                return false;
            }
        }

        // A 0 means no successful load has filled the shift window, so the user is asked to
        // refresh.
        if(0 == this.serverStart || 0 == this.serverEnd) {
            ToastUtil.show(this, "信息不完整,请重新刷新一下");
            return false;
        }

        BusinessLogger.log("   start:" + this.startMillis + "    end:" + this.endMillis);
        return true;
    }

    /**
     * Sets the toggle field and icon directly rather than calling toggleFullDay, so no range is
     * filled here; loadCallback fills it once the shift is known. Clearing the text also resets
     * the tip through afterTextChanged.
     */
    private void resetForm() {
        this.selectPersonalType();
        this.isFullDay = true;
        this.et_comment.setText("");
        btnIsFullDay.setImageResource(R.drawable.icon_on);
    }

    /**
     * Each refresh resets the form before the request is sent, so earlier choices are discarded.
     */
    private void loadData() {
        resetForm();
        String tech_id = tech.getTechId();
        String token = PrefsUtil.get("token");
        String time = "" + new Date().getTime();
        // The signature covers tech_id, token and the millisecond timestamp, in that order,
        // followed by the fixed key.
        String mac = SignUtil.sign(tech_id + token + time + "YOUR_SIGN_KEY");

        // LinkedHashMap keeps the parameters in the order they are put in, which matches the order
        // used in the signature.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tech_id", tech_id);
        map.put("token", token);
        map.put("time", time);
        map.put("mac", mac);

        new LoadDataTask(this, loadCallback, map).execute();
    }

    /**
     * Sends the shop id stored in preferences, not the shopId field from the load response;
     * validateInput checks only the field.
     */
    private void submitLeave() {
        String shop_id = PrefsUtil.get("shop_id");
        String mid = PrefsUtil.get("mid");
        String tech_id = tech.getTechId();
        String token = PrefsUtil.get("token");
        String description = FormatUtils.getText(this.et_comment);
        // Timed leave sends 0 days, so the server gets the span only from start_time and end_time.
        if(!this.isFullDay) {
            dayCount = 0;
        }

        String type = "" + this.leaveType;
        String start_time = "" + this.startMillis;
        String end_time = "" + this.endMillis;
        String days = "" + dayCount;
        String again = "0";
        String time = "" + new Date().getTime();
        // The signature joins every value sent, in the same order as the map below, with the token
        // and timestamp last before the key.
        String mac = SignUtil.sign(shop_id + mid + tech_id + type + start_time + end_time + days + description + again + token + time + "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("shop_id", shop_id);
        map.put("mid", mid);
        map.put("tech_id", tech_id);
        map.put("type", type);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("days", days);
        map.put("description", description);
        map.put("again", again);
        map.put("token", token);
        map.put("time", time);
        map.put("mac", mac);

        new SubmitLeaveTask(this, submitCallback, map).execute();
    }

    /**
     * Handles the load response. A statusCode of 1 means success; any other code, or any parse
     * error, goes to ErrorHandler, and the last uses code 101.
     */
    ApiCallbacks.ResponseCallback loadCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);

                // getInt and getJSONObject throw when a key is missing, and the catch below turns
                // that into an error-handler call.
                int statusCode = json.getInt("statusCode");
                if (1 == statusCode) {
                    JSONObject data = json.getJSONObject("data");

                    serverStart = data.getLong("start_time");
                    serverEnd = data.getLong("end_time");
                    computeTimeOffsets();

                    shopId = data.getInt("shop_id");
                    BusinessLogger.log(serverStart + "   " + serverEnd);

                    // The window counts as a whole day only when start is exactly 14,400,000 ms (4
                    // hours) and end is 100,800,000 ms (28 hours); this check can set isWholeDay
                    // to true but never back to false.
                    if(serverStart == (4*60*60*1000) && serverEnd == (4*60*60*1000 + 24*60*60*1000)) {
                        isWholeDay = true;
                    }

                    // computeTimeOffsets and isWholeDay are set just above, so the default range
                    // built here already uses the new shift.
                    if(isFullDay) {
                        applyTimeRange(0);
                    } else {
                        applyTimeRange(1);
                    }

                    // The refresh spinner is stopped on every path, including a failed request.
                    swipe.setRefreshing(false);
                } else {
                    swipe.setRefreshing(false);
                    ErrorHandler.handle(TechLorneRioActivity.this, statusCode,
                            new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                swipe.setRefreshing(false);
                ErrorHandler.handle(TechLorneRioActivity.this, 101, e);
            }
        }

        @Override
        public void onError() {
            swipe.setRefreshing(false);
        }
    };

    /**
     * Handles the submit response. Every path makes the button clickable again, so the user can
     * retry after an error.
     */
    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                int statusCode = json.getInt("statusCode");

                if (1 == statusCode) {
                    // On success a toast is shown, Message2(121) is posted on the default
                    // EventBus, and the activity finishes.
                    btnSubmit.setClickable(true);
                    ToastUtil.show(TechLorneRioActivity.this, "提交成功");
                    EventBus.getDefault()
                            .post(new Message2(121));
                    finish();
                } else {
                    btnSubmit.setClickable(true);
                    ErrorHandler.handle(TechLorneRioActivity.this, statusCode,
                            new Throwable(json.getString("message")));
                }
            } catch (Exception e) {
                btnSubmit.setClickable(true);
                ErrorHandler.handle(TechLorneRioActivity.this, 101, e);
            }
        }

        @Override
        public void onError() {
            btnSubmit.setClickable(true);
        }
    };

    /**
     * Pull-to-refresh reloads the shift window and resets the form, exactly as on first open.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                                   int after) {
    }

    /**
     * Updates the counter below the comment box against a 150-character limit; it only changes the
     * tip text and never trims the input.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int all = 150;
        int len = et_comment.getText().toString().length();

        // Empty text shows the full limit message.
        if (len <= 0) {
            tvTip.setText("*最多可输入150个字");
        } else {
            // For example, 20 characters leaves 150 - 20 = 130; exactly 150 shows the
            // no-more-input message instead of a count.
            int remaining = all - len;
            if (remaining == 0) {
                tvTip.setText("*抱歉，您不能再输入了");
            } else {
                tvTip.setText("*还可输入" + remaining + "个字");
            }
        }
    }
}
