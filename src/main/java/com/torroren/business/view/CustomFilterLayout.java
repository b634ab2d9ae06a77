/*
 * Shows a titled grid of single-choice filter options, four per row, backed by a FilterAdapter
 * over a list of FilterItem. setData must run before selectItem or selectDefault, because those
 * methods use the list and adapter it stores. Selection lives in each item's select flag:
 * clearSelection resets every flag, one item is flagged, and the adapter redraws. Clicks report
 * their position to the OnSelectListener, and a detail line under the grid is shown or hidden
 * depending on the path taken.
 */
package com.torroren.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.FilterItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import filter.FilterAdapter;

public class CustomFilterLayout extends AutoLinearLayout {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    /**
     * Kept so setData can build the GridLayoutManager.
     */
    public Context context;
    public TextView valueView;
    public RecyclerView selectionsView;

    /**
     * This is the caller's own list, and select flags are written straight into its items.
     */
    public ArrayList<FilterItem> items;
    public FilterAdapter adapter;
    public OnSelectListener listener;

    public CustomFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_filter_layout, this, true);

        CustomTextView titleView = (CustomTextView) findViewById(R.id.custom_filter_title);
        valueView = (TextView) findViewById(R.id.custom_filter_value);
        selectionsView = (RecyclerView) findViewById(R.id.custom_filter_selections);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFilterLayout);
        if (typedArray != null) {
            String title = typedArray.getString(0);
            titleView.setFormattedText(title);
            typedArray.recycle();
        }
    }

    /**
     * Needs items from setData. Clears the flag on every item.
     */
    private void clearSelection() {
        for (FilterItem item : items) {
            item.select = false;
        }
    }

    /**
     * 渲染数据
     */
    public void setData(ArrayList<FilterItem> items, int type, int defaultSelected, boolean needValue, String detail) {

        // defaultSelected must be a valid index. The flag is set without clearing the others, so
        // any item already flagged in the list stays flagged.
        this.items = items;
        this.items.get(defaultSelected).select = true;

        adapter = new FilterAdapter(this.items, type);
        // Selection changes are made on the list, then redrawn through the adapter handed to the
        // callback.
        adapter.setItemClickListener((clickedAdapter, view, position) -> {

            // “指定”项的选中状态不在此处切换
            if (!"指定".equals(this.items.get(position).content)) {
                clearSelection();
                this.items.get(position).select = true;
                clickedAdapter.notifyDataSetChanged();

                // Picking an ordinary option hides the detail line.
                valueView.setVisibility(GONE);
            }

            // The listener hears every click, including the 指定 item, whose flag this handler
            // leaves unchanged.
            if (listener != null) {
                listener.onSelect(position);
            }
        });

        selectionsView.setAdapter(adapter);
        selectionsView.setLayoutManager(new GridLayoutManager(context, 4));

        // needValue decides whether detail starts visible. When it is false, detail is ignored.
        if (needValue) {
            valueView.setVisibility(VISIBLE);
            valueView.setText(detail);
        } else {
            valueView.setVisibility(GONE);
        }

    }

    /**
     * 选择其中一项
     */
    public void selectItem(int position, String detail) {

        // Flags only this position and shows detail under the grid. For example, selectItem(3,
        // text) flags the fourth item.
        clearSelection();
        items.get(position).select = true;
        adapter.notifyDataSetChanged();

        valueView.setVisibility(VISIBLE);
        valueView.setText(detail);
    }

    /**
     * 选择默认值
     */
    public void selectDefault() {

        // Falls back to the first item, so the list must not be empty. The detail line is hidden.
        clearSelection();
        items.get(0).select = true;
        adapter.notifyDataSetChanged();

        valueView.setVisibility(GONE);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
