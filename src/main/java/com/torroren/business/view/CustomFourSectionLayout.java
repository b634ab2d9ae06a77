/*
 * Shows four clickable text sections from custom_four_section_layout and marks the chosen one by
 * color. The pick is blue and the rest use the three_level color. A click goes through onClick to
 * a highlight helper, then reports an index from 0 to 3 to the OnSectionSelectListener. Texts come
 * from the attributes at construction, and the setters change only text, never colors.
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

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomFourSectionLayout extends AutoLinearLayout implements View.OnClickListener {

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;

    public OnSectionSelectListener listener;

    public CustomFourSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_four_section_layout, this, true);

        // Views are found and wired only inside this check, so they stay null if the array is not
        // obtained.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFourSectionLayout);
        if (typedArray != null) {

            firstText = (TextView) findViewById(R.id.four_section_first_text);
            firstText.setOnClickListener(this);
            secondText = (TextView) findViewById(R.id.four_section_second_text);
            secondText.setOnClickListener(this);
            thirdText = (TextView) findViewById(R.id.four_section_third_text);
            thirdText.setOnClickListener(this);
            fourthText = (TextView) findViewById(R.id.four_section_fourth_text);
            fourthText.setOnClickListener(this);

            // Indexes are styleable positions: first 0, second 2, third 3, fourth 1. Missing
            // values show as empty text.
            String firstStr = typedArray.getString(0);
            firstText.setText(FormatUtils.nullToEmpty(firstStr));

            String secondStr = typedArray.getString(2);
            secondText.setText(FormatUtils.nullToEmpty(secondStr));

            String thirdStr = typedArray.getString(3);
            thirdText.setText(FormatUtils.nullToEmpty(thirdStr));

            String fourthStr = typedArray.getString(1);
            fourthText.setText(FormatUtils.nullToEmpty(fourthStr));

            typedArray.recycle();
        }
    }

    public void setFirstText(String content) {
        firstText.setText(content);
    }

    public void setSecondText(String content) {
        secondText.setText(content);
    }

    public void setThirdText(String content) {
        thirdText.setText(content);
    }

    /**
     * Covers the first three sections; the fourth keeps its attribute text.
     */
    public void setTexts(String first, String second, String third) {
        setFirstText(first);
        setSecondText(second);
        setThirdText(third);
    }

    @Override
    public void onClick(View v) {
        // Each case highlights before it notifies, so the listener sees the new colors. Unknown
        // ids do nothing.
        switch (v.getId()) {

            case R.id.four_section_first_text: {
                highlightFirst();
                if (listener != null) {
                    listener.onSelect(0);
                }
            }
            break;

            case R.id.four_section_second_text: {
                highlightSecond();
                if (listener != null) {
                    listener.onSelect(1);
                }
            }
            break;

            case R.id.four_section_third_text: {
                highlightThird();
                if (listener != null) {
                    listener.onSelect(2);
                }
            }
            break;

            case R.id.four_section_fourth_text: {
                highlightFourth();
                if (listener != null) {
                    listener.onSelect(3);
                }
            }
            break;
        }
    }

    public void setOnSectionSelectListener(OnSectionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Each helper recolors all four views, so the previous pick loses its blue without the code
     * tracking which one it was.
     */
    private void highlightFirst() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.blue));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        fourthText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightSecond() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.blue));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        fourthText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightThird() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.blue));
        fourthText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightFourth() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        fourthText.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    /**
     * index is 0 for the first section through 3 for the fourth.
     */
    public interface OnSectionSelectListener {
        void onSelect(int index);
    }
}
