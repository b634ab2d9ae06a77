/*
 * Drives the back-record date screen against the test server. Submitting before any day is picked
 * must raise a toast. On any day but the month's last, tapping tomorrow's cell must leave the
 * selection empty. Tapping today's cell must select it as a yyyy-MM-dd date, and the next submit
 * must carry that date to the room list in its "recordDate" extra.
 */
package com.torroren.business.manager.order.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** Back-recording an order: pick the day it happened, go on to the rooms with that date. */
public class BackRecordTest extends ServerTestCase {

    /**
     * Scans the screen's day cells for the first whose text is the day number, so 5 finds the cell
     * showing "5"; -1 when no cell matches.
     */
    private static int cell(BackRecordOrderActivity screen, int day) {
        for (int i = 0; i < screen.days.size(); i++) if (String.valueOf(day).equals(screen.days.get(i).day)) return i;
        return -1;
    }

    @Test
    public void pickTodayAndGoOnToTheRooms() throws Exception {
        login();
        BackRecordOrderActivity screen = open(BackRecordOrderActivity.class);
        tap(screen, R.id.bar_right);
        assertEquals("请先选择补录日期", toast("请先选择补录日期"));

        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.DAY_OF_MONTH);
        // On the month's last day there is no later day in the same month to try, so the
        // future-day check is skipped.
        if (today < now.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            // a day to come can't be picked
            Pickers.row(screen.rvTable, cell(screen, today + 1)).performClick();
            assertEquals("", screen.selectedDate);
        }
        Pickers.row(screen.rvTable, cell(screen, today)).performClick();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(date, screen.selectedDate);
        settle();
        tap(screen, R.id.bar_right);
        Intent next = nextStarted(screen);
        assertEquals(UsableRoomListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(date, next.getStringExtra("recordDate"));
    }
}
