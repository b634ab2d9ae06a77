/*
 * Lets a user edit the reward settings loaded by RewardSetLoader, then preview or save them
 * through RewardSetApi. onDataLoaded fills the form from the loaded RewardSet and wires the
 * listeners that show or hide its sections. The submit buttons run validateForm first. The preview
 * button posts the form and opens MarketPreviewActivity. The save button posts the form and then
 * calls ResourceUtils.postEvent(21). The activity registers with EventBus in bindViews and
 * unregisters in onDestroy, and it closes itself when a Message2 of type 21 arrives.
 */
package com.torroren.business.manager.reward.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RewardAmount;
import com.torroren.business.bean.RewardSet;
import com.torroren.business.bean.RewardSetWrapper;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.view.CustomRangeTwoLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomWrapEditLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.event.Message2;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import manager.reward.RewardAmountAdapter;

import reward.RewardSetApi;

import reward.api.RewardSetLoader;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;

/**
 * 打赏设置
 */

public class RewardSetActivity extends LoadActivity<RewardSetLoader, RewardSetWrapper> {

    @BindView(R.id.reward_set_host)
    public AutoLinearLayout llHost;                    // 主体
    @BindView(R.id.reward_set_switch)
    public CustomSwitchLayout slSwitch;                // 打赏开关
    @BindView(R.id.reward_set_mode)
    public CustomTwoRadioLayout rlMode;                // 控制打赏模式

    @BindView(R.id.reward_set_fixed_host)
    public AutoLinearLayout llFixedHost;               // 固定金额布局
    @BindView(R.id.reward_set_fixed_list)
    public RecyclerView rvFixedList;                   // 固定金额Rv
    @BindView(R.id.reward_set_random)
    public CustomRangeTwoLayout rlRandom;              // 随机金额

    @BindView(R.id.reward_set_custom)
    public CustomSwitchLayout slCustom;                // 自定义金额
    @BindView(R.id.reward_set_range)
    public CustomRangeTwoLayout rlCustom;              // 自定义范围
    @BindView(R.id.reward_set_tip)
    public TextView tvTip;                             // 提示语
    @BindView(R.id.reward_set_space)
    public Space space;

    @BindView(R.id.reward_set_guide)
    public CustomWrapEditLayout elGuide;               // 打赏引导语
    @BindView(R.id.reward_set_submit)
    public CustomTwoButtonLayout tbSubmit;             // 预览&提交

