/*
 * Shows the projects a technician can do as two linked lists: categories on the left, and on the
 * right the projects grouped under category headers, each marked as doable or not. When data
 * arrives, onDataLoaded marks any project listed in the not-doable map from the intent as
 * unselected, works out per-category selected counts and sets up both adapters. Single toggles
 * arrive as EventBus type-17 messages and select-all comes from the header toggle; both paths
 * update the project flags, the category counts and the select-all icon. Tapping a category jumps
 * the right list to it, and scrolling highlights the category of the first visible row. The
 * confirm button returns comma-joined ids of doable and non-doable projects, plus the doable
 * count, as the activity result.
 */
package com.torroren.business.manager.tech.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import category.ProjectCategoryAdapter;
import category.TechProjectExpandableAdapter;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import app.tech.TechProjectCallbacks;
import app.tech.TechProjectLoader;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProjectWrapper;
import com.torroren.business.bean.ProjectCategory;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.TechProjectWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;
import com.torroren.business.view.CustomEmptyLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技师可做项目
 */
public class ProjectListActivity extends LoadActivity<TechProjectCallbacks.TechProjectCallback, TechProjectWrapper>
                                        implements TechProjectCallbacks.TechProjectResult {

    /**
     * These fields are filled by ProjectListActivity_ViewBinding; the search host and the empty
     * layout also send their clicks to onViewClicked.
     */
    @BindView(R.id.project_tech_search)    public AutoRelativeLayout rlSearchHost;        // 搜索框宿主
    @BindView(R.id.project_tech_search_tip)public TextView tvSearch;                      // 搜索提示
    @BindView(R.id.project_tech_list_host) public AutoLinearLayout llListHost;            // 列表宿主
    @BindView(R.id.project_tech_iv_all)    public ImageView ivAll;                        // 全选
    @BindView(R.id.project_tech_empty)     public CustomEmptyLayout elEmpty;              // 空数据
    @BindView(R.id.project_tech_category)  public RecyclerView rvCategory;                // 左侧列表
    @BindView(R.id.project_tech_list)      public HaveHeaderListView lvList;              // 右侧列表

    /**
     * Starts true and is cleared in onDataLoaded when any project is in notSelectMap. After each
     * single toggle, refreshAllSelectedState recomputes it.
     */
    public boolean allSelected = true;                                                 // 是否全选

    /**
     * Keys are project ids, and any project whose id is a key starts unselected. It is read from
     * the NOT_SELECT extra in createPresenter and may be null, in which case every project starts
     * selected.
     */
    public HashMap<String, Boolean> notSelectMap;                                      // 不可做项目

    public ProjectCategoryAdapter categoryAdapter;
    public TechProjectExpandableAdapter projectAdapter;
    /**
     * Maps a category id to that category's project list. These are the same list objects held in
     * data, so setting isSelected through this map changes what finishWithSelection reads.
     */
    public HashMap<Integer, ArrayList<ProjectManager>> projectsByCategory = new HashMap<>();
    /**
     * Holds one entry per loaded category in load order, so its index matches each project's
     * section and the subtype of type-17 messages.
     */
    public ArrayList<ProjectCategory> categories = new ArrayList<>();

    /**
     * Intent extra key for the map of projects that are not doable.
     */
    public static final String NOT_SELECT = "not_select";

    /**
     * Result extra keys: comma-joined ids of doable projects, comma-joined ids of non-doable
     * projects, and the number of doable ones.
     */
    public static final String ABLE = "able";
    public static final String DISABLE = "disable";
    public static final String COUNT = "count";

    @Override public int getContentLayoutId() {
        return R.layout.activity_manager_project_tech;
    }



    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus calls this on the main thread while the activity is registered, from bindViews
     * until onDestroy. For type 17, subtype is the category index, flags is the project's index
     * within that category, and enabled is its new state.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 3:      // 重新获取数据
                loadData(false);
                break;
            case 17:     // 项目选择
                ProjectCategory projectCategory = categories.get(message.subtype);
                if (message.enabled) {  // 可做项目
                    projectCategory.count++;
                } else {                // 不可做
                    projectCategory.count--;
                }
                // The project is looked up by category id, so the change lands on the same list
                // object the right adapter shows.
                projectsByCategory.get(projectCategory.id).get(message.flags).isSelected = message.enabled;
                categoryAdapter.notifyDataSetChanged();
                projectAdapter.notifyDataSetChanged();
                // The flag is recomputed with a full scan, because one toggle can either complete
                // the selection or break it.
                refreshAllSelectedState();
                updateSelectAllIcon();
                break;
        }
    }

    @OnClick({R.id.bar_right, R.id.project_tech_all_host, R.id.project_tech_search, R.id.project_tech_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_right:                                           // 完成, 返回数据
                finishWithSelection();
                break;
            case R.id.project_tech_all_host:                               // 切换全选/全不选
                toggleSelectAll();
                break;
            case R.id.project_tech_search:                                 // 搜索项目
                Intent intent = new Intent(this, TechProjectSearchActivity.class);
                intent.putExtra("data", ((TechProjectWrapper) data).dataList);
                startActivity(intent);
                break;
            case R.id.project_tech_empty:                                  // 空状态
                openActivity(ProjectAddActivity.class);
                break;
        }
    }

    // 切换全选/全不选
    private void toggleSelectAll() {
        // The flag is flipped first, then every project and category count is forced to match it.
        // For example, a category with size 5 and count 3 becomes 5 when selecting all and 0 when
        // clearing.
        allSelected = !allSelected;
        if (allSelected) {
            for (ProjectCategory category : categories) {
                category.count = category.size;
            }
            for (CategoryProjectWrapper wrapper : ((TechProjectWrapper)data).dataList) {
                for (ProjectManager project : wrapper.projectList) {
                    project.isSelected = true;
                }
            }
        } else {
            for (ProjectCategory category : categories) {
                category.count = 0;
            }
            for (CategoryProjectWrapper wrapper : ((TechProjectWrapper)data).dataList) {
                for (ProjectManager project : wrapper.projectList) {
                    project.isSelected = false;
                }
            }
        }
        // Both adapters read these same category and project objects, so notifying them is enough
        // to redraw.
        categoryAdapter.notifyDataSetChanged();
        projectAdapter.notifyDataSetChanged();
        updateSelectAllIcon();
    }

    // 完成选择, 返回数据
    private void finishWithSelection() {
        // Ids are collected in data order and each is followed by a comma, which is trimmed below.
        // For example, selected ids 12 and 15 give "12,15"; with none selected the string is
        // empty.
        StringBuilder ableSelector = new StringBuilder();
        StringBuilder disableSelector = new StringBuilder();
        int count = 0;
        // With no loaded data the result still returns a count of 0 and two empty strings.
        if (data != null && ((TechProjectWrapper) data).dataList != null) {
            for (CategoryProjectWrapper wrapper : ((TechProjectWrapper) data).dataList) {
                for (ProjectManager projectManager : wrapper.projectList) {
                    if (projectManager.isSelected) {         // 可做项目
                        ableSelector.append(projectManager.projectId).append(",");
                        count ++;
                    } else {                                 // 不可做项目
                        disableSelector.append(projectManager.projectId).append(",");
                    }
                }
            }
        }
        if (ableSelector.length() > 0) {
            ableSelector.deleteCharAt(ableSelector.length() - 1);
        }
        if (disableSelector.length() > 0) {
            disableSelector.deleteCharAt(disableSelector.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra(COUNT, count);
        intent.putExtra(ABLE, ableSelector.toString());
        intent.putExtra(DISABLE, disableSelector.toString());
        // RESULT_OK is set whether or not anything changed, and the caller receives both id lists.
        setResult(RESULT_OK, intent);
        finish();
    }

    // 刷新是否全选状态
    private void refreshAllSelectedState() {
        // The flag starts true and turns false at the first unselected project. The break only
        // leaves the inner loop, but the outer loop never sets the flag back to true.
        allSelected = true;
        for (CategoryProjectWrapper wrapper : ((TechProjectWrapper)data).dataList) {
            for (ProjectManager projectManager : wrapper.projectList) {
                if (!projectManager.isSelected) {
                    allSelected = false;
                    break;
                }
            }
        }
    }

    // 更新全选图标
    private void updateSelectAllIcon() {
        ivAll.setImageResource(allSelected ? R.mipmap.icon_selected : R.mipmap.icon_single_un_selected);
    }

    @Override public void bindViews() {
        super.bindViews();
        // Registering here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override public void initData() {
        super.initData();
        setTitleText(PrefsUtil.getTechTitle() + "可做项目");
    }

    @Override public void onDataLoaded(TechProjectWrapper result) {
        tvSearch.setText("搜索项目编号/名称");
        // A null result or null list closes the screen instead of showing the empty state.
        if (result == null || result.dataList == null) {
            finish();
            return;
        }
        // When there are no categories, search and both lists are hidden and the empty layout
        // shows; clicking it opens the project add screen.
        if (result.dataList.size() <= 0) {
            rlSearchHost.setVisibility(View.GONE);
            llListHost.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
        } else {
            rlSearchHost.setVisibility(View.VISIBLE);
            llListHost.setVisibility(View.VISIBLE);
            elEmpty.setVisibility(View.GONE);

            titleBar.setRightText("确定");                              // 标题栏右侧按钮

            // Both collections are cleared so that a type-3 reload rebuilds them rather than
            // appending.
            categories.clear();
            projectsByCategory.clear();
            int size = result.dataList.size();
            // These are parallel arrays of category id and name by position, handed with the map
            // to the project adapter.
            int[] categoryId_s = new int[size];
            String[] strings = new String[size];
            // 项目转换
            for (int position = 0; position < size; position++) {
                CategoryProjectWrapper wrapper = result.dataList.get(position);
                // A null project list is replaced with an empty one, so map entries and counts are
                // never built from null and the check below cannot fail.
                if (wrapper.projectList == null) wrapper.projectList = new ArrayList<>();
                int id = wrapper.categoryId;
                String name = FormatUtils.nullToEmpty(wrapper.categoryName);
                ProjectCategory category = new ProjectCategory(id, name);
                if (wrapper.projectList != null) {                      // 项目处理
                    int count = 0;
                    for (int nn = 0; nn < wrapper.projectList.size(); nn++) {
                        ProjectManager projectManager = wrapper.projectList.get(nn);
                        // For example, a category of 4 projects with one id in notSelectMap ends
                        // with count 3 and size 4, and allSelected is cleared.
                        if (notSelectMap != null && notSelectMap.containsKey(projectManager.projectId)) {
                            projectManager.isSelected = false;          // 不可做
                            allSelected = false;
                        } else {
                            projectManager.isSelected = true;           // 可做
                            count ++;
                        }
                        // section and position let a project be found again by category index and
                        // index within the category.
                        projectManager.section = position;              // 记录组索引
                        projectManager.position = nn;                   // 记录在组中索引
                        projectManager.categoryName = name;             // 记录所属分类<项目分类>
                    }
                    category.count = count;                       // 已选数量
                    category.size = wrapper.projectList.size();         // 项目总数
                }
                categoryId_s[position] = id;
                strings[position] = name;
                categories.add(category);
                projectsByCategory.put(id, wrapper.projectList);
            }
            // dataList is non-empty in this branch, so index 0 exists.
            categories.get(0).isSelected = true;                        // 第一个默认选中

            categoryAdapter = new ProjectCategoryAdapter(categories);
            rvCategory.setAdapter(categoryAdapter);
            rvCategory.setLayoutManager(new LinearLayoutManager(this));
            // The scroll listener is detached so the jump does not re-highlight through onScroll.
            // The flat row counts each earlier section's items plus one header row: tapping index
            // 2 after sections of 3 and 4 items gives (3+1)+(4+1)=9.
            categoryAdapter.setItemClickListener((adapter, view, position) -> {
                lvList.setOnScrollListener(null);
                for (ProjectCategory category : categories) {
                    category.isSelected = false;
                }
                categories.get(position).isSelected = true;
                categoryAdapter.notifyDataSetChanged();
                int target = 0;
                for (int i = 0; i < position; i++) {
                    target = target + projectAdapter.getItemCount(i) + 1;
                }
                lvList.setSelection(target);
                // The scroll listener is reattached after 1500 ms, once the jump has settled.
                ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 1500);
            });
            projectAdapter = new TechProjectExpandableAdapter(categoryId_s, strings, projectsByCategory);
            lvList.setAdapter(projectAdapter);
            lvList.setOnScrollListener(scrollListener);
            updateSelectAllIcon();
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override public void onScrollStateChanged(AbsListView absListView, int i) {
            if (i == SCROLL_STATE_IDLE) {
                // At the bottom of the right list the category list scrolls to its last entry; at
                // the top, to its first.
                if (lvList.getLastVisiblePosition() == lvList.getCount() - 1) {
                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                if (lvList.getFirstVisiblePosition() == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }
            }
        }
        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // Runs on every scroll callback: the adapter maps the first visible flat row to its
            // section, and that category is highlighted.
            int position = projectAdapter.getSection(lvList.getFirstVisiblePosition());
            for (ProjectCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(position).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
        }
    };

    @Override public TechProjectCallbacks.TechProjectCallback createPresenter() {
        // Read here because loading depends on it; if the extra is missing, the map is null and
        // every project counts as doable. The loader is given the tech_id extra.
        notSelectMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra(NOT_SELECT);
        return new TechProjectLoader(getIntent().getStringExtra("tech_id"));
    }
}
