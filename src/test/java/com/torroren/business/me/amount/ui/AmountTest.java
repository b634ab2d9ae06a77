/*
 * Drives the shop's money screens against the test server. earn and bindAlipay put the server into
 * a known state: earn records income directly in MeData, and bindAlipay binds an account through
 * VerifyCodeApi using the code the server issued. The tests check the balance screen, the income
 * and withdrawal records, the three-screen bind flow, and the withdraw form's rules on minimum,
 * fee, balance and each account's limit. Direct reads of MeData are made inside a lock on
 * server.data().
 */
package com.torroren.business.me.amount.ui;

import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.math.BigDecimal;

import api.VerifyCodeApi;
import api.WriteOffApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import server.MeData;

/** The shop's money: the balance, binding an Alipay account, withdrawing what customers paid to it and the records. */
public class AmountTest extends ServerTestCase {

    /** Online income written off and settled (withdrawable), and more that waits for settlement. */
    private void earn(String settled, String waiting) {
        // The first income is settled by me.settle, which makes it withdrawable; the second is
        // earned after that call and waits. The order of the calls decides which income is which.
        synchronized (server.data()) {
            MeData me = MeData.of(server.data());
            me.earn(shopId, "GROUP", settled, "双人套餐团购", "小王", "G001");
            me.settle(shopId);
            me.earn(shopId, "BARGAIN", waiting, "砍价", "小李", "B001");
        }
    }

    private MeData.Funds funds() {
        synchronized (server.data()) {
            return MeData.of(server.data()).funds(shopId);
        }
    }

    /** Binds an Alipay account through the app's own calls, as the bind screens make them. */
    private void bindAlipay() {
        VerifyCodeApi api = ApiClient.createService(VerifyCodeApi.class);
        // The code has to be requested first so the server has one issued for PHONE; issuedCode
        // then reads it back so it can be sent.
        api.getVerifyCode(PHONE, "ALIPAY").blockingFirst();
        api.bindAccount(PHONE, "张三", "zhang@example.com", "ALIPAY", server.issuedCode(PHONE)).blockingFirst();
    }

    @Test
    public void theBalanceShowsWhatCanBeWithdrawnAndWhatWaitsForSettlement() throws Exception {
        login();
        earn("1200.5", "300");
        AmountActivity amount = open(AmountActivity.class);
        // 1200.5 + 300 = 1500.5: the withdrawable and the waiting amounts together make the total.
        assertEquals("1200.5", amount.tvGetCashTotal.getText().toString());
        assertEquals("300", amount.tvWriteOffTotal.getText().toString());
        assertEquals("1500.5", amount.tvAmountTotal.getText().toString());

        // bar_right opens the income records.
        press(amount, R.id.bar_right);
        Intent next = nextStarted(amount);
        assertEquals(IncomeDetailActivity.class.getName(), next.getComponent().getClassName());
        IncomeDetailActivity income = open(IncomeDetailActivity.class, next);
        // Only the settled 1200.5 is listed as an entry; the waiting 300 is not.
        await(() -> income.items.isEmpty() ? null : true);
        assertEquals(1, income.items.size());
        View line = row(income.srlList.recyclerView, 0);
        assertEquals("+￥1200.5", ((TextView) line.findViewById(R.id.item_income_detail_amount)).getText().toString());
        assertEquals("(拼团-项目)", ((TextView) line.findViewById(R.id.item_income_detail_inner_type)).getText().toString());
        assertEquals("客人：小王", ((TextView) line.findViewById(R.id.item_income_detail_customer)).getText().toString());
    }

