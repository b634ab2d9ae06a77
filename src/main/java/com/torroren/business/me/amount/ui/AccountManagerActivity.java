/*
 * Shows the shop's two withdrawal accounts and starts binding each kind. LoadActivity runs the
 * AccountTotalLoader presenter and hands the AccountList to onDataLoaded. That method splits the
 * list into an Alipay-type account and one other account and keeps the super administrator phone.
 * onResume reloads the list whenever the screen returns. An Alipay tap opens BindAlipayActivity
 * with that account and phone, and a WeChat tap launches a mini program. The screen stays
 * registered on EventBus from bindViews to onDestroy, so onEventMainThread can react to events 152
 * and 5.
 */
package com.torroren.business.me.amount.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Account;
import com.torroren.business.bean.AccountList;
import com.torroren.business.frame.LoadActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.Message2;

import account.api.AccountTotalApi;
import account.api.AccountTotalLoader;

import app.util.PrefsUtil;
import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

public class AccountManagerActivity extends LoadActivity<AccountTotalApi.AccountTotalPageRequest, AccountList> {

    @BindView(R.id.account_manager_weipay)
    public TextView tvWechat;
    @BindView(R.id.account_manager_alipay)
    public TextView tvAlipay;

    /**
     * Read from the "type" extra. At 0, the default, event 5 reloads the list; any other value
     * makes event 5 close the screen.
     */
    public int type = 0;
    public IWXAPI wxApi;
    public Account wechatAccount;
    public Account alipayAccount;
    public String superAdminPhone;

    @Override
    public AccountTotalApi.AccountTotalPageRequest createPresenter() {
        return new AccountTotalLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_me_account_manager;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("提现账号管理");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onDataLoaded(AccountList data) {
        // A response without a list closes the screen instead of showing empty labels.
        if (data.dataList == null) {
            finish();
            return;
        }
        // Reset first so an account removed since the last load no longer shows. Any entry whose
        // accountType is not exactly "ALIPAY", including a null type, is taken as the WeChat
        // account, and among duplicates the last one wins; an empty list leaves both null and both
        // labels blank.
        alipayAccount = null;
        wechatAccount = null;
        for (Account account : data.dataList) {
            if ("ALIPAY".equals(FormatUtils.nullToEmpty(account.accountType))) {
                alipayAccount = account;
            } else {
                wechatAccount = account;
            }
        }
        // 展示
        if (alipayAccount != null) {
            tvAlipay.setText(FormatUtils.nullToEmpty(alipayAccount.accountNo));
        } else {
            tvAlipay.setText("");
        }
        if (wechatAccount != null) {
            tvWechat.setText(FormatUtils.nullToEmpty(wechatAccount.accountName));
        } else {
            tvWechat.setText("");
        }
        // Kept for the Alipay tap, which forwards it as the "phone" extra.
        superAdminPhone = data.superAdminPhone;
    }

    @OnClick({R.id.account_manager_alipay, R.id.account_manager_weipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_manager_alipay:
                Intent intent = new Intent(this, BindAlipayActivity.class);
                intent.putExtra("account", alipayAccount);
                intent.putExtra("phone", superAdminPhone);
                startActivity(intent);
                break;
            case R.id.account_manager_weipay:
                // Without WeChat installed the request cannot be delivered, so only a tip is
                // shown.
                if (!wxApi.isWXAppInstalled()) {
                    showToast(R.string.install_wx_tip);
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // The mini program page gets the shop id and mid from preferences as query
                // parameters.
                req.path = "pages/self/money/auth/auth?shopId=" + PrefsUtil.getShopId() + "&mid=" + PrefsUtil.getMid();
                req.miniprogramType = 0;
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the labels after returning from a bind screen.
        loadData(false);
    }

    public void onEventMainThread(Message2 event) {
        if (event.getType() == 152) {
            // The event's name becomes EXTRA_CODE, which AuthWeixinActivity exchanges for an
            // access token.
            Intent intent = new Intent(this, AuthWeixinActivity.class);
            intent.putExtra(AuthWeixinActivity.EXTRA_CODE, event.getName());
            startActivity(intent);
        }
        if (event.getType() == 5) {
            if (type == 0) {
                loadData(false);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
