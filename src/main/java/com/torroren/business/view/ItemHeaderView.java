/*
 * Builds a light grey header row of four grey label columns from its constructor arguments, with
 * sizes in dp taken from the display density. The first column takes two fifths of the width and
 * the others one fifth each.
 */
package com.torroren.business.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表表头：四列标题（如 项目、单价、数量、小计），第一列较宽。
 */
public class ItemHeaderView extends LinearLayout {

    public ItemHeaderView(Context context, String first, String second, String third, String fourth) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // At least 36 dp tall, e.g. 108 px at density 3.
        setMinimumHeight((int) (36 * density));
        setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        setBackgroundColor(0xFFF5F5F5);
        // Zero widths with weights 2, 1, 1, 1 share the row: on 300 px of content that gives 120,
        // 60, 60 and 60 px.
        addColumn(first, 2, Gravity.START | Gravity.CENTER_VERTICAL);
        addColumn(second, 1, Gravity.CENTER);
        addColumn(third, 1, Gravity.CENTER);
        addColumn(fourth, 1, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private void addColumn(String text, float weight, int gravity) {
        TextView column = new TextView(getContext());
        column.setText(text);
        column.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        column.setTextColor(0xFF999999);
        column.setGravity(gravity);
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
}
