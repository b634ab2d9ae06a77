/*
 * Edits the technician distribution rules. It loads the current DistributionRule through
 * DistributionRuleLoader and puts its values into switches, period inputs, checkboxes and
 * two-choice rows, then saves the edited values through DistributionApi. onDataLoaded fills the
 * views and also attaches the submit listener, so nothing can be submitted before the rules load.
 * A successful save shows a toast and closes the host activity.
 */
package com.torroren.business.manager.distribute.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionRule;
import com.torroren.business.bean.DistributionRuleWrapper;
import com.torroren.business.frame.LoadFragment;
import com.torroren.business.view.CustomCheckBox;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoRadioSimpleLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;

import app.distribution.api.DistributionApi;

import java.util.concurrent.TimeUnit;

import app.distribution.DistributionRuleLoader;

import app.util.PrefsUtil;
import app.util.ApiClient;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

/**
 * 分销管理——分销-技师-规则设置
 */
public class DistributionTechRuleFragment extends
        LoadFragment<DistributionRuleLoader, DistributionRuleWrapper> {

    @BindView(R.id.distribution_tech_rule_invite_title)
    public TextView tvInviteTitle;
    @BindView(R.id.distribution_tech_rule_invite)
    public CustomSwitchLayout slInvite;
    @BindView(R.id.distribution_tech_rule_invite_period)
    public CustomWrapEditUnitLayout euInvitePeriod;
    @BindView(R.id.distribution_tech_rule_buy)
    public CustomSwitchLayout slBuy;
    @BindView(R.id.distribution_tech_rule_buy_period)
    public CustomWrapEditUnitLayout euBuyPeriod;
    @BindView(R.id.distribution_tech_rule_source_title)
    public TextView tvSourceTitle;
    @BindView(R.id.distribution_tech_rule_source_three)
    public CustomCheckBox cbSourceThree;
    @BindView(R.id.distribution_tech_rule_source_four)
    public CustomCheckBox cbSourceFour;
    @BindView(R.id.distribution_tech_rule_bind_title)
    public TextView tvBindTitle;
    @BindView(R.id.distribution_tech_rule_rebuild)
    public CustomTwoRadioSimpleLayout rlRebuild;
    @BindView(R.id.distribution_tech_rule_customer_rebuild_label)
    public TextView tvCustomerRebuildTitle;
    @BindView(R.id.distribution_tech_rule_customer_rebuild)
    public CustomTwoRadioSimpleLayout rlCustomerRebuild;
    @BindView(R.id.distribution_tech_rule_submit)
    public TextView tvSubmit;

    @Override
    public DistributionRuleLoader createPresenter() {
        return new DistributionRuleLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_distribution_tech_rule;
    }

    @Override
    public void onDataLoaded(DistributionRuleWrapper data) {
        // Without a wrapper or info, the views keep their layout defaults and the submit button
        // gets no listener.
        if (data == null || data.info == null) return ;
        String techTitle = PrefsUtil.getTechTitle();
        tvInviteTitle.setText(techTitle + "发展下级");
        tvSourceTitle.setText(techTitle + "分销收益来源设置");
        tvBindTitle.setText(techTitle + "关系绑定设置");
        tvCustomerRebuildTitle.setText("已成为推广员后再成为" + techTitle + "下级");
        final DistributionRule entity = data.info;
        // Each period input is shown only while its switch is checked. The listener is set before
        // setChecked, so any notification that setChecked sends already reaches it.
        slInvite.setOnToggleListener(checked -> euInvitePeriod.setVisibility(checked ? View.VISIBLE :
                View.GONE));
        slInvite.setChecked(entity.isDescendantInvite);
        euInvitePeriod.setValue(entity.inviteExpireDay);
        slBuy.setOnToggleListener(checked -> euBuyPeriod.setVisibility(checked ? View.VISIBLE :
                View.GONE));
        slBuy.setChecked(entity.isDescendantBuy);
        euBuyPeriod.setValue(entity.buyExpireDay);
        cbSourceThree.setChecked(entity.isIncomeOtherDescendantBuy);
        cbSourceFour.setChecked(entity.isIncomePromoterBuy);
        // The two radio rows take relationExpire and relationPromoter as their selection and hand
        // them back through getSelected on submit.
        rlRebuild.setSelected(entity.relationExpire);
        rlCustomerRebuild.setSelected(entity.relationPromoter);
        tvSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Sends all eight settings in one call. A period is sent only while its switch is on;
        // otherwise the empty string goes in its place. For example, with invite off and a period
        // of 30, the call sends false and "".
        ApiClient.createService(DistributionApi.class)
                .saveDistributionSettings(
                        slInvite.isChecked(),
                        slInvite.isChecked() ? euInvitePeriod.getText() : "",
                        slBuy.isChecked(),
                        slBuy.isChecked() ? euBuyPeriod.getText() : "",
                        cbSourceThree.isChecked(),
                        cbSourceFour.isChecked(),
                        rlRebuild.getSelected(),
                        rlCustomerRebuild.getSelected()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object result) {
                        // Only a successful save shows the toast and finishes the host activity;
                        // failures are left to ApiCallback.
                        DistributionTechRuleFragment.this.showToast("设置成功");
                        DistributionTechRuleFragment.this.getActivity().finish();
                    }
                });
    }
}
