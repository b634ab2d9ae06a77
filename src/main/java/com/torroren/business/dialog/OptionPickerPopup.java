package com.torroren.business.dialog;

import android.app.Activity;

import com.torroren.business.view.wheelview.WheelView;

import java.util.List;

/**
 * One wheel of options starting at the current one; confirm hands on the option and its index.
 */
public abstract class OptionPickerPopup extends WheelPickerPopup {

    public final WheelView optionWheel;

    public OptionPickerPopup(Activity activity, String title, List<String> options, String current) {
        super(activity, title);
        optionWheel = addWheel(options, options.indexOf(current));
    }

    @Override
    public void onConfirm() {
        onOptionSelected(selected(optionWheel), optionWheel.getCurrentItem());
    }

    public abstract void onOptionSelected(String option, int index);
}
