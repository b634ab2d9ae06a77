/*
 * One selectable item with a name, an underline and a count badge, all driven by setItem. When the
 * item is selected, the underline shows and the name is blue instead of three_level, and a
 * positive number appears in the badge. Nothing is read from XML attributes.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CustomSelectionLayout extends AutoRelativeLayout {

    public TextView nameView, pointView;
    public View lineView;

    public CustomSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.custom_selection_layout, this, true);
        nameView = (TextView) findViewById(R.id.custom_selection_name);
        pointView = (TextView) findViewById(R.id.custom_selection_point);
        lineView = findViewById(R.id.custom_selection_line);
    }

    public void setItem(String name, boolean isSelected, int number){
        nameView.setText(FormatUtils.nullToEmpty(name));
        lineView.setVisibility(isSelected ? VISIBLE : GONE);
        nameView.setTextColor(isSelected
                ? ResourceUtils.getColor(R.color.blue)
                : ResourceUtils.getColor(R.color.three_level));
        // Zero and negative counts hide the badge; for example, 3 shows "3" while 0 hides it.
        if(number > 0){
            pointView.setVisibility(VISIBLE);
            pointView.setText(number + "");
        }else{
            pointView.setVisibility(GONE);
        }
    }

}
