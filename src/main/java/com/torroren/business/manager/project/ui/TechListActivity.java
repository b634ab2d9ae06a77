/*
 * Lists a project's technicians grouped by category, with a category sidebar beside a sectioned
 * list, and lets the user choose which of them can do the project. createPresenter reads the map
 * of initially unselected technician ids. onDataLoaded then builds the category list and the
 * name-to-technicians map, marking every technician selected unless its id is in that map. Changes
 * arrive as Message2 bus events for single items, or come from the select-all toggle. Each path
 * keeps the per-category counts, each technician's isSelected flag and allSelected in step.
 * Confirming returns comma-separated selected and unselected ids plus the selected count.
 */
package com.torroren.business.manager.project.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryTechWrapper;
import com.torroren.business.bean.ProjectTech;
import com.torroren.business.bean.ProjectTechWrapper;
import com.torroren.business.bean.TechCategory;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.torroren.business.view.CustomEmptyLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.event.Message2;

import app.util.PrefsUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import adapter.TechCategoryAdapter;
import adapter.ProjectTechExpandableAdapter;

import de.greenrobot.event.EventBus;

import techlist.TechListContract;
import techlist.TechListPresenter;

public class TechListActivity extends LoadActivity<TechListContract.Presenter, ProjectTechWrapper> implements TechListContract.View {

    /**
     * EXTRA_NOT_SELECT is read from the starting intent; the other three keys carry the result
     * built in finishWithResult.
     */
    public static final String EXTRA_NOT_SELECT = "not_select";
    public static final String EXTRA_ABLE = "able";
    public static final String EXTRA_DISABLE = "disable";
    public static final String EXTRA_COUNT = "count";

    @BindView(R.id.project_tech_search)
    public AutoRelativeLayout rlSearchHost;
    @BindView(R.id.project_tech_search_tip)
    public TextView tvSearch;
    @BindView(R.id.project_tech_tip)
    public TextView tvTip;
    @BindView(R.id.project_tech_list_host)
    public AutoLinearLayout llListHost;
    @BindView(R.id.project_tech_iv_all)
    public ImageView ivAll;
    @BindView(R.id.project_tech_empty)
    public CustomEmptyLayout elEmpty;
    @BindView(R.id.project_tech_category)
    public RecyclerView rvCategory;
    @BindView(R.id.project_tech_list)
    public HaveHeaderListView lvList;

    /**
     * Drives the select-all icon. It is recomputed in onDataLoaded and refreshAllSelected and
     * flipped by toggleSelectAll.
     */
    public boolean allSelected = true;// 是否全选

    /**
     * Only containsKey is used, so the Boolean values never matter. The map is null when the
     * starting intent has no such extra.
     */
    public HashMap<String, Boolean> notSelectedMap;

    /**
     * Holds the same list objects as data.dataList, so a flag set through either is seen by both.
     * Two categories with the same name share one key, and the later list replaces the earlier
     * one.
     */
    public LinkedHashMap<String, ArrayList<ProjectTech>> techsByCategory = new LinkedHashMap<>();
    public ArrayList<TechCategory> categories = new ArrayList<>();
    public TechCategoryAdapter categoryAdapter;
    public ProjectTechExpandableAdapter techAdapter;

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole life.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 10 reloads the list. Type 18 reports one checkbox change: flags holds the position
     * within the category, subtype holds the category index, and enabled holds the new state.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 10:
                loadData(false);
                break;
            case 18:
                int position = message.flags;
                int categoryIndex = message.subtype;
                boolean isCheck = message.enabled;

                TechCategory category = categories.get(categoryIndex);
                if (isCheck) {
                    // The count moves by one per event. For example, 3 of 5 selected becomes 2
                    // after an uncheck, so it stays correct only if each event reflects a real
                    // change.
                    category.count++;
                } else {
                    category.count--;
                }
                // The technician is found by category name and position in the map, which shares
                // its lists with data.dataList.
                techsByCategory.get(category.name).get(position).isSelected = isCheck;
                categoryAdapter.notifyDataSetChanged();
                techAdapter.notifyDataSetChanged();

                // A full scan is needed because a single change can either complete or break full
                // selection.
                refreshAllSelected();
                updateSelectAllIcon();

