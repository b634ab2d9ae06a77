/*
 * Tests revoking a finished checkout from the checkout manager screen: confirming the revoke
 * button on an order row starts the success screen for that order and sets the stored order back
 * to UNPAID. Each test builds its data with the inherited seed, login, placeOrder and checkout
 * steps. It then drives the screens by clicking views and reads the result back with orderInfo.
 * The second test first occupies the order's room with another order, so the revoke has to go
 * through a room picker that offers only the free room A02.
 */
package com.torroren.business.home.checkout.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.holder.HomeUsableRoomHolder;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.view.ConfirmDialogFragment;
import com.torroren.business.home.checkout.holder.CheckoutOrderHolder;

import org.junit.Test;

public class CheckoutTest extends FrontDeskTestCase {

    @Test
    public void revokeACheckoutReopensTheOrder() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        // Checks the order out at 128, the amount the row's real-price field must show as ￥128.
        checkout(orderId, "128");
        CheckoutManagerActivity screen = open(CheckoutManagerActivity.class);
        CheckoutOrderFragment list = (CheckoutOrderFragment) screen.orderFragment;
        CheckoutOrderHolder row = holder(list.srlList.recyclerView, CheckoutOrderHolder.class);
        assertEquals("A01房间", row.tvRoomName.getText().toString());
        assertEquals("￥128", row.tvRealPrice.getText().toString());
        row.tvRevoke.performClick();
        confirm(screen);
        Intent next = started(screen, CheckoutOrderSuccessActivity.class);
        assertEquals(orderId, next.getStringExtra("order_id"));
        // The revoke is checked on the stored order as well as the screen: payStatus is UNPAID
        // again.
        assertEquals("UNPAID", orderInfo(orderId).payStatus);
        settle();
        // The list held only this one order, so once pending work settles and the revoked order
        // drops out, it is empty.
        assertTrue(list.items.isEmpty());
    }

    @Test
    public void revokingACheckoutWhoseRoomIsTakenMovesTheOrderToAFreeRoom() throws Exception {
        seed();
        // A second room, A02, is added before login; it becomes the only free room once A01 is
        // taken.
        String a02 = server.addRoom(shopId, "大厅", "A02", 2, "0");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        checkout(orderId, "128");
        // A new order on the same room A01, placed after the first order was checked out, occupies
        // the room the revoke would reopen the order in.
        placeOrder(roomId, projectId, techId, "TURN");
        CheckoutManagerActivity screen = open(CheckoutManagerActivity.class);
        CheckoutOrderFragment list = (CheckoutOrderFragment) screen.orderFragment;
        holder(list.srlList.recyclerView, CheckoutOrderHolder.class).tvRevoke.performClick();
        confirm(screen);
        settle();
        // The refusal arrives as a ConfirmDialogFragment found by its tag, and its title argument
        // names the taken room.
        ConfirmDialogFragment taken = (ConfirmDialogFragment) screen.getFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertEquals("A01房间已被占用，请重新选择房间", taken.getArguments().getString("title"));
        taken.getDialog().findViewById(R.id.dialog_opt_submit).performClick();
        Intent pick = started(screen, UsableRoomListActivity.class);
        UsableRoomListActivity rooms = open(UsableRoomListActivity.class, pick);
        RecyclerView free = row(rooms.lvLoad, 0).findViewById(R.id.item_rv_usable_room);
        // Row 0 of the usable-room list holds a nested list of rooms; it has exactly one entry
        // because A01 is in use and A02 is free.
        assertEquals(1, free.getAdapter().getItemCount());
        HomeUsableRoomHolder room = (HomeUsableRoomHolder) free.findViewHolderForAdapterPosition(0);
        assertEquals("A02", room.tvName.getText().toString());
        room.itemView.performClick();
        // Picking A02 leads on to the success screen; the order is then UNPAID again and carries
        // the room id returned for A02.
        Intent done = started(rooms, CheckoutOrderSuccessActivity.class);
        OrderInfo order = orderInfo(orderId);
        assertEquals("UNPAID", order.payStatus);
        assertEquals(a02, order.roomId);
    }
}
