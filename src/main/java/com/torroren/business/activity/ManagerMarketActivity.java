/*
 * Loads the shop's customers with one signed POST request, shows them in a pull-to-refresh list,
 * and lets the user sort them by visit count or last visit time, select rows by tapping or
 * select-all, then open the SMS app addressed to the chosen phones. The customers list,
 * selectedPhones, selectedCount, allSelected and the two sort flags are shared by the click
 * handlers, the sorters and the response callback. Each successful or failed response rebuilds the
 * list and calls resetSelectionState so that the selection and sort state start clean. initView
 * must run before loadCustomers because the callback uses the adapter, title and refresh views.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CustomerListAdapter;

import model.MarketCustomer;

import listener.PermissionCallback;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.PostJsonTask;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客户营销：按消费次数或最后消费时间排序，选择客户后群发短信
 */

public class ManagerMarketActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // 全选按钮
    private ImageView selectAllIcon;
    // 次数排序按钮
    private ImageView countSortIcon;
    // 最后消费时间排序按钮
    private ImageView lastTimeSortIcon;
    // 客户列表为空提示
    private TextView emptyTipView;
    // 刷新控件
    private SwipeRefreshLayout refreshLayout;

    // 客户列表
    private List<MarketCustomer> customers = new ArrayList<>();
    // 已选中客户的电话
    private List<String> selectedPhones = new LinkedList<>();

    // 全选状态
    private boolean allSelected = false;
    // 次数排序状态
    private boolean countSortDescending = false;
    // 最后消费时间排序状态
    private boolean lastTimeSortDescending = false;
    // 已选择个数
    private int selectedCount = 0;

    private CustomerListAdapter customerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_market);
        initView();
        // Runs after initView because requestCallback writes to the adapter, title, empty tip and
        // refreshLayout.
        loadCustomers();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("客户营销");
        rightText.setText("发送短信");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.market_list_swipe);
        refreshLayout.setOnRefreshListener(this);
        ((LinearLayout) findViewById(R.id.manager_market_ll_select_all)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.manager_market_ll_count)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.manager_market_ll_last_time)).setOnClickListener(this);

        selectAllIcon = (ImageView) findViewById(R.id.manager_market_iv_select_all);
        countSortIcon = (ImageView) findViewById(R.id.manager_market_iv_count);
        lastTimeSortIcon = (ImageView) findViewById(R.id.manager_market_iv_last_time);
        emptyTipView = (TextView) findViewById(R.id.market_nothing_tip);

        ListView listView = (ListView) findViewById(R.id.manager_market_list);
        // 点击item选中
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is the state before the tap, so true means the tap deselects the row. For
                // example, with 3 rows and 2 selected, tapping the third unselected row raises
                // selectedCount to 3, which equals the list size, so updateSelectAllIcon turns
                // select-all on.
                boolean lastSelected = customers.get(position).isSelected();
                // 此时状态为点击之后的状态
                customers.get(position).setSelected(!lastSelected);
                customerAdapter.notifyDataSetChanged();

                if (lastSelected) {
                    selectedCount--;
                    // remove(Object) drops only the first matching entry, so if two customers
                    // share a phone number, one copy stays in the list.
                    selectedPhones.remove(customers.get(position).getContactPhone());
                    // Clearing the flag here matters because updateSelectAllIcon keeps the
                    // previous value when the count is between zero and the list size.
                    allSelected = false;
                    selectAllIcon.setImageResource(R.drawable.icon_default);
                } else {
                    selectedCount++;
                    selectedPhones.add(customers.get(position).getContactPhone());
                }
                updateSelectAllIcon();
            }
        });

        // This list object is handed to the adapter, and later code only clears and refills it and
        // never reassigns it, so notifyDataSetChanged covers every change.
        customers = new ArrayList<>();
        customerAdapter = new CustomerListAdapter(this, customers);
        listView.setAdapter(customerAdapter);
    }

    // 读取数据
    private void loadCustomers() {
        String shopId = PrefsUtil.getString("shop_id");
        long currentLongTime = new Date().getTime();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("sort", "0");
        // A page size of 10000 asks for every customer in one page. The sort helpers and
        // select-all work only on what is loaded.
        params.put("page_size", "10000");
        params.put("time", "" + currentLongTime);
        // The signed string joins shopId, the sort and page_size values ("0" + "10000" gives
        // "010000"), the timestamp and a fixed suffix. Changing sort or page_size above also
        // requires changing this literal.
        params.put("mac", SignUtil.sign(shopId + "010000" + currentLongTime + "SIGN_SECRET_PLACEHOLDER"));
        // The request runs asynchronously, and its result arrives in requestCallback.
        new PostJsonTask(ManagerMarketActivity.this, requestCallback, params).execute();
    }

    // 更新全选按钮状态
    private void updateSelectAllIcon() {
        // The size check comes second, so it wins when both counts are zero. Between the two
        // bounds, allSelected keeps whatever the caller left in it.
        if (selectedCount == 0) {
            allSelected = false;
        }
        if (selectedCount == customers.size()) {
            allSelected = true;
        }
        if (allSelected) {
            selectAllIcon.setImageResource(R.drawable.icon_checked);
        } else {
            selectAllIcon.setImageResource(R.drawable.icon_default);
        }
    }

    // 切换全选状态
    private void toggleSelectAll() {
        allSelected = !allSelected;
        if (allSelected) {
            selectAllIcon.setImageResource(R.drawable.icon_checked);
            selectedCount = customers.size();
            // Every row is marked selected, but only the first 100 phones in the current display
            // order are collected. For example, with 250 customers, selectedCount becomes 250
            // while selectedPhones holds 100. Sorting before selecting all therefore decides who
            // gets the SMS.
            int endSelectAll = selectedCount > 100 ? 100 : selectedCount;
            selectedPhones.clear();
            // 只选择前100条
            for (int all = 0; all < endSelectAll; all++) {
                selectedPhones.add(customers.get(all).getContactPhone());
            }
        } else {
            selectAllIcon.setImageResource(R.drawable.icon_default);
            selectedCount = 0;
            selectedPhones.clear();
        }

        for (int i = 0; i < customers.size(); i++) {
            customers.get(i).setSelected(allSelected);
        }
        customerAdapter.notifyDataSetChanged();
    }

    // 排序某列
    private void sortByColumn(int column) {
        // Column 0 sorts by count, and any other value sorts by last time. Each flag records
        // whether the current order is descending, so the first tap on a column sorts descending
        // and the next tap sorts ascending. Sorting one column resets the other column's flag and
        // icon, so a later tap on that column starts descending again.
        if (column == 0) {
            lastTimeSortIcon.setImageResource(R.drawable.icon_sort_default);
            if (countSortDescending) {
                countSortIcon.setImageResource(R.drawable.icon_sort_up);
                Collections.sort(customers, countAscComparator);
            } else {
                countSortIcon.setImageResource(R.drawable.icon_sort_down);

                // 改用旧版归并排序
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

                Collections.sort(customers, countDescComparator);
            }
            // Sorting reorders the rows without changing their selected flags. selectedPhones
            // keeps its old order.
            customerAdapter.notifyDataSetChanged();
            countSortDescending = !countSortDescending;
            lastTimeSortDescending = false;

        } else {
            countSortIcon.setImageResource(R.drawable.icon_sort_default);
            if (lastTimeSortDescending) {
                lastTimeSortIcon.setImageResource(R.drawable.icon_sort_up);
                Collections.sort(customers, lastTimeAscComparator);
            } else {
                lastTimeSortIcon.setImageResource(R.drawable.icon_sort_down);
                Collections.sort(customers, lastTimeDescComparator);
            }
            customerAdapter.notifyDataSetChanged();
            lastTimeSortDescending = !lastTimeSortDescending;
            countSortDescending = false;
        }
    }

    private Comparator<MarketCustomer> countAscComparator = new Comparator<MarketCustomer>() {
        @Override
        public int compare(MarketCustomer customer1, MarketCustomer customer2) {
            // The comparator maps the count difference to 1, 0 or -1, giving ascending order by
            // total count.
            int res = customer1.getTotalCount() - customer2.getTotalCount();
            if (res > 0) return 1;
            else if (res == 0) return 0;
            else return -1;
        }
    };

    private Comparator<MarketCustomer> countDescComparator = new Comparator<MarketCustomer>() {
        @Override
        public int compare(MarketCustomer customer1, MarketCustomer customer2) {
            // This uses the same difference with the signs swapped, so customers with more visits
            // come first.
            int res = customer1.getTotalCount() - customer2.getTotalCount();
            if (res > 0) return -1;
            else if (res == 0) return 0;
            else return 1;
        }
    };

    private Comparator<MarketCustomer> lastTimeAscComparator = new Comparator<MarketCustomer>() {
        @Override
        public int compare(MarketCustomer customer1, MarketCustomer customer2) {
            // The difference is computed as a long because last times are long values. A positive
            // difference puts the later time after the earlier one.
            long res = customer1.getLastTime() - customer2.getLastTime();
            if (res > 0) return 1;
            else if (res == 0) return 0;
            else return -1;
        }
    };

    private Comparator<MarketCustomer> lastTimeDescComparator = new Comparator<MarketCustomer>() {
        @Override
        public int compare(MarketCustomer customer1, MarketCustomer customer2) {
            // The descending comparator puts the most recent last time first.
            long res = customer1.getLastTime() - customer2.getLastTime();
            if (res > 0) return -1;
            else if (res == 0) return 0;
            else return 1;
        }
    };

    // 发送短信
    public void sendSms() {
        // Joins at most the first 100 phones with ";" and then drops the trailing separator. For
        // example, ["a","b"] becomes "a;b", giving the URI "smsto:a;b". An empty builder would
        // make deleteCharAt throw, so callers must have at least one phone; onClick checks
        // selectedCount > 0 first.
        StringBuilder phones = new StringBuilder();
        for (int i = 0; i < selectedPhones.size() && i < 100; i++) {
            phones.append(selectedPhones.get(i) + ";");
        }

        // 删除最后一个分号
        phones.deleteCharAt(phones.length() - 1);

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phones.toString()));
        // The SMS body starts empty, and the user types the message in the SMS app.
        intent.putExtra("sms_body", "");
        // If startActivity throws, for example when no app handles SENDTO, the user is asked to
        // install an SMS app.
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(this, "请先安装短信应用");
        }
    }

    // 防止重复点击
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.manager_market_ll_select_all:
                // Select-all and both sorts are ignored while the list is empty.
                if (customers.size() > 0) {
                    toggleSelectAll();
                }
                break;
            case R.id.manager_market_ll_count:
                if (customers.size() > 0) {
                    sortByColumn(0);
                }
                break;
            case R.id.manager_market_ll_last_time:
                if (customers.size() > 0) {
                    sortByColumn(1);
                }
                break;
            // 右上角发送消息
            case R.id.bar_right:
                // Taps within 2000 ms of the last accepted tap do nothing. Only accepted taps move
                // lastClickTime, so a burst of taps sends once.
                if (System.currentTimeMillis() - lastClickTime > 2000){
                    lastClickTime = System.currentTimeMillis();
                    if (selectedCount > 0) {
                        // The warning mirrors the 100-phone cap applied in toggleSelectAll and
                        // sendSms.
                        if (selectedCount > 100) {
                            ToastUtil.show(this, "由于手机系统限制,本次只会向您选中的前100个用户发送短信。");
                        }
                        sendSms();
                    } else {
                        ToastUtil.show(this, "您还未选择用户呢");
                    }
                }
                break;
        }
    }

    // 重置选择器状态
    private void resetSelectionState() {
        // Resets the selection counters, the select-all flag and icon, and both sort flags and
        // icons. It does not touch the rows' selected flags; freshly parsed rows are already
        // unselected.
        allSelected = false;
        selectedCount = 0;
        selectedPhones.clear();
        selectAllIcon.setImageResource(R.drawable.icon_default);
        countSortDescending = false;
        lastTimeSortDescending = false;
        countSortIcon.setImageResource(R.drawable.icon_sort_default);
        lastTimeSortIcon.setImageResource(R.drawable.icon_sort_default);
    }

    ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseJson) {
            try {
                JSONObject responseBody = new JSONObject(responseJson);
                int code = responseBody.getInt("statusCode");
                // The list is cleared before parsing, so a non-1 status leaves an empty list
                // behind.
                customers.clear();
                if (1 == code) {
                    // The customers are read from data.datalist.list. Any missing level throws and
                    // falls through to the catch below.
                    JSONArray array = responseBody.getJSONObject("data").getJSONObject("datalist").getJSONArray("list");
                    int len = array.length();
                    // The title shows the number of customers received, for example "客户营销(12)".
                    titleText.setText("客户营销" + "(" + len + ")");

                    if (len > 0) {
                        emptyTipView.setVisibility(View.GONE);
                    } else {
                        emptyTipView.setVisibility(View.VISIBLE);
                    }

                    for (int i = 0; i < len; i++) {
                        MarketCustomer customer = new MarketCustomer();
                        JSONObject item = array.getJSONObject(i);
                        // getInt, getLong and getString throw if a field is missing, which aborts
                        // the whole load into the catch branch.
                        customer.setTotalCount(item.getInt("total_count"));
                        customer.setLastTime(item.getLong("last_time"));
                        customer.setAvatar(item.getString("avatar"));
                        customer.setNick(item.getString("nick"));
                        customer.setContactPhone(item.getString("contact_phone"));
                        customer.setSelected(false);
                        customers.add(customer);
                    }
                    customerAdapter.notifyDataSetChanged();
                    // The call listener is set again on every successful load. It routes the
                    // adapter's phone taps to callPhone.
                    customerAdapter.setSelectionListener(new CustomerListAdapter.SelectionListener() {
                        @Override
                        public void onCallPhone(String phone) {
                            callPhone(phone);
                        }
                    });
                    refreshLayout.setRefreshing(false);
                    resetSelectionState();
                } else {
                    customerAdapter.notifyDataSetChanged();
                    resetSelectionState();
                    refreshLayout.setRefreshing(false);
                    // A status other than 1 passes the server's message to ErrorHandler along with
                    // the status code.
                    ErrorHandler.handle(ManagerMarketActivity.this, code, new Throwable(responseBody.getString("message")));
                }
            } catch (Exception e) {
                // The list is cleared again because parsing may have stopped after adding some
                // rows.
                customers.clear();
                customerAdapter.notifyDataSetChanged();
                resetSelectionState();
                refreshLayout.setRefreshing(false);
                ErrorHandler.handle(ManagerMarketActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            // A network failure only stops the refresh spinner. The current list and selection
            // stay as they were.
            refreshLayout.setRefreshing(false);
        }
    };

    // 下拉刷新
    @Override
    public void onRefresh() {
        loadCustomers();
    }

    /**
     * 申请拨打电话权限后拨打电话
     */
    public void callPhone(final String phone) {
        // requestPermission comes from BaseActivity and reports the outcome through these three
        // callbacks.
        requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
            @Override
            public void onGranted() {
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // CALL_PHONE is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }

            @Override
            public void onDenied() {

            }

            @Override
            public boolean onAlwaysDenied() {
                // When the permission is permanently denied, a dialog offers to open this app's
                // settings page. It cannot be dismissed by tapping outside or pressing back.
                new AlertDialog.Builder(ManagerMarketActivity.this)
                        .setTitle("权限申请")
                        .setMessage("请在设置-应用-权限中开启拨打电话权限，以保证功能的正常使用")
                        .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI points the settings screen at this app's own
                                // details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setCancelable(false)
                        .show();
                // The returned value goes back to requestPermission's handling of the permanently
                // denied case.
                return true;
            }
        });
    }

}
