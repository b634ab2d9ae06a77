/*
 * Binds one section of the group-setting list. Position 0 holds the ungrouped techs, and positions
 * 1 and above are groups, with each section's headcount shown as a label. Tapping a member in a
 * group moves that member into the shared ungrouped list and refreshes the outer adapter. Tapping
 * the add cell either shows a toast, when every tech is already grouped, or opens
 * GroupTechSelectActivity for result 100 with the ungrouped techs and the group's position. The
 * context must be a ScheduleGroupSetActivity, because it is cast to start that activity.
 */
package com.torroren.business.manager.schedule.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.schedule.ui.GroupTechSelectActivity;
import com.torroren.business.manager.schedule.ui.ScheduleGroupSetActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.PrefsUtil;
import app.util.ToastUtil;

import schedule.TechGroupAdapter;
import schedule.TechUnGroupAdapter;

public class TechGroupNewHolder extends BaseViewHolder<ArrayList<TechManager>> {

    public Context context;

    @BindView(R.id.item_tech_group_new_count)
    public TextView tvCount;
    @BindView(R.id.item_tech_group_new_tip)
    public TextView tvTip;
    @BindView(R.id.item_tech_group_new_list)
    public RecyclerView rvList;

    public TechGroupNewHolder(View itemView) {
        super(itemView);
        // Kept for the intent, the toast path's activity cast and the grid layout manager.
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<ArrayList<TechManager>> datas, int position, BaseAdapter2<ArrayList<TechManager>> adapter) {
        if (position == 0) {
            int size = item.size();
            tvCount.setText("未分组(" + size + "人)");
            // An empty ungrouped list hides the grid and shows a tip instead.
            if (size > 0) {
                tvTip.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                TechUnGroupAdapter a = new TechUnGroupAdapter(item);
                rvList.setAdapter(a);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText("所有" + PrefsUtil.getTechTitle() + "都已分完组");
                rvList.setVisibility(View.GONE);
            }
        } else {
            // Positions above 2 all get the "三组" label.
            if (position == 1) {
                tvCount.setText("一组(" + item.size() + "人)");
            } else if (position == 2) {
                tvCount.setText("二组(" + item.size() + "人)");
            } else {
                tvCount.setText("三组(" + item.size() + "人)");
            }
            TechGroupAdapter a = new TechGroupAdapter(item);
            rvList.setAdapter(a);
            // position1 indexes the inner grid, while position is this section's place in the
            // outer list.
            a.setItemClickListener((adapter1, view, position1) -> {
                // Indexes below the group's size are members; the index equal to the size is the
                // add cell.
                if (position1 < item.size()) {
                    // Removes the member from this group and appends it to the ungrouped list at
                    // outer index 0. Example: tapping index 1 of [A, B, C] leaves [A, C] and adds
                    // B to the ungrouped list.
                    items.get(0).add(item.remove(position1));
                    // Refreshes the outer adapter, so both the group and the ungrouped section are
                    // drawn again with their new counts.
                    adapter.notifyDataSetChanged();
                } else {
                    if (items.get(0).size() == 0) {
                        ToastUtil.showText("所有" + PrefsUtil.getTechTitle() + "都已分完组");
                    } else {
                        Intent intent = new Intent(context, GroupTechSelectActivity.class);
                        intent.putExtra("techs", items.get(0));
                        // The outer position is passed as the group id, for example 1 for the
                        // first group.
                        intent.putExtra("groupId", position);
                        ((ScheduleGroupSetActivity) context).startActivityForResult(intent, 100);
                    }
                }
            });
        }
        // A new five-column grid is set on every bind.
        GridLayoutManager m = new GridLayoutManager(context, 5);
        rvList.setLayoutManager(m);
    }
}
