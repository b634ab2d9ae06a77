/*
 * Works the older "me" screens against the test server from OldScreenTestCase. Each test logs in,
 * opens screens, types and taps, and checks the toasts. It then reads the records the server kept,
 * holding the server data's monitor while it does so. The withdrawal test keeps the cash screen
 * open while the Alipay binding screen runs, so that one screen sees what the other saved.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.event.Message2;
import ch.LocationInfo;
import com.baidu.mapapi.model.LatLng;
import de.greenrobot.event.EventBus;
import server.Data;
import server.MeData;
import server.MemberData;

/** The older "me" screens: feedback, the Alipay account and a withdrawal. */
public class OldAccountTest extends OldScreenTestCase {

    @Test
    public void feedbackIsCountedDownCheckedAndSent() throws Exception {
        login();
        MeFeedbackActivity feedback = open(MeFeedbackActivity.class);
        // An empty feedback text is refused before any request is made.
        tap(feedback, R.id.bar_right);
        assertEquals("意见内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.me_feedback_content, "希望增加夜间排班");
        // The counter shows the characters left. The typed text has 8 characters and 142 remain,
        // so the limit is 150.
        assertEquals("*还可输入142个字", ((TextView) feedback.findViewById(R.id.me_feedback_count_tip)).getText().toString());
        tap(feedback, R.id.bar_right);
        assertEquals("感谢您的宝贵意见", awaitToast("感谢您的宝贵意见"));
        assertTrue(feedback.isFinishing());
        // The server records live in server.data(). Every read of them here holds that object's
        // monitor.
        synchronized (server.data()) {
            JsonObject sent = MeData.of(server.data()).feedback.get(0);
            assertEquals("希望增加夜间排班", MemberData.str(sent, "content"));
            assertEquals("3", MemberData.str(sent, "clientType"));
        }
    }

    @Test
    public void anAlipayAccountIsBoundAndTheBalanceWithdrawnWithinItsLimits() throws Exception {
        login();
        synchronized (server.data()) {
            // The balance is set before the cash screen opens, so the hint shows this value.
            MeData.of(server.data()).funds(shopId).available = new BigDecimal("880.5");
        }
        ManagerGetCashManager cash = open(ManagerGetCashManager.class);
        TextView amount = cash.findViewById(R.id.get_cash_left);
        // The balance shows as 880.5, keeping the scale it was given without padding it to two
        // decimals.
        assertEquals("可提现金额880.5元", String.valueOf(amount.getHint()));

        // Opens the binding screen while the cash screen stays open, so the account later has to
        // reach the cash screen without it being reopened.
        MeAccountAlipayBind bind = open(MeAccountAlipayBind.class);
        type(bind, R.id.me_account_alipay_bind_name, "张三");
        tap(bind, R.id.bar_right);
        // The name is filled in but the account is not, so this checks the account alone.
        assertEquals("支付宝账号不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.me_account_alipay_bind_account, "zhangsan@example.com");
        tap(bind, R.id.bar_right);
        // confirm accepts the dialog that asks before the binding is saved.
        confirm();
        assertNotNull(await(bind::isFinishing));

        TextView account = cash.findViewById(R.id.get_cash_tv_alipay_account);
        // Polls until the cash screen shows the newly bound account.
        assertEquals("zhangsan@example.com", await(() -> account.getText().length() > 0 ? account.getText().toString() : null));
        amount.setText("99.5");
        tap(cash, R.id.get_cash_btn_submit);
        // 99.5 is below the minimum of 100 named in the message.
        assertEquals("提现金额小于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("1000");
        tap(cash, R.id.get_cash_btn_submit);
        // 1000 is above the 880.5 available. The screen reports this with its format message.
        assertEquals("提现金额格式不正确", ShadowToast.getTextOfLatestToast());
        amount.setText("300.456");
        // The amount field cuts decimals to two as it is typed: 300.456 becomes 300.45.
        assertEquals("300.45", amount.getText().toString());
        // The fee is 0.6%: 300.45 × 0.006 = 1.8027, and 300.45 − 1.8027 = 298.6473, shown as
        // 298.65.
        assertEquals("*因第三方提现费率，平台代扣0.6%手续费，实际到账298.65元。", text(cash, R.id.get_cash_tip1));
        tap(cash, R.id.get_cash_btn_submit);
        // The submit button stops taking taps as soon as the request is sent, so a second tap
        // cannot send a second withdrawal.
        assertFalse("no second tap while the request is out", cash.findViewById(R.id.get_cash_btn_submit).isClickable());
        assertEquals("提现申请已提交", awaitToast("提现申请已提交"));
        assertTrue(cash.isFinishing());
        synchronized (server.data()) {
            MeData.Funds funds = MeData.of(server.data()).funds(shopId);
            // 880.5 − 300.45 = 580.05. compareTo ignores the scale, so 580.05 and 580.050 both
            // match.
            assertEquals(0, funds.available.compareTo(new BigDecimal("580.05")));
            // The withdrawal records the full amount, not the 298.65 left after the fee.
            assertEquals("300.45", MemberData.str(funds.cash.get(0), "cashAmt"));
            assertEquals("zhangsan@example.com", MemberData.str(funds.cash.get(0), "accountNo"));
        }
    }

    @Test
    public void theShopInfoIsLoadedCheckedAndSavedWithThePickedAddress() throws Exception {
        login();
        MeShopInfo info = open(MeShopInfo.class);
        TextView name = info.findViewById(R.id.me_shop_info_et_name);
        // Waits until the shop name has been loaded from the server.
        assertEquals("测试门店", await(() -> name.getText().length() > 0 ? name.getText().toString() : null));
        // The name is cleared to check it first, then set so that the next check can be reached.
        name.setText("");
        tap(info, R.id.bar_right);
        assertEquals("店铺名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("云水足道");
        tap(info, R.id.bar_right);
        // A name alone is not enough: the street from the address search is still missing.
        assertEquals("请选择街道或大厦名称", ShadowToast.getTextOfLatestToast());

        LocationInfo place = new LocationInfo();   // as the address search hands back the picked place
        place.setStreet("万达广场");
        place.setAddress("人民路1号");
        place.setProvince("浙江省");
        place.setCity("杭州市");
        place.setDistrict("西湖区");
        place.setLocation(new LatLng(30.25, 120.16));
        // Posting on the default EventBus delivers the place to the open screen.
        Message2 picked = new Message2(15);
        picked.setLocation(place);
        EventBus.getDefault().post(picked);
        // The address field shows the place's address, not its street.
        assertEquals("人民路1号", ((TextView) info.findViewById(R.id.me_shop_info_et_address)).getText().toString());
        type(info, R.id.me_shop_info_et_phone, "0571 8888 6666");
        tap(info, R.id.bar_right);
        assertEquals("编辑成功", awaitToast("编辑成功"));
        assertTrue(info.isFinishing());
        synchronized (server.data()) {
            Data.ShopRecord shop = server.data().shops.get(shopId);
            assertEquals("云水足道", shop.shopName);
            // The picked street is saved as doorNo.
            assertEquals("万达广场", shop.doorNo);
            assertEquals("人民路1号", shop.address);
            assertEquals("西湖区", shop.district);
            // The spaces are taken out before saving: 0571 8888 6666 becomes 057188886666.
            assertEquals("057188886666", shop.shopPhone);
        }
    }

    @Test
    public void theVoiceAnnouncementIsSwitchedFromTheSettings() throws Exception {
        login();
        ManagerSetActivity settings = open(ManagerSetActivity.class);
        tap(settings, R.id.manager_set_voice);
        ManagerSetVoiceActivity voice = open(ManagerSetVoiceActivity.class, nextStarted(settings));
        // Reads the switch's state first, so the test works whichever way the setting starts.
        boolean wasOn = app.util.PrefsUtil.getBoolean("is_voice_on", false);
        tap(voice, R.id.set_voice_switch);
        tap(voice, R.id.bar_right);
        assertNotNull(await(voice::isFinishing));
        // The default is the old value, so the assertion fails unless the setting was actually
        // written.
        assertEquals(!wasOn, app.util.PrefsUtil.getBoolean("is_voice_on", wasOn));
        synchronized (server.data()) {
            // The server's account record must flip along with the stored setting.
            assertEquals(!wasOn, server.data().accountByPhone(PHONE).isBroadcast);
        }
    }
}
