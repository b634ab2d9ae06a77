/*
 * Tests the older order screens against the test server. They cover an order's detail list with
 * its tech rows and starting a tech from a row's popup menu, and collecting an order in cash. They
 * also cover splitting a payment between a group buy and cash, picking a member as the order's
 * customer, and clearing a small-item search. Each test logs in, builds a room, tech and project
 * with server helpers, creates the order through the API and opens the screen with the order id.
 * Lists are checked by drawing rows from their adapters, with the header at position 0.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** The older (flat) order screens: an order's details with its techs' projects, and its collection. */
public class OldOrderDetailsTest extends OldScreenTestCase {

    /** An order in room 8 for the 128 project with tech 21 (小美); returns its id. */
    private int orderInRoom8() throws Exception {
        // Builds room 8, tech 21 and a 128 project, then creates an order by tech with one item
        // pairing that project and tech at price 128; the order_id comes from the answer's data.
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        return post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");
    }

    /** A row of the list (its header and footer included), drawn as the list would draw it. */
    private static View row(ListView list, int position) {
        // Each row is built fresh, with no view to recycle and a new FrameLayout as its parent,
        // and the header is counted at position 0.
        return list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    /** The list's first project row (after the header). */
    private static View firstProject(ListView list) {
        return row(list, 1);
    }

    @Test
    public void clearingALittleItemSearchThatFoundNothingShowsSubmitAgain() throws Exception {
        login();
        server.addProduct(shopId, "饮品", "可乐", "5");
        // The order is created while the Intent is built, so the screen opens on a new order in
        // room 8, with one product, 可乐, to add.
        AddLittleActivity little = open(AddLittleActivity.class, new Intent().putExtra("orderId", orderInRoom8()));
        await(() -> ((ListView) little.findViewById(R.id.activity_add_little_list)).getAdapter());
        // 茶 matches no product, so the submit button hides; clearing the keyword must show it
        // again.
        type(little, R.id.activity_add_little_keyword, "茶");
        settle();
        assertEquals(View.GONE, little.findViewById(R.id.bar_right).getVisibility());
        type(little, R.id.activity_add_little_keyword, "");
        assertEquals(View.VISIBLE, little.findViewById(R.id.bar_right).getVisibility());
    }

    @Test
    public void anOrdersDetailsListItsTechsProjectsAndATechIsStartedFromHisRow() throws Exception {
        login();
        int orderId = orderInRoom8();
        // This screen takes the order id as a String extra, while the confirm pay screen gets an
        // int.
        HomeOrderDetailsActivity details = open(HomeOrderDetailsActivity.class, new Intent().putExtra("orderId", "" + orderId));
        ListView list = details.findViewById(R.id.activity_home_order_details_list);
        // The three rows are the header, the one project and the footer.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 ? true : null);
        assertEquals("8号房", text(details, R.id.bar_title));
        assertEquals("门店订单", text(row(list, 0), R.id.activity_home_order_details_type));
        View row = firstProject(list);
        // Before the menu is used, the tech row reads his name with the waiting state.
        assertEquals("小美 待上钟", text(row, R.id.item_home_order_details_project_tech));
        assertEquals("足底按摩", text(row, R.id.item_home_order_details_project_name));

        row.performClick();
        // Popup item id 0 is the start item; the row is redrawn until its state ends with 服务中.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);   // 上钟
        assertEquals("小美 服务中", await(() -> {
            String tech = text(firstProject(list), R.id.item_home_order_details_project_tech);
            return tech.endsWith("服务中") ? tech : null;
        }));
    }

    @Test
    public void anOrderIsCollectedInCashOnTheConfirmPayScreen() throws Exception {
        login();
        int orderId = orderInRoom8();
        HomeOrderConfirmPayActivity pay = open(HomeOrderConfirmPayActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("roomNo", "8"));
        ListView lines = pay.findViewById(R.id.activity_home_order_confirm_pay_project_list);
        // The three rows are the header, the project, and the footer with the total of ¥128.00.
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 3 ? true : null);
        assertEquals("足底按摩", text(row(lines, 1), R.id.item_confirm_pay_project_name));
        assertEquals("￥128.00", text(row(lines, 2), R.id.foot_confirm_pay_project_total_price));
        tap(pay, R.id.activity_home_order_confirm_pay_receipt);
        // Collecting with no payment method chosen is refused.
        assertEquals("请至少选择一种收款方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Choosing cash fills in the whole 128.00 and shows it as the amount received.
        tap(pay, R.id.activity_home_order_confirm_pay_cash);
        assertEquals("128.00", text(pay, R.id.activity_home_order_confirm_pay_cash_money_edit));
        assertEquals("￥128.00", text(pay, R.id.activity_home_order_confirm_pay_cash_real_text));
        tap(pay, R.id.activity_home_order_confirm_pay_receipt);
        confirm();
        assertEquals("收款成功", awaitToast("收款成功"));
        assertTrue(pay.isFinishing());
        // After collection, the order detail from the API reports status 4.
        assertEquals(4, post("v1/order/detail", "order_id", String.valueOf(orderId)).getJSONObject("data").getInt("status"));
    }

    @Test
    public void cashPaysWhatTheGroupBuyDoesNotCover() throws Exception {
        login();
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        // 足底按摩 is created with a group-buy price of 98 beside its shop price of 128; 肩颈按摩 has no
        // group-buy price.
        String foot = post("v1/project/add", "project_name", "足底按摩", "shop_price", "128", "during", "60", "mt_price", "98")
                .getJSONObject("data").getString("project_id");
        String back = server.addProject(shopId, "按摩", "肩颈按摩", "88", 60);
        int orderId = post("v1/order/addByTech", "room_id", roomId, "price", "216", "items_f", "[{\"project_id\":\"" + foot
                + "\",\"tech_id\":\"" + techId + "\"},{\"project_id\":\"" + back + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");
        // The HomeOrderConfirmPayActivity in the order package is used here, not the same-named
        // class in this package that the other tests open.
        com.torroren.business.activity.order.HomeOrderConfirmPayActivity pay = open(com.torroren.business.activity.order.HomeOrderConfirmPayActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("roomNo", "8"));
        ListView lines = pay.findViewById(R.id.activity_home_order_confirm_pay_project_list);
        // The four rows are the header, the two projects and the footer, against an order total of
        // 216.
        await(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 4 ? true : null);
        tap(pay, R.id.activity_home_order_confirm_pay_mt);
        // The group buy fills in its own price, 98.00.
        assertEquals("98.00", text(pay, R.id.activity_home_order_confirm_pay_group_money_edit));
        tap(pay, R.id.activity_home_order_confirm_pay_cash);
        // the group buy covers 足底按摩 (128); 肩颈按摩 is left for cash
        assertEquals("88.00", text(pay, R.id.activity_home_order_confirm_pay_cash_money_edit));
    }

    @Test
    public void aMemberPickedOnTheConfirmPayScreenBecomesTheOrdersCustomer() throws Exception {
        login();
        int orderId = orderInRoom8();
        post("v1/vip/create", "name", "韩梅梅", "phone", "13600136000", "gender", "0", "has_birthday", "0", "sms", "0", "member_no", "");
        HomeOrderConfirmPayActivity pay = open(HomeOrderConfirmPayActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("roomNo", "8"));
        // Changing the customer starts VipMemberSelectActivity, whose list must hold the one
        // member created.
        tap(pay, R.id.activity_home_order_confirm_pay_user_change);
        VipMemberSelectActivity pick = open(VipMemberSelectActivity.class, nextStarted(pay));
        ListView members = pick.findViewById(R.id.home_vip_list);
        await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1 ? true : null);
        // Picking her closes the picker, and the pay screen's name field is awaited until it is
        // filled.
        members.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        assertEquals("韩梅梅", await(() -> {
            String name = text(pay, R.id.activity_home_order_confirm_pay_user_name);
            return name.isEmpty() ? null : name;
        }));
    }
}
