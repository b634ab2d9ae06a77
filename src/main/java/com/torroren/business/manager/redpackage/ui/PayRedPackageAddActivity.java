/*
 * Shows a form for adding a pay-discount red package, with a min and max amount, start and end
 * times, and a number of valid days. When `onDataLoaded` receives the list of packages already
 * published, it shows a tip about their dates and wires the two-button bar. Each button first
 * validates the form. Button 0 fetches a preview URL and opens the preview screen; the other
 * button posts the add request and opens the success screen. The screen registers with EventBus in
 * `bindViews` and unregisters in `onDestroy`, and it closes itself on event type 147. The back key
 * asks before discarding a form that differs from its starting values.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomRangeLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.call.OneDecimalMaxWatcher;
import app.event.Message2;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import redpacket.RedPackageListPresenter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Typed on the presenter and on the `DataList<RedPackage>` that the base class hands to
 * `onDataLoaded`.
 */
public class PayRedPackageAddActivity extends LoadActivity<RedPackageListPresenter, DataList<RedPackage>> {
    @BindView(R.id.pay_add_tip)
    public TextView tvTip;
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

    @Override
    public void onDataLoaded(DataList<RedPackage> redPackageDataList) {
        // A null result or null list leaves the tip's visibility as the layout set it; only an
        // empty list hides it explicitly.
        if (redPackageDataList != null) {
            ArrayList<RedPackage> dataList = redPackageDataList.dataList;
            if (dataList != null) {
                int size = dataList.size();
                if (size > 0) {
                    tvTip.setVisibility(View.VISIBLE);
                    String tip;
                    // With exactly one existing package, the tip names its date span so the user
                    // knows which period to avoid; with two or more, a generic wording is used.
                    if (size == 1) {
                        RedPackage redPackage = redPackageDataList.dataList.get(0);
                        tip = "您已发布一个活动日期在" + FormatUtils.formatDate(redPackage.startTime) + "至"
                                + FormatUtils.formatDate(redPackage.endTime) + "的买单立减红包，添加新红包请避开该时段。{返回查看红包}";
                    } else {
                        tip = "您已经发布过了买单立减红包，添加新红包请避开这些时段。{返回查看红包}";
                    }
                    // The braced text is a placeholder that `highlightPlaceholder` styles using
                    // the two ARGB colors; tapping the tip closes the screen through
                    // `onViewClicked`.
                    tvTip.setText(FormatUtils.highlightPlaceholder(tip, 0xff00AAEE, 0xff848484));
                } else {
                    tvTip.setVisibility(View.GONE);
                }
            }
        }
        // The watcher and the button listener are attached only once data has loaded, so the form
        // cannot be submitted before the conflict list arrives.
        rlRange.addTextWatcher(new OneDecimalMaxWatcher());
        // Validation runs before either action, so no invalid form reaches the preview or add
        // request.
        tbSubmit.setOnButtonClickListener(position -> {
            if (validateInput()) {
                if (position == 0) {
                    previewActivity();
                } else {
                    submitAdd();
                }
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure, so only one toast shows. Rules: min > 0,
     * max > 0, min <= max (0.5 to 0.5 passes), start < end (equal times fail), and 1 to 360 days
     * inclusive.
     */
    private boolean validateInput() {
        if (rlRange.isMinEmpty()) {
            showToast("请输入立减红包的最小金额");
            return false;
        }
        // A lone "." is not empty but is not a number either, so it is rejected before
        // `getMinValue` reads it.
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
        if (stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            return false;
        }
        // The day count is checked last, so a bad amount or time is reported first even when the
        // days are also wrong.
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
     * An untouched form closes at once; otherwise `finish` is handed to the dialog as the action
     * for its buttons.
     */
    private void confirmDiscard() {
        if (isChanged()) {
            DialogLauncher.showConfirmDialogWithButtons(this,
                    "内容已发生变化，是否放弃编辑的内容？",
                    "取消", "放弃", this::finish);
        } else {
            finish();
        }
    }

    /**
     * Sends the amounts and days as the raw field text, not the parsed numbers. `throttleFirst`
     * keeps only the first emission in each one-second window.
     */
    private void submitAdd() {
        ApiClient.createService(RedPacketService.class)
                .addRandomRedPacket(1,
                        rlRange.getMinText(), rlRange.getMaxText(),
                        euPeriod.getContent(), stStart.getContentText(), stEnd.getContentText())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // 147 tells other screens that a red package was added
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(PayRedPackageAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try {
                            // A missing or non-string `activityId` is swallowed and leaves "", and
                            // the success screen opens anyway.
                            activityId = jsonObject.get("activityId").getAsString();
                        } catch (Exception ignored) {
                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "REDPACKET");
                        intent.putExtra("upType", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Code 5002 gets its own prompt showing the server message; every other
                        // code falls back to the default handling in `ApiCallback`.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(PayRedPackageAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * Form values are read before the request, so the preview shows the form as it was when
     * tapped, even if it is edited while the URL loads.
     */
    private void previewActivity() {
        String minAmt = rlRange.getMinText(), maxAmt = rlRange.getMaxText();
        String expityDuring = euPeriod.getContent();
        String startTime = stStart.getContentText(), endTime = stEnd.getContentText();
        ApiClient.createService(RedPacketService.class)
                .getRedPacketPreviewUrl(1)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Intent intent = new Intent(PayRedPackageAddActivity.this, MarketPreviewActivity.class);
                        RedPackage redPackage = new RedPackage();
                        redPackage.minAmt = minAmt;
                        redPackage.maxAmt = maxAmt;
                        redPackage.startDate = startTime;
                        redPackage.endDate = endTime;
                        redPackage.expityDuring = expityDuring;
                        String url = "";
                        try {
                            // If "url" is absent or not a string, the preview opens with "".
                            url = jsonObject.get("url").getAsString();
                        } catch (Exception ignored) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 12);
                        intent.putExtra("red_package", redPackage);
                        startActivity(intent);
                    }
                });
    }

    // Compares the form against its initial values
    private boolean isChanged() {
        // Starting values are min 0.5, max 5, no dates and 1 day; for example, a min of 1.0 counts
        // as changed. The amounts are compared as exact doubles.
        if (rlRange.getMinValue() != 0.5) {
            return true;
        }
        if (rlRange.getMaxValue() != 5) {
            return true;
        }
        if (!stStart.isContentEmpty()) {
            return true;
        }
        if (!stEnd.isContentEmpty()) {
            return true;
        }
        // Compared as text, so "01" counts as changed even though it means one day.
        return !"1".equals(euPeriod.getContent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus calls this on the main thread because of the method name. Any event other than 147
     * is ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeats from a held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The discard check applies only while the form is shown; in any other load state the
            // screen just closes.
            if (state == STATE_CONTENT) {
                confirmDiscard();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.pay_add_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_add_tip:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister(this) call in onDestroy; keep both together.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加买单立减红包");
    }

    @Override
    public RedPackageListPresenter createPresenter() {
        // These arguments match the `getConflictActivities(1, "0")` call used by the copy screen
        // for the same tip.
        return new RedPackageListPresenter(1, "0");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_pay_red_package_add;
    }
}
