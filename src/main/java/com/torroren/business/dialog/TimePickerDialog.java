package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import com.torroren.business.view.wheelview.WheelView;

import java.util.Calendar;

/**
 * 日期时间选择：年、月、日、时、分滚轮，从给定时间开始；各项均以文字给出，时分为两位。
 */
public class TimePickerDialog extends WheelPickerPopup {

    public final OnTimeSetListener listener;
    public WheelView hourWheel, minuteWheel;

    public interface OnTimeSetListener {
        void onTimeSet(String year, String month, String day, String hour, String minute);
    }

    public TimePickerDialog(Activity activity, View anchor, String title, String year, String month, String day,
                            String hour, String minute, OnTimeSetListener listener) {
        super(activity, title);
        this.listener = listener;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        addDateWheels(year, month, day, thisYear - 1, thisYear + 1);
        hourWheel = addWheel(numbers(0, 23, "%02d"), parse(hour, 0));
        minuteWheel = addWheel(numbers(0, 59, "%02d"), parse(minute, 0));
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onTimeSet(selected(yearWheel), selected(monthWheel), selected(dayWheel),
                    selected(hourWheel), selected(minuteWheel));
        }
    }
}
