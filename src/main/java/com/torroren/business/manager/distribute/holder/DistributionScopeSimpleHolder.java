/*
 * Shows one row of a compact distribution-scope list, as either a category title or a name and
 * price line, depending on item.type. Only one of the two view groups is visible at a time, so a
 * row bound before as one kind is fully switched to the other.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScopeSimple;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 分销范围列表项（简洁版）
 */
public class DistributionScopeSimpleHolder extends BaseViewHolder<DistributionScopeSimple> {

    @BindView(R.id.item_distribute_scope_simple_category)
    public CustomTextView tvCategory;

    @BindView(R.id.item_distribute_scope_simple_content)
    public AutoLinearLayout llContent;

    @BindView(R.id.item_distribute_scope_simple_name)
    public CustomTextView tvName;

    @BindView(R.id.item_distribute_scope_simple_price)
    public CustomTextView tvPrice;

    public DistributionScopeSimpleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionScopeSimple> mList, int mPosition, BaseAdapter2<DistributionScopeSimple> mAdapter) {
        // type 0 是分类标题行
        if (item.type == 0) {
            // The title row hides llContent, so the name and price views keep whatever text they
            // had before but are not shown.
            tvCategory.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            tvCategory.setRawText(item.name);
        } else {
            // Any type other than 0 counts as an entry row, with name and price.
            tvCategory.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            tvName.setRawText(item.name);
            tvPrice.setRawText(item.price);
        }
    }
}
