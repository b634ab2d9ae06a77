/*
 * Binds one card group: a top spacer, the card name, and a nested list of that card's entries.
 */
package com.torroren.business.vipmember.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberCard;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import vipmember.adapter.VipMemberCardListAdapter;

public class VipMemberCardHolder extends BaseViewHolder<VipMemberCard> {

    @BindView(R.id.item_vip_member_card_space)
    public View space;
    @BindView(R.id.item_vip_member_card_title)
    public CustomTextView tvTitle;
    @BindView(R.id.item_vip_member_card_inner)
    public RecyclerView rvList;

    public VipMemberCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<VipMemberCard> items, int position, BaseAdapter2<VipMemberCard> mAdapter) {
        // Only the first card gets the spacer; later positions hide it so reused holders do not
        // keep it.
        space.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        tvTitle.setFormattedText(item.cardName);

        // A new inner adapter built from item.dataList on every bind makes the nested list show
        // the current card, not the one the holder last showed.
        VipMemberCardListAdapter mAdapter2 = new VipMemberCardListAdapter(item.dataList);
        rvList.setAdapter(mAdapter2);
        rvList.setLayoutManager(new LinearLayoutManager(rvList.getContext()));
    }
}
