/*
 * Static card-type tile whose name, description and background color are all taken from styled
 * attributes in the constructor; it keeps no view references and has no other methods, so its look
 * cannot be changed after inflation.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 自定义控件：会员卡卡种类型
 */
public class CustomCardTypeLayout extends AutoRelativeLayout {

    public CustomCardTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 载入视图，将主控件添加给自己
        LayoutInflater.from(context).inflate(R.layout.custom_card_type_layout, this, true);
        // 初始化视图
        RoundRectView roundRectView = (RoundRectView) findViewById(R.id.custom_card_type_bg);
        CustomTextView name = (CustomTextView) findViewById(R.id.custom_card_type_name);
        CustomTextView desc = (CustomTextView) findViewById(R.id.custom_card_type_desc);
        // 获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomCardTypeLayout);
        if (array != null) {
            // 外观：文本和颜色
            name.setFormattedText(array.getString(2));
            desc.setFormattedText(array.getString(1));
            // The string at index 0 goes unparsed to RoundRectView.setColor, so its format is
            // whatever that method accepts; a missing attribute passes null.
            String colors = array.getString(0);
            roundRectView.setColor(colors);
            // 回收资源
            array.recycle();
        }
    }
}
