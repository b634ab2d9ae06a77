/*
 * Shows the shop's times-card projects in a pull-to-refresh list. loadData signs a request with
 * the shop id and the current time, then starts LoadCiCardTask. The shared callback parses the
 * JSON reply into ProjectCard objects, each holding its TimesCardInfo entries, and installs a new
 * adapter. cardType, fixed when the fragment is built, decides whether the share tip can appear
 * and whether a header row is added. selectedProjectId is set by a code-103 event and cleared by a
 * manual refresh, and it marks the matching card on the next load; other event codes reload,
 * scroll or close the host activity.
 */
package com.torroren.business.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CiCardAdapter;

import bean.ProjectCard;
import model.TimesCardInfo;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.ManagerCiAddActivity;

import app.event.Message2;

import request.LoadCiCardTask;

import app.util.IntentHelper;
import util.AppInstallChecker;
import util.HeaderHolder;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 项目计次卡Fragment
 */
public class CiCardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Empty-state container, made visible only when a successful load returns no cards.
     */
    private LinearLayout nothingHost;
    private ListView listView;
    private CiCardAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Tip made visible only when cards exist, the reply's is_timescard_share is 1 and cardType is
     * not 1.
     */
    private TextView tipView;

    /**
     * Project id to mark as selected on the next load; -1 means none. A code-103 event sets it,
     * and onRefresh resets it to -1.
     */
    private int selectedProjectId = -1;
    /**
     * Value 1 hides the share tip and adds a header row above the list; other values show the
     * plain list. It is not saved in the arguments, so an instance recreated through the empty
     * constructor gets 0.
     */
    private int cardType = 0;

    public CiCardFragment() {}
    /**
     * The annotation silences the lint check on non-default fragment constructors; the framework
     * itself always recreates fragments through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public CiCardFragment(int cardType) { this.cardType = cardType; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ci_card, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView because initView reads them through
        // getView(), which is only set once onCreateView has returned; loading then starts with
        // the views ready.
        initView();
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        View view = getView();
        nothingHost = (LinearLayout) view.findViewById(R.id.f_ci_nothing_host);
        listView = (ListView) view.findViewById(R.id.f_ci_list);
        ImageView addView = (ImageView) view.findViewById(R.id.f_ci_add);
        addView.setOnClickListener(this);
        tipView = (TextView) view.findViewById(R.id.f_ci_tv_tip);
        TextView goToView = (TextView) view.findViewById(R.id.f_ci_go_to);
        goToView.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.f_ci_swipe);
        refreshLayout.setOnRefreshListener(this);
        // Makes onEventMainThread receive Message2 posts; it is balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // BaseFragment gets the click first, then the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.f_ci_add:
                IntentHelper.start(activity, ManagerCiAddActivity.class);
                break;
            case R.id.f_ci_go_to:
                // If the companion app's package is installed, its launcher activity is started;
                // otherwise a download page opens through an ACTION_VIEW intent.
                if (AppInstallChecker.isInstalled(activity, "com.torroren.customer")) {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.torroren.customer");
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.torroren.customer");
                    startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                break;
        }
    }

    /**
     * time is the current epoch time in milliseconds, and mac is SignUtil.sign over the shop id,
     * that time and a fixed suffix joined as text. For example, shop id "12" at time 5000 signs
     * "125000" followed by the suffix. LinkedHashMap keeps the keys in insertion order.
     */
    protected void loadData() {
        String shopId = PrefsUtil.getString("shop_id");
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        long t = new Date().getTime();
        paramsMap.put("shop_id", shopId);
        paramsMap.put("time", "" + t);
        paramsMap.put("mac", SignUtil.sign(shopId + t + "YOUR_MAC_SALT"));
        new LoadCiCardTask(activity, callback, paramsMap).execute();
    }

    /**
     * Serves both the first load and every reload. Each outcome (success, error status, parse
     * exception, failure) stops the refresh spinner so it never keeps spinning.
     */
    ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                int statusCode = object.getInt("statusCode");
                // statusCode 1 means success; any other code goes to ErrorHandler along with the
                // server's message.
                if (1 == statusCode) {
                    List<ProjectCard> cards = new ArrayList<>();
                    JSONObject jb = object.getJSONObject("data");
                    JSONArray array = jb.getJSONArray("datalist");
                    int length = array.length();
                    // The visibility of the tip and of the empty state is decided before parsing,
                    // from the array length and the top-level share flag only.
                    if (length > 0) {
                        nothingHost.setVisibility(View.GONE);
                        if (jb.getInt("is_timescard_share") == 1) {
                            if (cardType != 1) {
                                tipView.setVisibility(View.VISIBLE);
                            } else {
                                tipView.setVisibility(View.GONE);
                            }
                        } else {
                            tipView.setVisibility(View.GONE);
                        }
                    } else {
                        tipView.setVisibility(View.GONE);
                        nothingHost.setVisibility(View.VISIBLE);
                    }
                    // Every field is read with getString or getInt, so a missing key throws
                    // JSONException and sends the whole load to the catch, which leaves the
                    // previous adapter in place.
                    for (int i=0; i<length; i++) {
                        ProjectCard card = new ProjectCard();
                        JSONObject temp = array.getJSONObject(i);
                        card.setProjectId(temp.getString("project_id"));
                        card.setShopName(temp.getString("shop_name"));
                        card.setLogo(temp.getString("logo"));
                        card.setProjectName(temp.getString("project_name"));
                        card.setOnSitePrice(temp.getString("on_site_price"));
                        card.setDuring(temp.getString("during"));
                        card.setMinPerPrice(temp.getString("min_per_price"));
                        card.setDiscount(temp.getString("discount"));
                        card.setProjectCount(temp.getString("project_count"));
                        card.setTccNum(temp.getString("tcc_num"));
                        card.setOnSiteType(temp.getInt("on_site_type"));
                        card.setTimesCardShare(temp.getInt("is_timescard_share"));
                        // With a chosen project, only the card whose project_id matches gets
                        // marked; with no choice, each card is explicitly unmarked.
                        if (selectedProjectId != -1) {
                            if (temp.getInt("project_id") == selectedProjectId) {
                                card.setSelected(true);
                            }
                        } else {
                            card.setSelected(false);
                        }
                        // Each timeslist entry becomes a TimesCardInfo. Project-level values such
                        // as project_id, project_name, is_group, group_price and on_site_price are
                        // copied from the parent card into every entry.
                        List<TimesCardInfo> timesCardInfoList = new ArrayList<>();
                        JSONArray tJson = temp.getJSONArray("timeslist");
                        for (int j=0; j<tJson.length(); j++) {
                            JSONObject tObject = tJson.getJSONObject(j);
                            TimesCardInfo timesCardInfo = new TimesCardInfo();
                            timesCardInfo.setTccId(tObject.getString("tcc_id"));
                            timesCardInfo.setProjectId(temp.getString("project_id"));
                            timesCardInfo.setProjectName(temp.getString("project_name"));
                            timesCardInfo.setTimesPrice(tObject.getString("times_price"));
                            timesCardInfo.setIsGroup(temp.getInt("is_group"));
                            timesCardInfo.setGroupPrice(temp.getString("group_price"));
                            timesCardInfo.setOnSitePrice(temp.getString("on_site_price"));
                            timesCardInfo.setTimesNum(tObject.getInt("times_num"));
                            timesCardInfo.setIsOpen(tObject.getInt("is_open"));
                            timesCardInfo.setTimesDraw(tObject.getString("times_draw"));
                            timesCardInfo.setPerPrice(tObject.getString("per_price"));
                            timesCardInfoList.add(timesCardInfo);
                        }
                        card.setTimesList(timesCardInfoList);
                        cards.add(card);
                    }
                    // getHeaderViewsCount keeps the header from being added again on reloads,
                    // since the same ListView is reused.
                    if (cardType == 1 && listView.getHeaderViewsCount() == 0) {
                        HeaderHolder headerHolder = new HeaderHolder(getActivity());
                        headerHolder.titleView.setText("套餐充值");
                        listView.addHeaderView(headerHolder.rootView, null, true);
                        listView.setHeaderDividersEnabled(false);
                    }
                    // A new adapter is built over the freshly parsed list on each successful load,
                    // rather than updating the old one.
                    adapter = new CiCardAdapter(activity, cards, cardType);
                    listView.setAdapter(adapter);
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setRefreshing(false);
                    ErrorHandler.handle(activity, statusCode, new Throwable(object.getString("message")));
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                ErrorHandler.handle(activity, 101, e);
            }
        }

        @Override
        public void onFailure() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * EventBus calls this on the main thread because of its method name. Code 102 reloads and
     * keeps the current selection; 103 stores the message value as the selected project and then
     * reloads; 1 scrolls to the adapter's last row; 104 finishes the host activity.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getCode() == 102) {
            loadData();
        }
        if (msg.getCode() == 103) {
            selectedProjectId = msg.getValue();
            loadData();
        }
        if (msg.getCode() == 1 && adapter != null) {
            // Skipped until a load succeeds, because adapter is assigned only in the success
            // callback.
            listView.setSelection(adapter.getCount() - 1);
        }
        if (msg.getCode() == 104) {
            activity.finish();
        }
    }

    @Override
    public void onRefresh() {
        // A manual pull drops the selection before reloading.
        selectedProjectId = -1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
