/*
 * Shows a searchable list of campaigns handed over in the launching intent and reports the tapped
 * one back. initData flattens every category's campaign list from the "data" extra into
 * allCampaigns, wires the adapter, and registers the activity as its own text watcher.
 * afterTextChanged then refilters the list on each edit. A tap posts event 25 with the campaign's
 * type and id and closes the screen, so the choice reaches whichever screen handles that event.
 */
package com.torroren.business.manager.festival.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Campaign;
import com.torroren.business.bean.CampaignListWrapper;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSearchEmptyLayout;

import java.util.ArrayList;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import campaign.adapter.CampaignSearchAdapter;

import app.adapter.DividerDecoration;

public class FestivalCampaignSearchActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.search_et)
    public EditText etKey;
    @BindView(R.id.tech_project_search_list)
    public RecyclerView rvList;
    @BindView(R.id.tech_project_search_empty)
    public CustomSearchEmptyLayout elEmpty;

    public CampaignSearchAdapter campaignAdapter;
    /**
     * Every campaign from every category, filled once in initData; it is the unfiltered source for
     * each search.
     */
    public ArrayList<Campaign> allCampaigns = new ArrayList<>();
    /**
     * Reused result buffer that is cleared at the start of each text change and given to the
     * adapter when the key is not empty.
     */
    public ArrayList<Campaign> matchedCampaigns = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_tech_project_search;
    }

    @Override
    public void initData() {
        setTitleText("搜索活动");
        ArrayList<CampaignListWrapper> datas = (ArrayList<CampaignListWrapper>) getIntent().getSerializableExtra("data");
        // Without the extra there is nothing to search, so the screen closes instead of showing an
        // empty list.
        if (datas == null) {
            finish();
        } else {
            for (CampaignListWrapper listWrapper : datas) {
                ArrayList<Campaign> campaigns = listWrapper.shopActivityList;
                // Categories whose campaign list is null are skipped, so flattening does not fail
                // on them.
                if (campaigns != null) {
                    allCampaigns.addAll(campaigns);
                }
            }
            campaignAdapter = new CampaignSearchAdapter(allCampaigns);
            rvList.setAdapter(campaignAdapter);
            rvList.setLayoutManager(new LinearLayoutManager(this));
            rvList.addItemDecoration(new DividerDecoration(this));
            etKey.setHint("搜索活动名称");
            // Registered only after the adapter exists, because afterTextChanged calls
            // campaignAdapter.
            etKey.addTextChangedListener(this);
            campaignAdapter.setItemClickListener((adapter, view, position) -> {
                Campaign campaign = campaignAdapter.getItem(position);
                // event 25 carries the chosen campaign back to the select screen
                ResourceUtils.postEvent(25, campaign.activityType, campaign.activityId);
                finish();
            });
            ResourceUtils.showKeyboard(etKey);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String key = etKey.getText().toString();
        matchedCampaigns.clear();
        // An empty box restores the full list instead of filtering.
        if ("".equals(key)) {
            campaignAdapter.setItems(allCampaigns);
        } else {
            if (allCampaigns == null) return;
            key = key.toLowerCase();
            for (Campaign campaign : allCampaigns) {
                if (FormatUtils.nullToEmpty(campaign.activityName).toLowerCase().contains(key)) {
                    matchedCampaigns.add(campaign);
                }
            }
            campaignAdapter.setItems(matchedCampaigns);
        }
        // When there are no campaigns at all, the list and the empty view keep their current
        // visibility. Otherwise the empty layout replaces the list whenever the items shown are
        // empty.
        if (campaignAdapter == null || allCampaigns == null || allCampaigns.isEmpty()) return;
        if (campaignAdapter.getItems() == null || campaignAdapter.getItems().isEmpty()) {
            rvList.setVisibility(View.GONE);
            elEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            elEmpty.setVisibility(View.GONE);
        }
    }

}
