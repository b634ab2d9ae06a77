/*
 * Shows one project category row: its name, a prompt badge with a count, and a white background
 * plus a visible line when the category is selected. The @BindView fields supply the views, and
 * bindData reads only the holder's current item, ignoring the list, position and adapter it is
 * passed.
 */
package com.torroren.business.home.room.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProject;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class ChooseProjectCategoryHolder extends BaseViewHolder<CategoryProject> {

    @BindView(R.id.item_choose_project_category_tv_name)
    public CustomTextView itemChooseProjectCategoryTvName;

    @BindView(R.id.item_choose_project_category_tv_prompt)
    public TextView itemChooseProjectCategoryTvPrompt;

    @BindView(R.id.item_choose_project_category_rl)
    public RelativeLayout rlCategory;

    @BindView(R.id.item_choose_project_category_line)
    public View line;

    public ChooseProjectCategoryHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<CategoryProject> data, int position, BaseAdapter2<CategoryProject> adapter) {
        itemChooseProjectCategoryTvName.setFormattedText(item.categoryName);
        // The badge appears only for positive counts; zero or negative counts set it GONE, so it
        // leaves no gap in the row.
        if (item.promptCount > 0) {
            // Counts above 99 are capped at the text "99": 150 shows "99", 7 shows "7".
            itemChooseProjectCategoryTvPrompt.setText(item.promptCount > 99 ? "99" : "" + item.promptCount);
            itemChooseProjectCategoryTvPrompt.setVisibility(View.VISIBLE);
        } else {
            itemChooseProjectCategoryTvPrompt.setVisibility(View.GONE);
        }
        // Background and line are set in both cases on every bind, because a recycled row
        // otherwise keeps whatever the previous item left.
        rlCategory.setBackgroundColor(item.isSelected ? Color.WHITE : Color.TRANSPARENT);
        line.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
    }
}
