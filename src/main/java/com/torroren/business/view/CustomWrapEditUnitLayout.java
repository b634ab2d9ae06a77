/*
 * Input row like the plain edit row, but with a unit label after the field; the unit comes from an
 * XML attribute and is kept in unit. The attributes also give the label, required mark, max
 * length, input kind, hint and initial text. setValue writes a trailing-zero-trimmed value into
 * the field, and the same value with the unit appended into a read-only TextView. showContent
 * swaps to that view and hides the separate unit label. Callers can attach extra TextWatchers,
 * including a DecimalInputWatcher through addFormatWatcher, which run alongside any watcher added
 * for input kind 2.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;
import app.call.DecimalInputWatcher;

import app.util.FormatUtils;

/**
 * 自定义编辑框+单位布局
 *
 */
public class CustomWrapEditUnitLayout extends AutoLinearLayout {

    public TextView unitView;
    public EditText editText;
    public TextView contentView;
    /**
     * Stays null when the unit attribute is absent, which is why setValue wraps it in nullToEmpty
     * before appending.
     */
    public String unit;

    public CustomWrapEditUnitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_edit_unit_layout, this, true);

        TextView labelView = (TextView) findViewById(R.id.custom_wrap_edit_unit_label);
        TextView pointView = (TextView) findViewById(R.id.custom_wrap_edit_unit_point);
        unitView = (TextView) findViewById(R.id.custom_wrap_edit_unit_unit);
        editText = (EditText) findViewById(R.id.custom_wrap_edit_unit_content);
        contentView = (TextView) findViewById(R.id.custom_wrap_edit_unit_tv_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapEditUnitLayout);
        if (array != null) {
            labelView.setText(FormatUtils.nullToEmpty(array.getString(3)));
            unit = array.getString(5);
            if (!"".equals(FormatUtils.nullToEmpty(unit))) {
                unitView.setText(unit);
            }
            pointView.setVisibility(array.getBoolean(4, true) ? View.VISIBLE : View.INVISIBLE);
            int length = array.getInteger(1, 20);
            int type = array.getInteger(2, 0);

            String hint = array.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(hint))) {
                editText.setHint(hint);
            }

            String text = array.getString(6);
            if (!"".equals(FormatUtils.nullToEmpty(text))) {
                editText.setText(text);
            }

            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            // Same kinds as the plain edit row: 1 is digits only, 2 is decimal plus
            // TwoDecimalMaxWatcher, anything else is text.
            switch (type) {
                case 1:
                    // 数字输入限制
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    editText.addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
                default:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            array.recycle();
        }
    }

    public String getText() {
        // Returns the raw text untrimmed, unlike isEmpty, which trims before testing.
        return editText.getText().toString();
    }

    public double getDoubleValue() {
        return FormatUtils.parseDoubleOrZero(getText());
    }

    public int getIntValue() {
        return FormatUtils.parseIntOrZero(getText());
    }

    public boolean isEmpty() {
        return "".equals(editText.getText().toString().trim());
    }

    public void setValue(String value) {
        String text = FormatUtils.trimTrailingZero(value);
        editText.setText(text);
        // With text 12 and unit kg, the read-only view shows 12kg. showContent hides the separate
        // unit label so the unit doesn't appear twice.
        contentView.setText(text + FormatUtils.nullToEmpty(unit));
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void moveCursorToEnd() {
        // Puts the cursor after the last character, so typing continues at the end after a
        // setText.
        editText.setSelection(editText.length());
    }

    public void showContent() {
        editText.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        unitView.setVisibility(GONE);
    }

    public void addFormatWatcher() {
        editText.addTextChangedListener(new DecimalInputWatcher());
    }

    public void setContent(String value) {
        contentView.setText(value);
    }
}
