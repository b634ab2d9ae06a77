/*
 * Fills a rules form from the loaded distribution rule and, on submit, checks the withdrawal
 * options and saves every setting through DistributionApi. onDataLoaded copies each rule value
 * into its control and wires three switches to show or hide a dependent field. It attaches the
 * submit handler only at the end, so submit cannot run before a rule has loaded. A successful save
 * shows a toast and finishes the host activity.
 */
package com.torroren.business.manager.distribute.ui;

import android.view.View;
import android.widget.TextView;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionRule;
import com.torroren.business.bean.DistributionRuleWrapper;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.CustomCheckBox;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoCheckBox;
import com.torroren.business.view.CustomTwoRadioLayout;
import com.torroren.business.view.CustomTwoRadioSimpleLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

import app.distribution.DistributionRuleSecondLoader;

import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.PrefsUtil;

public class DistributionCustomerRuleFragment extends LoadFragment<DistributionRuleSecondLoader, DistributionRuleWrapper> {

    /**
     * Public and non-final because the view binding assigns these fields and clears them on
     * unbind.
     */
    @BindView(R.id.distribution_customer_rule_recruit)
    public CustomSwitchLayout slRecruit;
    @BindView(R.id.distribution_customer_rule_review)
    public CustomTwoRadioLayout trReview;
    @BindView(R.id.distribution_customer_rule_invite)
    public CustomSwitchLayout slInvite;
    @BindView(R.id.distribution_customer_rule_invite_period)
    public CustomWrapEditUnitLayout euInvitePeriod;
    @BindView(R.id.distribution_customer_rule_buy)
    public CustomSwitchLayout slBuy;
    @BindView(R.id.distribution_customer_rule_buy_period)
    public CustomWrapEditUnitLayout euBuyPeriod;

    @BindView(R.id.distribution_customer_rule_source_three)
    public CustomCheckBox cbSourceThree;
    @BindView(R.id.distribution_customer_rule_source_four)
    public CustomCheckBox cbSourceFour;

    @BindView(R.id.distribution_customer_rule_rebuild)
    public CustomTwoRadioSimpleLayout trRebuild;

    @BindView(R.id.distribution_customer_rule_customer_rebuild_label)
    public TextView tvCustomerRebuildLabel;
    @BindView(R.id.distribution_customer_rule_customer_rebuild)
    public CustomTwoRadioSimpleLayout trCustomerRebuild;
    @BindView(R.id.distribution_customer_rule_get_channel)
    public CustomTwoCheckBox tcGetChannel;

    @BindView(R.id.distribution_customer_rule_min)
    public CustomWrapEditUnitLayout euMin;
    @BindView(R.id.distribution_customer_rule_submit)
    public TextView tvSubmit;

    @Override
    public void onDataLoaded(DistributionRuleWrapper wrapper) {
        // With no wrapper or no info the form stays unfilled, and because the submit listener is
        // set at the end, the button gets no handler.
        if (wrapper == null || wrapper.info == null) {
            return;
        }
        // The label text embeds the tech title read from preferences.
        String tech = PrefsUtil.getTechTitle();
        tvCustomerRebuildLabel.setText("已成为推广员后再成为" + tech + "下级");
        DistributionRule rule = wrapper.info;
        // The listener is attached before setChecked so that the initial value can drive the
        // review control's visibility; the invite and buy switches below use the same order.
        slRecruit.setOnToggleListener(v -> trReview.setVisibility(v ? View.VISIBLE : View.GONE));
        // promoterRecruit uses 0 for on: 0 checks the switch and any other value unchecks it;
        // submit maps it back the same way, sending 0 when checked and 1 otherwise.
        slRecruit.setChecked(rule.promoterRecruit == 0);
        trReview.setSelected(rule.promoterReview);
        slInvite.setOnToggleListener(v -> euInvitePeriod.setVisibility(v ? View.VISIBLE : View.GONE));
        slInvite.setChecked(rule.isDescendantInvite);
        euInvitePeriod.setValue(rule.inviteExpireDay);
        slBuy.setOnToggleListener(v -> euBuyPeriod.setVisibility(v ? View.VISIBLE : View.GONE));
        slBuy.setChecked(rule.isDescendantBuy);
        euBuyPeriod.setValue(rule.buyExpireDay);
        cbSourceThree.setChecked(rule.isIncomeOtherDescendantBuy);
        cbSourceFour.setChecked(rule.isIncomePromoterBuy);
        trRebuild.setSelected(rule.relationExpire);
        trCustomerRebuild.setSelected(rule.relationPromoter);
        // The two flags set the bank-card and wallet boxes in that order, which matches
        // isFirstChecked and isSecondChecked in submit.
        tcGetChannel.setChecked(rule.isCashBankCard, rule.isCashWechatWallet);
        euMin.setValue(rule.lowestCashAmt);

        tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // A state of 0 is treated as no withdrawal channel chosen, and the save is refused with a
        // toast.
        if (tcGetChannel.getState() == 0) {
            showToast("银行卡和微信零钱至少选择一个");
            return;
        }
        // The empty check runs before getDoubleValue, so a blank field gets its own message; after
        // that, 0 or -5 is rejected, while 0.01 passes.
        if (euMin.isEmpty()) {
            showToast("请输入最低提现金额");
            return;
        }
        if (euMin.getDoubleValue() <= 0) {
            showToast("最低提现金额须大于0元");
            return;
        }
        // Each period's text is sent only when its switch is on, otherwise as an empty string; the
        // minimum amount is sent as the raw text, not the parsed double.
        ApiClient.createService(DistributionApi.class)
                .savePromoterSettings(
                        slRecruit.isChecked() ? 0 : 1,
                        trReview.getSelected(),
                        slInvite.isChecked(),
                        slInvite.isChecked() ? euInvitePeriod.getText() : "",
                        slBuy.isChecked(),
                        slBuy.isChecked() ? euBuyPeriod.getText() : "",
                        cbSourceThree.isChecked(),
                        cbSourceFour.isChecked(),
                        trRebuild.getSelected(),
                        trCustomerRebuild.getSelected(),
                        tcGetChannel.isFirstChecked(),
                        tcGetChannel.isSecondChecked(),
                        euMin.getText())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(getActivity()) {
                    // After a save succeeds the fragment shows a toast and finishes its activity,
                    // leaving the screen.
                    @Override
                    public void onSuccess(Object o) {
                        DistributionCustomerRuleFragment.this.showToast("设置成功");
                        DistributionCustomerRuleFragment.this.getActivity().finish();
                    }
                });
    }

    /**
     * Returns a new loader each call; its type matches LoadFragment's first type parameter, and
     * DistributionRuleWrapper is the type onDataLoaded receives.
     */
    @Override
    public DistributionRuleSecondLoader createPresenter() {
        return new DistributionRuleSecondLoader();
    }

    @Override
    public int getContentLayoutId() {
        // The layout must contain every id that the view binding requires, or binding throws.
        return R.layout.fragment_distribution_customer_rule;
    }

}
