/*
 * A drop-down date-range filter with two panels: a list of quick choices (none, today, yesterday,
 * month to date) and a custom panel whose confirm button reads a start and an end from a pair of
 * wheel pickers. A quick choice builds its range from the current calendar, reports it through
 * FilterSelectedListener and hides the view. The custom panel always has a date side whose pickers
 * are bound to year, month and day ids. When layoutMode is 0 it also has a time side whose pickers
 * add hour and minute ids, and the two title tabs switch between the sides. filterType records the
 * last reported choice, and describeRange, getStartTime and getEndTime read it back.
 * pendingStartTime, pendingEndTime and lastSide carry the time side's state between openings of
 * the custom panel and are reset whenever a quick choice is picked.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.wheel.WheelDatePicker;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;

import java.util.Calendar;

public class StartEndTimeView extends FrameLayout implements View.OnClickListener {
    public static final String FILTER_LEFT = "left";
    public static final String FILTER_MONTH = "month";
    public static final String FILTER_NONE = "none";
    public static final String FILTER_RIGHT = "right";
    public static final String FILTER_TODAY = "today";
    public static final String FILTER_YESTERDAY = "yesterday";
    public static final int SIDE_LEFT = 0;
    public static final int SIDE_RIGHT = 1;
    public final LinearLayout customLayout;
    public final LinearLayout endLayout;
    public final TextView endTitle;
    public final LinearLayout filterLayout;
    public final View filterLine;
    public WheelDatePicker leftEndPicker;
    public final TextView leftTitle;
    public WheelDatePicker leftStartPicker;
    public final TextView monthText;
    public final TextView customText;
    public final TextView noneText;
    /**
     * Last start and end read on the time side. initRightPickers seeds the time pickers from them,
     * and they are null after any quick choice, so the pickers then fall back to their
     * current-time defaults.
     */
    public DateTime pendingEndTime;
    public DateTime pendingStartTime;
    public WheelDatePicker rightEndPicker;
    public final LinearLayout rightEndLayout;
    public final TextView rightTitle;
    public WheelDatePicker rightStartPicker;
    public final LinearLayout rightStartLayout;
    public final LinearLayout startLayout;
    public final LinearLayout startTitleHost;
    public final TextView startTitle;
    public final TextView todayText;
    public final TextView yesterdayText;
    public DismissListener dismissListener;
    public FilterSelectedListener filterListener;
    public final GradientDrawable leftNormalBg;
    public final GradientDrawable leftSelectedBg;
    public final GradientDrawable rightNormalBg;
    public final GradientDrawable rightSelectedBg;
    /**
     * Side the custom panel reopens on, either SIDE_LEFT or SIDE_RIGHT.
     */
    public int lastSide;
    /**
     * 0 shows the title tabs and lets the custom panel build the time side; 1 hides the tabs, and
     * the custom panel then never builds the time pickers.
     */
    public int layoutMode;
    /**
     * Longest allowed custom range, checked on confirm; taken from the styled attribute and
     * defaulting to 100.
     */
    public int maxDays;
    /**
     * Side shown now; it decides which pair of pickers the confirm button reads.
     */
    public int selectedSide;
    /**
     * Holds one of the FILTER_ constants. It starts as FILTER_MONTH, which matches the month
     * choice highlighted in the constructor.
     */
    public String filterType;

    public StartEndTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.filterType = FILTER_MONTH;
        this.layoutMode = 0;
        this.maxDays = 100;
        // Inflated with this view as parent and attached, so every findViewById below searches the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.report_start_end_time, this, true);
        this.leftSelectedBg = new GradientDrawable();
        this.leftSelectedBg.setColor(ResourceUtils.getColor(R.color.blue));
        // GradientDrawable takes radii as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. The left backgrounds round only the left corners and the right ones only
        // the right corners, so the two tabs read as one segmented control: the selected half is
        // filled blue and the other half outlined.
        this.leftSelectedBg.setCornerRadii(new float[]{DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), 0.0f, 0.0f, 0.0f, 0.0f, DensityUtil.dp(4.0f), DensityUtil.dp(4.0f)});
        this.leftNormalBg = new GradientDrawable();
        this.leftNormalBg.setColor(ResourceUtils.getColor(R.color.white));
        this.leftNormalBg.setStroke(1, ResourceUtils.getColor(R.color.blue));
        this.leftNormalBg.setCornerRadii(new float[]{DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), 0.0f, 0.0f, 0.0f, 0.0f, DensityUtil.dp(4.0f), DensityUtil.dp(4.0f)});
        this.rightSelectedBg = new GradientDrawable();
        this.rightSelectedBg.setColor(ResourceUtils.getColor(R.color.blue));
        this.rightSelectedBg.setCornerRadii(new float[]{0.0f, 0.0f, DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), 0.0f, 0.0f});
        this.rightNormalBg = new GradientDrawable();
        this.rightNormalBg.setColor(ResourceUtils.getColor(R.color.white));
        this.rightNormalBg.setStroke(1, ResourceUtils.getColor(R.color.blue));
        this.rightNormalBg.setCornerRadii(new float[]{0.0f, 0.0f, DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), DensityUtil.dp(4.0f), 0.0f, 0.0f});
        LinearLayout titleLayout = findViewById(R.id.ll_time_title);
        this.leftTitle = findViewById(R.id.tv_left_title);
        this.rightTitle = findViewById(R.id.tv_right_title);
        this.filterLayout = findViewById(R.id.ll_filter);
        this.filterLine = findViewById(R.id.bill_filter_line);
        this.noneText = findViewById(R.id.bill_filter_none);
        this.todayText = findViewById(R.id.bill_filter_today);
        this.yesterdayText = findViewById(R.id.bill_filter_yesterday);
        this.monthText = findViewById(R.id.bill_filter_month);
        this.customText = findViewById(R.id.bill_filter_custom);
        this.customLayout = findViewById(R.id.ll_custom);
        findViewById(R.id.bill_filter_blank).setOnClickListener(this);
        this.noneText.setOnClickListener(this);
        this.todayText.setOnClickListener(this);
        this.yesterdayText.setOnClickListener(this);
        this.monthText.setOnClickListener(this);
        this.customText.setOnClickListener(this);
        highlightFilter(this.monthText);
        this.startTitleHost = findViewById(R.id.title_start_host);
        this.startLayout = findViewById(R.id.ll_start);
        this.rightStartLayout = findViewById(R.id.ll_right_start);
        this.endLayout = findViewById(R.id.ll_end);
        this.rightEndLayout = findViewById(R.id.ll_right_end);
        this.startTitle = findViewById(R.id.title_start);
        this.endTitle = findViewById(R.id.title_end);
        // Default range is month to date, from the first of the current month to today.
        // Calendar.MONTH counts from 0, hence the +1: in the sixth month it returns 5 and month
        // becomes 6.
        Calendar calendar = Calendar.getInstance();
        DateTime start = new DateTime();
        start.year = calendar.get(Calendar.YEAR);
        start.month = calendar.get(Calendar.MONTH) + 1;
        start.day = 1;
        DateTime end = new DateTime();
        end.year = calendar.get(Calendar.YEAR);
        end.month = calendar.get(Calendar.MONTH) + 1;
        end.day = calendar.get(Calendar.DAY_OF_MONTH);
        // The time-side layouts start hidden, and only selectSide shows them.
        this.rightStartLayout.setVisibility(GONE);
        this.rightEndLayout.setVisibility(GONE);
        // The date-side pickers are built here, so they exist from the start. The time-side
        // pickers stay null until the custom panel is opened in layoutMode 0 or restoreRange is
        // given FILTER_RIGHT.
        this.leftStartPicker = new WheelDatePicker(this, 0, 2015, calendar.get(Calendar.YEAR), start, new int[]{R.id.year_start, R.id.month_start, R.id.day_start});
        this.leftEndPicker = new WheelDatePicker(this, 0, 2015, calendar.get(Calendar.YEAR), end, new int[]{R.id.year_end, R.id.month_end, R.id.day_end});
        // Attributes are read by index: 0 is maxDays (default 100), 1 is layoutMode (default 0), 2
        // is the time tab title and 3 is the date tab title.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StartEndTimeView);
        if (typedArray != null) {
            this.layoutMode = typedArray.getInteger(1, 0);
            String leftTitleStr = typedArray.getString(3);
            String rightTitleStr = typedArray.getString(2);
            this.maxDays = typedArray.getInt(0, 100);
            // In mode 1 the tabs are hidden, and the date tab title, when not blank, prefixes the
            // start and end labels. In any other mode the tabs get the titles with a date or time
            // suffix, and the labels stay plain.
            if (1 == this.layoutMode) {
                titleLayout.setVisibility(GONE);
                if (FormatUtils.notBlank(leftTitleStr)) {
                    this.startTitle.setText(leftTitleStr + "开始日期");
                    this.endTitle.setText(leftTitleStr + "结束日期");
                }
            } else {
                titleLayout.setVisibility(VISIBLE);
                this.leftTitle.setText(leftTitleStr + "日期");
                this.rightTitle.setText(rightTitleStr + "时间");
                this.startTitle.setText("开始日期");
                this.endTitle.setText("结束日期");
            }
            typedArray.recycle();
        }
        CustomTwoButtonLayout operator = findViewById(R.id.time_operator);
        // Button 0 closes without reporting. Any other button validates and reports the custom
        // range, but only when a filter listener is set; without one it does nothing.
        operator.setOnButtonClickListener(which -> {
            if (which == 0) {
                setVisibility(GONE);
                if (this.dismissListener != null) {
                    this.dismissListener.onDismiss();
                }
            } else if (this.filterListener != null) {
                DateTime startTime;
                DateTime endTime;
                // Reads the pickers of the side shown now. Only the time side saves what it read
                // into the pending fields, and it does so before validation, so even a rejected
                // range becomes the time pickers' default the next time the custom panel opens.
                if (StartEndTimeView.this.selectedSide == SIDE_LEFT) {
                    startTime = StartEndTimeView.this.leftStartPicker.getSelectedTime();
                    endTime = StartEndTimeView.this.leftEndPicker.getSelectedTime();
                } else {
                    startTime = StartEndTimeView.this.rightStartPicker.getSelectedTime();
                    endTime = StartEndTimeView.this.rightEndPicker.getSelectedTime();
                    StartEndTimeView.this.pendingStartTime = startTime;
                    StartEndTimeView.this.pendingEndTime = endTime;
                }
                // A result above 0 means start is after end, and the range is refused. Otherwise
                // the result must be at least -(maxDays - 1). With maxDays 100 the bound is -99,
                // so -99 is accepted and -100 shows the too-many-days toast.
                int compare = startTime.compareTo(endTime);
                if (compare > 0) {
                    ToastUtil.showText("开始日期不能大于结束日期");
                } else if (this.maxDays <= 0 || compare >= -(this.maxDays - 1)) {
                    // a non-positive maxDays disables the range length limit
                    this.filterType = this.selectedSide == SIDE_LEFT ? FILTER_LEFT : FILTER_RIGHT;
                    // Storing the confirmed side lets the custom panel reopen on it.
                    this.lastSide = this.selectedSide;
                    // The date side is labelled with toString and the time side with
                    // toFormatString, the same choice describeRange makes.
                    String display = this.selectedSide == SIDE_LEFT ? startTime.toString() + " ~ " + endTime.toString() : startTime.toFormatString() + " ~ " + endTime.toFormatString();
                    this.filterListener.onFilterSelected(this.selectedSide == SIDE_LEFT ? FILTER_LEFT : FILTER_RIGHT, startTime, endTime, display);
                    // Highlighting custom keeps the quick-choice list in step when it is shown
                    // again.
                    highlightFilter(this.customText);
                    setVisibility(GONE);
                } else {
                    ToastUtil.showText("日期选择不能超过" + this.maxDays + "天");
                }
            }
        });
        this.leftTitle.setOnClickListener(this);
        this.rightTitle.setOnClickListener(this);
    }

    /**
     * Restyles the tabs and swaps between the two picker pairs; any value other than SIDE_LEFT is
     * treated as the time side. In layoutMode 0 it also relabels the start and end titles as date
     * or time, while in mode 1 the prefixed labels set by the constructor stay.
     */
    private void selectSide(int selectedSide) {
        if (selectedSide == SIDE_LEFT) {
            this.leftTitle.setBackgroundDrawable(this.leftSelectedBg);
            this.leftTitle.setTextColor(ResourceUtils.getColor(R.color.white));
            this.rightTitle.setBackgroundDrawable(this.rightNormalBg);
            this.rightTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
            this.startLayout.setVisibility(VISIBLE);
            this.endLayout.setVisibility(VISIBLE);
            this.rightStartLayout.setVisibility(GONE);
            this.rightEndLayout.setVisibility(GONE);
            if (this.layoutMode == 0) {
                this.startTitle.setText("开始日期");
                this.endTitle.setText("结束日期");
                return;
            }
            return;
        }
        this.leftTitle.setBackgroundDrawable(this.leftNormalBg);
        this.leftTitle.setTextColor(ResourceUtils.getColor(R.color.blue));
        this.rightTitle.setBackgroundDrawable(this.rightSelectedBg);
        this.rightTitle.setTextColor(ResourceUtils.getColor(R.color.white));
        this.startLayout.setVisibility(GONE);
        this.endLayout.setVisibility(GONE);
        this.rightStartLayout.setVisibility(VISIBLE);
        this.rightEndLayout.setVisibility(VISIBLE);
        if (this.layoutMode == 0) {
            this.startTitle.setText("开始时间");
            this.endTitle.setText("结束时间");
        }
    }

    /**
     * Rebuilds both time-side pickers on every call, and only in layoutMode 0. They start from the
     * pending times when those are set; otherwise from 00:00 on the first of the current month to
     * the current hour and minute of today.
     */
    private void initRightPickers() {
        if (this.layoutMode == 0) {
            DateTime defaultStart = this.pendingStartTime;
            Calendar calendar = Calendar.getInstance();
            if (defaultStart == null) {
                defaultStart = new DateTime();
                defaultStart.year = calendar.get(Calendar.YEAR);
                defaultStart.month = calendar.get(Calendar.MONTH) + 1;
                defaultStart.day = 1;
                defaultStart.hour = 0;
                defaultStart.minute = 0;
            }
            DateTime defaultEnd = this.pendingEndTime;
            if (defaultEnd == null) {
                defaultEnd = new DateTime();
                defaultEnd.year = calendar.get(Calendar.YEAR);
                defaultEnd.month = calendar.get(Calendar.MONTH) + 1;
                defaultEnd.day = calendar.get(Calendar.DAY_OF_MONTH);
                defaultEnd.hour = calendar.get(Calendar.HOUR_OF_DAY);
                defaultEnd.minute = calendar.get(Calendar.MINUTE);
            }
            this.rightStartPicker = new WheelDatePicker(this, 2, 2015, calendar.get(Calendar.YEAR), defaultStart, new int[]{R.id.year_right_start, R.id.month_right_start, R.id.day_right_start, R.id.hour_right_start, R.id.minute_right_start});
            this.rightEndPicker = new WheelDatePicker(this, 2, 2015, calendar.get(Calendar.YEAR), defaultEnd, new int[]{R.id.year_right_end, R.id.month_right_end, R.id.day_right_end, R.id.hour_right_end, R.id.minute_right_end});
        }
    }

    /**
     * Builds the label for the current filterType. The custom types read the pickers' current
     * selection, while the quick types recompute their range from today's date. A filterType that
     * matches none of these gives an empty string.
     */
    public String describeRange() {
        String description = "";
        DateTime startTime;
        DateTime endTime;
        if (FILTER_LEFT.equals(this.filterType)) {
            startTime = this.leftStartPicker.getSelectedTime();
            endTime = this.leftEndPicker.getSelectedTime();
            description = startTime.toString() + " ~ " + endTime.toString();
        } else if (FILTER_RIGHT.equals(this.filterType)) {
            startTime = this.rightStartPicker.getSelectedTime();
            endTime = this.rightEndPicker.getSelectedTime();
            description = startTime.toFormatString() + " ~ " + endTime.toFormatString();
        } else if (FILTER_NONE.equals(this.filterType)) {
            description = "不限";
        } else if (FILTER_TODAY.equals(this.filterType)) {
            Calendar calendar = Calendar.getInstance();
            DateTime today = new DateTime();
            today.year = calendar.get(Calendar.YEAR);
            today.month = calendar.get(Calendar.MONTH) + 1;
            today.day = calendar.get(Calendar.DAY_OF_MONTH);
            description = "今日(" + today.toString() + ")";
        } else if (FILTER_YESTERDAY.equals(this.filterType)) {
            DateTime yesterday = new DateTime();
            Calendar calendar = Calendar.getInstance();
            // Adding -1 to DAY_OF_YEAR lets Calendar roll the month and the year, so on the first
            // of a month this yields the last day of the previous month.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            yesterday.year = calendar.get(Calendar.YEAR);
            yesterday.month = calendar.get(Calendar.MONTH) + 1;
            yesterday.day = calendar.get(Calendar.DAY_OF_MONTH);
            description = "昨日(" + yesterday.toString() + ")";
        } else if (FILTER_MONTH.equals(this.filterType)) {
            // This month means month to date, from day 1 through today.
            Calendar calendar = Calendar.getInstance();
            DateTime startOfMonth = new DateTime();
            startOfMonth.year = calendar.get(Calendar.YEAR);
            startOfMonth.month = calendar.get(Calendar.MONTH) + 1;
            startOfMonth.day = 1;
            DateTime endOfMonth = new DateTime();
            endOfMonth.year = calendar.get(Calendar.YEAR);
            endOfMonth.month = calendar.get(Calendar.MONTH) + 1;
            endOfMonth.day = calendar.get(Calendar.DAY_OF_MONTH);
            description = "本月(" + startOfMonth.toString() + " ~ " + endOfMonth.toString() + ")";
        }
        return description;
    }

    /**
     * Only ever shows the none choice; nothing in this class hides it again.
     */
    public void showNoneFilter() {
        this.noneText.setVisibility(VISIBLE);
    }

    public void hideStartTitleHost() {
        this.startTitleHost.setVisibility(GONE);
    }

    public void showFilterLine() {
        this.filterLine.setVisibility(VISIBLE);
    }

    /**
     * Opening always starts on the quick-choice list with the custom panel hidden, whatever was
     * open before. isShown also checks ancestors, so a view hidden only by a parent counts as
     * hidden and is made visible here.
     */
    public void toggleVisibility() {
        if (isShown()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.filterLayout.setVisibility(VISIBLE);
        this.customLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Each quick choice reports first, then stores filterType, resets the custom state and
        // hides the view. The listener is only called when one is set, but the type is stored
        // either way.
        switch (v.getId()) {
            // A tap on the blank area closes the view like the cancel button, without reporting.
            case R.id.bill_filter_blank:
                setVisibility(GONE);
                if (this.dismissListener != null) {
                    this.dismissListener.onDismiss();
                    return;
                }
                return;
            case R.id.bill_filter_none:
                if (this.filterListener != null) {
                    // None reports null as both start and end.
                    this.filterListener.onFilterSelected(FILTER_NONE, null, null, "不限");
                }
                this.filterType = FILTER_NONE;
                resetFilterSelection(v);
                setVisibility(GONE);
                return;
            case R.id.bill_filter_today:
                if (this.filterListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    DateTime todayTime = new DateTime();
                    todayTime.year = calendar.get(Calendar.YEAR);
                    todayTime.month = calendar.get(Calendar.MONTH) + 1;
                    todayTime.day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Today passes the same DateTime instance as both start and end, so a listener
                    // that changes one changes both.
                    this.filterListener.onFilterSelected(FILTER_TODAY, todayTime, todayTime, "今日(" + todayTime.toString() + ")");
                }
                this.filterType = FILTER_TODAY;
                resetFilterSelection(v);
                setVisibility(GONE);
                return;
            case R.id.bill_filter_yesterday:
                if (this.filterListener != null) {
                    DateTime yesterdayTime = new DateTime();
                    Calendar calendar = Calendar.getInstance();
                    // Same yesterday computation as in describeRange.
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    yesterdayTime.year = calendar.get(Calendar.YEAR);
                    yesterdayTime.month = calendar.get(Calendar.MONTH) + 1;
                    yesterdayTime.day = calendar.get(Calendar.DAY_OF_MONTH);
                    this.filterListener.onFilterSelected(FILTER_YESTERDAY, yesterdayTime, yesterdayTime, "昨日(" + yesterdayTime.toString() + ")");
                }
                this.filterType = FILTER_YESTERDAY;
                resetFilterSelection(v);
                setVisibility(GONE);
                return;
            case R.id.bill_filter_month:
                if (this.filterListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    DateTime monthStart = new DateTime();
                    monthStart.year = calendar.get(Calendar.YEAR);
                    monthStart.month = calendar.get(Calendar.MONTH) + 1;
                    monthStart.day = 1;
                    DateTime monthEnd = new DateTime();
                    monthEnd.year = calendar.get(Calendar.YEAR);
                    monthEnd.month = calendar.get(Calendar.MONTH) + 1;
                    monthEnd.day = calendar.get(Calendar.DAY_OF_MONTH);
                    this.filterListener.onFilterSelected(FILTER_MONTH, monthStart, monthEnd, "本月(" + monthStart.toString() + " ~ " + monthEnd.toString() + ")");
                }
                this.filterType = FILTER_MONTH;
                resetFilterSelection(v);
                setVisibility(GONE);
                return;
            case R.id.bill_filter_custom:
                // In layoutMode 0 the time pickers are rebuilt from the pending times and the
                // panel reopens on lastSide. In mode 1 selectedSide is left as it was.
                if (this.layoutMode == 0) {
                    initRightPickers();
                    this.selectedSide = this.lastSide;
                    selectSide(this.selectedSide);
                }
                this.filterLayout.setVisibility(GONE);
                this.customLayout.setVisibility(VISIBLE);
                return;
            case R.id.tv_left_title:
                // Restyles only when the tab actually changes the side.
                if (this.selectedSide == SIDE_RIGHT) {
                    this.selectedSide = SIDE_LEFT;
                    selectSide(this.selectedSide);
                    return;
                }
                return;
            case R.id.tv_right_title:
                if (this.selectedSide == SIDE_LEFT) {
                    this.selectedSide = SIDE_RIGHT;
                    selectSide(this.selectedSide);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Resets all five choices to the normal color and colors the given one blue. A view that is
     * not a TextView changes nothing, not even the reset.
     */
    private void highlightFilter(View selected) {
        if (selected instanceof TextView) {
            this.noneText.setTextColor(ResourceUtils.getColor(R.color.one_level));
            this.todayText.setTextColor(ResourceUtils.getColor(R.color.one_level));
            this.yesterdayText.setTextColor(ResourceUtils.getColor(R.color.one_level));
            this.monthText.setTextColor(ResourceUtils.getColor(R.color.one_level));
            this.customText.setTextColor(ResourceUtils.getColor(R.color.one_level));
            ((TextView) selected).setTextColor(ResourceUtils.getColor(R.color.blue));
        }
    }

    public void setEndTitle(String title) {
        this.endTitle.setText(title);
    }

    public void setFilterListener(FilterSelectedListener listener) {
        this.filterListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * After a quick choice, the next custom opening starts on the date side, and with the pending
     * times cleared, initRightPickers falls back to its current-time defaults.
     */
    private void resetFilterSelection(View selected) {
        highlightFilter(selected);
        this.lastSide = SIDE_LEFT;
        this.pendingStartTime = null;
        this.pendingEndTime = null;
    }

    /**
     * Highlights the given choice, and for the custom types rebuilds that side's pickers around
     * start and end; the quick types ignore start and end. filterType is stored even when it
     * matches no constant, which then highlights nothing and makes describeRange return an empty
     * string.
     */
    public void restoreRange(String filterType, DateTime start, DateTime end) {
        this.lastSide = SIDE_LEFT;
        if (FILTER_NONE.equals(filterType)) {
            highlightFilter(this.noneText);
        } else if (FILTER_TODAY.equals(filterType)) {
            highlightFilter(this.todayText);
        } else if (FILTER_YESTERDAY.equals(filterType)) {
            highlightFilter(this.yesterdayText);
        } else if (FILTER_MONTH.equals(filterType)) {
            highlightFilter(this.monthText);
        } else if (FILTER_LEFT.equals(filterType)) {
            // The date side rebuilds its pickers but leaves selectedSide and the pending times as
            // they were.
            highlightFilter(this.customText);
            Calendar calendar = Calendar.getInstance();
            this.leftStartPicker = new WheelDatePicker(this, 0, 2015, calendar.get(Calendar.YEAR), start, new int[]{R.id.year_start, R.id.month_start, R.id.day_start});
            this.leftEndPicker = new WheelDatePicker(this, 0, 2015, calendar.get(Calendar.YEAR), end, new int[]{R.id.year_end, R.id.month_end, R.id.day_end});
        } else if (FILTER_RIGHT.equals(filterType)) {
            highlightFilter(this.customText);
            Calendar calendar = Calendar.getInstance();
            this.rightStartPicker = new WheelDatePicker(this, 2, 2015, calendar.get(Calendar.YEAR), start, new int[]{R.id.year_right_start, R.id.month_right_start, R.id.day_right_start, R.id.hour_right_start, R.id.minute_right_start});
            this.rightEndPicker = new WheelDatePicker(this, 2, 2015, calendar.get(Calendar.YEAR), end, new int[]{R.id.year_right_end, R.id.month_right_end, R.id.day_right_end, R.id.hour_right_end, R.id.minute_right_end});
            // The time side also stores start and end as pending, so initRightPickers rebuilds the
            // pickers with the same values when the custom panel opens, and the panel is switched
            // to that side.
            this.selectedSide = SIDE_RIGHT;
            this.lastSide = SIDE_RIGHT;
            this.pendingStartTime = start;
            this.pendingEndTime = end;
            selectSide(this.selectedSide);
        }
        this.filterType = filterType;
    }

    /**
     * Reads the time-side picker only when filterType is FILTER_RIGHT and that picker exists.
     * Every other type, quick choices included, returns the date-side picker's selection, and
     * returns null only if that picker is null.
     */
    public DateTime getStartTime() {
        if (!FILTER_RIGHT.equals(this.filterType) || this.rightStartPicker == null) {
            return this.leftStartPicker != null ? this.leftStartPicker.getSelectedTime() : null;
        } else {
            return this.rightStartPicker.getSelectedTime();
        }
    }

    /**
     * Mirrors getStartTime for the end pickers.
     */
    public DateTime getEndTime() {
        if (!FILTER_RIGHT.equals(this.filterType) || this.rightEndPicker == null) {
            return this.leftEndPicker != null ? this.leftEndPicker.getSelectedTime() : null;
        } else {
            return this.rightEndPicker.getSelectedTime();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * For FILTER_NONE, start and end are null; for the custom types, the display text is built
     * from the pickers' selection.
     */
    public interface FilterSelectedListener {
        void onFilterSelected(String filterType, DateTime startDate, DateTime endDate, String displayText);
    }
}
