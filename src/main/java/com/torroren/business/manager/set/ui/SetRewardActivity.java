/*
 * Lets a manager edit reward settings: a two-option calculation base, an on/off reward switch, the
 * clock number from which a reward starts, and a reward amount. onDataLoaded receives a ShopParam,
 * fills the views from data.param and wires the title bar's right button. That button checks the
 * two text fields only while the switch is on, then calls submit. submit sends all four values
 * and, on success, posts an event, shows a toast and closes the screen.
 */
package com.torroren.business.manager.set.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopParam;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.call.TwoDecimalMaxWatcher;
import app.request.booking.ShopListContract;
import app.request.booking.ShopListPresenterImpl;
import app.settings.SettingsApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.concurrent.TimeUnit;

/**
 * Screen bound to the ShopListView contract; its six view fields are filled by
 * SetRewardActivity_ViewBinding.
 */
public class SetRewardActivity extends LoadActivity<ShopListContract.ShopListPresenter,
        ShopParam>
        implements ShopListContract.ShopListView {

    /**
     * Two-option selector for the calculation base; the selected index picks which tip text tvTip
     * shows.
     */
    @BindView(R.id.set_reward_calc)
    public CustomTwoRadioLayout trCalc;
    @BindView(R.id.set_reward_calc_tip)
    public TextView tvTip;
    @BindView(R.id.set_reward_type_switch)
    public CustomSwitchLayout slType;
    /**
     * Holds the start-position and amount inputs; visible only while slType is on.
     */
    @BindView(R.id.set_reward_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.set_reward_begin_position)
    public EditText etBeginPosition;
    @BindView(R.id.set_reward_amount)
    public EditText etAmount;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_reward;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("提成设置");
    }

    @Override
    public void onDataLoaded(ShopParam data) {
        // With no ShopParam or no param there is nothing to edit, so the screen closes at once.
        if (data == null || data.param == null) {
            finish();
            return;
        }
        titleBar.setRightText("提交")
                .setRightClickListener(v -> {
                    // The inputs are checked only when the reward switch is on; with it off,
                    // submit runs with whatever text the fields hold.
                    if (slType.isChecked()) {
                        String position = etBeginPosition.getText().toString();
                        String amount = etAmount.getText().toString();
                        if ("".equals(position)) {
                            showToast("请输入从第几个钟开始");
                            return;
                        }
                        // A start below 1 is rejected, e.g. "0" fails and "3" passes.
                        if (FormatUtils.parseIntOrZero(position) < 1) {
                            showToast("从第几个钟开始至少为1个");
                            return;
                        }
                        if ("".equals(amount)) {
                            showToast("请输入奖励金额");
                            return;
                        }
                        // A lone decimal point is not empty but is not a number either, so it is
                        // caught separately before parsing.
                        if (".".equals(amount)) {
                            showToast("奖励金额输入有误");
                            return;
                        }
                        // Amounts such as "0" or "0.00" are rejected; "0.5" passes.
                        if (FormatUtils.parseDoubleOrZero(amount) <= 0) {
                            showToast("奖励金额需大于0元");
                            return;
                        }
                    }
                    submit();
                });
        trCalc.setOnSelectListener(position -> {
            // Index 0 shows the tip for the order's original price as the base; any other index
            // shows the tip for the amount actually received.
            String tip = position == 0 ? "*按订单原价为提成计算基数（订单中项目、产品以其对应原价计算）" :
                    "*按订单实收金额为计算基数（订单包含多个项目、产品，对应单个项目与产品按实收占比计算）";
            tvTip.setText(tip);
        });
        // rewardModel is used directly as the selector index, and getSelected sends the index back
        // in submit.
        trCalc.setSelected(data.param.rewardModel);
        // Turning the switch on or off shows or hides the start and amount inputs.
        slType.setOnToggleListener(isChecked -> llHost.setVisibility(isChecked ?
                View.VISIBLE : View.GONE));
        slType.setChecked(data.param.isOpenReward);
        etAmount.addTextChangedListener(new TwoDecimalMaxWatcher());
        etBeginPosition.setText(FormatUtils.nullToEmpty(data.param.rewardThreshold));
        etAmount.setText(FormatUtils.nullToEmpty(data.param.rewardAmt));
    }

    @Override
    public ShopListContract.ShopListPresenter createPresenter() {
        return new ShopListPresenterImpl();
    }

    /**
     * Sends the selector index, the switch state and the raw text of both fields without parsing
     * them. throttleFirst passes only the first emission in each 1000 ms window. On success it
     * posts event 67, shows a toast and finishes.
     */
    private void submit() {
        String position = etBeginPosition.getText().toString();
        String amount = etAmount.getText().toString();
        ApiClient.createService(SettingsApi.class)
                .saveTechRewardParam(trCalc.getSelected(), slType.isChecked(), position, amount)
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ResourceUtils.postEvent(67);
                        showToast("设置成功");
                        finish();
                    }
                });
    }
}
