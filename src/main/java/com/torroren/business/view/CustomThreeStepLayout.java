/*
 * Three-step progress bar. Each step has a clickable host, a number badge and a label, and two
 * triangle views sit among them. A tap only reports the step's position to the listener. The
 * visible current step changes only when a caller invokes highlightFirst, highlightSecond or
 * highlightThird. Each of these restyles all three steps and both triangles. The constructor sets
 * the labels from XML attribute indices 0 to 2 and gives the triangles the styles highlightFirst
 * uses. The hosts and badges keep the look defined in the layout until a highlight method runs.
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

/**
 * 三个步骤的指示条
 */
public class CustomThreeStepLayout extends AutoLinearLayout implements View.OnClickListener {

    public interface ThreeStepClickListener {
        void onSelected(int which);
    }

    /**
     * Click targets for the steps. The highlight methods use their background colour to mark the
     * current step.
     */
    public AutoLinearLayout oneHost;
    public AutoLinearLayout twoHost;
    public AutoLinearLayout threeHost;
    public TextView oneNumber;
    public TextView twoNumber;
    public TextView threeNumber;
    public TriangleView oneTriangle;
    public TriangleView twoTriangle;
    public CustomTextView oneLabel;
    public CustomTextView twoLabel;
    public CustomTextView threeLabel;

    public ThreeStepClickListener listener;

    public CustomThreeStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_three_step_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeStepLayout);
        // Every lookup, click registration and label is set inside this branch, so all view fields
        // stay null when no attribute array is returned.
        if (attributes != null) {
            oneHost = (AutoLinearLayout) findViewById(R.id.custom_three_step_one_host);
            oneHost.setOnClickListener(this);
            twoHost = (AutoLinearLayout) findViewById(R.id.custom_three_step_two_host);
            twoHost.setOnClickListener(this);
            threeHost = (AutoLinearLayout) findViewById(R.id.custom_three_step_three_host);
            threeHost.setOnClickListener(this);

            oneNumber = (TextView) findViewById(R.id.custom_three_step_one_number);
            twoNumber = (TextView) findViewById(R.id.custom_three_step_two_number);
            threeNumber = (TextView) findViewById(R.id.custom_three_step_three_number);

            oneTriangle = (TriangleView) findViewById(R.id.custom_three_step_triangle_one);
            twoTriangle = (TriangleView) findViewById(R.id.custom_three_step_triangle_two);

            // These are the same triangle styles that highlightFirst applies.
            oneTriangle.setStyle(0);
            twoTriangle.setStyle(2);

            oneLabel = (CustomTextView) findViewById(R.id.custom_three_step_one_label);
            // setFormattedText shows a missing attribute as empty text.
            oneLabel.setFormattedText(attributes.getString(0));
            twoLabel = (CustomTextView) findViewById(R.id.custom_three_step_two_label);
            twoLabel.setFormattedText(attributes.getString(1));
            threeLabel = (CustomTextView) findViewById(R.id.custom_three_step_three_label);
            threeLabel.setFormattedText(attributes.getString(2));

            attributes.recycle();
        }
    }

    public void setOnStepClickListener(ThreeStepClickListener listener) {
        this.listener = listener;
    }

    /**
     * The current step gets a white host, a blue badge with a white number and a blue label. The
     * other steps get the background_app colour, a grey badge and three_level text.
     */
    public void highlightFirst() {
        oneHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        oneNumber.setBackgroundResource(R.drawable.shape_circle_blue);
        oneNumber.setTextColor(ResourceUtils.getColor(R.color.white));
        oneLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
        // The triangle styles follow one rule across all three highlight methods. A triangle gets
        // 0 when its own step is current, 1 when the step after it is current, and 2 otherwise.
        // Here step one is current, so oneTriangle is 0 and twoTriangle is 2.
        oneTriangle.setStyle(0);

        twoHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        twoNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        twoNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        twoLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
        twoTriangle.setStyle(2);

        threeHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        threeNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        threeNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        threeLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public void highlightSecond() {
        oneHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        oneNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        oneNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        oneLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
        // Step two is current, so oneTriangle, the one before it, takes 1 and twoTriangle takes 0.
        oneTriangle.setStyle(1);

        twoHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        twoNumber.setBackgroundResource(R.drawable.shape_circle_blue);
        twoNumber.setTextColor(ResourceUtils.getColor(R.color.white));
        twoLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
        twoTriangle.setStyle(0);

        threeHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        threeNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        threeNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        threeLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public void highlightThird() {
        oneHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        oneNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        oneNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        oneLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
        // Step three has no triangle of its own, so neither triangle gets 0. oneTriangle gets 2
        // and twoTriangle, just before step three, gets 1.
        oneTriangle.setStyle(2);

        twoHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
        twoNumber.setBackgroundResource(R.drawable.shape_circle_gray);
        twoNumber.setTextColor(ResourceUtils.getColor(R.color.three_level));
        twoLabel.setTextColor(ResourceUtils.getColor(R.color.three_level));
        twoTriangle.setStyle(1);

        threeHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        threeNumber.setBackgroundResource(R.drawable.shape_circle_blue);
        threeNumber.setTextColor(ResourceUtils.getColor(R.color.white));
        threeLabel.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Starts at 0, so the first host needs no assignment and any id not listed is also
        // reported as 0.
        int which = 0;
        switch (id) {
            case R.id.custom_three_step_one_host:
                break;
            case R.id.custom_three_step_two_host:
                which = 1;
                break;
            case R.id.custom_three_step_three_host:
                which = 2;
                break;
        }

        // Nothing is highlighted here. The listener must call a highlight method if the bar should
        // move to the tapped step.
        if (listener != null) {
            listener.onSelected(which);
        }
    }
}
