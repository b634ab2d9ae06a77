/*
 * Runs the older shop screens end to end against the test server: booking a guest, picking a
 * member for a booking, adding and changing products, opening or binding a shop from a kb shop
 * record, and the two-step shop certification. Popups and dialogs are driven by reaching into
 * their view trees by child index. Picture uploads are skipped by setting each uploader's URL
 * through reflection in pictureStored. Results are then checked in the server's data, read under
 * its lock, or read back through post() calls.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.torroren.business.R;
import com.torroren.business.activity.kb.BindKbShopActivity;
import com.torroren.business.dialog.TypePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;

import app.event.Message2;
import app.util.PrefsUtil;
import ch.LocationInfo;
import de.greenrobot.event.EventBus;
import server.Catalog;
import server.OldData;
import util.ImageUploader;

/** The older shop screens: a booking for a guest, products added and changed, Koubei shops opened and bound, a shop certified. */
public class OldShopJobsTest extends OldScreenTestCase {

    /** The picture as if its upload to the picture store (the internet) had finished. */
    private static void pictureStored(Object screen, String field, String url) throws Exception {
        // Reads the screen's private ImageUploader field by name; a name that does not match the
        // screen's declaration makes getDeclaredField throw NoSuchFieldException.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        ((ImageUploader) f.get(screen)).setImageUrl(url);
    }

    @Test
    public void aGuestIsBookedForAProjectWithATechAtTheTimePicked() throws Exception {
        login();
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        String techId = server.addTech(shopId, "8", "小美", 0, "足疗");
        ShopBookActivity book = open(ShopBookActivity.class);
        GridView grid = book.findViewById(R.id.shop_book_gv);
        // Waits until the grid holds exactly the one project added above, then picks it.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1 ? true : null);
        grid.performItemClick(null, 0, 0);

        // "+ 选择员工" of the chosen project opens the time pick: tomorrow's first time
        ListView chosen = book.findViewById(R.id.shop_book_list);
        // Row 0 of the chosen list is built from its adapter to reach its tech strip, whose last
        // child is the button clicked next.
        LinearLayout techs = chosen.getAdapter().getView(0, null, chosen).findViewById(R.id.item_book_selected_project_techs);
        techs.getChildAt(techs.getChildCount() - 1).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout root = (LinearLayout) popup.getContentView();
        // The popup's second row holds the pickers, and its first picker is the day.
        NumberPicker day = (NumberPicker) ((LinearLayout) root.getChildAt(1)).getChildAt(0);
        // setValueInternal with true moves the day to index 1 and notifies the change listener as
        // a scroll would; setValue does not notify.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, day, "setValueInternal",
                ClassParameter.from(int.class, 1), ClassParameter.from(boolean.class, true));
        ((LinearLayout) root.getChildAt(0)).getChildAt(2).performClick();

        // Confirming the time starts the tech picker; the intent from nextStarted opens it as the
        // app would.
        BookTechnicianSelect pick = open(BookTechnicianSelect.class, nextStarted(book));
        ListView women = pick.findViewById(R.id.technician_select_female_list);
        // At least two rows are awaited because the click goes to position 1.
        await(() -> women.getAdapter() != null && women.getAdapter().getCount() > 1 ? true : null);
        women.performItemClick(null, 1, 0);
        tap(pick, R.id.bar_right);
        assertTrue(pick.isFinishing());
        // Once a tech is picked the total shows the project's price of 128.
        assertEquals("￥128.00", ((TextView) book.findViewById(R.id.shop_book_tv_total)).getText().toString());

