/*
 * Row layout inflated from custom_add_one_item, whose label comes from an XML attribute or from
 * setLabel.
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

public class CustomAddOneItem extends AutoRelativeLayout {

    public TextView labelView;

    public CustomAddOneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_add_one_item, this, true);
        labelView = findViewById(R.id.add_one_item_label);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomAddOneItem);
        if (attributes != null) {
            // Index 0 is the first attribute in the CustomAddOneItem styleable; a null or empty
            // value keeps the layout's own text.
            String label = attributes.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(label))) labelView.setText(label);
            // Recycled only after the label is read, since the array can't be used afterwards.
            attributes.recycle();
        }
    }

    public void setLabel(String label) {
        // Null becomes an empty string, so the label is cleared rather than left as it was.
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

}
