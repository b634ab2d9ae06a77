/*
 * Shows one gender group of technicians as a titled three-column grid, with a nested
 * ChooseTechAdapter drawing each cell. A tap normally toggles that technician's isSelect flag.
 * When the hosting ChooseTechActivity reports that it is changing a technician, the tap instead
 * clears the selections in every group and marks only the tapped one. bindData hands the group's
 * list to the nested adapter, so clicks change the same objects the grid shows.
 */
package com.torroren.business.home.room.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.tech.view.DividerDecoration;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import app.room.adapter.ChooseTechAdapter;

public class ChooseTechGenderHolder extends BaseViewHolder<TechGender> {

    @BindView(R.id.item_choose_tech_gender_tv_title)
    public CustomTextView tvTitle;

    @BindView(R.id.item_choose_tech_gender_rv)
    public RecyclerView rv;

    /**
     * Created with null items; the real items arrive in bindData through setItems.
     */
    public final ChooseTechAdapter adapter = new ChooseTechAdapter(null);
    public ChooseTechGenderHolder(View view) {
        super(view);

        // rv is used here in the constructor, so the views must already be bound when super
        // returns.
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        rv.addItemDecoration(new DividerDecoration(itemView.getContext()));

        adapter.setItemClickListener((adapter, view1, position)->{
            // In single-select mode the flags are cleared through the activity's filter list, not
            // only this group, so a selection in another gender group is dropped too, but only
            // when that list is non-null.
            if (isSingleSelectMode()) {
                if (itemView.getContext() instanceof ChooseTechActivity) {
                    // 换技师
                    List<TechGender> techList = ((ChooseTechActivity) itemView.getContext()).getGenderFilters();
                    if (techList != null) {
                        for (TechGender techGender : techList) {
                            for (TechManager techManager : techGender.list) {
                                techManager.isSelect = false;
                            }
                        }
                    }
                }

                item.list.get(position).isSelect = true;
                // Flags in other groups may have changed, so the refresh goes through listener
                // instead of only this grid's adapter.
                listener.notifyDataSetChanged();
            } else {
                // Multi-select flips just the tapped entry, so only this grid needs redrawing.
                item.list.get(position).isSelect = !item.list.get(position).isSelect;
                this.adapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isSingleSelectMode() {
        if (itemView.getContext() instanceof ChooseTechActivity) {
            // Outside ChooseTechActivity the holder always uses multi-select.
            return ((ChooseTechActivity) itemView.getContext()).isChangingTech();
        }
        return false;
    }

    @Override
    public void bindData(List<TechGender> data, int position, BaseAdapter2<TechGender> adapter) {
        tvTitle.setFormattedText(item.gender);
        this.adapter.setItems(item.list);
    }

}
