/*
 * Binds one card type chip: its name, with blue text on a blue-outlined background when selected,
 * and two_level text on a gray-outlined background otherwise.
 */
package com.torroren.business.manager.card.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardType;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardTypeHolder extends BaseViewHolder<CardType> {

    @BindView(R.id.item_card_type_name)
    public CustomTextView tvName;

    public CardTypeHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<CardType> items, int position, BaseAdapter2<CardType> adapter) {
        tvName.setFormattedText(item.cardName);
        // Color and background are both set on every bind, so a recycled chip never keeps the
        // previous selection's look.
        tvName.setTextColor(item.isSelected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.two_level));
        tvName.setBackgroundResource(item.isSelected ? R.drawable.shape_round_white_blue_line_16 : R.drawable.shape_round_white_gray_line_16);
    }

}
