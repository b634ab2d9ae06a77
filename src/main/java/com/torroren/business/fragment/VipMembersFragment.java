/*
 * Lists a shop's VIP members with keyword search, paging, pull-to-refresh and empty-state views.
 * search stores the keyword and resets the page to 1; an empty keyword requests MemberSearchTask
 * at once, while other keywords wait 500 ms on searchHandler message 99, and each new search
 * cancels the pending one. responseCallback parses data.datalist into VipMember objects, posts the
 * total member count as a type 112 Message2, switches between list, empty view and tip, and
 * replaces or extends members depending on the returned page. onScroll moves to the next page
 * through loadMore. EventBus registration starts in onActivityCreated and ends in onDestroy.
 */
package com.torroren.business.fragment;

import adapter.VipMemberAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.ApiCallbacks;

import model.VipMember;

import com.torroren.business.R;
import com.torroren.business.activity.HomeVipActivity;
import com.torroren.business.activity.HomeVipAdd1;

import app.util.IntentHelper;
import util.AppInstallChecker;
import util.ErrorHandler;
import app.util.NumberFormatUtil;
import de.greenrobot.event.EventBus;

import app.event.Message2;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import task.MemberSearchTask;

public class VipMembersFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    private LinearLayout emptyHost; // 空视图
    private TextView searchingTip; // 搜索中提示
    /**
     * This is the layout's original tip text, saved in initViews. scheduleSearch restores it
     * because responseCallback may have replaced it with the "no such member" text.
     */
    private CharSequence searchingText; // 搜索中提示文字
    private ListView listView; // 会员列表
    private VipMemberAdapter memberAdapter; // 适配器

    private SwipeRefreshLayout swipeLayout; // 下拉刷新

    ArrayList<VipMember> members; // 会员数据
    String keyword = ""; // 搜索关键字
    /**
     * Passed to VipMemberAdapter only when the adapter is first created.
     */
    boolean compact = false;

    int pageNumber = 1;
    int totalPage = 1;
    int totalRow = 0;
    /**
     * Blocks onScroll from requesting another page until a response callback clears it.
     */
    boolean loadingMore = false;

    // 延时执行搜索请求
    @SuppressLint("HandlerLeak")
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (99 == msg.what) {
                new MemberSearchTask(activity,responseCallback,pageNumber,keyword,false).execute();
            }
        }
    };

    public VipMembersFragment() {
        keyword = "";
    }

    @SuppressLint("ValidFragment")
    public VipMembersFragment(String keyword, boolean compact) {
        this.keyword = keyword;
        this.compact = compact;
    }

    @SuppressLint("ValidFragment")
    public VipMembersFragment(boolean compact) {
        this.keyword = "";
        this.compact = compact;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_members, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // This class does not override loadData, so only the base version runs. Member loading
        // starts later, in onActivityCreated.
        super.loadData();
        listView = (ListView) view.findViewById(R.id.home_vip_list);
        emptyHost = (LinearLayout) view.findViewById(R.id.home_vip_nothing_host);
        TextView goToView = (TextView) view.findViewById(R.id.home_vip_go_to);
        goToView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goToView.getPaint().setAntiAlias(true);
        goToView.setOnClickListener(this);
        ImageView add = (ImageView) view.findViewById(R.id.home_vip_add);
        add.setOnClickListener(this);
        searchingTip = (TextView) view.findViewById(R.id.home_vip_searching_tip);
        searchingText = searchingTip.getText();
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.vip_swipe);
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration lasts until onDestroy, so onActivityCreated can run again for the same
        // instance while it is still registered. EventBus throws when an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        search(keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed search, so no request fires after the fragment is destroyed.
        searchHandler.removeMessages(99);
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // Both event types reload page 1 with the current keyword.
        if (event.getType() == 3012
            || event.getType() == 3013) {
            onRefresh();
        }
    }

    // 搜索
    public void search(String keyword) {

        this.keyword = keyword;
        pageNumber = 1;

        // Typing "a", "ab", "abc" less than 500 ms apart cancels each pending request, so only
        // "abc" is searched. The empty keyword skips the delay.
        if (keyword.equals("")) {
            new MemberSearchTask(activity,responseCallback,pageNumber,keyword,true).execute();
        } else {
            // cancelSearch also passes null to the adapter's setData, so old rows are dropped
            // while the tip is showing.
            cancelSearch();
            scheduleSearch(500);
        }
    }

    // 加载更多
    public void loadMore(String keyword) {

        this.keyword = keyword;

        if (keyword.equals("")) {
            new MemberSearchTask(activity,responseCallback,pageNumber,keyword,true).execute();
        } else {
            scheduleSearch(500);
        }
    }

    private void scheduleSearch(int delay) {
        // The tip is visible and the empty view hidden until the delayed response decides which
        // view to show.
        if (null != searchingTip) { searchingTip.setText(searchingText); searchingTip.setVisibility(View.VISIBLE); } // 搜索中提示
        if (null != emptyHost) emptyHost.setVisibility(View.GONE);
        searchHandler.sendEmptyMessageDelayed(99, delay);
    }

    public void cancelSearch() {
        searchHandler.removeMessages(99);
        if (null != memberAdapter) memberAdapter.setData(null);
    }

    @Override
    public void onRefresh() {
        // search() resets pageNumber to 1, so the response's page 1 clears the old members.
        totalPage = 1;
        totalRow = 0;
        search(keyword);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // to next page
        if (totalItemCount != 0 && view.getLastVisiblePosition() > totalItemCount - 2 && !loadingMore) {

            loadingMore = true;

            // For example, with totalPage 3 and pageNumber 1, this requests page 2.
            if (totalPage > pageNumber) {
                pageNumber ++;
                loadMore(keyword);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_vip_add:
                IntentHelper.start(activity, HomeVipAdd1.class);
                break;
            case R.id.home_vip_go_to:
                // If the other app is installed, its launch intent opens. Otherwise the web
                // address below opens through ACTION_VIEW.
                if (AppInstallChecker.isInstalled(activity, "com.torroren.customer")) {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.torroren.customer");
                    startActivity(intent);
                } else {
                    String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.torroren.customer";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Handles both first-page and later-page responses. Every branch stops the spinner and clears
     * loadingMore so paging can continue.
     */
    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onResponse(String result) {
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("statusCode");
                if (1 == code) {
                    JSONObject dataList = object.getJSONObject("data").getJSONObject("datalist");

                    // The count is posted before the rows are parsed, so subscribers receive it
                    // even if a row fails to parse later.
                    int totalMember = object.getJSONObject("data").getInt("totalmember");
                    Message2 event = new Message2(112);
                    event.setValue(totalMember);
                    EventBus.getDefault().post(event);

                    totalRow = dataList.getInt("totalRow");
                    pageNumber = dataList.getInt("pageNumber");
                    totalPage = dataList.getInt("totalPage");

                    // No rows and no keyword shows emptyHost. No rows for a keyword shows the tip
                    // with a "no such member" text instead.
                    if (totalRow == 0) { // 空视图
                        listView.setVisibility(View.GONE);
                        if (keyword.equals("")) {
                            searchingTip.setVisibility(View.GONE);
                            emptyHost.setVisibility(View.VISIBLE);
                        } else {
                            searchingTip.setVisibility(View.VISIBLE);
                            searchingTip.setText("暂无该会员");
                            emptyHost.setVisibility(View.GONE);
                        }
                    } else {
                        searchingTip.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        emptyHost.setVisibility(View.GONE);
                    }

                    if (members == null) {
                        members = new ArrayList<>();
                    } else {
                        // The page number returned by the server decides the action: page 1
                        // replaces the members, and page 2 or later appends to them.
                        if (pageNumber == 1) members.clear();
                    }

                    JSONArray jsonArray = dataList.getJSONArray("list");
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i ++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VipMember vipMember = new VipMember();
                        vipMember.setMemberNo(jsonObject.getString("member_no"));
                        vipMember.setShopId(jsonObject.getInt("shop_id"));
                        vipMember.setCardNo(jsonObject.getString("card_no"));
                        vipMember.setAvatar(jsonObject.getString("avatar"));
                        vipMember.setLevelName(jsonObject.getString("level_name"));
                        vipMember.setRate(Double.valueOf(jsonObject.getDouble("rate")));
                        vipMember.setMemberAge(jsonObject.getInt("member_age"));
                        vipMember.setLevel(jsonObject.getInt("level"));
                        vipMember.setMemberGender(jsonObject.getInt("member_gender"));
                        vipMember.setMemberPhone(jsonObject.getString("member_phone"));
                        vipMember.setIsMsg(jsonObject.getInt("is_msg") == 1);
                        vipMember.setUserId(jsonObject.getInt("user_id"));
                        vipMember.setMemberName(jsonObject.getString("member_name"));
                        vipMember.setBirthType(jsonObject.getInt("birth_type"));
                        vipMember.setBirthYear(jsonObject.getString("birth_year"));
                        vipMember.setBirthMonth(jsonObject.getString("birth_month"));
                        vipMember.setBirthDay(jsonObject.getString("birth_day"));

                        // org.json's getString returns "null" for a JSON null, so both a null and
                        // an empty card_id map to 0.
                        if (jsonObject.getString("card_id").equals("null") || jsonObject.getString("card_id").equals("")) {
                            vipMember.setCardId(0);
                        }else {
                            vipMember.setCardId(jsonObject.getInt("card_id"));
                        }

                        if (jsonObject.getString("consume_discount").equals("null") || jsonObject.getString("consume_discount").equals("")) {
                            // A missing discount becomes "10". Otherwise the value is multiplied
                            // by 10 before formatFixed, so 0.85 becomes 8.5.
                            vipMember.setConsumeDiscount("10");
                        }else {
                            double dis = jsonObject.getDouble("consume_discount") * 10;
                            vipMember.setConsumeDiscount(NumberFormatUtil.formatFixed(1, dis));
                        }

                        // A null or empty balance becomes 0.
                        if (jsonObject.getString("balance").equals("null") || jsonObject.getString("balance").equals("")) {
                            vipMember.setBalance(0.00);
                        }else {
                            vipMember.setBalance(jsonObject.getDouble("balance"));
                        }

                        // 解析服务卡
                        JSONArray timesCard = jsonObject.getJSONArray("timescard");
                        // projectIds and restNums are parallel arrays indexed by card. The text
                        // holds one line per card with no trailing newline.
                        StringBuilder cards = new StringBuilder();
                        int timesCount = timesCard.length();
                        String[] projectIds = new String[timesCount];
                        double[] restNums = new double[timesCount];

                        for (int j = 0; j < timesCount; j ++) {
                            JSONObject card = timesCard.getJSONObject(j);
                            projectIds[j] = card.getString("project_id");

                            // stripTrailingZeros turns 5.0 into "5" and 2.50 into "2.5".
                            // toPlainString keeps 50 as "50" rather than "5E+1".
                            BigDecimal bigNum = BigDecimal.valueOf(card.getDouble("rest_num")).stripTrailingZeros();
                            restNums[j] = bigNum.doubleValue();

                            cards.append(card.getString("project_name") + ": " + bigNum.toPlainString() + "次");
                            if (timesCount > j + 1) cards.append("\n");
                        }

                        vipMember.setProjectIds(projectIds);
                        vipMember.setRestNums(restNums);
                        vipMember.setTimesCardText(cards.toString());

                        members.add(vipMember);
                    }

                    // The adapter is created once and attached to each new list view. Later
                    // responses only swap the data.
                    if (memberAdapter == null) {
                        memberAdapter = new VipMemberAdapter(activity, members, compact);
                    } else {
                        memberAdapter.setData(members);
                    }
                    // The adapter is attached when the list view does not hold it yet, for example
                    // after the view is recreated. The scroll listener is set at the same time, so
                    // paging only starts after the first successful response.
                    if (listView.getAdapter() != memberAdapter) {
                        listView.setAdapter(memberAdapter);
                        listView.setOnScrollListener(VipMembersFragment.this);
                    }

                    // The listener is set again on every successful response. From API 23 (M)
                    // onward, the call goes through the host activity cast to HomeVipActivity;
                    // earlier versions start an ACTION_CALL intent directly.
                    memberAdapter.setPhoneCallListener(new VipMemberAdapter.PhoneCallListener() {
                        @Override
                        public void onCall(String phoneNum) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ((HomeVipActivity)activity).callPhone(phoneNum);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                                startActivity(intent);
                            }
                        }
                    });

                    swipeLayout.setRefreshing(false);
                    // Error paths also reset loadingMore so paging is not blocked.
                    loadingMore = false;
                }else {
                    swipeLayout.setRefreshing(false);
                    loadingMore = false;
                    // Non-success codes from the server are reported with the server's message.
                    ErrorHandler.handle(activity, code, new Throwable(object.getString("message")));
                }
            }catch (Exception e) {
                swipeLayout.setRefreshing(false);
                loadingMore = false;
                // Any exception thrown while parsing, including a missing JSON field, is reported
                // with code 101.
                ErrorHandler.handle(activity, 101, e);
            }
        }

        @Override
        public void onError() {
            // Stops the spinner and unblocks paging. Rows are left as they were.
            swipeLayout.setRefreshing(false);
            loadingMore = false;
        }
    };

}
