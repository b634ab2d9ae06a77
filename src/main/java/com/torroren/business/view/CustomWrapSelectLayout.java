/*
 * Generic selection row showing a label, an optional required mark, the chosen content and an
 * arrow. The label and mark come from XML attributes, and the content is set and read as text.
 * isEmpty treats whitespace-only content as empty. disable greys the content, hides the arrow and
 * makes the row unclickable.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * 通用选择布局
 *
 */
public class CustomWrapSelectLayout extends AutoLinearLayout {

    public TextView labelView;
    public TextView contentView;
    public ImageView arrowView;

    public CustomWrapSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_select_layout, this, true);

        labelView = (TextView) findViewById(R.id.custom_wrap_select_label);
        TextView pointView = (TextView) findViewById(R.id.custom_wrap_select_point);
        contentView = (TextView) findViewById(R.id.custom_wrap_select_content);
        arrowView = (ImageView) findViewById(R.id.custom_wrap_select_to);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapSelectLayout);
        if (array != null) {
            setLabel(array.getString(0));
            // The mark is hidden by default here, unlike in the edit rows. INVISIBLE keeps its
            // space in the row.
            pointView.setVisibility(array.getBoolean(1, false) ? View.VISIBLE : View.INVISIBLE);
            array.recycle();
        }
    }

    public void setLabel(String label) {
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(FormatUtils.nullToEmpty(content));
    }

    public boolean isEmpty() {
        // Trims first, so content made only of spaces counts as nothing selected.
        return "".equals(contentView.getText().toString().trim());
    }

    public void disable() {
        arrowView.setVisibility(INVISIBLE);
        contentView.setTextColor(ResourceUtils.getColor(R.color.three_level));
        // A later setOnClickListener on this row makes it clickable again, so call disable after
        // wiring the click handler.
        setClickable(false);
    }
}
