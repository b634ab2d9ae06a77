/*
 * Shows an empty-state block from custom_empty_layout made of an image, a tip line and an add
 * line. The constructor fills them from attributes with plain setText and falls back to the
 * empty_goods image. setEmptyContent and setTipText go through CustomTextView.setFormattedText
 * instead.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomEmptyLayout extends AutoLinearLayout {

    public ImageView imageView;
    public CustomTextView tipView;
    public CustomTextView addView;

    public CustomEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_empty_layout, this, true);
        tipView = (CustomTextView) findViewById(R.id.custom_empty_tip);
        addView = (CustomTextView) findViewById(R.id.custom_empty_add);
        imageView = (ImageView) findViewById(R.id.custom_empty_img);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEmptyLayout);
        if (typedArray != null) {

            // Index 2 holds the tip and index 0 the add text. Missing values are passed on as
            // null.
            String tip = typedArray.getString(2);
            String add = typedArray.getString(0);

            tipView.setText(tip);
            addView.setText(add);

            int defaultImage = R.mipmap.empty_goods;
            // Index 1 names the image. Without it the empty_goods mipmap is used.
            int imageRes = typedArray.getResourceId(1, defaultImage);
            imageView.setImageResource(imageRes);

            typedArray.recycle();
        }
    }

    /**
     * Replaces all three parts at once. resId must name a drawable resource.
     */
    public void setEmptyContent(String tip, String add, int resId) {
        tipView.setFormattedText(tip);
        addView.setFormattedText(add);
        imageView.setImageResource(resId);
    }

    public void setTipText(String tip) {
        tipView.setFormattedText(tip);
    }

}
