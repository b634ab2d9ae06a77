/*
 * Builds a labelled input row from custom_edit_unit_layout with a label, a required-mark view, an
 * editable field, a read-only content view and a unit view. The constructor reads the styleable
 * attributes once to set the label, unit, mark visibility, hint, starting text, maximum length and
 * input kind. Callers then read the field through getContent and its numeric helpers.
 * setContentText fills both the edit field and the read-only view, so showDisplayMode can swap the
 * field for that text with the unit appended.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.DecimalInputWatcher;
import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

public class CustomEditUnitLayout extends AutoRelativeLayout {

    public TextView labelView;
    public EditText contentEdit;
    public TextView contentView;
    public TextView unitView;
    /**
     * Unit text from the attributes. It is kept so setContentText can append it to the read-only
     * view, and it stays null when the attribute is absent.
     */
    public String unit;

    public CustomEditUnitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_edit_unit_layout, this, true);

        labelView = (TextView) findViewById(R.id.custom_edit_unit_tv_label);
        TextView pointView = (TextView) findViewById(R.id.custom_edit_unit_tv_point);
        unitView = (TextView) findViewById(R.id.custom_edit_unit_tv_unit);
        contentEdit = (EditText) findViewById(R.id.custom_edit_unit_et_content);
        contentView = (TextView) findViewById(R.id.custom_edit_unit_tv_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditUnitLayout);
        if (typedArray != null) {

            // Indexes are positions in the CustomEditUnitLayout styleable array, not attribute
            // ids. A missing label becomes empty text.
            String label = typedArray.getString(3);
            labelView.setText(FormatUtils.nullToEmpty(label));

            unit = typedArray.getString(5);
            // Only a non-empty unit replaces whatever text the layout already gives unitView.
            if (!"".equals(FormatUtils.nullToEmpty(unit))) {
                unitView.setText(unit);
            }
            // The required mark shows unless the attribute is explicitly false.
            boolean hasStar = typedArray.getBoolean(4, true);
            pointView.setVisibility(hasStar ? VISIBLE : GONE);

            // Length defaults to 20 characters. Input kind defaults to 0, which the switch below
            // treats as plain text.
            int length = typedArray.getInteger(1, 20);
            int inputType = typedArray.getInteger(2, 0);

            String hint = typedArray.getString(0);
            if (!"".equals(FormatUtils.nullToEmpty(hint))) {
                contentEdit.setHint(hint);
            }

            String content = typedArray.getString(6);
            if (!"".equals(FormatUtils.nullToEmpty(content))) {
                contentEdit.setText(content);
            }

            // Replaces any filters the layout put on the field with this one length cap.
            contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

            // Kind 1 gives whole numbers and kind 2 gives decimals plus a TwoDecimalMaxWatcher.
            // Any other value, the default 0 included, gives text.
            switch (inputType) {
                case 1:
                    contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    contentEdit.addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
                default:
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            // Recycled only after every value has been read, and only inside the null check.
            typedArray.recycle();
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public String getContent() {
        return contentEdit.getText().toString();
    }

    public int getIntValue() {
        return FormatUtils.parseIntOrZero(getContent());
    }

    public double getDoubleValue() {
        return FormatUtils.parseDoubleOrZero(getContent());
    }

    /**
     * Whitespace-only text counts as empty here, although getContent returns it untrimmed.
     */
    public boolean isContentEmpty() {
        return "".equals(getContent().trim());
    }

    /**
     * Runs input through FormatUtils.trimTrailingZero. The result goes unchanged into the edit
     * field and, with the unit appended, into the read-only view. If the result is empty, the
     * read-only view shows the fixed placeholder 无 instead.
     */
    public void setContentText(String input) {
        String out = FormatUtils.trimTrailingZero(input);
        contentEdit.setText(out);
        if ("".equals(out)) {
            contentView.setText("无");
        } else {
            contentView.setText(out + FormatUtils.nullToEmpty(unit));
        }
    }

    /**
     * Puts the caret after the last character, e.g. at 5 for the text 12.50.
     */
    public void moveCursorToEnd() {
        contentEdit.setSelection(contentEdit.length());
    }

    /**
     * 切换为展示模式：隐藏输入框和单位，显示内容文本
     */
    public void showDisplayMode() {
        contentEdit.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        unitView.setVisibility(GONE);
    }

    /**
     * Adds a DecimalInputWatcher on top of any watcher the constructor added for kind 2, so both
     * run on each edit.
     */
    public void addDefaultWatcher() {
        contentEdit.addTextChangedListener(new DecimalInputWatcher());
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        contentEdit.addTextChangedListener(textWatcher);
    }

}
