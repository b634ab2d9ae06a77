/*
 * Toggle row whose on/off state lives in the checked field and is shown by swapping the icon
 * between icon_on and icon_off. Tapping the icon flips the state and setChecked sets it directly;
 * both paths update the icon and notify the OnToggleListener if one is set. XML attributes give
 * the label, an optional tip, the required mark and the initial state.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomSwitchLayout extends AutoRelativeLayout {

    public boolean checked;
    public ImageView iconView;
    public TextView labelView;
    public OnToggleListener listener;

    public CustomSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_switch_layout, this, true);
        labelView = (TextView) findViewById(R.id.custom_switch_tv_label);
        TextView tipView = (TextView) findViewById(R.id.custom_switch_tv_tip);
        TextView pointView = (TextView) findViewById(R.id.custom_switch_tv_point);
        iconView = (ImageView) findViewById(R.id.custom_switch_iv_on);
        // This handler repeats the steps of setChecked(!checked) inline, and the listener receives
        // the new state.
        iconView.setOnClickListener(view -> {
            checked = !checked;
            iconView.setImageResource(checked ? R.mipmap.icon_on : R.mipmap.icon_off);
            if(listener != null) listener.onToggle(checked);
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSwitchLayout);
        if(a != null){
            String label = a.getString(1);
            labelView.setText(FormatUtils.nullToEmpty(label));
            String tip = FormatUtils.nullToEmpty(a.getString(3));
            if(!"".equals(tip)){
                // The tip is made visible only for non-empty text; otherwise it keeps the layout's
                // own visibility.
                tipView.setVisibility(VISIBLE);
                tipView.setText(tip);
            }
            boolean showPoint = a.getBoolean(2, true);
            pointView.setVisibility(showPoint ? View.VISIBLE : View.GONE);
            // The state defaults to on, and no listener can be registered yet during construction,
            // so this setChecked call only sets the icon.
            checked = a.getBoolean(0, true);
            setChecked(checked);
            a.recycle();
        }
    }

    /**
     * Only the icon stops taking clicks; setChecked still changes the state and notifies the
     * listener.
     */
    public void disable(){
        iconView.setClickable(false);
    }

    public void setChecked(boolean value){
        checked = value;
        iconView.setImageResource(value ? R.mipmap.icon_on : R.mipmap.icon_off);
        // The listener fires even when the value is unchanged, so it can receive the same state
        // twice in a row.
        if(listener != null) listener.onToggle(checked);
    }

    public void setLabel(String label){
        labelView.setText(FormatUtils.nullToEmpty(label));
    }

    public boolean isChecked(){
        return checked;
    }

    /**
     * Registering a listener does not fire it with the current state; isChecked gives that value.
     */
    public void setOnToggleListener(OnToggleListener listener){
        this.listener = listener;
    }

    public interface OnToggleListener{
        void onToggle(boolean checked);
    }

}
