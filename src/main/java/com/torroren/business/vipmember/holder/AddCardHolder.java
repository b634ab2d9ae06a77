/*
 * Shows one entry of an add-method list: the title comes from the row's string and the icon is
 * picked from both the row position and the holderStyle given at construction. Positions 0 to 2
 * have icons that depend on the style, and every later position shares one icon whatever the
 * style.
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

/**
 * 添加方式条目，图标由位置和样式决定
 */
public class AddCardHolder extends BaseViewHolder<String> {

    @BindView(R.id.item_add_method_title)
    public TextView tvTitle;
    @BindView(R.id.item_add_method_pic)
    public ImageView ivPic;

    /**
     * Picks the icon set: 2 and 3 have their own icons at positions 0 and 1, 2 also at position 2,
     * and any other value uses the default set.
     */
    public int holderStyle;

    public AddCardHolder(View itemView, int holderStyle) {
        super(itemView);
        this.holderStyle = holderStyle;
    }

    @Override
    public void bindData(List<String> items, int position, BaseAdapter2<String> adapter) {
        // item is an inherited field, not a parameter; nullToEmpty keeps a null entry from
        // reaching setText.
        tvTitle.setText(FormatUtils.nullToEmpty(item));
        switch (position) {
            case 0:
                if (holderStyle == 2) {
                    ivPic.setImageResource(R.mipmap.icon_add_pay_red);
                } else if (holderStyle == 3) {
                    ivPic.setImageResource(R.mipmap.icon_replenish_order);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_card_vip);
                }
                break;
            case 1:
                if (holderStyle == 2) {
                    ivPic.setImageResource(R.mipmap.icon_add_full_red);
                } else if (holderStyle == 3) {
                    ivPic.setImageResource(R.mipmap.icon_revoke_pay);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_card_ci);
                }
                break;
            // Style 3 has no own icon at this position, so it falls through to the default period
            // icon.
            case 2:
                if (holderStyle == 2) {
                    ivPic.setImageResource(R.mipmap.icon_red_package_group_white);
                } else {
                    ivPic.setImageResource(R.mipmap.icon_card_period);
                }
                break;
            // Position 3 and beyond show the serial icon in every style.
            default:
                ivPic.setImageResource(R.mipmap.icon_card_serial);
                break;
        }
    }
}
