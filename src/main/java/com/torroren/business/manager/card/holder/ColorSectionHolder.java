/*
 * Renders one ColorItem in a color-picker row by passing its selected flag and its color to a
 * ColorSectionView.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ColorItem;
import com.torroren.business.view.ColorSectionView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 描述:通用选择颜色holder
 */
public class ColorSectionHolder extends BaseViewHolder<ColorItem> {


    @BindView(R.id.item_color_section_view)
    public ColorSectionView csColor;

    public ColorSectionHolder(View itemView) {

        super(itemView);
    }

    @Override
    public void bindData(List<ColorItem> list, int position, BaseAdapter2<ColorItem> adapter) {

        // Uses the inherited item field, not the list or position arguments; csColor is set by
        // ColorSectionHolder_ViewBinding.
        csColor.bindColor(item.isSelected, item.color);
    }

}
