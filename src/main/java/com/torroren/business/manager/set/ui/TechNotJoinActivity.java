/*
 * Lets the user pick, from a list passed in, which techs do not join the clock rotation, with a
 * search box to narrow the list. initData reads the "data" list and the "map" of already chosen
 * ids from the Intent. It marks each item as selected when its techId is a key in the map, shows
 * the list, and flips an item's selection when its row is tapped. afterTextChanged filters by
 * number or name, swaps the adapter's items and shows an empty view when nothing matches. The
 * confirm button returns the chosen ids joined by commas and the numbers joined by 、 as the
 * result.
 */
package com.torroren.business.manager.set.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSearchEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.DividerDecoration;
import app.util.FormatUtils;
import app.util.PrefsUtil;

import adapter.ProjectTechAdapter;

public class TechNotJoinActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    /**
     * techList holds every item and its selection. filteredList is reused for search hits and
     * holds the same objects, so flipping a row while filtered changes techList too.
     */
    public ProjectTechAdapter adapter;
    public ArrayList<ProjectTech> techList;
    public ArrayList<ProjectTech> filteredList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void initData() {
        setTitleText("不参与排钟" + PrefsUtil.getTechTitle())
                .setRightText("确定")
                .setRightClickListener(v -> {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder nos = new StringBuilder();
                    // Iterates techList, not the filtered items, so selections hidden by the
                    // current search are still returned.
                    for (ProjectTech tech : techList) {
                        if (tech.isSelected) {
                            ids.append(tech.techId);
                            ids.append(",");
                            nos.append(tech.techNo);
                            nos.append("、");
                        }
                    }
                    // Drops the trailing separator: with ids a and b selected, ids becomes "a,b".
                    // With nothing selected, both extras are empty strings.
                    if (nos.length() > 0) {
                        nos.deleteCharAt(nos.length() - 1);
                    }
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("tech_id", ids.toString());
                    intent.putExtra("tech_no", nos.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                });

        // Both extras must be present; otherwise the screen closes at once.
        techList = (ArrayList<ProjectTech>) getIntent().getSerializableExtra("data");
        HashMap<String, Object> selectMap = (HashMap<String, Object>)
                getIntent().getSerializableExtra("map");
        if (techList == null || selectMap == null) {
            finish();
            return;
        }

        // Only the map's keys matter; its values are never read.
        for (ProjectTech tech : techList) {
            tech.isSelected = selectMap.containsKey(tech.techId);
        }

        adapter = new ProjectTechAdapter(techList);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));

        etKey.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名/姓名");
        etKey.addTextChangedListener(this);

        adapter.setItemClickListener((parent, view, position) -> {
            ProjectTech tech = (ProjectTech) adapter.getItem(position);
            tech.isSelected = !tech.isSelected;
            // Redraws the rows so the flipped selection shows.
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Matching is case-insensitive and by substring; key "ab" matches number "AB12" or name
        // "Zab".
        String key = etKey.getText().toString();
        filteredList.clear();

        // An empty key restores the full list.
        if ("".equals(key)) {
            adapter.setItems(techList);
        } else {
            if (techList == null) {
                return;
            }
            key = key.toLowerCase();
            for (ProjectTech tech : techList) {
                String no = FormatUtils.nullToEmpty(tech.techNo).toLowerCase();
                String name = FormatUtils.nullToEmpty(tech.techName).toLowerCase();
                if (no.contains(key) || name.contains(key)) {
                    filteredList.add(tech);
                }
            }
            adapter.setItems(filteredList);
        }

        // The views change visibility only when the full list has items; with an empty source list
        // they keep their current state.
        if (adapter != null && techList != null && !techList.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                // 搜索结果为空
                rvList.setVisibility(View.GONE);
                elEmpty.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                elEmpty.setVisibility(View.GONE);
            }
        }
    }
}
