/*
 * Shows a titled entry whose icon depends only on the row position. Position 0 gets the recruit
 * icon and position 1 the hand icon.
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

public class AddDistributionCustomerHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_add_method_title)
    public TextView tvTitle;
    @BindView(R.id.item_add_method_pic)
    public ImageView ivPic;

    public AddDistributionCustomerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // item is an inherited field; a null title is shown as empty text.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
        // There is no default branch, so for any position other than 0 or 1 ivPic keeps whatever
        // image it already holds.
        switch (position) {
            case 0:
                ivPic.setImageResource(R.mipmap.icon_distribution_recruit);
                break;
            case 1:
                ivPic.setImageResource(R.mipmap.icon_band_hand);
                break;
        }
    }

}
