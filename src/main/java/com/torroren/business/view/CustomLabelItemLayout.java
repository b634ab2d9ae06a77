/*
 * Shows a tab-like title with an underline and switches between two looks: blue text with the line
 * shown, or the one_level colour with the line hidden. The XML attribute picks which look it
 * starts in.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

public class CustomLabelItemLayout extends AutoRelativeLayout {

    public CustomTextView titleView;
    public View lineView;

    public CustomLabelItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_label_item_layout, this, true);
        titleView = (CustomTextView) findViewById(R.id.custom_label_item_title);
        lineView = findViewById(R.id.custom_label_item_line);

        // Index 1 is the title text and index 0 the highlighted flag, which defaults to false, so
        // items start unselected.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLabelItemLayout);
        if (typedArray == null) {
            return;
        }

        titleView.setFormattedText(typedArray.getString(1));
        if (typedArray.getBoolean(0, false)) {
            setHighlighted();
        } else {
            setUnselected();
        }

        typedArray.recycle();
    }

    public void setTitle(String title) {
        titleView.setFormattedText(title);
    }

    /**
     * Each state sets both the text colour and the line, so either method alone fully switches the
     * look, whatever the previous state was.
     */
    public void setUnselected() {
        titleView.setTextColor(ResourceUtils.getColor(R.color.one_level));
        lineView.setVisibility(GONE);
    }

    public void setHighlighted() {
        titleView.setTextColor(ResourceUtils.getColor(R.color.blue));
        lineView.setVisibility(VISIBLE);
    }
}
