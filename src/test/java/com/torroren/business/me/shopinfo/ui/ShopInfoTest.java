/*
 * Edits the shop's info screen as the owner and checks what the server keeps for the shop that
 * ServerTestCase created, then reopens the screen to see the saved values loaded back. The main
 * business comes from Pickers.pickMainBusiness, which runs the picker and hands its result to the
 * screen. The address comes from Pickers.pickAddress, which posts the picked address on the
 * EventBus. The second test walks the form's checks in the order they fire, ending with one that
 * only the server applies.
 */
package com.torroren.business.me.shopinfo.ui;

import static com.torroren.business.testing.Pickers.pickAddress;
import static com.torroren.business.testing.Pickers.pickMainBusiness;
import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.PrefsUtil;
import server.Data;

/** The owner edits the shop's info: name, business, phone, address, hours and recommender. */
public class ShopInfoTest extends ServerTestCase {

    /**
     * Reads the shop's record by shopId under the data's lock.
     */
    private Data.ShopRecord shop() {
        synchronized (server.data()) {
            return server.data().shops.get(shopId);
        }
    }

    /**
     * Formats epoch millis as hours and minutes in the JVM's default time zone.
     */
    private static String hhmm(long millis) {
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    @Test
    public void theOwnerEditsTheShopInfoAndTheServerKeepsIt() throws Exception {
        login();
        ShopInfoActivity info = open(ShopInfoActivity.class);
        // The name is the one ServerTestCase gave the shop when it added the account.
        assertEquals("测试门店", info.etName.getText().toString());
        // A free-version shop may still name its recommender.
        assertEquals(View.VISIBLE, info.etRecommender.getVisibility());
        assertEquals(View.GONE, info.tvDeadTime.getVisibility());

        type(info, R.id.shop_info_et_name, "新名字养生馆");
        type(info, R.id.shop_info_et_tel, "0571-88886666");
        type(info, R.id.shop_info_et_recommender, "13700001111");
        // The returned name of the first entry is compared later with the server's
        // mainBusinessName.
        String business = pickMainBusiness(info, R.id.shop_info_business);
        // pickAddress fixes province, city and district, so the kept address is their join with
        // the street, 浙江省 + 杭州市 + 西湖区 + 文三路, while the number goes to doorNo.
        pickAddress("文三路", "88号");
        assertEquals("88号", info.etDoor.getText().toString());
        // Full day on, then off again: the hours start over at 08:00 to 23:30.
        press(info, R.id.shop_info_iv_fullday_switch);
        // While full day is on, the row of opening hours is hidden.
        assertEquals(View.GONE, info.llServiceTimeHost.getVisibility());
        press(info, R.id.shop_info_iv_fullday_switch);
        assertEquals("08:00", info.tvStartTime.getText().toString());
        press(info, R.id.bar_right);

        assertEquals("编辑门店信息成功", toast("编辑门店信息成功"));
        assertTrue(info.isFinishing());
        Data.ShopRecord shop = shop();
        assertEquals("新名字养生馆", shop.shopName);
        assertEquals(business, shop.mainBusinessName);
        assertEquals("0571-88886666", shop.shopPhone);
        assertEquals("浙江省杭州市西湖区文三路", shop.address);
        assertEquals("88号", shop.doorNo);
        assertEquals("13700001111", shop.recommender);
        // The switch was pressed twice, so the saved shop is not open all day.
        assertFalse(shop.is24hBusiness);
        assertEquals("08:00", hhmm(shop.businessStartTime));
        assertEquals("23:30", hhmm(shop.businessEndTime));
        // The new name is also cached locally under "shop_name".
        assertEquals("新名字养生馆", PrefsUtil.getString("shop_name"));

        // Opened again, the screen shows what was kept.
        ShopInfoActivity again = open(ShopInfoActivity.class);
        assertEquals("新名字养生馆", again.etName.getText().toString());
        assertEquals("浙江省杭州市西湖区文三路", again.tvAddress.getText().toString());
        assertEquals("23:30", again.tvEndTime.getText().toString());
    }

    @Test
    public void theShopInfoFormRefusesAMissingNameOrAddressAndABadRecommender() throws Exception {
        login();
        ShopInfoActivity info = open(ShopInfoActivity.class);
        // A single space counts as no name.
        type(info, R.id.shop_info_et_name, " ");
        press(info, R.id.bar_right);
        assertEquals("门店名称不能为空", toast("门店名称不能为空"));
        type(info, R.id.shop_info_et_name, "店");
        press(info, R.id.bar_right);
        // No address has been picked yet.
        assertEquals("请选择门店地址", toast("请选择门店地址"));
        pickAddress("文三路", "1号");
        // Ten digits, one short of a phone number, so the screen refuses them.
        type(info, R.id.shop_info_et_recommender, "1370000111");
        press(info, R.id.bar_right);
        assertEquals("推荐人输入有误", toast("推荐人输入有误"));
        // Eleven characters pass the screen; the server wants a phone number.
        type(info, R.id.shop_info_et_recommender, "1370000111x");
        press(info, R.id.bar_right);
        // The server's toast differs from the screen's, which tells which side refused.
        assertEquals("推荐人手机号输入有误", toast("推荐人手机号输入有误"));
        assertFalse(info.isFinishing());
        // None of the refused saves changed the name on the server.
        assertEquals("测试门店", shop().shopName);
    }
}
