/*
 * Lists market projects grouped by category so the user can choose one. A category sidebar stays
 * in step with the list, and the choice goes back to the caller. The loader is built from the
 * "urlType" extra (103 by default) and "member_id". onDataLoaded drops each project whose id is a
 * key in the intent's "map" extra, keeps only categories that still have projects, and builds the
 * expandable list and the sidebar from those. Tapping a category jumps the list to its section,
 * and scrolling the list highlights the category of the first visible row. The search bar opens
 * SerialCardProjectSearchActivity with the filtered map. Its pick arrives as a type 17 bus message
 * and is returned with RESULT_OK, together with the "type" and "position" values this screen was
 * started with.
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

import app.project.adapter.TechProjectExpandableAdapter;

import category.ProjectCategoryAdapter;

import project.MarketProjectLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * Pagename：选择项目（套卡）
 */
public class SerialCardProjectActivity extends LoadActivity<MarketProjectLoader, MarketProjectWrapper> {

    /**
     * Intent key for a map whose keys are the ids of projects to leave out of the list; only its
     * keys are read.
     */
    public static final String MAP_EXTRA = "map";
    /**
     * Intent key for the loader's url type; 103 is used when it is absent.
     */
    public static final String URL_TYPE_EXTRA = "urlType";
    /**
     * Key for the caller's position; initData reads the same key through the literal "position".
     */
    public static final String POSITION_EXTRA = "position";

    @BindView(R.id.market_project_search)
    public AutoRelativeLayout rlSearchHost;
    @BindView(R.id.market_project_search_tip)
    public TextView tvSearch;
    @BindView(R.id.market_project_list_host)
    public AutoLinearLayout llListHost;
    @BindView(R.id.market_project_empty)
    public CustomEmptyLayout elEmpty;
    @BindView(R.id.market_project_list)
    public HaveHeaderListView lvList;
    @BindView(R.id.market_project_category)
    public RecyclerView rvCategory;

