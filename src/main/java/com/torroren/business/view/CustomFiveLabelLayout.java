/*
 * Lays out five CustomLabelItemLayout tabs from custom_five_label_layout and marks one as
 * highlighted. A tab click maps its view id to a position from 0 to 4 and calls select. select
 * updates the highlights, then notifies the OnFiveLabelSelectListener. Code can call select
 * directly and gets the same notification. Titles come from attributes at construction, and
 * setLabels can change the first four.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomFiveLabelLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomLabelItemLayout firstLabel;
    public CustomLabelItemLayout secondLabel;
    public CustomLabelItemLayout thirdLabel;
    public CustomLabelItemLayout fourthLabel;
    public CustomLabelItemLayout fifthLabel;

    public CustomFiveLabelLayout.OnFiveLabelSelectListener listener;

    public CustomFiveLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_five_label_layout, this, true);

        // The tab views are looked up and wired only when the array is obtained, so the fields
        // stay null otherwise.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFiveLabelLayout);
        if (typedArray != null) {

            firstLabel = (CustomLabelItemLayout) findViewById(R.id.fifth_label_first);
            firstLabel.setOnClickListener(this);
            secondLabel = (CustomLabelItemLayout) findViewById(R.id.fifth_label_second);
            secondLabel.setOnClickListener(this);
            thirdLabel = (CustomLabelItemLayout) findViewById(R.id.fifth_label_third);
            thirdLabel.setOnClickListener(this);
            fourthLabel = (CustomLabelItemLayout) findViewById(R.id.fifth_label_fourth);
            fourthLabel.setOnClickListener(this);
            fifthLabel = (CustomLabelItemLayout) findViewById(R.id.fifth_label_fifth);
            fifthLabel.setOnClickListener(this);

            // Indexes follow the styleable array's order, so the first tab reads index 1 and the
            // fifth reads index 0.
            firstLabel.setTitle(typedArray.getString(1));
            secondLabel.setTitle(typedArray.getString(3));
            thirdLabel.setTitle(typedArray.getString(4));
            fourthLabel.setTitle(typedArray.getString(2));
            fifthLabel.setTitle(typedArray.getString(0));

            typedArray.recycle();
        }
    }

    /**
     * The fifth tab keeps the title it got from the attributes.
     */
    public void setLabels(String first, String second, String third, String fourth) {
        firstLabel.setTitle(first);
        secondLabel.setTitle(second);
        thirdLabel.setTitle(third);
        fourthLabel.setTitle(fourth);
    }

    @Override
    public void onClick(View v) {

        // An id not listed here selects nothing and does not reach the listener.
        switch (v.getId()) {
            case R.id.fifth_label_first:
                select(0);
                break;
            case R.id.fifth_label_second:
                select(1);
                break;
            case R.id.fifth_label_third:
                select(2);
                break;
            case R.id.fifth_label_fourth:
                select(3);
                break;
            case R.id.fifth_label_fifth:
                select(4);
                break;

        }
    }

    /**
     * Used for position 0: highlights the first tab and unselects the other four.
     */
    private void resetLabels() {
        firstLabel.setHighlighted();
        secondLabel.setUnselected();
        thirdLabel.setUnselected();
        fourthLabel.setUnselected();
        fifthLabel.setUnselected();
    }

    private void selectSecond() {
        firstLabel.setUnselected();
        secondLabel.setHighlighted();
        thirdLabel.setUnselected();
        fourthLabel.setUnselected();
        fifthLabel.setUnselected();
    }

    private void selectThird() {
        firstLabel.setUnselected();
        secondLabel.setUnselected();
        thirdLabel.setHighlighted();
        fourthLabel.setUnselected();
        fifthLabel.setUnselected();
    }

    private void selectFourth() {
        firstLabel.setUnselected();
        secondLabel.setUnselected();
        thirdLabel.setUnselected();
        fourthLabel.setHighlighted();
        fifthLabel.setUnselected();
    }

    /**
     * The fifth tab is unselected first and then highlighted, so it ends up highlighted.
     */
    private void selectFifth() {
        firstLabel.setUnselected();
        secondLabel.setUnselected();
        thirdLabel.setUnselected();
        fourthLabel.setUnselected();
        fifthLabel.setUnselected();
        fifthLabel.setHighlighted();
    }

    public void setOnLabelSelectListener(CustomFiveLabelLayout.OnFiveLabelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A position outside 0 to 4 changes no highlight but is still passed on; select(7) calls
     * onSelect(7).
     */
    public void select(int position) {
        switch (position) {
            case 0:
                resetLabels();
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
            case 4:
                selectFifth();
                break;
        }
        // Runs after the highlights change, so the listener sees the new state.
        if (listener != null) {
            listener.onSelect(position);
        }
    }

    public interface OnFiveLabelSelectListener {
        void onSelect(int position);
    }
}
