/*
 * Drives the "add" cell at the end of a project's technician list. Its label and its click both
 * depend on the host activity's project wrapper: with no wrapper or no technicians in total, the
 * cell offers to create one and opens TechAddActivity; otherwise it offers to add one and starts
 * ChooseTechActivity for a result, passing the project id, the record date and the ids of
 * technicians already on the project. Both bind and click do nothing unless the context is a
 * RoomOrderActivity.
 */
package com.torroren.business.home.room.holder;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectWrapper;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.home.room.ui.RoomOrderActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import java.util.ArrayList;
import java.util.List;

import app.room.adapter.RoomOrderTechAdapter;

import app.util.PrefsUtil;

public class RoomOrderTechAddHolder extends BaseViewHolder {
    @BindView(R.id.item_room_order_project_tech_iv_add)
    public ImageView ivAdd;
    @BindView(R.id.item_room_order_project_tech_tv_add)
    public TextView tvAdd;

    public RoomOrderTechAddHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // Set once in init, so the wrapper is read at click time and reflects the state then, not
        // the state at the last bind.
        itemView.setOnClickListener(view -> {
            if (itemView.getContext() instanceof RoomOrderActivity) {
                ProjectWrapper wrapper = ((RoomOrderActivity) itemView.getContext()).getProjectWrapper();
                // Same condition as in bindData, so the label shown matches the action taken.
                if (wrapper == null || wrapper.totalTechNum <= 0) {
                    ((RoomOrderActivity) itemView.getContext()).openActivity(TechAddActivity.class);
                } else {
                    // The inherited listener is the RoomOrderTechAdapter that owns this cell, and
                    // getProject returns the project set by RoomOrderProjectTechHolder; with no
                    // project the click does nothing.
                    ProjectManager manager = ((RoomOrderTechAdapter) listener).getProject();
                    if (manager != null) {
                        ArrayList<String> techIds = new ArrayList<>();
                        // A null list gives an empty id list and null entries are skipped, so a
                        // project with two technicians sends exactly their two techIds.
                        if (manager.techList != null) {
                            for (TechManager tech : manager.techList) {
                                if (tech != null) techIds.add(tech.techId);
                            }
                        }
                        Intent intent = new Intent(itemView.getContext(), ChooseTechActivity.class);
                        intent.putExtra("projectId", manager.projectId);
                        intent.putExtra("recordDate", ((RoomOrderActivity) itemView.getContext()).getRecordDate());
                        // The result comes back under REQUEST_SELECT_TECH, and the host must also
                        // be a SimpleActivity.
                        intent.putExtra("techIds", techIds);
                        ((SimpleActivity) itemView.getContext()).startActivityForResult(intent, RoomOrderActivity.REQUEST_SELECT_TECH);
                    }
                }
            }
        });
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 listener) {
        // With any other context the views keep whatever text and image they had before.
        if (itemView.getContext() instanceof RoomOrderActivity) {
            ProjectWrapper wrapper = ((RoomOrderActivity) itemView.getContext()).getProjectWrapper();
            if (wrapper == null || wrapper.totalTechNum <= 0) {
                // The prefix "新建" and the empty-state image mark creating a first technician,
                // while "添加" and the plus icon below mark adding to existing ones; both use the
                // technician title from PrefsUtil.
                String techTitle = PrefsUtil.getTechTitle();
                tvAdd.setText("新建" + techTitle);
                ivAdd.setImageResource(R.mipmap.empty_room_tech);
            } else {
                tvAdd.setText("添加" + PrefsUtil.getTechTitle());
                ivAdd.setImageResource(R.mipmap.icon_add);
            }
        }
    }
}
