/*
 * Loads one red package activity by the id passed in the intent and fills a form with its amount
 * range, validity period and start and end times. The page's controls follow its status: a running
 * activity locks its start time, and a finished one becomes read-only with only a delete link. The
 * bottom bar sends the user to delete or end, preview, or save. Preview and save run only after
 * validateInput passes. A back press asks before discarding edits. A successful save posts event
 * 147, and every open instance, this one included, closes when it receives that event on the
 * EventBus.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomRangeLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.concurrent.TimeUnit;

import app.redpacket.RedPacketService;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import manager.redpackage.PayRedPackageDeleteCallback;
import manager.redpackage.PayRedPackageSaveCallback;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import app.event.Message2;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import com.google.gson.JsonObject;

/**
 * 编辑买单立减红包活动,以及查看和终结
 */
public class PayRedPackageEditActivity extends LoadActivity<RedPackageDetailContract.RedPackageDetailView, RedPackageDetail> {

    /**
     * The matching ViewBinding class fills these views and nulls them in its unbind, so they are
     * only valid between the two.
     */
    @BindView(R.id.pay_add_range)
    public CustomRangeLayout rlRange;
    @BindView(R.id.pay_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.pay_add_start_date)
    public CustomSelectTimeLayout stStart;
    @BindView(R.id.pay_add_end_date)
    public CustomSelectTimeLayout stEnd;
    @BindView(R.id.pay_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.pay_add_bottom_host)
    public CustomThreeButtonLayout tbBottom;
    @BindView(R.id.pay_add_delete)
    public TextView tvDelete;

