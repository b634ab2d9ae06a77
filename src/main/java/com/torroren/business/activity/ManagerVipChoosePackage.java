/*
 * Lets the user pick either a membership recharge plan or a times-card package, switching between
 * them with a radio group. loadData starts both list tasks together, and their callbacks fill
 * packageList and vipCardList in whatever order the replies arrive. onCheckedChanged shows the
 * list for the chosen type, or a placeholder when that list is empty or not loaded. Tapping an
 * item posts a Message2 that carries the chosen object, 2023 for a recharge plan and 2024 for a
 * package, and closes the screen, so the choice travels back over the EventBus.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import adapter.PackageAdapter;
import adapter.RechargeListAdapter;

import model.PackageInfo;
import model.RechargePlan;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.PackageListTask;
import task.RechargeListTask;

import util.ErrorHandler;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerVipChoosePackage extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    RadioGroup typeGroup;
    ListView timesList;
    ListView vipList;
    TextView nothingTip;

    /**
     * Both lists stay null until their callback succeeds; onCheckedChanged treats null the same as
     * empty.
     */
    private List<RechargePlan> vipCardList;
    private List<PackageInfo> packageList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_choose_package);
        initViews();
        loadData();
    }


    @Override
    protected void initViews() {
        super.initViews();
        barTitle.setText("会员套餐");
        vipList = (ListView)findViewById(R.id.home_vip_viplist);
        timesList = (ListView)findViewById(R.id.home_vip_timeslist);
        nothingTip = (TextView)findViewById(R.id.home_vip_nothing_tip);

        typeGroup = (RadioGroup)findViewById(R.id.home_vip_rg_type);
        typeGroup.setOnCheckedChangeListener(this);
    }


    private void loadData() {
        // 加载次卡数据
        PackageListTask packageListTask = new PackageListTask(this, packageCallback);
        packageListTask.execute();
        // 加载会员卡数据
        RechargeListTask rechargeListTask = new RechargeListTask(this, vipCallback);
        rechargeListTask.execute();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the checked id from the group, which matches checkedId here.
        switch (group.getCheckedRadioButtonId()){
            case R.id.home_vip_rb_type_vipcard:
                timesList.setVisibility(View.GONE);
                if (vipCardList != null && vipCardList.size() > 0) {
                    vipList.setVisibility(View.VISIBLE);
                    nothingTip.setVisibility(View.GONE);
                } else {
                    vipList.setVisibility(View.GONE);
                    nothingTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.home_vip_rb_type_timescard:
                vipList.setVisibility(View.GONE);
                if (packageList != null && packageList.size() > 0) {
                    timesList.setVisibility(View.VISIBLE);
                    nothingTip.setVisibility(View.GONE);
                } else {
                    timesList.setVisibility(View.GONE);
                    nothingTip.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    ApiCallbacks.ResponseCallback packageCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseBody) {
            try {
                JSONObject jsonObject = new org.json.JSONObject(responseBody);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    packageList = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("datalist");
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        PackageInfo info = new PackageInfo();
                        JSONObject object = jsonArray.getJSONObject(i);
                        info.setProjectId(object.getString("project_id"));
                        info.setIsOpen(object.getInt("is_open"));
                        info.setLogo(object.getString("logo"));
                        info.setProjectName(object.getString("project_name"));
                        // A JSON null discount comes back from getString as the text "null" and is
                        // stored as -1.0, so getDouble is only reached for real numbers.
                        if (object.getString("discount").equals("null")) {
                            info.setDiscount(-1.0);
                        } else {
                            info.setDiscount(object.getDouble("discount"));
                        }
                        info.setDuring(object.getInt("during"));
                        info.setOnSiteType(object.getInt("on_site_type"));
                        info.setOnSitePrice(object.getString("on_site_price"));
                        info.setProjectCount(object.getInt("project_count"));
                        info.setTimesPrice(object.getString("times_price"));
                        info.setTimesNum(object.getDouble("times_num"));
                        info.setServiceProcess(object.getString("service_process"));
                        info.setFreebie(object.getString("freebie"));
                        // The style cycles 0, 1, 2 by position, so the item at index 4 gets style
                        // 1.
                        info.setStyleIndex(i % 3);
                        packageList.add(info);
                    }
                    PackageAdapter adapter = new PackageAdapter(ManagerVipChoosePackage.this,packageList);
                    timesList.setAdapter(adapter);
                    // The click listener is attached only after a successful parse, so the times
                    // list responds to taps only once packageList exists.
                    timesList.setOnItemClickListener(packageClickListener);
                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ManagerVipChoosePackage.this,statusCode,new Throwable(message));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerVipChoosePackage.this,101,e);
            }
        }

        // A failed request changes nothing, so the lists and placeholder stay as they were.
        @Override
        public void onFailure() {

        }
    };


    ApiCallbacks.ResponseCallback vipCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String responseBody) {
            try {
                JSONObject jsonObject = new org.json.JSONObject(responseBody);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) {
                    vipCardList = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray datalist = data.getJSONArray("datalist");
                    int length = datalist.length();
                    for (int i = 0; i < length; i++) {
                        RechargePlan rechargePlan = new RechargePlan();
                        JSONObject object = datalist.getJSONObject(i);
                        rechargePlan.setChargeId(object.getString("charge_id"));
                        rechargePlan.setShopName(object.getString("shop_name"));
                        rechargePlan.setChargePrice(object.getString("charge_price"));
                        rechargePlan.setReward(object.getString("reward"));
                        rechargePlan.setDiscount(object.getDouble("discount"));
                        // Each plan stores its own index in the list.
                        rechargePlan.setPosition(i);
                        vipCardList.add(rechargePlan);
                    }
                    // Unlike the package callback, this one sets list and placeholder visibility
                    // right away unless the times-card tab is selected. The package list's
                    // visibility is left to onCheckedChanged.
                    if (vipCardList.size() > 0) {
                        RechargeListAdapter adapter = new RechargeListAdapter(ManagerVipChoosePackage.this,vipCardList);
                        vipList.setAdapter(adapter);
                        vipList.setOnItemClickListener(vipClickListener);
                        if (typeGroup.getCheckedRadioButtonId() != R.id.home_vip_rb_type_timescard) {
                            vipList.setVisibility(View.VISIBLE);
                            nothingTip.setVisibility(View.GONE);
                        }
                    } else if (typeGroup.getCheckedRadioButtonId() != R.id.home_vip_rb_type_timescard) {
                        vipList.setVisibility(View.GONE);
                        nothingTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    String message = jsonObject.getString("message");
                    ErrorHandler.handle(ManagerVipChoosePackage.this,statusCode,new Throwable(message));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerVipChoosePackage.this,101,e);
            }
        }

        @Override
        public void onFailure() {

        }
    };


    AdapterView.OnItemClickListener packageClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions past the end of the list are ignored instead of throwing.
            if (packageList.size() > position) {
                // 2024 tags a times-card package; the subscriber gets the PackageInfo from the
                // message data.
                Message2 message = new Message2(2024);
                message.setData(packageList.get(position));
                EventBus.getDefault().post(message);
                finish();
            }
        }
    };

    AdapterView.OnItemClickListener vipClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (vipCardList.size() > position) {
                // 2023 tags a recharge plan, carried as a RechargePlan in the message data.
                Message2 message = new Message2(2023);
                message.setData(vipCardList.get(position));
                EventBus.getDefault().post(message);
                finish();
            }
        }
    };

}
