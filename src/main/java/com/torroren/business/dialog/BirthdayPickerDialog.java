package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

/**
 * 生日选择：年（1900 年到今年）、月、日滚轮，从给定日期开始（没有时从今天开始）。
 */
public class BirthdayPickerDialog extends WheelPickerPopup {

    public final OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month, String day);
    }

    public BirthdayPickerDialog(Activity activity, View anchor, String title, String year, String month, String day,
                                OnDateSelectedListener listener) {
        super(activity, title);
        this.listener = listener;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        addDateWheels(year, month, day, 1900, thisYear);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onDateSelected(selected(yearWheel), selected(monthWheel), selected(dayWheel));
        }
    }
}
