/*
 * A two-tab header built from two label items, one highlighted at a time. A tap highlights the
 * tapped item, dims the other, then reports 0 or 1 to an optional listener. No selected index is
 * stored, since the items' look is the only state. select changes that look without notifying
 * anyone.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomTwoLabelLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomLabelItemLayout firstItem, secondItem;
    /**
     * Optional; while it is null, taps still change the highlight.
     */
    public OnSelectListener l;

    public CustomTwoLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_label_layout, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoLabelLayout);
        if (array != null) {
            firstItem = findViewById(R.id.two_label_first);
            firstItem.setOnClickListener(this);
            secondItem = findViewById(R.id.two_label_second);
            secondItem.setOnClickListener(this);

            // Styleable index 0 titles the first item and 1 the second; setLabels or the single
            // setters can replace them later.
            firstItem.setTitle(array.getString(0));
            secondItem.setTitle(array.getString(1));

            array.recycle();
        }
    }

    public void setFirstLabel(String label) {
        firstItem.setTitle(label);
    }

    public void setSecondLabel(String label) {
        secondItem.setTitle(label);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.two_label_first:
                // The highlight changes before the callback, so the listener already sees the new
                // look.
                selectFirst();
                if (l != null) {
                    l.onSelect(0);
                }
                break;
            case R.id.two_label_second:
                selectSecond();
                if (l != null) {
                    l.onSelect(1);
                }
                break;
        }
    }

    private void selectSecond() {
        firstItem.setUnselected();
        secondItem.setHighlighted();
    }

    public void setLabels(String first, String second) {
        firstItem.setTitle(first);
        secondItem.setTitle(second);
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.l = l;
    }

    private void selectFirst() {
        firstItem.setHighlighted();
        secondItem.setUnselected();
    }

    public void select(int position) {
        // Anything but 0 picks the second item, e.g. 1 or -1; unlike a tap, the listener is not
        // called.
        if (position == 0) {
            selectFirst();
        } else {
            selectSecond();
        }
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

}
