/*
 * Row that shows a label and a value in one text colour, read from XML attribute index 0 (default
 * one_level). The label and value text come from attribute indices 2 and 3 and are applied only
 * when non-empty; otherwise the layout's own text stays. setContent hides the whole row when the
 * value is null or empty, while setLabelAndContent never changes visibility. highlightNegative
 * reads the current value back, so it has an effect only after the value is set.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomTitleValueLayout extends AutoRelativeLayout {

    public TextView labelView;
    public TextView contentView;

    public CustomTitleValueLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_title_value_layout, this, true);
        labelView = (TextView) findViewById(R.id.custom_title_value_label);
        contentView = (TextView) findViewById(R.id.custom_title_value_content);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleValueLayout);
        if (attributes != null) {
            // 字体颜色
            int color = attributes.getColor(0, ResourceUtils.getColor(R.color.one_level));
            labelView.setTextColor(color);
            contentView.setTextColor(color);

            // 标题
            String title = FormatUtils.nullToEmpty(attributes.getString(2));
            // An empty or missing attribute leaves whatever text the inflated layout defines.
            if (!"".equals(title)) {
                labelView.setText(title);
            }

            // contentText
            String contentText = FormatUtils.nullToEmpty(attributes.getString(3));
            if (!"".equals(contentText)) {
                contentView.setText(contentText);
            }

            attributes.recycle();
        }
    }

    public void setLabelAndContent(String label, String content) {
        labelView.setText(FormatUtils.nullToEmpty(label));
        contentView.setText(FormatUtils.nullToEmpty(content));
    }

    public void highlightNegative() {
        String content = getContent();
        // A plain text check: "-12.50" turns red and "12.50" keeps its colour. The colour is not
        // reset for other values, so a row that turned red stays red after its content changes.
        if (content.startsWith("-")) {
            // 负数醒目标出
            contentView.setTextColor(ResourceUtils.getColor(R.color.red_price));
        }
    }

    public void setContent(String content) {
        content = FormatUtils.nullToEmpty(content);
        contentView.setText(content);
        // An empty value hides the row: setContent(null) shows nothing and takes no space. A later
        // non-empty value makes the row visible again.
        setVisibility("".equals(content) ? GONE : VISIBLE);
    }

    public void setLabel(String label) {
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

    public String getContent() {
        return contentView.getText().toString();
    }
}
