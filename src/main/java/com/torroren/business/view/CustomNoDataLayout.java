/*
 * Shows an empty-state view with a single tip text, taken from XML at inflation or replaced later
 * through setTip.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Description: 无数据页面
 */
public class CustomNoDataLayout extends AutoLinearLayout {

    public CustomTextView tipView;

    public CustomNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_no_data_layout, this, true);
        tipView = (CustomTextView) findViewById(R.id.custom_no_data_tip);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNoDataLayout);
        // Index 0 is the tip text; the array is recycled inside this branch, the only place it is
        // used.
        if (typedArray != null) {
            tipView.setText(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    /**
     * Accepts any CharSequence and passes it to CustomTextView.setRawText, while the constructor
     * uses setText.
     */
    public void setTip(CharSequence tip) {
        tipView.setRawText(tip);
    }
}
