/*
 * Shows marketplace projects grouped by category in two linked views: a category column
 * (rvCategory) and a sectioned project list (lvList), where the list's scroll position highlights
 * the matching category. createPresenter builds the loader from intent extras, and onDataLoaded
 * rebuilds the shared categories list, the projectsByCategory map and both adapters. The category
 * click handler and the scroll listener keep the two views in step. An EventBus message of type
 * 17, such as the one the search screen posts, returns the chosen project to the caller with
 * RESULT_OK. The EventBus registration in bindViews is paired with the unregistration in
 * onDestroy.
 */
package com.torroren.business.manager.selectproject.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryProjectWrapper;
import com.torroren.business.bean.MarketProjectWrapper;
import com.torroren.business.bean.ProjectCategory;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.project.ui.ProjectAddActivity;
import com.torroren.business.view.CustomEmptyLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import project.MarketProjectLoader;

import category.ProjectCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.project.adapter.TechProjectExpandableAdapter;

public class MarketProjectActivity extends LoadActivity<MarketProjectLoader, MarketProjectWrapper> {


    @BindView(R.id.market_project_search)
    public AutoRelativeLayout rlSearchHost;
    @BindView(R.id.market_project_search_tip)
    public TextView tvSearch;
    @BindView(R.id.market_project_list_host)
    public AutoLinearLayout llListHost;
    @BindView(R.id.market_project_empty)
    public CustomEmptyLayout elEmpty;
    @BindView(R.id.market_project_category)
    public RecyclerView rvCategory;
    @BindView(R.id.market_project_list)
    public HaveHeaderListView lvList;

