/*
 * Three-part text switcher. Tapping a section gives it the blue colour, gives the other two the
 * three_level colour and reports the section's position, 0 to 2, to the listener. The constructor
 * inflates the layout, wires all three text views to this click handler and fills their text from
 * XML attribute indices 0 to 2, with null shown as empty. The setters replace only the text. The
 * highlight changes only on a tap, so no section is highlighted until the first tap.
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

public class CustomThreeSectionLayout extends AutoLinearLayout implements View.OnClickListener {

    public interface ThreeSectionClickListener {
        void onSelected(int which);
    }

    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public ThreeSectionClickListener listener;

    public CustomThreeSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.custom_three_section_layout, this, true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeSectionLayout);
        // All view lookups happen inside this branch, so the text fields stay null if no attribute
        // array is returned.
        if (attributes != null) {
            firstText = (TextView) findViewById(R.id.three_section_first_text);
            firstText.setOnClickListener(this);
            secondText = (TextView) findViewById(R.id.three_section_second_text);
            secondText.setOnClickListener(this);
            thirdText = (TextView) findViewById(R.id.three_section_third_text);
            thirdText.setOnClickListener(this);

            String firstTextContent = attributes.getString(0);
            firstText.setText(FormatUtils.nullToEmpty(firstTextContent));
            String secondTextContent = attributes.getString(1);
            secondText.setText(FormatUtils.nullToEmpty(secondTextContent));
            String thirdTextContent = attributes.getString(2);
            thirdText.setText(FormatUtils.nullToEmpty(thirdTextContent));

            attributes.recycle();
        }
    }

    /**
     * Passes content through unchanged, unlike the constructor, which shows null as empty text.
     */
    public void setFirstText(String content) {
        firstText.setText(content);
    }

    public void setSecondText(String content) {
        secondText.setText(content);
    }

    public void setThirdText(String content) {
        thirdText.setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.three_section_first_text:
                // The colours change before the listener runs, so a listener that reads the views
                // already sees the new highlight.
                highlightFirst();
                if (listener != null) {
                    listener.onSelected(0);
                }
                break;
            case R.id.three_section_second_text:
                highlightSecond();
                if (listener != null) {
                    listener.onSelected(1);
                }
                break;
            case R.id.three_section_third_text:
                highlightThird();
                if (listener != null) {
                    listener.onSelected(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each highlight helper sets all three colours, so the result does not depend on which section
     * was highlighted before.
     */
    private void highlightFirst() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.blue));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightSecond() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.blue));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.three_level));
    }

    private void highlightThird() {
        firstText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        secondText.setTextColor(ResourceUtils.getColor(R.color.three_level));
        thirdText.setTextColor(ResourceUtils.getColor(R.color.blue));
    }

    /**
     * Updates all three texts in one call. Each text goes through its single setter, so null is
     * handled the same way.
     */
    public void setTexts(String first, String second, String third) {
        setFirstText(first);
        setSecondText(second);
        setThirdText(third);
    }

    public void setOnSectionClickListener(ThreeSectionClickListener listener) {
        this.listener = listener;
    }
}
