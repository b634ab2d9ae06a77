/*
 * Fills a one-line list row with a shop's name: each bind passes the current item's shopName to
 * the CustomTextView's setFormattedText, and the view field is set beforehand by the matching
 * binding class.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardShop;
import com.torroren.business.view.CustomTextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import java.util.List;

public class CardShopHolder extends BaseViewHolder<CardShop> {

    @BindView(R.id.item_card_shop_name)
    public CustomTextView tvName;

    public CardShopHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardShop> datas, final int position, BaseAdapter2<CardShop> adapter) {
        tvName.setFormattedText(item.shopName);
    }
}
