/*
 * Shows the product specification list loaded through GoodsStandardRequest, hides specifications
 * the caller has already chosen, filters by name as the user types, and returns the tapped one in
 * the "data" extra with RESULT_OK. bindViews registers for EventBus, onDataLoaded wires the title
 * button, search box, filtering and click handling, and showDataList filters again after each
 * load. afterTextChanged switches the adapter between dataList and filteredList. Message type 33
 * reloads the list and clears the search. The caller must supply the "map" extra, because
 * removeCheckedStandards reads selectedMap directly.
 */
package com.torroren.business.manager.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.event.Message2;
import app.shop.request.GoodsStandardRequest;
import app.util.FormatUtils;

import com.torroren.business.R;
import com.torroren.business.bean.GoodsStandard;
import com.torroren.business.bean.GoodsStandardSection;
import com.torroren.business.frame.LoadListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

import store.GoodsStandardListAdapter;

/**
 * 产品规格 列表
 *
 */

public class GoodsStandardListActivity extends LoadListActivity<GoodsStandardRequest, GoodsStandard>
        implements TextWatcher {

    public EditText searchEdit;

    /**
     * Keys are propertyId values of specifications already chosen by the caller; only the presence
     * of a key is checked, and the Boolean values are never read.
     */
    public HashMap<String, Boolean> selectedMap;
    /**
     * Reused buffer of search matches: it is cleared on every text change and given to the adapter
     * while the query is not empty.
     */
    public List<GoodsStandard> filteredList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_standard_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 下拉刷新 关闭
        refreshLayout.setEnabled(false);
        // Lets onEventMainThread receive Message2 events; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("选择规格");
    }

    @Override
    public void onDataLoaded(GoodsStandard data) {
        super.onDataLoaded(data);
        titleBar.setRightText("添加").setRightClickListener(view -> openActivity(GoodsStandardAddActivity.class));

        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.setHint("搜索规格名称");
        // The text is cleared before the watcher is attached, so this reset does not start a
        // filter pass.
        searchEdit.setText("");
        searchEdit.addTextChangedListener(this);

        // 存在已添加的规格 过滤
        selectedMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra("map");

        removeCheckedStandards();
        adapter.notifyDataSetChanged();

        // The result is the adapter's item at the tapped position, so a match picked from a
        // filtered list is returned correctly.
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public GoodsStandardRequest createPresenter() {
        return new GoodsStandardRequest();
    }

    @Override
    public BaseAdapter2<GoodsStandard> createAdapter() {
        return new GoodsStandardListAdapter(dataList);
    }

    @Override
    public void showDataList(List<GoodsStandard> dataList) {
        super.showDataList(dataList);

        removeCheckedStandards();
        adapter.notifyDataSetChanged();

        // Resetting the search text fires afterTextChanged with an empty query, which puts the
        // full dataList back into the adapter so an old filter does not outlast a reload.
        searchEdit.setText("");
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.empty_host).setOnClickListener(view -> openActivity(GoodsStandardAddActivity.class));

        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_vip_member);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂无产品规格");
        ((TextView) findViewById(R.id.empty_add)).setText("添加产品规格");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 33 reloads through loadData(false) and empties the search box, which also resets the
     * filter.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {

            // 刷新 并清除筛选
            case 33:
                loadData(false);
                searchEdit.setText("");
                break;

        }
    }

    /**
     * Walks dataList from the end so remove(i) never shifts entries not yet visited; with three
     * items and index 2 removed, indexes 1 and 0 are still correct. Every entry, whether removed
     * or kept, has each section's properties set to the parent id, a colon and the section id, so
     * propertyId 5 with a section of propertyId 12 gives "5:12".
     */
    private void removeCheckedStandards() {
        for (int i = dataList.size() - 1; i >= 0; i--) {
            GoodsStandard bean = dataList.get(i);

            // 过滤存在的
            if (selectedMap.containsKey(bean.propertyId))
                dataList.remove(i);

            // 二级属性显示内容 拼接id
            List<GoodsStandardSection> secList = bean.propertyList;
            if (secList != null) {
                for (GoodsStandardSection standard : secList) {
                    standard.properties = bean.propertyId + ":" + standard.propertyId;
                }
            }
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
        // Reads the box itself rather than s, which holds the same text.
        String str = searchEdit.getText().toString();

        filteredList.clear();
        // An empty query shows all of dataList; otherwise a spec matches when its lowercased name
        // contains the lowercased query, so "Co" matches "color".
        if ("".equals(str)) {
            adapter.setItems(dataList);
        } else {
            if (dataList == null) return;

            str = str.toLowerCase();
            for (GoodsStandard bean : dataList) {
                if (FormatUtils.nullToEmpty(bean.propertyName).toLowerCase().contains(str))
                    filteredList.add(bean);
            }
            adapter.setItems(filteredList);
        }

        // The screen switches between the search-empty state and the content only when the full
        // list has data; otherwise this block leaves the current state as it is.
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty())
                showSearchEmpty();
            else showContent();
        }
    }
}
