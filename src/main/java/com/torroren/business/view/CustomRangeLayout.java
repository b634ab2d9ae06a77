/*
 * Compound min/max input row. The constructor inflates a layout, looks up a title, a required
 * mark, two edit fields and two read-only labels, then applies XML attributes for the title,
 * hints, initial values, a shared length limit and an input mode. setRange fills the fields and
 * labels together, the getters read the fields back as raw text, int or double, and showLabels
 * swaps the editable fields for the labels to give a read-only view. addTextWatcher attaches one
 * watcher to both fields, so a single callback sees edits to either end.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

public class CustomRangeLayout extends AutoLinearLayout {

    /**
     * The labels stay hidden until showLabels runs, and in this class only setRange writes them,
     * so they match the fields only after setRange has been called.
     */
    public TextView minLabelView;
    public TextView maxLabelView;

    public EditText minEdit;
    public EditText maxEdit;

    public CustomRangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_range_layout, this, true);
        CustomTextView titleView = (CustomTextView) findViewById(R.id.custom_range_title);
        TextView pointView = (TextView) findViewById(R.id.custom_range_point);
        minLabelView = (TextView) findViewById(R.id.custom_range_label_min);
        maxLabelView = (TextView) findViewById(R.id.custom_range_label_max);
        minEdit = (EditText) findViewById(R.id.custom_range_min);
        maxEdit = (EditText) findViewById(R.id.custom_range_max);
        // The TypedArray is recycled only at the end of the non-null branch, so every attribute
        // read has to happen before that recycle call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRangeLayout);
        if(a != null){
            String title = a.getString(2);
            titleView.setText(title);
            boolean showPoint = a.getBoolean(7, true);
            pointView.setVisibility(showPoint? View.VISIBLE : View.GONE);
            String minHint = a.getString(6);
            // Hints and initial values are applied only when the attribute is present and
            // non-empty; otherwise the inflated layout's own values remain.
            if(!"".equals(FormatUtils.nullToEmpty(minHint))){
                minEdit.setHint(minHint);
            }
            String maxHint = a.getString(4);
            if(!"".equals(FormatUtils.nullToEmpty(maxHint))){
                maxEdit.setHint(maxHint);
            }
            String minVal = a.getString(5);
            if(!"".equals(FormatUtils.nullToEmpty(minVal))){
                minEdit.setText(minVal);
            }
            String maxVal = a.getString(3);
            if(!"".equals(FormatUtils.nullToEmpty(maxVal))){
                maxEdit.setText(maxVal);
            }
            // The length limit defaults to 20 characters and the mode defaults to 0, which falls
            // to the plain-text branch of the switch.
            int length = a.getInteger(0, 20);
            int type = a.getInteger(1, 0);
            // setFilters replaces the whole filter array, so any filters the layout XML gave these
            // fields are dropped and the LengthFilter is the only one left.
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
                    // Each field gets its own watcher instance, and watchers added later through
                    // addTextWatcher run alongside it.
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
     * Each value goes through trimTrailingZero into both the field and its label, so the two agree
     * whichever of them is visible.
     */
    public void setRange(String min, String max){
        minEdit.setText(FormatUtils.trimTrailingZero(min));
        maxEdit.setText(FormatUtils.trimTrailingZero(max));
        minLabelView.setText(FormatUtils.trimTrailingZero(min));
        maxLabelView.setText(FormatUtils.trimTrailingZero(max));
    }

    /**
     * The raw, untrimmed text is handed to parseIntOrZero, and that helper decides what a blank or
     * non-numeric entry returns.
     */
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
     * Whitespace-only input counts as empty here, even though getMaxText would return the spaces.
     */
    public boolean isMaxEmpty(){
        return "".equals(maxEdit.getText().toString().trim());
    }

    public boolean isMinEmpty(){
        return "".equals(minEdit.getText().toString().trim());
    }

    /**
     * This switch is one-way: nothing in this class makes the edit fields visible again.
     */
    public void showLabels(){
        minEdit.setVisibility(GONE);
        maxEdit.setVisibility(GONE);
        minLabelView.setVisibility(VISIBLE);
        maxLabelView.setVisibility(VISIBLE);
    }

    public double getMaxValue(){
        return FormatUtils.parseDoubleOrZero(getMaxText());
    }

    /**
     * The same watcher object is added to both fields, and TextWatcher callbacks do not name their
     * source, so the watcher cannot tell which end changed.
     */
    public void addTextWatcher(TextWatcher watcher){
        minEdit.addTextChangedListener(watcher);
        maxEdit.addTextChangedListener(watcher);
    }

}
