/*
 * Shows one gender group of technicians as a title over a three-column grid with dividers. Tapping
 * a cell flips that technician's isSelect flag in the group's list and redraws the grid. The
 * selection state therefore lives in the TechGender item's list rather than in the holder, so it
 * survives rebinding.
 */
package com.torroren.business.home.book.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.tech.view.DividerDecoration;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.booking.adapter.ChooseBookTechAdapter;

public class ChooseBookTechGenderHolder extends BaseViewHolder<TechGender> {

    @BindView(R.id.item_choose_tech_gender_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_choose_tech_gender_rv)
    public RecyclerView rv;

    public final ChooseBookTechAdapter genderAdapter;

    public ChooseBookTechGenderHolder(View itemView) {
        super(itemView);
        genderAdapter = new ChooseBookTechAdapter(null);
        rv.setAdapter(genderAdapter);
        rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        rv.addItemDecoration(new DividerDecoration(itemView.getContext()));
        // The listener reads item when the click happens, not when the holder is built, so it
        // toggles the entry in whichever group is currently bound. position indexes item.list, the
        // same list handed to genderAdapter in bindData. notifyDataSetChanged then redraws every
        // cell, not only the tapped one.
        genderAdapter.setItemClickListener((clickedAdapter, clickedView, position) -> {
            item.list.get(position).isSelect = !item.list.get(position).isSelect;
            genderAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void bindData(List<TechGender> list, int position, BaseAdapter2<TechGender> adapter) {
        tvTitle.setText(item.gender);
        genderAdapter.setItems(item.list);
    }

}
