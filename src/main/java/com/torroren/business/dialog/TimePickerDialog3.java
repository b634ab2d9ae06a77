package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import com.torroren.business.view.wheelview.WheelView;

import java.util.Arrays;

/**
 * 时间选择（刻钟）：时（00-23）和分（00、15、30、45）滚轮；minuteIndex 是刻钟序号，如 45 分为 3。
 */
public class TimePickerDialog3 extends WheelPickerPopup {

    public final OnTimeSelectListener listener;
    public final WheelView hourWheel, minuteWheel;

    public interface OnTimeSelectListener {
        void onTimeSelected(String hour, String minute);
    }

    public TimePickerDialog3(Activity activity, View anchor, int hour, int minuteIndex, String title,
                             OnTimeSelectListener listener) {
        super(activity, title);
        this.listener = listener;
        hourWheel = addWheel(numbers(0, 23, "%02d"), hour);
        minuteWheel = addWheel(Arrays.asList("00", "15", "30", "45"), minuteIndex);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onTimeSelected(selected(hourWheel), selected(minuteWheel));
        }
    }
}
