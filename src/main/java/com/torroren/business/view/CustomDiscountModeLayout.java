/*
 * Chooses between two discount modes, 0 with a typed value and 1 with the appoint option, shown as
 * two CustomRadioLayout rows. setData sets the mode, uses a tag count to hide the whole block or
 * only the second option, and fills the value. Clicks switch the mode, update both radios and the
 * input/label pair, and notify a ModeListener. In mode 0 the value is typed into valueInput, while
 * valueLabel shows a read-only copy after disableClicks.
 */
package com.torroren.business.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomDiscountModeLayout extends AutoRelativeLayout implements View.OnClickListener {

    public CustomRadioLayout valueRadio;
    public AutoLinearLayout valueHost;
    public CustomTextView valueLabel;
    public EditText valueInput;
    public CustomRadioLayout appointRadio;

    /**
     * Only setData and the two click cases change it.
     */
    public int mode = 0;

    public ModeListener listener;

    public CustomDiscountModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_discount_mode_layout, this, true);
        valueRadio = (CustomRadioLayout) findViewById(R.id.custom_discount_mode_radio_value);
        valueHost = (AutoLinearLayout) findViewById(R.id.custom_discount_mode_value_host);
        valueHost.setOnClickListener(this);
        valueLabel = (CustomTextView) findViewById(R.id.custom_discount_mode_label_value);
        valueInput = (EditText) findViewById(R.id.custom_discount_mode_value);
        appointRadio = (CustomRadioLayout) findViewById(R.id.custom_discount_mode_appoint);
        appointRadio.setOnClickListener(this);
    }

    // mode 0-指定值 1-appoint 选项
    // tagSize >0 显示此模块
    // tagSize >1 才显示 appoint 选项
    public void setData(int mode, int tagSize, String modeValue) {
        this.mode = mode;
        setVisibility(tagSize > 0 ? VISIBLE : GONE); //没有标签 不显示
        appointRadio.setVisibility(tagSize > 1 ? VISIBLE : GONE); //只有一个标签 只能按“指定值”折扣方式
        // Any mode other than 0 is handled as appoint. The input is then left untouched, so
        // earlier typed text stays in it while the label is cleared.
        if (mode == 0) {
            selectValue();
            // The trimmed text goes into both the input and the label, so the two match until the
            // user types.
            String value = FormatUtils.trimTrailingZero(modeValue);
            valueInput.setText(value);
            valueLabel.setFormattedText(value);
        } else {
            selectAppoint();
            valueLabel.setText("");
        }
    }

    /**
     * Empties both views but leaves the mode unchanged.
     */
    public void clearValue() {
        valueInput.setText("");
        valueLabel.setFormattedText("");
    }

    public int getMode() {
        return mode;
    }

    public String getValue() {
        return valueInput.getText().toString();
    }

    public void addValueWatcher(TextWatcher watcher) {
        valueInput.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_discount_mode_value_host:
                mode = 0;
                selectValue();
                break;
            case R.id.custom_discount_mode_appoint:
                mode = 1;
                selectAppoint();
                break;
        }
        // Fires after every click this view handles, even when the same option is clicked again
        // and the mode stays the same.
        if (listener != null) {
            listener.onModeChanged(mode);
        }
    }

    /**
     * Also switches to the label view in either mode, so in mode 0 the value becomes read-only
     * text. The label holds what setData or clearValue last wrote, not later typing.
     */
    public void disableClicks() {
        valueHost.setClickable(false);
        appointRadio.setClickable(false);
        valueLabel.setVisibility(VISIBLE);
        valueInput.setVisibility(GONE);
    }

    /**
     * The value option shows the editable input and hides the label; selectAppoint does the
     * reverse.
     */
    private void selectValue() {
        valueRadio.setChecked(true);
        appointRadio.setChecked(false);
        valueLabel.setVisibility(GONE);
        valueInput.setVisibility(VISIBLE);
    }

    private void selectAppoint() {
        valueRadio.setChecked(false);
        appointRadio.setChecked(true);
        valueLabel.setVisibility(VISIBLE);
        valueInput.setVisibility(GONE);
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    public interface ModeListener {
        void onModeChanged(int mode);
    }

}
