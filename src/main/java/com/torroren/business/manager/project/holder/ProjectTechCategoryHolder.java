/*
 * Renders one tech category row in a selectable list: bindData writes the category name, marks the
 * selected row with a white background and a visible line, and shows a capped count badge. The
 * four public view fields are filled by ProjectTechCategoryHolder_ViewBinding.
 */
package com.torroren.business.manager.project.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechCategory;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class ProjectTechCategoryHolder extends BaseViewHolder<TechCategory> {

    @BindView(R.id.item_choose_project_category_tv_name)
    public TextView tvName;

    @BindView(R.id.item_choose_project_category_tv_prompt)
    public TextView tvCount;

    @BindView(R.id.item_choose_project_category_rl)
    public RelativeLayout rlHost;

    @BindView(R.id.item_choose_project_category_line)
    public View line;

    public ProjectTechCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<TechCategory> list, int position, BaseAdapter2<TechCategory> adapter) {
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // 选中状态
        rlHost.setBackgroundColor(item.isSelect ? Color.WHITE : 0x00000000);
        line.setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        // 数字提醒
        if (item.count > 0) {
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7". A zero or negative
            // count takes the else branch and hides the badge.
            String content = item.count > 99 ? "99+" : item.count + "";
            tvCount.setText(content);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

}
