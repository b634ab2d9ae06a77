/*
 * Lets the user pick which customers receive an SMS and returns them to the caller. After loading,
 * every customer starts selected. Taps toggle single rows and the select-all row toggles all,
 * while selectCount and allSelected track the state shown by updateSelectTip. The title action
 * opens SmsFilterActivity with the current filter. Submit returns the count and a JSON array of
 * selected memberIds with RESULT_OK.
 */
package com.torroren.business.manager.sms.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.SmsCustomer;
import com.torroren.business.bean.SmsFilter;
import com.torroren.business.frame.LoadListActivity;

import smsadapter.SmsCustomerAdapter;

import app.marketing.SmsCustomerTask;

import org.json.JSONArray;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

import app.adapter.BaseAdapter2;

public class SmsCustomerActivity extends LoadListActivity<SmsCustomerTask, SmsCustomer> {

    public static final int REQUEST_FILTER = 100;

    public static final String SELECT_COUNT_KEY = "select_count";

    public static final String SELECT_CUSTOMERS_KEY = "select_customers";

    /**
     * Set once a filter result comes back; it only changes the tip wording from customers to
     * searched customers.
     */
    public boolean hasSearchKeyword = false;

    /**
     * Created in createPresenter and passed into SmsCustomerTask; replaced when the filter screen
     * returns one.
     */
    public SmsFilter filter;

    @BindView(R.id.manager_sms_customer_select_all)
    public ImageView ivSelectAll;

    @BindView(R.id.manager_sms_customer_tip)
    public TextView tvTip;

    // 是否全选
    public boolean allSelected;

    // 当前选择的客户数量
    public int selectCount;

    @Override
    public void initData() {
        super.initData();
        initTitleBar("发送客户");
    }

    @Override
    public SmsCustomerTask createPresenter() {
        filter = new SmsFilter();
        return new SmsCustomerTask(filter);
    }

    @Override
    public BaseAdapter2<SmsCustomer> createAdapter() {
        return new SmsCustomerAdapter(dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_sms_customer;
    }

    @Override
    public String getEmptyText() {
        return "暂无客户";
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        findViewById(R.id.manager_sms_customer_select_all_host).setVisibility(View.GONE);
        findViewById(R.id.manager_sms_customer_submit).setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded(SmsCustomer result) {
        for (SmsCustomer item : dataList) {
            // 默认全选
            item.select = true;
        }

        super.onDataLoaded(result);

        refreshLayout.setEnabled(false);

        allSelected = true;
        // The count and flag start in step with the all-selected default: for 12 loaded customers,
        // selectCount is 12 and allSelected is true.
        selectCount = dataList.size();

        titleBar.setRightText("筛选")
                .setRightClickListener((v) -> {
                    Intent intent = new Intent(this, SmsFilterActivity.class);
                    intent.putExtra("filter", filter);
                    startActivityForResult(intent, REQUEST_FILTER);
                });

        findViewById(R.id.manager_sms_customer_select_all_host).setVisibility(View.VISIBLE);
        findViewById(R.id.manager_sms_customer_submit).setVisibility(View.VISIBLE);

        // A tap adjusts selectCount by one and recomputes allSelected from it. With 12 customers
        // all selected, one tap gives 11 and false; tapping the same row again gives 12 and true.
        adapter.setItemClickListener((adapter, view, position) -> {
            boolean selected = dataList.get(position).select;
            dataList.get(position).select = !selected;
            this.adapter.setItems(dataList);
            if (selected) {
                selectCount--;
            } else {
                selectCount++;
            }
            allSelected = selectCount == dataList.size();
            updateSelectTip();
        });

        updateSelectTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used. A returned filter is handed to the
        // presenter through setFilter, while a missing filter extra returns before the presenter
        // is touched.
        if (requestCode == REQUEST_FILTER
                && resultCode == RESULT_OK
                && data != null) {
            hasSearchKeyword = true;
            filter = (SmsFilter) data.getSerializableExtra("filter");
            if (filter == null) {
                return;
            }
            presenter.setFilter(filter);
        }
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

    public void onEventMainThread(Message2 msg2) {
        // Event 3012 triggers loadData(false); every other Message2 type is ignored.
        if (msg2.getType() == 3012) {
            loadData(false);
        }
    }

    @OnClick({R.id.manager_sms_customer_select_all_host, R.id.manager_sms_customer_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_sms_customer_select_all_host:
                toggleSelectAll();
                updateSelectTip();
                break;
            case R.id.manager_sms_customer_submit:
                // Submitting with nothing selected shows a toast and leaves the screen open.
                if (selectCount == 0) {
                    showToast("请选择客户");
                    break;
                }
                // Ids are collected from the select flags in list order. Example: with rows 0 and
                // 2 selected, the array is [id0, id2] and the count is 2.
                JSONArray memberIds = new JSONArray();
                for (int i = 0; i < dataList.size(); i++) {
                    SmsCustomer customer = dataList.get(i);
                    if (customer.select) {
                        memberIds.put(customer.memberId);
                    }
                }
                Intent data = new Intent();
                data.putExtra(SELECT_COUNT_KEY, selectCount);
                data.putExtra(SELECT_CUSTOMERS_KEY, memberIds.toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    /**
     * Flips between all and none. It sets the icon and selectCount from the old allSelected, then
     * writes the new value to every row and redraws the whole list.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            ivSelectAll.setImageResource(R.mipmap.icon_unselected);
            selectCount = 0;
        } else {
            ivSelectAll.setImageResource(R.mipmap.icon_selected);
            selectCount = dataList.size();
        }
        allSelected = !allSelected;
        for (SmsCustomer item : dataList) {
            item.select = allSelected;
        }
        adapter.notifyDataSetChanged();
    }

    private void updateSelectTip() {
        // Example: 12 customers with 3 picked gives "共有{12}个客户，已选{3}个". With none picked the
        // selection part is empty; with all picked it reads "，已全选".
        String suffix = hasSearchKeyword ? "个搜索客户" : "个客户";
        String tip;
        // The icon is set here too, so single-row taps that complete or break the full selection
        // also update it.
        if (allSelected) {
            ivSelectAll.setImageResource(R.mipmap.icon_selected);
            tip = "，已全选";
        } else {
            tip = selectCount != 0 ? "，已选{" + selectCount + "}个" : "";
            ivSelectAll.setImageResource(R.mipmap.icon_unselected);
        }
        tvTip.setText(FormatUtils.highlightPlaceholder("共有{" + dataList.size() + "}" + suffix + tip,
                0xFF00AAEE, 0xFF969696));
    }
}