                break;
        }
    }

    /* 点击事件 */
    @OnClick({R.id.bar_right, R.id.project_tech_empty, R.id.project_tech_search, R.id.project_tech_all_host})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bar_right:
                finishWithResult();
                break;
            case R.id.project_tech_empty:
                openActivity(TechAddActivity.class);
                break;
            case R.id.project_tech_search:
                Intent intent = new Intent(this, ProjectTechSearchActivity.class);
                // The whole category list is passed to the search screen under the key "data".
                intent.putExtra("data", data.dataList);
                startActivity(intent);
                break;
            case R.id.project_tech_all_host:
                toggleSelectAll();
                break;
        }
    }

    // 切换 全选 和 全不选
    private void toggleSelectAll() {
        // From a partial selection allSelected is false, so one tap selects everything rather than
        // clearing it.
        allSelected = !allSelected;
        if (allSelected) {
            for (TechCategory category : categories) {
                // A category's count equals its size when everything in it is selected, and 0 when
                // nothing is.
                category.count = category.size;
            }
            for (CategoryTechWrapper abcd : data.dataList) {
                // Categories without a technician list are skipped, both here and in the other
                // scans over dataList.
                if (abcd.techList == null) continue;
                for (ProjectTech tech : abcd.techList)
                    tech.isSelected = true;
            }
        } else {
            for (TechCategory category : categories) {
                category.count = 0;
            }
            for (CategoryTechWrapper abcd : data.dataList) {
                if (abcd.techList == null) continue;
                for (ProjectTech tech : abcd.techList)
                    tech.isSelected = false;
            }
        }
        categoryAdapter.notifyDataSetChanged();
        techAdapter.notifyDataSetChanged();
        updateSelectAllIcon();
    }

    private void finishWithResult() {
        // For example, selected ids 3 and 7 and unselected id 5 give able "3,7", disable "5" and
        // count 2. The trailing commas are removed below.
        StringBuilder ableBuffer = new StringBuilder();
        StringBuilder disableBuffer = new StringBuilder();
        int count = 0;// 可做数
        // With no data loaded, both id strings are empty and count is 0.
        if (data != null && data.dataList != null) {
            for (CategoryTechWrapper abcd : data.dataList) {
                if (abcd.techList == null) continue;
                for (ProjectTech tech : abcd.techList) {
                    if (tech.isSelected) {
                        ableBuffer.append(tech.techId).append(",");
                        count++;
                    } else {
                        disableBuffer.append(tech.techId).append(",");
                    }
                }
            }
        }

        if (ableBuffer.length() > 0) {
            ableBuffer.deleteCharAt(ableBuffer.length() - 1);
        }
        if (disableBuffer.length() > 0) {
            disableBuffer.deleteCharAt(disableBuffer.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_ABLE, ableBuffer.toString());
        intent.putExtra(EXTRA_DISABLE, disableBuffer.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    public void initData() {
        super.initData();
        showToast("设置可做" + PrefsUtil.getTechTitle());
    }

    @Override
    public void onDataLoaded(ProjectTechWrapper data) {
        String techTitle = PrefsUtil.getTechTitle();
        tvSearch.setText("搜索" + techTitle + "工号/艺名/姓名");
        tvTip.setText("*请选择项目可做" + techTitle);

        // Missing data closes the screen without a result.
        if (data == null || data.dataList == null) {
            finish();
            return;
        }

        // An empty list shows only the empty layout, whose click opens TechAddActivity through
        // onViewClicked.
        if (data.dataList.size() <= 0) {
            rlSearchHost.setVisibility(View.GONE);
            llListHost.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);

            elEmpty.setEmptyContent("暂时还没有" + techTitle, "添加" + techTitle, R.mipmap.empty_tech);
            return;
        }
        rlSearchHost.setVisibility(View.VISIBLE);
        llListHost.setVisibility(View.VISIBLE);
        elEmpty.setVisibility(View.GONE);
        titleBar.setRightText("确定");
        categories.clear();
        techsByCategory.clear();
        // Reset before the rebuild, then cleared as soon as any technician is found in
        // notSelectedMap.
        allSelected = true;
        int sectionSize = data.dataList.size();
        String[] techCategorys = new String[sectionSize];

        // 遍历项目分类集合，为技师分类集合和项目集合赋值，全选为默认
        for (int i = 0; i < sectionSize; i++) {
            CategoryTechWrapper abcd = data.dataList.get(i);
            String categoryName = FormatUtils.nullToEmpty(abcd.categoryName);
            TechCategory category = new TechCategory(categoryName);
            int count = 0;
            if (abcd.techList != null) {
                for (int j = 0; j < abcd.techList.size(); j++) {
                    ProjectTech tech = abcd.techList.get(j);
                    if (notSelectedMap != null && notSelectedMap.containsKey(tech.techId)) {
                        tech.isSelected = false;
                        allSelected = false;
                    } else {
                        tech.isSelected = true;
                        count++;
                    }
                    // Each technician stores its section, position and category name.
                    tech.section = i;
                    tech.position = j;
                    tech.categoryName = categoryName;
                }
                category.count = count;
                category.size = abcd.techList.size();
            }
            techCategorys[i] = categoryName;
            categories.add(category);
            techsByCategory.put(categoryName, abcd.techList);
        }
        // Safe from index errors because the size check above guarantees at least one category.
        categories.get(0).isSelect = true;

        categoryAdapter = new TechCategoryAdapter(categories);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter.setItemClickListener((adapter, v, position) -> {
            // The scroll listener is detached so that the programmatic jump does not re-highlight
            // categories through onScroll. It is restored after 1500 ms.
            lvList.setOnScrollListener(null);
            for (TechCategory category : categories) {
                category.isSelect = false;
            }
            TechCategory selectTemp = categories.get(position);
            selectTemp.isSelect = true;
            categoryAdapter.notifyDataSetChanged();
            // Each earlier section takes its item rows plus one header row. Tapping index 2 after
            // sections of 4 and 3 technicians gives 5 + 4 = 9.
            int selection = 0;
            for (int i = 0; i < position; i++) {
                selection += techAdapter.getItemCount(i) + 1;
            }
            lvList.setSelection(selection);

            ResourceUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvList.setOnScrollListener(scrollListener);
                }
            }, 1500);
        });

        techAdapter = new ProjectTechExpandableAdapter(techCategorys, techsByCategory);
        lvList.setAdapter(techAdapter);
        lvList.setOnScrollListener(scrollListener);
        updateSelectAllIcon();
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops at the very end or the very top of the list, the sidebar is
            // scrolled to its last or first category.
            if (scrollState == SCROLL_STATE_IDLE) {
                // 如果最后显示的项等于列表中的最后一项那么定位到类别集合的最后一个项
                if (lvList.getLastVisiblePosition() == lvList.getCount() - 1) {

                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                if (lvList.getFirstVisiblePosition() == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // On every scroll callback, the section of the first visible row becomes the only
            // highlighted category.
            int currentCategory = techAdapter.getSection(lvList.getFirstVisiblePosition());

            // 设置所有选项未选
            for (TechCategory category : categories) {
                category.isSelect = false;
            }
            // 设置当前选项选中
            TechCategory currentSelect = categories.get(currentCategory);
            currentSelect.isSelect = true;
            categoryAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public TechListContract.Presenter createPresenter() {
        // This is an unchecked cast of the serialized extra. onDataLoaded reads the map to decide
        // initial selection.
        notSelectedMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra(EXTRA_NOT_SELECT);
        // The presenter receives the project id from the "project_id" extra.
        return new TechListPresenter(getIntent().getStringExtra("project_id"));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_project_tech;
    }

    private void refreshAllSelected() {
        allSelected = true;
        // The break leaves only the inner loop, but once allSelected is false nothing sets it
        // back.
        for (CategoryTechWrapper abcd : data.dataList) {
            if (abcd.techList == null) continue;
            for (ProjectTech tech : abcd.techList) {
                if (!tech.isSelected) {
                    allSelected = false;
                    break;
                }
            }
        }
    }

    /**
     * Shows the selected icon only while allSelected is true.
     */
    private void updateSelectAllIcon() {
        int resId = allSelected ? R.mipmap.icon_selected : R.mipmap.icon_single_un_selected;
        ivAll.setImageResource(resId);
    }
}
