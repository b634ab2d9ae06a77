/*
 * Lets the user pick one marketing campaign from a category-grouped list and returns its type and
 * id as the activity result. onDataLoaded receives a ShopCampaignWrapper from ShopCampaignTask and
 * marks the campaigns whose activityId equals the intent's "id" extra. It then builds a category
 * list and a sectioned campaign list and scrolls to the preselected section. The two lists track
 * each other: scrolling the campaigns highlights their category, and tapping a category jumps the
 * campaign list to it. The search button hands all categories to FestivalCampaignSearchActivity,
 * whose choice comes back through the EventBus subscription that bindViews registers and onDestroy
 * removes.
 */
package com.torroren.business.manager.festival.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Campaign;
import com.torroren.business.bean.CampaignListWrapper;
import com.torroren.business.bean.ProjectCategory;
import com.torroren.business.bean.ShopCampaignWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import category.ProjectCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import campaign.adapter.CampaignListAdapter;

import presenter2.ShopCampaignTask;

public class FestivalCampaignSelectActivity extends LoadActivity<ShopCampaignTask, ShopCampaignWrapper> {

    @BindView(R.id.market_campaign_search)
    public AutoRelativeLayout rlSearchHost;
    @BindView(R.id.market_campaign_search_tip)
    public TextView tvSearch;
    @BindView(R.id.market_campaign_list_host)
    public AutoLinearLayout llListHost;
    @BindView(R.id.market_campaign_empty)
    public TextView tvEmpty;
    @BindView(R.id.market_campaign_category)
    public RecyclerView rvCategory;
    @BindView(R.id.market_campaign_list)
    public HaveHeaderListView lvList;

    public CampaignListAdapter listAdapter;
    public ProjectCategoryAdapter categoryAdapter;
    /**
     * Maps each category name to that category's campaign list and is rebuilt on each load. It is
     * also passed to CampaignListAdapter together with the ordered names.
     */
    public HashMap<String, ArrayList<Campaign>> campaignHashMap = new HashMap<>();
    /**
     * Holds one ProjectCategory per loaded category, in list order, so a position here equals a
     * section index in the campaign list.
     */
    public ArrayList<ProjectCategory> categories = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for Message2 events; types other than 25 and 3 are
     * ignored.
     */
    public void onEventMainThread(Message2 event) {
        switch (event.type) {
            // Type 25 is the choice made on the search screen: its name and label are returned as
            // "type" and "id", and then this screen closes as well.
            case 25: {
                Intent intent = new Intent();
                intent.putExtra("type", event.name);
                intent.putExtra("id", event.label);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            // Type 3 asks for a reload through loadData(false).
            case 3: {
                loadData(false);
                break;
            }
        }
    }

    @OnClick({
            R.id.market_campaign_search
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.market_campaign_search: {
                Intent intent = new Intent(this, FestivalCampaignSearchActivity.class);
                // Passes the whole loaded category list, so the search screen can flatten and
                // filter it itself.
                intent.putExtra("data", data.dataList);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_market_campaign;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("营销活动");
    }

    @Override
    public void onDataLoaded(ShopCampaignWrapper data) {
        tvSearch.setText("搜索活动名称");
        // A null wrapper or null list closes the screen. An empty list hides the search host and
        // the list and shows the empty text instead.
        if (data != null && data.dataList != null) {
            if (data.dataList.size() <= 0) {
                rlSearchHost.setVisibility(View.GONE);
                llListHost.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                rlSearchHost.setVisibility(View.VISIBLE);
                llListHost.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                // The campaign passed in as already chosen; a null id becomes empty before it is
                // compared against activityId.
                String id = FormatUtils.nullToEmpty(getIntent().getStringExtra("id"));
                categories.clear();
                campaignHashMap.clear();
                int index = 0, size = data.dataList.size();
                String[] keys = new String[size];
                // For each category i: keys[i] is its name, pc.count is how many of its campaigns
                // match id, and pc.size is its campaign count. index ends as the last category
                // holding a match, or 0 if none does. Every other campaign's isSelected is
                // cleared, so flags from an earlier load do not survive.
                for (int i = 0; i < size; i ++) {
                    CampaignListWrapper listWrapper = data.dataList.get(i);
                    String key = FormatUtils.nullToEmpty(listWrapper.categoryName);
                    ProjectCategory pc = new ProjectCategory(1, key);
                    if (listWrapper.shopActivityList != null) {
                        int count = 0;
                        for (int j = 0; j < listWrapper.shopActivityList.size(); j++) {
                            Campaign campaign = listWrapper.shopActivityList.get(j);
                            if (id.equals(campaign.activityId)) {
                                campaign.isSelected = true;
                                count++;
                                index = i;
                            } else {
                                campaign.isSelected = false;
                            }
                        }
                        pc.count = count;
                        pc.size = listWrapper.shopActivityList.size();
                    }
                    keys[i] = key;
                    categories.add(pc);
                    // Two categories with the same name share one map entry holding the later
                    // list, while keys keeps both names.
                    campaignHashMap.put(key, listWrapper.shopActivityList);
                }
                listAdapter = new CampaignListAdapter(keys, campaignHashMap);
                lvList.setAdapter(listAdapter);
                lvList.setOnScrollListener(scrollListener);
                categoryAdapter = new ProjectCategoryAdapter(categories);
                rvCategory.setAdapter(categoryAdapter);
                rvCategory.setLayoutManager(new LinearLayoutManager(this));
                categoryAdapter.setItemClickListener((adapter, view, position) -> {
                    // detach the scroll listener so the jump does not re-highlight categories
                    lvList.setOnScrollListener(null);
                    for (ProjectCategory pc : categories) {
                        pc.isSelected = false;
                    }
                    categories.get(position).isSelected = true;
                    categoryAdapter.notifyDataSetChanged();
                    // This is the flattened row of the tapped section's header. Each earlier
                    // section adds its items plus one header row, so with sections of 3 and 2
                    // items, position 2 gives (3+1)+(2+1)=7.
                    int scroll = 0;
                    for (int i = 0; i < position; i++) {
                        scroll = scroll + listAdapter.getItemCount(i) + 1;
                    }
                    lvList.setSelection(scroll);
                    // The scroll listener comes back after 500 ms, once the jump has settled, so
                    // later manual scrolls sync the categories again.
                    ResourceUtils.postDelayed(() -> lvList.setOnScrollListener(scrollListener), 500L);
                });
                // scroll to the section holding the preselected campaign (each section has a header row)
                int scroll = 0;
                for (int i = 0; i < index; i++) {
                    scroll = scroll + listAdapter.getItemCount(i) + 1;
                }
                lvList.setSelection(scroll);
            }
        } else {
            finish();
        }
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // When scrolling stops at either end of the campaign list, the category list scrolls
            // to the matching end so that the first or last category is visible.
            if (scrollState == SCROLL_STATE_IDLE) {
                int lastVisibleItem = lvList.getLastVisiblePosition();
                if (lastVisibleItem == lvList.getCount() - 1) {
                    rvCategory.smoothScrollToPosition(categories.size() - 1);
                }
                int firstVisibleItem = lvList.getFirstVisiblePosition();
                if (firstVisibleItem == 0) {
                    rvCategory.smoothScrollToPosition(0);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Maps the first visible flattened row to its section and highlights only that
            // category. This runs on every scroll callback.
            int section = listAdapter.getSection(lvList.getFirstVisiblePosition());
            for (ProjectCategory pc : categories) {
                pc.isSelected = false;
            }
            categories.get(section).isSelected = true;
            categoryAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public ShopCampaignTask createPresenter() {
        return new ShopCampaignTask();
    }

}
