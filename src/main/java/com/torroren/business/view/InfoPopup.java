/*
 * Builds a popup card whose content is a vertical white column of text lines, with the title as
 * its first line in larger, black, centred text. Subclasses add lines with line() from their
 * constructors, and show() centres the card in the window. A click on the card dismisses it.
 * Because the window is focusable and touchable outside, a touch outside closes it too.
 */
package com.torroren.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small card of text lines over the screen (the older order screens' detail popups); a tap
 * anywhere closes it.
 */
public class InfoPopup extends PopupWindow {

    protected final Activity activity;
    private final LinearLayout lines;

    public InfoPopup(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        int pad = dp(16);
        lines = new LinearLayout(activity);
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setBackgroundColor(Color.WHITE);
        lines.setPadding(pad, pad, pad, pad);
        // At least three quarters of the screen width, e.g. 810 px on a 1080 px wide screen.
        lines.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        TextView head = line(title);
        head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        head.setTextColor(Color.BLACK);
        head.setGravity(Gravity.CENTER);
        lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(lines);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets the window react to outside touches; transparent keeps the
        // card's own white.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected int dp(int value) {
        // Truncates toward zero: 16 dp at density 2.75 gives 44 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    /** Adds a line of text. */
    protected TextView line(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(0, dp(4), 0, dp(4));
        // Lines stack in call order below the title.
        lines.addView(view);
        return view;
    }

    /** Shows the card in the middle of the window anchor belongs to. */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
