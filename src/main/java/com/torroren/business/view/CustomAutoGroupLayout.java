/*
 * Settings panel for automatic group completion: a switch shows or hides the duration row and the
 * seek bar, and the seek bar picks a whole number of hours. Seek progress is zero-based, so hours
 * always equal progress + 1 in both directions (getHours and setHours). reset locks the panel in
 * an off, grey-looking state.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.ResourceUtils;

public class CustomAutoGroupLayout extends AutoLinearLayout {

    public CustomSwitchLayout switchView;
    public TextView duringText;
    public TextView tipText;
    public AutoLinearLayout duringHost;
    public AutoLinearLayout seekHost;
    public SeekBar seekBar;

    public CustomAutoGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_auto_group_layout, this, true);

        switchView = findViewById(R.id.auto_group_switch);

        duringText = findViewById(R.id.auto_group_during);
        tipText = findViewById(R.id.auto_group_tip);
        duringHost = findViewById(R.id.auto_group_during_host);

        seekHost = findViewById(R.id.auto_group_seek_host);
        seekBar = findViewById(R.id.auto_group_seek);
        // Keeps the duration text and the tip sentence in sync with the slider. Example: progress
        // 23 shows "24小时".
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                duringText.setText((progress + 1) + "小时");
                tipText.setText("*开启模拟自动成团后，" + (progress + 1) + "小时内人数未满的团，系统将会模拟“匿名买家”凑满人数，使该拼团成功");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Turning the switch on shows both the duration row and the seek bar, and turning it off
        // hides both.
        switchView.setOnToggleListener(isOnToggle -> {
            duringHost.setVisibility(isOnToggle ? VISIBLE : GONE);
            seekHost.setVisibility(isOnToggle ? VISIBLE : GONE);
        });
    }

    /**
     * Disables the switch and hides only the seek row; the duration row keeps its visibility but
     * is recolored with three_level.
     */
    public void reset() {
        switchView.disable();
        seekHost.setVisibility(GONE);
        duringText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public boolean isSwitchOn() {
        return switchView.isChecked();
    }

    public void setSwitchOn(boolean isOn) {
        switchView.setChecked(isOn);
    }

    /**
     * Converts zero-based progress back to hours. Example: progress 5 gives 6.
     */
    public int getHours() {
        return seekBar.getProgress() + 1;
    }

    public void setHours(int hours) {
        // Text is set directly because the seek listener only fires when the progress actually
        // changes.
        duringText.setText(hours + "小时");
        seekBar.setProgress(hours - 1);
    }

}
