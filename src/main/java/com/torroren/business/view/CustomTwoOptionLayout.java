/*
 * A labelled single choice between two option rows, with a value text that mirrors the chosen
 * option's text. A tap or setSelected stores the choice in selected, 1 for the first row and 0 for
 * the second. It then swaps the two radio icons, copies that option's string into valueView and
 * passes selected to the listener. Until one of those runs, the icons are whatever the layout
 * draws, even though selected starts at 1. showValueOnly turns the control into a read-only
 * display of the value text.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomTwoOptionLayout extends AutoRelativeLayout implements View.OnClickListener {

    public AutoLinearLayout twoHost;
    public ImageView oneIcon, twoIcon;
    public AutoLinearLayout oneHost;
    public TextView valueView;
    public String oneValue, twoValue;
    // 1: first option, 0: second option
    public int selected = 1;
    public OnSelectListener l;

    public CustomTwoOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_option_layout, this, true);
        oneHost = findViewById(R.id.custom_two_option_one_host);
        oneHost.setOnClickListener(this);
        twoHost = findViewById(R.id.custom_two_option_two_host);
        twoHost.setOnClickListener(this);
        oneIcon = findViewById(R.id.custom_two_option_one_icon);
        twoIcon = findViewById(R.id.custom_two_option_two_icon);
        TextView label = findViewById(R.id.custom_two_option_label);
        TextView point = findViewById(R.id.custom_two_option_point);
        TextView oneLabel = findViewById(R.id.custom_two_option_one_label);
        TextView twoLabel = findViewById(R.id.custom_two_option_two_label);
        valueView = findViewById(R.id.custom_two_option_label_value);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoOptionLayout);
        if (array != null) {
            label.setText(FormatUtils.nullToEmpty(array.getString(0)));
            // The raw attribute string is kept so the chosen option's text can later be copied
            // into valueView.
            oneValue = array.getString(1);
            oneLabel.setText(FormatUtils.nullToEmpty(oneValue));
            twoValue = array.getString(2);
            twoLabel.setText(FormatUtils.nullToEmpty(twoValue));
            // Attribute 3 defaults to true, so the point marker shows unless the XML sets it
            // false.
            point.setVisibility(array.getBoolean(3, true) ? VISIBLE : GONE);

            array.recycle();
        }
    }

    /**
     * The callback receives the field rather than a constant, so callers must assign selected
     * first; onClick and setSelected both do.
     */
    private void selectOne() {
        oneIcon.setImageResource(R.mipmap.icon_single_selected);
        twoIcon.setImageResource(R.mipmap.icon_single_un_selected);
        valueView.setText(FormatUtils.nullToEmpty(oneValue));
        if (l != null) {
            l.onSelect(selected);
        }
    }

    private void selectTwo() {
        oneIcon.setImageResource(R.mipmap.icon_single_un_selected);
        twoIcon.setImageResource(R.mipmap.icon_single_selected);
        valueView.setText(FormatUtils.nullToEmpty(twoValue));
        if (l != null) {
            l.onSelect(selected);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void showValueOnly() {
        // Hides both choice rows but leaves selected and the value text as they are.
        oneHost.setVisibility(GONE);
        twoHost.setVisibility(GONE);
        valueView.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_two_option_one_host:
                selected = 1;
                selectOne();
                break;
            case R.id.custom_two_option_two_host:
                selected = 0;
                selectTwo();
                break;
        }
    }

    /**
     * Any int is stored, but only 1 and 0 redraw and notify; e.g. 2 is returned by getSelected
     * while the icons stay unchanged. Calls from code notify the listener just as taps do.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        if (selected == 1) {
            selectOne();
        } else if (selected == 0) {
            selectTwo();
        }
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.l = l;
    }

    public interface OnSelectListener {
        void onSelect(int selected);
    }

}
