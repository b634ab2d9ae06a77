/*
 * Tests the new-shop form and what the server records when a shop opens, including the switch to
 * the new shop in both the server and the app's saved preferences. The first test fills the form
 * one field at a time and reads each validation toast in turn. The second shows that an order
 * number from an unpaid mall order is refused as the new shop's licence. owner() reads the account
 * by PHONE under the server data lock.
 */
package com.torroren.business.me.openshop.ui;

import static com.torroren.business.testing.Pickers.pickAddress;
import static com.torroren.business.testing.Pickers.pickMainBusiness;
import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.ShopInfo;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import app.net.shop.ShopService;
import app.service.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import server.Data;

/** Opening a new shop: the form, the new shop's creation and the switch to it; licences stay paid-only. */
public class OpenShopTest extends ServerTestCase {

    private Data.Account owner() {
        synchronized (server.data()) {
            return server.data().accountByPhone(PHONE);
        }
    }

    @Test
    public void theOwnerOpensASecondShopAndTheAppSwitchesToIt() throws Exception {
        login();
        // The old token is kept so the test can check that opening a shop leaves the app with a
        // different token.
        String oldToken = PrefsUtil.getString("token");
        OpenShopActivity open = open(OpenShopActivity.class);
        // No paid licence: no version to bind, the shop runs the free version.
        assertEquals(View.GONE, open.rlVersion.getVisibility());
        // Each press of the right bar button checks the form in order: name, then main business,
        // then address, then referrer. The first gap found is reported as a toast.
        press(open, R.id.bar_right);
        assertEquals("门店名称不能为空", toast("门店名称不能为空"));
        type(open, R.id.open_shop_et_name, "二号店");
        press(open, R.id.bar_right);
        assertEquals("请选择主营业务", toast("请选择主营业务"));
        String business = pickMainBusiness(open, R.id.open_shop_business);
        press(open, R.id.bar_right);
        assertEquals("请选择门店地址", toast("请选择门店地址"));
        pickAddress("莫干山路", "9号");
        // A 7-digit referrer is refused, while an empty referrer lets the form go through, so the
        // referrer is optional.
        type(open, R.id.open_shop_et_recommend, "1380000");
        press(open, R.id.bar_right);
        assertEquals("推荐人输入有误", toast("推荐人输入有误"));
        type(open, R.id.open_shop_et_recommend, "");
        press(open, R.id.bar_right);

        assertEquals("操作成功", toast("操作成功"));
        assertTrue(open.isFinishing());
        Data.Account a = owner();
        assertEquals(2, a.shopIds.size());
        // The new shop is the account's second shop id. It becomes the current shop on the server
        // and in the saved shop id and name.
        String newShop = a.shopIds.get(1);
        assertEquals(newShop, a.currentShopId);
        assertEquals(newShop, PrefsUtil.getShopId());
        assertEquals("二号店", PrefsUtil.getString("shop_name"));
        assertNotEquals(oldToken, PrefsUtil.getString("token"));
        synchronized (server.data()) {
            Data.ShopRecord shop = server.data().shops.get(newShop);
            assertEquals(business, shop.mainBusinessName);
            assertEquals("9号", shop.doorNo);
            // The shop was opened without a paid licence, so it runs the free version.
            assertEquals("免费版", shop.serviceName);
        }
    }

    @Test
    public void anUnpaidMallOrderGivesNoLicenceThatANewShopCouldUse() throws Exception {
        login();
        // Creates a 基础版 order through OrderApi; it stays unpaid.
        String orderNo = ApiClient.createService(OrderApi.class)
                .createOrder("基础版", shopId, 1, 100, "基础版", "1980", "YEAR").blockingFirst()
                .data.get("orderNo").getAsString();
        OpenShopActivity open = open(OpenShopActivity.class);
        assertEquals(View.GONE, open.rlVersion.getVisibility());

        // Offers the unpaid order's number as the licence for a new shop. The server refuses it,
        // the owner still has one shop, and the form stays open.
        BaseResult<ShopInfo> refused = ApiClient.createService(ShopService.class)
                .createShop("浙江省杭州市", "杭州市", "西湖区", "1号", 30.2, orderNo, 120.1, "浙江省", "", "三号店",
                        server.data().mainBusiness.get(0).mainBusinessList.get(0).mainBusinessId)
                .blockingFirst();
        assertEquals("服务版本不可用", refused.message);
        assertEquals(1, owner().shopIds.size());
        assertFalse(open.isFinishing());
    }
}
