/*
 * Lists technicians so the user can pick the one credited with selling a card. It returns id, name
 * and number in the result intent, or empty values through a "no technician" row. The currently
 * selected id comes in as the tech_id extra and is handed to the adapter. After each load the
 * title shows the count, click handlers are attached and the search box is reset; typing filters
 * the loaded list locally by name or staff number without a new request. EventBus message type 10
 * triggers a reload.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.TechManager;
import com.torroren.business.frame.LoadListActivity;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import vipmember.adapter.SelectTechAdapter;

import app.request.member.TechManagerContract;
import app.request.member.TechManagerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

/**
 * 选择售卡技师
 */

public class SelectTechActivity extends LoadListActivity<TechManagerContract.TechManagerPresenter, TechManager> implements TechManagerContract.TechManagerView, TextWatcher {

    @BindView(R.id.recharge_select_tech_host)
    public AutoRelativeLayout llHost;

    /**
     * Looked up in onDataLoaded, so it is null until the first load completes.
     */
    public EditText searchEdit; // 搜索框
    public String techId; // 当前选择的技师id
    /**
     * Reused buffer for search results, cleared at the start of every text change.
     */
    public List<TechManager> filteredList = new ArrayList<>();


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge_select_tech_success;
    }

    @Override
    public void onDataLoaded(TechManager data) {
        super.onDataLoaded(data);

        // The title's count is the full loaded list, not the filtered one.
        titleBar.setTitle("选择售卡" + PrefsUtil.getTechTitle() + "(" + dataList.size() + ")");

        // 列表项点击监听
        adapter.setItemClickListener((parent, view, position) -> {
            Intent intent = new Intent();
            TechManager tech = adapter.getItem(position);
            intent.putExtra("tech_id", tech.techId);
            intent.putExtra("tech_name", FormatUtils.nullToEmpty(tech.techName));
            intent.putExtra("tech_no", FormatUtils.nullToEmpty(tech.techNo));
            setResult(RESULT_OK, intent);
            finish();
        });

        // 不选技师
        llHost.setVisibility("".equals(techId) ? View.GONE : View.VISIBLE);
        // The no-technician row above is hidden when techId is empty, meaning nothing was chosen
        // yet; tapping it returns empty strings for all three extras with RESULT_OK so the caller
        // clears its choice.
        llHost.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("tech_id", "");
            intent.putExtra("tech_name", "");
            intent.putExtra("tech_no", "");
            setResult(RESULT_OK, intent);
            finish();
        });

        // 搜索
        searchEdit = findViewById(R.id.recharge_select_tech_et_key);
        searchEdit.setHint("搜索" + PrefsUtil.getTechTitle() + "工号/艺名");
        // Clearing the search before attaching this activity as a watcher resets any earlier
        // filter text.
        searchEdit.setText("");
        searchEdit.addTextChangedListener(this);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        String techTitle = PrefsUtil.getTechTitle();
        findViewById(R.id.empty_host).setOnClickListener(v -> {
            openActivity(TechAddActivity.class);
        });
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有" + techTitle);
        ((TextView) findViewById(R.id.empty_add)).setText("添加" + techTitle);
        // Overrides the title so that the empty state shows a count of 0.
        titleBar.setTitle("选择售卡" + techTitle + "(0)");
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("选择售卡" + PrefsUtil.getTechTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        if (message.getType() == 10) {
            loadData(false);
            searchEdit.setText("");
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy, which ties the EventBus subscription to
        // the activity's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public TechManagerContract.TechManagerPresenter createPresenter() {
        // A missing tech_id becomes "", which hides the no-technician row.
        techId = FormatUtils.nullToEmpty(getIntent().getStringExtra("tech_id"));
        return new TechManagerPresenterImpl();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_select_tech;
    }

    @Override
    public BaseAdapter2<TechManager> createAdapter() {
        return new SelectTechAdapter(dataList, techId);
    }

    @Override
    public void showDataList(List<TechManager> list) {
        super.showDataList(list);
        // Resetting the text after new data arrives makes afterTextChanged show the full list
        // again.
        searchEdit.setText("");
        titleBar.setTitle("选择售卡" + PrefsUtil.getTechTitle() + "(" + dataList.size() + ")");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        String search = searchEdit.getText().toString();
        filteredList.clear();
        if ("".equals(search)) {
            adapter.setItems(dataList);
        }
        else {
            if (dataList == null) {
                return;
            }
            // Both sides are lower-cased, so typing "A0" matches the staff number "a012" but not
            // the name "Anna".
            search = search.toLowerCase();
            String name;
            String userNo;
            for (TechManager model : dataList) {
                name = FormatUtils.nullToEmpty(model.techName).toLowerCase(); // 艺名
                userNo = FormatUtils.nullToEmpty(model.techNo).toLowerCase(); // 工号
                if (name.contains(search) || userNo.contains(search)) {
                    filteredList.add(model);
                }
            }
            adapter.setItems(filteredList);
        }
        // Empty-state switching is skipped when nothing was loaded, which leaves that case to the
        // normal empty page.
        if (adapter == null || dataList == null || dataList.isEmpty()) {
            return;
        }
        // A non-empty source with no matches shows the search-empty view; any match shows the
        // list.
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            showSearchEmpty();
        }
        else {
            showContent();
        }
    }
}
