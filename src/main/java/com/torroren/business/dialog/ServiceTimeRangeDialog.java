package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import com.torroren.business.view.wheelview.WheelView;

import java.util.Arrays;

/**
 * 营业时间选择：开始和结束的时（00-23）、分（00、30）滚轮；分以半小时序号给出，如 30 分为 1。
 */
public class ServiceTimeRangeDialog extends WheelPickerPopup {

    public final OnRangeSelectListener listener;
    public final WheelView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;

    public interface OnRangeSelectListener {
        void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute);
    }

    public ServiceTimeRangeDialog(Activity activity, View anchor, int startHour, int startMinuteIndex,
                                  int endHour, int endMinuteIndex, OnRangeSelectListener listener) {
        super(activity, "营业时间");
        this.listener = listener;
        startHourWheel = addWheel(numbers(0, 23, "%02d"), startHour);
        startMinuteWheel = addWheel(Arrays.asList("00", "30"), startMinuteIndex);
        endHourWheel = addWheel(numbers(0, 23, "%02d"), endHour);
        endMinuteWheel = addWheel(Arrays.asList("00", "30"), endMinuteIndex);
        show(anchor);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onRangeSelected(selected(startHourWheel), selected(startMinuteWheel),
                    selected(endHourWheel), selected(endMinuteWheel));
        }
    }
}
