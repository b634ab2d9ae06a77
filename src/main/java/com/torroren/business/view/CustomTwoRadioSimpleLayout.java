/*
 * The same two-radio choice as CustomTwoRadioLayout but with no label view. A tap or setSelected
 * stores the index, checks one radio, unchecks the other and forwards the index to the listener.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 不带标题
 *
 */

public class CustomTwoRadioSimpleLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomRadioLayout firstRadio, secondRadio;
    public int selected = 0;//0 左边  1 右边
    public OnSelectListener l;

    public CustomTwoRadioSimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_radio_simple_layout, this, true);
        firstRadio = findViewById(R.id.custom_two_radio_simple_first);
        firstRadio.setOnClickListener(this);
        secondRadio = findViewById(R.id.custom_two_radio_simple_second);
        secondRadio.setOnClickListener(this);
        // Here the styleable holds the titles at 0 and 1 and the starting index at 2, default 0;
        // no listener can be attached yet, so the initial selection is silent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoRadioSimpleLayout);
        if (array != null) {
            selected = array.getInt(2, 0);
            setSelected(selected);
            firstRadio.setTitle(array.getString(0));
            secondRadio.setTitle(array.getString(1));

            array.recycle();
        }
    }

    /**
     * Passes the stored index rather than a literal 0, so the field must be set before this runs.
     */
    private void selectFirst() {
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        if (l != null) {
            l.onSelect(selected);
        }
    }

    private void selectSecond() {
        firstRadio.setChecked(false);
        secondRadio.setChecked(true);
        if (l != null) {
            l.onSelect(selected);
        }
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public void onClick(View v) {
        // Each tap notifies, even when that radio was already checked.
        switch (v.getId()) {
            case R.id.custom_two_radio_simple_first:
                selected = 0;
                selectFirst();
                break;
            case R.id.custom_two_radio_simple_second:
                selected = 1;
                selectSecond();
                break;
        }
    }

    public void setSelected(int selected) {
        // Anything but 0 checks the right-hand radio, while the raw value, e.g. 5, is what
        // getSelected returns.
        this.selected = selected;
        if (selected == 0) {
            selectFirst();
        } else {
            selectSecond();
        }
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.l = l;
    }

    public interface OnSelectListener {
        void onSelect(int selected);
    }

}
