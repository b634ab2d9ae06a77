/*
 * Lays out four CustomLabelItemLayout tabs from custom_four_label_layout with one highlighted at a
 * time. A click maps the tab's view id to a position from 0 to 3 and calls select. select
 * highlights that tab, unselects the others, then tells the OnFourLabelSelectListener. Code can
 * call select directly for the same effect. Titles come from the attributes at construction, and
 * setLabels replaces all four.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomFourLabelLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomLabelItemLayout firstLabel;
    public CustomLabelItemLayout secondLabel;
    public CustomLabelItemLayout thirdLabel;
    public CustomLabelItemLayout fourthLabel;

    public CustomFourLabelLayout.OnFourLabelSelectListener listener;

    public CustomFourLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_four_label_layout, this, true);

        // The lookups happen inside this check, so the fields stay null if the array is not
        // obtained.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFourLabelLayout);
        if (typedArray != null) {

            firstLabel = (CustomLabelItemLayout) findViewById(R.id.four_label_first);
            firstLabel.setOnClickListener(this);
            secondLabel = (CustomLabelItemLayout) findViewById(R.id.four_label_second);
            secondLabel.setOnClickListener(this);
            thirdLabel = (CustomLabelItemLayout) findViewById(R.id.four_label_third);
            thirdLabel.setOnClickListener(this);
            fourthLabel = (CustomLabelItemLayout) findViewById(R.id.four_label_fourth);
            fourthLabel.setOnClickListener(this);

            // Indexes are styleable positions: first 0, second 2, third 3, fourth 1.
            firstLabel.setTitle(typedArray.getString(0));
            secondLabel.setTitle(typedArray.getString(2));
            thirdLabel.setTitle(typedArray.getString(3));
            fourthLabel.setTitle(typedArray.getString(1));

            typedArray.recycle();
        }
    }

    public void setLabels(String first, String second, String third, String fourth) {
        firstLabel.setTitle(first);
        secondLabel.setTitle(second);
        thirdLabel.setTitle(third);
        fourthLabel.setTitle(fourth);
    }

    @Override
    public void onClick(View v) {

        // Any other id selects nothing and leaves the listener uncalled.
        switch (v.getId()) {
            case R.id.four_label_first:
                select(0);
                break;
            case R.id.four_label_second:
                select(1);
                break;
            case R.id.four_label_third:
                select(2);
                break;
            case R.id.four_label_fourth:
                select(3);
                break;
        }
    }

    /**
     * Each of these helpers sets all four tabs, so exactly one is highlighted afterwards.
     */
    private void selectFirst() {
        firstLabel.setHighlighted();
        secondLabel.setUnselected();
        thirdLabel.setUnselected();
        fourthLabel.setUnselected();
    }

    private void selectSecond() {
        firstLabel.setUnselected();
        secondLabel.setHighlighted();
        thirdLabel.setUnselected();
        fourthLabel.setUnselected();
    }

    private void selectThird() {
        firstLabel.setUnselected();
        secondLabel.setUnselected();
        thirdLabel.setHighlighted();
        fourthLabel.setUnselected();
    }

    private void selectFourth() {
        firstLabel.setUnselected();
        secondLabel.setUnselected();
        thirdLabel.setUnselected();
        fourthLabel.setHighlighted();
    }

    public void setOnLabelSelectListener(CustomFourLabelLayout.OnFourLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside 0 to 3 leaves the highlights unchanged but still reaches the listener.
     */
    public void select(int position) {
        switch (position) {
            case 0:
                selectFirst();
                break;
            case 1:
                selectSecond();
                break;
            case 2:
                selectThird();
                break;
            case 3:
                selectFourth();
                break;
        }
        // Called whether or not position matched a tab.
        if (listener != null) {
            listener.onSelect(position);
        }
    }

    public interface OnFourLabelSelectListener {
        void onSelect(int position);
    }
}
