/*
 * Labeled plain-text input row whose label, point view visibility, hint and maximum length come
 * from layout attributes, with a read-only text view that mirrors the input. getContent returns
 * the trimmed text, setContent fills both views, and showReadOnly swaps to the read-only view.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomEditNoLayout extends AutoRelativeLayout {

    public EditText input;
    public TextView contentText;

    public CustomEditNoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_no_layout, this, true);
        TextView label = (TextView) findViewById(R.id.custom_edit_no_tv_label);
        TextView point = (TextView) findViewById(R.id.custom_edit_no_tv_point);
        input = (EditText) findViewById(R.id.custom_edit_no_et_content);
        contentText = (TextView) findViewById(R.id.custom_edit_no_tv_content);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.T);
        if (array != null) {
            String labelString = array.getString(2);
            // A null or empty label keeps the label text from the layout.
            if (!"".equals(FormatUtils.nullToEmpty(labelString))) {
                label.setText(labelString);
            }
            // Unlike CustomEditLayout, the point view defaults to hidden here.
            point.setVisibility(array.getBoolean(3, false) ? VISIBLE : GONE);
            int length = array.getInteger(1, 20);
            String hint = array.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(hint))) {
                input.setHint(hint);
            }
            // Replaces any existing filters with this length filter; the limit defaults to 20.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            array.recycle();
        }
    }

    public boolean isContentEmpty() {
        if ("".equals(getContent())) {
            return true;
        }
        return false;
    }

    public String getContent() {
        return input.getText().toString().trim();
    }

    public void setContent(String content) {
        // null becomes empty. The read-only view then copies the text the input ended up holding
        // after setText applied the length filter, not the raw argument.
        input.setText(FormatUtils.nullToEmpty(content));
        contentText.setText(input.getText());
    }

    public void requestInputFocus() {
        input.requestFocus();
    }

    /**
     * Uses the full, untrimmed length, so the cursor never passes the end. "ab  " puts it at 4.
     */
    public void moveCursorToEnd() {
        input.setSelection(input.getText().length());
    }

    //只读
    public void showReadOnly() {
        input.setVisibility(GONE);
        contentText.setVisibility(VISIBLE);
    }

}
