/*
 * Shows the technicians passed in under the "techs" extra as a five-column grid, and lets the user
 * tap items to toggle each one's isSelect flag. The right title-bar button returns the selected
 * items and the "groupId" extra with RESULT_OK. These are the keys
 * ScheduleGroupSetActivity.onActivityResult reads. Selection state lives on the TechManager
 * objects themselves, which both the adapter and the two listeners share.
 */
package com.torroren.business.manager.schedule.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.SimpleActivity;

import java.util.ArrayList;

import app.adapter.BaseAdapter2;
import app.util.PrefsUtil;
import schedule.TechUnGroupAdapter;

public class GroupTechSelectActivity extends SimpleActivity {

    /**
     * The same list backs the adapter, so toggling a flag here changes what the grid draws.
     */
    public ArrayList<TechManager> techList;

    /**
     * Passed back unchanged in the result and defaults to 1 when the extra is absent.
     */
    public int groupId;

    @BindView(R.id.group_tech_select_techs)
    public RecyclerView rvList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_tech_select;
    }

    @Override
    public void initData() {
        // The click listener is set before the extras are read, but it reads techList and groupId
        // only at click time, so it sees the values assigned below.
        setTitleText("选择" + PrefsUtil.getTechTitle()).setRightText("确定").setRightClickListener((View v) -> {
            if (techList == null) {
                finish();
            }
            ArrayList<TechManager> selectTechs = new ArrayList<>();
            for (TechManager techManager: techList) {
                if (techManager.isSelect) {
                    // The flag is cleared so the returned objects carry no selection state into
                    // the caller's lists.
                    techManager.isSelect = false;
                    selectTechs.add(techManager);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("techs", selectTechs);
            intent.putExtra("groupId", groupId);
            setResult(RESULT_OK, intent);
            finish();
        });
        techList = (ArrayList<TechManager>)getIntent().getSerializableExtra("techs");
        // A missing extra gives 1, which the caller treats as group one.
        groupId = getIntent().getIntExtra("groupId", 1);
        if (techList == null) {
            finish();
        }
        BaseAdapter2 adapter = new TechUnGroupAdapter(techList);
        rvList.setAdapter(adapter);
        // The grid has five items per row, so 12 technicians fill rows of 5, 5 and 2.
        rvList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter.setItemClickListener((BaseAdapter2 parent, View view, int position) -> {
            try {
                TechManager techManager = techList.get(position);
                // Each tap flips the flag, so a second tap on the same item deselects it.
                techManager.isSelect = !techManager.isSelect;
                // The whole list is redrawn so the tapped cell shows its new selected state.
                parent.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }
}
