/*
 * Two-choice field for a card discount: a "no discount" radio and a discount row with an icon, an
 * editable input and a read-only label. checked records which choice is active; selectDiscount and
 * selectNoDiscount swap the icon and toggle input versus label, setDiscount sets the starting
 * state, and clicks change it. disable locks the field in label-only mode.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.DecimalInputWatcher;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomCardDiscountLayout extends AutoRelativeLayout implements View.OnClickListener {

    public CustomRadioLayout notRadio;
    public AutoLinearLayout valueHost;
    public ImageView icon;
    public EditText valueInput;
    public TextView valueLabel;

    /**
     * True when the discount row is chosen; setDiscount and onClick change it, but disable does
     * not.
     */
    public boolean checked = false;

    public CustomCardDiscountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_card_discount_layout, this, true);
        notRadio = findViewById(R.id.custom_card_discount_not);
        notRadio.setOnClickListener(this);
        valueHost = findViewById(R.id.custom_card_discount_host);
        valueHost.setOnClickListener(this);
        icon = findViewById(R.id.custom_card_discount_icon);
        valueInput = findViewById(R.id.custom_card_discount_value);
        valueInput.addTextChangedListener(new DecimalInputWatcher());
        valueLabel = findViewById(R.id.custom_card_discount_value_label);
    }

    private void selectDiscount() {
        notRadio.setChecked(false);
        icon.setImageResource(R.mipmap.icon_single_selected);
        valueInput.setVisibility(VISIBLE);
        valueLabel.setVisibility(GONE);
    }

    private void selectNoDiscount() {
        notRadio.setChecked(true);
        icon.setImageResource(R.mipmap.icon_single_un_selected);
        valueInput.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
    }

    /**
     * When isChecked is false the input and label texts are left as they were, unlike a tap on the
     * "no discount" radio, which clears them.
     */
    public void setDiscount(boolean isChecked, String value) {
        checked = isChecked;
        if (checked) {
            selectDiscount();
            // The same trimmed text goes into both the input and the label, so the label matches
            // once the field is disabled.
            String discountLabel = FormatUtils.trimTrailingZero(value);
            valueInput.setText(discountLabel);
            valueLabel.setText(discountLabel);
        } else {
            selectNoDiscount();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Shows the label and hides the input whatever checked is; the icon and the radio state stay
     * unchanged.
     */
    public void disable() {
        notRadio.setClickable(false);
        valueHost.setClickable(false);
        valueInput.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_card_discount_host:
                checked = true;
                selectDiscount();
                // Opens the keyboard on the input right away so the user can type the value.
                ResourceUtils.showKeyboard(valueInput);
                break;
            case R.id.custom_card_discount_not:
                checked = false;
                selectNoDiscount();
                // Cleared so getValue returns an empty string after switching to no discount.
                valueInput.setText("");
                valueLabel.setText("");
                break;
        }
    }

    /**
     * Reads the input even when it is hidden, so callers should check isChecked first.
     */
    public String getValue() {
        return valueInput.getText().toString();
    }

}
