/*
 * A two-segment text switch: tapping a segment colours it blue, greys the other, and reports 0 or
 * 1 to an optional listener. No index is stored, and no method here recolours the segments except
 * a tap. Until the first tap, both texts keep the layout's colours.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.ResourceUtils;

public class CustomTwoSectionLayout extends AutoLinearLayout implements View.OnClickListener {

    public CustomTextView firstText, secondText;
    public OnSelectListener l;

    public CustomTwoSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_two_section_layout, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoSectionLayout);
        if (array != null) {
            firstText = findViewById(R.id.two_section_first_text);
            firstText.setOnClickListener(this);
            secondText = findViewById(R.id.two_section_second_text);
            secondText.setOnClickListener(this);

            // Styleable index 0 fills the first segment and 1 the second, via setFormattedText;
            // the later setters use plain setText.
            firstText.setFormattedText(array.getString(0));
            secondText.setFormattedText(array.getString(1));

            array.recycle();
        }
    }

    public void setFirstText(String text) {
        firstText.setText(text);
    }

    public void setSecondText(String text) {
        secondText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Colours change before the callback, and a tap on the segment that is already active
            // still notifies.
            case R.id.two_section_first_text:
                selectFirst();
                if (l != null) {
                    l.onSelect(0);
                }
                break;
            case R.id.two_section_second_text:
                selectSecond();
                if (l != null) {
                    l.onSelect(1);
                }
                break;
        }
    }

    private void selectSecond() {
        // The two private select methods are mirror images, so any colour change must be made in
        // both.
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    /**
     * Replaces both segment texts without touching which one is coloured as active.
     */
    public void setTexts(String first, String second) {
        setFirstText(first);
        setSecondText(second);
    }

    public void setOnSelectListener(OnSelectListener l) {
        this.l = l;
    }

    private void selectFirst() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.blue));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

}
