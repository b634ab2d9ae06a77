/*
 * Collects every project from the category wrappers passed in the launching intent into one list,
 * shows it in a RecyclerView and narrows it as the user types. The filter is a case-insensitive
 * substring match on project number or name. Tapping a row flips that project's selected flag and
 * posts an event carrying the project's section, position and new state. When a search leaves no
 * rows, the list is hidden and an empty layout is shown instead.
 */
package com.torroren.business.manager.tech.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProjectWrapper;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSearchEmptyLayout;

import category.TechProjectAdapter;

import java.util.ArrayList;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.DividerDecoration;

/**
 * 项目管理-搜索项目
 */
public class TechProjectSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    public TechProjectAdapter adapter;
    public ArrayList<ProjectManager> originData = new ArrayList<>();
    public ArrayList<ProjectManager> filterData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void initData() {
        setTitleText("搜索项目");
        // The "data" extra must be a serialized ArrayList of CategoryProjectWrapper; without it
        // the screen closes at once.
        ArrayList<CategoryProjectWrapper> data = (ArrayList<CategoryProjectWrapper>) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        // Wrappers whose projectList is null add nothing, so originData may end up empty.
        for (CategoryProjectWrapper wrapper : data) {
            ArrayList<ProjectManager> listP = wrapper.projectList;
            if (listP != null) {
                originData.addAll(listP);
            }
        }
        adapter = new TechProjectAdapter(originData);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));

        etKey.setHint("搜索项目编号/名称");
        etKey.addTextChangedListener(this);
        // The position is in whatever list the adapter holds, filtered or full, but the flag is
        // flipped on the shared ProjectManager object, so originData sees the change too.
        adapter.setItemClickListener((parent, view, position) -> {
            ProjectManager item = adapter.getItem(position);
            item.isSelected = !item.isSelected;
            adapter.notifyDataSetChanged();
            // The event takes item.section and item.position, the indexes stored on the project
            // itself, not the row index in this search list.
            ResourceUtils.postEvent(17, item.section, item.position, item.isSelected);
        });
        ResourceUtils.showKeyboard(etKey);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // filterData is reused across keystrokes, so it is cleared before each new match pass.
        String key = etKey.getText().toString();
        filterData.clear();
        if ("".equals(key)) {
            adapter.setItems(originData);
        } else if (originData == null) {
            return;
        } else {
            // Both sides are lowercased, so a key "AB" matches a projectNo "xab12".
            key = key.toLowerCase();
            for (ProjectManager pm : originData) {
                String name = FormatUtils.nullToEmpty(pm.projectName).toLowerCase();
                String number = FormatUtils.nullToEmpty(pm.projectNo).toLowerCase();
                if (number.contains(key) || name.contains(key)) {
                    filterData.add(pm);
                }
            }
            adapter.setItems(filterData);
        }
        // With an empty originData this block is skipped, so neither the list nor the empty layout
        // changes visibility.
        if (adapter != null && originData != null && !originData.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                rvList.setVisibility(View.GONE);
                elEmpty.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                elEmpty.setVisibility(View.GONE);
            }
        }
    }
}
