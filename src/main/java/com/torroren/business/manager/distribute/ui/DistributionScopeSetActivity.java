/*
 * Collects commission settings for the distribution items chosen in
 * DistributionScopeSelectActivity and submits them in one batch request. initData turns the
 * received type-to-items map into two things: rows for a collapsible summary list, and scopeJson,
 * which groups item ids by key. Two switches decide whether the customer and the tech commission
 * layouts are shown and sent. After a successful submit, an event number is posted according to
 * the button pressed, and the screen finishes.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.DistributionScopeSimple;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomDistributionMethodLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribute.DistributionScopeSimpleAdapter;

import app.distribution.api.DistributionApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import app.util.ApiClient;
import app.util.PrefsUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 设置分销方式
 */
@SuppressWarnings("unchecked")
public class DistributionScopeSetActivity extends SimpleActivity {

    @BindView(R.id.distribution_scope_set_list)
    public RecyclerView rvList;
    @BindView(R.id.distribution_scope_set_count_host)
    public AutoLinearLayout llCount;
    @BindView(R.id.distribution_scope_set_count)
    public TextView tvCount;
    @BindView(R.id.distribution_scope_set_iv_count)
    public ImageView ivCount;
    @BindView(R.id.distribution_scope_set_customer)
    public CustomSwitchLayout slCustomer;
    @BindView(R.id.distribution_scope_set_customer_method)
    public CustomDistributionMethodLayout mlCustomer;
    @BindView(R.id.distribution_scope_set_tech)
    public CustomSwitchLayout slTech;
    @BindView(R.id.distribution_scope_set_tech_method)
    public CustomDistributionMethodLayout mlTech;
    @BindView(R.id.distribution_scope_set_submit)
    public CustomTwoButtonLayout tbSubmit;

