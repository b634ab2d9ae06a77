/*
 * Renders one festival category tab: the category name, styled as selected or unselected according
 * to item.isSelected. The selected look uses blue text, a white background and a visible indicator
 * line. The unselected look uses one_level text, the app background colour and hides the line.
 * Both branches set all three properties, so a recycled row never keeps a previous category's
 * highlight.
 */
package com.torroren.business.manager.festival.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalCategoryList;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class FestivalCategoryHolder extends BaseViewHolder<FestivalCategoryList> {

    /**
     * 名称布局
     */
    @BindView(R.id.item_festival_category_host)
    public AutoRelativeLayout rlHost;
    /**
     * 指示线（选中）
     */
    @BindView(R.id.item_festival_category_line)
    public View line;
    /**
     * 名称
     */
    @BindView(R.id.item_festival_category_name)
    public TextView tvName;

    public FestivalCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<FestivalCategoryList> items, int dataPos, BaseAdapter2<FestivalCategoryList> adapter) {
        // A null categoryName is shown as empty text rather than the word null.
        tvName.setText(FormatUtils.nullToEmpty(item.categoryName));

        if (item.isSelected) {

            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            line.setVisibility(View.VISIBLE);

        } else {

            tvName.setTextColor(ResourceUtils.getColor(R.color.one_level));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
            line.setVisibility(View.GONE);
        }
    }
}
