/*
 * Lists recommendation rewards so the user can pick counts for an order, then submits them for a
 * technician or passes them on to the technician chooser. LoadListActivity supplies dataList, the
 * adapter and the loading. appendDataList wires up the search box and the title button once data
 * arrives, and afterTextChanged switches the adapter between the full list and a name filter. The
 * selection is read from recRewardNum on the items in dataList. Because the filtered list holds
 * those same objects, counts chosen while filtering still count. A Message2 of type 129 triggers a
 * reload.
 */
package com.torroren.business.home.order.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.recommend.ui.RecommendAddActivity;

import java.util.ArrayList;
import java.util.List;

import app.net.order.OrderApi;

import org.json.JSONArray;

import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.ResponseTransformer;

import com.google.gson.Gson;

import app.shop.presenter.RecommendContract;
import app.shop.presenter.RecommendLoader;

import app.order.adapter.ChooseRecommendAdapter;

import app.event.Message2;

/**
 * 下单添加：选择项目推荐组件
 */

public class ChooseRecommendActivity extends LoadListActivity<RecommendContract.RecommendPresenter, RecommendManager> implements RecommendContract.RecommendView, TextWatcher {

    public EditText searchEt;

    public String techId;
    public String orderId;

    public List<RecommendManager> filteredList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_recommend;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_recommend_empty;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        emptyView.findViewById(R.id.activity_recommend_empty_tv_add).setOnClickListener(v -> openActivity(RecommendAddActivity.class));
    }

    @Override
    public RecommendContract.RecommendPresenter createPresenter() {
        return new RecommendLoader();
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        if (getIntent() != null) {
            // A null or empty tech_id routes the title button to the technician chooser instead of
            // direct submission.
            techId = getIntent().getStringExtra("tech_id");
            orderId = getIntent().getStringExtra("order_id");
        }
    }

    @Override
    public BaseAdapter2<RecommendManager> createAdapter() {
        // The adapter is built on dataList, the base class's full list.
        return new ChooseRecommendAdapter(dataList);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("添加推荐提成");
        // Paired with unregister in onDestroy; Message2 posts arrive on the main thread in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.setHint("搜索推荐名称");
    }

    @Override
    public void appendDataList(List<RecommendManager> data) {
        super.appendDataList(data);
        // Runs after each append. If the search box already holds text, the filter is re-applied
        // so newly loaded items respect it. Passing null is fine, since afterTextChanged reads
        // searchEt rather than its argument.
        searchEt.addTextChangedListener(this);
        if (!FormatUtils.isBlank(searchEt.getText().toString())) {
            afterTextChanged(null);
        }
        if (TextUtils.isEmpty(techId)) {
            // Without techId the button moves on to the technician chooser; with techId it submits
            // directly.
            initTitleBar("添加推荐提成").setRightText("下一步").setRightClickListener(v -> goToChooseTech());
        } else {
            initTitleBar("添加推荐提成").setRightText("确定").setRightClickListener(v -> submitRecommends());
        }
        // Pull-to-refresh is turned off once data has been appended.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // There is nothing to filter before data has loaded.
        if (adapter == null || dataList == null || dataList.isEmpty()) return;

        // The key is trimmed and then lowercased, so "  Spa " matches a reward named "SPA card"; a
        // blank key restores the full list.
        String key = searchEt.getText().toString().trim();

        filteredList.clear();
        if (FormatUtils.isBlank(key)) {
            // 默认
            adapter.setItems(dataList);
        } else {
            // 有关键字
            key = key.toLowerCase();
            // 遍历所有数据，判断是否包含关键字
            if (dataList != null) {
                for (RecommendManager manager : dataList) {
                    if (manager == null) continue;
                    if (!TextUtils.isEmpty(manager.recRewardName)) {
                        if (manager.recRewardName.toLowerCase().contains(key)) {
                            filteredList.add(manager);
                        }
                    }
                }
            }

            adapter.setItems(filteredList);
        }
        // The search-empty view appears whenever the adapter ends up with no items, including
        // after a non-matching filter.
        if (adapter.getItems().isEmpty()) {
            showSearchEmpty();
        } else {
            showContent();
        }
    }

    private void goToChooseTech() {

        ArrayList<RecommendManager> recommendList = new ArrayList<>();
        if (dataList != null) {
            for (RecommendManager manager : dataList) {
                if (manager == null) continue;
                // Only rewards with a positive count are passed on; if none are chosen, a toast is
                // shown and the screen stays open.
                if (manager.recRewardNum > 0) {
                    // 添加商品数量为0的不添加
                    recommendList.add(manager);
                }
            }
        }

        if (recommendList.isEmpty()) {
            showToast("请先选择推荐提成");
        } else {
            Intent intent = new Intent(this, ChooseAllTechActivity.class);
            // The list goes as a Serializable ArrayList, together with the order id, to the
            // technician chooser.
            intent.putExtra("recommendList", recommendList);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
        }
    }

    private void submitRecommends() {

        List<RecommendManager> recommendList = new ArrayList<>();
        if (dataList != null) {
            for (RecommendManager manager : dataList) {
                if (manager == null) continue;
                if (manager.recRewardNum > 0) {
                    // 添加商品数量为0的不添加
                    recommendList.add(manager);
                }
            }
        }

        // When nothing is chosen, the screen closes without making a request.
        if (recommendList.isEmpty()) {
            finish();
        } else {

            JSONArray pDItemIds = new JSONArray();

            JSONArray sDItemIds = new JSONArray();

            // The chosen rewards go as Gson JSON in the fourth argument, with both id arrays sent
            // as "[]". Success posts event type 2039 and closes the screen.
            ApiClient.createService(OrderApi.class)
                    .addTechItems(orderId, techId, sDItemIds.toString(), new Gson().toJson(recommendList), pDItemIds.toString())
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ApiCallback<Object>(this) {
                        @Override
                        public void onSuccess(Object data) {
                            ChooseRecommendActivity.this.showToast("添加推荐提成成功");
                            ResourceUtils.postEvent(2039);
                            ChooseRecommendActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // Any other message type is ignored.
        if (message.getType() == 129) {
            loadData(false);
        }
    }
}
