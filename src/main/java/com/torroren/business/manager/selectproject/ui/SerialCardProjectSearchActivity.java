/*
 * Lets the user search the projects passed in by SerialCardProjectActivity and reports the tapped
 * one back. initData flattens the "data" map into one list, or closes the screen if the map is
 * absent, and shows the whole list. Every text change filters it by project number or name,
 * ignoring case. A tap posts the project as a type 17 event and finishes, so the picking screen
 * gets it through its bus handler and not through an activity result.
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
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSearchEmptyLayout;

import category.TechProjectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.DividerDecoration;

/**
 * Pagename：套卡项目搜索
 */
public class SerialCardProjectSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    /**
     * Every project from every category of the passed map, in the map's iteration order.
     */
    public ArrayList<ProjectManager> allProjects = new ArrayList<>();
    /**
     * Reused buffer for matches; cleared on every text change.
     */
    public ArrayList<ProjectManager> filterProjects = new ArrayList<>();
    public TechProjectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is not trimmed, so spaces are matched literally and do not bring back the
        // full list.
        String searchString = etKey.getText().toString();
        filterProjects.clear();
        // 关键字为空
        if ("".equals(searchString)) {
            adapter.setItems(allProjects);
        }
        // 关键字非空
        else {
            if (allProjects == null) {
                return;
            }
            // Example: keyword "AB" becomes "ab" and matches a project numbered "xab01" or named
            // "Abc".
            searchString = searchString.toLowerCase();
            for (ProjectManager project : allProjects) {
                // 项目编号
                String projectNo = FormatUtils.nullToEmpty(project.projectNo).toLowerCase();
                // 项目名字
                String projectName = FormatUtils.nullToEmpty(project.projectName).toLowerCase();
                if (projectNo.contains(searchString) || projectName.contains(searchString)) {
                    filterProjects.add(project);
                }
            }
            adapter.setItems(filterProjects);
        }
        // 选项非空
        if (adapter != null && allProjects != null && !allProjects.isEmpty()) {
            // 搜索结果为空
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                rvList.setVisibility(View.GONE);
                elEmpty.setVisibility(View.VISIBLE);
            }
            // 非空
            else {
                rvList.setVisibility(View.VISIBLE);
                elEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        setTitleText("搜索项目");
        // Unchecked cast of the serializable extra that SerialCardProjectActivity puts under
        // "data".
        HashMap<Integer, ArrayList<ProjectManager>> projectMap = (HashMap<Integer, ArrayList<ProjectManager>>) getIntent().getSerializableExtra("data");
        if (projectMap == null) {
            finish();
            return;
        }
        // Null category lists are skipped; HashMap gives no set order, so the list follows the
        // map's iteration order, not the category order on the picking screen.
        for (Map.Entry<Integer, ArrayList<ProjectManager>> entry : projectMap.entrySet()) {
            if (entry.getValue() != null) {
                allProjects.addAll(entry.getValue());
            }
        }
        adapter = new TechProjectAdapter(allProjects, 1);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerDecoration(this));
        etKey.setHint("搜索项目编号/名称");
        etKey.addTextChangedListener(this); //搜索框监听
        adapter.setItemClickListener((viewGroup, view, i) -> {
            // 把选中的项目通知给上一页
            ResourceUtils.postEvent(17, (ProjectManager) adapter.getItem(i));
            // The screen finishes right after posting; the picking screen stays registered on the
            // bus and finishes too when it handles the event.
            finish();
        });
        ResourceUtils.showKeyboard(etKey); //软键盘
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
