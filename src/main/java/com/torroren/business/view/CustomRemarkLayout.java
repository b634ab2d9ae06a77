/*
 * Remark row built around one CustomTextView. The view is filled from styleable index 0 at
 * construction and can be replaced later through setRemark, using setFormattedText in both places.
 * getRemark reads back the displayed text with the surrounding whitespace trimmed.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomRemarkLayout extends AutoLinearLayout {

    public CustomTextView remarkView;

    public CustomRemarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_remark_layout, this, true);
        remarkView = (CustomTextView) findViewById(R.id.custom_remark_content);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRemarkLayout);
        if(a != null){
            String content = a.getString(0);
            remarkView.setFormattedText(content);
            a.recycle();
        }
    }

    /**
     * Because of the trim, a remark made only of whitespace reads back as an empty string.
     */
    public String getRemark(){
        return remarkView.getText().toString().trim();
    }

    public void setRemark(String remark){
        remarkView.setFormattedText(remark);
    }

}
