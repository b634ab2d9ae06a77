/*
 * Stand-in for AutoLayout's AutoFrameLayout (com.zhy:autolayout, served by no registry reachable
 * here): a plain FrameLayout. The library scaled its children's pixel sizes to the screen; this
 * stand-in lays them out as FrameLayout does.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
