/*
 * Fills a selectable goods row from the holder's CardGoods item. The row shows a picture, or the
 * name as text when there is no logo, along with the name with its release role, the price and a
 * selected or unselected icon.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardGoods;
import com.torroren.business.view.CustomChainNameLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.List;

public class CardPresentGoodsHolder extends BaseViewHolder<CardGoods> {

    @BindView(R.id.item_card_select_goods_pic) public ImageView ivPic;
    @BindView(R.id.item_card_select_goods_text_pic) public TextView tvPic;
    @BindView(R.id.item_card_select_goods_name) public CustomChainNameLayout tvName;
    @BindView(R.id.item_card_select_goods_price) public TextView tvPrice;
    @BindView(R.id.item_card_select_goods_select) public ImageView ivSelect;

    public CardPresentGoodsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardGoods> data, int position, BaseAdapter2<CardGoods> adapter2) {
        // The logo goes through nullToEmpty before the check; an empty result hides the image and
        // shows the goods name formatted by wrapAtThree.
        String url = FormatUtils.nullToEmpty(item.goodsLogo);
        if ("".equals(url)) {
            // 无图片时以文字代替
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.wrapAtThree(item.goodsName));
        } else {
            // Both visibilities are set in each branch, so a recycled row never shows the image
            // and the text together.
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadThumbnail(url, ivPic);
        }
        tvName.setChainInfo(item.goodsName, item.releaseRole);
        // The price is prefixed with ￥ after trimTrailingZero has formatted it.
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.goodsPrice));
        ivSelect.setImageResource(item.isSelected ? R.mipmap.icon_selected : R.mipmap.icon_un_selected);
    }
}