    // 其他参数
    public String scopeJson;
    /**
     * True when the first submit button (position 0) was pressed. It selects event 70 rather than
     * 69 after success.
     */
    public boolean submitAll;
    /**
     * Whether the summary list currently shows all rows. It is only used when there are more than
     * four rows.
     */
    public boolean countExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_distribution_scope_set;
    }

    private boolean validateSelection() {
        // At least one of the two commission switches must be on. Otherwise a toast is shown and
        // nothing is submitted.
        if (!slCustomer.isChecked() && !slTech.isChecked()) {
            showToast("请给分销员或" + PrefsUtil.getTechTitle() + "设置佣金");
            return false;
        }
        return true;
    }

    private void submitDistribution() {
        // Sends both switch states with each method layout's type, rate and value, plus scopeJson.
        // The response passes through ResponseTransformer and is delayed 1000 ms on the main
        // thread before the callback runs.
        ApiClient.createService(DistributionApi.class)
                .batchSetActivityParams(true,
                        slCustomer.isChecked(), mlCustomer.getType(), mlCustomer.getRate(), mlCustomer.getValue(),
                        slTech.isChecked(), mlTech.getType(), mlTech.getRate(), mlTech.getValue(),
                        scopeJson)
                .compose(new ResponseTransformer())
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // Event 70 makes the select screen and the SECKILL list reload, while 69
                        // closes the select screen and reloads the list. This activity finishes in
                        // both cases.
                        if (submitAll) {
                            ResourceUtils.postEvent(70);
                        } else {
                            ResourceUtils.postEvent(69);
                        }
                        DistributionScopeSetActivity.this.finish();
                    }
                });
    }

    @Override
    public void initData() {
        setTitleText("设置分销佣金");
        slTech.setLabel("设置" + PrefsUtil.getTechTitle() + "佣金");

        // Unchecked cast of the map that DistributionScopeSelectActivity put under "data". There
        // is no null check, so a missing extra fails at the loop below.
        HashMap<String, ArrayList<DistributionScope>> scopesByType =
                (HashMap<String, ArrayList<DistributionScope>>) getIntent().getSerializableExtra("data");

        ArrayList<DistributionScopeSimple> allData = new ArrayList<>();
        ArrayList<DistributionScopeSimple> simpleData = new ArrayList<>();

        HashMap<String, ArrayList<String>> ids = new HashMap<>();
        // Counts item rows only. Header rows are not included, so it can be less than
        // allData.size().
        int count = 0;
        for (String type : scopesByType.keySet()) {
            // Each type adds a header row (kind 0, type label, empty price) followed by its item
            // rows (kind 1).
            allData.add(new DistributionScopeSimple(0, FormatUtils.cardTypeCodeLabel(type), ""));
            // CARD items show the package name and package price. Their ids are grouped by each
            // scope's activityType, turned to "" when null, rather than under "CARD".
            if ("CARD".equals(type)){
                for (DistributionScope scope : scopesByType.get(type)) {
                    allData.add(new DistributionScopeSimple(1, scope.packageName, FormatUtils.moneyText(scope.packagePrice)));
                    count++;
                    String activityType = FormatUtils.nullToEmpty(scope.activityType);
                    if (ids.containsKey(activityType)) {
                        ids.get(activityType).add(scope.activityId);
                    } else {
                        ArrayList<String> temp = new ArrayList<>();
                        temp.add(scope.activityId);
                        ids.put(activityType, temp);
                    }
                }
            } else {
                ArrayList<String> temp = new ArrayList<>();
                for (DistributionScope scope : scopesByType.get(type)) {
                    // The default row shows activityPrice with projectDuring. The switch keeps
                    // that format for the four listed types, uses lowestPrice for BARGAIN and a
                    // plain money value for ACTIVITY_CARD and MALLGOODS. Any other type keeps the
                    // default.
                    DistributionScopeSimple simple = new DistributionScopeSimple(1, scope.activityName,
                            FormatUtils.priceWithMinutes(scope.activityPrice, scope.projectDuring));
                   switch (type) {
                       case "PROJECT_GROUP":
                       case "SECKILL":
                       case "ITEM":
                       case "PROJECT":
                           simple = new DistributionScopeSimple(1, scope.activityName,
                                   FormatUtils.priceWithMinutes(scope.activityPrice, scope.projectDuring));
                           break;

                       case "BARGAIN":
                            simple = new DistributionScopeSimple(1, scope.activityName,
                                    FormatUtils.priceWithMinutes(scope.lowestPrice, scope.projectDuring));
                            break;

                       case "ACTIVITY_CARD":
                       case "MALLGOODS":
                            simple = new DistributionScopeSimple(1, scope.activityName,
                                    FormatUtils.moneyText(scope.activityPrice));
                            break;
                   }
                    allData.add(simple);
                    temp.add(scope.activityId);
                }
                count += temp.size();
                // Ids already stored under this key are kept and these are appended to them.
                if (ids.containsKey(type)) {
                    ids.get(type).addAll(temp);
                } else {
                    ids.put(type, temp);
                }
            }

        }
        // JSONObject converts each ArrayList value into a JSON array, so a key with two ids
        // becomes that key mapped to a two-element array.
        JSONObject idJson = new JSONObject(ids);
        scopeJson = idJson.toString();
        DistributionScopeSimpleAdapter adapter = new DistributionScopeSimpleAdapter(null);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(false);
        // More than four rows, headers included, starts collapsed to the first four. For example,
        // one type with 5 items gives 6 rows: the header and 3 items are shown, and the label says
        // 5.
        if (allData.size() > 4) {
            for (int i = 0; i < 4; i++) {
                simpleData.add(allData.get(i));
            }
            adapter.setItems(simpleData);
            tvCount.setText("共计" + count + "个");
            llCount.setVisibility(View.VISIBLE);
            // Each tap swaps between the short and full row lists and turns the arrow 0 or 180
            // degrees.
            llCount.setOnClickListener(view -> {
                if (countExpanded) {
                    adapter.setItems(simpleData);
                    ivCount.setRotation(0);
                } else {
                    adapter.setItems(allData);
                    ivCount.setRotation(180);
                }
                countExpanded = !countExpanded;
            });
        } else {
            adapter.setItems(allData);
            llCount.setVisibility(View.GONE);
        }

        // Each switch shows its method layout only while it is on.
        slCustomer.setOnToggleListener(enabled -> mlCustomer.setVisibility(enabled ? View.VISIBLE : View.GONE));
        slTech.setOnToggleListener(enabled -> mlTech.setVisibility(enabled ? View.VISIBLE : View.GONE));
        tbSubmit.setOnButtonClickListener(position -> {
            if (validateSelection()) {
                submitAll = position == 0;
                submitDistribution();
            }
        });
    }

}
