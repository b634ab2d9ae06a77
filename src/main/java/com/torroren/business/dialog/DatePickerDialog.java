package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

/**
 * 日期选择：年、月、日滚轮，从给定日期开始；确定后给出年（四位）、月和日（两位）。
 */
public class DatePickerDialog extends WheelPickerPopup {

    public final OnDateSetListener listener;

    public interface OnDateSetListener {
        void onDateSet(String year, String month, String day);
    }

    public DatePickerDialog(Activity activity, View anchor, String title, String year, String month, String day,
                            OnDateSetListener listener) {
        super(activity, title);
        this.listener = listener;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        addDateWheels(year, month, day, thisYear - 10, thisYear + 10);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onDateSet(selected(yearWheel), selected(monthWheel), selected(dayWheel));
        }
    }
}
