/*
 * Pair of text buttons that report taps as position 0 or 1 to a listener set through
 * setOnButtonClickListener. The constructor inflates the layout and registers itself as the click
 * handler for both buttons. It replaces their text from XML attribute indices 0 and 1, but only
 * when the attribute is non-empty. The setters show null as empty text. highlightFirst gives the
 * first button the holiday colour and leaves the second unchanged.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomTwoButtonLayout extends AutoLinearLayout implements View.OnClickListener {

    public interface TwoButtonClickListener {
        void onSelected(int which);
    }

    public TextView firstButton;
    public TextView secondButton;
    public TwoButtonClickListener listener;

    public CustomTwoButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_two_button_layout, this, true);
        // The views are wired before the attributes are read, so both buttons respond to taps even
        // if the attribute array is null.
        firstButton = (TextView) findViewById(R.id.two_button_first);
        firstButton.setOnClickListener(this);
        secondButton = (TextView) findViewById(R.id.two_button_second);
        secondButton.setOnClickListener(this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoButtonLayout);
        if (attributes != null) {
            String firstText = attributes.getString(0);
            // An empty or missing attribute keeps the text defined in the inflated layout.
            if (!"".equals(FormatUtils.nullToEmpty(firstText))) {
                firstButton.setText(firstText);
            }

            String secondText = attributes.getString(1);
            if (!"".equals(FormatUtils.nullToEmpty(secondText))) {
                secondButton.setText(secondText);
            }

            attributes.recycle();
        }
    }

    public void setFirstText(String firstText) {
        firstButton.setText(FormatUtils.nullToEmpty(firstText));
    }

    public void setSecondText(String secondText) {
        secondButton.setText(FormatUtils.nullToEmpty(secondText));
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, taps are dropped.
        switch (v.getId()) {
            case R.id.two_button_first:
                if (listener != null) {
                    listener.onSelected(0);
                }
                break;
            case R.id.two_button_second:
                if (listener != null) {
                    listener.onSelected(1);
                }
                break;
            default:
                break;
        }
    }

    public void highlightFirst() {
        // Only the first button's colour changes, and nothing in this class restores its earlier
        // colour.
        firstButton.setTextColor(ResourceUtils.getColor(R.color.holiday));
    }

    public void setOnButtonClickListener(TwoButtonClickListener listener) {
        this.listener = listener;
    }
}
