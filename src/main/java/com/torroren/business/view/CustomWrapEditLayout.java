/*
 * Labeled single-line input row. Its XML attributes set the label, the visibility of a required
 * mark, a max length, an input kind, initial text and a hint. Callers read the trimmed text
 * through getText, getIntValue, getDoubleValue or isEmpty. setValue fills both the editable field
 * and a read-only TextView, and showContent switches the row to that read-only view.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

/**
 * 自定义通用编辑布局
 *
 */
public class CustomWrapEditLayout extends AutoLinearLayout {

    public TextView labelView;
    public EditText editText;
    public TextView contentView;

    public CustomWrapEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_edit_layout, this, true);

        labelView = (TextView) findViewById(R.id.custom_wrap_edit_tv_label);
        TextView pointView = (TextView) findViewById(R.id.custom_wrap_edit_tv_point);
        editText = (EditText) findViewById(R.id.custom_wrap_edit_et_content);
        contentView = (TextView) findViewById(R.id.custom_wrap_edit_tv_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapEditLayout);
        if (array != null) {
            setLabel(array.getString(3));
            // INVISIBLE rather than GONE keeps the mark's space in the row. With no attribute the
            // mark shows.
            pointView.setVisibility(array.getBoolean(4, true) ? View.VISIBLE : View.INVISIBLE);
            int length = array.getInteger(1, 20);
            // Input kind 1 means digits only. Kind 2 means decimal input with TwoDecimalMaxWatcher
            // attached. Any other value, including the default 0, means plain text.
            int type = array.getInteger(2, 0);

            String text = array.getString(5);
            if (!"".equals(FormatUtils.nullToEmpty(text))) {
                editText.setText(text);
            }
            String hint = array.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(hint))) {
                editText.setHint(hint);
            }

            // Replaces any existing filters. With the default of 20, a 21st typed character is
            // rejected. The initial text was set before this line, so it is not cut to the limit.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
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

    public void setLabel(String label) {
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setValue(String value) {
        String content = FormatUtils.nullToEmpty(value);
        editText.setText(content);
        // Empty content shows the fixed placeholder literal in the read-only view, while the
        // editable field is cleared.
        contentView.setText("".equals(content) ? "不限制" : content);
    }

    /**
     * 只供整型布局获取整型值，小数应该使用 getDoubleValue()
     *
     * @return 转化失败返回0
     */
    public int getIntValue() {
        // Works on the trimmed text from getText, so surrounding spaces don't affect parsing.
        return FormatUtils.parseIntOrZero(getText());
    }

    /**
     * 获取小数值，转化失败或为空均返回 0
     */
    public double getDoubleValue() {
        return FormatUtils.parseDoubleOrZero(getText());
    }

    public boolean isEmpty() {
        return "".equals(editText.getText().toString().trim());
    }

    public void focusInput() {
        editText.requestFocus();
    }

    public void showContent() {
        editText.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }
}
