package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

/**
 * 循环次数选择：2次或3次（早中班轮换或早中晚班轮换）；value 为次数减 2。
 */
public class RecycleTimesDialog extends OptionPickerPopup {

    public final OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(String times, int value);
    }

    public RecycleTimesDialog(Activity activity, View anchor, String current, OnSelectListener listener) {
        super(activity, "循环次数", Arrays.asList("2次", "3次"), current);
        this.listener = listener;
        show(anchor);
    }

    @Override
    public void onOptionSelected(String option, int index) {
        if (listener != null) {
            listener.onSelected(option, index);
        }
    }
}
