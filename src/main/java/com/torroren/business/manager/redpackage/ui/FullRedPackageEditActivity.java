/*
 * Loads an existing full-reduction red packet activity by the id in the intent, fills the form
 * from it, and lets the user edit, preview, submit, end or delete it. createPresenter reads
 * activityId and builds the presenter. The presenter's load ends in onDataLoaded, which keeps the
 * loaded package and a JSON snapshot of its rows, fills the views and adjusts them to the activity
 * status. The bottom bar runs checkInput before preview or submit, and each network call goes
 * through RedPacketService and reports back through a callback. On back, hasChanges compares the
 * form with the kept package so that unsaved edits prompt before leaving. EventBus events,
 * received between bindViews and onDestroy, can show the add control again or close the screen.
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

import app.redpackage.adapter.RedPackItemAdapter;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.RedPackItem;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomAddOneItem;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import manager.redpackage.FullRedPackageDeleteCallback;
import manager.redpackage.FullRedPackageSaveCallback;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import app.redpacket.RedPacketService;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

public class FullRedPackageEditActivity extends LoadActivity<RedPackageDetailContract.RedPackageDetailView, RedPackageDetail> {

    @BindView(R.id.full_add_scroll)
    public ScrollView scrollView;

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
    @BindView(R.id.full_add_desc_host)
    public AutoRelativeLayout rlDesc;
    @BindView(R.id.full_add_tv_desc)
    public TextView tvDesc;
    @BindView(R.id.full_add_label_desc)
    public TextView tvLabelDesc;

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
    @BindView(R.id.full_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;
    @BindView(R.id.full_add_delete)
    public TextView tvDelete;

    /**
     * Id of the activity being edited, read from the intent extra "activityId" in createPresenter.
     * The stop, delete and edit calls send it, and the preview copies it into its RedPackage.
     */
    public String activityId;

    /**
     * The activity as it was loaded. hasChanges compares the form against it, so changing it after
     * onDataLoaded would hide edits from the discard check.
     */
    public RedPackage originPackage;
    /**
     * The loaded detailList itself, also handed to the adapter. The add button appends to it, and
     * checkInput, buildItemsJson and hasChanges read it. It stays null when the loaded activity
     * has no detailList.
     */
    public ArrayList<RedPackItem> packItems;

    public RedPackItemAdapter itemAdapter;

    /**
     * Row JSON taken right after the amounts were trimmed on load. hasChanges compares a fresh
     * buildItemsJson against it.
     */
    private String originItemsJson;

    @Override
    public RedPackageDetailPresenter createPresenter() {
        // This runs before any data loads, so activityId is set here; the screen is finished when
        // the extra is missing.
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) finish();
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_full_red_package_add;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑满减红包");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister in onDestroy, so onEventMainThread receives events only while
        // the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDataLoaded(RedPackageDetail redPackageDetail) {
        // A missing detail or activity leaves nothing to edit, so the screen closes.
        if (redPackageDetail == null || redPackageDetail.activity == null) {
            finish();
            return;
        }
        // Switches the shared layout to edit mode: the description appears as tappable text, and
        // the two-button submit bar is replaced by the three-button bottom bar.
        slDesc.setVisibility(View.GONE);
        rlDesc.setVisibility(View.VISIBLE);
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);
        originPackage = redPackageDetail.activity;
        // A null status becomes "", which matches none of the states below. The form then stays
        // fully editable, and the first bottom button ends the activity rather than deleting it.
        String status = FormatUtils.nullToEmpty(originPackage.activityStatus);
        packItems = originPackage.detailList;
        if (packItems != null) {
            // The rows write their amounts back as they show them ("10.00" as "10"), so the kept
            // copy takes that form too and an untouched row compares equal.
            for (RedPackItem item : packItems) {
                item.redPacketAmt = FormatUtils.trimTrailingZero(item.redPacketAmt);
                item.conditionAmt = FormatUtils.trimTrailingZero(item.conditionAmt);
            }
            originItemsJson = buildItemsJson();
            rvItems.setHasFixedSize(true);
            // With nested scrolling off, the list moves with the surrounding ScrollView instead of
            // scrolling on its own.
            rvItems.setNestedScrollingEnabled(false);
            itemAdapter = new RedPackItemAdapter(packItems, "FINISH".equals(status) ? 1 : 0);
            rvItems.setAdapter(itemAdapter);
            rvItems.setLayoutManager(new LinearLayoutManager(this));
        }
        String period = FormatUtils.nullToEmpty(originPackage.expityDuring);
        euPeriod.setContentText(period);
        stStart.setTime(originPackage.startTime);
        stEnd.setTime(originPackage.endTime);
        String desc = FormatUtils.nullToEmpty(originPackage.activityDescription);
        tvDesc.setText(desc);
        tvLabelDesc.setText(desc);

        slEvaluate.setOn(originPackage.isCommentSend);
        slTech.setOn(originPackage.isTechSend);

        // The technician title from preferences is spliced into both the title and the description
        // of the tech switch.
        String tech = PrefsUtil.getTechTitle();
        slTech.setTitle(tech + "发红包给客人");
        slTech.setDesc(tech + "可以在" + tech + "版小程序中发红包给客人");

        slFirst.setOn(originPackage.isFirstOpenSend);
        slBuy.setOn(originPackage.isBuyActivitySend);
        // IN_PROGRESS locks the start time and relabels the first bottom button. FINISH does that
        // and locks the rest of the form. TO_START and any other status keep everything editable.
        if ("IN_PROGRESS".equals(status))
            showInProgressState();
        else if ("FINISH".equals(status))
            showFinishedState();

        // Position 0 deletes an activity that has not started and ends any other. Position 1
        // previews and any other position submits; both run checkInput first and stop on its first
        // failure. status is captured from this load.
        tbBottom.setOnButtonClickListener(position -> {
            if (position == 0) {
                if ("TO_START".equals(status))
                    deleteActivity();
                else
                    endActivity();
            } else if (position == 1) {
                if (checkInput())
                    previewActivity();
            } else {
                if (checkInput())
                    submitEdit();
            }
        });
    }

    @OnClick({
            R.id.full_add_add,
            R.id.full_add_tv_desc,
            R.id.full_add_evaluate_switch,
            R.id.full_add_tech_switch,
            R.id.full_add_first_switch,
            R.id.full_add_buy_switch,
            R.id.full_add_delete
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.full_add_add:
                // A new row starts empty with useCondition 1, so checkInput demands both amounts
                // before a preview or submit can go through.
                RedPackItem item = new RedPackItem();
                item.redPacketAmt = "";
                item.useCondition = 1;
                item.conditionAmt = "";
                packItems.add(item);
                itemAdapter.notifyDataSetChanged();
                // The add control hides at three or more rows. Only a type-13 event in
                // onEventMainThread makes it visible again.
                if (packItems.size() >= 3)
                    aoAdd.setVisibility(View.GONE);
                break;
            case R.id.full_add_tv_desc:
                String define = tvDesc.getText().toString();
                // The dialog opens with the current text and writes its result back to tvDesc,
                // which submit, preview and hasChanges all read.
                DialogLauncher.showRedDescEditDialog(this, define, text -> tvDesc.setText(text));
                break;
            case R.id.full_add_delete:
                deleteActivity();
                break;
        }
    }

    /**
     * Checks the rows first, in order, then the times, the period and the scene switches. Only the
     * first problem gets a toast, with rows numbered from 1, and the method returns false. Form
     * sections are scrolled into view; row errors are not. Example: a row with useCondition 1,
     * amount "20" and condition "15" fails the last row check because 20 >= 15, while condition
     * "100" passes. A row with any other useCondition needs only a positive amount.
     */
    private boolean checkInput() {
        for (int i = 0; i < packItems.size(); i++) {
            RedPackItem item = packItems.get(i);
            String amount = FormatUtils.nullToEmpty(item.redPacketAmt);
            String condition = FormatUtils.nullToEmpty(item.conditionAmt);
            if ("".equals(amount)) {
                showToast("请输入满减红包" + (i + 1) + "的红包金额");
                return false;
            } else if (FormatUtils.parseDoubleOrZero(amount) <= 0) {
                showToast("满减红包" + (i + 1) + "的红包金额需大于0元");
                return false;
            } else if (item.useCondition == 1 && "".equals(condition)) {
                showToast("请输入满减红包" + (i + 1) + "的满减金额");
                return false;
            } else if (item.useCondition == 1 && FormatUtils.parseDoubleOrZero(condition) <= 0) {
                showToast("满减红包" + (i + 1) + "的满减金额需大于0元");
                return false;
            } else if (item.useCondition == 1 && FormatUtils.parseDoubleOrZero(amount) >= FormatUtils.parseDoubleOrZero(condition)) {
                showToast("满减红包" + (i + 1) + "的满减金额需大于红包金额");
                return false;
            }
        }
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        } else if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        } else if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        } else if (euPeriod.isContentEmpty()) {
            showToast("请输入有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        } else if (euPeriod.getIntValue() < 1) {
            showToast("有效天数至少需1天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        } else if (euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        } else if (!slEvaluate.isOn() && !slTech.isOn() && !slFirst.isOn() && !slBuy.isOn()) {
            ResourceUtils.scrollToView(scrollView, llSceneHost);
            showToast("请至少选择一个应用场景");
            return false;
        }
        return true;
    }

    /**
     * After the user confirms, asks the service to stop the activity. The result is delivered on
     * the main thread one second later to FullRedPackageSaveCallback, which receives this screen
     * for both of its arguments.
     */
    private void endActivity() {
        DialogLauncher.showConfirmDialog(this, "立即结束后将无法再恢复，客人无法再领取该红包，客人之前已领到的红包，在有效期内还能继续使用。确定立即结束该红包？", () -> {
            FullRedPackageSaveCallback subscription = ApiClient.createService(RedPacketService.class).stopRedPacketActivity(activityId, true)
                    .compose(new ResponseTransformer<>())
                    .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FullRedPackageSaveCallback(this, this));
        });
    }

    /**
     * Reached from the first bottom button in TO_START status and from the delete text shown for
     * finished activities. After confirmation the delete result is delayed one second on the main
     * thread, like endActivity.
     */
    private void deleteActivity() {
        DialogLauncher.showConfirmDialog(this, "确定删除该红包活动", () -> {
            FullRedPackageDeleteCallback subscription = ApiClient.createService(RedPacketService.class).deleteRedPacketActivity(activityId)
                    .compose(new ResponseTransformer<>())
                    .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(new FullRedPackageDeleteCallback(this, this));
        });
    }

    /**
     * Asks the user only when hasChanges finds a difference. The dialog's action finishes the
     * screen; otherwise the screen closes at once.
     */
    private void confirmDiscardChanges() {
        if (hasChanges()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？", "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * Sends the whole form, with the rows as buildItemsJson text and the times as the pickers show
     * them. On success it posts event 147 and finishes. Callers run checkInput first.
     */
    private void submitEdit() {
        String items = buildItemsJson();
        String period = euPeriod.getContent();
        String startTime = stStart.getContentText();
        String endTime = stEnd.getContentText();
        String desc = tvDesc.getText().toString();
        ApiClient.createService(RedPacketService.class)
                .editDetailRedPacket(activityId, 0, items, period, startTime, endTime, desc, slEvaluate.isOn(), slTech.isOn(), slFirst.isOn(), slBuy.isOn())
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    /**
     * Serialises packItems in order into an array of objects with redPacketAmt, useCondition and
     * conditionAmt. conditionAmt is emptied unless useCondition is 1, so a leftover condition on
     * an unconditional row is neither sent nor counted as a change. Example: ("10", 1, "50") keeps
     * "50", while ("10", 0, "50") gives conditionAmt "". packItems must not be null.
     */
    private String buildItemsJson() {
        JSONArray array = new JSONArray();
        for (RedPackItem item : packItems) {
            JSONObject object = new JSONObject();
            try {
                object.put("redPacketAmt", item.redPacketAmt);
                object.put("useCondition", item.useCondition);
                object.put("conditionAmt", item.useCondition == 1 ? item.conditionAmt : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array.toString();
    }

    /**
     * Form values are read before the request and captured by the callback, so the preview shows
     * the form as it was when the button was tapped. Only the URL comes from the server; the rest
     * is built locally into a RedPackage for MarketPreviewActivity.
     */
    private void previewActivity() {
        String items = buildItemsJson();
        String period = euPeriod.getContent();
        String startTime = stStart.getContentText();
        String endTime = stEnd.getContentText();
        String desc = tvDesc.getText().toString();
        ApiClient.createService(RedPacketService.class)
                .getRedPacketPreviewUrl(0)
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Intent intent = new Intent(FullRedPackageEditActivity.this, MarketPreviewActivity.class);
                        RedPackage redPackage = new RedPackage();
                        redPackage.activityId = activityId;
                        redPackage.items = items;
                        redPackage.expityDuring = period;
                        redPackage.startDate = startTime;
                        redPackage.endDate = endTime;
                        redPackage.activityDescription = desc;
                        redPackage.isCommentSend = slEvaluate.isOn();
                        redPackage.isTechSend = slTech.isOn();
                        redPackage.isFirstOpenSend = slFirst.isOn();
                        redPackage.isBuyActivitySend = slBuy.isOn();
                        String url = "";
                        // A missing or non-text "url" leaves the empty string, and the preview
                        // still opens.
                        try {
                            url = result.get("url").getAsString();
                        } catch (Exception e) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 15);
                        intent.putExtra("red_package", redPackage);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Reads originPackage, so it is valid only after a successful load. The dates are compared as
     * formatted text, so the loaded times go through formatDateTimeMinute first.
     */
    private boolean hasChanges() {
        String desc = tvDesc.getText().toString();
        if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(originPackage.startTime))) {
            return true;
        } else if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(originPackage.endTime))) {
            return true;
        } else if (!euPeriod.getContent().equals(originPackage.expityDuring)) {
            return true;
        } else if (!desc.equals(originPackage.activityDescription)) {
            return true;
        } else if (slEvaluate.isOn() != originPackage.isCommentSend) {
            return true;
        } else if (slTech.isOn() != originPackage.isTechSend) {
            return true;
        } else if (slFirst.isOn() != originPackage.isFirstOpenSend) {
            return true;
        } else if (slBuy.isOn() != originPackage.isBuyActivitySend) {
            return true;
        } else if (packItems != null && !buildItemsJson().equals(originItemsJson)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts from the in-progress state, then makes the form read-only. Adding rows is hidden, the
     * period is shown as text, the end time is disabled, and the description is shown as a plain
     * label instead of tappable text. The switches are locked, and the bottom bar gives way to a
     * single delete text.
     */
    private void showFinishedState() {
        showInProgressState();
        aoAdd.setVisibility(View.GONE);
        euPeriod.showDisplayMode();
        stEnd.disable();
        tvDesc.setVisibility(View.GONE);
        tvLabelDesc.setVisibility(View.VISIBLE);
        slEvaluate.lockSwitch();
        slTech.lockSwitch();
        slFirst.lockSwitch();
        slBuy.lockSwitch();
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    private void showInProgressState() {
        // Only the start time is locked here. The first button's click still follows the status
        // check made in onDataLoaded, not this label.
        stStart.disable();
        tbBottom.setFirstText("立即结束");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 13 shows the add control again. Type 147, which submitEdit posts, closes the screen.
     * Other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 13:
                aoAdd.setVisibility(View.VISIBLE);
                break;
            case 147:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the initial back press, not repeats, and always consumes it. The discard
        // check runs only in the content state, because hasChanges reads originPackage, which is
        // set in onDataLoaded. In any other state, back closes the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (state == STATE_CONTENT) {
                confirmDiscardChanges();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
