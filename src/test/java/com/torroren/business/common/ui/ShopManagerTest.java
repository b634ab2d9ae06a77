/*
 * Drives the shop switcher end to end against the test server: a second shop is created through
 * the app's own service call, the switcher screen lists both shops, a name search narrows the list
 * to one, and tapping that row must sign the account in to it. The switch is then checked in the
 * local preferences and in the server's account record.
 */
package com.torroren.business.common.ui;

import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import app.net.shop.ShopService;
import app.util.ApiClient;
import app.util.PrefsUtil;

/** Switching shops: the owner's shops are listed (and searched by name), a tap signs in to one. */
public class ShopManagerTest extends ServerTestCase {

    @Test
    public void theOwnerFindsTheOtherShopByNameAndSwitchesToIt() throws Exception {
        MainActivity main = login();
        // Creates the second shop under the first main-business id that the server offers; its id
        // is what the switch must store later.
        String second = ApiClient.createService(ShopService.class)
                .createShop("浙江省杭州市西湖区", "杭州市", "西湖区", "2号", 30.2, null, 120.1, "浙江省", "", "二号店",
                        server.data().mainBusiness.get(0).mainBusinessList.get(0).mainBusinessId)
                .blockingFirst().data.shopInfo.shopId;
        // Creating a shop leaves the current shop unchanged, so the shop from the login is still
        // selected.
        assertEquals(shopId, PrefsUtil.getShopId());

        ShopManagerActivity manager = open(ShopManagerActivity.class);
        // The count in the title is the number of listed shops: the shop from the login plus the
        // new one.
        assertEquals("切换门店(2)", manager.titleBar.titleView.getText().toString());
        // The search box takes input once its first (empty) text has passed the 400 ms debounce.
        await(() -> manager.searchReady ? true : null);
        ((EditText) manager.findViewById(R.id.search_et)).setText("二号");
        // The search runs asynchronously, so the test waits until exactly one shop is left in the
        // list.
        await(() -> manager.items.size() == 1 ? true : null);
        assertEquals("切换门店(1)", manager.titleBar.titleView.getText().toString());
        View row = row(manager.srlList.recyclerView, 0);
        row.performClick();

        // The toast is read first; the finishing screen and the stored id are checked only after
        // the switch has reported success.
        assertEquals("更换成功", toast("更换成功"));
        assertTrue(manager.isFinishing());
        assertEquals(second, PrefsUtil.getShopId());
        assertEquals("二号店", PrefsUtil.getString("shop_name"));
        // The server's data is also used by its request threads, so it is read under its lock.
        synchronized (server.data()) {
            assertEquals(second, server.data().accountByPhone(PHONE).currentShopId);
        }
    }
}
