/*
 * Robolectric tests of the shift table against the ServerTestCase server. Each test adds techs,
 * logs in, opens ScheduleManagerActivity, picks a shift type with a button and then taps day
 * cells. tapCell and tapCellText reach a cell by building and binding a view holder straight from
 * the screen's adapter. Edits gather in changedMap until submit. The saved month is then read back
 * through SchedulingApi and by reopening the screen.
 */
package com.torroren.business.manager.schedule.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.ApiClient;
import scheduling.SchedulingApi;

/** Shifts: set a tech's day off next month and see it in the table; the table's rules. */
public class ScheduleTest extends ServerTestCase {

    /** Taps the table's cell of a shift (index into the screen's data), as the owner does. */
    static TextView tapCell(ScheduleManagerActivity screen, int index) {
        // A day's cell comes after the left and content sections, so its position is their sum
        // plus the index; e.g. with 3 left and 4 content items, index 1 (the 2nd of the month) is
        // position 8.
        int position = screen.adapter.getLeftCount() + screen.adapter.getContentCount() + index;
        RecyclerView.ViewHolder h = screen.adapter.createViewHolder(screen.recyclerView, screen.adapter.getItemViewType(position));
        screen.adapter.bindViewHolder(h, position);
        h.itemView.performClick();
        // Binding again after the click puts the tapped state on this holder, so the returned text
        // is the cell's new shift and not the one before the tap.
        screen.adapter.bindViewHolder(h, position);
        return (TextView) h.itemView;
    }

    private ScheduleManagerActivity openNextMonth() throws InterruptedException {
        ScheduleManagerActivity screen = open(ScheduleManagerActivity.class);
        // Callers must have added exactly one tech, or this check fails before the month changes.
        assertEquals(1, screen.techCount);
        tap(screen, R.id.schedule_manager_next_month);
        settle();
        return screen;
    }

    private static String nextMonth(String pattern) {
        Calendar c = Calendar.getInstance();
        // Pinning the day to the 1st before adding a month makes the result independent of today's
        // day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    @Test
    public void setADayOffNextMonthAndSeeIt() throws Exception {
        String techId = server.addTech(shopId, "8", "小美", 0, "技师");
        login();
        ScheduleManagerActivity screen = openNextMonth();
        // The header uses the yyyy年M月 form with no zero padding, so the expected text is formatted
        // with that same pattern.
        assertEquals(nextMonth("yyyy年M月"), screen.tvCurrentMonth.getText().toString());
        tap(screen, R.id.schedule_manager_ll_rest);
        // Rest was chosen just before, so tapping the second day's cell shows it as a rest day at
        // once, before anything is saved.
        assertEquals("休息", tapCell(screen, 1).getText().toString());
        settle();
        tap(screen, R.id.schedule_manager_rl_submit);
        assertEquals("保存成功", toast("保存成功"));
        assertTrue(screen.isFinishing());

        // the month as the server now has it: the 2nd is a rest day (4), the 1st still a full day (0)
        JsonObject month = ApiClient.createService(SchedulingApi.class).getShopShift(nextMonth("yyyyMM")).blockingFirst().data;
        // The one tech added is the only entry of dataList.
        JsonObject tech = month.getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals(techId, tech.get("techId").getAsString());
        JsonArray shifts = tech.getAsJsonArray("shiftList");
        assertEquals(0, shifts.get(0).getAsJsonObject().get("schedule").getAsInt());
        assertEquals(4, shifts.get(1).getAsJsonObject().get("schedule").getAsInt());

        // A fresh screen loads its cells from the server, so both the rest day and the untouched
        // full day must come back as saved.
        ScheduleManagerActivity again = openNextMonth();
        assertEquals("休息", tapCellText(again, 1));
        assertEquals("全天", tapCellText(again, 0));
    }

    private static String tapCellText(ScheduleManagerActivity screen, int index) {
        // Uses the same position as tapCell but only binds and reads, so the cell's shift is left
        // unchanged.
        int position = screen.adapter.getLeftCount() + screen.adapter.getContentCount() + index;
        RecyclerView.ViewHolder h = screen.adapter.createViewHolder(screen.recyclerView, screen.adapter.getItemViewType(position));
        screen.adapter.bindViewHolder(h, position);
        return ((TextView) h.itemView).getText().toString();
    }

    @Test
    public void onlyFutureDaysChangeAndAnUndoneChangeIsNoChange() throws Exception {
        server.addTech(shopId, "8", "小美", 0, "技师");
        login();
        ScheduleManagerActivity screen = open(ScheduleManagerActivity.class);
        // Index 0 is the 1st, so today's cell is index today - 1; the tap on it is refused and
        // nothing is recorded.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        tap(screen, R.id.schedule_manager_ll_rest);
        tapCell(screen, today - 1);
        assertEquals("抱歉,只能对未来的班次信息进行更改", toast("抱歉,只能对未来的班次信息进行更改"));
        assertTrue(screen.changedMap.isEmpty());

        tap(screen, R.id.schedule_manager_next_month);
        settle();
        // Rest is still the chosen type, so the tap on next month's 1st records one change.
        tapCell(screen, 0);
        assertEquals(1, screen.changedMap.size());
        // picking the day's first shift again takes the change back
        settle();
        tap(screen, R.id.schedule_manager_ll_full);
        // Full is that day's shift on the server, so choosing it removes the entry instead of
        // recording a second change.
        tapCell(screen, 0);
        assertTrue(screen.changedMap.isEmpty());
        settle();
        tap(screen, R.id.schedule_manager_rl_submit);
        // With changedMap empty, submit reports no change and keeps the screen open.
        assertEquals("排班信息无任何变化", toast("排班信息无任何变化"));
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void clearingAMonthWithNoTechsKeepsTheScreen() throws Exception {
        login();
        ScheduleManagerActivity screen = open(ScheduleManagerActivity.class);
        // Waiting for the no-tech tip makes the clear run on a loaded screen.
        await(() -> screen.tvNoTechTip.getVisibility() == android.view.View.VISIBLE);
        tap(screen, R.id.schedule_manager_clear);
        // Confirming the clear with no techs keeps the screen open and records no change.
        screen.cleanView.findViewById(R.id.clean_schedule_submit).performClick();
        assertTrue(!screen.isFinishing());
        assertTrue(screen.changedMap.isEmpty());
    }
}
