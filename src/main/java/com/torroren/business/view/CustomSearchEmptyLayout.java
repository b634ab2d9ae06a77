/*
 * Inflates a fixed empty-search layout into itself and adds no fields, attributes or behaviour, so
 * everything it shows comes from that layout resource.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomSearchEmptyLayout extends AutoLinearLayout {

    public CustomSearchEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_search_empty_layout, this, true);
    }

}
