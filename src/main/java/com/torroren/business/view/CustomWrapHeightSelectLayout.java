/*
 * Tap-to-select row: a label, a required mark and a content TextView that the caller fills after a
 * choice, plus a second value TextView for read-only display. setValue writes both views.
 * getContent and isEmpty read the content view. showValue swaps to the value view and stops clicks
 * on the whole row.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomWrapHeightSelectLayout extends AutoRelativeLayout {

    public TextView contentView;
    public TextView valueView;

    public CustomWrapHeightSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_height_select_layout, this, true);

        TextView labelView = (TextView) findViewById(R.id.custom_wrap_height_select_label);
        TextView pointView = (TextView) findViewById(R.id.custom_wrap_height_select_point);
        contentView = (TextView) findViewById(R.id.custom_wrap_height_select_content);
        valueView = (TextView) findViewById(R.id.custom_wrap_height_select_value);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapHeightSelectLayout);
        if (array != null) {
            labelView.setText(FormatUtils.nullToEmpty(array.getString(0)));
            // GONE when false, so a row without the mark has no gap. The mark shows by default.
            pointView.setVisibility(array.getBoolean(1, true) ? VISIBLE : GONE);
            array.recycle();
        }
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public boolean isEmpty() {
        return "".equals(contentView.getText().toString().trim());
    }

    public void showValue() {
        contentView.setVisibility(View.GONE);
        valueView.setVisibility(View.VISIBLE);
        // Clicks stay blocked only until the next setOnClickListener on this row, because that
        // call makes a view clickable again.
        setClickable(false);
    }

    public void setValue(String value) {
        String content = FormatUtils.nullToEmpty(value);
        contentView.setText(content);
        valueView.setText(content);
    }
}
