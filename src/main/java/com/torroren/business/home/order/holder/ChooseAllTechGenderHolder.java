/*
 * Renders one gender group in the all-technician picker: a title plus a nested three-column grid
 * of that group's technicians, driven by its own ChooseAllTechAdapter. Tapping a technician clears
 * isSelect in every group that the hosting ChooseAllTechActivity returns, marks the tapped one,
 * and calls notifyDataSetChanged on listener so the rows redraw. While the host is that activity
 * and it returns its groups, one technician is selected across all groups.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.tech.view.DividerDecoration;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechGender;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.order.ui.ChooseAllTechActivity;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.ChooseAllTechAdapter;

/**
 * 全部技师<br/>
 * 技师（性别标题）
 */
public class ChooseAllTechGenderHolder extends BaseViewHolder<TechGender> {

    @BindView(R.id.item_choose_tech_gender_rv)
    public RecyclerView rv;
    @BindView(R.id.item_choose_tech_gender_tv_title)
    public CustomTextView tvTitle;

    /**
     * One nested adapter per holder, created empty; bindData hands it the current group's list
     * each time the holder is reused.
     */
    public final ChooseAllTechAdapter techAdapter = new ChooseAllTechAdapter(null);

    public ChooseAllTechGenderHolder(View itemView) {
        super(itemView);

        rv.setAdapter(techAdapter);
        // Three columns: a group of 7 technicians lays out as rows of 3, 3 and 1.
        rv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        rv.addItemDecoration(new DividerDecoration(itemView.getContext()));
        // position is the index inside the inner grid, so it is applied to item.list, the group
        // bound most recently.
        techAdapter.setItemClickListener((holder, v, position) -> {
            // 单选：先清除所有性别分组下的选中状态
            if (itemView.getContext() instanceof ChooseAllTechActivity) {
                List<TechGender> genders = ((ChooseAllTechActivity) itemView.getContext()).getGenders();
                // If the context is not ChooseAllTechActivity or getGenders returns null, nothing
                // is cleared and earlier selections stay set alongside the new one.
                if (genders != null) {
                    for (TechGender gender : genders) {
                        for (TechManager tech : gender.list) {
                            tech.isSelect = false;
                        }
                    }
                }
            }
            item.list.get(position).isSelect = true;
            listener.notifyDataSetChanged();
        });
    }

    @Override
    public void bindData(List<TechGender> items, int position, BaseAdapter2<TechGender> adapter) {
        // Runs on every rebind; setItems points the inner grid at this group's technicians and
        // their isSelect flags.
        tvTitle.setFormattedText(item.gender);
        techAdapter.setItems(item.list);
    }

}
