package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;

/**
 * 日期选择：年、月、日滚轮，从给定日期开始；确定后给出年（四位）、月和日（两位）。
 */
public class DateSelectDialog extends WheelPickerPopup {

    public final OnDateSelectListener listener;

    public interface OnDateSelectListener {
        void onSelect(String year, String month, String day);
    }

    public DateSelectDialog(Activity activity, View anchor, String title, String year, String month, String day,
                            OnDateSelectListener listener) {
        super(activity, title);
        this.listener = listener;
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        addDateWheels(year, month, day, thisYear - 10, thisYear);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onSelect(selected(yearWheel), selected(monthWheel), selected(dayWheel));
        }
    }
}