        type(book, R.id.shop_book_user_phone, "13800001111");
        settle();
        tap(book, R.id.shop_book_btn_order);
        // The awaited text ends with a space, and the toast text must match it exactly.
        awaitToast("下单成功 ");
        assertTrue(book.isFinishing());
        String orderId;
        synchronized (server.data()) {
            // The order id comes from the server's booked records, which hold only this booking.
            orderId = OldData.of(server.data()).booked.keySet().iterator().next();
        }
        JSONObject order = post("v1/order/detail", "order_id", orderId).getJSONObject("data");
        // serve_time must equal the static serviceTime the screen holds for the picked time.
        assertEquals(ShopBookActivity.serviceTime, order.getLong("serve_time"));
        assertEquals("13800001111", order.getString("phone"));
        JSONObject tech = order.getJSONArray("techs").getJSONObject(0);
        assertEquals(techId, tech.getString("tech_id"));
        assertEquals(projectId, tech.getJSONArray("projects").getJSONObject(0).getString("project_id"));
    }

    @Test
    public void aMemberPickedForTheBookingFillsItsNameAndPhone() throws Exception {
        login();
        // The member is created with an empty member_no.
        post("v1/vip/create", "name", "韩梅梅", "phone", "13600136000", "gender", "0", "has_birthday", "0", "sms", "0", "member_no", "");
        ShopBookActivity book = open(ShopBookActivity.class);
        tap(book, R.id.shop_book_member);
        HomeVipActivity pick = open(HomeVipActivity.class, nextStarted(book));
        ListView members = pick.findViewById(R.id.home_vip_list);
        await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1 ? true : null);
        // Picking the member closes the list and fills the booking screen's name and phone.
        members.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        assertEquals("韩梅梅", ((TextView) book.findViewById(R.id.shop_book_tv_name)).getText().toString());
        assertEquals("13600136000", ((TextView) book.findViewById(R.id.shop_book_user_phone)).getText().toString());
    }

    @Test
    public void aProductNeedsPictureNameAndKindAndIsAdded() throws Exception {
        login();
        ManagerLittleAdd add = open(ManagerLittleAdd.class);
        type(add, R.id.little_add1_et_name, "柠檬茶");
        type(add, R.id.little_add1_et_price, "12.5");
        tap(add, R.id.bar_right);
        // Without a picture the save is refused first, although name and price are set.
        assertEquals("小项照片不能为空", awaitToast("小项照片不能为空"));
        // With the uploader's URL set the picture counts as uploaded, so the next refusal is for
        // the missing kind.
        pictureStored(add, "imageUploader", "http://img.example/tea.jpg");
        tap(add, R.id.bar_right);
        assertEquals("请选择小项类目", awaitToast("请选择小项类目"));

        tap(add, R.id.little_add1_ll_type);
        TypePickerDialog kinds = (TypePickerDialog)
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The kind wheel is moved directly, then the popup's first row's third child is clicked to
        // take the choice.
        kinds.optionWheel.setCurrentItem(1); // 饮料
        ((LinearLayout) ((LinearLayout) kinds.getContentView()).getChildAt(0)).getChildAt(2).performClick();
        // Toggles the hide setting, which the info screen later shows as not public.
        tap(add, R.id.little_add1_rl_hide);
        tap(add, R.id.bar_right);
        // The screen finishes only after the save is answered, so the finish is awaited.
        await(() -> add.isFinishing() ? true : null);
        assertTrue(add.isFinishing());
        Catalog.Product p;
        synchronized (server.data()) {
            p = server.data().catalog.products(shopId).get(0);
            assertEquals("柠檬茶", p.goodsName);
            assertEquals("饮料", p.categoryName);
            // The price is compared as BigDecimal, so 12.5 and 12.50 count as equal.
            assertEquals(0, new java.math.BigDecimal(p.goodsPrice).compareTo(new java.math.BigDecimal("12.5")));
        }
        // the change screen reads back what was sent
        ManagerLittleInfo info = open(ManagerLittleInfo.class, new Intent().putExtra("id", p.goodsId));
        assertEquals("不公开  只在店铺内部展示", ((TextView) info.findViewById(R.id.little_info1_tv_show_type)).getText().toString());
        assertEquals("饮料", ((TextView) info.findViewById(R.id.little_info1_tv_type)).getText().toString());
    }

    @Test
    public void aProductIsChangedAndTakenOffTheShelf() throws Exception {
        login();
        String goodId = server.addProduct(shopId, "饮料", "可乐", "5");
        ManagerLittleInfo info = open(ManagerLittleInfo.class, new Intent().putExtra("id", goodId));
        // Waits until the product's name has loaded before editing it.
        await(() -> "可乐".equals(((TextView) info.findViewById(R.id.little_info1_et_name)).getText().toString()) ? true : null);
        type(info, R.id.little_info1_et_name, "冰可乐");
        type(info, R.id.little_info1_et_price, "6.5");
        tap(info, R.id.bar_right);
        await(() -> info.isFinishing() ? true : null);
        assertTrue(info.isFinishing());

        ManagerLittleInfo again = open(ManagerLittleInfo.class, new Intent().putExtra("id", goodId));
        await(() -> "冰可乐".equals(((TextView) again.findViewById(R.id.little_info1_et_name)).getText().toString()) ? true : null);
        // The price reads back with two decimals.
        assertEquals("6.50", ((TextView) again.findViewById(R.id.little_info1_et_price)).getText().toString());
        assertEquals("饮料", ((TextView) again.findViewById(R.id.little_info1_tv_type)).getText().toString());
        tap(again, R.id.little_info1_btn_delete);
        // Delete asks for confirmation first.
        confirm();
        await(() -> again.isFinishing() ? true : null);
        JSONObject shown = post("v1/goods/info", "good_id", goodId).getJSONObject("data");
        assertEquals("冰可乐", shown.getString("name"));
        // After the delete the product is still readable, with the new name and is_used 2.
        assertEquals(2, shown.getInt("is_used"));
    }

    @Test
    public void aShopIsOpenedFromAKoubeiShop() throws Exception {
        login();
        synchronized (server.data()) {
            // Registers a kb shop record that the screen loads by its id.
            OldData.of(server.data()).addKbShop("kb9", "口碑足道", "西湖路1号", "91330100MA");
        }
        BindKbShopActivity bind = open(BindKbShopActivity.class,
                new Intent().putExtra("shopId", "kb9"));
        // The open button exists only once the kb shop has loaded, so the wait lasts until
        // findViewById finds it.
        View open = await(() -> bind.findViewById(R.id.new_kb_shop_open));
        assertEquals("口碑足道", ((TextView) bind.findViewById(R.id.new_kb_shop_name)).getText().toString());
        open.performClick();
        assertEquals("新开成功", awaitToast("新开成功"));
        await(() -> bind.isFinishing() ? true : null);
        assertTrue(bind.isFinishing());
        JSONArray shops = post("v1/shop/bound").getJSONObject("data").getJSONArray("datalist");
        // The account now has two shops: its own first, the new one second.
        assertEquals(2, shops.length());
        JSONObject opened = shops.getJSONObject(1);
        assertEquals("口碑足道", opened.getString("shop_name"));
        assertTrue(opened.getBoolean("hasBindKb"));
    }

    @Test
    public void theShopSignedInToIsBoundToAKoubeiShopAfterComparingThem() throws Exception {
        login();
        synchronized (server.data()) {
            OldData.of(server.data()).addKbShop("kb7", "口碑测试门店", "文三路2号", "91330100MB");
        }
        // type 1 makes the screen compare the kb shop with the shop signed in to.
        BindKbShopActivity bind = open(BindKbShopActivity.class,
                new Intent().putExtra("shopId", "kb7").putExtra("type", 1));
        View bindButton = await(() -> bind.findViewById(R.id.match_shop_info_app_shop_bind));
        assertEquals("口碑测试门店", ((TextView) bind.findViewById(R.id.match_shop_info_kb_shop_name)).getText().toString());
        assertEquals("测试门店", ((TextView) bind.findViewById(R.id.match_shop_info_app_shop_name)).getText().toString());
        bindButton.performClick();
        assertEquals("绑定成功", awaitToast("绑定成功"));
        assertTrue(bind.isFinishing());
        JSONObject shop = post("v1/shop/bound").getJSONObject("data").getJSONArray("datalist").getJSONObject(0);
        assertTrue(shop.getBoolean("hasBindKb"));

        // the Koubei shop opened again: both bound, so it says so
        BindKbShopActivity again = open(BindKbShopActivity.class,
                new Intent().putExtra("shopId", "kb7").putExtra("type", 1));
        // Opening the same kb shop again shows the bound shop's name in a different view.
        assertEquals("测试门店", ((TextView) again.findViewById(R.id.activity_bind_kbshop_has_bind_sdjshop_name)).getText().toString());
    }

    @Test
    public void aShopThatIsNotTheAccountsOwnIsNotBoundAndItsOwnerIsShown() throws Exception {
        login();
        String other = server.addAccount("13700137000", PASSWORD, "别人的店");
        synchronized (server.data()) {
            // The other account's shop is added to this account's shop list, so it can be signed
            // in to without being owned.
            server.data().accountByPhone(PHONE).shopIds.add(other);
            OldData.of(server.data()).addKbShop("kb5", "口碑连锁店", "文二路5号", "91330100MC");
        }
        PrefsUtil.put("shop_id", other); // signed in to the shop it manages for its owner
        BindKbShopActivity bind = open(BindKbShopActivity.class,
                new Intent().putExtra("shopId", "kb5").putExtra("type", 1));
        // For a shop the account does not own, the screen lists the owners instead of offering to
        // bind.
        ListView owners = await(() -> bind.findViewById(R.id.fragment_match_shop_no_auth_list));
        assertEquals(1, owners.getAdapter().getCount());
        View owner = owners.getAdapter().getView(0, null, owners);
        assertEquals("13700137000", ((TextView) owner.findViewById(R.id.item_super_admin_phone)).getText().toString());
        // The bind button is absent.
        assertEquals(null, bind.findViewById(R.id.match_shop_info_app_shop_bind));
    }

    @Test
    public void aShopIsCertifiedInTwoSteps() throws Exception {
        login();
        ShopAuthFirstStep first = open(ShopAuthFirstStep.class);
        pictureStored(first, "headUploader", "http://img.example/front.jpg");
        type(first, R.id.shop_auth_first_name, "悦足养生馆");
        LocationInfo place = new LocationInfo();
        place.setName("银泰中心");
        place.setStreet("延安路");
        place.setAddress("延安路98号");
        place.setProvince("浙江省");
        place.setCity("杭州市");
        place.setDistrict("上城区");
        place.setLocation(new LatLng(30.25, 120.16));
        Message2 picked = new Message2(15);
        picked.setLocation(place); // what the address search (a map, the device's) posts
        // The picked place arrives as message 15 on the default EventBus, which is how the screen
        // takes it.
        EventBus.getDefault().post(picked);
        type(first, R.id.shop_auth_first_phone, "057188880000");
        tap(first, R.id.bar_right);

        ShopAuthSecondStep second = open(ShopAuthSecondStep.class, nextStarted(first));
        pictureStored(second, "licenceUploader", "http://img.example/licence.jpg");
        type(second, R.id.shop_auth_second_legal_name, "王芳");
        // With 17 digits the ID check refuses the number; the 18-digit one below passes.
        type(second, R.id.shop_auth_second_id_no, "33010219900101123");
        tap(second, R.id.bar_right);
        assertEquals("身份证号码输入有误", awaitToast("身份证号码输入有误"));
        type(second, R.id.shop_auth_second_id_no, "330102199001011234");
        tap(second, R.id.bar_right);
        assertEquals("资料已提交，请等待审核", awaitToast("资料已提交，请等待审核"));
        assertTrue(second.isFinishing());
        // Finishing the second step also finishes the first.
        assertTrue(first.isFinishing());
        JSONArray shops = post("v1/shop/bound").getJSONObject("data").getJSONArray("datalist");
        JSONObject applied = shops.getJSONObject(1);
        assertEquals("悦足养生馆", applied.getString("shop_name"));
        // The new shop is listed second, with verified 1 after the submission.
        assertEquals(1, applied.getInt("verified"));
        synchronized (server.data()) {
            // The sent application is found by the new shop's id and holds the address and both
            // picture URLs.
            com.google.gson.JsonObject sent = OldData.of(server.data()).applications.get(applied.getString("shop_id"));
            assertEquals("延安路98号", sent.get("address").getAsString());
            assertEquals("http://img.example/licence.jpg", sent.get("licence_name").getAsString());
            assertEquals("http://img.example/front.jpg", sent.get("head_name").getAsString());
        }
    }
}