    /**
     * Both default to 0 and are sent back unchanged in the result intent of a type 17 pick.
     */
    public int position, type;
    /**
     * Maps each category id to the projects left in it after exclusion. It is also sent to the
     * search screen, so searching only offers projects that are not excluded.
     */
    public HashMap<Integer, ArrayList<ProjectManager>> projectMap = new HashMap<>();
    /**
     * Sidebar entries in the same order as the groups given to projectAdapter, so sidebar index i
     * and list section i refer to the same category.
     */
    public ArrayList<ProjectCategory> categories = new ArrayList<>();
    public TechProjectExpandableAdapter projectAdapter;
    public ProjectCategoryAdapter categoryAdapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_market_project;
    }

    /**
     * The search bar opens the search screen with the current map; tapping the empty layout opens
     * the project-add screen.
     */
    @OnClick({R.id.market_project_search, R.id.market_project_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.market_project_search:
                Intent intent = new Intent(this, com.torroren.business.manager.selectproject.ui.SerialCardProjectSearchActivity.class);
                // The map is put as a Serializable extra; the search screen flattens it into one
                // list.
                intent.putExtra("data", projectMap);
                startActivity(intent);
                break;
            case R.id.market_project_empty:
                openActivity(ProjectAddActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("选择项目");
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public MarketProjectLoader createPresenter() {
        int urlType = getIntent().getIntExtra(URL_TYPE_EXTRA, 103);
        String memberId = getIntent().getStringExtra("member_id");
        return new MarketProjectLoader(urlType, memberId);
    }

    @Override
    public void onDataLoaded(MarketProjectWrapper marketProjectWrapper) {
        tvSearch.setText("搜索项目编号/名称");
        // 判空
        if (marketProjectWrapper == null || marketProjectWrapper.dataList == null) {
            // A null wrapper or a null category list closes the screen instead of showing an empty
            // state.
            finish();
            return;
        }
        // 为空
        if (marketProjectWrapper.dataList.size() <= 0) {
            // The server returned no categories at all, so the empty layout shows with its default
            // tip.
            rlSearchHost.setVisibility(View.GONE);
            llListHost.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // 非空
        rlSearchHost.setVisibility(View.VISIBLE);
        llListHost.setVisibility(View.VISIBLE);
        elEmpty.setVisibility(View.GONE);
        // 视图显示
        HashMap excludeProjects = (HashMap) getIntent().getSerializableExtra(MAP_EXTRA);
        // 重新加载时先清空上次的数据
        projectMap.clear();
        categories.clear();
        int size = marketProjectWrapper.dataList.size();
        // Sized to every category returned. Only categories with remaining projects are filled, in
        // order, and the arrays are trimmed to that count before use.
        int[] groups = new int[size];
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            CategoryProjectWrapper categoryProject = marketProjectWrapper.dataList.get(i);
            // A category with a null project list is skipped entirely and gets no sidebar entry.
            if (categoryProject.projectList != null) {
                ArrayList<ProjectManager> projects = new ArrayList<>();
                for (int j = 0; j < categoryProject.projectList.size(); j++) {
                    ProjectManager project = categoryProject.projectList.get(j);
                    if (!excludeProjects.containsKey(project.projectId)) {
                        projects.add(project);
                    }
                }
                if (projects.size() > 0) {
                    int id = categoryProject.categoryId;
                    String name = FormatUtils.nullToEmpty(categoryProject.categoryName);
                    projectMap.put(id, projects);
                    // categories.size() is the number of slots filled so far, so it is the next
                    // free index. It is read before categories.add, which keeps both arrays and
                    // the list aligned. Example: three categories where the second loses all its
                    // projects fill groups[0] and groups[1], and both arrays are cut to length 2
                    // below.
                    groups[categories.size()] = id;
                    names[categories.size()] = name;
                    ProjectCategory category = new ProjectCategory(id, name);
                    categories.add(category);
                }
            }
        }
        // Every project was excluded: the empty layout shows a "no more projects" tip instead of
        // an empty list.
        if (projectMap.size() <= 0) {
            rlSearchHost.setVisibility(View.GONE);
            llListHost.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
            elEmpty.setTipText("没有更多项目了");
            return;
        }
        // 项目
        rlSearchHost.setVisibility(View.VISIBLE);
        llListHost.setVisibility(View.VISIBLE);
        elEmpty.setVisibility(View.GONE);
        projectAdapter = new TechProjectExpandableAdapter(Arrays.copyOf(groups, categories.size()),
                Arrays.copyOf(names, categories.size()), projectMap, 1);
        lvList.setAdapter(projectAdapter);
        // 分类
        categoryAdapter = new ProjectCategoryAdapter(categories);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling the list moves the sidebar highlight; see scrollListener.
        lvList.setOnScrollListener(scrollListener); //滑动监听
        categoryAdapter.setItemClickListener((viewGroup, view, i) -> {
            // The scroll listener is removed during the jump so that scroll events from
            // setSelection do not move the highlight to another category. It is attached again 500
            // ms later.
            lvList.setOnScrollListener(null);
            for (ProjectCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(i).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
            // Flat position of section i: each earlier section adds getItemCount(j) plus one row.
            // Example: if sections 0 and 1 give 3 and 2, section 2 starts at (3+1)+(2+1) = 9.
            int before = 0;
            for (int j = 0; j < i; j++) {
                before = before + projectAdapter.getItemCount(j) + 1;
            }
            lvList.setSelection(before);
            ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 500);
        });
    }

    /**
     * Keeps the sidebar in step with the list: scrolling moves the highlight, and when the list
     * comes to rest at its top or bottom the sidebar scrolls to its matching end.
     */
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // If the list stops on its last row, the sidebar scrolls to its last category. The
                // top check runs after this one, so a list that fits on one screen ends with the
                // sidebar scrolled to its first category.
                if (lvList.getLastVisiblePosition() == (lvList.getCount() - 1)) {
                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                if (lvList.getFirstVisiblePosition() == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            // getSection maps the first visible flat position to a section index, which indexes
            // categories directly.
            int group = projectAdapter.getSection(lvList.getFirstVisiblePosition());
            for (ProjectCategory category : categories) {
                category.isSelected = false;
            }
            // A section index beyond the last category leaves no category highlighted instead of
            // throwing.
            if (group < categories.size()) {
                categories.get(group).isSelected = true;
            }
            categoryAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 类型 3：重新加载；类型 17：搜索页选中了项目
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 3:
                loadData(false);
                break;
            case 17:
                // The data is cast to ProjectManager; the search screen posts the tapped project
                // with type 17.
                ProjectManager project = (ProjectManager) message.getData();
                Intent intent = new Intent();
                intent.putExtra("project", project);
                intent.putExtra("type", type);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