    /**
     * Backs the fixed-amount grid adapter. Only entries with type 0 and a non-empty amount count
     * as fixed amounts in validation, saving and preview.
     */
    public ArrayList<RewardAmount> amounts = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_reward_set;
    }

    /**
     * The registration here is paired with the unregister call in onDestroy, so events reach
     * onEventMainThread only while the activity exists.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("打赏设置");
    }

    @Override
    public RewardSetLoader createPresenter() {
        return new RewardSetLoader();
    }

    @Override
    public void onDataLoaded(RewardSetWrapper data) {
        // With no data or no info there is nothing to edit, so the screen closes instead of
        // showing an empty form.
        if (data == null || data.info == null) {
            finish();
            return;
        }
        // The listeners are attached before the loaded values are set below. If setChecked or
        // setSelected notify their listeners, the section visibility then follows the loaded data.
        slSwitch.setOnToggleListener(openState -> {
            if (openState) {
                llHost.setVisibility(View.VISIBLE);
            } else {
                llHost.setVisibility(View.GONE);
            }
        });
        // Selection 0 shows the fixed-amount grid, and any other selection shows the random range
        // instead.
        rlMode.setOnSelectListener(selection -> {
            if (selection == 0) {
                llFixedHost.setVisibility(View.VISIBLE);
                rlRandom.setVisibility(View.GONE);
            } else {
                llFixedHost.setVisibility(View.GONE);
                rlRandom.setVisibility(View.VISIBLE);
            }
        });
        // Turning on custom amounts shows the range and tip and hides the spacer. Turning it off
        // reverses all three.
        slCustom.setOnToggleListener(openState -> {
            if (openState) {
                rlCustom.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
            } else {
                rlCustom.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
            }
        });
        // 填充数据
        slSwitch.setChecked(data.info.isOpen);
        rlMode.setSelected(data.info.rewardModel);
        // A comma-separated string becomes one entry per piece. For example, "1,2.5" gives two
        // entries. A null or empty string still yields one entry built from "", because splitting
        // "" returns one element.
        String[] fixedAmounts = FormatUtils.nullToEmpty(data.info.defaultReward).split(",");
        for (String amount : fixedAmounts) {
            amounts.add(new RewardAmount(amount));
        }
        // Fewer than six pieces adds one blank RewardAmount. "1,2.5" ends with three entries,
        // while six or more pieces add nothing.
        if (fixedAmounts.length < 6) {
            amounts.add(new RewardAmount());
        }
        RewardAmountAdapter fixedAdapter = new RewardAmountAdapter(amounts);
        rvFixedList.setAdapter(fixedAdapter);
        // Shows the fixed amounts in a two-column grid.
        rvFixedList.setLayoutManager(new GridLayoutManager(RewardSetActivity.this, 2));
        rlRandom.setRange(data.info.minRandomReward, data.info.maxRandomReward);
        slCustom.setChecked(data.info.isCustomReward);
        rlCustom.setRange(data.info.minCustomReward, data.info.maxCustomReward);
        elGuide.setValue(data.info.rewardWord);

        // Neither button does anything unless validateForm passes. Button index 0 previews, and
        // any other index saves.
        tbSubmit.setOnButtonClickListener(buttonGroup -> {
            if (validateForm()) {
                if (buttonGroup == 0) {
                    // 预览
                    previewSettings();
                } else {
                    // 提交
                    saveSettings();
                }
            }
        });
    }

    // 保存设置
    private void saveSettings() {
        // Joins the usable fixed amounts with commas. Entries "1", "" and "3" of type 0 give
        // "1,3", and the trailing comma is removed below. With no usable entries the string stays
        // "".
        StringBuilder fixedBuilder = new StringBuilder();
        for (RewardAmount amount : amounts) {
            String result = FormatUtils.nullToEmpty(amount.amount);
            if (amount.type == 0 && !"".equals(result)) {
                fixedBuilder.append(result).append(",");
            }
        }
        if (fixedBuilder.length() > 0) {
            fixedBuilder.deleteCharAt(fixedBuilder.length() - 1);
        }
        // Sends the current form state, not the loaded data. throttleFirst passes the first
        // emission and drops any others within the next 1000 ms.
        ApiClient.createService(RewardSetApi.class)
                .saveRewardSet(
                        slSwitch.isChecked(),
                        rlMode.getSelected(),
                        fixedBuilder.toString(),
                        rlRandom.getMinText(),
                        rlRandom.getMaxText(),
                        slCustom.isChecked(),
                        rlCustom.getMinText(),
                        rlCustom.getMaxText(),
                        elGuide.getText()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        RewardSetActivity.this.showToast("设置成功");
                        // 发送类型为21的事件
                        ResourceUtils.postEvent(21);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure code 5002 shows the buy-mall prompt with the server message. All
                        // other codes fall back to the default ApiCallback handling.
                        if (code == 5002) {
                            DialogLauncher.showBuyMallPrompt(RewardSetActivity.this, msg);
                        } else {
                            super.onFailure(code, msg);
                        }
                    }
                });
    }

    // 预览设置
    private void previewSettings() {
        // Builds the same comma-joined string as saveSettings. The builder is also read later
        // inside onSuccess for defaultReward.
        StringBuilder fixedBuilder = new StringBuilder();
        for (RewardAmount amount : amounts) {
            String result = FormatUtils.nullToEmpty(amount.amount);
            if (amount.type == 0 && !"".equals(result)) {
                fixedBuilder.append(result).append(",");
            }
        }
        if (fixedBuilder.length() > 0) {
            fixedBuilder.deleteCharAt(fixedBuilder.length() - 1);
        }
        ApiClient.createService(RewardSetApi.class)
                .previewRewardSet(
                        slSwitch.isChecked(),
                        rlMode.getSelected(),
                        fixedBuilder.toString(),
                        rlRandom.getMinText(),
                        rlRandom.getMaxText(),
                        slCustom.isChecked(),
                        rlCustom.getMinText(),
                        rlCustom.getMaxText(),
                        elGuide.getText()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonResponse) {
                        Intent intent = new Intent(RewardSetActivity.this, MarketPreviewActivity.class);
                        String url;
                        try {
                            // A missing "url" key or a non-string value throws here, and the catch
                            // turns either case into an empty url.
                            url = jsonResponse.get("url").getAsString();
                        } catch (Exception e) {
                            url = "";
                        }
                        // Builds the RewardSet passed to the preview from the form values at
                        // response time, not from the server reply.
                        RewardSet info = new RewardSet();
                        info.isOpen = slSwitch.isChecked();
                        info.rewardModel = rlMode.getSelected();
                        info.defaultReward = fixedBuilder.toString();
                        info.minRandomReward = rlRandom.getMinText();
                        info.maxRandomReward = rlRandom.getMaxText();
                        info.isCustomReward = slCustom.isChecked();
                        info.minCustomReward = rlCustom.getMinText();
                        info.maxCustomReward = rlCustom.getMaxText();
                        info.rewardWord = elGuide.getText();
                        intent.putExtra("url", url);
                        intent.putExtra("type", 21);
                        intent.putExtra("reward_tech_set", info);
                        startActivity(intent);
                    }
                });
    }

    // 表单校验
    private boolean validateForm() {
        // With rewards switched off, the form passes without checking any amount.
        if (!slSwitch.isChecked()) {
            return true;
        }
        // Fixed mode needs at least one amount, every amount within 0.01 to 20, and no duplicates.
        // The failures are reported in that order, one message at a time.
        if (rlMode.getSelected() == 0) {
            // 固定数值
            HashMap<String, Boolean> dataMap = new HashMap<>();
            boolean legalValue = true;
            boolean validValue = false;
            boolean repeatValue = false;
            for (RewardAmount amount : amounts) {
                String result = FormatUtils.nullToEmpty(amount.amount);
                if (amount.type == 0 && !"".equals(result)) {
                    validValue = true;
                    // Duplicates are compared as raw strings, so "1" and "1.0" are both accepted.
                    if (dataMap.containsKey(result)) {
                        repeatValue = true;
                    } else {
                        dataMap.put(result, true);
                    }
                    // Both bounds are inclusive: 20 and 0.01 pass, while 20.5 or 0.005 fail. A
                    // value that parses as 0 fails the lower bound.
                    if (FormatUtils.parseDoubleOrZero(result) > 20 || FormatUtils.parseDoubleOrZero(result) < 0.01) {
                        legalValue = false;
                    }
                }
            }
            if (!validValue) {
                showToast("至少输入一个固定金额");
                return false;
            }
            if (!legalValue) {
                showToast("固定金额的取值范围为0.01~20");
                return false;
            }
            if (repeatValue) {
                showToast("固定金额中不能包含相同数值");
                return false;
            }
        } else {
            // Random mode needs both fields filled, a minimum above 0, a maximum of at most 20,
            // and a minimum strictly below the maximum. For example, 5 to 5 fails the last check.
            if ("".equals(rlRandom.getMinText())) {
                showToast("请输入随机金额的最小值");
                return false;
            }
            if ("".equals(rlRandom.getMaxText())) {
                showToast("请输入随机金额的最大值");
                return false;
            }
            if (rlRandom.getMinValue() <= 0) {
                showToast("随机金额的最小值需大于0");
                return false;
            }
            if (rlRandom.getMaxValue() > 20) {
                showToast("随机金额的最大值不能超过20");
                return false;
            }
            if (rlRandom.getMinValue() >= rlRandom.getMaxValue()) {
                showToast("随机金额的最大值需大于最小值");
                return false;
            }
        }
        // When enabled, custom amounts follow the same rules as random mode, but the upper limit
        // is 200 instead of 20.
        if (slCustom.isChecked()) {
            if ("".equals(rlCustom.getMinText())) {
                showToast("请输入自定义金额的最小值");
                return false;
            }
            if ("".equals(rlCustom.getMaxText())) {
                showToast("请输入自定义金额的最大值");
                return false;
            }
            if (rlCustom.getMinValue() <= 0) {
                showToast("自定义金额的最小值需大于0");
                return false;
            }
            if (rlCustom.getMaxValue() > 200) {
                showToast("自定义金额的最大值不能超过200");
                return false;
            }
            if (rlCustom.getMinValue() >= rlCustom.getMaxValue()) {
                showToast("自定义金额的最大值需大于最小值");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. Only a Message2 of type 21 closes the activity,
     * and other types are ignored.
     */
    public void onEventMainThread(Message2 event) {
        if (event.type == 21) {
            finish();
        }
    }
}
