/*
 * A labelled pair of radio items where the first is selected as 0 and the second as 1, the reverse
 * of CustomTwoOptionLayout's coding. A tap or setSelected stores the index, checks one radio and
 * unchecks the other, then passes the stored index to the listener.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomTwoRadioLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomRadioLayout firstRadio, secondRadio;
    public int selected = 0;
    public OnSelectListener l;

    public CustomTwoRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_radio_layout, this, true);
        CustomTextView label = findViewById(R.id.custom_two_radio_label);
        firstRadio = findViewById(R.id.custom_two_radio_first);
        firstRadio.setOnClickListener(this);
        secondRadio = findViewById(R.id.custom_two_radio_second);
        secondRadio.setOnClickListener(this);
        // Styleable index 0 is the label, 1 and 2 are the radio titles, and 3 is the initial
        // selection, defaulting to the first radio; l is still null here, so the initial selection
        // fires no callback.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoRadioLayout);
        if (array != null) {
            label.setFormattedText(array.getString(0));
            selected = array.getInt(3, 0);
            setSelected(selected);
            firstRadio.setTitle(array.getString(1));
            secondRadio.setTitle(array.getString(2));

            array.recycle();
        }
    }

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
        // selected is assigned before selectFirst or selectSecond because they forward it to the
        // listener.
        switch (v.getId()) {
            case R.id.custom_two_radio_first:
                selected = 0;
                selectFirst();
                break;
            case R.id.custom_two_radio_second:
                selected = 1;
                selectSecond();
                break;
        }
    }

    public void setSelected(int selected) {
        // Any value but 0 checks the second radio and is stored as given, e.g. 2 checks the second
        // radio and getSelected then returns 2.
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
