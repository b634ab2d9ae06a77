/*
 * Renders one row of a festival list in which each Festival is either a month header or a festival
 * entry. item.isMonth decides which of the two sibling layouts is visible and hides the other, so
 * one holder type serves both kinds of row. Header rows show only the month. Entry rows show the
 * name, the month and day in brackets, and a selection mark.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Festival;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class FestivalListHolder extends BaseViewHolder<Festival> {

    /**
     * 月份布局
     */
    @BindView(R.id.item_festival_list_month)
    public TextView tvMonth;

    /**
     * item条目
     */
    @BindView(R.id.item_festival_list_host)
    public AutoRelativeLayout llHost;
    /**
     * 名称
     */
    @BindView(R.id.item_festival_list_name)
    public TextView tvName;
    /**
     * 日期
     */
    @BindView(R.id.item_festival_list_day)
    public TextView tvDay;
    /**
     * 选中
     */
    @BindView(R.id.item_festival_list_selected)
    public ImageView ivSelected;

    public FestivalListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Festival> items, int dataPos, BaseAdapter2<Festival> adapter) {
        if (item.isMonth) {

            tvMonth.setVisibility(View.VISIBLE);
            llHost.setVisibility(View.GONE);

            tvMonth.setText(FormatUtils.nullToEmpty(item.month));

        } else {

            tvMonth.setVisibility(View.GONE);
            llHost.setVisibility(View.VISIBLE);

            tvName.setText(FormatUtils.nullToEmpty(item.dateName));
            // Month and day are joined with no separator, and each null part becomes empty, so an
            // entry with neither value shows "()".
            tvDay.setText("(" + FormatUtils.nullToEmpty(item.month) + FormatUtils.nullToEmpty(item.day) + ")");

            // The selection mark is only updated for entry rows; header rows leave ivSelected as
            // the last bind set it.
            ivSelected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        }
    }
}
