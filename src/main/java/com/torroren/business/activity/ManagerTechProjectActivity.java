/*
 * Lists the projects one technician can be linked to, lets the user toggle each item or all of
 * them, and sends the resulting per-project flags back to the server. loadTechProjects and
 * submitProjects each build a signed parameter map and start a task; its callback updates the
 * list, the views or the submit button. The projects list is shared by the adapter, the item click
 * handler, the select-all toggle and the JSON builder. The selectAll flag and its icon track
 * whether items sit at is_related 0. A swipe, or a Message2 of type 3 from the event bus, reloads
 * the list.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.TechProjectAdapter;

import ch.TechProject;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import cp.GetTechProjectTask;
import cp.SubmitTechProjectTask;

import app.util.IntentHelper;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理技师可做项目
 */
public class ManagerTechProjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same instance is handed to the adapter in initViews and afterwards only filled in place
     * with clear and addAll, never reassigned.
     */
    private List<TechProject> projects;
    private TechProjectAdapter adapter;
    /**
     * Read from the "tech_id" extra in initViews and used in both request maps and both
     * signatures; a missing extra leaves it null, which string concatenation turns into "null"
     * inside the signed text.
     */
    private String techId; // 技师id

    private SwipeRefreshLayout refreshLayout;
    private ImageView addIcon; // 添加图标
    private LinearLayout contentHost; // 内容容器
    private ImageView selectAllIcon; // 全选图标
    /**
     * Toggled by the select-all row and recomputed by the item click handler and the load
     * callback; true goes with items at is_related 0, as updateSelectAll shows.
     */
    private boolean selectAll = true; // 是否全选状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews so findViewById finds the views, and initViews
        // must precede loadTechProjects because the callback uses the refresh layout, icons, list
        // and adapter created there.
        setContentView(R.layout.activity_manager_tech_project);
        initViews();
        loadTechProjects();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("可做项目");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("提交");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.tech_project_swipe);
        refreshLayout.setOnRefreshListener(this);

        LinearLayout selectHost = (LinearLayout) findViewById(R.id.tech_project_select_host);
        selectHost.setOnClickListener(this);
        contentHost = (LinearLayout) findViewById(R.id.tech_project_content_host);
        selectAllIcon = (ImageView) findViewById(R.id.tech_project_iv_select_all);
        addIcon = (ImageView) findViewById(R.id.tech_project_add);
        addIcon.setOnClickListener(this);
        ListView projectList = (ListView) findViewById(R.id.tech_project_list);
        projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TechProject project = projects.get(position);
                // Toggles one item between is_related 0 and 1. Going to 0 turns select-all on only
                // if no item remains at exactly 1; going to 1 turns it off at once. Example: flags
                // [1, 0], tapping the first gives [0, 0], the scan finds no 1 and the icon becomes
                // selected; tapping it again gives [1, 0] and the icon becomes unselected.
                if (project.getIsRelated() != 0) {
                    project.setIsRelated(0);
                    boolean isSelectAll = true;
                    for (int i = 0; i < projects.size(); i++) {
                        TechProject item = projects.get(i);
                        if (item.getIsRelated() == 1) {
                            isSelectAll = false;
                            break;
                        }
                    }
                    if (isSelectAll) {
                        selectAll = true;
                        selectAllIcon.setImageResource(R.drawable.icon_selected);
                    }
                } else {
                    selectAll = false;
                    selectAllIcon.setImageResource(R.drawable.icon_unselected);
                    project.setIsRelated(1);
                }
                // The item object was changed in place, so the list must be told to redraw.
                adapter.notifyDataSetChanged();
            }
        });
        // The list and adapter exist before any load starts, so the callback's clear and addAll
        // always have a target.
        projects = new ArrayList<>();
        adapter = new TechProjectAdapter(this, projects);
        projectList.setAdapter(adapter);

        techId = getIntent().getStringExtra("tech_id"); // 获取技师id
        // Paired with unregister in onDestroy; while registered, onEventMainThread receives posted
        // Message2 events.
        EventBus.getDefault().register(this);
    }

    private void loadTechProjects() {
        // 拼接参数
        String shopId = PrefsUtil.get("shop_id"); // 获取店铺id
        // LinkedHashMap keeps the parameters in insertion order for whatever iterates them.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        long timeMillis = new Date().getTime(); // 获取当前时间戳
        map.put("shop_id", shopId);
        map.put("tech_id", techId);
        map.put("time", timeMillis + "");
        // The mac is SignUtil.sign over shop id, tech id and timestamp concatenated in that order
        // with a constant suffix; changing a value after signing, or the order, makes the mac
        // disagree with the values sent.
        String sign = SignUtil.sign(shopId + techId + timeMillis + "YOUR_API_SALT");
        map.put("mac", sign);
        // 发送请求
        new GetTechProjectTask(this, projectListCallback, map).execute();
    }

    // 项目列表回调
    ApiCallbacks.ResponseCallback projectListCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                // Status 1 is success; other codes go to ErrorHandler with the server message.
                // Refreshing is stopped on every path, onFailure included.
                if (1 == statusCode) { // 成功
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int size = jsonArray.length();
                    List<TechProject> loaded = new ArrayList<>();
                    // Starts true and stays true for an empty array, so a response with no items
                    // shows the selected icon.
                    boolean allSelected = true;
                    // The add icon, which opens the project add screen, is offered only when the
                    // response has no items.
                    if (size > 0) { // 有数据时隐藏添加图标
                        contentHost.setVisibility(View.VISIBLE);
                        addIcon.setVisibility(View.GONE);
                    } else { // 无数据时显示添加图标
                        contentHost.setVisibility(View.GONE);
                        addIcon.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < size; i++) {
                        TechProject project = new TechProject();
                        JSONObject item = jsonArray.getJSONObject(i);
                        project.setProjectId(item.getString("project_id"));
                        int isRelated = item.getInt("is_related");
                        if (isRelated != 0) {
                            // Any item not at 0 means the reloaded list is not all selected.
                            allSelected = false;
                        }
                        project.setIsRelated(isRelated);
                        project.setProjectName(item.getString("project_name"));
                        project.setLogo(item.getString("logo"));
                        project.setShopPrice(item.getString("shop_price"));
                        project.setDuring(item.getString("during"));
                        project.setProjectCount(item.getInt("project_count"));
                        // The same is_open value is stored through both setIsOpen and
                        // setIsOpenStatus.
                        project.setIsOpen(item.getInt("is_open"));
                        //项目提成内容
                        project.setReward(item.getString("reward"));
                        //项目使用状态
                        project.setIsUsed(item.getInt("is_used"));
                        project.setOnSiteType(item.getInt("on_site_type"));
                        // 是否开放
                        project.setIsOpenStatus(item.getInt("is_open"));
                        loaded.add(project);
                    }
                    projects.clear();
                    projects.addAll(loaded);
                    // Replaced by the value derived from the server flags, discarding any local
                    // toggling not yet submitted, just as the items themselves are replaced.
                    selectAll = allSelected;
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    if (selectAll) {
                        selectAllIcon.setImageResource(R.drawable.icon_selected);
                    } else {
                        selectAllIcon.setImageResource(R.drawable.icon_unselected);
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    Throwable throwable = new Throwable(jsonObject.getString("message"));
                    ErrorHandler.handle(ManagerTechProjectActivity.this, statusCode, throwable);
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                // A missing field in any item also lands here with code 101. The list is only
                // replaced after every item is read, so it keeps the previously loaded items.
                ErrorHandler.handle(ManagerTechProjectActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Sends every loaded item with its current flag. The items string is built once, and that same
     * string is both put in the map and signed, in the order shop id, mid, tech id, items, token,
     * timestamp and constant suffix.
     */
    private void submitProjects() {
        // 拼接参数
        String shopId = PrefsUtil.get("shop_id"); // 获取店铺id
        String mid = PrefsUtil.get("mid"); // 获取mid
        String token = PrefsUtil.get("token"); // 获取token
        String items = buildItemsJson(); // 构建项目数据
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        long timeMillis = new Date().getTime(); // 获取当前时间戳
        map.put("shop_id", shopId);
        map.put("mid", mid);
        map.put("tech_id", techId);
        map.put("items", items);
        map.put("token", token);
        map.put("time", timeMillis + "");
        String sign = SignUtil.sign(shopId + mid + techId + items + token + timeMillis + "YOUR_API_SALT");
        map.put("mac", sign);
        // 发送请求
        new SubmitTechProjectTask(this, submitCallback, map).execute();
    }

    // 提交回调
    ApiCallbacks.ResponseCallback submitCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                // On success a Message2 of type 123 is posted and the screen closes, so the submit
                // button is left disabled; every other path re-enables it.
                if (1 == statusCode) { // 提交成功
                    ToastUtil.show(ManagerTechProjectActivity.this, "提交成功");
                    EventBus.getDefault().post(new Message2(123));
                    finish();
                } else {
                    rightText.setClickable(true);
                    Throwable throwable = new Throwable(jsonObject.getString("message"));
                    ErrorHandler.handle(ManagerTechProjectActivity.this, statusCode, throwable);
                }
            } catch (Exception e) {
                rightText.setClickable(true);
                ErrorHandler.handle(ManagerTechProjectActivity.this, 101, e);
            }
        }

        @Override
        public void onFailure() {
            rightText.setClickable(true);
        }
    };

    /**
     * Applies the current selectAll to every item: true sets all flags to 0, false sets all to 1.
     * Callers flip selectAll first and call notifyDataSetChanged afterwards; with an empty list
     * only the icon changes.
     */
    private void updateSelectAll() {
        if (selectAll) {
            selectAllIcon.setImageResource(R.drawable.icon_selected);
            for (int i = 0; i < projects.size(); i++) {
                TechProject project = projects.get(i);
                project.setIsRelated(0);
            }
        } else {
            selectAllIcon.setImageResource(R.drawable.icon_unselected);
            for (int i = 0; i < projects.size(); i++) {
                TechProject project = projects.get(i);
                project.setIsRelated(1);
            }
        }
    }

    /**
     * Serialises each item as an object with project_id and is_related into one JSON array string;
     * an empty list yields "[]", and an item whose put throws is logged and left out.
     */
    private String buildItemsJson() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < projects.size(); i++) {
            TechProject project = projects.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("project_id", project.getProjectId());
                jsonObject.put("is_related", project.getIsRelated());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted event of
     * this type. Only type 3 reloads; other types, including the 123 this screen posts after
     * submitting, are ignored here.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 3) { // 重新加载项目列表
            loadTechProjects();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tech_project_select_host: // 全选容器
                // Flips first so updateSelectAll applies the new state; flipping from true sets
                // every flag to 1.
                selectAll = !selectAll;
                updateSelectAll();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tech_project_add: // 添加
                IntentHelper.startActivity(ManagerTechProjectActivity.this, ManagerProjectAdd.class);
                break;
            case R.id.bar_right: // 提交
                // Made unclickable before the request so further taps are not handled while it is
                // pending; the submit callback re-enables it on error or failure.
                rightText.setClickable(false);
                submitProjects();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A swipe reloads through the same path as onCreate, and the load callback turns the
        // spinner off.
        loadTechProjects();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so a closed screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
