/*
 * Read-only remark row. setText hands the content to CustomTextView.setFormattedText, and getText
 * returns the displayed text trimmed.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 自定义备注显示布局
 *
 */
public class CustomWrapRemarkLayout extends AutoLinearLayout {

    public CustomTextView contentView;

    public CustomWrapRemarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_remark_layout, this, true);

        contentView = (CustomTextView) findViewById(R.id.custom_wrap_remark_content);
    }

    public String getText() {
        // Reads what the view displays after formatting, which may differ from the string passed
        // to setText.
        return contentView.getText().toString().trim();
    }

    public void setText(String content) {
        contentView.setFormattedText(content);
    }
}
