/*
 * Runs a form for adding red packets: a list of up to three items, each with an amount and, when
 * useCondition is 1, a condition amount that must exceed it, plus start and end times, a validity
 * period in days, a description and four scene switches. The presenter's load calls onDataLoaded,
 * which shows a tip about packets already published, seeds one empty item and wires the two submit
 * buttons. Either button runs validateInput first. One button fetches a preview URL and opens a
 * preview screen with a RedPackage built from the form; the other posts the form and opens a
 * result screen. The back key and EventBus messages decide when the screen closes.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackItem;
import com.torroren.business.bean.RedPackage;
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

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.redpackage.adapter.RedPackItemAdapter;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import redpacket.RedPackageListPresenter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * The type arguments tie the screen to RedPackageListPresenter, whose loaded DataList<RedPackage>
 * is passed to onDataLoaded.
 */
public class FullRedPackageAddActivity extends LoadActivity<RedPackageListPresenter, DataList<RedPackage>> {
    @BindView(R.id.full_add_tip)
    public TextView tvTip;
    @BindView(R.id.full_add_use_tip)
    public TextView tvUseTip;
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
    @BindView(R.id.full_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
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
    @BindView(R.id.full_add_scroll)
    public ScrollView scrollView;


    /**
     * The adapter holds the same list object as redPackItems, so items added in onViewClicked
     * appear once notifyDataSetChanged runs.
     */
    public RedPackItemAdapter adapter;
    /**
     * Shared by the adapter, validation, JSON building and the change check. It is only created in
     * onDataLoaded, so those paths assume data has already loaded.
     */
    public ArrayList<RedPackItem> redPackItems;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_full_red_package_add;
    }

