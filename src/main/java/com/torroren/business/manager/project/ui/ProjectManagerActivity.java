/*
 * Shows a list of projects. The user can narrow it with a keyword, sort it by category with a
 * toggling icon, and tap a project to open its detail screen. Data arrives into dataList through
 * the LoadListActivity base class, and each load resets the title count, sort state and keyword.
 * An EventBus message of type 3 reloads the list, so the activity registers in bindViews and
 * unregisters in onDestroy.
 */
package com.torroren.business.manager.project.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.event.Message2;

import static app.util.FormatUtils.nullToEmpty;
import static app.util.FormatUtils.parseDoubleOrZero;

import adapter.ProjectManagerAdapter;

import app.adapter.BaseAdapter2;

import de.greenrobot.event.EventBus;

import presenter.ProjectManagerContract;
import presenter.ProjectManagerPresenter;

/**
 * 管理项目
 */

public class ProjectManagerActivity extends LoadListActivity<ProjectManagerContract.Presenter, ProjectManager>
        implements ProjectManagerContract.View, View.OnClickListener, TextWatcher {

    /**
     * Bound by the companion binding class, which also sends taps on the type header to
     * onViewClicked.
     */
    @BindView(R.id.project_manager_category_sort)
    public ImageView ivCategorySort;

    /**
     * Not bound with the other views: it is looked up in onDataLoaded, so it stays null until the
     * first load reaches that method.
     */
    public EditText etKeyword;
    /**
     * Chooses the key both comparators use: category when true, price otherwise. The first
     * category-sort tap sets it to true.
     */
    public boolean sortByCategory = false;
    // 排序状态  1 降序 0 升序  -1 未排序
    public int sortState = -1;
    /**
     * Reused on every keystroke: cleared, refilled from dataList, then handed to the adapter while
     * a keyword is present.
     */
    public List<ProjectManager> filteredList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_project;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_success;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(ProjectAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_goods);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有项目");
        ((TextView) findViewById(R.id.empty_add)).setText("添加项目");
        titleBar.setTitle("项目管理" + "(" + 0 + ")");
    }

    @Override
    public BaseAdapter2<ProjectManager> createAdapter() {
        return new ProjectManagerAdapter(dataList);
    }

    @Override
    public ProjectManagerContract.Presenter createPresenter() {
        return new ProjectManagerPresenter();
    }

    @Override
    public void onDataLoaded(ProjectManager data) {
        super.onDataLoaded(data);
        titleBar.setTitle("项目管理" + "(" + dataList.size() + ")");
        // Picks the detail screen from the item. releaseRole "CHAIN" goes to the chain screen.
        // Otherwise, parentProjectId 0 goes to the full project screen and any other value to the
        // half-finished one. Each screen gets the id under "project_id".
        adapter.setItemClickListener((baseAdapter, v, position) -> {
            ProjectManager manager = adapter.getItem(position);
            Intent intent;
            if ("CHAIN".equals(manager.releaseRole)) {
                intent = new Intent(ProjectManagerActivity.this, ProjectChainInfoActivity.class);
            } else {
                if (manager.parentProjectId == 0) {
                    intent = new Intent(ProjectManagerActivity.this, ProjectInfoActivity.class);
                } else {// 半成品
                    intent = new Intent(ProjectManagerActivity.this, ProjectHalfInfoActivity.class);
                }
            }
            intent.putExtra("project_id", manager.projectId);
            startActivity(intent);
        });
        etKeyword = (EditText) findViewById(R.id.manager_project_keyword);
        // 输入框置空
        etKeyword.setText("");
        etKeyword.addTextChangedListener(this);
    }

    /**
     * 关键字查询结果列表
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Matching is a case-insensitive substring search on projectNo or projectName, with null
        // read as empty. For example, the key "Ab" becomes "ab" and matches a project named
        // "Cabin". An empty key shows dataList unfiltered.
        String key = etKeyword.getText().toString();

        // 重置展示列表
        filteredList.clear();

        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) return;

            String keyLowerCase = key.toLowerCase();
            for (ProjectManager manager : dataList) {
                String name = nullToEmpty(manager.projectName).toLowerCase();
                String no = nullToEmpty(manager.projectNo).toLowerCase();
                if (no.contains(keyLowerCase) || name.contains(keyLowerCase)) {
                    filteredList.add(manager);
                }
            }
            adapter.setItems(filteredList);
        }

        // 刷新界面
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            // This is only reached when the source list has items, so an empty adapter here means
            // no match, not no projects: the content stays, with the search box.
            showContent();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void showError() {
        super.showError();
        titleBar.setTitle("项目管理" + "(" + 0 + ")");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bar_right) {
            // 添加项目
            openActivity(ProjectAddActivity.class);
        }
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("项目管理").setRightText("添加").setRightClickListener(this);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only type 3 acts: it
     * resets the sort, reloads, and clears the keyword.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 3) {
            // 重置排序
            resetSortIcon();
            loadData(false);
            // 输入框置空
            if (etKeyword != null) {
                etKeyword.setText("");
            }
        }
    }

    @Override
    public void showDataList(List<ProjectManager> list) {
        super.showDataList(list);
        resetSortIcon();
        // Clearing the box runs afterTextChanged through the watcher, which puts the newly loaded
        // dataList into the adapter, so no old filter survives a load.
        etKeyword.setText("");
        titleBar.setTitle("项目管理" + "(" + dataList.size() + ")");
    }

    /*--------------类别排序-------------*/

    @OnClick(R.id.project_manager_type_host)
    public void onViewClicked(View view) {
        String keyword = etKeyword.getText().toString().trim();

        if (view.getId() == R.id.project_manager_type_host) {
            if (adapter.getItems() == null) {
                return;
            }

            sortByCategory = true;
            // 排序状态  1 降序 0 升序  -1 未排序
            // 降序排列
            if (sortState == -1 || sortState == 0) {
                sortState = 1;
                Collections.sort(adapter.getItems(), sortDescComparator);
                // 过滤排序
                if (keyword.length() > 0) {
                    // While a keyword is active the adapter shows filteredList, so dataList is
                    // sorted as well. The next filter pass walks dataList in order and therefore
                    // keeps the chosen order.
                    Collections.sort(dataList, sortDescComparator);
                }
                ivCategorySort.setImageResource(R.mipmap.icon_sort_down);
            } else {// 升序排列
                sortState = 0;
                Collections.sort(adapter.getItems(), sortAscComparator);
                // 过滤排序
                if (keyword.length() > 0) {
                    Collections.sort(dataList, sortAscComparator);
                }
                ivCategorySort.setImageResource(R.mipmap.icon_sort_up);
            }

        }
        // Runs on every click, even one whose id is not the type header.
        adapter.notifyDataSetChanged();
    }

    /*--------------客户端排序-------------*/

    public Comparator<ProjectManager> sortAscComparator = (p1, p2) -> {
        if (sortByCategory) {
            // 按类别排序，否则按售价排序
            return p1.categoryId > p2.categoryId ? 1 : (p1.categoryId == p2.categoryId ? 0 : -1);
        } else {
            return parseDoubleOrZero(p1.projectPrice) > parseDoubleOrZero(p2.projectPrice) ? 1 : (
                    parseDoubleOrZero(p1.projectPrice) == parseDoubleOrZero(p2.projectPrice) ? 0 : -1);
        }
    };

    /**
     * The same as sortAscComparator with the signs flipped: ids 3, 1, 2 become 3, 2, 1.
     */
    public Comparator<ProjectManager> sortDescComparator = (p1, p2) -> {
        if (sortByCategory) {
            // 按类别排序，否则按售价排序
            return p1.categoryId > p2.categoryId ? -1 : (p1.categoryId == p2.categoryId ? 0 : 1);
        } else {
            return parseDoubleOrZero(p1.projectPrice) > parseDoubleOrZero(p2.projectPrice) ? -1 : (
                    parseDoubleOrZero(p1.projectPrice) == parseDoubleOrZero(p2.projectPrice) ? 0 : 1);
        }
    };

    private void resetSortIcon() {
        // The icon view may not be bound yet, hence the null check. sortState -1 makes the next
        // category tap start with descending order.
        if (null != ivCategorySort) {
            ivCategorySort.setImageResource(R.mipmap.icon_sort_default);
        }
        // 重置排序状态
        sortState = -1;
    }

}
