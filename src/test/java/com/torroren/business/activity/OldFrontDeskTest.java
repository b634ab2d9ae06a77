/*
 * Works the older front desk against the test server: opening an order in a free room, taking
 * cash, cancelling, the member picker and order memos. Rooms, techs and projects are added on the
 * server first, and some orders are created directly with post, without going through the screens.
 * List rows are drawn fresh through the adapter, so each read shows the current data.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderCollectMoneyActivity;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import com.torroren.business.activity.order.HomeOrderMemoActivity;

import app.event.Message2;
import de.greenrobot.event.EventBus;
import com.torroren.business.activity.order.HomeOrderCollectMoneyResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** The older front desk: opening an order in a free room. */
public class OldFrontDeskTest extends OldScreenTestCase {

    /** The row of an adapter view, drawn as the list would draw it. */
    static View row(android.widget.AdapterView<?> list, int position) {
        // Passing a null convertView makes the adapter build a new view each time, so a row read
        // after a click shows the updated state. The FrameLayout only serves as a parent for
        // layout.
        return list.getAdapter().getView(position, null, new FrameLayout(list.getContext()));
    }

    @Test
    public void anOrderIsOpenedInAFreeRoomWithTechsGivenByCount() throws Exception {
        login();
        // One room, one tech and one project are added, so a second tech cannot be found.
        server.addRoom(shopId, "豪华间", "8", 2, "0");
        server.addTech(shopId, "21", "小美", 0, "足疗");
        server.addProject(shopId, "足疗", "足底按摩", "128", 60);

        HomeAvailableRoom free = open(HomeAvailableRoom.class);
        GridView rooms = free.findViewById(R.id.available_room_rooms);
        // Waits for the free-room grid to list the one room.
        await(() -> rooms.getAdapter().getCount() == 1 ? true : null);
        assertEquals("可用包间(1)", ((TextView) free.findViewById(R.id.bar_title)).getText().toString());
        // Clicking item 0 with no view is enough to start the order screen for that room.
        rooms.performItemClick(null, 0, 0);
        Intent next = nextStarted(free);
        assertEquals(ShopOrderActivity.class.getName(), next.getComponent().getClassName());

        ShopOrderActivity order = open(ShopOrderActivity.class, next);
        GridView projects = order.findViewById(R.id.shop_order_gv);
        await(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 1 ? true : null);
        projects.performItemClick(null, 0, 0);
        ListView chosen = order.findViewById(R.id.shop_order_mlist);
        // Adds one tech by count. The tech is chosen automatically from the free ones.
        row(chosen, 0).findViewById(R.id.item_shop_order_count_female_add).performClick();
        // Reads a freshly drawn row, because the earlier view does not update.
        assertEquals("21号", ((TextView) row(chosen, 0).findViewById(R.id.item_shop_order_count_techs)).getText().toString());
        // One tech at 128 gives a total of ￥128.00.
        assertEquals("￥128.00", ((TextView) order.findViewById(R.id.shop_order_tv_total)).getText().toString());
        // A second add finds no free tech, because the only one is already taken.
        row(chosen, 0).findViewById(R.id.item_shop_order_count_female_add).performClick();
        assertEquals("没有空闲的女技师了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(order, R.id.shop_order_btn_order);
        // The success toast ends with a space, and the match is exact.
        assertEquals("下单成功 ", awaitToast("下单成功 "));
        assertTrue(order.isFinishing());

        HomeCollectMoneyRoom inUse = open(HomeCollectMoneyRoom.class);
        // The room in use now appears among the rooms waiting for payment. The title is polled
        // until its count is shown.
        assertEquals("待收银包间(1)", await(() -> {
            String title = ((TextView) inUse.findViewById(R.id.bar_title)).getText().toString();
            return title.startsWith("待收银包间(") ? title : null;
        }));
    }

    @Test
    public void anOrderIsPaidInCashAtTheCashDeskAndItsRoomIsFreedAgain() throws Exception {
        login();
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        // The order is created directly through the API, so the test starts at the cash desk.
        int orderId = post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");

        HomeOrderCollectMoneyActivity desk = open(HomeOrderCollectMoneyActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("roomNo", "8").putExtra("userId", "0"));
        TextView due = desk.findViewById(R.id.fragment_collect_money_cash_waitpay_amt);
        // The amount due shows as ￥128 with no decimals.
        assertEquals("￥128", await(() -> due.getText().length() > 0 ? due.getText().toString() : null));
        tap(desk, R.id.fragment_collect_money_cash_cash);
        type(desk, R.id.fragment_collect_money_cash_input_cash_et, "100");
        tap(desk, R.id.activity_collect_money_next_layout);
        // 128 − 100 = 28 is still owed, so the payment is refused.
        assertEquals("还有￥28未收,请收取后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(desk, R.id.fragment_collect_money_cash_input_cash_et, "128");
        tap(desk, R.id.activity_collect_money_next_layout);
        // confirm accepts the payment dialog, and then the result screen is started.
        confirm();
        Intent result = nextStarted(desk);
        assertEquals(HomeOrderCollectMoneyResultActivity.class.getName(), result.getComponent().getClassName());

        HomeAvailableRoom free = open(HomeAvailableRoom.class);
        GridView rooms = free.findViewById(R.id.available_room_rooms);
        // After payment the room counts as free again.
        assertEquals(Boolean.TRUE, await(() -> rooms.getAdapter().getCount() == 1 ? true : null));
    }

    /** An order in room 8 for the 128 project with tech 21; returns its id. */
    private int orderInRoom8() throws Exception {
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        // Returns the order id from the response's data.order_id, for the screens to be opened
        // with.
        return post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");
    }

    @Test
    public void theMemberPickerTurnedWithTheDeviceLeavesTheDesksMemberBoxChecked() throws Exception {
        login();
        int orderId = orderInRoom8();
        HomeOrderCollectMoneyActivity desk = open(HomeOrderCollectMoneyActivity.class,
                new Intent().putExtra("orderId", orderId).putExtra("roomNo", "8").putExtra("userId", "0"));
        CompoundButton member = desk.findViewById(R.id.fragment_collect_money_cash_vip);
        // Checking the member box opens the member picker.
        tap(desk, R.id.fragment_collect_money_cash_vip);   // opens the member picker
        ActivityController<HomeVipActivity> pick = Robolectric.buildActivity(HomeVipActivity.class, nextStarted(desk)).setup();
        // Recreating the picker while it is open must not clear the box on the cash desk.
        pick.recreate();   // the device is turned while the picker is open
        settle();
        assertTrue(member.isChecked());
    }

    @Test
    public void anOrderOpenedFromTheCashDeskRoomsIsCancelled() throws Exception {
        login();
        orderInRoom8();
        HomeCollectMoneyRoom inUse = open(HomeCollectMoneyRoom.class);
        GridView rooms = inUse.findViewById(R.id.collect_money_rooms);
        // Waits for the one room waiting for payment before clicking it.
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1 ? true : null);
        rooms.performItemClick(null, 0, 0);
        HomeOrderDetailsActivity details = open(HomeOrderDetailsActivity.class, nextStarted(inUse));
        TextView room = details.findViewById(R.id.bar_title);
        // Waits until the detail screen's title shows room 8, which means the order has loaded.
        await(() -> room.getText().toString().contains("8") ? true : null);

        EventBus.getDefault().post(new Message2(2017));   // the operations menu: 取消订单, confirmed
        assertEquals("订单取消成功", awaitToast("订单取消成功"));
        // A cancelled order closes its detail screen, and its room is listed as free again.
        assertTrue(details.isFinishing());
        HomeAvailableRoom free = open(HomeAvailableRoom.class);
        GridView freeRooms = free.findViewById(R.id.available_room_rooms);
        assertEquals(Boolean.TRUE, await(() -> freeRooms.getAdapter().getCount() == 1 ? true : null));
    }

    @Test
    public void anOrdersMemoIsSavedOnlyWhenChanged() throws Exception {
        login();
        int orderId = orderInRoom8();
        // Starts with the text null as the memo and types nothing. Saving then closes the screen
        // without a success toast being awaited.
        HomeOrderMemoActivity memo = open(HomeOrderMemoActivity.class, new Intent().putExtra("orderId", orderId).putExtra("memo", "null"));
        tap(memo, R.id.bar_right);
        assertTrue(memo.isFinishing());

        // Starting from an empty memo, typed text is saved and confirmed with a toast.
        memo = open(HomeOrderMemoActivity.class, new Intent().putExtra("orderId", orderId).putExtra("memo", ""));
        type(memo, R.id.home_order_memo_content, "客人要求力度轻");
        tap(memo, R.id.bar_right);
        assertEquals("备注成功", awaitToast("备注成功"));
        // Reads the order back through the API to check that the memo was stored.
        org.json.JSONObject detail = post("v1/order/detail", "order_id", String.valueOf(orderId));
        assertTrue(detail.toString().contains("客人要求力度轻"));
    }
}
