/*
 * Draws one category row in the product picker: its name, a badge with its prompt count, and a
 * highlighted look when it is the selected category.
 */
package com.torroren.business.home.order.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProduct;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ChooseProductCategoryHolder extends BaseViewHolder<CategoryProduct> {
    @BindView(R.id.item_choose_project_category_tv_name)
    public TextView itemChooseProjectCategoryTvName;
    @BindView(R.id.item_choose_project_category_tv_prompt)
    public TextView itemChooseProjectCategoryTvPrompt;
    @BindView(R.id.item_choose_project_category_rl)
    public RelativeLayout rlCategory;
    @BindView(R.id.item_choose_project_category_line)
    public View line;

    public ChooseProductCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CategoryProduct> items, int position, BaseAdapter2<CategoryProduct> adapter) {
        itemChooseProjectCategoryTvName.setText(item.categoryName);
        // A count of zero or below hides the badge entirely instead of showing 0.
        if (item.promptCount > 0) {
            // Counts above 99 are capped: 150 shows "99+", 7 shows "7".
            itemChooseProjectCategoryTvPrompt.setText(item.promptCount > 99 ? "99+" : item.promptCount + "");
            itemChooseProjectCategoryTvPrompt.setVisibility(View.VISIBLE);
        } else {
            itemChooseProjectCategoryTvPrompt.setVisibility(View.GONE);
        }
        // Selection is shown by two things together, a white row background and the visible line
        // view; unselected rows are transparent with the line gone.
        rlCategory.setBackgroundColor(item.isSelected ? Color.WHITE : Color.TRANSPARENT);
        line.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }
}
