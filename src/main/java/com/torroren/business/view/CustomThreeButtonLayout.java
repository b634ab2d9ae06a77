/*
 * Row of three tappable text buttons that reports taps by position. The constructor inflates the
 * layout and registers itself as the click handler for all three buttons. It sets only the first
 * button's text, from XML attribute index 0. onClick maps each button id to 0, 1 or 2 and passes
 * it to the listener set through setOnButtonClickListener. When no listener is set, taps are
 * ignored.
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

public class CustomThreeButtonLayout extends AutoLinearLayout implements View.OnClickListener {

    public interface ThreeButtonClickListener {
        void onSelected(int which);
    }

    public TextView firstButton;
    public ThreeButtonClickListener listener;

    public CustomThreeButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_three_button_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeButtonLayout);
        // Button lookup and click wiring happen only inside this branch, so firstButton stays null
        // if obtainStyledAttributes returned null.
        if (attributes != null) {
            firstButton = (TextView) findViewById(R.id.three_button_first_text);
            firstButton.setOnClickListener(this);
            findViewById(R.id.three_button_second_text).setOnClickListener(this);
            findViewById(R.id.three_button_third_text).setOnClickListener(this);

            String firstText = attributes.getString(0);
            firstButton.setText(FormatUtils.nullToEmpty(firstText));

            attributes.recycle();
        }
    }

    public void setFirstText(String content) {
        // Unlike the constructor, this passes content through unchanged, so null is not converted
        // to empty text here.
        firstButton.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.three_button_first_text:
                if (listener != null) {
                    listener.onSelected(0);
                }
                break;
            case R.id.three_button_second_text:
                if (listener != null) {
                    listener.onSelected(1);
                }
                break;
            case R.id.three_button_third_text:
                if (listener != null) {
                    listener.onSelected(2);
                }
                break;
            default:
                break;
        }
    }

    public void setOnButtonClickListener(ThreeButtonClickListener listener) {
        this.listener = listener;
    }
}
