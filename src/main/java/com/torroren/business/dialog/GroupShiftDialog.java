package com.torroren.business.dialog;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * 分组班次选择：在已开的班次中选一个；确定后给出班次名称和它在列表中的序号。
 */
public class GroupShiftDialog extends OptionPickerPopup {

    public final OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(String shift, int value);
    }

    public GroupShiftDialog(Activity activity, View anchor, String current, List<String> shifts, OnSelectListener listener) {
        super(activity, "选择班次", shifts, current);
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
