/*
 * Fills a project selection row from the holder's CardGroup item: a thumbnail, the name with its
 * release role, the price per duration, and a selected or unselected icon.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardGroup;
import com.torroren.business.view.CustomChainNameLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.List;

/**
 * 选择项目
 */
public class CardPresentGroupHolder extends BaseViewHolder<CardGroup> {

    @BindView(R.id.item_card_select_group_pic) public ImageView ivPic;
    @BindView(R.id.item_card_select_group_name) public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_select_group_price) public TextView tvPrice;
    @BindView(R.id.item_card_select_group_select) public ImageView ivSelect;

    public CardPresentGroupHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardGroup> data, int position, BaseAdapter2<CardGroup> adapter2) {
        // Unlike the goods row, the logo is passed to the loader as it is, with no text fallback.
        ImageLoader.loadThumbnail(item.activityLogo, ivPic);
        tvName.setChainInfo(FormatUtils.nullToEmpty(item.activityName), item.releaseRole);
        // The price reads as ￥, the trimmed price, a slash, the duration and 分钟. For example, a
        // price trimmed to 98 with projectDuring 60 gives ￥98/60分钟.
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.projectPrice) + "/" + item.projectDuring + "分钟");
        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_un_selected);
    }
}
