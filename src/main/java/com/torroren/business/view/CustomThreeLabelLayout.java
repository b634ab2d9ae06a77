/*
 * Three-way label selector that highlights one of three item views. A click on an item calls
 * select with that item's position, and callers use the same method to set the choice in code.
 * select updates the highlight through the matching private helper and then notifies the listener.
 * Titles come from XML attribute indices 0 to 2 at construction and can be replaced later with
 * setLabels. No item is highlighted until select is first called.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomThreeLabelLayout extends AutoLinearLayout implements View.OnClickListener {

    public interface ThreeLabelSelectListener {
        void onSelected(int which);
    }

    public CustomLabelItemLayout firstItem;
    public CustomLabelItemLayout secondItem;
    public CustomLabelItemLayout thirdItem;
    public ThreeLabelSelectListener listener;

    public CustomThreeLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_three_label_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeLabelLayout);

        // The items are found and wired only inside this branch; if the attribute array is null,
        // the item fields stay null.
        if (attributes != null) {
            firstItem = (CustomLabelItemLayout) findViewById(R.id.three_label_first);
            firstItem.setOnClickListener(this);
            secondItem = (CustomLabelItemLayout) findViewById(R.id.three_label_second);
            secondItem.setOnClickListener(this);
            thirdItem = (CustomLabelItemLayout) findViewById(R.id.three_label_third);
            thirdItem.setOnClickListener(this);

            firstItem.setTitle(attributes.getString(0));
            secondItem.setTitle(attributes.getString(1));
            thirdItem.setTitle(attributes.getString(2));
            attributes.recycle();
        }
    }

    /**
     * Each helper sets all three items, so exactly one is highlighted whatever the previous state
     * was.
     */
    private void selectSecond() {
        firstItem.setUnselected();
        secondItem.setHighlighted();
        thirdItem.setUnselected();
    }

    private void selectThird() {
        firstItem.setUnselected();
        secondItem.setUnselected();
        thirdItem.setHighlighted();
    }

    public void setLabels(String first, String second, String third) {
        firstItem.setTitle(first);
        secondItem.setTitle(second);
        thirdItem.setTitle(third);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.three_label_first:
                select(0);
                break;
            case R.id.three_label_second:
                select(1);
                break;
            case R.id.three_label_third:
                select(2);
                break;
            default:
                break;
        }
    }

    public void setOnSelectListener(ThreeLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Expects 0, 1 or 2. Any other value leaves the highlight unchanged but is still passed to the
     * listener. A call from code notifies the listener just as a tap does: select(1) highlights
     * the second item and then calls onSelected(1).
     */
    public void select(int which) {
        switch (which) {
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
        if (listener != null) {
            listener.onSelected(which);
        }
    }

    private void selectFirst() {
        firstItem.setHighlighted();
        secondItem.setUnselected();
        thirdItem.setUnselected();
    }
}
