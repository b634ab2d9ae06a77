/*
 * Shows the loaded staff accounts with a live keyword filter, a count in the title and an empty
 * page that leads to adding an account. Loading runs through LoadListActivity and the presenter.
 * onDataLoaded and showDataList refresh the title and reset the keyword, and that reset passes
 * through afterTextChanged, which puts the full dataList back into the adapter. etKeyword is
 * assigned only in onDataLoaded, so showDataList and the event handler expect that call to have
 * happened first. EventBus registration in bindViews is paired with unregistration in onDestroy,
 * and onEventMainThread receives reload messages only in between.
 */
package com.torroren.business.manager.staff.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.frame.LoadListActivity;

import java.util.ArrayList;
import java.util.List;

import app.event.Message2;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;

import staff.StaffListAdapter;

import contract.StaffManagerContract;
import contract.StaffManagerPresenter;

import de.greenrobot.event.EventBus;

public class StaffManagerActivity extends LoadListActivity<StaffManagerContract.Presenter, StaffManager>
        implements StaffManagerContract.View, TextWatcher {

    public EditText etKeyword;
    /**
     * Reused buffer for matches: it is cleared at the start of every afterTextChanged and handed
     * to the adapter only when the keyword is non-empty.
     */
    public List<StaffManager> filterList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_staff;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.activity_manager_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_staff_success;
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Tapping anywhere on the empty page opens StaffAddActivity, the same screen the title
        // bar's right action opens.
        findViewById(R.id.empty_host).setOnClickListener(v -> openActivity(StaffAddActivity.class));
        ((ImageView) findViewById(R.id.empty_img)).setImageResource(R.mipmap.empty_tech);
        ((TextView) findViewById(R.id.empty_tip)).setText("暂时还没有账号");
        ((TextView) findViewById(R.id.empty_add)).setText("添加账号");
        // With no rows the title count is fixed at zero rather than read from dataList.
        titleBar.setTitle("账号管理" + "(0)");
    }

    @Override
    public BaseAdapter2<StaffManager> createAdapter() {
        return new StaffListAdapter(dataList);
    }

    @Override
    public void onDataLoaded(StaffManager staffManager) {
        super.onDataLoaded(staffManager);
        // For example, three loaded accounts give the title "账号管理(3)".
        titleBar.setTitle("账号管理" + "(" + dataList.size() + ")");

        adapter.setItemClickListener((parent, view, position) -> {
            // Rows whose source is "SYSTEM" ignore taps. Any other row opens StaffInfoActivity
            // with the whole item passed under "manage_item".
            if (!"SYSTEM".equals(adapter.getItem(position).source)) {
                Intent intent = new Intent(this, StaffInfoActivity.class);
                intent.putExtra("manage_item", adapter.getItem(position));
                startActivity(intent);
            }
        });
        etKeyword = (EditText) findViewById(R.id.manager_staff_keyword);
        // The box starts empty on each load, so the adapter shows every loaded account.
        etKeyword.setText("");
        etKeyword.addTextChangedListener(this);
    }

    @Override
    public void showError() {
        super.showError();
        titleBar.setTitle("账号管理" + "(0)");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到类型为 130 的消息时刷新并清空搜索关键字
     * */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 130) {
            loadData(false);
            // Emptying the keyword runs afterTextChanged, which drops any filter the user had
            // typed.
            etKeyword.setText("");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The count suffix is not set here; the load callbacks append it later.
        initTitleBar("账号管理").setRightText("添加").setRightClickListener(v -> openActivity(StaffAddActivity.class));
    }

    @Override
    public StaffManagerContract.Presenter createPresenter() {
        return new StaffManagerPresenter();
    }

    @Override
    public void showDataList(List<StaffManager> list) {
        super.showDataList(list);

        // Once the watcher is attached, resetting the keyword fires afterTextChanged, which
        // replaces any filtered view with the new full list.
        etKeyword.setText("");
        titleBar.setTitle("账号管理" + "(" + dataList.size() + ")");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String key = etKeyword.getText().toString();
        filterList.clear();
        // 空字符串-显示全部
        if ("".equals(key)) {
            adapter.setItems(dataList);
        } else {
            if (null == dataList) { return; }
            // Matching is a case-insensitive substring test on name or phone. A key "Li" becomes
            // "li" and keeps a row named "Lisa" whatever its phone, while "138" keeps rows whose
            // phone contains 138. Null fields become empty strings, so they never match a
            // non-empty key.
            key = key.toLowerCase();
            for (StaffManager bean : dataList) {
                String name = FormatUtils.nullToEmpty(bean.staffName).toLowerCase();
                String phone = FormatUtils.nullToEmpty(bean.contactPhone).toLowerCase();
                if (name.contains(key) || phone.contains(key)) {
                    filterList.add(bean);
                }
            }
            adapter.setItems(filterList);
        }

        // 输入控制展示空白页
        if (null == adapter || null == dataList || dataList.isEmpty()) { return; }
        if (null != adapter.getItems() && !adapter.getItems().isEmpty()) {
            showContent();
        } else {
            // For example, a keyword "zz" that matches nothing leaves filterList empty, so the
            // search-empty page replaces the list.
            showSearchEmpty();
        }
    }
}
