/*
 * Shows a name line with a marker that is visible only when active, and cuts names longer than ten
 * characters.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

import app.util.FormatUtils;

public class CustomPioneerLayout extends AutoLinearLayout {
    public TextView nameText;
    public TextView symbolView;

    public CustomPioneerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_pioneer_layout, this, true);
        nameText = (TextView) findViewById(R.id.custom_pioneer_name);
        symbolView = (TextView) findViewById(R.id.custom_pioneer_symbol);
    }

    public void setPioneer(String name, boolean active) {
        String temp = FormatUtils.nullToEmpty(name);
        // Example: a 12-character name keeps its first 10 characters plus "...", 13 in total. A
        // name of exactly 10 stays whole, and null shows as empty.
        if (temp.length() > 10) {
            temp = temp.substring(0, 10) + "...";
        }
        nameText.setText(temp);
        symbolView.setVisibility(active ? VISIBLE : GONE);
    }

}