    @Override
    public RedPackageListPresenter createPresenter() {
        return new RedPackageListPresenter(0, "0");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration is paired with the unregister call in onDestroy; without it the bus would
        // keep delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(DataList<RedPackage> dataList) {
        // A null result or a null list leaves tvTip as the layout set it, but the rest of the form
        // is still set up below.
        if (dataList != null && dataList.dataList != null) {
            int count = dataList.dataList.size();
            if (count > 0) {
                tvTip.setVisibility(View.VISIBLE);
                String str;
                // With exactly one published packet the tip names its start and end time to the
                // minute; with two or more it shows a general message. The braced text is passed
                // to highlightPlaceholder with two colour values, and tapping tvTip finishes the
                // screen.
                if (count == 1) {
                    RedPackage bean = dataList.dataList.get(0);
                    str = "您已发布一个活动日期在" + FormatUtils.formatDateTimeMinute(bean.startTime) + "至" + FormatUtils.formatDateTimeMinute(bean.endTime) + "的满减红包，添加新红包请避开该时段。{返回查看红包}";
                } else {
                    str = "您已经发布过了满减红包，添加新红包请避开这些时段。{返回查看红包}";
                }
                tvTip.setText(FormatUtils.highlightPlaceholder(str, 0xFF00AAEE, 0xFF848484));
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }
        tvUseTip.setText(FormatUtils.highlightPlaceholder("*满减红包使用范围限制为{在线买单、预约}，且不能与会员卡同时使用。", 0xFF646464, 0xFF969696));
        // The list and the adapter are rebuilt on every call, so a second load would throw away
        // items the user has already typed.
        redPackItems = new ArrayList<>();
        // The seeded item has empty amounts and useCondition 1, so validation requires both of its
        // amounts.
        RedPackItem item = new RedPackItem();
        item.redPacketAmt = "";
        item.useCondition = 1;
        item.conditionAmt = "";
        redPackItems.add(item);
        rvItems.setHasFixedSize(true);
        // Disabling nested scrolling lets the list move with the outer ScrollView instead of
        // scrolling on its own.
        rvItems.setNestedScrollingEnabled(false);
        adapter = new RedPackItemAdapter(redPackItems);
        rvItems.setAdapter(adapter);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        String techTitle = PrefsUtil.getTechTitle();
        slTech.setTitle(techTitle + "发红包给客人");
        slTech.setDesc(techTitle + "可以在" + techTitle + "版小程序中发红包给客人");
        // Type 0 opens the preview and any other value submits. Neither runs unless validateInput
        // returns true.
        tbSubmit.setOnButtonClickListener(type -> {
            if (validateInput()) {
                if (type == 0) {
                    submitPreview();
                } else {
                    submitActivity();
                }
            }
        });
    }

    /**
     * 提交并返回
     */
    private void submitActivity() {
        // The request sends the period and the times as the raw text shown in the fields, and 0 as
        // the first argument.
        String items = buildItemsJson();

        String period = euPeriod.getContent();
        String startTime = stStart.getContentText();
        String endTime = stEnd.getContentText();
        // After ResponseTransformer, results are delayed 1000 ms and delivered on the main thread,
        // so the callbacks can touch views.
        ApiClient.createService(RedPacketService.class).addDetailRedPacket(
                0, items, period, startTime, endTime, slDesc.getContent(),
                slEvaluate.isOn(), slTech.isOn(), slFirst.isOn(), slBuy.isOn()
        ).compose(new ResponseTransformer()).delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // 147 is the same event type that onEventMainThread treats as a request to
                        // finish.
                        ResourceUtils.postEvent(147);

                        Intent intent = new Intent(FullRedPackageAddActivity.this, MarketAddSuccessActivity.class);
                        String id = "";
                        // A missing or non-string activityId is swallowed and leaves id empty; the
                        // success screen still opens.
                        try {
                            id = response.get("activityId").getAsString();
                        } catch (Exception er) {}
                        intent.putExtra("activityId", id);
                        intent.putExtra("type", "REDPACKET");
                        intent.putExtra("upType", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Code 5002 shows a purchase prompt with the server's message in place of
                        // the default failure handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(FullRedPackageAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * 验证新建满减红包入参
     */
    private boolean validateInput() {
        // Items are checked in list order, stopping at the first failure, and the message uses a
        // 1-based index. For example, amount "5" with condition "3" fails the last check because 5
        // >= 3, while "5" with "10" passes.
        for (int e=0;e<redPackItems.size(); e++) {
            RedPackItem item = redPackItems.get(e);
            String amt = FormatUtils.nullToEmpty(item.redPacketAmt);
            String conditionAmt = FormatUtils.nullToEmpty(item.conditionAmt);
            if ("".equals(amt)) {
                showToast("请输入满减红包" + (e+1) + "的红包金额");
                return false;
            }
            if (FormatUtils.parseIntOrZero(amt) <= 0) {
                showToast("满减红包" + (e+1) + "的红包金额需大于0元");
                return false;
            }
            // The condition-amount checks apply only when useCondition is 1; any other value skips
            // all three.
            if (item.useCondition == 1 && "".equals(conditionAmt)) {
                showToast("请输入满减红包" + (e+1) + "的满减金额");
                return false;
            }
            if (item.useCondition == 1 && FormatUtils.parseIntOrZero(conditionAmt) <= 0) {
                showToast("满减红包" + (e+1) + "的满减金额需大于0元");
                return false;
            }
            if (item.useCondition == 1 && FormatUtils.parseIntOrZero(amt) >= FormatUtils.parseIntOrZero(conditionAmt)) {
                showToast("满减红包" + (e+1) + "的满减金额需大于红包金额");
                return false;
            }
        }
        // Unlike the item errors, the time, period and scene errors also scroll the ScrollView to
        // the field at fault.
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        }
        if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        // The end must be later than the start; equal times are rejected.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        if (euPeriod.isContentEmpty()) {
            showToast("请输入有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // The period must be from 1 to 360 inclusive: 0 fails here, 361 fails below and 360
        // passes.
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
        // At least one of the four scene switches must be on.
        if (!slEvaluate.isOn() && !slTech.isOn() && !slFirst.isOn() && !slBuy.isOn()) {
            showToast("请至少选择一个应用场景");
            ResourceUtils.scrollToView(scrollView, llSceneHost);
            return false;
        }
        return true;
    }

    /**
     * The prompt appears only when the form differs from its untouched values, and the dialog is
     * given finish as its confirm action.
     */
    private void confirmExit() {
        if (hasUnsavedChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃",
                    this::finish);
        } else {
            finish();
        }
    }

    /**
     * 查看效果
     */
    private void submitPreview() {
        // Items, period and times are read now, but the description and the switches are read
        // inside onSuccess, after the one-second delay.
        String items = buildItemsJson();
        String period = euPeriod.getContent();
        String startTime = stStart.getContentText();
        String endTime = stEnd.getContentText();
        // Only 0 is sent to the server; the form values reach the preview screen through the
        // red_package extra instead.
        ApiClient.createService(RedPacketService.class).getRedPacketPreviewUrl(0).compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(FullRedPackageAddActivity.this, MarketPreviewActivity.class);
                        RedPackage redPackage = new RedPackage();
                        redPackage.items = items;
                        redPackage.expityDuring = period;
                        redPackage.startDate = startTime;
                        redPackage.endDate = endTime;
                        redPackage.activityDescription = slDesc.getContent();
                        redPackage.isCommentSend = slEvaluate.isOn();
                        redPackage.isTechSend = slTech.isOn();
                        redPackage.isFirstOpenSend = slFirst.isOn();
                        redPackage.isBuyActivitySend = slBuy.isOn();
                        String url = "";
                        try {
                            // A missing url is swallowed and leaves it empty; the preview still
                            // opens.
                            url = response.get("url").getAsString();
                        } catch (Exception e) {}
                        intent.putExtra("url", url);
                        intent.putExtra("type", 14);
                        intent.putExtra("red_package", redPackage);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Returns a JSON array string with one object per item in list order, for example
     * [{"redPacketAmt":"5","useCondition":1,"conditionAmt":"20"}]. conditionAmt is sent as ""
     * whenever useCondition is not 1, even if text was typed. A JSONException is printed, and the
     * partly filled object is still added.
     */
    private String buildItemsJson() {
        JSONArray itemsArr = new JSONArray();
        for (RedPackItem item : redPackItems) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("redPacketAmt", item.redPacketAmt);
                obj.put("useCondition", item.useCondition);
                obj.put("conditionAmt", (item.useCondition == 1) ? item.conditionAmt : "");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            itemsArr.put(obj);
        }
        return itemsArr.toString();
    }

    /**
     * Compares the form against its untouched values: one item, no dates, period "10", this exact
     * description and all switches off. Of the items, the count and the typed amounts are compared.
     */
    private boolean hasUnsavedChanges() {
        String content = slDesc.getContent();
        // A second item counts as a change even if it is empty.
        if (redPackItems.size() > 1) return true;
        for (RedPackItem item : redPackItems) {
            if (!"".equals(FormatUtils.nullToEmpty(item.redPacketAmt))) return true;
            if (!"".equals(FormatUtils.nullToEmpty(item.conditionAmt))) return true;
        }
        if (!stStart.isContentEmpty()) return true;
        if (!stEnd.isContentEmpty()) return true;
        // If the field's initial content does not match these literals exactly, every back press
        // will prompt.
        if (!"10".equals(euPeriod.getContent())) return true;
        if (!"1、不得同会员卡或其他优惠活动同时使用。".equals(content)) return true;
        if (slEvaluate.isOn()) return true;
        if (slTech.isOn()) return true;
        if (slFirst.isOn()) return true;
        if (slBuy.isOn()) return true;
        return false;
    }

    @OnClick({R.id.full_add_tip, R.id.full_add_add, R.id.full_add_desc})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.full_add_tip:
                finish();
                break;
            // Each tap adds an empty item with useCondition 1. The add control hides once the list
            // reaches three, so starting from one item, two taps reach the limit. Event 13 shows
            // the control again.
            case R.id.full_add_add:
                RedPackItem item = new RedPackItem();
                item.redPacketAmt = "";
                item.useCondition = 1;
                item.conditionAmt = "";
                redPackItems.add(item);
                adapter.notifyDataSetChanged();
                if (redPackItems.size() >= 3) {
                    aoAdd.setVisibility(View.GONE);
                }
                break;
            case R.id.full_add_desc:
                // The dialog opens with the current description, and its callback writes the
                // edited text back.
                DialogLauncher.showRedDescEditDialog(this, slDesc.getContent(),
                        str -> slDesc.setContent(str));
                break;

        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加满减红包");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled (repeat count 0). In the content state, unsaved
        // changes are checked first; in any other state the screen closes at once. Returning true
        // stops the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmExit();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            case 13:
                aoAdd.setVisibility(View.VISIBLE);
                break;
            case 147:
                finish();
                break;
        }
    }
}
