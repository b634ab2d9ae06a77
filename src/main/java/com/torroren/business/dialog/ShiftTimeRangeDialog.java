package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班次时间选择：开始和结束时间各一个滚轮，可选的是营业时间内的每半小时（全天营业时为一整天）；
 * 营业时间跨零点时接着排到次日。
 */
public class ShiftTimeRangeDialog extends WheelPickerPopup {

    public final OnRangeSelectListener listener;
    public final List<String> times = new ArrayList<>();
    public final WheelView startWheel, endWheel;

    public interface OnRangeSelectListener {
        void onRangeSelected(String startHour, String startMinute, String endHour, String endMinute);
    }

    public ShiftTimeRangeDialog(Activity activity, View anchor, int startHour, int startMinuteIndex,
                                int endHour, int endMinuteIndex, int shopStartHour, int shopStartMinute,
                                int shopEndHour, int shopEndMinute, boolean fullDay,
                                OnRangeSelectListener listener) {
        super(activity, "班次时间");
        this.listener = listener;
        // half-hour slots from the opening to the closing time
        int from = fullDay ? 0 : shopStartHour * 2 + (shopStartMinute + 29) / 30;
        int to = fullDay ? 47 : shopEndHour * 2 + shopEndMinute / 30;
        if (to <= from) {
            to += 48;
        }
        for (int slot = from; slot <= to; slot++) {
            int s = slot % 48;
            times.add(String.format("%02d:%02d", s / 2, s % 2 * 30));
        }
        startWheel = addWheel(times, indexOf(startHour, startMinuteIndex));
        endWheel = addWheel(times, indexOf(endHour, endMinuteIndex));
        show(anchor);
    }

    private int indexOf(int hour, int minuteIndex) {
        return Math.max(0, times.indexOf(String.format("%02d:%02d", hour, minuteIndex * 30)));
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            String[] start = selected(startWheel).split(":");
            String[] end = selected(endWheel).split(":");
            listener.onRangeSelected(start[0], start[1], end[0], end[1]);
        }
    }
}
