/*
 * Makes checking a RadioButton nested anywhere below this layout uncheck all the others. After
 * inflation it walks the tree once, records the checked button's id and routes each button's
 * changes to onButtonChecked. That method unchecks the rest recursively, stores the new id and
 * tells the listener.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：同 RadioGroup，但单选按钮可以放在任意层级的子布局里；选中一个时其余取消。
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * NO_ID until a checked button is found at inflation or one gets checked.
     */
    public int checkedId = View.NO_ID;
    public OnCheckedChangeListener listener;
    /**
     * True while the others are being unchecked, so their change callbacks return at once.
     */
    public boolean updating;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the buttons present once inflation finishes get the listener; if several start
        // checked, the last one found in tree order wins.
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    checkedId = button.getId();
                }
                // This replaces any change listener the button had before.
                button.setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored, so checkedId only moves to a newly checked button.
        if (!isChecked || updating) {
            return;
        }
        updating = true;
        uncheckOthers(this, button);
        updating = false;
        // Set after the others are cleared, so the listener sees the new id.
        checkedId = button.getId();
        if (listener != null) {
            listener.onCheckedChanged(this, checkedId);
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
