/*
 * Withdrawal screen. Its presenter loads the shop's payout accounts, and onDataLoaded keeps one
 * Alipay and one WeChat account, shows their rows and picks a default method. payType is shared
 * between the method selectors, the amount watcher, validation and submission. The watcher trims
 * input to two decimals, clamps it to the available balance and to the cap of the chosen method
 * (50000 for Alipay, 20000 for WeChat) and refreshes the fee tip. Submit validates, calls
 * GetCashApi.applyCash, posts event 1005 and opens the success screen. Message2 events 5 and 143
 * reload the account list.
 */
package com.torroren.business.me.amount.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Account;
import com.torroren.business.bean.AccountList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.me.person.ui.BindPhoneFirstStepActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import account.api.AccountListApi;
import account.api.AccountListLoader;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;

import app.event.Message2;

import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import api.GetCashApi;

import de.greenrobot.event.EventBus;

/**
 * 提现
 */
public class GetCashActivity extends LoadActivity<AccountListApi.AccountListPageRequest, AccountList> implements TextWatcher {

    @BindView(R.id.get_cash_left)
    public EditText etLeft;
    @BindView(R.id.get_cash_tip1)
    public TextView tvTip1;
    @BindView(R.id.get_cash_tip2)
    public TextView tvTip2;
    @BindView(R.id.get_cash_alipay_account)
    public TextView tvAlipayAccount;
    @BindView(R.id.get_cash_alipay_selected)
    public ImageView ivAlipay;
    @BindView(R.id.get_cash_weipay_account)
    public TextView tvWeipayAccount;
    @BindView(R.id.get_cash_weipay_selected)
    public ImageView ivWeipay;
    @BindView(R.id.get_cash_add_host)
    public AutoRelativeLayout llAddHost;
    @BindView(R.id.get_cash_rl_alipay)
    public AutoRelativeLayout rlAlipayHost;
    @BindView(R.id.get_cash_rl_weipay)
    public AutoRelativeLayout rlWeipayHost;


    /**
     * Any account whose type is not "ALIPAY" lands in weipayAccount; when several share a kind,
     * the last one in the list wins.
     */
    public Account alipayAccount; // 支付宝账户
    public Account weipayAccount; // 微信账户

