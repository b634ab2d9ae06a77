/*
 * Shows the shop's fund totals and leads to withdrawing, withdrawal records, income details and
 * account management. LoadActivity runs the AmountLoader presenter and passes the Amount to
 * onDataLoaded, which fills three labels and keeps the available amount and super administrator
 * state for the click handlers. Account management opens only after checkBindPhone passes. Events
 * 143 and 1005 from EventBus trigger a reload.
 */
package com.torroren.business.me.amount.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Amount;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.me.person.ui.BindPhoneFirstStepActivity;

import app.event.Message2;

import account.api.AmountApi;
import account.api.AmountLoader;

import app.util.DialogLauncher;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

public class AmountActivity extends LoadActivity<AmountApi.AmountPageRequest, Amount> {

    @BindView(R.id.me_amount_total)
    public TextView tvAmountTotal;
    @BindView(R.id.me_amount_write_off_total)
    public TextView tvWriteOffTotal;
    @BindView(R.id.me_amount_get_cash_total)
    public TextView tvGetCashTotal;

    public boolean superAdmin;
    public String superAdminPhone;

    /**
     * Passed unformatted to GetCashActivity as the "amount" extra, and null until the first load
     * finishes.
     */
    public String availableAmount;

    @Override
    public AmountApi.AmountPageRequest createPresenter() {
        return new AmountLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_amount;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("资金").setRightText("收支明细").setRightClickListener(view -> {
            openActivity(IncomeDetailActivity.class);
        });
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onDataLoaded(Amount data) {
        availableAmount = FormatUtils.nullToEmpty(data.availableAmt);
        String waitSettleAmount = FormatUtils.nullToEmpty(data.waitSettleAmt);
        // The two amount strings are summed as doubles, e.g. 12.5 and 3.25 give 15.75. The sum is
        // formatted to two decimals before trailing zeros are trimmed, while each part is shown
        // from its own string.
        double total = FormatUtils.parseDoubleOrZero(availableAmount) + FormatUtils.parseDoubleOrZero(waitSettleAmount);
        tvGetCashTotal.setText(FormatUtils.trimTrailingZero(availableAmount));
        tvWriteOffTotal.setText(FormatUtils.trimTrailingZero(waitSettleAmount));
        tvAmountTotal.setText(FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(total)));

        superAdmin = data.isSuperAdmin;
        superAdminPhone = FormatUtils.nullToEmpty(data.superAdminPhone);
    }

    @OnClick({R.id.me_amount_get_cash, R.id.me_amount_record, R.id.me_amount_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_amount_get_cash:
                Intent intent = new Intent(this, GetCashActivity.class);
                intent.putExtra("amount", availableAmount);
                startActivity(intent);
                break;
            case R.id.me_amount_record:
                openActivity(GetCashRecordActivity.class);
                break;
            case R.id.me_amount_manager:
                if (checkBindPhone()) {
                    openActivity(AccountManagerActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private boolean checkBindPhone() {
        // A non-admin with no admin phone gets a tip dialog, and an admin with none is sent to
        // bind a phone; both cases return false. Before the first load superAdminPhone is still
        // null, so neither branch matches and management opens.
        if (!superAdmin && "".equals(superAdminPhone)) {
            DialogLauncher.showTipDialog(this,
                    "超级管理员未绑定手机号，请联系超级管理员绑定手机号，绑定后通过验证其手机号即可添加提现账号。");
            return false;
        } else if (superAdmin && "".equals(superAdminPhone)) {
            openActivity(BindPhoneFirstStepActivity.class);
            return false;
        }
        return true;
    }

    public void onEventMainThread(Message2 event) {
        int type = event.getType();
        // Either event type reloads the totals without leaving the screen.
        if (type == 143 || type == 1005) {
            loadData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
