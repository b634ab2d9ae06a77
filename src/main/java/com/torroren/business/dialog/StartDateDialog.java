package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 排班开始日期：今天起的 30 天，每项带星期；确定后给出年、月、日（两位）和星期。
 */
public class StartDateDialog extends WheelPickerPopup {

    public static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public final OnDateSelectListener listener;
    public final List<Calendar> dates = new ArrayList<>();
    public final WheelView dateWheel;

    public interface OnDateSelectListener {
        void onDateSelected(String year, String month, String day, String week);
    }

    public StartDateDialog(Activity activity, View anchor, OnDateSelectListener listener) {
        super(activity, "开始日期");
        this.listener = listener;
        List<String> labels = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            dates.add((Calendar) day.clone());
            labels.add(String.format("%d-%02d-%02d %s", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), WEEK_NAMES[day.get(Calendar.DAY_OF_WEEK) - 1]));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        dateWheel = addWheel(labels, 0);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            Calendar day = dates.get(dateWheel.getCurrentItem());
            listener.onDateSelected(String.valueOf(day.get(Calendar.YEAR)),
                    String.format("%02d", day.get(Calendar.MONTH) + 1),
                    String.format("%02d", day.get(Calendar.DAY_OF_MONTH)),
                    WEEK_NAMES[day.get(Calendar.DAY_OF_WEEK) - 1]);
        }
    }
}
