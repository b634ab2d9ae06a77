/*
 * Label-less variant of the min/max input row. It inflates its own layout, sets a formatted label,
 * optional hints, a shared length limit and an input mode from XML attributes, and then exposes
 * the two fields. setRange writes both fields after trimTrailingZero, the getters convert the raw
 * text with FormatUtils' parse helpers, and the empty checks trim whitespace first. Compared with
 * CustomRangeLayout, it reads no initial values from attributes, has no read-only label mode and
 * has no addTextWatcher.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

public class CustomRangeTwoLayout extends AutoLinearLayout {

    public EditText minEdit;
    public EditText maxEdit;

    public CustomRangeTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_range_two_layout, this, true);
        CustomTextView labelView = (CustomTextView) findViewById(R.id.custom_range_two_label);
        minEdit = (EditText) findViewById(R.id.custom_range_two_min);
        maxEdit = (EditText) findViewById(R.id.custom_range_two_max);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRangeTwoLayout);
        if(a != null){
            String label = a.getString(2);
            // The label goes through setFormattedText rather than plain setText, and it is passed
            // as null when the attribute is absent, because getString returns null for an
            // undefined attribute.
            labelView.setFormattedText(label);
            String minHint = a.getString(4);
            if(!"".equals(FormatUtils.nullToEmpty(minHint))){
                minEdit.setHint(minHint);
            }
            String maxHint = a.getString(3);
            if(!"".equals(FormatUtils.nullToEmpty(maxHint))){
                maxEdit.setHint(maxHint);
            }
            // The defaults match CustomRangeLayout: 20 characters, and mode 0 selects the
            // plain-text branch.
            int length = a.getInteger(0, 20);
            int type = a.getInteger(1, 0);
            // One LengthFilter per field replaces whatever filters the inflated layout gave them.
            minEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            maxEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            // 1: integer, 2: decimal, anything else: plain text
            switch (type){
                case 1:
                    minEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    maxEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    minEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Each field gets a separate TwoDecimalMaxWatcher instance rather than one
                    // shared watcher.
                    minEdit.addTextChangedListener(new TwoDecimalMaxWatcher());
                    maxEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    maxEdit.addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
                default:
                    minEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    maxEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            a.recycle();
        }
    }

    /**
     * Only the two fields change, because this layout has no labels to keep in step.
     */
    public void setRange(String min, String max){
        minEdit.setText(FormatUtils.trimTrailingZero(min));
        maxEdit.setText(FormatUtils.trimTrailingZero(max));
    }

    public int getMaxInt(){
        return FormatUtils.parseIntOrZero(getMaxText());
    }

    public String getMaxText(){
        return maxEdit.getText().toString();
    }

    public double getMinValue(){
        return FormatUtils.parseDoubleOrZero(getMinText());
    }

    public int getMinInt(){
        return FormatUtils.parseIntOrZero(getMinText());
    }

    public String getMinText(){
        return minEdit.getText().toString();
    }

    /**
     * The text is trimmed before the test, so spaces alone count as empty even though getMaxText
     * would return them.
     */
    public boolean isMaxEmpty(){
        return "".equals(maxEdit.getText().toString().trim());
    }

    public boolean isMinEmpty(){
        return "".equals(minEdit.getText().toString().trim());
    }

    public double getMaxValue(){
        return FormatUtils.parseDoubleOrZero(getMaxText());
    }

}
