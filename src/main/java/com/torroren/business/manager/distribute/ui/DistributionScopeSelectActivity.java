/*
 * Lets the user pick distribution content from category-grouped lists and passes the picks to
 * DistributionScopeSetActivity. DistributionScopeWrapperLoader supplies the data, and onDataLoaded
 * builds two linked views from it: a category list in rvCategory and a sectioned item list in
 * lvList. The categories list and the sections share one index, which ties the two views together.
 * Scrolling lvList highlights the matching category, and tapping a category jumps lvList to that
 * section. EventBus messages toggle single items (type 68), close the screen (69) or reload it
 * (70).
 */
package com.torroren.business.manager.distribute.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CategoryDistributionScope;
import com.torroren.business.bean.DistributionCategory;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.DistributionScopeWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribute.DistributionCategoryAdapter;
import app.distribute.DistributionScopeAdapter2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.distribution.DistributionScopeWrapperLoader;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 选择分销内容
 */
@SuppressWarnings("unchecked")
public class DistributionScopeSelectActivity extends LoadActivity<DistributionScopeWrapperLoader, DistributionScopeWrapper> {

    @BindView(R.id.distribution_scope_select_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.distribution_scope_select_category)
    public RecyclerView rvCategory;
    @BindView(R.id.distribution_scope_select_list)
    public HaveHeaderListView lvList;
    @BindView(R.id.distribution_scope_select_empty)
    public CustomNoDataLayout nlEmpty;

    // 分销范围
    public LinkedHashMap<String, ArrayList<DistributionScope>> scopesByType = new LinkedHashMap<>();
    // 已选择的分销范围
    public LinkedHashMap<String, ArrayList<DistributionScope>> selectedScopesByType = new LinkedHashMap<>();
    /**
     * Index i is section i of lvList. count tracks how many items are selected in that category,
     * and isSelected marks the highlighted row.
     */
    public ArrayList<DistributionCategory> categories = new ArrayList<>();

    public DistributionScopeAdapter2 scopeAdapter;
    public DistributionCategoryAdapter categoryAdapter;

    @Override
    public DistributionScopeWrapperLoader createPresenter() {
        return new DistributionScopeWrapperLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_distribution_scope_select;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister in onDestroy. Registration is what lets onEventMainThread
        // receive Message2 events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加参与分销内容");
    }

