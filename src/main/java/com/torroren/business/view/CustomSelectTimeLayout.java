/*
 * Date-time picker row. The view is its own click listener, and onClick splits the current text
 * into year, month, day, hour and minute strings and opens DialogLauncher's date-time dialog
 * seeded with them. The dialog callback writes the chosen parts back as "year-month-date
 * hour:minute" text, which getTimeMillis later parses with FormatUtils.parseDateTime. setTime
 * fills the text from a millisecond value through formatDateTimeMinute. The stored context must be
 * an Activity, because onClick casts it.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;

import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomSelectTimeLayout extends AutoRelativeLayout implements View.OnClickListener {

    /**
     * The constructor's context is kept so that onClick can cast it to Activity when it opens the
     * dialog.
     */
    public Context context;
    /**
     * The label text, after null normalisation, is reused as the dialog title; it is assigned only
     * inside the attribute branch of the constructor.
     */
    public String title;
    public TextView contentView;
    public ImageView iconView;

    public CustomSelectTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_select_time_layout, this, true);
        TextView labelView = (TextView) findViewById(R.id.custom_select_time_label);
        TextView pointView = (TextView) findViewById(R.id.custom_select_time_point);
        contentView = (TextView) findViewById(R.id.custom_select_time_content);
        // A click anywhere on the row opens the dialog, until disable calls setClickable(false).
        setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.custom_select_time_to);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectTimeLayout);
        if(a != null){
            String label = a.getString(1);
            title = FormatUtils.nullToEmpty(label);
            labelView.setText(title);
            boolean showPoint = a.getBoolean(2, true);
            pointView.setVisibility(showPoint ? View.VISIBLE : View.GONE);
            String hint = a.getString(0);
            if(!"".equals(FormatUtils.nullToEmpty(hint))){
                contentView.setHint(hint);
            }
            String content = a.getString(3);
            if(!"".equals(FormatUtils.nullToEmpty(content))){
                contentView.setText(content);
            }
            a.recycle();
        }
    }

    /**
     * The displayed text is parsed, so the field must hold a date-time in the form parseDateTime
     * accepts; callers can check isContentEmpty before calling this.
     */
    public long getTimeMillis(){
        return FormatUtils.parseDateTime(getContentText()).getTime();
    }

    public String getContentText(){
        return contentView.getText().toString();
    }

    public boolean isContentEmpty(){
        return "".equals(contentView.getText().toString().trim());
    }

    public void disable(){
        iconView.setVisibility(GONE);
        contentView.setTextColor(ResourceUtils.getColor(R.color.three_level));
        setClickable(false);
    }

    @Override
    public void onClick(View view){
        String text = contentView.getText().toString();
        String[] ymd, hm;
        // An empty field opens the dialog at the current time, in the field's own form (two digits,
        // the minute down to the wheel's half hour). Calendar.MONTH is 0-based, hence the +1.
        if("".equals(text)){
            Calendar c = Calendar.getInstance();
            int y = c.get(Calendar.YEAR);
            int m = c.get(Calendar.MONTH) + 1;
            int d = c.get(Calendar.DAY_OF_MONTH);
            int h = c.get(Calendar.HOUR_OF_DAY);
            // Integer division rounds down: minute 47 gives 47/30*30 = 30, and minute 12 gives 0.
            int i = c.get(Calendar.MINUTE) / 30 * 30;
            ymd = new String[]{y + "", String.format("%02d", m), String.format("%02d", d)};
            hm = new String[]{String.format("%02d", h), String.format("%02d", i)};
        }else{
            // Non-empty text needs a date part and a time part separated by a space, with three
            // dash-separated date pieces and at least two colon-separated time pieces; anything
            // shorter returns without opening the dialog.
            String[] list = text.split(" ");
            if(list.length <= 1) return;
            ymd = list[0].split("-");
            if(ymd.length < 3) return;
            hm = list[1].split(":");
            if(hm.length <= 1) return;
        }
        // This cast requires the context given to the constructor to be an Activity.
        DialogLauncher.showDateTimeDialog((Activity) context, title, ymd[0], ymd[1], ymd[2], hm[0], hm[1],
                (year, month, date, hour, minute) -> {
                    // The callback's values are concatenated exactly as received, so the stored
                    // format depends on what the dialog passes back.
                    String timeText = year + "-" + month + "-" + date + " " + hour + ":" + minute;
                    contentView.setText(timeText);
                });
    }

    /**
     * The text is set from epoch milliseconds through formatDateTimeMinute, and both onClick and
     * getTimeMillis later parse whatever that call produced.
     */
    public void setTime(Long value){
        contentView.setText(FormatUtils.formatDateTimeMinute(value));
    }

}
