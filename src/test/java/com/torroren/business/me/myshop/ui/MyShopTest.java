/*
 * Tests the owner's shop list, a shop's details and closing a shop, against the test server.
 * secondShop adds a shop through ShopService, so each test must call it before openClose, which
 * expects two shops in the list. openClose goes from the list to the second shop's details and
 * then to its close screen. One test closes the shop with an SMS code. The other seeds funds so
 * that closing is refused before any code is sent, and checks through shopCount that both shops
 * remain.
 */
package com.torroren.business.me.myshop.ui;

import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import app.net.shop.ShopService;
import app.util.ApiClient;
import server.Data;
import server.MeData;

/** The owner's shops: the list, one shop's details, and closing a shop with a code. */
public class MyShopTest extends ServerTestCase {

    /** A second shop of the owner, opened through the app's own call; returns its id. */
    private String secondShop() {
        // The shop uses the first main business the server offers. The null sits where
        // OpenShopTest passes an order number, so no licence is bound, and the details later show
        // 免费版.
        return ApiClient.createService(ShopService.class)
                .createShop("浙江省杭州市西湖区", "杭州市", "西湖区", "2号", 30.2, null, 120.1, "浙江省", "", "二号店",
                        server.data().mainBusiness.get(0).mainBusinessList.get(0).mainBusinessId)
                .blockingFirst().data.shopInfo.shopId;
    }

    /**
     * Counts the shop ids on the account found by PHONE, read under the server data lock.
     */
    private int shopCount() {
        synchronized (server.data()) {
            return server.data().accountByPhone(PHONE).shopIds.size();
        }
    }

    /** The list, then the details of its second shop, then the close screen for it. */
    private CloseShopActivity openClose() throws InterruptedException {
        MyShopActivity shops = open(MyShopActivity.class);
        // The title counts two shops: the one from login and the one from secondShop.
        assertEquals("我的门店(2)", shops.titleBar.titleView.getText().toString());
        View second = row(shops.lvLoad, 1);
        assertEquals("二号店", ((TextView) second.findViewById(R.id.item_my_shop_tv_name)).getText().toString());
        second.performClick();
        MyShopInfoActivity info = open(MyShopInfoActivity.class, nextStarted(shops));
        assertEquals("二号店", info.tvShopName.getText().toString());
        assertEquals("免费版", info.tvServiceName.getText().toString());
        // The dead-time line stays hidden for this free-version shop.
        assertEquals(View.GONE, info.tvDeadTime.getVisibility());
        info.tvClose.performClick();
        Intent next = nextStarted(info);
        // The close screen gets the shop's name through the "shop_name" extra.
        assertEquals("二号店", next.getStringExtra("shop_name"));
        return open(CloseShopActivity.class, next);
    }

    @Test
    public void theOwnerClosesASecondShopWithACode() throws Exception {
        login();
        String second = secondShop();
        CloseShopActivity close = openClose();
        // The close screen shows the owner's phone with its middle four digits masked.
        assertEquals("139****5678", close.tvPhone.getText().toString());
        assertEquals(View.GONE, close.tvTip.getVisibility());
        press(close, R.id.close_get_code);
        // The code is read from the server only after the screen has asked for it, so await waits
        // until one has been issued to PHONE.
        String code = await(() -> server.issuedCode(PHONE));
        assertNotNull(code);
        // A 3-digit code is refused on the screen with a toast before anything is sent.
        type(close, R.id.close_code, "123");
        press(close, R.id.close_submit);
        assertEquals("请输入6位验证码", toast("请输入6位验证码"));
        type(close, R.id.close_code, code);
        press(close, R.id.close_submit);
        // Closing needs a confirmation dialog; the screen finishes only after it is accepted.
        confirm(close);
        await(close::isFinishing);
        // The account is back to one shop, and the second shop's record is gone from the server.
        assertEquals(1, shopCount());
        synchronized (server.data()) {
            assertFalse(server.data().shops.containsKey(second));
        }
    }

    @Test
    public void aShopWithMoneyLeftCannotBeClosed() throws Exception {
        login();
        String second = secondShop();
        synchronized (server.data()) {
            // The first 100 is earned and then settled, and the 20 comes after; the close screen
            // below shows 100 to withdraw and 20 not yet written off.
            MeData.of(server.data()).earn(second, "GROUP", "100", "团购", "小王", "G1");
            MeData.of(server.data()).settle(second);
            MeData.of(server.data()).earn(second, "GROUP", "20", "团购", "小张", "G2");
        }
        CloseShopActivity close = openClose();
        assertEquals(View.VISIBLE, close.tvTip.getVisibility());
        assertEquals("100", close.tvWithdraw.getText().toString());
        assertEquals("20", close.tvUnWriteOff.getText().toString());
        press(close, R.id.close_get_code);
        // The 100 still to be withdrawn blocks closing, both when a code is asked for and when the
        // form is submitted.
        assertEquals("该店铺还有100.0元未提现，请先到资金中提现", toast("该店铺还有100.0元未提现，请先到资金中提现"));
        type(close, R.id.close_code, "123456");
        press(close, R.id.close_submit);
        assertEquals("该店铺还有100.0元未提现，请先到资金中提现", toast("该店铺还有100.0元未提现，请先到资金中提现"));
        // No code was issued and both shops remain.
        assertEquals(0, server.issuedCodes().size());
        assertEquals(2, shopCount());
    }
}
