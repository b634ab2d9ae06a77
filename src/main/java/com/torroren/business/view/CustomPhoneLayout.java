/*
 * A labelled phone input that wraps the formatting edit field, with an optional marker and hint
 * read from styled attributes. Callers read the number with the spaces removed and can check it
 * with FormatUtils.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;

public class CustomPhoneLayout extends AutoRelativeLayout {
    public CustomPhoneEdit phoneEdit;

    public CustomPhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_phone_layout, this, true);
        CustomTextView label = (CustomTextView) findViewById(R.id.custom_phone_label);
        TextView point = (TextView) findViewById(R.id.custom_phone_point);
        phoneEdit = (CustomPhoneEdit) findViewById(R.id.custom_phone_content);

        // Attributes are read by index: 0 is the hint, 1 the label text, and 2 the marker
        // visibility, which defaults to shown. A missing or empty hint keeps the hint set in the
        // layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPhoneLayout);
        if (ta != null) {
            label.setFormattedText(ta.getString(1));
            point.setVisibility(ta.getBoolean(2, true) ? VISIBLE : GONE);
            String hint = FormatUtils.nullToEmpty(ta.getString(0));
            if (!"".equals(hint)) {
                phoneEdit.setHint(hint);
            }
            ta.recycle();
        }
    }

    public String getPhone() {
        // Strips the space separators that the edit field inserts, so "123 4567" becomes
        // "1234567".
        return phoneEdit.getText().toString().replaceAll(" ", "");
    }

    public boolean isEmpty() {
        // Also returns true when the field holds only separators.
        return "".equals(getPhone());
    }

    public boolean isValid() {
        return FormatUtils.isPhoneNumber(getPhone());
    }

    public void setPhone(String phone) {
        phoneEdit.setText(FormatUtils.nullToEmpty(phone));
    }

    public void addPhoneWatcher(TextWatcher watcher) {
        // Watchers added here are separate from the field's own watcher, so they also see its
        // formatting write-backs.
        phoneEdit.addTextChangedListener(watcher);
    }
}
