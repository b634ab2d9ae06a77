/*
 * A radio-style row made of an icon and a title. The checked state exists only as the icon shown,
 * set from the checked attribute at inflation or through setChecked.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomRadioLayout extends AutoLinearLayout implements View.OnClickListener {
    public ImageView icon;
    public CustomTextView title;

    public CustomRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_radio_layout, this, true);
        icon = (ImageView) findViewById(R.id.custom_radio_icon);
        title = (CustomTextView) findViewById(R.id.custom_radio_title);
        // Attribute index 0 is the initial checked state, defaulting to false, and index 1 is the
        // title.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioLayout);
        if (ta != null) {
            setChecked(ta.getBoolean(0, false));
            title.setFormattedText(ta.getString(1));
            ta.recycle();
        }
    }

    public void setTitle(String title) {
        this.title.setFormattedText(title);
    }

    public void setChecked(boolean checked) {
        // No checked flag is stored, so the state cannot be read back from this view. Callers
        // track it themselves, as CustomPresentModeLayout does with its mode field.
        icon.setImageResource(checked ? R.mipmap.icon_single_selected : R.mipmap.icon_single_un_selected);
    }

    public interface OnRadioChangeListener {
        void onSelected(int mode);
    }

    public OnRadioChangeListener listener;

    public void setOnRadioChangeListener(OnRadioChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

    }
}
