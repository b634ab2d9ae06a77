/*
 * Loads one group red-packet activity through RedPackageDetailPresenter, using the "activityId"
 * intent extra, and lets the user edit, preview, save, end or delete it. onDataLoaded fills the
 * form from the loaded RedPackage, switches the layout to its edit variant and makes fields
 * read-only according to the activity status. It also routes the bottom bar's three positions to
 * delete-or-end, preview and save. Changes to amount, people count and rate all feed
 * updateRateTip, which sets minLimitAmount; validateInput later reads that value, and both preview
 * and save call validateInput first. Every server call goes through RedPacketService with a 1000
 * ms timeout, and a successful stop or save passes 147 to ResourceUtils.postEvent and closes the
 * screen.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomRateLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoOptionLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapHeightSelectLayout;

import java.util.concurrent.TimeUnit;

import app.redpacket.RedPacketService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;

import manager.redpackage.RedPackageGroupDeleteCallback;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * Form state lives in the bound views. The only data fields are the loaded redPackage, the
 * activityId and the computed minLimitAmount.
 */
public class RedPackageGroupEditActivity
        extends LoadActivity<RedPackageDetailContract.RedPackageDetailView, RedPackageDetail>
        implements TextWatcher {

    @BindView(R.id.red_package_group_add_scroll)        public ScrollView scrollView;

    @BindView(R.id.red_package_group_add_amount)        public CustomWrapEditUnitLayout euAmount;          // 红包总金额
    @BindView(R.id.red_package_group_add_people_count)  public CustomPeopleCount pcCount;

    @BindView(R.id.red_package_group_add_period)        public CustomEditUnitLayout euPeriod;              // 有效天数
    @BindView(R.id.red_package_group_add_rate)          public CustomRateLayout rlRate;

    @BindView(R.id.red_package_group_add_use)           public CustomTwoOptionLayout toUse;                // 使用限制
    @BindView(R.id.red_package_group_add_line)          public View line;
    @BindView(R.id.red_package_group_add_limit)         public CustomWrapEditUnitLayout euLimit;           // 限制金额

    @BindView(R.id.red_package_group_add_start_date)    public CustomSelectTimeLayout stStart;             // 活动时间
    @BindView(R.id.red_package_group_add_end_date)      public CustomSelectTimeLayout stEnd;

    @BindView(R.id.red_package_group_add_count)         public CustomWrapEditLayout weCount;               // 红包库存
    @BindView(R.id.red_package_group_add_desc)          public CustomSelectLayout slDesc;                  // 备注
    @BindView(R.id.red_package_group_add_wrap_desc)     public CustomWrapHeightSelectLayout wslDesc;       // 备注

    @BindView(R.id.red_package_group_add_virtual)       public CustomSwitchLayout slVirtual;               // 虚拟成团
    @BindView(R.id.red_package_group_add_show)          public CustomSwitchLayout slShow;                  // 是否展示
    @BindView(R.id.red_package_group_add_show_tip)      public TextView tvShowTip;

    @BindView(R.id.red_package_group_add_tb_submit)     public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.red_package_group_add_bottom_host)   public CustomThreeButtonLayout tbBottom;
    @BindView(R.id.red_package_group_add_delete)        public TextView tvDelete;

    /**
     * Holds the activity as loaded in onDataLoaded and is null before data arrives. isChanged
     * compares the start, end and period fields against it.
     */
    public RedPackage redPackage;

    /**
     * Read from the intent in createPresenter and sent with every delete, count, stop and edit
     * request; it is also copied into the preview object.
     */
    public String activityId;
    /**
     * Highest per-person amount from the last rate tip; a usage limit must exceed it. Only
     * updateRateTip sets it, so it is 0 until a tip is computed; with no float it is the
     * rounded-up average, and below 5 yuan it keeps its old value.
     */
    public int minLimitAmount;

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives messages
        // for as long as the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public RedPackageDetailPresenter createPresenter() {
        activityId = getIntent().getStringExtra("activityId");
        // With no id the screen is closed, yet a presenter is still built and returned, because
        // this method must return one.
        if (activityId == null) finish();
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public void onDataLoaded(RedPackageDetail detail) {
        // A missing detail or activity closes the screen, so the rest of the method can read
        // redPackage fields without checks.
        if (detail == null || detail.activity == null) {
            finish();
            return;
        }

        // The layout holds two variants of the description and submit controls; edit mode shows
        // the wrapping description and the three-button bar.
        slDesc.setVisibility(View.GONE);
        wslDesc.setVisibility(View.VISIBLE);

        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);

        redPackage = detail.activity;
        // Captured once, at load time; the bottom-bar listener chooses between delete and end from
        // this value.
        final String status = FormatUtils.nullToEmpty(redPackage.activityStatus);

        // 红包总金额
        euAmount.addTextWatcher(this);
        // The watcher is added before the value is set, so any text callback the setter fires
        // already reaches updateRateTip.
        euAmount.setValue(redPackage.redPacketAmt);

        // 成团人数
        pcCount.setOnPeopleCountListener(count -> updateRateTip());
        // Each people-count change recomputes the tip, because the per-person range divides the
        // total by this count.
        pcCount.setPeopleCount(redPackage.activityPeopleNum);

        // 领取金额浮动比例
        rlRate.addTextWatcher(this);
        // Stored as a fraction, edited as a percent: 0.2 shows as "20". The value is rounded to
        // the nearest whole percent.
        final int percent = (int) Math.round(redPackage.floatingRatio * 100);
        rlRate.setRateText(percent + "");

        // 使用限制
        toUse.setOnSelectListener(status1 -> {
            // Option 1 means a usage limit applies. Only then are the limit field and its
            // separator line shown, and validateInput checks the limit only in that case.
            if (status1 == 1) {
                euLimit.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                euLimit.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        });
        // The listener is set before the selection, so the limit row's visibility can follow the
        // loaded useCondition.
        toUse.setSelected(redPackage.useCondition);
        euLimit.setValue(redPackage.conditionAmt);

        // 活动开始时间
        stStart.setTime(redPackage.startTime);

        // 活动结束时间
        stEnd.setTime(redPackage.endTime);

        // 有效天数
        final String date = FormatUtils.nullToEmpty(redPackage.expityDuring);
        euPeriod.setContentText(date);

        // 红包库存
        weCount.setValue(redPackage.inventory);

        // 备注
        wslDesc.setValue(redPackage.activityDescription);

        // 虚拟成团
        slVirtual.setChecked(redPackage.isVirtual);

        // 是否展示
        slShow.setChecked(redPackage.isShowTech);
        // The switch label and tip sentence use whatever title PrefsUtil returns, so the wording
        // follows that setting.
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像");

        // 按活动状态切换显示
        if ("IN_PROGRESS".equals(status)) {
            // Any other status, such as TO_START, leaves every field as filled in above.
            showInProgressState();
        } else if ("FINISH".equals(status)) {
            showFinishedState();
        }

        tbBottom.setOnButtonClickListener(position -> {
            // Position 0 deletes an activity that has not started and ends any other. Ending first
            // asks for confirmation, then loads the number of customers not yet in a full group.
            if (position == 0) {
                if ("TO_START".equals(status)) {                      // 删除活动
                    confirmDelete();
                } else {                                              // 立即结束
                    DialogLauncher.showConfirmDialog(this,
                            "立即结束后将无法再恢复，客人无法再领取该红包，" +
                                    "客人之前已领到的红包，在有效期内还能继续使用。" +
                                    "确定立即结束该红包？", () -> loadGroupUserNum());
                }
            } else if (position == 1) {                               // 预览
                // Both preview and save require validateInput to pass; on failure a toast has
                // already been shown and the form scrolled to the field.
                if (validateInput()) openMarketPreview();
            } else {                                                  // 保存
                if (validateInput()) submitEdit();
            }
        });
    }

    /**
     * 进行中的红包状态
     */
    private void showInProgressState() {
        // Changes the display mode of amount, count, rate, usage, limit, start, period, stock and
        // description. End time and both switches are left alone here; showFinishedState disables
        // them.
        euAmount.showContent();
        pcCount.showLabel();
        rlRate.showLabel();
        toUse.showValueOnly();
        euLimit.showContent();
        stStart.disable();
        euPeriod.showDisplayMode();
        weCount.showContent();
        wslDesc.showValue();
        tbBottom.setFirstText("立即结束");
    }

    /**
     * 已结束的红包状态
     */
    private void showFinishedState() {
        // Reuses the in-progress setup, then disables end time and both switches. It replaces the
        // bottom bar with the standalone delete text, whose click goes through onViewClicked to
        // confirmDelete.
        showInProgressState();
        stEnd.disable();
        slVirtual.disable();
        slShow.disable();
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * 更新浮动金额提示
     */
    private void updateRateTip() {
        double total = euAmount.getDoubleValue();
        double rate = rlRate.getRateValue();
        int count = pcCount.getPeopleCount();
        // Below the 5-yuan minimum that validateInput enforces, or with no float, no range is
        // shown. Below the minimum minLimitAmount is left unchanged; with no float it is the
        // rounded-up average.
        if (total < 5 || rate <= 0) {
            if (total >= 5) {
                minLimitAmount = (int) Math.ceil(total / count);
            }
            rlRate.setTipText("");
            return;
        }
        // Worked example: total 100, 10 people and rate 20 give an average of 10, min ceil(8.0) =
        // 8 and max floor(12.0) = 12. The tip then shows 8 to 12, and minLimitAmount becomes 12.
        double average = total / count;
        // Min rounds up and max rounds down, so both ends are whole yuan inside the exact range.
        int min = (int) Math.ceil(average * (1 - rate / 100));
        int max = (int) Math.floor(average * (1 + rate / 100));
        // max and min keep the tip ordered even when rounding crosses the two ends. For example,
        // an average of 1.01 at rate 0.5 gives min 2 and max 1, and the upper end 2 is stored.
        minLimitAmount = Math.max(min, max);
        String tip1 = "金额范围：{" + Math.min(min, max) + "}元 ~ {" + Math.max(min, max) + "}元";
        CharSequence tip2 = FormatUtils.highlightPlaceholder(tip1, -16733458, -6908266);
        rlRate.setTipText(tip2);
    }

    private boolean validateInput() {
        // Checks run in screen order and stop at the first failure, which shows a toast and
        // scrolls the form to that field.
        if (euAmount.isEmpty()) {
            showToast("请填写红包总金额");
            ResourceUtils.scrollToView(scrollView, euAmount);
            return false;
        }
        // The 5-yuan floor matches the threshold updateRateTip uses before it shows a range.
        if (euAmount.getIntValue() < 5) {
            showToast("红包总金额至少需5元");
            ResourceUtils.scrollToView(scrollView, euAmount);
            return false;
        }
        if (rlRate.isContentEmpty()) {
            showToast("请填写领取金额浮动比例");
            ResourceUtils.scrollToView(scrollView, rlRate);
            return false;
        }
        if (toUse.getSelected() == 1) {
            if (euLimit.isEmpty()) {
                showToast("请填写限制使用的金额");
                ResourceUtils.scrollToView(scrollView, euLimit);
                return false;
            }
            // The limit must be strictly above minLimitAmount: with minLimitAmount 12, a limit of
            // 12 fails and 13 passes. If no tip was ever computed, the value is 0 and any positive
            // limit passes.
            if (euLimit.getIntValue() <= minLimitAmount) {
                showToast("限制使用的金额需大于" + minLimitAmount + "元");
                ResourceUtils.scrollToView(scrollView, euLimit);
                return false;
            }
        }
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
        // Equal start and end times are rejected as well as reversed ones.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }
        if (euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        // Together with the next check, this accepts a period from 1 to 360 days inclusive.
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
        return true;
    }

    private void confirmDelete() {
        // Reached from the bottom bar for TO_START activities and from the delete text shown for
        // finished ones. The request is sent only after the user confirms.
        DialogLauncher.showConfirmDialog(this, "确定删除该拼团红包", () -> {
            ApiClient.createService(RedPacketService.class)
                    .deleteRedPacketActivity(activityId)
                    .compose(new ResponseTransformer<>())
                    .timeout(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new RedPackageGroupDeleteCallback(this, this));
        });
    }

    private void loadGroupUserNum() {
        ApiClient.createService(RedPacketService.class)
                .getInGroupUserNum(activityId)
                .compose(new ResponseTransformer<>())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // A missing "num" key makes get return null and the call throw. Any such
                        // failure counts as zero waiting customers, so the activity ends without
                        // the extra question.
                        int count;
                        try {
                            count = json.get("num").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                            count = 0;
                        }
                        confirmStopActivity(count);
                    }
                });
    }

    private void confirmStopActivity(int count) {
        // With nobody waiting there is nothing to ask, and the activity ends with joinGroup false.
        // Otherwise the dialog offers both choices, and its two callbacks pass true and false.
        if (count == 0) {
            stopActivity(false);
        } else {
            DialogLauncher.showConfirmDialogWithButtonsAndCancel(this,
                    "该活动未成团的客人有" + count + "人，是否让他们自动成团？",
                    "否", "是",
                    () -> stopActivity(true),
                    () -> stopActivity(false));
        }
    }

    private void stopActivity(boolean joinGroup) {
        ApiClient.createService(RedPacketService.class)
                .stopRedPacketActivity(activityId, joinGroup)
                .compose(new ResponseTransformer<>())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Passes 147, the same type onEventMainThread answers by finishing, then
                        // closes this screen.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    private void submitEdit() {
        // The rate is sent as a fraction, the reverse of the scaling in onDataLoaded: a field
        // value of 20 is sent as 0.2. The constant 2 is the same value openMarketPreview sends and
        // stores as redPacketType.
        double rate = rlRate.getRateValue() / 100;
        ApiClient.createService(RedPacketService.class)
                .editRedPacketActivity(
                        activityId,
                        2,
                        euAmount.getText(),
                        pcCount.getPeopleCount(),
                        rate,
                        toUse.getSelected(),
                        euLimit.getText(),
                        stStart.getContentText(),
                        stEnd.getContentText(),
                        euPeriod.getContent(),
                        weCount.getText(),
                        wslDesc.getContent(),
                        slVirtual.isChecked(),
                        slShow.isChecked())
                .compose(new ResponseTransformer<>())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Handles success the same way as stopActivity: post 147, then close the
                        // screen.
                        ResourceUtils.postEvent(147);
                        finish();
                    }
                });
    }

    private void openMarketPreview() {
        // Form values are read before the request, so the preview shows the form as it was at the
        // tap, even if it is edited while waiting.
        final String amount = euAmount.getText();
        final int count = pcCount.getPeopleCount();
        final double rate = rlRate.getRateValue() / 100;
        final int use = toUse.getSelected();
        final String limit = euLimit.getText();
        final String start = stStart.getContentText();
        final String end = stEnd.getContentText();
        final String period = euPeriod.getContent();
        final String stock = weCount.getText();
        final String desc = wslDesc.getContent();
        final boolean virtual = slVirtual.isChecked();
        final boolean showTech = slShow.isChecked();
        ApiClient.createService(RedPacketService.class)
                .getRedPacketPreviewUrl(2)
                .compose(new ResponseTransformer<>())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        Intent intent = new Intent(RedPackageGroupEditActivity.this, MarketPreviewActivity.class);
                        // A new RedPackage carries the unsaved form values. This local shadows the
                        // loaded redPackage field, which is left untouched.
                        RedPackage redPackage = new RedPackage();
                        redPackage.activityId = activityId;
                        redPackage.redPacketType = 2;
                        redPackage.redPacketAmt = amount;
                        redPackage.activityPeopleNum = count;
                        redPackage.floatingRatio = rate;
                        redPackage.useCondition = use;
                        redPackage.conditionAmt = limit;
                        redPackage.startDate = start;
                        redPackage.endDate = end;
                        redPackage.expityDuring = period;
                        redPackage.inventory = stock;
                        redPackage.activityDescription = desc;
                        redPackage.isVirtual = virtual;
                        redPackage.isShowTech = showTech;
                        String url;
                        // A missing or non-string "url" falls back to an empty string, and the
                        // preview screen still opens.
                        try {
                            url = json.get("url").getAsString();
                        } catch (Exception e) {
                            url = "";
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 17);
                        intent.putExtra("red_package", redPackage);
                        startActivity(intent);
                    }
                });
    }

    @OnClick({R.id.red_package_group_add_wrap_desc, R.id.red_package_group_add_delete})
    public void onViewClicked(View view) {
        // Both ids are wired by the generated binding. The description opens an edit dialog whose
        // result replaces wslDesc's value; the delete text is visible only for finished
        // activities.
        switch (view.getId()) {
            case R.id.red_package_group_add_wrap_desc:
                String content = wslDesc.getContent();
                DialogLauncher.showRedDescEditDialog(this, content, s -> wslDesc.setValue(s));
                break;
            case R.id.red_package_group_add_delete:
                confirmDelete();
                break;
        }
    }

    /**
     * Compares only start time, end time and period with the loaded data. Edits to other fields
     * alone do not count, so leaving after them skips the prompt.
     */
    private boolean isChanged() {
        if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(redPackage.startTime))) {
            return true;
        }
        if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(redPackage.endTime))) {
            return true;
        }
        return !euPeriod.getContent().equals(FormatUtils.nullToEmpty(redPackage.expityDuring));
    }

    private void confirmLeave() {
        if (isChanged()) {
            // Asks before discarding, passing finish as the dialog's action.
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃",
                    this::finish);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, so a held key does not raise repeated dialogs;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // isChanged reads redPackage, which is set only once data has loaded; in any other
            // state the screen simply closes.
            if (state == STATE_CONTENT) {
                confirmLeave();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_red_package_group_add;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑拼团红包");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int count, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int count, int i2) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs for edits to both the amount and rate fields, the two views given this watcher in
        // onDataLoaded.
        updateRateTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 147 is the number stopActivity and submitEdit pass to ResourceUtils.postEvent. This screen
     * closes when a message of that type arrives, and ignores all other types.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 147:
                finish();
                break;
            default:
                break;
        }
    }
}
