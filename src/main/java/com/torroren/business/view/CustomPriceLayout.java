/*
 * Shows a current price beside an original price drawn with a strike-through line, and hides the
 * original when it is an empty string.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomPriceLayout extends AutoLinearLayout {
    public TextView currentPrice;
    public TextView originalPrice;
    public CustomPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_price_layout, this, true);
        currentPrice = (TextView) findViewById(R.id.custom_price_current);
        originalPrice = (TextView) findViewById(R.id.custom_price_original);
        // setFlags replaces all of the paint's flags with just strike-through and anti-aliasing.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public void setPrice(String current, String original) {
        currentPrice.setText(current);
        // Only an exactly empty string hides the original price; null takes the visible branch.
        if ("".equals(original)) {
            originalPrice.setVisibility(GONE);
        } else {
            originalPrice.setVisibility(VISIBLE);
            originalPrice.setText(original);
        }
    }
}
