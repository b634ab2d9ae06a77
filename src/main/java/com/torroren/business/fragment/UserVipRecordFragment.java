/*
 * Shows one customer's consumption records in a list with pull-to-refresh, in either a paged mode
 * or a short mode with a "more" footer. loadData and onRefresh go through requestRecords, which
 * always fetches page 1 with UserVipRecordTask. onScroll fetches later pages itself. Every
 * response reaches responseListener, which passes the "acctrecord" object to showRecords; that
 * method rebuilds or extends the shared records list and pushes it into the adapter. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroyView; a type 3012 event
 * resets paging, can switch userId, and reloads.
 */
package com.torroren.business.fragment;

import adapter.VipRecordAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import net.ApiCallbacks;

import bean.VipRecord;

import com.torroren.business.R;
import com.torroren.business.activity.HomeVipRecordActivity;

import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import app.event.Message2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import task.UserVipRecordTask;

/**
 * 顾客消费记录
 */
public class UserVipRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    private SwipeRefreshLayout swipeLayout; // 下拉刷新
    ListView listView; // 消费记录列表
    ArrayList<VipRecord> records; // 消费记录

    /**
     * Only the two-argument constructor sets this. True gives infinite scrolling through onScroll;
     * false gives a footer that opens the full record screen.
     */
    boolean paged = false; // 是否有分页
    /**
     * Only onScroll sets this to true, just before it requests a later page. requestRecords clears
     * it, so showRecords appends rows only for next-page responses in paged mode.
     */
    boolean loadingMore = false; // 加载更多
    int totalRow = 0; // 总条目
    int pageNumber = 1; // 当前页号
    int totalPage = 1; // 总页数

    public int userId; // 顾客id
    VipRecordAdapter adapter; // 适配器
    TextView moreFooter; // 查看更多

    public UserVipRecordFragment() {
    }

    /**
     * These constructors keep their arguments only in fields, so if the system recreates the
     * fragment through the empty constructor, userId falls back to 0 and paged to false.
     */
    @SuppressLint("ValidFragment")
    public UserVipRecordFragment(int userId) {
        this.userId = userId;
    }

    @SuppressLint("ValidFragment")
    public UserVipRecordFragment(int userId, boolean paged) {
        this.userId = userId;
        this.paged = paged;
    }

    /**
     * Stops onScroll from starting another page request while one is in flight. loadData, the 3012
     * event and onScroll set it; both response callbacks clear it.
     */
    boolean requesting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_vip_record, container, false);
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.user_vip_record_swipe);
        swipeLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.fragment_user_vip_record);
        // Loading starts here because listView, which showRecords needs, has just been assigned.
        loadData();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.setClass(activity, HomeVipRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        requesting = true;
        requestRecords();
    }

    private void requestRecords() {

        if (swipeLayout != null) swipeLayout.setRefreshing(true);
        loadingMore = false;
        // Clearing loadingMore makes showRecords replace the list instead of appending to it. The
        // page argument here is always "1".
        new UserVipRecordTask(activity, responseListener,userId+"","1").execute();
    }

    /**
     * statusCode 1 is the success value, and the records sit under data.acctrecord. Any other
     * code, or any parse exception, goes to ErrorHandler. The finally block resets requesting and
     * the spinner in every case.
     */
    ApiCallbacks.ResponseCallback responseListener = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String result) {
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("statusCode");
                if (1 == code) {
                    showRecords(object.getJSONObject("data").getJSONObject("acctrecord"));
                }else {
                    ErrorHandler.handle(activity, code, new Throwable(object.getString("message")));
                }
            }catch (Exception e) {
                ErrorHandler.handle(activity, 105, e);
            }finally {
                requesting = false;
                swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError() {
            requesting = false;
            if (swipeLayout != null) swipeLayout.setRefreshing(false);
        }
    };

    public void showRecords(JSONObject result) {
        try {
            if (records == null) {
                records = new ArrayList<>();
            } else {
                // Rows are replaced unless this is a next-page load in paged mode. For example,
                // with paged true and loadingMore true, the rows of page 2 go after those of page
                // 1; in unpaged mode each response replaces the list.
                if (!paged || !loadingMore) records.clear();
            }

            totalRow       = result.getInt("totalRow");
            pageNumber     = result.getInt("pageNumber");
            totalPage      = result.getInt("totalPage");

            JSONArray jsonArray = result.getJSONArray("list");
            int recordCount = jsonArray.length();
            for (int i = 0; i < recordCount; i ++) {
                VipRecord v = new VipRecord();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                v.setId(jsonObject.getInt("id"));
                v.setDate(jsonObject.getString("date"));
                v.setCardType(jsonObject.getInt("card_type"));
                v.setSharePhone(jsonObject.getString("share_phone"));
                // 消费类型编码: 主类型 * 10000 + 子类型
                v.setSpendType(10000 * jsonObject.getInt("spend_type") + jsonObject.getInt("spend_sub_type"));
                v.setProjectName(jsonObject.getString("project_name"));
                v.setSpendPrice(jsonObject.getDouble("spend_price"));
                v.setSpendReward(jsonObject.getDouble("spend_reward"));
                v.setSpendDiscount(jsonObject.getString("spend_discount"));
                v.setChangeDiscount(jsonObject.getString("change_discount"));
                v.setBalance(jsonObject.getDouble("balance"));
                v.setOrderId(jsonObject.getInt("order_id"));
                v.setCreateTime(jsonObject.getLong("create_time"));
                records.add(v);
            }

            // The adapter is only built once activity is non-null. Until then the rows are parsed
            // but not shown, and a later response attaches them.
            if (adapter == null) {
                if (activity != null) {
                    adapter = new VipRecordAdapter(activity, records);
                    listView.setAdapter(adapter);
                }
            } else {
                adapter.setData(activity, records);
                // Reattaches the surviving adapter when the view, and with it listView, has been
                // recreated.
                if (listView.getAdapter() == null) listView.setAdapter(adapter);
            }

            if (paged) {
                listView.setOnScrollListener(this);
            } else {
                // The footer shows only when the server reports more than 10 rows: totalRow 25
                // shows it, and totalRow 10 removes it. The footer is removed before being added
                // again, so repeated responses never stack two footers.
                if (totalRow > 10) {
                    if (null != moreFooter) listView.removeFooterView(moreFooter);
                    else moreFooter = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.foot_more, listView, false);
                    listView.addFooterView(moreFooter);
                    moreFooter.setOnClickListener(this);
                } else {
                    listView.removeFooterView(moreFooter);
                }
                // With no scroll listener in unpaged mode, onScroll never requests more pages.
                listView.setOnScrollListener(null);
            }

        } catch (Exception e) {
            ErrorHandler.handle(activity, 105, e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        switch (event.getType()) {

            // Clears the paging counters and rows, then reloads page 1. A non-null extra becomes
            // the new userId through Integer.parseInt, which throws NumberFormatException for
            // non-numeric text; nothing here catches it.
            case 3012:
                pageNumber = 1;
                totalPage = 1;
                totalRow = 0;
                if (null != records) records.clear();
                requesting = true;
                if (null != event.getExtra()){
                    userId = Integer.parseInt(event.getExtra());
                }
                requestRecords();
                break;

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // to next page
        if (totalItemCount != 0 && view.getLastVisiblePosition() > totalItemCount - 2 && !requesting) {

            requesting = true;

            // The response overwrites pageNumber with the page the server actually returned.
            if (totalPage > pageNumber) {
                pageNumber ++;
                loadingMore = true;
                new UserVipRecordTask(activity, responseListener,userId+"",pageNumber+"").execute();
            }
        }

    }

    @Override
    public void onRefresh() {
        // Only paged mode resets the counters. In both modes requestRecords reloads page 1 and
        // replaces the rows.
        if (paged) {
            pageNumber = 1;
            totalPage = 1;
            totalRow = 0;
        }
        requestRecords();
    }
}
