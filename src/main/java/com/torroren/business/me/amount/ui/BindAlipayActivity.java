/*
 * Form for entering the name and account of an Alipay withdrawal account, pre-filled when an
 * Account is passed under ACCOUNT_EXTRA. The next button strips spaces from both fields, rejects
 * either one if it ends up empty, and starts AccountCheckPhoneActivity with the account, the name
 * and the phone received from the incoming intent. While the activity is alive it listens on
 * EventBus and closes itself when a Message2 of type 5 arrives.
 */
package com.torroren.business.me.amount.ui;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.Account;
import com.torroren.business.frame.SimpleActivity;

import app.event.Message2;

import app.util.FormatUtils;

import de.greenrobot.event.EventBus;

/**
 * 绑定支付宝账号
 */
public class BindAlipayActivity extends SimpleActivity {

    @BindView(R.id.bind_alipay_name)
    public EditText etName;
    @BindView(R.id.bind_alipay_account)
    public EditText etAccount;

    /**
     * Intent key under which callers pass a serializable Account used to pre-fill the form.
     */
    public static final String ACCOUNT_EXTRA = "account";

    /**
     * Read from the "phone" extra and forwarded unchanged; it stays null when the starting intent
     * has no such extra.
     */
    public String phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_me_bind_alipay;
    }

    @Override
    public void initData() {
        setTitleText("绑定支付宝账号");

        // With no Account extra the fields start empty; null account fields are shown as empty
        // text.
        Account account = (Account) getIntent().getSerializableExtra(ACCOUNT_EXTRA);
        if (account != null) {
            etName.setText(FormatUtils.nullToEmpty(account.accountName));
            etAccount.setText(FormatUtils.nullToEmpty(account.accountNo));
        }
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Paired with the unregister(this) call in onDestroy. Both calls must stay so
        // registration and release match.
        EventBus.getDefault().register(this);
    }

    /**
     * Only type 5 is handled, by closing the screen; every other message type is ignored.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.getType()) {
            case 5:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bind_alipay_next})
    public void onViewClicked() {
        if (!checkInput()) {
            return;
        }
        // replaceAll and replace with " " both remove every plain space, so "a b c" becomes "abc";
        // tabs and other whitespace are kept.
        String name = etName.getText().toString().replaceAll(" ", "");
        String account = etAccount.getText().toString().replace(" ", "");
        Intent intent = new Intent(BindAlipayActivity.this, AccountCheckPhoneActivity.class);
        // The keys "account", "name" and "phone" must match what AccountCheckPhoneActivity reads.
        intent.putExtra("account", account);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    /**
     * Checks the name before the account and shows only the first failure. Input made only of
     * spaces counts as empty, because spaces are stripped before the comparison.
     */
    private boolean checkInput() {
        String name = etName.getText().toString().replaceAll(" ", "");
        String account = etAccount.getText().toString().replace(" ", "");
        if ("".equals(name)) {
            showToast("姓名不能为空");
            return false;
        }
        if ("".equals(account)) {
            showToast("账号不能为空");
            return false;
        }
        return true;
    }
}
