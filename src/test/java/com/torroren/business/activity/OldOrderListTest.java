/*
 * Drives the older order-and-cash screen against the test server: two orders are made through
 * post(), the second one ended, and then the screen's fragments are searched until the visible
 * list shows exactly the expected row. shownRow polls inside await, so the lists may load after
 * the screen opens. Tapping the second tab between the two lookups changes which fragment is
 * visible. The last steps check that tapping an ended row starts the details screen with that
 * order's id passed as a string extra.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderAndCashActivity;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import org.junit.Test;

/** The older order list (订单&收银): open orders on the first tab, ended ones on the second. */
public class OldOrderListTest extends OldScreenTestCase {

    /** The only row of the order list shown (the visible tab's), once it is the order in room. */
    private static View shownRow(HomeOrderAndCashActivity screen, String room) throws InterruptedException {
        // The lambda yields null while the row is missing, the value these tests' waits treat as
        // not yet; a list with zero or several rows, or a row for another room, keeps the wait
        // going.
        return await(() -> {
            for (android.app.Fragment f : screen.getFragmentManager().getFragments()) {
                // Fragments that are not visible are skipped, so after the tab tap only the second
                // tab's list is read.
                ListView list = f.isVisible() ? f.getView().findViewById(R.id.fragment_order_list) : null;
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1) {
                    // The row is built straight from the adapter with a throwaway FrameLayout as
                    // parent, so its texts can be read without the ListView laying it out.
                    View row = list.getAdapter().getView(0, null, new FrameLayout(screen));
                    if (room.equals(text(row, R.id.item_home_order_room))) return row;
                }
            }
            return null;
        });
    }

    @Test
    public void openOrdersAndOrdersWaitingToBePaidAreListedApart() throws Exception {
        login();
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        String items = "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]";
        String room1 = server.addRoom(shopId, "豪华间", "8", 2, "0");   // rooms 8 and 9
        String room2 = server.addRoom(shopId, "雅间", "9", 2, "0");
        post("v1/order/addByTech", "room_id", room1, "price", "128", "items_f", items);
        // Only the second order is ended; its id is kept because the details intent must carry it,
        // as a string.
        int ended = post("v1/order/addByTech", "room_id", room2, "price", "128", "items_f", items)
                .getJSONObject("data").getInt("order_id");
        post("v1/order/end", "order_id", String.valueOf(ended), "room_id", room2);

        HomeOrderAndCashActivity screen = open(HomeOrderAndCashActivity.class);
        View row = shownRow(screen, "8");
        assertEquals("进行中", text(row, R.id.item_home_order_status));
        assertEquals("￥128.00", text(row, R.id.item_home_order_amount));

        // The second tab's fragment becomes the visible one, so shownRow now finds the ended
        // order's row in room 9.
        tap(screen, R.id.home_order_and_cash_top_layout2);
        View endedRow = shownRow(screen, "9");
        assertEquals("已完成", text(endedRow, R.id.item_home_order_status));
        // The click on the detached row still reaches the adapter's listener; nextStarted then
        // returns the intent it started.
        endedRow.performClick();
        Intent details = nextStarted(screen);
        assertEquals(HomeOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(ended), details.getStringExtra("orderId"));
    }
}
