/*
 * Shows a read-only row with a title, a content value and an optional required-mark. The content
 * colour comes from XML, and resetContentColor puts back the default colour.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.ResourceUtils;

public class CustomLabelLayout extends AutoRelativeLayout {

    public CustomTextView contentView;

    public CustomLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_label_layout, this, true);
        CustomTextView titleView = (CustomTextView) findViewById(R.id.custom_label_title);
        contentView = (CustomTextView) findViewById(R.id.custom_label_content);
        TextView pointView = (TextView) findViewById(R.id.custom_label_point);

        // Index 2 is the title, index 1 the content colour and index 0 the required-mark flag,
        // which is hidden by default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLabelLayout);
        if (typedArray == null) {
            return;
        }

        titleView.setFormattedText(typedArray.getString(2));

        // When the XML gives no colour, the content uses three_level, the same colour that
        // resetContentColor restores.
        int defaultColor = ResourceUtils.getColor(R.color.three_level);
        int specifiedColor = typedArray.getColor(1, defaultColor);
        contentView.setTextColor(specifiedColor);

        pointView.setVisibility(typedArray.getBoolean(0, false) ? VISIBLE : GONE);
        typedArray.recycle();
    }

    /**
     * Reads the text back from the view instead of keeping a separate copy, so it always matches
     * what is on screen.
     */
    public String getContentText() {
        return contentView.getText().toString();
    }

    /**
     * Restores the default colour even when the XML set a different one.
     */
    public void resetContentColor() {
        contentView.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public void setContent(String content) {
        contentView.setFormattedText(content);
    }
}
