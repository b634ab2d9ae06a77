/*
 * Percentage entry row that pairs an edit field with a read-only label showing the same number
 * followed by a percent sign. setRateText fills both, showLabel hides the field and the unit to
 * leave only the label, and getRateValue parses the field's text as a double. No XML attributes
 * are read, and the tip changes only through setTipText.
 */
package com.torroren.business.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomRateLayout extends AutoRelativeLayout {

    public TextView valueLabel;
    public TextView unitView;
    public TextView tipView;
    public EditText contentEdit;

    public CustomRateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_rate_layout, this, true);
        valueLabel = (TextView) findViewById(R.id.custom_rate_label_content);
        unitView = (TextView) findViewById(R.id.custom_rate_unit);
        tipView = (TextView) findViewById(R.id.custom_rate_tip);
        contentEdit = (EditText) findViewById(R.id.custom_rate_content);
    }

    public void setRateText(String data){
        // One normalised string feeds both views, so after this call the label is always the
        // field's text followed by %.
        data = FormatUtils.nullToEmpty(data);
        contentEdit.setText(data);
        valueLabel.setText(data + "%");
    }

    public String getContentText(){
        return contentEdit.getText().toString();
    }

    /**
     * Unlike the range layouts, no trim is applied here, so a single space counts as content.
     */
    public boolean isContentEmpty(){
        return "".equals(getContentText());
    }

    /**
     * The unit view is hidden as well because the label already carries its own % sign.
     */
    public void showLabel(){
        contentEdit.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
        unitView.setVisibility(GONE);
    }

    public double getRateValue(){
        return FormatUtils.parseDoubleOrZero(getContentText());
    }

    public void addTextWatcher(TextWatcher watcher){
        contentEdit.addTextChangedListener(watcher);
    }

    public void setTipText(CharSequence tip){
        tipView.setText(tip);
    }

}
