/*
 * List screen for recommendation rewards, built on a loading-list base that shows content, empty
 * or error layouts. Loaded items fill dataList, and the title shows their count. A keyword box
 * filters by name into filteredList, and the adapter then shows either list. Tapping a row opens
 * the detail screen with that item. An EventBus subscription to type 129, posted by the add and
 * detail screens after a save, reloads the data and clears the keyword.
 */
package com.torroren.business.manager.recommend.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.recommend.adapter.RecommendManagerAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.frame.LoadListActivity;

import app.recommend.ManagerContract;
import app.recommend.ManagerListPresenter;

import java.util.ArrayList;
import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;

import app.event.Message2;

public class RecommendManagerActivity extends LoadListActivity<ManagerContract.ManagerPresenter, RecommendManager>
                                    implements ManagerContract.ManagerView, TextWatcher {

    public EditText etKeyword;

    /**
     * Reused on every keyword change. It is cleared at the start of each filter pass and then
     * refilled.
     */
    public List<RecommendManager> filteredList = new ArrayList<>();

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();

        // The empty layout is made clickable as a shortcut to the add screen. Its image and texts
        // are set for this list.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(RecommendAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_recommend);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有推荐提成");
        ((TextView) findViewById(R.id.empty_add)).setText("添加推荐提成");

        titleBar.setTitle("推荐提成管理(0)");
    }

    @Override
    public BaseAdapter2<RecommendManager> createAdapter() {
        return new RecommendManagerAdapter(dataList);
    }

    @Override
    public void onDataLoaded(RecommendManager item) {
        super.onDataLoaded(item);

        // The count comes from dataList, so it reflects all loaded items, not the current search
        // result.
        titleBar.setTitle("推荐提成管理(" + dataList.size() + ")");

        // 点击事件
        adapter.setItemClickListener((list, view, pos) -> {
            // pos indexes the adapter's current items, which may be the filtered list. getItem
            // therefore returns the row that was tapped even while a search is active.
            Intent intent = new Intent(this, RecommendInfoActivity.class);
            intent.putExtra("manage_item", adapter.getItem(pos));
            startActivity(intent);
        });

        // 搜索框
        etKeyword = (EditText) findViewById(R.id.manager_recommend_keyword);
        // The box is cleared before the watcher is attached, so this reset does not run a filter
        // pass.
        etKeyword.setText("");
        etKeyword.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The keyword is read again from the box rather than from the editable argument. Matching
        // is case-insensitive and looks for the keyword anywhere in the name.
        String keyword = etKeyword.getText().toString();
        filteredList.clear();
        // An empty keyword restores the full list. For example, deleting the last typed character
        // shows every item again.
        if ("".equals(keyword)) {
            adapter.setItems(dataList);
        } else if (dataList == null) {
            return;
        } else {
            // Both sides are lowered before matching. For example, a keyword "ab" matches a name
            // "XAbc", and a null name is treated as empty text.
            String lower = keyword.toLowerCase();
            for (RecommendManager wg : dataList) {
                if (FormatUtils.nullToEmpty(wg.recRewardName)
                            .toLowerCase()
                            .contains(lower)) {
                    filteredList.add(wg);
                }
            }
            adapter.setItems(filteredList);
        }

        // 根据搜索结果显示内容或搜索空页面
        if (adapter != null && dataList != null && !dataList.isEmpty()) {
            if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                showContent();
            } else {
                showSearchEmpty();
            }
        }
    }

    @Override
    public void showError() {
        super.showError();
        // After a failed load nothing is listed, so the title count is reset to zero.
        titleBar.setTitle("推荐提成管理(0)");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in bindViews, so the activity stops receiving events
        // once destroyed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // 129 is the event type posted after a reward is added, edited or deleted. The list
        // reloads and any active search is dropped.
        if (message.getType() == 129) {
            loadData(false);
            // Clearing the box fires afterTextChanged, which points the adapter back at the full
            // dataList.
            etKeyword.setText("");
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration happens as views are bound, which is before any add or detail screen can
        // post event 129.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

        super.initData();

        initTitleBar("推荐提成管理")
                .setRightText("添加")
                .setRightClickListener(view -> openActivity(RecommendAddActivity.class));
    }

    @Override
    public ManagerContract.ManagerPresenter createPresenter() {
        return new ManagerListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_recommend;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_recommend_success;
    }

    @Override
    public void showDataList(List<RecommendManager> list) {
        super.showDataList(list);
        // Resetting the keyword makes the newly loaded list show unfiltered. It fires
        // afterTextChanged when the watcher is attached.
        etKeyword.setText("");
        // The title count is refreshed from dataList after the base class has taken in the new
        // list.
        titleBar.setTitle("推荐提成管理(" + dataList.size() + ")");
    }
}
