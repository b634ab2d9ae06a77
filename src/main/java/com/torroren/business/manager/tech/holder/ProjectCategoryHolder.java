/*
 * Renders one ProjectCategory row with its name, a selected or unselected look, and a count badge.
 * A selected row gets blue text on white with the divider line visible. An unselected row gets
 * one_level text on the app background with the line hidden.
 */
package com.torroren.business.manager.tech.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectCategory;

import java.util.List;

public class ProjectCategoryHolder extends BaseViewHolder<ProjectCategory> {

    public @BindView(R.id.item_choose_project_category_tv_name) TextView tvName;
    public @BindView(R.id.item_choose_project_category_tv_prompt) TextView tvCount;
    public @BindView(R.id.item_choose_project_category_rl) RelativeLayout rlHost;
    public @BindView(R.id.item_choose_project_category_line) View line;

    public ProjectCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ProjectCategory> host, int position, BaseAdapter2<ProjectCategory> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // Text colour, background and line visibility are set in both branches, so a recycled row
        // never keeps the previous row's selection look.
        if (item.isSelected) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            line.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.one_level));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
            line.setVisibility(View.GONE);
        }
        // A count of zero or below hides the badge. Above 99 the text is capped: a count of 150
        // shows 99+, while 42 shows 42.
        if (item.count > 0) {
            tvCount.setText(item.count > 99 ? "99+" : "" + item.count);
            tvCount.setVisibility(View.VISIBLE);
        } else tvCount.setVisibility(View.GONE);
    }
}