    @Test
    public void theOwnerBindsAnAlipayAccountWithACodeSentToTheOwnersPhone() throws Exception {
        login();
        AmountActivity amount = open(AmountActivity.class);
        press(amount, R.id.me_amount_manager);
        AccountManagerActivity manager = open(AccountManagerActivity.class, nextStarted(amount));
        press(manager, R.id.account_manager_alipay);
        BindAlipayActivity bind = open(BindAlipayActivity.class, nextStarted(manager));
        press(bind, R.id.bind_alipay_next);
        assertEquals("姓名不能为空", toast("姓名不能为空"));
        // The name is typed with a space, but the stored name checked at the end has none, so the
        // space is dropped before saving.
        type(bind, R.id.bind_alipay_name, "张 三");
        press(bind, R.id.bind_alipay_next);
        assertEquals("账号不能为空", toast("账号不能为空"));
        type(bind, R.id.bind_alipay_account, "zhang@example.com");
        press(bind, R.id.bind_alipay_next);

        AccountCheckPhoneActivity check = open(AccountCheckPhoneActivity.class, nextStarted(bind));
        // The owner's phone is shown masked, with only the first three and last four digits
        // visible.
        assertEquals("139****5678", text(check, R.id.account_check_phone));
        press(check, R.id.account_check_get_code);
        assertEquals("发送成功", toast("发送成功"));
        String code = server.issuedCode(PHONE);
        // A five-digit code is refused for its length before the issued code is entered.
        type(check, R.id.account_check_code, "12345");
        press(check, R.id.account_check_submit);
        assertEquals("请输入6位验证码", toast("请输入6位验证码"));
        type(check, R.id.account_check_code, code);
        press(check, R.id.account_check_submit);
        // Submitting the right code finishes the check screen.
        await(check::isFinishing);

        // The bind screen closes on the event and the manager shows the account.
        await(bind::isFinishing);
        // The manager's text is empty until the account has loaded, so the wait maps empty to
        // null.
        assertEquals("zhang@example.com", await(() -> {
            String s = manager.tvAlipay.getText().toString();
            return s.isEmpty() ? null : s;
        }));
        synchronized (server.data()) {
            // Accounts are looked up by the owner's mid and then by type.
            JsonObject a = MeData.of(server.data()).accountsOf(PrefsUtil.getMid()).get("ALIPAY");
            assertEquals("张三", a.get("accountName").getAsString());
        }
    }

    @Test
    public void afterACustomersCodeIsWrittenOffTheOwnerWithdrawsAndSeesTheRecords() throws Exception {
        login();
        // a code bought on the shop's mini program, written off: the shop is paid for it
        server.addGroupCode(shopId, "WX_MP", "123456789012", server.addProject(shopId, "足疗", "足浴", "328", 60),
                "足浴团购", "300", 1, "小王", "13500003333");
        // One use of the code is written off through WriteOffApi; the 300 it was sold for becomes
        // withdrawable, as the balance check shows.
        BaseResult<?> written = ApiClient.createService(WriteOffApi.class).writeOff("123456789012", "PROJECT_GROUP", "1", "WX_MP", "").blockingFirst();
        assertEquals(written.message, 0, written.code);
        bindAlipay();
        AmountActivity amount = open(AmountActivity.class);
        assertEquals("300", amount.tvGetCashTotal.getText().toString());
        press(amount, R.id.me_amount_get_cash);
        Intent next = nextStarted(amount);
        // The balance is passed to the withdraw screen as the amount extra.
        assertEquals("300", next.getStringExtra("amount"));
        GetCashActivity cash = open(GetCashActivity.class, next);
        assertEquals("支付宝(zhang@example.com)", cash.tvAlipayAccount.getText().toString());
        // payType 0 is Alipay, the only account bound at this point.
        assertEquals(0, cash.payType);
        type(cash, R.id.get_cash_left, "100");
        // Withdrawing 100 takes the 1 yuan minimum fee, so 99 arrives.
        assertEquals("*因第三方费率，平台代扣￥1手续费，实际到账￥99", cash.tvTip1.getText().toString());
        press(cash, R.id.get_cash_submit);
        Intent done = nextStarted(cash);
        assertEquals(GetCashSuccessActivity.class.getName(), done.getComponent().getClassName());
        // 300 - 100 = 200 is left; the 1 yuan fee comes out of the 100, not out of the balance.
        assertEquals(0, new BigDecimal("200").compareTo(funds().available));

        GetCashRecordActivity record = open(GetCashRecordActivity.class);
        await(() -> record.items.isEmpty() ? null : true);
        View line = row(record.srlList.recyclerView, 0);
        assertEquals("￥100", ((TextView) line.findViewById(R.id.item_get_cash_record_amount)).getText().toString());
        // The new withdrawal is listed as pending payout.
        assertEquals("待打款", ((TextView) line.findViewById(R.id.item_get_cash_record_status)).getText().toString());
        assertEquals("提  现  到：支付宝(zhang@example.com)",
                ((TextView) line.findViewById(R.id.item_get_cash_record_account)).getText().toString());
        // The record list's total is awaited until it reads ￥100.
        assertEquals("￥100", await(() -> "￥100".equals(record.tvTotal.getText().toString()) ? "￥100" : null));

        // The money's record: the withdrawal first, with its account and the fee taken, then the written-off code.
        IncomeDetailActivity income = open(IncomeDetailActivity.class);
        // The withdrawal is listed first and the write-off second; the withdrawal row shows the
        // balance after it, 200.
        await(() -> income.items.size() == 2 ? true : null);
        View out = row(income.srlList.recyclerView, 0);
        assertEquals("提现", ((TextView) out.findViewById(R.id.item_income_detail_type)).getText().toString());
        assertEquals("支付宝：zhang@example.com", ((TextView) out.findViewById(R.id.item_income_detail_account)).getText().toString());
        assertEquals("-￥100", ((TextView) out.findViewById(R.id.item_income_detail_amount)).getText().toString());
        assertEquals("(支付宝支付代扣：-￥1)", ((TextView) out.findViewById(R.id.item_income_detail_sub)).getText().toString());
        assertEquals("余额：￥200", ((TextView) out.findViewById(R.id.item_income_detail_left)).getText().toString());
        View in = row(income.srlList.recyclerView, 1);
        assertEquals("+￥300", ((TextView) in.findViewById(R.id.item_income_detail_amount)).getText().toString());
        assertEquals("(团购)", ((TextView) in.findViewById(R.id.item_income_detail_inner_type)).getText().toString());
        assertEquals("客人：小王", ((TextView) in.findViewById(R.id.item_income_detail_customer)).getText().toString());
    }