    /**
     * Read from the intent in createPresenter and sent with every end, delete, save and preview
     * request.
     */
    public String activityId;
    /**
     * The detail as loaded; isContentChanged compares the form against it, and it stays null until
     * onDataLoaded succeeds.
     */
    public RedPackage activity;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_pay_red_package_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration is needed for onEventMainThread to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("编辑买单立减红包");
    }

    @Override
    public RedPackageDetailPresenter createPresenter() {
        activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public void onDataLoaded(RedPackageDetail data) {
        // Without a detail there is nothing to edit, so the page closes instead of showing an
        // empty form.
        if (data == null || data.activity == null) {
            finish();
            return;
        }
        // Editing swaps the two-button submit bar for the three-button bar, whose listener is set
        // below.
        tbSubmit.setVisibility(View.GONE);
        tbBottom.setVisibility(View.VISIBLE);

        activity = data.activity;
        rlRange.setRange(activity.minAmt, activity.maxAmt);
        euPeriod.setContentText(activity.expityDuring);
        stStart.setTime(activity.startTime);
        stEnd.setTime(activity.endTime);

        // Any status other than the two matched here, including null, which nullToEmpty turns into
        // "", leaves every field editable.
        String status = FormatUtils.nullToEmpty(activity.activityStatus);
        if ("IN_PROGRESS".equals(status)) {
            showInProgressState();
        } else if ("FINISH".equals(status)) {
            showFinishedState();
        }

        // Index 0 deletes only for TO_START and otherwise ends the activity, so an empty status
        // ends it. Index 1 previews. Any other index saves. Both preview and save go through
        // validateInput first.
        tbBottom.setOnButtonClickListener(index -> {
            if (0 == index) {
                if ("TO_START".equals(status)) {
                    confirmDeleteActivity();
                } else {
                    confirmEndActivity();
                }
            } else if (1 == index) {
                if (validateInput()) {
                    previewActivity();
                }
            } else {
                if (validateInput()) {
                    saveActivity();
                }
            }
        });

    }

    /**
     * The delete link is only made visible in the finished state.
     */
    @OnClick({R.id.pay_add_delete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.pay_add_delete) {
            confirmDeleteActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 acts only on the first event of a held key. Returning true consumes
        // the press, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only a loaded form has edits to lose; in any other state the page closes at once.
            if (state == STATE_CONTENT) {
                confirmLeave();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmLeave() {
        // The page finishes only if the dialog's discard button is chosen; cancel leaves the page
        // as it is.
        if (isContentChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(this, "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast. The order
     * is: the minimum amount, then the maximum, then min ≤ max, then both times, then the period
     * in days, from 1 to 360 inclusive. For example, min 5 and max 3 fail at the range check, and
     * a period of 361 fails only after both times pass.
     */
    private boolean validateInput() {
        if (rlRange.isMinEmpty()) {
            showToast("请输入立减红包的最小金额");
            return false;
        }
        // A lone decimal point is rejected by its text before any numeric value is read.
        if (".".equals(rlRange.getMinText())) {
            showToast("最小金额输入有误");
            return false;
        }
        if (rlRange.getMinValue() <= 0) {
            showToast("最小金额需大于0元");
            return false;
        }
        if (rlRange.isMaxEmpty()) {
            showToast("请输入立减红包的最大金额");
            return false;
        }
        if (".".equals(rlRange.getMaxText())) {
            showToast("最大金额输入有误");
            return false;
        }
        if (rlRange.getMaxValue() <= 0) {
            showToast("最大金额需大于0元");
            return false;
        }
        if (rlRange.getMinValue() > rlRange.getMaxValue()) {
            showToast("最大金额应不小于最小金额");
            return false;
        }
        if (stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            return false;
        }
        if (stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            return false;
        }
        // Equal start and end times fail this check.
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            return false;
        }
        if (euPeriod.isContentEmpty()) {
            showToast("请输入有效天数");
            return false;
        }
        if (euPeriod.getIntValue() < 1) {
            showToast("有效天数至少需1天");
            return false;
        }
        if (euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            return false;
        }
        return true;
    }

    /**
     * The stop request passes true along with the id and times out after 1000 ms.
     * PayRedPackageSaveCallback handles the result, and this activity is passed to it twice.
     */
    private void confirmEndActivity() {
        DialogLauncher.showConfirmDialog(this, "立即结束后将无法再恢复，客人无法再领取该红包，客人之前已领到的红包，在有效期内还能继续使用。确定立即结束该红包？", () -> {
            PayRedPackageSaveCallback request = ApiClient.createService(RedPacketService.class)
                    .stopRedPacketActivity(activityId, true)
                    .compose(new ResponseTransformer<>())
                    .timeout(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new PayRedPackageSaveCallback(this, this));
        });
    }

    /**
     * Deleting uses the same request pattern as ending, with PayRedPackageDeleteCallback handling
     * the result.
     */
    private void confirmDeleteActivity() {
        DialogLauncher.showConfirmDialog(this, "确定删除该红包活动", () -> {
            PayRedPackageDeleteCallback request = ApiClient.createService(RedPacketService.class)
                    .deleteRedPacketActivity(activityId)
                    .compose(new ResponseTransformer<>())
                    .timeout(1000L, TimeUnit.MILLISECONDS)
                    .subscribeWith(new PayRedPackageDeleteCallback(this, this));
        });
    }

    /**
     * The raw texts from the form are sent as entered, not the parsed numbers that validateInput
     * checked.
     */
    private void saveActivity() {
        ApiClient.createService(RedPacketService.class)
                .editRandomRedPacket(activityId, 1, rlRange.getMinText(), rlRange.getMaxText(),
                        euPeriod.getContent(), stStart.getContentText(), stEnd.getContentText())
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        // Other registered screens get event 147 as well, and this activity
                        // finishes either way.
                        ResourceUtils.postEvent(147);
                        PayRedPackageEditActivity.this.finish();
                    }
                });
    }

    private void previewActivity() {
        // The form values are read before the request, so the preview shows what was on screen at
        // the moment of the click.
        String minAmt = rlRange.getMinText();
        String maxAmt = rlRange.getMaxText();
        String period = euPeriod.getContent();
        String start = stStart.getContentText();
        String end = stEnd.getContentText();
        ApiClient.createService(RedPacketService.class)
                .getRedPacketPreviewUrl(1)
                .compose(new ResponseTransformer())
                .timeout(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        Intent intent = new Intent(PayRedPackageEditActivity.this, MarketPreviewActivity.class);
                        // This copy is built only to carry the unsaved form values to the preview
                        // and is not stored.
                        RedPackage temp = new RedPackage();
                        temp.activityId = activityId;
                        temp.minAmt = minAmt;
                        temp.maxAmt = maxAmt;
                        temp.startDate = start;
                        temp.endDate = end;
                        temp.expityDuring = period;
                        String url;
                        // A missing url key yields null, and getAsString on it throws. Any such
                        // failure falls back to an empty url, so the preview still opens.
                        try {
                            url = data.get("url").getAsString();
                        } catch (Exception e) {
                            url = "";
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 13);
                        intent.putExtra("red_package", temp);
                        PayRedPackageEditActivity.this.startActivity(intent);
                    }
                });
    }

    /**
     * The amounts are compared as numbers, so stored "5" and typed "5.00" count as unchanged. The
     * times are compared as minute-formatted text. The period is compared as exact text, so "7"
     * against "07" counts as a change.
     */
    private boolean isContentChanged() {
        if (rlRange.getMinValue() != FormatUtils.parseDoubleOrZero(activity.minAmt)) {
            return true;
        }
        if (rlRange.getMaxValue() != FormatUtils.parseDoubleOrZero(activity.maxAmt)) {
            return true;
        }
        if (!stStart.getContentText().equals(FormatUtils.formatDateTimeMinute(activity.startTime))) {
            return true;
        }
        if (!stEnd.getContentText().equals(FormatUtils.formatDateTimeMinute(activity.endTime))) {
            return true;
        }
        if (!euPeriod.getContent().equals(activity.expityDuring)) {
            return true;
        }
        return false;
    }

    /**
     * This builds on the in-progress state, then makes the range and period display-only, locks
     * the end time, and swaps the bottom bar for the delete link.
     */
    private void showFinishedState() {
        showInProgressState();
        rlRange.showLabels();
        euPeriod.showDisplayMode();
        stEnd.disable();
        tbBottom.setVisibility(View.GONE);
        tvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * With the status not TO_START, bottom index 0 already maps to confirmEndActivity; the relabel
     * makes the button's text match.
     */
    private void showInProgressState() {
        stStart.disable();
        tbBottom.setFirstText("立即结束");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The greenrobot EventBus delivers events on the main thread to a method with this name. Type
     * 147 comes from saveActivity, so any open instance closes after a save.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 147) {
            finish();
        }
    }
}
