/*
 * Static row with a single right-hand label whose text and colour come only from XML attributes;
 * there are no setters, so both are fixed after construction.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomRightTextLayout extends AutoLinearLayout {

    public CustomRightTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_right_text_layout, this, true);
        TextView rightLabel = (TextView) findViewById(R.id.custom_right_text_label);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRightTextLayout);
        if(a != null){
            String text = a.getString(1);
            // Without a non-empty text attribute, the label keeps the text from the inflated
            // layout.
            if(!"".equals(FormatUtils.nullToEmpty(text))){
                rightLabel.setText(text);
            }
            // A colour attribute of 0, which is also the default when the attribute is absent,
            // selects three_level; any other value, such as 1, selects blue.
            int color = a.getInt(0, 0);
            if(color == 0){
                rightLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
            }else{
                rightLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
            }
            a.recycle();
        }
    }

}
