/*
 * Taller input row with a label, a required mark and an EditText whose hint and max length come
 * from XML attributes. Unlike the other edit rows, it sets no input type and adds no watchers.
 * Values go in through setValue, which fills both the field and a read-only TextView. They come
 * out through getText (trimmed), getIntValue, getDoubleValue and isEmpty. showContent switches to
 * the read-only view.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

/**
 * 自定义输入布局
 *
 */
public class CustomWrapHeightEditLayout extends AutoRelativeLayout {

    public EditText editText;
    public TextView contentView;

    public CustomWrapHeightEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_height_edit_layout, this, true);

        TextView labelView = (TextView) findViewById(R.id.custom_wrap_height_edit_tv_label);
        TextView pointView = (TextView) findViewById(R.id.custom_wrap_height_edit_tv_point);
        editText = (EditText) findViewById(R.id.custom_wrap_height_edit_et_content);
        contentView = (TextView) findViewById(R.id.custom_wrap_height_edit_tv_content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapHeightEditLayout);
        if (array != null) {
            labelView.setText(FormatUtils.nullToEmpty(array.getString(3)));
            // Uses GONE, unlike the INVISIBLE of the single-line rows, so a hidden mark takes no
            // space.
            pointView.setVisibility(array.getBoolean(4, true) ? VISIBLE : GONE);
            // 这里默认是 20
            int length = array.getInteger(1, 20);
            // Index 0 is used as the hint here. An empty or missing value keeps the layout's own
            // hint.
            String text = array.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(text))) {
                editText.setHint(text);
            }
            // With the default of 20, a 21st character is rejected.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            array.recycle();
        }
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setValue(String value) {
        String content = FormatUtils.nullToEmpty(value);
        editText.setText(content);
        // Both views get the same text, so switching with showContent shows what the field held.
        contentView.setText(content);
    }

    /**
     * 只供整型布局获取整型值，小数应该使用 getDoubleValue()
     *
     * @return 转化失败返回0
     */
    public int getIntValue() {
        return FormatUtils.parseIntOrZero(getText());
    }

    /**
     * 获小数值，转化失败或为空均返回 0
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
