/*
 * Shows a titled entry whose icon follows the row position. Positions 0, 1 and 2 each have their
 * own icon, and any higher position uses the SMS icon, so every position sets an image.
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

public class AddVipMemberHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_add_method_title)
    public TextView tvTitle;
    @BindView(R.id.item_add_method_pic)
    public ImageView ivPic;

    public AddVipMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // item comes from the base holder; null becomes empty text.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
        switch (position) {
            case 0:
                ivPic.setImageResource(R.mipmap.icon_add_vip);
                break;
            case 1:
                ivPic.setImageResource(R.mipmap.icon_member_record);
                break;
            case 2:
                ivPic.setImageResource(R.mipmap.icon_revoke_pay);
                break;
            // Catches position 3 and above, so no row keeps the image from an earlier bind.
            default:
                ivPic.setImageResource(R.mipmap.icon_add_sms);
                break;
        }
    }

}
