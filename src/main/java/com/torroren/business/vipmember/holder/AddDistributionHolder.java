/*
 * Shows a titled entry with an icon chosen by row position alone: position 0 gets the rule icon
 * and position 1 the cash icon.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class AddDistributionHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_add_method_title)
    public TextView tvTitle;
    @BindView(R.id.item_add_method_pic)
    public ImageView ivPic;

    public AddDistributionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // A null item is shown as an empty title.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
        // No default branch: for positions other than 0 and 1, ivPic keeps the image it had before
        // this bind.
        switch (position) {
            case 0:
                ivPic.setImageResource(R.mipmap.icon_distribute_rule);
                break;
            case 1:
                ivPic.setImageResource(R.mipmap.icon_distribute_cash);
                break;
        }
    }

}
