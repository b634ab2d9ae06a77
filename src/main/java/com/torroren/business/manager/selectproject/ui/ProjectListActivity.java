/*
 * Shows the loaded projects so the user can pick one, and returns the tapped project to the caller
 * as the "project" extra with RESULT_OK. The loader is built from the intent's "type" extra. After
 * each load, rows whose projectId equals the intent's "project_id" are flagged selected and the
 * title shows the row count. Typing in the keyword box filters the loaded list by project number
 * or name, ignoring case, and switches between the search-empty state and content. A bus message
 * of type 3 reloads the list and clears the keyword; the activity registers on the bus in
 * bindViews and unregisters in onDestroy.
 */
package com.torroren.business.manager.selectproject.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.project.adapter.ProjectListAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;

import project.ProjectManagerLoader;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;

import de.greenrobot.event.EventBus;

/**
 * Pagename：选择项目
 */
public class ProjectListActivity extends LoadListActivity<ProjectManagerLoader, ProjectManager> implements TextWatcher {

    /**
     * Keyword box; it is looked up and given this activity as its text watcher in onDataLoaded,
     * not at view binding.
     */
    public EditText mEtSearch;

    /**
     * Reused buffer for keyword matches; cleared at the start of every afterTextChanged and handed
     * to the adapter only when the keyword is not blank.
     */
    public List<ProjectManager> mFilterList = new ArrayList<>();

    /**
     * Id of the preselected project, read from the "project_id" extra with null turned into an
     * empty string, so the equals calls below are made on a non-null string.
     */
    public String selectProjectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_select;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("选择项目");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 注册事件，用于接收刷新通知
        EventBus.getDefault().register(this);
    }

    @Override
    public ProjectManagerLoader createPresenter() {
        // Defaults to 0 when the caller passes no "type".
        int type = getIntent().getIntExtra("type", 0);
        return new ProjectManagerLoader(type);
    }

    @Override
    public void showDataList(List<ProjectManager> list) {
        super.showDataList(list);
        // dataList is the list held by the base class; its size after super.showDataList goes into
        // the title, e.g. 12 rows give 选择项目(12).
        titleBar.setTitle("选择项目(" + dataList.size() + ")");
        // Marks exactly the rows whose projectId equals selectProjectId; a row with a null
        // projectId is never marked, because "".equals(null) is false.
        for (ProjectManager project : dataList) {
            project.isSelected = selectProjectId.equals(project.projectId);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(ProjectManager projectManager) {
        super.onDataLoaded(projectManager);
        titleBar.setTitle("选择项目(" + dataList.size() + ")");
        // Read again on every load, so a reload keeps the same preselected project.
        selectProjectId = FormatUtils.nullToEmpty(getIntent().getStringExtra("project_id"));
        // 传递过来的项目列表选中项
        for (ProjectManager project : dataList) {
            project.isSelected = selectProjectId.equals(project.projectId);
        }
        adapter.notifyDataSetChanged();
        // The adapter's item at the tapped position is returned; while a keyword is active that is
        // the filtered row, because afterTextChanged swaps the adapter's items.
        adapter.setItemClickListener((parent, view, position) -> {
            // 返回选中的项目列表选中项
            Intent intent = new Intent();
            // The clicked row goes back to the caller under "project".
            intent.putExtra("project", adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        //关键字
        mEtSearch = (EditText) findViewById(R.id.project_select_keyword);
        // The box is cleared before the watcher is added, so this reset does not start a filter
        // pass.
        mEtSearch.setText("");
        mEtSearch.addTextChangedListener(this);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public BaseAdapter2<ProjectManager> createAdapter() {
        return new ProjectListAdapter(dataList);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Tapping anywhere in the empty host opens the project-add screen.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(ProjectAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有项目");
        ((TextView) findViewById(R.id.empty_add)).setText("添加项目");
        // The title is set to a count of zero to match the empty state.
        titleBar.setTitle("选择项目(0)");
    }

    @Override
    public void showError() {
        super.showError();
        titleBar.setTitle("选择项目(0)");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 收到类型为 3 的事件时重新加载并清空关键字
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 3:
                // Reloads without the flag the base class takes as false. Clearing the keyword
                // afterwards runs afterTextChanged, which puts the full dataList back into the
                // adapter.
                loadData(false);
                mEtSearch.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed, so a keyword of only spaces counts as blank and brings back the
        // full list.
        String key = mEtSearch.getText().toString().trim();
        mFilterList.clear();
        if (FormatUtils.isBlank(key)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) {
                return;
            }
            // Example: keyword "AB" becomes "ab" and matches a project numbered "xab01" or named
            // "Abc".
            key = key.toLowerCase();
            for (ProjectManager projectManager : dataList) {
                String projectNo = FormatUtils.nullToEmpty(projectManager.projectNo);
                String projectName = FormatUtils.nullToEmpty(projectManager.projectName);
                if (projectNo.toLowerCase().contains(key) || projectName.toLowerCase().contains(key)) {
                    mFilterList.add(projectManager);
                }
            }
            adapter.setItems(mFilterList);
        }
        // The empty/content switch runs only when some data is loaded; with no data the state set
        // by the loader is left as it is.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showSearchEmpty();
            } else {
                showContent();
            }
        }
    }
}
