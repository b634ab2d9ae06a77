/*
 * Lists express companies from an ExpressRequest, filters them by name as the user types, and
 * returns the tapped company to the caller. The caller's current company id arrives as the "id"
 * extra and goes to the adapter. The choice goes back as the "data" extra with RESULT_OK, and then
 * the activity finishes. searchInput is assigned in initData and must be non-null before
 * onDataLoaded attaches the text listener. Each filter pass reads dataList, collects matches in
 * filteredExpressList and swaps the adapter's items, showing the search-empty state when nothing
 * is left.
 */
package com.torroren.business.manager.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.shop.request.ExpressContract;
import app.shop.request.ExpressRequest;

import com.torroren.business.R;
import com.torroren.business.bean.Express;
import com.torroren.business.frame.LoadListActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseAdapter2;

import store.ExpressListAdapter;

/**
 * 选择快递公司
 */
public class SelectExpressActivity extends LoadListActivity<ExpressContract.ExpressView, Express> implements ExpressContract.ExpressLoader, TextWatcher {

    public EditText searchInput;

    /**
     * Reused for every keystroke: cleared at the start of each pass, and handed to the adapter
     * only when a keyword is present.
     */
    public List<Express> filteredExpressList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_manager_base;
    }

    @Override
    public BaseAdapter2<Express> createAdapter() {
        // 上页传递的快递公司ID
        String expressId = getIntent().getStringExtra("id");
        // The id may be null when the caller sent no "id" extra; it is passed on as received.
        return new ExpressListAdapter(dataList, expressId);
    }

    @Override
    public void onDataLoaded(Express item) {
        super.onDataLoaded(item);
        // 点击选择
        adapter.setItemClickListener((adapterView, view, position) -> {
            Intent intent = new Intent();
            // The row is read from the adapter rather than dataList, because after filtering the
            // tapped position refers to the adapter's current items.
            intent.putExtra("data", adapter.getItem(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // 搜索
        searchInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from searchInput and trimmed, so a keyword of only spaces counts as
        // blank.
        String keyword = searchInput.getText().toString().trim();
        filteredExpressList.clear();

        // A blank keyword restores the full dataList instead of the filtered list.
        if (FormatUtils.isBlank(keyword)) {
            adapter.setItems(dataList);
        } else {
            // Matching is a case-insensitive substring test: " ABC " trims to "ABC", lowers to
            // "abc", and matches a logisticsName "Abc Logistics" lowered to "abc logistics".
            keyword = keyword.toLowerCase();
            for (Express express : dataList) {
                if (express != null) {
                    // Null entries are skipped. A null or empty name becomes "", which can never
                    // contain a non-blank keyword, so such companies drop out of any filtered
                    // result.
                    String expressName = TextUtils.isEmpty(express.logisticsName) ? "" : express.logisticsName.toLowerCase();
                    if (expressName.contains(keyword)) {
                        filteredExpressList.add(express);
                    }
                }
            }
            adapter.setItems(filteredExpressList);
        }

        // This also covers a blank keyword with an empty dataList, which shows the search-empty
        // state rather than the content.
        if (adapter.getItems().isEmpty()) {
            showSearchEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void showError() {
        super.showError();
        // Clears any typed keyword when loading fails.
        searchInput.setText("");
    }

    @Override
    public void initData() {
        super.initData();
        AutoLinearLayout rlSearchRootLayout = (AutoLinearLayout) findViewById(R.id.search_ll_root);
        rlSearchRootLayout.setVisibility(View.VISIBLE);
        // searchInput is assigned here, and afterTextChanged and onDataLoaded both depend on it.
        searchInput = (EditText) findViewById(R.id.search_et);
        searchInput.setHint("搜索快递公司名称");
        setTitleText("选择快递公司");
    }

    @Override
    public ExpressContract.ExpressView createPresenter() {
        return new ExpressRequest();
    }

}
