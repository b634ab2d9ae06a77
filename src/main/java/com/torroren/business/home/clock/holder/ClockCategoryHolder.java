/*
 * Shows one clock category row by passing the inherited item's name and selected flag to the bound
 * selection layout; the datas, position and adapter arguments are not read.
 */
package com.torroren.business.home.clock.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ClockCategory;
import com.torroren.business.view.CustomSelectionLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Function: 技工排钟列表项目的类别
 */
public class ClockCategoryHolder extends BaseViewHolder<ClockCategory> {

    /**
     * Assigned by ClockCategoryHolder_ViewBinding.
     */
    @BindView(R.id.item_clock_category_name)
    public CustomSelectionLayout selection;

    public ClockCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ClockCategory> datas, int position, BaseAdapter2<ClockCategory> adapter) {
        selection.setItem(item.categoryName, item.selected, 0);
    }
}
