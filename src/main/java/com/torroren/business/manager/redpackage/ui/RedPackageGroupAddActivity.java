/*
 * Runs the form for adding a group red packet titled 添加拼团红包. The presenter loads existing group
 * packets, and onDataLoaded shows a tip if any exist and wires the form listeners. Changes to the
 * amount, rate or people count run updateAmountHint, which shows the per-person range and stores
 * rangeMax for validateForm. Either submit button runs validateForm first, then opens a preview or
 * sends the create request. A successful create posts event 147; this activity listens on EventBus
 * between bindViews and onDestroy and finishes on that code.
 */
package com.torroren.business.manager.redpackage.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackage;
import com.torroren.business.dialog.RedDescEditDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomRateLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoOptionLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.Message2;

import app.redpacket.RedPacketService;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;

import redpacket.RedPackageListPresenter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * 添加拼团红包
 * */

public class RedPackageGroupAddActivity extends LoadActivity<RedPackageListPresenter, DataList<RedPackage>>
        implements TextWatcher {

    /**
     * Divisor that turns the entered percentage into a fraction, e.g. 10 becomes 0.10, in
     * updateAmountHint, submitCreate and previewRedPackage.
     */
    public static final int MAX_RATE_PERCENT = 100;    // 最大领取比例 100%
    @BindView(R.id.red_package_group_add_scroll)
    public ScrollView scrollView;
    @BindView(R.id.red_package_group_add_exist_tip)
    public TextView tvExistTip;

    @BindView(R.id.red_package_group_add_people_count)
    public CustomPeopleCount pcCount;
    @BindView(R.id.red_package_group_add_period)
    public CustomEditUnitLayout euPeriod;
    @BindView(R.id.red_package_group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.red_package_group_add_amount)
    public CustomWrapEditUnitLayout euAmount;
    @BindView(R.id.red_package_group_add_rate)
    public CustomRateLayout rlRate;
    /**
     * Selection 1 reveals euLimit and line and makes the limit amount required in validateForm;
     * the selection is sent as the use condition.
     */
    @BindView(R.id.red_package_group_add_use)
    public CustomTwoOptionLayout toUse;
    @BindView(R.id.red_package_group_add_line)
    public View line;
    @BindView(R.id.red_package_group_add_limit)
    public CustomWrapEditUnitLayout euLimit;
    @BindView(R.id.red_package_group_add_start_date)
    public CustomSelectTimeLayout stStart;
    @BindView(R.id.red_package_group_add_end_date)
    public CustomSelectTimeLayout stEnd;
    @BindView(R.id.red_package_group_add_count)
    public CustomWrapEditLayout weCount;
    @BindView(R.id.red_package_group_add_desc)
    public CustomSelectLayout slDesc;
    @BindView(R.id.red_package_group_add_virtual)
    public CustomSwitchLayout slVirtual;
    @BindView(R.id.red_package_group_add_show)
    public CustomSwitchLayout slShow;
    @BindView(R.id.red_package_group_add_show_tip)
    public TextView tvShowTip;

    /**
     * Upper end of the per-person range from the last updateAmountHint run. It stays 0 until
     * amount is at least 5; with no positive rate it is the rounded-up average. validateForm
     * requires the limit amount to exceed it.
     */
    public int rangeMax;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_red_package_group_add;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration is paired with the unregister in onDestroy; while registered,
        // onEventMainThread receives Message2 events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加拼团红包");
    }

    @Override
    public RedPackageListPresenter createPresenter() {
        // The first argument is the same 2 this screen sends as the red packet type on submit and
        // preview.
        return new RedPackageListPresenter(2, "0");
    }

    /**
     * Besides the existing-packet tip, this is the only place the form listeners and button
     * handlers are attached, so the range hint and both buttons work only after this method has
     * run.
     */
    @Override
    public void onDataLoaded(DataList<RedPackage> data) {
        // A null result or null list leaves the tip's visibility unchanged, but the listener
        // wiring below still runs.
        if (data != null && data.dataList != null) {
            int size = data.dataList.size();
            if (size > 0) {
                tvExistTip.setVisibility(View.VISIBLE);
                String message;
                // One existing packet gets a message with its exact start and end; two or more get
                // a generic message asking to avoid those periods.
                if (size == 1) {
                    RedPackage rp = data.dataList.get(0);
                    message = "您已发布一个活动日期在" +
                            FormatUtils.formatDateTimeMinute(rp.startTime) +
                            "至" +
                            FormatUtils.formatDateTimeMinute(rp.endTime) +
                            "的拼团红包，添加新红包请避开该时段。{返回查看红包}";
                } else {
                    message = "您已经发布过了拼团红包，添加新红包请避开这些时段。{返回查看红包}";
                }
                tvExistTip.setText(FormatUtils.highlightPlaceholder(message, 0xFF00AAEE, 0xFF848484));
            } else {
                tvExistTip.setVisibility(View.GONE);
            }
        }

        // The activity is the TextWatcher; only afterTextChanged acts, and it reruns
        // updateAmountHint.
        euAmount.addTextWatcher(this);
        rlRate.addTextWatcher(this);

        // Default float rate of 10 percent, which becomes 0.10 after division by MAX_RATE_PERCENT.
        rlRate.setRateText("10");

        // A new people count changes the average, so the range and rangeMax are recomputed.
        pcCount.setOnPeopleCountListener(new CustomPeopleCount.OnPeopleCountListener() {
            @Override
            public void onCountChanged(int count) {
                updateAmountHint();
            }
        });
        toUse.setOnSelectListener(new CustomTwoOptionLayout.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                if (position == 1) {
                    euLimit.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    euLimit.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            }
        });

        // The label and tip reuse the same title text from PrefsUtil in all three places.
        String title = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + title);
        tvShowTip.setText("*开启展示" + title + "，可以让客人看到" + title + "头像");

        // Button 0 opens the preview and any other index submits; both run only when validateForm
        // returns true.
        tbSubmit.setOnButtonClickListener(new CustomTwoButtonLayout.TwoButtonClickListener() {
            @Override
            public void onSelected(int button) {
                if (validateForm()) {
                    if (button == 0) {
                        previewRedPackage();
                    } else {
                        submitCreate();
                    }
                }
            }
        });
    }

    /**
     * 表单数据校验
     * */
    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure, which shows a toast, scrolls
        // to that field and returns false.
        if (euAmount.isEmpty()) {
            showToast("请填写红包总金额");
            ResourceUtils.scrollToView(scrollView, euAmount);
            return false;
        }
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
        // The limit amount is checked only when option 1 is selected.
        if (toUse.getSelected() == 1) {
            if (euLimit.isEmpty()) {
                showToast("请填写限制使用的金额");
                ResourceUtils.scrollToView(scrollView, euLimit);
                return false;
            }
            // The limit must be strictly above rangeMax. With 100 yuan, 10 people and 10 percent,
            // rangeMax is 11, so a limit of 11 is rejected and 12 passes.
            if (euLimit.getIntValue() <= rangeMax) {
                showToast("限制使用的金额需大于" + rangeMax + "元");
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
        // Equal start and end times are rejected as well.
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
        // Together with the next check, valid days run from 1 to 360 inclusive.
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
        // An empty count passes; only a filled-in count of zero or less is rejected.
        if (!weCount.isEmpty() && weCount.getIntValue() <= 0) {
            showToast("红包发放数量至少需1个");
            ResourceUtils.scrollToView(scrollView, weCount);
            return false;
        }
        return true;
    }

    // 重置金额范围提示
    private void updateAmountHint() {
        // Reads the current amount, rate and people count, so each trigger uses the latest values
        // of all three.
        double amountValue = euAmount.getDoubleValue();
        double rateValue = rlRate.getRateValue();
        int peopleCount = pcCount.getPeopleCount();

        // Below 5 yuan, or with no positive rate, the tip is cleared. Below 5 yuan rangeMax keeps
        // its previous value; with no positive rate it is the rounded-up average.
        if (amountValue < 5 || rateValue <= 0) {
            if (amountValue >= 5) {
                // Example: 7 yuan for 3 people gives ceil(2.33) = 3.
                rangeMax = (int) Math.ceil(amountValue / peopleCount);
            }
            // An empty string clears the range tip.
            rlRate.setTipText("");
            return;
        }

        // Example: 100 yuan, 10 people and 10 percent give average 10 and rate 0.1, so min =
        // ceil(9.0) = 9 and max = floor(11.0) = 11.
        double average = amountValue / peopleCount; // 平均领取金额
        double rate = rateValue / MAX_RATE_PERCENT; // 领取金额浮动比例
        int min = (int) Math.ceil(average * (1 - rate));
        int max = (int) Math.floor(average * (1 + rate));

        // Rounding can push min above max for small averages. With 5 yuan, 10 people and 10
        // percent, min = ceil(0.45) = 1 and max = floor(0.55) = 0, so rangeMax is 1 and the tip
        // reads 0 ~ 1.
        rangeMax = Math.max(min, max);

        String tipText = "金额范围：" + "{" + Math.min(min, max) + "}" + "元" +
                " ~ " + "{" + Math.max(min, max) + "}" + "元";
        rlRate.setTipText(FormatUtils.highlightPlaceholder(tipText, 0xFF00AAEE, 0xFF969696));
    }

    // 提交添加 SubmitCreate
    private void submitCreate() {
        // Sends the rate as a fraction, e.g. 10 percent as 0.1, the same conversion as the hint
        // and the preview.
        double submitRateValue = rlRate.getRateValue();
        double submitRate = submitRateValue / MAX_RATE_PERCENT;
        // The limit text is sent even when option 0 hides it; the use condition tells which case
        // applies.
        ApiClient.createService(RedPacketService.class)
                .addRedPacketActivity(2,
                        euAmount.getText(),
                        pcCount.getPeopleCount(),
                        submitRate,
                        toUse.getSelected(),
                        euLimit.getText(),
                        stStart.getContentText(),
                        stEnd.getContentText(),
                        euPeriod.getContent(),
                        weCount.getText(),
                        slDesc.getContent(),
                        slVirtual.isChecked(),
                        slShow.isChecked())
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<JsonObject>(RedPackageGroupAddActivity.this) {

                    @Override
                    public void onSuccess(JsonObject result) {
                        // Code 147 is also the code onEventMainThread finishes on.
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(RedPackageGroupAddActivity.this, MarketAddSuccessActivity.class);
                        String activityId = "";
                        // A missing or non-string activityId leaves the empty string; any
                        // exception here is swallowed.
                        try {
                            activityId = result.get("activityId").getAsString();
                        } catch (Exception e) {

                        }
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("type", "REDPACKET");
                        RedPackageGroupAddActivity.this.startActivity(intent);
                        // Finishing here removes the form from the back stack once the success
                        // screen opens.
                        RedPackageGroupAddActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Code 5002 shows the buy prompt with the server message; every other code
                        // goes to the default ApiCallback handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(RedPackageGroupAddActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    // 预览 Preview
    private void previewRedPackage() {
        // Captures the form values before the request, so the preview uses the values from the
        // moment of the tap.
        final String amount = euAmount.getText();
        final int personCount = pcCount.getPeopleCount();
        final double rate = rlRate.getRateValue() / MAX_RATE_PERCENT;
        final String conditionAmount = euLimit.getText();
        final String startDate = stStart.getContentText();
        final String endDate = stEnd.getContentText();
        final String periodDays = euPeriod.getContent();
        final String inventory = weCount.getText();
        final String description = slDesc.getContent();
        final boolean isVirtual = slVirtual.isChecked();
        final boolean isShow = slShow.isChecked();

        // The request only fetches the preview URL; the form data travels to the preview screen
        // inside the Intent as a RedPackage.
        ApiClient.createService(RedPacketService.class).getRedPacketPreviewUrl(2)
                .compose(new ResponseTransformer())
                .delay(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(new BaseResultObserver<JsonObject>() {

                    @Override
                    public void onSuccess(JsonObject result) {
                        Intent intent = new Intent(RedPackageGroupAddActivity.this,
                                MarketPreviewActivity.class);

                        // Mirrors the fields of the create request; type 2 matches the type used
                        // for loading and submitting.
                        RedPackage rp = new RedPackage();
                        rp.redPacketType = 2;
                        rp.redPacketAmt = amount;
                        rp.activityPeopleNum = personCount;
                        rp.useCondition = toUse.getSelected();
                        rp.floatingRatio = rate;
                        rp.conditionAmt = conditionAmount;
                        rp.startDate = startDate;
                        rp.endDate = endDate;
                        rp.expityDuring = periodDays;
                        rp.inventory = inventory;
                        rp.activityDescription = description;
                        rp.isVirtual = isVirtual;
                        rp.isShowTech = isShow;

                        // A missing or non-string url leaves the empty string.
                        String url = "";
                        try {
                            url = result.get("url").getAsString();
                        } catch (Exception e) {
                        }

                        intent.putExtra("url", url);
                        intent.putExtra("type", 16);
                        intent.putExtra("red_package", rp);
                        // The form stays open under the preview, unlike after a successful create.
                        RedPackageGroupAddActivity.this.startActivity(intent);
                    }
                });
    }

    /**
     * Both IDs are wired to this method in RedPackageGroupAddActivity_ViewBinding through
     * debounced listeners.
     */
    @OnClick({R.id.red_package_group_add_exist_tip, R.id.red_package_group_add_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.red_package_group_add_exist_tip:
                finish();
                break;

            case R.id.red_package_group_add_desc:
                // The dialog opens with the current description, and its submit writes the new
                // text back into slDesc.
                DialogLauncher.showRedDescEditDialog(this, slDesc.getContent(), new RedDescEditDialog.ContentSubmitListener() {
                    @Override
                    public void onSubmit(String content) {
                        slDesc.setContent(content);
                    }
                });
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for both the amount and the rate fields, since both share this watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateAmountHint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in bindViews, so no more Message2 events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus onEventMainThread convention delivers Message2 events on the main thread; only
     * type 147 is handled, and others are ignored.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 147) {
            finish();
        }
    }
}
