/*
 * Binds one project row: logo, name and a price with a "￥" prefix. The spacer after the row is
 * shown on every row except the last, so gaps appear only between rows.
 */
package com.torroren.business.manager.evaluate.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.EvaluateProject;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

public class EvaluateProjectHolder extends BaseViewHolder<EvaluateProject> {

    @BindView(R.id.item_evaluate_project_pic)
    public ImageView ivPic;
    @BindView(R.id.item_evaluate_project_name)
    public TextView tvName;
    @BindView(R.id.item_evaluate_project_price)
    public TextView tvPrice;
    @BindView(R.id.item_evaluate_project_space)
    public Space space;

    public EvaluateProjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final List<EvaluateProject> items, final int pos, BaseAdapter2<EvaluateProject> adapter) {
        ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(item.projectLogo), ivPic);
        tvName.setText(FormatUtils.nullToEmpty(item.projectName));
        // The price text goes through trimTrailingZero before the currency sign is added in front
        // of it.
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice));
        // Only the last position, items.size() - 1, hides its spacer; every other row keeps its
        // gap below.
        space.setVisibility(pos == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
