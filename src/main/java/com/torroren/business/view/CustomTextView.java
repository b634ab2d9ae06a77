/*
 * Text view that adds helpers to set text as given, to set a string with null shown as empty, and
 * to draw underlined text.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.util.FormatUtils;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRawText(CharSequence content) {
        setText(content);
    }

    public void setFormattedText(String content) {
        setText(FormatUtils.nullToEmpty(content));
    }

    // 加下划线
    public void applyUnderline() {
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is turned back on right after.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }
}
