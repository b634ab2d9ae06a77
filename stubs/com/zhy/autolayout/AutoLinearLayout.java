/*
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy:autolayout, served by no registry reachable
 * here): a plain LinearLayout. The library scaled its children's pixel sizes to the screen; this
 * stand-in lays them out as LinearLayout does.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
