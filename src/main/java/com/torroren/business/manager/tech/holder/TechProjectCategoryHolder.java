/*
 * Renders a ProjectCategory row using the same view ids as ProjectCategoryHolder, but it leaves
 * the name colour alone. Instead it passes raw colour ints to the background: -1 is opaque white
 * in ARGB, and 0 is fully transparent.
 */
package com.torroren.business.manager.tech.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectCategory;

import java.util.List;

public class TechProjectCategoryHolder extends BaseViewHolder<ProjectCategory> {

    public @BindView(R.id.item_choose_project_category_tv_name) TextView tvName;
    public @BindView(R.id.item_choose_project_category_tv_prompt) TextView tvCount;
    public @BindView(R.id.item_choose_project_category_rl) RelativeLayout rlHost;
    public @BindView(R.id.item_choose_project_category_line) View line;

    public TechProjectCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ProjectCategory> host, int position, BaseAdapter2<ProjectCategory> adapter) {
        // 1.名称
        tvName.setText(FormatUtils.nullToEmpty(item.name));
        // 2.边框线(如果选中)
        rlHost.setBackgroundColor(item.isSelected? -1 : 0);
        // The divider follows the same isSelected flag as the background, so the two always change
        // together.
        line.setVisibility(item.isSelected? View.VISIBLE : View.GONE);
        // 3.提示数字
        if (item.count > 0) {
            // The badge is capped at 99+: a count of 100 shows 99+ and 7 shows 7. A count of zero
            // or below hides the badge.
            tvCount.setText(item.count > 99 ? "99+" : "" + item.count);
            tvCount.setVisibility(View.VISIBLE);
        } else tvCount.setVisibility(View.GONE);
    }
}
