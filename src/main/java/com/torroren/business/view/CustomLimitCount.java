/*
 * Holds a count either as an editable number field with a unit, or, after showLabelOnly, as a
 * read-only label. setCount fills both views, while getCount, isEmpty and getCountValue read only
 * the edit field.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomLimitCount extends AutoRelativeLayout {

    public EditText inputView;
    public TextView unitView;
    public TextView unlimitedView;

    public CustomLimitCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_limit_count, this, true);
        inputView = (EditText) findViewById(R.id.custom_limit_count_et_content);
        unitView = (TextView) findViewById(R.id.custom_limit_count_tv_unit);

        unlimitedView = (TextView) findViewById(R.id.custom_limit_count_tv_content);
    }

    /**
     * The label reads 不限 for an empty count and otherwise appends 个, so "5" is shown as 5个.
     */
    public void setCount(String count) {
        count = FormatUtils.nullToEmpty(count);
        inputView.setText(count);

        if ("".equals(count)) {
            unlimitedView.setText("不限");
        } else {
            unlimitedView.setText(count + "个");
        }
    }

    /**
     * This reads the edit field, so text the user types shows up here but is never copied into the
     * label.
     */
    public String getCount() {
        return inputView.getText().toString();
    }

    public boolean isEmpty() {
        return "".equals(getCount());
    }

    /**
     * 展示标签含值
     */
    public void showLabelOnly() {
        inputView.setVisibility(GONE);
        unitView.setVisibility(GONE);
        unlimitedView.setVisibility(VISIBLE);
    }

    /**
     * Numeric form of getCount, converted by FormatUtils from whatever is currently typed.
     */
    public int getCountValue() {
        return FormatUtils.parseIntOrZero(getCount());
    }
}
