/*
 * Follows room A01 through one order. The in-use list shows it while a TURN order holds it, and
 * the first row of the free list leaves it out. Once checkout pays the order it carries the
 * cleaning icon, which clears after the owner taps it and confirms. A02 is added so the free list
 * has a first row to search while A01 is in use.
 */
package com.torroren.business.home.room.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.holder.HomeUsableRoomHolder;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

/** A room in use, free, and waiting to be cleaned after its checkout, as the room lists show it. */
public class RoomStatesTest extends FrontDeskTestCase {

    @Test
    public void aRoomGoesFromInUseToCleaningToFree() throws Exception {
        seed();
        server.addRoom(shopId, "大厅", "A02", 2, "0");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "TURN");

        InUsingRoomListActivity using = open(InUsingRoomListActivity.class);
        assertEquals("使用中房间(1)", title(using));
        assertTrue(texts(row(using.lvLoad, 0)).contains("A01"));
        UsableRoomListActivity free = open(UsableRoomListActivity.class);
        assertFalse(texts(row(free.lvLoad, 0)).contains("A01"));

        checkout(orderId, "128");
        free = open(UsableRoomListActivity.class);
        RecyclerView rooms = row(free.lvLoad, 0).findViewById(R.id.item_rv_usable_room);
        // After checkout, A01 is the first room in the free list's first row, with its cleaning
        // icon showing.
        HomeUsableRoomHolder a01 = (HomeUsableRoomHolder) rooms.findViewHolderForAdapterPosition(0);
        assertEquals("A01", a01.tvName.getText().toString());
        assertEquals(View.VISIBLE, a01.ivRoomCleaning.getVisibility());

        a01.itemView.performClick();
        // Tapping the room being cleaned asks for confirmation before the server marks it clean.
        confirm(free);
        assertEquals("操作成功", Pickers.toast("操作成功"));
        settle();
        // The inner list and its holder are looked up again after settle, since the earlier holder
        // showed the state before the tap.
        rooms = row(free.lvLoad, 0).findViewById(R.id.item_rv_usable_room);
        row(rooms, 0);
        a01 = (HomeUsableRoomHolder) rooms.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, a01.ivRoomCleaning.getVisibility());
    }
}
