/*
 * Two-choice field for a card limit: a "no limit" radio and a value row with an icon, an editable
 * input and a read-only label. checked tracks the active choice; setLimit sets the starting state
 * without notifying anyone, while each tap on either choice updates the view and then calls the
 * OnLimitChangeListener. Outside code can watch the typed value through addValueWatcher and read
 * it as text or as an int. disable locks the field in label-only mode.
 */
package com.torroren.business.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomCardLimitLayout extends AutoRelativeLayout implements View.OnClickListener {

    public CustomRadioLayout notRadio;
    public AutoLinearLayout valueHost;
    public ImageView icon;
    public EditText valueInput;
    public TextView valueLabel;

    /**
     * Optional; called after every tap on either choice, even when the same choice is tapped
     * again.
     */
    public OnLimitChangeListener limitListener;

    /**
     * True when the limit row is chosen; setLimit and onClick change it, but disable does not.
     */
    public boolean checked = false;

    public CustomCardLimitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_card_limit_layout, this, true);
        notRadio = findViewById(R.id.custom_card_limit_not);
        notRadio.setOnClickListener(this);
        valueHost = findViewById(R.id.custom_card_limit_value_host);
        valueHost.setOnClickListener(this);
        icon = findViewById(R.id.custom_card_limit_icon);
        valueInput = findViewById(R.id.custom_card_limit_value);
        valueLabel = findViewById(R.id.custom_card_limit_value_label);
    }

    private void selectNoLimit() {
        notRadio.setChecked(true);
        icon.setImageResource(R.mipmap.icon_single_un_selected);
        valueInput.setVisibility(GONE);
        valueLabel.setVisibility(VISIBLE);
    }

    private void selectLimit() {
        notRadio.setChecked(false);
        icon.setImageResource(R.mipmap.icon_single_selected);
        valueInput.setVisibility(VISIBLE);
        valueLabel.setVisibility(GONE);
    }

    public void setLimit(boolean isChecked, String value) {
        checked = isChecked;
        if (checked) {
            selectLimit();
            // A null value becomes an empty string, so both texts show blank rather than keeping
            // old text.
            String limitLabel = FormatUtils.nullToEmpty(value);
            valueInput.setText(limitLabel);
            valueLabel.setText(limitLabel);
        } else {
            selectNoLimit();
            // Unlike the checked branch, turning the limit off clears both texts so a stale value
            // isn't read back.
            valueInput.setText("");
            valueLabel.setText("");
        }
    }

    public String getValue() {
        return valueInput.getText().toString();
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Shows the label and hides the input whatever checked is; the icon and the radio state stay
     * unchanged.
     */
    public void disable() {
        valueHost.setClickable(false);
        notRadio.setClickable(false);
        valueLabel.setVisibility(VISIBLE);
        valueInput.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_card_limit_value_host:
                checked = true;
                selectLimit();
                // Opens the keyboard on the input right away so the limit can be typed.
                ResourceUtils.showKeyboard(valueInput);
                break;
            case R.id.custom_card_limit_not:
                checked = false;
                selectNoLimit();
                // Cleared so getValue returns an empty string after switching to no limit.
                valueInput.setText("");
                valueLabel.setText("");
                break;
        }
        // Fires after the view has been updated, so the listener sees the new checked state.
        if (limitListener != null) {
            limitListener.onLimitChanged(checked);
        }
    }

    public void addValueWatcher(TextWatcher textWatcher) {
        // Watchers stack rather than replace each other, and they also fire on the setText calls
        // made by setLimit and onClick.
        valueInput.addTextChangedListener(textWatcher);
    }

    public void setLimitListener(OnLimitChangeListener limitListener) {
        this.limitListener = limitListener;
    }

    public interface OnLimitChangeListener{
        void onLimitChanged(boolean checked);
    }

    /**
     * Parses the same text as getValue, which may be empty when no limit is chosen or the input
     * was cleared.
     */
    public int getValueAsInt() {
        return FormatUtils.parseIntOrZero(getValue());
    }

}
