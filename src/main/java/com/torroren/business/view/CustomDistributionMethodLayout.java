/*
 * Edits two distribution numbers either as rates or as fixed values, switched by a two-option
 * radio. Each number has a separate EditText for each form, so the rate and fixed inputs keep
 * their own text. The radio listener records the type string and shows one pair with a matching
 * unit label. getRate and getValue read whichever pair matches the type, and setData selects the
 * radio and fills that pair.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

//RATIO 比例
//FIXED 固定值
public class CustomDistributionMethodLayout extends AutoLinearLayout {

    public CustomTwoRadioLayout typeRadio;
    public TextView oneLabel;
    public TextView twoLabel;

    public EditText oneRate;
    public EditText oneValue;
    public EditText twoRate;
    public EditText twoValue;

    /**
     * Starts as RATIO and is assigned only in the radio listener.
     */
    public String type = "RATIO";

    public CustomDistributionMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_distribution_method_layout, this, true);
        typeRadio = (CustomTwoRadioLayout) findViewById(R.id.distribution_method_layout_type);
        // Index 0 means RATIO; any other index means FIXED.
        typeRadio.setOnSelectListener(selected -> {
            if (selected == 0) {
                type = "RATIO";
                showRateInputs();
            } else {
                type = "FIXED";
                showValueInputs();
            }
        });

        oneRate = (EditText) findViewById(R.id.distribution_method_layout_one_rate);
        // The rate inputs get a watcher built with 100.0, while the fixed inputs get the
        // no-argument form.
        oneRate.addTextChangedListener(new TwoDecimalMaxWatcher(100.0));

        oneValue = (EditText) findViewById(R.id.distribution_method_layout_one_value);
        oneValue.addTextChangedListener(new TwoDecimalMaxWatcher());
        twoRate = (EditText) findViewById(R.id.distribution_method_layout_two_rate);
        twoRate.addTextChangedListener(new TwoDecimalMaxWatcher(100.0));
        twoValue = (EditText) findViewById(R.id.distribution_method_layout_two_value);
        twoValue.addTextChangedListener(new TwoDecimalMaxWatcher());
        oneLabel = (TextView) findViewById(R.id.distribution_method_layout_one_label);
        twoLabel = (TextView) findViewById(R.id.distribution_method_layout_two_label);
    }

    private void showRateInputs() {
        oneRate.setVisibility(VISIBLE);
        oneValue.setVisibility(GONE);
        oneLabel.setText("%");
        twoRate.setVisibility(VISIBLE);
        twoValue.setVisibility(GONE);
        twoLabel.setText("%");
    }

    private void showValueInputs() {
        oneRate.setVisibility(GONE);
        oneValue.setVisibility(VISIBLE);
        oneLabel.setText("元");
        twoRate.setVisibility(GONE);
        twoValue.setVisibility(VISIBLE);
        twoLabel.setText("元");
    }

    public boolean isRateEmpty() {
        if (getRate().isEmpty()) {
            return true;
        }
        return false;
    }

    public boolean isValueEmpty() {
        if (getValue().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first field of the active pair: oneRate under RATIO and oneValue otherwise.
     */
    public String getRate() {
        if ("RATIO".equals(type)) {
            return oneRate.getText().toString();
        } else {
            return oneValue.getText().toString();
        }
    }

    /**
     * Returns the second field of the active pair: twoRate under RATIO and twoValue otherwise.
     */
    public String getValue() {
        if ("RATIO".equals(type)) {
            return twoRate.getText().toString();
        } else {
            return twoValue.getText().toString();
        }
    }

    public String getType() {
        return type;
    }

    //RATIO 比例
    //FIXED 固定值
    public void setData(String type, String sellerValue, String valueDeputy) {
        // Any type other than RATIO, null included, selects index 1 and fills the fixed pair. The
        // type field is not assigned here, so getRate and getValue follow whatever the radio
        // listener last stored.
        int selected = 0;
        if (!"RATIO".equals(type)) {
            selected = 1;
        }
        typeRadio.setSelected(selected);
        if ("RATIO".equals(type)) {
            oneRate.setText(FormatUtils.trimTrailingZero(sellerValue));
            twoRate.setText(FormatUtils.trimTrailingZero(valueDeputy));
        } else {
            oneValue.setText(FormatUtils.trimTrailingZero(sellerValue));
            twoValue.setText(FormatUtils.trimTrailingZero(valueDeputy));
        }
    }

}
