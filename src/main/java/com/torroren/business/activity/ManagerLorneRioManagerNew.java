/*
 * Shows the shop's technicians in a grid, each tagged with a none, stopped or on-leave state, and
 * links to the leave approval list and the add-technician screen. loadData sends shop_id, mid and
 * token from preferences, signed, through TechListTask. Its callback rebuilds techs from the
 * reply's techList and refreshes the grid. There is no paging: pull-to-refresh and the listed
 * EventBus codes reload the whole list. Tapping a technician opens TechAttendanceActivity with
 * that TechInfo.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import adapter.TechGridAdapter;

import model.TechInfo;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.manager.tech.ui.TechAddActivity;

import task.TechListTask;

import app.util.IntentHelper;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerLorneRioManagerNew extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Backing list shared with TechGridAdapter. The callback clears and refills it, and the item
     * click handler reads it by position.
     */
    private List<TechInfo> techs;
    private TechGridAdapter adapter;
    /**
     * Add button that is visible only when the last successful reply had no technicians.
     */
    private ImageView addButton;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_lornerio_manager_new);
        EventBus.getDefault().register(this);
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("请假暂停");
        // The right title-bar button is shown here; onClick's bar_right case opens
        // ManagerLorneRioList.
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("请假审批") ;

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ask_leave_swipe);
        refreshLayout.setOnRefreshListener(this);

        GridView gridView = (GridView) findViewById(R.id.ask_leave_techs);
        addButton = (ImageView) findViewById(R.id.ask_leave_tech_add);
        // Clicks on the add button go to this activity's onClick, which branches on the view id.
        addButton.setOnClickListener(this);
        techs = new ArrayList<>();
        adapter = new TechGridAdapter(this,techs);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ManagerLorneRioManagerNew.this,TechAttendanceActivity.class);
                // The cast selects the Serializable putExtra overload. It throws
                // ClassCastException if TechInfo does not implement Serializable.
                intent.putExtra("tech",(Serializable) techs.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the whole technician list in one call. The mac covers shop_id, mid, token and time
     * in that order, followed by the fixed key string.
     */
    private void loadData() {
        String shop_id =  PrefsUtil.getString("shop_id");
        String mid =  PrefsUtil.getString("mid");
        String token =  PrefsUtil.getString("token");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        long time = new Date().getTime();
        params.put("shop_id",shop_id);
        params.put("mid", mid);
        params.put("token", token);
        params.put("time",time + "");
        // signature over the sent values followed by the shared key
        String mac = shop_id + mid + token + time + "YOUR_MAC_SECRET";
        // Example: shop "7", mid "3", token "ab" and time 1000 sign "73ab1000" followed by the
        // key.
        params.put("mac", SignUtil.sign(mac));

        TechListTask task = new TechListTask(this,callback,params);
        task.execute();
    }

    /**
     * Handles the TechListTask reply. Every path stops the refresh spinner.
     */
    ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject data = new JSONObject(response);
                int statusCode = data.getInt("statusCode");
                if(1 == statusCode){
                    // The list is emptied before parsing, so a reply that fails midway leaves only
                    // the technicians parsed before the failure.
                    techs.clear();
                    JSONArray array = data.getJSONObject("data").getJSONArray("techList");
                    int length = array.length();
                    // The add button appears only when the list is empty, offering the add screen
                    // as the way forward.
                    if (length > 0){
                        addButton.setVisibility(View.GONE);
                    }else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    for(int i=0; i< length; i++){
                        TechInfo info = new TechInfo();
                        JSONObject tech = array.getJSONObject(i);
                        info.setTechId(tech.getString("tech_id"));
                        info.setAvatar(tech.getString("avatar"));
                        info.setTechName(tech.getString("tech_name"));
                        info.setTechNo(tech.getString("tech_no"));
                        // scheduledata must be an object holding an int schedule; otherwise the
                        // whole reply ends in the catch below.
                        info.setSchedule(tech.getJSONObject("scheduledata").getInt("schedule"));
                        // 0 = none, 1 = stopped, 2 = on leave (leave wins over stop)
                        int currentStatus = 0;
                        if (tech.getJSONArray("stopdata").length()>0){
                            currentStatus = 1;
                        }
                        if (tech.getJSONArray("offdata").length()>0){
                            currentStatus = 2 ;
                        }
                        // Example: one stopdata entry with an empty offdata stores 1, and both
                        // arrays empty stores 0.
                        info.setStatus(currentStatus);
                        techs.add(info);
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                } else{
                    refreshLayout.setRefreshing(false);
                    // A non-1 statusCode leaves techs already cleared, but the adapter is not
                    // notified on this branch.
                    ErrorHandler.handle(ManagerLorneRioManagerNew.this,statusCode,new Throwable(data.getString("message")));
                }
            } catch (Exception e) {
                refreshLayout.setRefreshing(false);
                // Parse and UI exceptions are reported with code 101.
                ErrorHandler.handle(ManagerLorneRioManagerNew.this,101,e);
            }
        }

        @Override
        public void onFailure() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Codes 10, 119, 121 and 1004 each trigger a full reload; any other code is ignored.
     */
    public void onEventMainThread(Message2 message){
        if(message.getCode() == 10
                || message.getCode() == 119
                || message.getCode() == 121
                || message.getCode() == 1004){
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bar_right:
                IntentHelper.start(this,ManagerLorneRioList.class);
                break;
            case R.id.ask_leave_tech_add:
                IntentHelper.start(this,TechAddActivity.class);
                break;
        }
    }

    /**
     * Reloads the full list; there is no page state to reset.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Unregisters from EventBus, pairing with the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
