/*
 * Shows a form pre-filled from an existing group red packet and lets the user preview it or submit
 * it as a new activity. The presenter is built from the "activityId" intent extra, and
 * onDataLoaded fills the fields, wires the listeners and starts a lookup of conflicting group
 * activities. Changes to the amount, the float rate or the people count all lead to
 * refreshAmountRange. That method updates the range tip and maxRangeAmount, which validateForm
 * later uses to check the spend limit. A successful submit posts event 147, and this screen is
 * registered on EventBus from bindViews until onDestroy, so it also receives that event and
 * finishes.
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
import com.torroren.business.bean.RedPackageDetail;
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

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.util.ResourceUtils;

import redpacket.RedPackageDetailContract;
import redpacket.RedPackageDetailPresenter;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * The activity is itself the TextWatcher, so the amount field and the rate field share the same
 * afterTextChanged handler.
 */
public class RedPackageGroupCopyActivity extends LoadActivity<RedPackageDetailContract.RedPackageDetailView,
RedPackageDetail> implements TextWatcher {

    @BindView(R.id.red_package_group_add_scroll)
    public ScrollView scrollView;

    @BindView(R.id.red_package_group_add_exist_tip)
    public TextView tvExistTip;

    @BindView(R.id.red_package_group_add_amount)
    public CustomWrapEditUnitLayout euAmount;

    @BindView(R.id.red_package_group_add_people_count)
    public CustomPeopleCount pcCount;

    @BindView(R.id.red_package_group_add_period)
    public CustomEditUnitLayout euPeriod;

    @BindView(R.id.red_package_group_add_rate)
    public CustomRateLayout rlRate;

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

    @BindView(R.id.red_package_group_add_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Largest per-person amount from the last refreshAmountRange run. It stays 0 until the amount
     * reaches 5, and validateForm requires the spend limit to be strictly greater than it.
     */
    public int maxRangeAmount;//最大的拼团金额

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister in onDestroy. Without it, onEventMainThread never receives
        // event 147.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("添加拼团红包");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_red_package_group_add;
    }

    @Override
    public RedPackageDetailPresenter createPresenter() {
        // If the extra is missing, finish() is called, but a presenter is still returned with a
        // null id because this method must return one.
        String activityId = getIntent().getStringExtra("activityId");
        if(activityId == null) {
            finish();
        }
        return new RedPackageDetailPresenter(activityId);
    }

    @Override
    public void onDataLoaded(RedPackageDetail o) {
        // With no activity detail there is nothing to copy, so the screen closes before any field
        // is touched.
        if(o == null || o.activity == null) {
            finish();
            return;
        }

        // Runs its own request alongside the form filling; its result only shows, fills or hides
        // tvExistTip.
        loadExistingTip();//加载已存在的活动

        RedPackage pg = o.activity;

        //红包金额
        euAmount.addTextWatcher(this);
        euAmount.setValue(pg.redPacketAmt);

        //拼团人数
        pcCount.setOnPeopleCountListener(count -> refreshAmountRange());
        pcCount.setPeopleCount(pg.activityPeopleNum);

        //金额浮动
        rlRate.addTextWatcher(this);
        // floatingRatio is a fraction and is shown as a whole percent, for example 0.15 → 15.
        // Submit and preview divide by 100 to get the fraction back.
        int rate = (int) Math.round(pg.floatingRatio * 100);
        rlRate.setRateText(rate + "");

        // Option 1 shows the limit field and its divider, and any other position hides them.
        // validateForm checks the limit only when option 1 is selected.
        toUse.setOnSelectListener(pos -> {
            if(pos == 1) {
                euLimit.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                euLimit.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        });
        toUse.setSelected(pg.useCondition);//使用门槛
        euLimit.setValue(pg.conditionAmt);//限制使用金额

        euPeriod.setContentText(pg.expityDuring);
        weCount.setValue(pg.inventory);
        slDesc.setContent(FormatUtils.nullToEmpty(pg.activityDescription));
        slVirtual.setChecked(pg.isVirtual);
        slShow.setChecked(pg.isShowTech);

        // The same title from preferences is used in both the switch label and the tip text.
        String techName = PrefsUtil.getTechTitle();
        slShow.setLabel("展示" + techName);
        tvShowTip.setText("*开启展示" + techName + "，可以让客人看到" + techName + "头像");

        // Button 0 previews and any other button submits. Neither runs unless validateForm passes.
        tbSubmit.setOnButtonClickListener(pos -> {
            if(validateForm()) {
                if(pos == 0) {
                    previewGroupActivity();
                } else {
                    submitGroupActivity();
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fired for both the amount and rate fields, since the activity was added as the watcher to
     * each.
     */
    @Override
    public void afterTextChanged(Editable s) {
        refreshAmountRange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event 147 is posted by submitGroupActivity on success, so this screen closes after a
     * successful submit even though onSuccess also calls finish().
     */
    public void onEventMainThread(Message2 event) {
        if(event.getType() == 147) {
            finish();
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, showing a toast and scrolling
     * to that field, so only one problem is reported per tap.
     */
    private boolean validateForm() {
        if(euAmount.isEmpty()) {
            showToast("请填写红包总金额");
            ResourceUtils.scrollToView(scrollView, euAmount);
            return false;
        }

        if(euAmount.getIntValue() < 5) {
            showToast("红包总金额至少需5元");
            ResourceUtils.scrollToView(scrollView, euAmount);
            return false;
        }

        if(rlRate.isContentEmpty()) {
            showToast("请填写领取金额浮动比例");
            ResourceUtils.scrollToView(scrollView, rlRate);
            return false;
        }

        if(toUse.getSelected() == 1) {
            if(euLimit.isEmpty()) {
                showToast("请填写限制使用的金额");
                ResourceUtils.scrollToView(scrollView, euLimit);
                return false;
            }
            // Strictly greater: with maxRangeAmount 30, a limit of 30 is rejected and 31 passes.
            // The bound comes from the last refreshAmountRange run, not from a fresh calculation
            // here.
            if(euLimit.getIntValue() <= maxRangeAmount) {
                showToast("限制使用的金额需大于" + maxRangeAmount + "元");
                ResourceUtils.scrollToView(scrollView, euLimit);
                return false;
            }
        }

        if(stStart.isContentEmpty()) {
            showToast("请选择活动开始时间");
            ResourceUtils.scrollToView(scrollView, stStart);
            return false;
        }

        if(stEnd.isContentEmpty()) {
            showToast("请选择活动结束时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        // Equal start and end times are also rejected.
        if(stStart.getTimeMillis() >= stEnd.getTimeMillis()) {
            showToast("活动结束时间应晚于活动开始时间");
            ResourceUtils.scrollToView(scrollView, stEnd);
            return false;
        }

        if(euPeriod.isContentEmpty()) {
            showToast("请填写有效天数");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        if(euPeriod.getIntValue() < 1) {
            showToast("有效天数至少需1天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }
        if(euPeriod.getIntValue() > 360) {
            showToast("有效天数最长不超过360天");
            ResourceUtils.scrollToView(scrollView, euPeriod);
            return false;
        }

        // An empty count passes; only a filled-in value of zero or less is rejected.
        if(!weCount.isEmpty() && weCount.getIntValue() <= 0) {
            showToast("红包发放数量至少需1个");
            ResourceUtils.scrollToView(scrollView, weCount);
            return false;
        }

        return true;
    }

    /**
     * Splits the amount evenly per person, then floats that share down and up by the rate percent.
     * The lower bound is rounded up and the upper bound is rounded down. Example: 100 for 4 people
     * at 20 gives 25 each, so ceil(20)=20 and floor(30)=30, and the tip shows 20 ~ 30 with
     * maxRangeAmount 30.
     */
    private void refreshAmountRange() {
        double originAmount = euAmount.getDoubleValue();
        double rate = rlRate.getRateValue();
        int peopleCount = pcCount.getPeopleCount();

        // Below the 5 minimum, or with no positive rate, the tip is cleared. Below the minimum
        // maxRangeAmount keeps its previous value; with no positive rate it is the rounded-up
        // per-person amount.
        if(originAmount < 5 || rate <= 0) {
            if(originAmount >= 5) {
                maxRangeAmount = (int) Math.ceil(originAmount / peopleCount);
            }
            rlRate.setTipText("");
            return;
        }

        //人均金额按浮动比例上下浮动
        double singleAmount = originAmount / peopleCount;
        // Rounding can cross the bounds on small shares. For example, 10 for 3 people at rate 5
        // gives 3.33, so min ceil(3.17)=4 and max floor(3.5)=3. That is why the bounds are
        // reordered with min and max below.
        int minValue = (int) Math.ceil(singleAmount * (1 - rate / 100));
        int maxValue = (int) Math.floor(singleAmount * (1 + rate / 100));
        maxRangeAmount = Math.max(minValue, maxValue);
        // The braced numbers are the placeholder parts handed to highlightPlaceholder with the two
        // colours.
        String text = "金额范围：{" + Math.min(minValue, maxValue) + "}元 ~ {" + Math.max(minValue, maxValue) + "}元";
        rlRate.setTipText(FormatUtils.highlightPlaceholder(text, 0xFF00AAEE, 0xFF969696));
    }

    /**
     * Tapping the conflict tip closes the screen. Tapping the description row opens an edit dialog
     * seeded with the current text and writes the submitted text back into the row.
     */
    @OnClick({R.id.red_package_group_add_exist_tip, R.id.red_package_group_add_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.red_package_group_add_exist_tip:
                finish();
                break;
            case R.id.red_package_group_add_desc:
                DialogLauncher.showRedDescEditDialog(RedPackageGroupCopyActivity.this,
                        slDesc.getContent(), new RedDescEditDialog.ContentSubmitListener() {
                            @Override
                            public void onSubmit(String content) {
                                slDesc.setContent(content);
                            }
                        });
                break;
        }
    }

    /**
     * Sends the whole form with type 2, converting the rate back to a fraction (15 → 0.15).
     * Amounts, limit, period and count are passed as the raw field text. The request is cut off
     * after a 1000 ms timeout.
     */
    private void submitGroupActivity() {
        double rate = rlRate.getRateValue() / 100;
        ApiClient.createService(RedPacketService.class).addRedPacketActivity(2,
                euAmount.getText(), pcCount.getPeopleCount(), rate, toUse.getSelected(), euLimit.getText(),
                stStart.getContentText(), stEnd.getContentText(), euPeriod.getContent(),
                weCount.getText(), slDesc.getContent(), slVirtual.isChecked(), slShow.isChecked())
                .compose(new ResponseTransformer<>())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The event is posted before the success screen starts, so every
                        // subscriber to 147, this one included, can finish.
                        ResourceUtils.postEvent(147);
                        Intent intent = new Intent(RedPackageGroupCopyActivity.this, MarketAddSuccessActivity.class);
                        String value = "";
                        // If the response has no usable activityId, an empty string is passed on
                        // instead of failing.
                        try {
                            value = response.get("activityId").getAsString();
                        } catch(Exception ignored) {
                        }
                        intent.putExtra("activityId", value);
                        intent.putExtra("type", "REDPACKET");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Code 5002 shows the purchase prompt with the server's message, and any
                        // other code falls back to the base callback's handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(RedPackageGroupCopyActivity.this, message);
                        } else {
                            super.onFailure(code, message);
                        }
                    }
                });
    }

    /**
     * Looks up conflicting group activities (type 2). With one conflict the tip shows its start
     * and end times, with several it shows a general message, and with none it is hidden. A null
     * list or dataList leaves the tip as it was.
     */
    private void loadExistingTip() {
        ApiClient.createService(RedPacketService.class).getConflictActivities(2, "0")
                .compose(new ResponseTransformer<>())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<DataList<RedPackage>>() {
                    @Override
                    public void onSuccess(DataList<RedPackage> list) {
                        if(list != null && list.dataList != null) {
                            int size = list.dataList.size();
                            if(size > 0) {
                                tvExistTip.setVisibility(View.VISIBLE);
                                String content;
                                if(size == 1) {
                                    RedPackage activity = list.dataList.get(0);
                                    content = "您已发布一个活动日期在" + FormatUtils.formatDateTimeMinute(activity.startTime) +
                                            "至" + FormatUtils.formatDateTimeMinute(activity.endTime) + "的拼团红包，添加新红包请避开该时段。{返回查看红包}";
                                } else {
                                    content = "您已经发布过了拼团红包，添加新红包请避开这些时段。{返回查看红包}";
                                }
                                tvExistTip.setText(FormatUtils.highlightPlaceholder(content, 0xFF00AAEE, 0xFF848484));
                            } else {
                                tvExistTip.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Captures the field values before the request, so the preview reflects the form at tap time.
     * The use-condition option is the one value read later, inside the callback.
     */
    private void previewGroupActivity() {
        String amount = euAmount.getText();
        int peopleCount =  pcCount.getPeopleCount();
        double rate = rlRate.getRateValue() / 100;
        String limitAmount = euLimit.getText();
        String startTime = stStart.getContentText();
        String endTime = stEnd.getContentText();
        String period = euPeriod.getContent();
        String count = weCount.getText();
        String description = slDesc.getContent();
        boolean isVirtual = slVirtual.isChecked();
        boolean isShowTech = slShow.isChecked();

        ApiClient.createService(RedPacketService.class).getRedPacketPreviewUrl(2)
                .compose(new ResponseTransformer<>())
                .timeout(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        Intent intent = new Intent(RedPackageGroupCopyActivity.this, MarketPreviewActivity.class);

                        // Builds an unsaved RedPackage from the captured values so the preview
                        // screen can render it without anything being submitted.
                        RedPackage activity = new RedPackage();
                        activity.redPacketType = 2;
                        activity.redPacketAmt = amount;
                        activity.activityPeopleNum = peopleCount;
                        activity.useCondition = toUse.getSelected();
                        activity.floatingRatio = rate;
                        activity.conditionAmt = limitAmount;
                        activity.startDate = startTime;
                        activity.endDate = endTime;
                        activity.expityDuring = period;
                        activity.inventory = count;
                        activity.activityDescription = description;
                        activity.isVirtual = isVirtual;
                        activity.isShowTech = isShowTech;

                        // A missing or non-string url falls back to an empty string.
                        String url = "";
                        try {
                            url = response.get("url").getAsString();
                        } catch(Exception ignored) {
                        }
                        intent.putExtra("url", url);
                        intent.putExtra("type", 16);
                        intent.putExtra("red_package", activity);

                        // Unlike submit, this leaves the form open so the user can return and
                        // edit.
                        startActivity(intent);
                    }
                });
    }
}
