/*
 * A two-option selector: all (mode 0), or some (mode 1) with a number typed into an edit field.
 * setMode loads the state from a maximum, a value and a mode. A click on the all radio or on the
 * row around the some radio switches the mode, clears the value and notifies an optional listener.
 * For read-only display, disableClicks turns off both clicks and shows the value as a label in
 * place of the edit field.
 */
package com.torroren.business.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

public class CustomPresentModeLayout extends AutoRelativeLayout implements View.OnClickListener {
    public CustomRadioLayout allRadio;
    public CustomRadioLayout someRadio;
    public AutoLinearLayout someHost;
    public CustomTextView label;
    public CustomEditText valueEdit;

    // 0全部，1部分
    public int mode = 0;

    public CustomPresentModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_present_mode_layout, this, true);
        allRadio = (CustomRadioLayout) findViewById(R.id.custom_present_mode_all);
        allRadio.setOnClickListener(this);
        someRadio = (CustomRadioLayout) findViewById(R.id.custom_present_mode_some);
        someHost = (AutoLinearLayout) findViewById(R.id.custom_present_mode_some_host);
        // The click listener is on the host row, not on someRadio, so a tap anywhere in that row
        // selects mode 1.
        someHost.setOnClickListener(this);
        label = (CustomTextView) findViewById(R.id.custom_present_mode_label);
        valueEdit = (CustomEditText) findViewById(R.id.custom_present_mode_value);
    }

    public void setMode(int max, int value, int mode) {
        this.mode = mode;
        // With max 0 or less the whole control hides, and with max 1 only the all option remains.
        // For example, max 3 shows both options and puts 3 in the second option's title.
        this.setVisibility(max > 0 ? VISIBLE : GONE);
        someHost.setVisibility(max > 1 ? VISIBLE : GONE);
        // Mode 0 blanks the value. Any other mode shows the value in both the edit field and the
        // label, which is what disableClicks later reveals.
        if (this.mode == 0) {
            showAllMode();
            valueEdit.setContentText("");
            label.setFormattedText("");
        } else {
            showSomeMode();
            valueEdit.setContentText(value + "");
            label.setFormattedText(value + "");
        }
        someRadio.setTitle("以下" + max + "选");
    }

    public int getMode() {
        return mode;
    }

    public String getValue() {
        // Returns the edit field's raw text.
        return valueEdit.getContent();
    }

    public void disableClicks() {
        allRadio.setClickable(false);
        someHost.setClickable(false);
        label.setVisibility(VISIBLE);
        valueEdit.setVisibility(GONE);
    }

    public void setAllTitle(String title) {
        allRadio.setTitle(title);
    }

    private void showAllMode() {
        allRadio.setChecked(true);
        someRadio.setChecked(false);
        label.setVisibility(VISIBLE);
        valueEdit.setVisibility(GONE);
    }

    private void showSomeMode() {
        allRadio.setChecked(false);
        someRadio.setChecked(true);
        label.setVisibility(GONE);
        valueEdit.setVisibility(VISIBLE);
    }

    public void addValueWatcher(TextWatcher watcher) {
        valueEdit.addTextChangedListener(watcher);
    }


    public interface OnModeChangedListener {
        void onModeChanged(int mode);
    }

    public OnModeChangedListener listener;

    public void setOnModeChangedListener(OnModeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clearing happens first and runs on every click, even on the option that is already
        // selected.
        valueEdit.setContentText("");
        label.setFormattedText("");
        switch (view.getId()) {
            case R.id.custom_present_mode_all:
                mode = 0;
                showAllMode();
                break;
            case R.id.custom_present_mode_some_host:
                mode = 1;
                showSomeMode();
                ResourceUtils.showKeyboard(valueEdit);
                break;
        }
        // The listener gets the mode after the switch, once per click.
        if (listener != null) {
            listener.onModeChanged(mode);
        }
    }
}