    @Override
    public void onDataLoaded(DistributionScopeWrapper data) {
        // All three collections are cleared first, so a reload (case 70) rebuilds them instead of
        // appending to the previous data.
        scopesByType.clear();
        selectedScopesByType.clear();
        categories.clear();

        int categoryCount = data.dataList.size();
        if (data.dataList.size() > 0) {
            llHost.setVisibility(View.VISIBLE);
            nlEmpty.setVisibility(View.GONE);
        } else {
            llHost.setVisibility(View.GONE);
            nlEmpty.setVisibility(View.VISIBLE);
            // With an empty result, the method returns before the confirm button, adapters and
            // listeners are set up.
            return;
        }
        titleBar.setRightText("确定")
                .setRightClickListener(view -> {
                    if (selectedScopesByType.size() <= 0) {
                        showToast("请选择分销内容");
                        return;
                    }
                    Intent intent = new Intent(this, DistributionScopeSetActivity.class);
                    // The whole map is put into the Intent as a Serializable extra.
                    // DistributionScopeSetActivity reads it back under the "data" key and casts it
                    // to HashMap, which works because LinkedHashMap is a subclass of HashMap.
                    intent.putExtra("data", selectedScopesByType);
                    startActivity(intent);
                });

        String[] categoryTypes = new String[categoryCount];
        String[] categoryNames = new String[categoryCount];
        for (int i = 0; i < categoryCount; i++) {
            CategoryDistributionScope categoryDistributionScope = data.dataList.get(i);
            String categoryType = categoryDistributionScope.categoryType;
            String categoryName = FormatUtils.nullToEmpty(categoryDistributionScope.categoryName);

            DistributionCategory category = new DistributionCategory(categoryType, categoryName);
            if (categoryDistributionScope.appShopList != null) {
                for (int j = 0; j < categoryDistributionScope.appShopList.size(); j++) {
                    DistributionScope scope = categoryDistributionScope.appShopList.get(j);
                    // Each scope records its section index, its position in the section and its
                    // type. Case 68 looks items up by the same two indices: subtype into
                    // categories, flags into that category's list.
                    scope.section = i;
                    scope.position = j;
                    scope.categoryType = categoryType;
                }
                // The selected count starts at 0 and size is the total item count. When
                // appShopList is null, both fields keep whatever DistributionCategory sets by
                // default.
                category.count = 0;
                category.size = categoryDistributionScope.appShopList.size();
            }

            categoryTypes[i] = categoryType;
            categoryNames[i] = categoryName;
            categories.add(category);

            scopesByType.put(categoryType, categoryDistributionScope.appShopList);
        }
        scopeAdapter = new DistributionScopeAdapter2(categoryTypes, categoryNames, scopesByType);
        lvList.setAdapter(scopeAdapter);
        lvList.setOnScrollListener(scrollListener);

        categoryAdapter = new DistributionCategoryAdapter(categories);
        rvCategory.setAdapter(categoryAdapter);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter.setItemClickListener((adapter, view, position) -> {
            // The scroll listener is detached during the jump so that onScroll does not
            // re-highlight another category while the list moves. It is reattached 500 ms later.
            lvList.setOnScrollListener(null);
            for (DistributionCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(position).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
            // The target row is the sum over all earlier sections of their item count plus one
            // extra row each. For example, with sections of 3 and 2 items, tapping position 2
            // gives (3+1)+(2+1) = 7.
            int selection = 0;
            for (int i = 0; i < position; i++) {
                selection += scopeAdapter.getItemCount(i) + 1;
            }
            lvList.setSelection(selection);
            ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 500);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 滑动监听
    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Maps the first visible row to its section and highlights that category. This runs on
            // every scroll callback, so the section must be a valid index into categories.
            int section = scopeAdapter.getSection(lvList.getFirstVisiblePosition());
            for (DistributionCategory category : categories) {
                category.isSelected = false;
            }
            categories.get(section).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Once scrolling stops, reaching the bottom of lvList scrolls the category list to its
            // last entry, and reaching the top scrolls it to the first.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (lvList.getLastVisiblePosition() == lvList.getCount() - 1) {
                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                if (lvList.getFirstVisiblePosition() == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }
            }
        }
    };

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread. The type
     * field selects the action.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.type) {
            case 68:
                try {
                    lvList.setOnScrollListener(null);
                    // subtype selects the category and flags selects the scope within it. Any
                    // failed lookup, such as an out-of-range index or a missing type key, is
                    // caught below and only printed.
                    DistributionCategory category = categories.get(event.subtype);
                    DistributionScope scope = scopesByType.get(category.categoryType).get(event.flags);
                    String categoryType = category.categoryType;
                    // Turning an item on increments the category's count and appends the scope to
                    // that type's selected list, creating the list if needed. Turning it off does
                    // the reverse, and a list that becomes empty is removed so the empty check in
                    // the confirm button stays correct.
                    if (event.enabled) {
                        category.count++;
                        if (!selectedScopesByType.containsKey(categoryType)) {
                            selectedScopesByType.put(categoryType, new ArrayList<>());
                        }
                        selectedScopesByType.get(categoryType).add(scope);
                    } else {
                        category.count--;
                        selectedScopesByType.get(categoryType).remove(scope);
                        if (selectedScopesByType.get(categoryType).size() <= 0) {
                            selectedScopesByType.remove(categoryType);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cases 69 and 70 are the event numbers DistributionScopeSetActivity posts after a
            // successful submit: 69 closes this screen and 70 reloads it.
            case 69:
                finish();
                break;
            case 70:
                loadData(false);
                break;
            default:
                break;
        }
    }

}
