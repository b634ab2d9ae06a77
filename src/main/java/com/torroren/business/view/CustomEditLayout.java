/*
 * Labeled text input row whose label, point view visibility, hint, maximum length and input type
 * come from layout attributes. The constructor inflates the layout and applies the attributes
 * once. getContent trims the entered text, and the int and double getters parse that trimmed text.
 * setContent fills both the editable input and a read-only text view, and showReadOnly swaps to
 * the read-only view.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

public class CustomEditLayout extends AutoRelativeLayout {

    public CustomEditText input;
    public CustomTextView contentText;

    public CustomEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_layout, this, true);
        CustomTextView label = (CustomTextView) findViewById(R.id.custom_edit_tv_label);
        TextView point = (TextView) findViewById(R.id.custom_edit_tv_point);
        input = (CustomEditText) findViewById(R.id.custom_edit_et_content);
        contentText = (CustomTextView) findViewById(R.id.custom_edit_tv_content);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.S);
        if (array != null) {
            label.setFormattedText(array.getString(3));
            point.setVisibility(array.getBoolean(4, true) ? VISIBLE : GONE);
            // The maximum length defaults to 20 characters and the input type to 0, which is plain
            // text.
            int length = array.getInteger(1, 20);
            int inputType = array.getInteger(2, 0);
            String hint = array.getString(0);
            // A null or empty hint keeps whatever hint the layout already set.
            if (!"".equals(FormatUtils.nullToEmpty(hint))) {
                input.setHint(hint);
            }
            // Replaces any filters the input already had with this single length filter.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            // Type 1 allows digits only, and type 2 allows decimals and adds a
            // TwoDecimalMaxWatcher. Any other value reaches plain text through the default branch,
            // which may stand first because every case ends with a break.
            switch (inputType) {
                default:
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    input.addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
            }
            array.recycle();
        }
    }

    /**
     * Uses the trimmed content, so an input of spaces alone counts as empty.
     */
    public boolean isContentEmpty() {
        if ("".equals(getContent())) {
            return true;
        }
        return false;
    }

    public String getContent() {
        return input.getContent().trim();
    }

    /**
     * The read-only view gets the raw argument, while the input goes through setContentText, which
     * turns null into an empty string.
     */
    public void setContent(String content) {
        input.setContentText(content);
        contentText.setFormattedText(content);
    }

    /**
     * Parses the trimmed text, so " 12 " is parsed as "12".
     */
    public int getIntValue() {
        return FormatUtils.parseIntOrZero(getContent());
    }

    public double getDoubleValue() {
        return FormatUtils.parseDoubleOrZero(getContent());
    }

    public void requestInputFocus() {
        input.requestFocus();
    }

    //只读
    public void showReadOnly() {
        input.setVisibility(GONE);
        contentText.setVisibility(VISIBLE);
    }

}
