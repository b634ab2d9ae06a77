/*
 * A two-step progress header with a numbered badge, a label and a triangle marker for each step.
 * Taps do not move the step: onClick only reports position 0 or 1 to the listener, and the caller
 * decides whether to call setStepOne or setStepTwo. Those two methods are mirror images that store
 * step, recolour hosts, badges and labels, and pass step to the triangle, so a style change must
 * be made in both.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.ResourceUtils;

public class CustomTwoStepLayout extends AutoLinearLayout implements View.OnClickListener {

    public AutoLinearLayout oneHost, twoHost;
    public TextView oneNumber, twoNumber;
    public CustomTextView oneLabel, twoLabel;
    public TriangleView triangle;
    /**
     * 0 for the first step and 1 for the second; in this class only the two setters write it, and
     * the layout's own look applies until one of them runs.
     */
    public int step = 0;
    public OnSelectListener l;

    public CustomTwoStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_step_layout, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoStepLayout);
        if (array != null) {
            oneHost = findViewById(R.id.custom_two_step_one_host);
            oneHost.setOnClickListener(this);
            twoHost = findViewById(R.id.custom_two_step_two_host);
            twoHost.setOnClickListener(this);
            oneNumber = findViewById(R.id.custom_two_step_one_number);
            twoNumber = findViewById(R.id.custom_two_step_two_number);
            triangle = findViewById(R.id.custom_two_step_triangle);
            oneLabel = findViewById(R.id.custom_two_step_one_label);
            oneLabel.setFormattedText(array.getString(0));
            twoLabel = findViewById(R.id.custom_two_step_two_label);
            twoLabel.setFormattedText(array.getString(1));

            array.recycle();
        }
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.l = l;
    }

    public void setStepTwo() {
        // step is set first because triangle.setStyle reads it below. The active step gets a white
        // host and a blue badge and label; the other gets the app background and grey.
        step = 1;
        oneHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        oneNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        oneNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        oneLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
        triangle.setStyle(step);
        twoHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        twoNumber.setBackgroundResource(R.drawable.shape_circle_blue);
        twoNumber.setTextColor(ResourceUtils.getColor(R.color.white));
        twoLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    @Override
    public void onClick(View v) {
        // Starts at 0, so a click from any view other than the two hosts would be reported as the
        // first step.
        int position = 0;
        switch (v.getId()) {
            case R.id.custom_two_step_one_host:
                position = 0;
                break;
            case R.id.custom_two_step_two_host:
                position = 1;
                break;
        }
        if (l != null) {
            // Tapping the current step still notifies; the listener must compare with step if that
            // matters.
            l.onSelect(position);
        }
    }

    public void setStepOne() {
        step = 0;
        oneHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        oneNumber.setBackgroundResource(R.drawable.shape_circle_blue);
        oneNumber.setTextColor(ResourceUtils.getColor(R.color.white));
        oneLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
        triangle.setStyle(step);
        twoHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        twoNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        twoNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        twoLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

}