    /**
     * Intent key carrying the withdrawable balance as a string.
     */
    public static final String EXTRA_AMOUNT = "amount";
    /**
     * Kept as the raw string and parsed with parseDoubleOrZero where needed, so a missing or
     * non-numeric extra acts as 0.
     */
    public String availableAmount; // 可提现金额
    /**
     * Stays -1 until a method is selected; checkInput rejects submission while it is -1.
     */
    public int payType = -1; // 选中的提现方式参数 0 支付宝  1 微信
    public boolean isSuperAdmin; // 是否超级管理员


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_get_cash;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("提现");
    }

    @Override
    public AccountListApi.AccountListPageRequest createPresenter() {
        return new AccountListLoader();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            // Both event types trigger a reload of the account list, which runs onDataLoaded
            // again.
            case 5:
                loadData(false);
                break;
            case 143:
                loadData(false);
                break;
        }
    }

    public String superAdminPhone; // 超级管理员手机号

    @Override
    public void onDataLoaded(AccountList list) {
        // The watcher is attached only once data has arrived, so no clamping or fee tip happens
        // before then.
        etLeft.addTextChangedListener(this);

        availableAmount = FormatUtils.nullToEmpty(getIntent().getStringExtra(EXTRA_AMOUNT));
        etLeft.setHint("可提现金额" + FormatUtils.trimTrailingZero(availableAmount) + "元");
        // With limit 0 the tip shows only the 100 minimum, until a method selection supplies its
        // cap.
        updateLimitTip(0);

        for (Account account : list.dataList) {
            if ("ALIPAY".equals(FormatUtils.nullToEmpty(account.accountType))) {
                alipayAccount = account;
            } else {
                weipayAccount = account;
            }
        }
        if (alipayAccount != null) {
            tvAlipayAccount.setText("支付宝(" + FormatUtils.nullToEmpty(alipayAccount.accountNo) + ")");
            rlAlipayHost.setVisibility(View.VISIBLE);
            // Alipay is preferred: WeChat is selected automatically only when no Alipay account
            // exists.
            selectAlipay();
        }
        if (weipayAccount != null) {
            tvWeipayAccount.setText("微信(" + FormatUtils.nullToEmpty(weipayAccount.accountName) + ")");
            rlWeipayHost.setVisibility(View.VISIBLE);
            if (alipayAccount == null) {
                selectWeipay();
            }
        }
        // Without either account the add row is shown and payType is left as it was, so on a first
        // load it stays -1.
        if (alipayAccount == null && weipayAccount == null) {
            llAddHost.setVisibility(View.VISIBLE);
            updateLimitTip(0);
        } else {
            llAddHost.setVisibility(View.GONE);
        }

        // Both values decide where the add-account click leads.
        isSuperAdmin = list.isSuperAdmin;
        superAdminPhone = FormatUtils.nullToEmpty(list.superAdminPhone);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps at most two decimals. With "12.345" the dot is at index 2 and 6-2-1=3 digits
        // follow, so delete(5,6) yields "12.34". Editing the Editable here calls afterTextChanged
        // again, so each edit is checked once more.
        int index = editable.toString().indexOf(".");
        if (index >= 0) {
            if ((editable.toString().length() - index - 1) > 2) {
                editable.delete(index + 3, index + 4);
            }
        }
        double amount = FormatUtils.parseDoubleOrZero(editable.toString());
        // The balance cap comes first: with a balance of 300, typing 500 replaces the text with
        // the trimmed balance and uses 300.
        if (amount > FormatUtils.parseDoubleOrZero(availableAmount)) {
            amount = FormatUtils.parseDoubleOrZero(availableAmount);
            editable.clear();
            editable.append(FormatUtils.trimTrailingZero(availableAmount));
        }
        // The method cap applies after the balance cap; with a balance of 60000 and Alipay
        // selected, 55000 becomes 50000. While payType is -1 neither cap nor fee tip is applied.
        if (payType == 0) {
            if (amount > 50000) {
                amount = 50000;
                editable.clear();
                editable.append("50000");
            }
            showFeeTip(amount, alipayAccount);
        } else if (payType == 1) {
            if (amount > 20000) {
                amount = 20000;
                editable.clear();
                editable.append("20000");
            }
            showFeeTip(amount, weipayAccount);
        }
    }


    @OnClick({R.id.get_cash_get_all, R.id.get_cash_rl_alipay, R.id.get_cash_rl_weipay, R.id.get_cash_add_host, R.id.get_cash_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 点击全部提现，输入框金额为最大可提现金额
            case R.id.get_cash_get_all:
                // setText triggers afterTextChanged, so the method cap also applies to the full
                // balance; the cursor is then moved to the end.
                etLeft.setText(FormatUtils.trimTrailingZero(availableAmount));
                etLeft.setSelection(etLeft.length());
                break;
            // 点击提现方式，选择对应的提现方式
            case R.id.get_cash_rl_alipay:
                selectAlipay();
                break;
            case R.id.get_cash_rl_weipay:
                selectWeipay();
                break;
            // 点击添加提现账号
            case R.id.get_cash_add_host:
                // Without a super admin phone, a non-admin only gets an explanation and a super
                // admin is sent to bind a phone; with a phone, the account manager opens with type
                // 1.
                if (!isSuperAdmin && "".equals(superAdminPhone)) {
                    // 超级管理员未绑定手机号
                    DialogLauncher.showTipDialog(this, "超级管理员未绑定手机号，请联系超级管理员绑定手机号，绑定后通过验证其手机号即可添加提现账号。");
                } else if (isSuperAdmin && "".equals(superAdminPhone)) {
                    // 当前账号为超级管理员，但未绑定手机号
                    openActivity(BindPhoneFirstStepActivity.class);
                } else {
                    // 跳转至账号管理列表
                    Intent intent = new Intent(GetCashActivity.this, AccountManagerActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            // 点击提交申请
            case R.id.get_cash_submit:
                // Returning here has the same effect as break, since nothing follows the switch.
                if (!checkInput()) {
                    return;
                }
                submitWithdraw();
                break;
        }
    }

    /**
     * Checks run in order: empty text, amount under 100, then no method. Text that does not parse
     * counts as 0 and fails the minimum, e.g. "99.99" or ".".
     */
    private boolean checkInput() {
        String amount = etLeft.getText().toString();
        if ("".equals(amount)) {
            showToast("提现金额不能为空");
            return false;
        }
        if (FormatUtils.parseDoubleOrZero(amount) < 100) {
            showToast("最低提现金额为100元");
            return false;
        }
        if (payType == -1) {
            showToast("请添加提现账号");
            return false;
        }
        return true;
    }

    /**
     * 使用支付宝提现
     */
    private void selectAlipay() {
        ivAlipay.setVisibility(View.VISIBLE);
        ivWeipay.setVisibility(View.GONE);
        // Updates payType before the fee tip so later watcher calls use the Alipay cap and
        // account.
        payType = 0;
        // Recomputes the tip for the amount already typed, since switching methods changes the fee
        // rate.
        double amount = FormatUtils.parseDoubleOrZero(etLeft.getText().toString());
        showFeeTip(amount, alipayAccount);
        updateLimitTip(50000);
    }

    /**
     * 使用微信提现
     */
    private void selectWeipay() {
        ivAlipay.setVisibility(View.GONE);
        ivWeipay.setVisibility(View.VISIBLE);
        payType = 1;
        double amount = FormatUtils.parseDoubleOrZero(etLeft.getText().toString());
        // Switching to WeChat lowers any amount above 20000 to 20000; setText also runs the
        // watcher on the new text.
        if (amount > 20000) {
            amount = 20000;
            etLeft.setText("20000");
            etLeft.setSelection(etLeft.length());
        }
        showFeeTip(amount, weipayAccount);
        updateLimitTip(20000);
    }

    /**
     * 填写提现金额后，显示手续费及到账金额
     */
    private void showFeeTip(double amount, Account account) {
        // The tip is hidden below the 100 minimum, without an account, or when the fee rate is 0.
        if ((amount < 100) || (account == null) || (account.feeRate == 0)) {
            tvTip1.setVisibility(View.GONE);
            return;
        }
        tvTip1.setVisibility(View.VISIBLE);
        // The fee is amount times feeRate, held within [minFee, maxFee]. With rate 0.006, min 1
        // and max 25: 1000 gives a fee of 6 and 994 received; 10000 gives 60, capped to 25, and
        // 9975 received.
        double rate = amount * account.feeRate;
        if (rate > account.maxFee) {
            rate = account.maxFee;
        } else if (rate < account.minFee) {
            rate = account.minFee;
        }
        // Grey text with the fee in dark and the amount received in orange; the values are rounded
        // to two decimals, then trailing zeros are trimmed.
        String red = "<font color='#969696'>*因第三方费率，平台代扣</font>"
                + "<font color='#323232'>￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(rate)) + "</font>"
                + "<font color='#969696'>手续费，实际到账</font>"
                + "<font color='#ff5923'>￥" + FormatUtils.trimTrailingZero(FormatUtils.formatTwoDecimal(amount - rate)) + "</font>";
        tvTip1.setText(Html.fromHtml(red));
    }

    /**
     * 更新限制金额文本提示
     */
    private void updateLimitTip(int limit) {
        // A positive limit adds the single-withdrawal cap after the fixed minimum of 100.
        String tip2 = (limit > 0)
                ? "<font color='#969696'>，单笔最大提现额度：</font><font color='#323232'>￥" + limit + "</font>"
                : "";
        tvTip2.setText(Html.fromHtml("<font color='#969696'>*最低提现金额：</font><font color='#323232'>￥100</font>" + tip2));
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw() {
        // The amount is sent as the raw text typed, which the watcher has already limited to two
        // decimals and the caps.
        String amount = etLeft.getText().toString();
        // Any payType other than 1 sends "ALIPAY"; checkInput has already excluded -1.
        String accountType = (payType == 1) ? "WEIXIN" : "ALIPAY";
        ApiClient.createService(GetCashApi.class).applyCash(amount, accountType)
                .compose(new ResponseTransformer())
                .subscribeWith(new ApiCallback<Object>(GetCashActivity.this) {
                    @Override
                    public void onSuccess(Object items) {
                        // Event 1005 is posted before this screen closes, so listeners hear of the
                        // withdrawal before the success screen shows.
                        ResourceUtils.postEvent(1005);
                        openActivity(GetCashSuccessActivity.class);
                        finish();
                    }
                });
    }
}
