/*
 * Labelled seek bar that mirrors its progress into a text view. The change listener set in the
 * constructor writes every progress change into valueView, and setProgress also writes the value
 * directly. XML attributes supply the label, an optional tip, and the maximum, which sets both the
 * bar's range and a max caption. disable hides the host layout and greys the value text rather
 * than disabling the bar itself.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomSeekBar extends AutoLinearLayout {

    public AutoLinearLayout hostLayout;
    public TextView valueView;
    public SeekBar seekBar;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_seek_bar, this, true);
        TextView label = (TextView) findViewById(R.id.custom_seek_bar_label);
        TextView tip = (TextView) findViewById(R.id.custom_seek_bar_tip);
        TextView maxView = (TextView) findViewById(R.id.custom_seek_bar_max);
        valueView = (TextView) findViewById(R.id.custom_seek_bar_value);
        hostLayout = (AutoLinearLayout) findViewById(R.id.custom_seek_bar_host);
        seekBar = (SeekBar) findViewById(R.id.custom_seek_bar_seek);
        // fromUser is ignored, so both user drags and programmatic changes rewrite valueView,
        // which keeps it following the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueView.setText(progress + "");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
        if (a != null) {
            String text = a.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(text))) {
                label.setText(text);
            }
            // The tip is visible unless the attribute turns it off, and its text is replaced only
            // by a non-empty attribute.
            boolean showTip = a.getBoolean(2, true);
            tip.setVisibility(showTip ? VISIBLE : GONE);
            String tipText = a.getString(3);
            if(!"".equals(FormatUtils.nullToEmpty(tipText))){
                tip.setText(tipText);
            }
            // The maximum defaults to 1000, and the same number drives both the bar range and the
            // caption; for example, max=100 shows "100" and allows progress 0 to 100.
            int max = a.getInt(1, 1000);
            seekBar.setMax(max);
            maxView.setText(String.valueOf(max));
            a.recycle();
        }
    }

    /**
     * The value is greyed with three_level and hostLayout is hidden; the SeekBar's own enabled
     * state is not changed here.
     */
    public void disable(){
        hostLayout.setVisibility(GONE);
        valueView.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public int getProgress(){
        return seekBar.getProgress();
    }

    /**
     * The text is written first because SeekBar only notifies its listener when the progress
     * actually changes; without this line, setProgress(0) on a bar already at 0 would leave the
     * text unchanged.
     */
    public void setProgress(int value){
        valueView.setText(value + "");
        seekBar.setProgress(value);
    }

}
