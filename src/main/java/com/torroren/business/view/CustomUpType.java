/*
 * A choice between listing immediately (type 1) and at a delayed time (type 0), where the delayed
 * row reveals a time selector. Choosing delayed fills in a default half-hour time unless one was
 * supplied through setTypeAndTime. Tapping the selector opens a date-time dialog seeded from its
 * current text, or from now when empty, and writes the result back as text. reset only locks the
 * controls.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

import app.util.DialogLauncher;
import app.util.FormatUtils;

public class CustomUpType extends AutoLinearLayout implements View.OnClickListener {

    public AutoLinearLayout instanceHost, delayHost;
    public ImageView instanceIcon, delayIcon;
    public CustomSelectLayout timeSelect;
    // 1: immediately, 0: delayed
    public int selectedType = 1;
    /**
     * Becomes 1 once setTypeAndTime has supplied a time, which stops showDelay from overwriting it
     * with the default.
     */
    public int hasTime = 0;
    /**
     * Kept so the dialog can be given the hosting Activity; the view must therefore be created
     * with an Activity context.
     */
    public Context context;

    public CustomUpType(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_up_type, this, true);
        instanceIcon = findViewById(R.id.custom_up_type_iv_instance);
        delayIcon = findViewById(R.id.custom_up_type_iv_delay);
        timeSelect = findViewById(R.id.custom_up_type_time);
        timeSelect.setOnClickListener(this);
        instanceHost = findViewById(R.id.custom_up_type_instance_host);
        instanceHost.setOnClickListener(this);
        delayHost = findViewById(R.id.custom_up_type_delay_host);
        delayHost.setOnClickListener(this);
    }

    /**
     * Default delayed time is the first half hour after now, a value that the picker's minute
     * wheel (R.array.minute) holds.
     */
    private void setDefaultTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 30);
        // Rounds down to a half hour after adding 30 minutes, e.g. 10:47 becomes 11:17 and then
        // 11:00, while 10:10 becomes 10:40 and then 10:30.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 30 * 30);
        timeSelect.setContent(FormatUtils.formatDateTimeMinute(calendar.getTimeInMillis()));

    }

    private void showDelay() {
        instanceIcon.setImageResource(R.mipmap.icon_single_un_selected);
        delayIcon.setImageResource(R.mipmap.icon_single_selected);
        timeSelect.setVisibility(VISIBLE);
        // onClick calls this before setting selectedType to 0, so a value other than 0 means the
        // user is switching over from immediate. Each such switch refills the default time unless
        // hasTime is 1.
        if (selectedType != 0 && hasTime == 0) {
            setDefaultTime();
        }
    }

    private void showInstance() {
        instanceIcon.setImageResource(R.mipmap.icon_single_selected);
        delayIcon.setImageResource(R.mipmap.icon_single_un_selected);
        timeSelect.setVisibility(GONE);
    }

    public String getTime() {
        return timeSelect.getContent();
    }

    public int getType() {
        return selectedType;
    }

    public void reset() {
        // Locks the rows and the time selector without changing the chosen type or time.
        instanceHost.setClickable(false);
        delayHost.setClickable(false);
        timeSelect.disable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_up_type_instance_host:
                showInstance();
                selectedType = 1;
                break;
            case R.id.custom_up_type_delay_host:
                showDelay();
                selectedType = 0;
                break;
            case R.id.custom_up_type_time:
                String[] dateArray, timeArray;
                String time = timeSelect.getContent();
                // Empty text seeds the dialog with the current time, with Calendar's zero-based
                // month shifted by one. Otherwise the text is split on a space, then on '-' and
                // ':', and any missing part ends the click without a dialog.
                if ("".equals(time)) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    dateArray = new String[]{year + "", month + "", day + ""};
                    timeArray = new String[]{hour + "", minute + ""};
                } else {
                    String[] dateTime = time.split(" ");
                    if (dateTime.length <= 1) {
                        return;
                    }
                    dateArray = dateTime[0].split("-");
                    if (dateArray.length < 3) {
                        return;
                    }
                    timeArray = dateTime[1].split(":");
                    if (timeArray.length <= 1) {
                        return;
                    }
                }
                // The picked parts are joined back in the same date, space, time shape that the
                // parsing above reads, so reopening the dialog starts from the last pick.
                DialogLauncher.showDateTimeDialog((Activity) context, "上架时间", dateArray[0], dateArray[1], dateArray[2], timeArray[0], timeArray[1], (year, month, day, hour, minute) -> {
                    String value = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                    timeSelect.setContent(value);
                });
                break;
        }
    }

    public void setTypeAndTime(int type, String time) {
        // selectedType is set before showDelay so a stored delayed type keeps the supplied time,
        // and hasTime stops any later switch to delayed from replacing it.
        selectedType = type;
        timeSelect.setContent(FormatUtils.formatDateTimeMinute(FormatUtils.parseLongOrZero(time)));
        hasTime = 1;
        if (type == 1) {
            showInstance();
        } else {
            showDelay();
        }
    }

}