    // 项目数据
    public HashMap<Integer, ArrayList<ProjectManager>> projectsByCategory = new HashMap<>();
    /**
     * categories is in the same order as the list's sections, so categories.get(section) is that
     * section's category; the scroll listener and the event handler rely on this.
     * projectsByCategory is keyed by category id.
     */
    public ArrayList<ProjectCategory> categories = new ArrayList<>();
    // 项目适配器
    public TechProjectExpandableAdapter projectAdapter;
    // 品类适配器
    public ProjectCategoryAdapter categoryAdapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_market_project;
    }

    @Override
    public MarketProjectLoader createPresenter() {
        // A missing "type" extra defaults to 0, and "member_id" may be null; both go to the loader
        // unchanged.
        int scene = getIntent().getIntExtra("type", 0);
        String excludeIds = getIntent().getStringExtra("member_id");
        return new MarketProjectLoader(scene, excludeIds);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        this.setTitleText("选择项目");
    }

    @Override
    public void onDataLoaded(MarketProjectWrapper result) {
        tvSearch.setText("搜索项目编号/名称");
        // A null result or null list closes the screen. An empty list shows elEmpty instead, and a
        // click on it opens ProjectAddActivity.
        if (result == null || result.dataList == null) {
            finish();
            return;
        }
        if (result.dataList.size() <= 0) {
            rlSearchHost.setVisibility(View.GONE);
            llListHost.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
            return;
        } else {
            rlSearchHost.setVisibility(View.VISIBLE);
            llListHost.setVisibility(View.VISIBLE);
            elEmpty.setVisibility(View.GONE);
        }
        // The "id" extra names the project already chosen; null becomes "" so the equals call
        // below never throws when the extra is missing.
        String defaultSelect = FormatUtils.nullToEmpty(getIntent().getStringExtra("id"));
        int selectSection = 0;
        int[] categoryIds = new int[result.dataList.size()];
        String[] categoryNames = new String[result.dataList.size()];
        // Both collections are cleared first so that a reload (message type 3 calls loadData)
        // replaces the old data instead of adding to it.
        categories.clear();
        projectsByCategory.clear();

        for (int categoryIndex = 0; categoryIndex < result.dataList.size(); categoryIndex++) {
            CategoryProjectWrapper categoryWrapper = result.dataList.get(categoryIndex);
            int categoryId = categoryWrapper.categoryId;
            String categoryName = FormatUtils.nullToEmpty(categoryWrapper.categoryName);
            ProjectCategory category = new ProjectCategory(categoryId, categoryName);
            if (categoryWrapper.projectList != null) {
                int count = 0;
                for (int projectIndex = 0; projectIndex < categoryWrapper.projectList.size(); projectIndex++) {
                    ProjectManager project = categoryWrapper.projectList.get(projectIndex);
                    // count records how many projects in this category match the preselected id,
                    // and selectSection keeps the index of the last category with a match, used
                    // below to scroll there.
                    if (defaultSelect.equals(project.projectId)) {
                        // 选中
                        project.isSelected = true;
                        selectSection = categoryIndex;
                        count++;
                    } else {
                        project.isSelected = false;
                    }
                    // section and position hold the project's category index and its index within
                    // that category; the search screen sends these back, so they must follow the
                    // same order as categories.
                    project.section = categoryIndex;
                    project.position = projectIndex;
                    project.categoryId = categoryId;
                }
                category.count = count;
                category.size = categoryWrapper.projectList.size();
            }
            categoryIds[categoryIndex] = categoryId;
            categoryNames[categoryIndex] = categoryName;
            categories.add(category);
            // A category whose projectList is null still gets an entry in categories and a null
            // value in the map, with count and size left as the ProjectCategory constructor set
            // them.
            projectsByCategory.put(categoryId, categoryWrapper.projectList);
        }
        // 项目适配器
        projectAdapter = new TechProjectExpandableAdapter(categoryIds, categoryNames, projectsByCategory);
        lvList.setAdapter(projectAdapter);
        lvList.setOnScrollListener(scrollListener);
        // 品类适配器
        categoryAdapter = new ProjectCategoryAdapter(categories);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // The scroll listener is removed first so that the programmatic setSelection below does
        // not immediately highlight a different category; it is restored 500 ms later.
        categoryAdapter.setItemClickListener((adapter, view, position) -> {
            lvList.setOnScrollListener(null);
            for (ProjectCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(position).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
            int count = 0;
            // A section's header sits at the sum, over earlier sections, of one header row plus
            // their item count; with sections of 3 and 2 items, section 2 starts at (1+3)+(1+2)=7.
            for (int i = 0; i < position; i++) {
                count = count + 1 + projectAdapter.getItemCount(i);
            }
            lvList.setSelection(count);
            // 500毫秒之内禁止滚动监听listView联动cateogry
            ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 500L);
        });
        // 项目列表默认索引
        int selection = 0;
        // Uses the same header arithmetic as the click handler, so the list opens at the section
        // that holds the preselected project, or at the top when no project matched.
        for (int i = 0; i < selectSection; i++) {
            selection = selection + 1 + projectAdapter.getItemCount(i);
        }
        lvList.setSelection(selection);

    }


    @OnClick({R.id.market_project_empty, R.id.market_project_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.market_project_empty:
                openActivity(ProjectAddActivity.class);
                break;
            // Passes the loaded category list as the "data" extra, which
            // MarketProjectSearchActivity reads back as an ArrayList of CategoryProjectWrapper.
            case R.id.market_project_search:
                // 跳转到搜索界面
                Intent intent = new Intent(this, MarketProjectSearchActivity.class);
                intent.putExtra("data", data.dataList);
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles bus messages on the main thread: type 3 reloads the data through loadData(false),
     * and type 17 returns a picked project.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 3:
                this.loadData(false);
                break;
            case 17:
                // 项目点击
                int section = message.subtype;
                int position = message.flags;
                // subtype is read as the category index and flags as the index within that
                // category; either one out of range makes get throw.
                ProjectCategory category = categories.get(section);
                ArrayList<ProjectManager> projects = projectsByCategory.get(category.id);
                ProjectManager project = projects.get(position);
                // 设置结果
                Intent result = new Intent();
                result.putExtra("project", project);
                result.putExtra("type", "PROJECT");
                result.putExtra("id", project.projectId);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops at either end of the list, the category column is scrolled to
            // its last or first entry so that end category comes into view.
            if (scrollState == SCROLL_STATE_IDLE) {
                if (lvList.getLastVisiblePosition() == lvList.getCount() - 1) {
                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                if (lvList.getFirstVisiblePosition() == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Each scroll callback finds the section of the first visible row, marks only that
            // category as selected, and refreshes the whole category adapter.
            int section = projectAdapter.getSection(lvList.getFirstVisiblePosition());
            for (ProjectCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(section).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
        }
    };


}
