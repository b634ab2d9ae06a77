/*
 * Shows one project category as a list row: its name, plus a white background and a visible
 * divider line when the category is selected. Both selection effects read the same isSelected
 * flag, so they always change together.
 */
package com.torroren.business.home.book.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class SelectProjectCategoryHolder extends BaseViewHolder<CategoryProject> {

    @BindView(R.id.item_select_project_category_tv_name)
    public CustomTextView name;
    @BindView(R.id.item_select_project_category_line)
    public View line;
    @BindView(R.id.item_select_project_category_rl)
    public AutoRelativeLayout host;

    public SelectProjectCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CategoryProject> tases, int position, BaseAdapter2<CategoryProject> adapter) {
        // Data comes from the holder's current item; the list and position parameters are not
        // read.
        name.setFormattedText(item.categoryName);
        // 0xFFFFFFFF is opaque white; 0 is fully transparent, so an unselected row shows whatever
        // is behind it.
        host.setBackgroundColor(item.isSelected ? 0xFFFFFFFF : 0);
        // GONE, not INVISIBLE, so the line also takes no layout space on unselected rows.
        line.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }

}
