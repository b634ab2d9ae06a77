/*
 * Reopens the add form prefilled from an existing package, found by the "activityId" intent extra.
 * The presenter loads that package's detail. `onDataLoaded` copies its amounts and days into the
 * form, but not its dates, and starts a separate request for the conflict tip. Both buttons
 * validate and then either preview or send the same add request as the add screen, which creates a
 * new package. EventBus registration and the type-147 close follow the same pairing as the add
 * screen. Back presses get no discard prompt.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.bean.RedPackageDetail;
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
import app.event.Message2;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Unlike the add screen, the first type argument is the detail view contract, and the loaded data
 * is a single `RedPackageDetail`.
 */
public class PayRedPackageCopyActivity extends LoadActivity<RedPackageDetailContract.RedPackageDetailView, RedPackageDetail> {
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
    public void onDataLoaded(RedPackageDetail redPackageDetail) {
        // Without a detail or its `activity` there is nothing to copy, so the screen closes.
        if (redPackageDetail == null || redPackageDetail.activity == null) {
            finish();
            return;
        }
        // The conflict tip comes from its own request, so the form fills in without waiting for
        // it.
        loadTip();
        RedPackage redPackage = redPackageDetail.activity;
        // The start and end times are not copied, so the user must pick them again before
        // validation passes.
        rlRange.setRange(redPackage.minAmt, redPackage.maxAmt);
        euPeriod.setContentText(redPackage.expityDuring);
        // Button 0 previews; any other position sends the request.
        tbSubmit.setOnButtonClickListener(position -> {
            if (validateInput()) {
                if (position == 0) {
                    previewActivity();
                } else {
                    submitUpdate();
                }
            }
        });
    }

    /**
     * Same rules and order as the add screen: min > 0, max > 0, min <= max, start < end, and 1 to
     * 360 days inclusive. Keep both screens in step.
     */
    private boolean validateInput() {
        if (rlRange.isMinEmpty()) {
            showToast("请输入立减红包的最小金额");
            return false;
        }
        // A lone "." is rejected here before `getMinValue` parses it.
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
        // Equal times fail as well, so the end must be strictly later than the start.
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
     * Calls the same `addRandomRedPacket` endpoint with the same arguments as the add screen, so
     * submitting creates a new package rather than changing the source one.
     */
    private void submitUpdate() {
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
                        Intent intent = new Intent(PayRedPackageCopyActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        try {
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
                        // Code 5002 opens the dedicated prompt with the server message; other
                        // codes use the default `ApiCallback` handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(PayRedPackageCopyActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * Requests existing packages with the same arguments the add screen's presenter uses, then
     * builds the same tip.
     */
    private void loadTip() {
        ApiClient.createService(RedPacketService.class)
                .getConflictActivities(1, "0")
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<DataList<RedPackage>>() {
                    @Override
                    public void onSuccess(DataList<RedPackage> redPackageDataList) {
                        // A null result or null list leaves the tip as the layout set it; an empty
                        // list hides it.
                        if (redPackageDataList != null) {
                            ArrayList<RedPackage> dataList = redPackageDataList.dataList;
                            if (dataList != null) {
                                int size = dataList.size();
                                if (size > 0) {
                                    tvTip.setVisibility(View.VISIBLE);
                                    String tip;
                                    // With one conflict the tip shows its start and end dates;
                                    // with more, a generic message is used.
                                    if (size == 1) {
                                        RedPackage redPackage = redPackageDataList.dataList.get(0);
                                        tip = "您已发布一个活动日期在" + FormatUtils.formatDate(redPackage.startTime) + "至"
                                                + FormatUtils.formatDate(redPackage.endTime) + "的买单立减红包，添加新红包请避开该时段。{返回查看红包}";
                                    } else {
                                        tip = "您已经发布过了买单立减红包，添加新红包请避开这些时段。{返回查看红包}";
                                    }
                                    tvTip.setText(FormatUtils.highlightPlaceholder(tip, 0xff00AAEE, 0xff848484));
                                } else {
                                    tvTip.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Captures the field text before the request, so later edits do not change what the preview
     * receives.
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
                        Intent intent = new Intent(PayRedPackageCopyActivity.this, MarketPreviewActivity.class);
                        RedPackage redPackage = new RedPackage();
                        redPackage.minAmt = minAmt;
                        redPackage.maxAmt = maxAmt;
                        redPackage.startDate = startTime;
                        redPackage.endDate = endTime;
                        redPackage.expityDuring = expityDuring;
                        String url = "";
                        try {
                            // If "url" is missing or not a string, the preview opens with "".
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread; only type 147 closes the screen.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 147) {
            finish();
        }
    }

    /**
     * Tapping the tip returns to the previous screen.
     */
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
    public RedPackageDetailPresenter createPresenter() {
        // If the extra is absent, `finish` is requested but execution continues, and the presenter
        // is still built with null.
        String activityId = getIntent().getStringExtra("activityId");
        if (activityId == null) {
            finish();
        }
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_pay_red_package_add;
    }
}
