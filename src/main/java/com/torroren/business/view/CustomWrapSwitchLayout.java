/*
 * Titled toggle row. A tap on the switch image flips the on flag, swaps the on/off icon and
 * notifies the listener. setOn does the same for a given state, so programmatic changes reach the
 * listener just like taps. Title, description and initial state come from XML attributes.
 * lockSwitch stops taps but leaves setOn working.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

/**
 * 开关布局
 *
 */
public class CustomWrapSwitchLayout extends AutoRelativeLayout {

    public TextView titleView;
    public TextView descView;
    public ImageView switchView;

    /**
     * Shared by the click handler and setOn. This flag, not the icon, is what isOn reports.
     */
    public boolean on;
    public OnSwitchChangeListener listener;

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean on);
    }

    public CustomWrapSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_wrap_switch_layout, this, true);

        titleView = (TextView) findViewById(R.id.custom_wrap_switch_tv_title);
        descView = (TextView) findViewById(R.id.custom_wrap_switch_tv_desc);
        switchView = (ImageView) findViewById(R.id.custom_wrap_switch_iv_on);
        switchView.setOnClickListener(view -> {
            on = !on;
            switchView.setImageResource(on ? R.mipmap.icon_on : R.mipmap.icon_off);
            if (listener != null) {
                listener.onSwitchChanged(on);
            }
        });

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomWrapSwitchLayout);
        if (array != null) {
            String title = array.getString(2);
            titleView.setText(FormatUtils.nullToEmpty(title));
            String desc = array.getString(0);
            descView.setText(FormatUtils.nullToEmpty(desc));
            on = array.getBoolean(1, false);
            // Runs before any listener can be set, so at this point it only applies the icon.
            setOn(on);
            array.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(FormatUtils.nullToEmpty(title));
    }

    public void setDesc(String desc) {
        descView.setText(FormatUtils.nullToEmpty(desc));
    }

    public void setOn(boolean on) {
        this.on = on;
        switchView.setImageResource(on ? R.mipmap.icon_on : R.mipmap.icon_off);
        if (listener != null) {
            listener.onSwitchChanged(on);
        }
    }

    public void setListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOn() {
        return on;
    }

    /**
     * 锁定开关
     */
    public void lockSwitch() {
        // Only taps on the switch image are blocked. setOn still changes the state and still calls
        // the listener.
        switchView.setClickable(false);
    }
}
