/*
 * Tests setting a tech's round from the clock table. Tapping the tech's row opens a ClockDialog,
 * whose set button starts ChangeRoundActivity, and the bar's right button saves the new round,
 * which is confirmed by a toast. The first test puts the tech into service on an order and checks
 * that the row's round text goes from 0 to 3. The second stalls the fake server during the save
 * and checks that the save still succeeds and the change screen closes.
 */
package com.torroren.business.home.clock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.dialog.ClockDialog;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

import app.net.order.OrderApi;
import app.util.ApiClient;

public class ClockTest extends FrontDeskTestCase {

    @Test
    public void setATechsRoundFromTheClockTable() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        // Starts the tech's service on the order directly through the order API and asserts a zero
        // result code, so that the table shows the tech in A01.
        assertEquals(0, ApiClient.createService(OrderApi.class).startService(false, orderId, techId).blockingFirst().code);
        ClockTableManagerActivity table = open(ClockTableManagerActivity.class);
        // The round starts at 0 for the freshly seeded tech.
        assertTrue(texts(row(table.rvTech, 0)).contains("轮次：0"));
        assertTrue(texts(row(table.rvTech, 0)).contains("A01房间")); // on the clock there, not 空闲
        row(table.rvTech, 0).performClick();
        settle();
        ClockDialog dialog = (ClockDialog) table.getFragmentManager().findFragmentByTag("ClockDialog");
        dialog.getDialog().findViewById(R.id.clock_dialog_set).performClick();
        Intent next = started(table, ChangeRoundActivity.class);
        ChangeRoundActivity change = open(ChangeRoundActivity.class, next);
        change.elNew.setContent("3");
        tap(change, R.id.bar_right);
        assertEquals("轮次设置成功", Pickers.toast("轮次设置成功"));
        settle();
        // Back on the table after settling, the same row shows the saved round.
        assertTrue(texts(row(table.rvTech, 0)).contains("轮次：3"));
    }

    @Test
    public void aRoundTheServerTakesOverASecondToSaveIsStillSet() throws Exception {
        seed();
        login();
        ClockTableManagerActivity table = open(ClockTableManagerActivity.class);
        row(table.rvTech, 0).performClick();
        settle();
        ClockDialog dialog = (ClockDialog) table.getFragmentManager().findFragmentByTag("ClockDialog");
        dialog.getDialog().findViewById(R.id.clock_dialog_set).performClick();
        ChangeRoundActivity change = open(ChangeRoundActivity.class, started(table, ChangeRoundActivity.class));
        change.elNew.setContent("3");
        // The tap happens while this thread holds the monitor of the server's data, so server work
        // that synchronizes on that object waits until the 1.5-second sleep ends and the lock is
        // released.
        synchronized (server.data()) { // the server is busy for a second and a half
            tap(change, R.id.bar_right);
            Thread.sleep(1500);
        }
        assertEquals("轮次设置成功", Pickers.toast("轮次设置成功"));
        // The screen finishing shows that the slow save was still treated as a success.
        assertTrue(change.isFinishing());
    }
}
