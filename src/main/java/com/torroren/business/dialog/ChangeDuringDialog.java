package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 切换周期选择：1天到7天；value 为天数减 1。
 */
public class ChangeDuringDialog extends OptionPickerPopup {

    public final OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(String option, int value);
    }

    public ChangeDuringDialog(Activity activity, View anchor, String current, OnSelectListener listener) {
        super(activity, "切换周期", numbers(1, 7, "%d天"), current);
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
