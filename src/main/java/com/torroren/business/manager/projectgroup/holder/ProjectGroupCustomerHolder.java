/*
 * Fills one buyer row of a group-buy customer list with the row's avatar, nickname, phone and
 * purchase count.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectGroupCustomer;
import com.torroren.business.view.CustomPioneerLayout;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class ProjectGroupCustomerHolder extends BaseViewHolder<ProjectGroupCustomer> {

    @BindView(R.id.item_project_group_customer_head)
    public ImageView ivPic;
    @BindView(R.id.item_project_group_customer_name)
    public CustomPioneerLayout plName;
    @BindView(R.id.item_project_group_customer_phone)
    public TextView tvPhone;
    @BindView(R.id.item_project_group_customer_count)
    public TextView tvCount;

    public ProjectGroupCustomerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ProjectGroupCustomer> items, int position, BaseAdapter2<ProjectGroupCustomer> adapter) {
        // The avatar, phone and count pass through nullToEmpty, so these views never receive null.
        // The nickname and isChief flag go to setPioneer unchanged, so null handling for them is
        // left to CustomPioneerLayout.
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.userAvatar), ivPic);
        plName.setPioneer(item.userNick, item.isChief);
        tvPhone.setText(FormatUtils.nullToEmpty(item.userPhone));
        tvCount.setText(FormatUtils.nullToEmpty(item.buyNum));
    }
}
