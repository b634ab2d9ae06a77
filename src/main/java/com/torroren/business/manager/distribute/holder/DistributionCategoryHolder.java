/*
 * Renders one category row: it shows the category name, styles the row when the entry is marked
 * selected, and shows a count badge only for positive counts. The four view fields are assigned
 * from the layout ids in their annotations, and bindData reads them without null checks.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCategory;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class DistributionCategoryHolder extends BaseViewHolder<DistributionCategory> {

    @BindView(R.id.item_choose_project_category_tv_name)
    public TextView tvName;
    @BindView(R.id.item_choose_project_category_tv_prompt)
    public TextView tvCount;
    @BindView(R.id.item_choose_project_category_rl)
    public RelativeLayout rlHost;
    @BindView(R.id.item_choose_project_category_line)
    public View line;

    public DistributionCategoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionCategory> items, int position, BaseAdapter2<DistributionCategory> adapter) {

        tvName.setText(FormatUtils.nullToEmpty(item.categoryName));
        // Selected rows get blue text, a white background and a visible line. Other rows get the
        // one_level color, the app background and no line. Both branches set all three, so a
        // reused view never keeps the last row's styling.
        if (item.isSelected) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.blue));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            line.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.one_level));
            rlHost.setBackgroundColor(ResourceUtils.getColor(R.color.background_app));
            line.setVisibility(View.GONE);
        }
        // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7". Zero or a negative count
        // hides the badge, and its old text is left as it was.
        if (item.count > 0) {
            tvCount.setText(item.count > 99 ? "99+" : "" + item.count);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }
}
