/*
 * Builds a row with a radio icon, a title and, depending on a display mode read from the layout
 * attributes, either nothing more, a tappable time text or a text input. The constructor inflates
 * the layout, binds the child views and applies the attributes once. setChecked then swaps the
 * radio icon and enables or disables whichever extra control the mode shows. Tapping the time text
 * parses its current "hour:minute" value, opens a time dialog seeded with it and writes the picked
 * time back. Callers read the results through getSelectTime, getContent and getContentAsInt.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

import app.util.DialogLauncher;
import app.util.FormatUtils;

public class CustomClockRadioLayout extends AutoLinearLayout implements View.OnClickListener {

    /**
     * Kept so onClick can cast it to Activity for the time dialog; the cast throws a
     * ClassCastException if the view was created with any other kind of context.
     */
    public Context context;

    public ImageView icon;
    public CustomTextView title;
    public CustomTextView text;
    public EditText content;
    public TextView selectView;

    /**
     * Read once in the constructor, where updateVisibility is also called once; setChecked reads
     * it again on every call.
     */
    public int displayMode; //0:纯文字 1：可选时间段 2：输入框
    /**
     * Starts false, but only setChecked sets the icon, so until then the image is whatever the
     * inflated layout gives.
     */
    public boolean checked = false;

    public CustomClockRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_clock_radio_layout, this, true);
        icon = (ImageView) findViewById(R.id.custom_clock_radio_icon);
        title = (CustomTextView) findViewById(R.id.custom_clock_radio_title);
        selectView = (TextView) findViewById(R.id.custom_clock_radio_select);
        selectView.setOnClickListener(this);
        text = (CustomTextView) findViewById(R.id.custom_clock_radio_text);
        content = (EditText) findViewById(R.id.custom_clock_radio_content);
        // Indices 0, 1 and 2 of the attribute array supply the extra text, the display mode and
        // the title; the mode defaults to 0 when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.R);
        if (array != null) {
            title.setFormattedText(array.getString(2));
            displayMode = array.getInt(1, 0);
            // Runs after displayMode is read, so the switch sees the attribute value rather than
            // the field default.
            updateVisibility();
            text.setFormattedText(array.getString(0));
            array.recycle();
        }
    }

    private void updateIcon() {
        if (checked) {
            icon.setImageResource(R.mipmap.icon_single_selected);
        } else {
            icon.setImageResource(R.mipmap.icon_single_un_selected);
        }
    }

    /**
     * Values other than 0, 1 or 2 match no case and leave all three views as the inflated layout
     * set them.
     */
    private void updateVisibility() {
        switch (displayMode) {
            case 0:
                selectView.setVisibility(GONE);
                text.setVisibility(GONE);
                content.setVisibility(GONE);
                break;
            case 1:
                selectView.setVisibility(VISIBLE);
                text.setVisibility(VISIBLE);
                content.setVisibility(GONE);
                break;
            case 2:
                selectView.setVisibility(GONE);
                text.setVisibility(VISIBLE);
                content.setVisibility(VISIBLE);
                break;
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Stores the flag and refreshes the icon. Only in mode 1 or 2 does the matching control get an
     * active or disabled background and an enabled state to match; in mode 0 only the icon
     * changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateIcon();
        if (checked) {
            if (displayMode == 1) {
                selectView.setBackgroundResource(R.drawable.shape_round_gray_line);
                selectView.setEnabled(true);
            } else if (displayMode == 2) {
                content.setBackgroundResource(R.drawable.shape_round_gray_line);
                content.setEnabled(true);
            }
        } else {
            if (displayMode == 1) {
                selectView.setBackgroundResource(R.drawable.shape_round_gray_line_disable);
                selectView.setEnabled(false);
            } else if (displayMode == 2) {
                content.setBackgroundResource(R.drawable.shape_round_gray_line_disable);
                content.setEnabled(false);
            }
        }
    }

    /**
     * Compares the untrimmed input text, so an input holding only spaces counts as not empty.
     */
    public boolean isContentEmpty() {
        if ("".equals(getContent())) {
            return true;
        }
        return false;
    }

    public void setTitle(String titleString) {
        title.setFormattedText(titleString);
    }

    public String getSelectTime() {
        return selectView.getText().toString();
    }

    /**
     * Only an empty string is replaced by 04:00; null does not equal "" and goes to setText
     * unchanged.
     */
    public void setSelectTime(String clockTime) {
        //为空的话填04:00
        if ("".equals(clockTime)) {
            clockTime = "04:00";
        }
        selectView.setText(clockTime);
    }

    public void setContent(String contentString) {
        content.setText(contentString);
    }

    public int getContentAsInt() {
        return FormatUtils.parseIntOrZero(getContent());
    }

    public String getContent() {
        return content.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_clock_radio_select:
                // Text without exactly one colon leaves hour and minute at 0. For "12:30" the
                // dialog gets hour 12 and minute 30/30 = 1; for "04:00" it gets 4 and 0.
                String [] array = selectView.getText().toString().split(":");
                int hour = 0;
                int minute = 0;
                if (array.length == 2) {
                    hour = FormatUtils.parseIntOrZero(array[0]);
                    minute = FormatUtils.parseIntOrZero(array[1])/30;
                }
                // The callback joins the picked parts with a colon, which is the form the split
                // above parses on the next tap.
                DialogLauncher.showResetTimeDialog((Activity) context, "选择重排时间", hour, minute, (hourString, minuteString) -> {
                    String getTime = hourString + ":" + minuteString;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourString));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(minuteString));
                    calendar.set(Calendar.SECOND, 0);
                    selectView.setText(getTime);
                });
                break;
        }
    }
}
