/*
 * EditText that picks its input type from an integer layout attribute and adds helpers that turn a
 * null hint or null text into an empty string.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import com.torroren.business.R;

import app.call.TwoDecimalMaxWatcher;

import app.util.FormatUtils;

public class CustomEditText extends AppCompatEditText {

    //inputType=1 数字
    //inputType=2 小数
    //其他 文字
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.U);
        if (array != null) {
            // Without the attribute the value is 0, so the field is plain text. Mode 2 also limits
            // entry with a TwoDecimalMaxWatcher.
            int inputType = array.getInteger(0, 0);
            switch (inputType) {
                default:
                    setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2:
                    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    addTextChangedListener(new TwoDecimalMaxWatcher());
                    break;
            }
            array.recycle();
        }
    }

    /**
     * Skips the attribute step and keeps the input type the base class sets up.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public void setHintText(String hintText) {
        setHint(FormatUtils.nullToEmpty(hintText));
    }

    public void setContentText(String contentText) {
        setText(FormatUtils.nullToEmpty(contentText));
    }

    /**
     * Returns the untrimmed text; CustomEditLayout trims it itself.
     */
    public String getContent() {
        return getText().toString();
    }

}