    @Test
    public void theWithdrawFormKeepsTheAmountWithinTheBalanceAndTheAccountsLimitAndShowsTheFee() throws Exception {
        login();
        // 30000 is settled and nothing waits; the same intent opens every form below.
        earn("30000", "0");
        Intent intent = new Intent().putExtra(GetCashActivity.EXTRA_AMOUNT, "30000");

        // No account yet: the add row shows and a withdrawal is refused before any request.
        GetCashActivity empty = open(GetCashActivity.class, intent);
        // With no account bound, the add row shows and submit is refused.
        assertEquals(View.VISIBLE, empty.llAddHost.getVisibility());
        type(empty, R.id.get_cash_left, "200");
        press(empty, R.id.get_cash_submit);
        assertEquals("请添加提现账号", toast("请添加提现账号"));

        bindAlipay();
        GetCashActivity cash = open(GetCashActivity.class, intent);
        // 99.5 is under the 100 minimum, and no fee tip shows for it.
        type(cash, R.id.get_cash_left, "99.5");
        press(cash, R.id.get_cash_submit);
        assertEquals("最低提现金额为100元", toast("最低提现金额为100元"));
        assertEquals(View.GONE, cash.tvTip1.getVisibility());
        // The fee is at least 1 yuan and at most 25.
        type(cash, R.id.get_cash_left, "120");
        // 120 gets the 1 yuan minimum fee, and 10000 reaches the 25 yuan maximum.
        assertEquals("*因第三方费率，平台代扣￥1手续费，实际到账￥119", cash.tvTip1.getText().toString());
        type(cash, R.id.get_cash_left, "10000");
        assertEquals("*因第三方费率，平台代扣￥25手续费，实际到账￥9975", cash.tvTip1.getText().toString());
        // More than the balance becomes the balance; a third decimal is cut.
        type(cash, R.id.get_cash_left, "40000");
        // 40000 is cut to the 30000 balance, and the fee stays at the 25 maximum, so 29975
        // arrives.
        assertEquals("30000", cash.etLeft.getText().toString());
        assertEquals("*因第三方费率，平台代扣￥25手续费，实际到账￥29975", cash.tvTip1.getText().toString());
        // 150.456 is cut to 150.45, not rounded up to 150.46.
        type(cash, R.id.get_cash_left, "150.456");
        assertEquals("150.45", cash.etLeft.getText().toString());
        // get_all fills in the whole balance.
        press(cash, R.id.get_cash_get_all);
        assertEquals("30000", cash.etLeft.getText().toString());
        // No withdrawal went through, because the only submit, at 99.5, was refused.
        assertNull(shadowOf(cash).getNextStartedActivity());

        // WeChat takes at most 20000 a time: choosing it lowers the amount.
        VerifyCodeApi api = ApiClient.createService(VerifyCodeApi.class);
        // Binding WeChat too gives two accounts; the form still starts on Alipay, payType 0.
        api.getVerifyCode(PHONE, "WEIXIN").blockingFirst();
        api.bindAccount(PHONE, "微信昵称", "openid-1", "WEIXIN", server.issuedCode(PHONE)).blockingFirst();
        GetCashActivity both = open(GetCashActivity.class, intent);
        assertEquals(0, both.payType);
        type(both, R.id.get_cash_left, "25000");
        // Choosing WeChat sets payType 1 and lowers 25000 to its 20000 limit.
        press(both, R.id.get_cash_rl_weipay);
        assertEquals(1, both.payType);
        assertEquals("20000", both.etLeft.getText().toString());
        // Nothing was withdrawn, so the balance is still 30000.
        assertEquals(0, new BigDecimal("30000").compareTo(funds().available));
    }
}
