/*
 * Group of three radio items whose checked position is kept in selectedIndex. Taps and
 * setSelectedIndex both store the new index first. They then call a private helper that checks one
 * item, unchecks the other two and reports selectedIndex to the listener. The starting index comes
 * from XML attribute index 3 (default 0) and is applied in the constructor, before any listener
 * can be set, so that first selection is not reported. disableClicks stops taps, but
 * setSelectedIndex still works.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CustomThreeRadioLayout extends AutoRelativeLayout implements View.OnClickListener {

    public interface ThreeRadioSelectListener {
        void onSelected(int which);
    }

    public CustomRadioLayout firstRadio;
    public CustomRadioLayout secondRadio;
    public CustomRadioLayout thirdRadio;
    public ThreeRadioSelectListener listener;
    /**
     * Holds 0, 1 or 2 after a tap. setSelectedIndex stores whatever value it is given.
     */
    public int selectedIndex = 0;

    public CustomThreeRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_three_radio_layout, this, true);

        firstRadio = (CustomRadioLayout) findViewById(R.id.custom_three_radio_first);
        firstRadio.setOnClickListener(this);
        secondRadio = (CustomRadioLayout) findViewById(R.id.custom_three_radio_second);
        secondRadio.setOnClickListener(this);
        thirdRadio = (CustomRadioLayout) findViewById(R.id.custom_three_radio_third);
        thirdRadio.setOnClickListener(this);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeRadioLayout);
        if (attributes != null) {
            selectedIndex = attributes.getInt(3, 0);
            // Applied before the titles are set. The listener field is still null at this point,
            // so no callback fires.
            setSelectedIndex(selectedIndex);

            // Titles are read from attribute indices 0, 2 and 1 for the first, second and third
            // item respectively.
            firstRadio.setTitle(attributes.getString(0));
            secondRadio.setTitle(attributes.getString(2));
            thirdRadio.setTitle(attributes.getString(1));

            attributes.recycle();
        }
    }

    private void selectFirst() {
        firstRadio.setChecked(true);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(false);
        if (listener != null) {
            // The helpers report the field rather than a fixed number, so selectedIndex must be
            // assigned before they are called, as onClick and setSelectedIndex both do.
            listener.onSelected(selectedIndex);
        }
    }

    private void selectSecond() {
        firstRadio.setChecked(false);
        secondRadio.setChecked(true);
        thirdRadio.setChecked(false);
        if (listener != null) {
            listener.onSelected(selectedIndex);
        }
    }

    private void selectThird() {
        firstRadio.setChecked(false);
        secondRadio.setChecked(false);
        thirdRadio.setChecked(true);
        if (listener != null) {
            listener.onSelected(selectedIndex);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    // 禁用点击
    public void disableClicks() {
        firstRadio.setClickable(false);
        secondRadio.setClickable(false);
        thirdRadio.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_three_radio_first:
                selectedIndex = 0;
                selectFirst();
                break;
            case R.id.custom_three_radio_second:
                selectedIndex = 1;
                selectSecond();
                break;
            case R.id.custom_three_radio_third:
                selectedIndex = 2;
                selectThird();
                break;
            default:
                break;
        }
    }

    /**
     * An index other than 0, 1 or 2 is stored and returned by getSelectedIndex, but no item's
     * checked state changes and the listener is not called.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        switch (index) {
            case 0:
                selectFirst();
                break;
            case 1:
                selectSecond();
                break;
            case 2:
                selectThird();
                break;
        }
    }

    public void setOnSelectListener(ThreeRadioSelectListener listener) {
        this.listener = listener;
    }
}
