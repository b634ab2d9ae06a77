/*
 * Searches by text over all projects passed in from MarketProjectActivity. initData flattens each
 * category's project list into allProjects and shows them, and afterTextChanged filters again by
 * project number or name on every edit. Tapping a result posts event 17 with the project's section
 * and position and then closes the screen. The list screen looks those indexes up in its own data,
 * so this screen sets no result of its own.
 */
package com.torroren.business.manager.selectproject.ui;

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

public class MarketProjectSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    public ArrayList<ProjectManager> allProjects = new ArrayList<>();
    public ArrayList<ProjectManager> filteredProjects = new ArrayList<>();
    public TechProjectAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void initData() {
        setTitleText("搜索项目");
        // Unchecked cast of the "data" extra; if the extra is missing, the screen closes at once.
        ArrayList<CategoryProjectWrapper> data = (ArrayList<CategoryProjectWrapper>) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        // Categories with a null project list add nothing; the projects keep their
        // category-by-category order.
        for (CategoryProjectWrapper wrapper : data) {
            if (wrapper.projectList != null) {
                allProjects.addAll(wrapper.projectList);
            }
        }

        // 初始化列表
        searchAdapter = new TechProjectAdapter(allProjects);
        rvList.setAdapter(searchAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));

        etKey.setHint("搜索项目编号/名称");
        etKey.addTextChangedListener(this);
        searchAdapter.setItemClickListener((baseAdapter, baseView, position) -> {

            // MarketProjectActivity set item.section and item.position when it loaded the data,
            // and it uses them to find the project again.
            ProjectManager item = searchAdapter.getItem(position);
            ResourceUtils.postEvent(17, item.section, item.position, true);
            finish();
        });

        ResourceUtils.showKeyboard(etKey);

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String key = etKey.getText().toString();

        // filteredProjects is reused on every edit and cleared first, so results never pile up
        // from earlier keys.
        filteredProjects.clear();
        // An empty key restores the full list. Otherwise matching is a case-insensitive substring
        // test on projectNo and projectName, so typing "AB" matches a number "xab1" or a name
        // "Lab".
        if ("".equals(key)) {
            searchAdapter.setItems(allProjects);
        } else {
            if (allProjects == null) {
                return;
            }

            key = key.toLowerCase();
            for (ProjectManager item : allProjects) {
                String projectId = FormatUtils.nullToEmpty(item.projectNo).toLowerCase();
                String name = FormatUtils.nullToEmpty(item.projectName).toLowerCase();
                if (projectId.contains(key) || name.contains(key)) {
                    filteredProjects.add(item);
                }
            }
            searchAdapter.setItems(filteredProjects);
        }

        // The empty-state toggle is skipped when there were no projects to search at all.
        if (searchAdapter == null || allProjects == null || allProjects.isEmpty()) {
            return;
        }

        // The empty layout shows only when the current key has no matches.
        if (searchAdapter.getItems() == null || searchAdapter.getItems().isEmpty()) {
            // 空
            rvList.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            elEmpty.setVisibility(View.GONE);
        }

    }
}
