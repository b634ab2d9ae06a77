/*
 * Shows a form for a full-reduction red packet, prefilled from an existing activity that the
 * presenter loads by the "activityId" intent extra, and sends it on as a preview or as a new
 * activity. onDataLoaded fills the item list, validity days, description and four scene switches,
 * and wires the two-button bar: index 0 opens a preview and any other index submits, both only
 * after validateInput passes. The items list is shared by the adapter, the validator, the JSON
 * builder and the add button, so each of them sees the others' changes. An EventBus subscription,
 * registered in bindViews and removed in onDestroy, receives event 13 to show the add button again
 * and event 147 to close the page.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackItem;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;
import com.torroren.business.dialog.RedDescEditDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomAddOneItem;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.redpackage.adapter.RedPackItemAdapter;
import app.redpacket.RedPacketService;
import app.event.Message2;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

public class FullRedPackageCopyActivity extends LoadActivity<RedPackageDetailContract.RedPackageDetailView, RedPackageDetail> {

    @BindView(R.id.full_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.full_add_tip)
    public TextView tvTip;
    @BindView(R.id.full_add_items)
    public RecyclerView rvItems;
    @BindView(R.id.full_add_add)
    public CustomAddOneItem aoAdd;
    @BindView(R.id.full_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.full_add_start_date)
    public CustomSelectTimeLayout stStart;
    @BindView(R.id.full_add_end_date)
    public CustomSelectTimeLayout stEnd;
    @BindView(R.id.full_add_desc)
    public CustomSelectLayout slDesc;
    @BindView(R.id.full_add_scene_host)
    public AutoLinearLayout llSceneHost;
    @BindView(R.id.full_add_evaluate_switch)
    public CustomWrapSwitchLayout slEvaluate;
    @BindView(R.id.full_add_tech_switch)
    public CustomWrapSwitchLayout slTech;
    @BindView(R.id.full_add_first_switch)
    public CustomWrapSwitchLayout slFirst;
    @BindView(R.id.full_add_buy_switch)
    public CustomWrapSwitchLayout slBuy;
    @BindView(R.id.full_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Built in onDataLoaded around the same list object as items, so appending to items and
     * calling notifyDataSetChanged is enough to show a new row.
     */
    public RedPackItemAdapter adapter;
    /**
     * Taken directly from the loaded activity's detailList, not copied; it stays null until
     * onDataLoaded runs or when the detail has no list.
     */
    public ArrayList<RedPackItem> items;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_full_red_package_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // Paired with unregister(this) in onDestroy. Change both calls together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();

        setTitleText("添加满减红包");
    }

    @Override
    public RedPackageDetailPresenter createPresenter() {
        // finish() only schedules the close, so a presenter is still created and returned, with a
        // null id when the extra is absent.
        String activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public void onDataLoaded(RedPackageDetail detail) {
        // A null detail or a detail without an activity closes the page instead of showing an
        // empty form.
        if (detail == null || detail.activity == null) {
            finish();
            return;
        }
        // Started on every successful load, independently of the form filling below; its result
        // only affects tvTip.
        loadPublishedTip();

        RedPackage activity = detail.activity;
        items = activity.detailList;
        if (items != null) {
            rvItems.setHasFixedSize(true);
            rvItems.setNestedScrollingEnabled(false);
            // 列表
            adapter = new RedPackItemAdapter(items, 0);
            rvItems.setAdapter(adapter);
            rvItems.setLayoutManager(new LinearLayoutManager(this));
        }

        // The stored validity duration is shown as is; validateInput later enforces 1 to 360 days.
        euPeriod.setContentText(activity.expityDuring);
        slDesc.setContent(FormatUtils.nullToEmpty(activity.activityDescription));
        slEvaluate.setOn(activity.isCommentSend);
        slTech.setOn(activity.isTechSend);
        // The tech title from preferences is put into both the switch title and its description,
        // so they follow whatever term the preferences hold.
        String techTitle = PrefsUtil.getTechTitle();
        slTech.setTitle(techTitle + "发红包给客人");
        slTech.setDesc(techTitle + "可以在" + techTitle + "版小程序中发红包给客人");
        slFirst.setOn(activity.isFirstOpenSend);
        slBuy.setOn(activity.isBuyActivitySend);

        // Both buttons share one validation gate; a failed check shows a toast and sends nothing.
        tbSubmit.setOnButtonClickListener(index -> {
            if (!validateInput()) {
                return;
            }
            // 预览或发布
            if (index == 0) {
                openPreview();
            } else {
                submitActivity();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 验证输入
     * @return 是否验证通过
     */
    private boolean validateInput() {
        // 验证列表
        for (int i = 0; i < items.size(); i++) {
            // Items are checked in order and the first failing one stops validation; messages
            // number items from 1, so index 0 is reported as item 1.
            RedPackItem item = items.get(i);
            String amount = FormatUtils.nullToEmpty(item.redPacketAmt);
            String conditionAmount = FormatUtils.nullToEmpty(item.conditionAmt);
            if ("".equals(amount)) {
                showToast("请输入满减红包" + (i + 1) + "的红包金额");
                return false;
            }
            // Amounts are compared as integers from parseIntOrZero, so text that parses to 0 or
            // less is rejected here just like an explicit 0.
            if (FormatUtils.parseIntOrZero(amount) <= 0) {
                showToast("满减红包" + (i + 1) + "的红包金额需大于0元");
                return false;
            }
            // The threshold checks apply only when useCondition is 1; items with any other value
            // pass on amount alone.
            if (item.useCondition == 1 && "".equals(conditionAmount)) {
                showToast("请输入满减红包" + (i + 1) + "的满减金额");
                return false;
            }
            if (item.useCondition == 1 && FormatUtils.parseIntOrZero(conditionAmount) <= 0) {
                showToast("满减红包" + (i + 1) + "的满减金额需大于0元");
                return false;
            }
            // The threshold must be strictly larger than the amount: amount "10" with threshold
            // "10" gives 10 >= 10 and is rejected, while threshold "11" passes.
            if (item.useCondition == 1 && FormatUtils.parseIntOrZero(amount) >= FormatUtils.parseIntOrZero(conditionAmount)) {
                showToast("满减红包" + (i + 1) + "的满减金额需大于红包金额");
                return false;
            }
        }
        // 开始时间不能为空
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        }
        // 结束时间不能为空
        if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // 结束时间必须晚于开始时间
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // 检查有效天数
        if (euPeriod.isContentEmpty()) {
            showToast("请输入有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // Together with the next check, the accepted range is 1 to 360 days inclusive.
        if (euPeriod.getIntValue() < 1) {
            showToast("有效天数至少需1天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        if (euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // 检查适用场景
        if (!slEvaluate.isOn() && !slTech.isOn() && !slFirst.isOn() && !slBuy.isOn()) {
            showToast("请至少选择一个应用场景");
            ResourceUtils.scrollToView(scrollView, llSceneHost);
            return false;
        }

        return true;
    }

    /**
     * 发布红包
     */
    private void submitActivity() {
        // Every value is read from the current form at submit time, not from the loaded detail, so
        // edits made after loading are what gets sent.
        String jsonString = buildItemsJson();
        String expiryDuring = euPeriod.getContent();

        String startDate = stStart.getContentText();
        String endDate = stEnd.getContentText();

        ApiClient.createService(RedPacketService.class)
                .addDetailRedPacket(0, jsonString, expiryDuring,
                        startDate, endDate, slDesc.getContent(),
                        slEvaluate.isOn(), slTech.isOn(), slFirst.isOn(), slBuy.isOn())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Posts event 147, which this activity's own onEventMainThread also
                        // receives and answers with finish().
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(FullRedPackageCopyActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try {
                            // If the response has no activityId or it cannot be read as a string,
                            // the empty string is passed on instead of failing.
                            activityId = response.get("activityId").getAsString();
                        } catch (Exception ignore) {

                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "REDPACKET");
                        intent.putExtra("upType", 0);
                        FullRedPackageCopyActivity.this.startActivity(intent);
                        FullRedPackageCopyActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // Error code 5002 opens the buy prompt with the server's message; every
                        // other code falls back to ApiCallback's default handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(FullRedPackageCopyActivity.this, errorMessage);
                        } else {
                            super.onFailure(code, errorMessage);
                        }
                    }
                });
    }

    /**
     * 加载已经发布的红包信息
     */
    private void loadPublishedTip() {

        ApiClient.createService(RedPacketService.class)
                .getConflictActivities(0, "0")
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<DataList<RedPackage>>() {
                    @Override
                    public void onSuccess(DataList<RedPackage> data) {
                        // A null result or list leaves the tip's visibility as it is, unlike an
                        // empty list, which hides it.
                        if (data == null || data.dataList == null) {
                            return;
                        }
                        int needToBeAvoidedActivityCount = data.dataList.size();
                        if (needToBeAvoidedActivityCount <= 0) {
                            tvTip.setVisibility(View.GONE);
                            return;
                        }
                        tvTip.setVisibility(View.VISIBLE);
                        // 拼装提示
                        String tip;
                        // With exactly one conflicting activity its start and end times are
                        // spelled out; with two or more a general message is shown.
                        if (needToBeAvoidedActivityCount == 1) {
                            RedPackage le = data.dataList.get(0);
                            tip = "您已发布一个活动日期在"
                                    + FormatUtils.formatDateTimeMinute(le.startTime)
                                    + "至"
                                    + FormatUtils.formatDateTimeMinute(le.endTime)
                                    + "的满减红包，添加新红包请避开该时段。" +
                                    "{返回查看红包}";
                        } else {
                            tip = "您已经发布过了满减红包，添加新红包请避开这些时段。{返回查看红包}";
                        }
                        // The braced "{返回查看红包}" part is passed to highlightPlaceholder with two
                        // ARGB colors; tapping the tip finishes the page through onViewClicked.
                        tvTip.setText(FormatUtils.highlightPlaceholder(tip, 0xFF00AAEE, 0xFF848484));
                    }
                });
    }

    /**
     * 拼装红包各项信息的 JSONArray
     * @return JSONArray 字串
     */
    private String buildItemsJson() {
        JSONArray array = new JSONArray();
        // Each item yields one object in list order, e.g. amount "5", useCondition 1, threshold
        // "50" gives {"redPacketAmt":"5","useCondition":1,"conditionAmt":"50"}.
        for (RedPackItem item : items) {
            JSONObject object = new JSONObject();
            try {
                object.put("redPacketAmt", item.redPacketAmt);
                object.put("useCondition", item.useCondition);
                // Any useCondition other than 1 sends an empty threshold, whatever conditionAmt
                // holds.
                object.put("conditionAmt", item.useCondition == 1 ? item.conditionAmt : "");
            } catch (JSONException e) {
                // A failed put is only logged, and the possibly partial object is still added to
                // the array.
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * 打开满减红包预览页
     */
    private void openPreview() {
        // Items, period and dates are captured before the request, while the description and
        // switches are read only when the response arrives.
        final String itemsJson = buildItemsJson();
        final String period = euPeriod.getContent();

        final String startDate = stStart.getContentText();
        final String endDate = stEnd.getContentText();

        ApiClient.createService(RedPacketService.class)
                .getRedPacketPreviewUrl(0)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(FullRedPackageCopyActivity.this, MarketPreviewActivity.class);
                        RedPackage red = new RedPackage();
                        red.items = itemsJson;
                        red.expityDuring = period;
                        red.startDate = startDate;
                        red.endDate = endDate;
                        red.activityDescription = slDesc.getContent();
                        red.isCommentSend = slEvaluate.isOn();
                        red.isTechSend = slTech.isOn();
                        red.isFirstOpenSend = slFirst.isOn();
                        red.isBuyActivitySend = slBuy.isOn();

                        String url = "";
                        try {
                            // A missing or unreadable "url" leaves an empty string, and the
                            // preview page is still opened.
                            url = response.get("url").getAsString();
                        } catch (Exception ignore) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 14);
                        // Sends the form values as a RedPackage object next to the preview URL,
                        // with items as the JSON string from buildItemsJson.
                        intent.putExtra("red_package", red);
                        FullRedPackageCopyActivity.this.startActivity(intent);
                    }
                });
    }

    @OnClick({R.id.full_add_tip, R.id.full_add_add, R.id.full_add_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_add_tip:
                finish();
                break;
            // A new row starts with empty amounts and useCondition 1, so validation requires both
            // amounts for it.
            case R.id.full_add_add:
                // 增加一个满减项
                RedPackItem ro = new RedPackItem();
                ro.redPacketAmt = "";
                ro.useCondition = 1;
                ro.conditionAmt = "";
                items.add(ro);
                adapter.notifyDataSetChanged();

                // The add button is hidden once the list holds three or more items; only event 13
                // makes it visible again.
                if (items.size() >= 3) {
                    aoAdd.setVisibility(View.GONE);
                }
                break;
            case R.id.full_add_desc:
                // 编辑描述
                DialogLauncher.showRedDescEditDialog(this, slDesc.getContent(), (RedDescEditDialog.ContentSubmitListener) content -> slDesc.setContent(content));
                break;
        }
    }

    /**
     * 处理事件：显示添加按钮或关闭页面
     * @param event 事件
     */
    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        switch (type) {
            case 13:
                // 显示添加按钮
                aoAdd.setVisibility(View.VISIBLE);
                break;
            case 147:
                finish();
                break;
        }
    }

}
