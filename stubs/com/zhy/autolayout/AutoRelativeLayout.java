/*
 * Stand-in for AutoLayout's AutoRelativeLayout (com.zhy:autolayout, served by no registry reachable
 * here): a plain RelativeLayout. The library scaled its children's pixel sizes to the screen; this
 * stand-in lays them out as RelativeLayout does.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
