/*
 * Makes a text button reading 筛选 with a left icon that switches between two looks. Both drawables
 * are loaded once and given bounds from their minimum size, which setCompoundDrawables needs in
 * order to draw them. showNormalState and showSelectedState swap the icon and the text color
 * together.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torroren.business.R;

import app.util.ResourceUtils;

/**
 * 特殊的筛选按钮
 */

public class CustomFilterSelectLayout extends AppCompatTextView {

    public Drawable normalIcon;
    public Drawable selectedIcon;

    public CustomFilterSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setText("筛选");

        normalIcon = ContextCompat.getDrawable(context, R.mipmap.icon_filter);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        selectedIcon = ContextCompat.getDrawable(context, R.mipmap.icon_filter_selected);
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());

        // Starts in the normal look, which overrides any text color from the layout attributes.
        showNormalState();

    }

    public void showNormalState() {
        setCompoundDrawables(normalIcon, null, null, null);
        setTextColor(ResourceUtils.getColor(R.color.two_level));
    }

    public void showSelectedState() {
        setCompoundDrawables(selectedIcon, null, null, null);
        setTextColor(ResourceUtils.getColor(R.color.blue));
    }

}
