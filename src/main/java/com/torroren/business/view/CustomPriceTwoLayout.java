/*
 * Gives the same current-and-original price behaviour as CustomPriceLayout, bound to the views of
 * its own layout resource.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * description:价格控件，原价显示删除线
 */
public class CustomPriceTwoLayout extends AutoLinearLayout {
    public TextView currentPrice;
    public TextView originalPrice;

    public CustomPriceTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_price_two_layout, this, true);
        currentPrice = (TextView) findViewById(R.id.custom_price_two_current);
        originalPrice = (TextView) findViewById(R.id.custom_price_two_original);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setPrice(String current, String original) {
        currentPrice.setText(current);
        // Only an exactly empty string hides it; a null value still takes the visible branch.
        if ("".equals(original)) {
            originalPrice.setVisibility(GONE);
        } else {
            originalPrice.setVisibility(VISIBLE);
            originalPrice.setText(original);
        }
    }
}
