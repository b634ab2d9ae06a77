/*
 * Binds a sample group row: the group name, and a nested two-column grid of that group's cards.
 * Each bind builds a new CardSampleInnerAdapter over item.list and a new GridLayoutManager, so no
 * adapter or layout state from the previous group stays on a recycled row.
 */
package com.torroren.business.manager.card.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import card.CardSampleInnerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.CardSample;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardSampleHolder extends BaseViewHolder<CardSample> {

    @BindView(R.id.item_card_sample_name)
    public CustomTextView tvName;
    @BindView(R.id.item_card_sample_list)
    public RecyclerView rvList;

    public CardSampleHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<CardSample> items, int position, BaseAdapter2<CardSample> adapter) {
        tvName.setFormattedText(item.name);
        CardSampleInnerAdapter innerAdapter = new CardSampleInnerAdapter(item.list);
        rvList.setAdapter(innerAdapter);
        // The grid takes the RecyclerView's own context and spans 2 columns.
        rvList.setLayoutManager(new GridLayoutManager(rvList.getContext(), 2));
    }

}
