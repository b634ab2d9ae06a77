/*
 * Covers the older schedule, leave and pay screens. The shift test finds tomorrow's cell in the
 * manager's month table, switching to next month when today is the month's last day, and checks
 * that only future cells change and that the saved shift lands in the server's StoreData under a
 * techId@date key. Table cells are read by creating and binding view holders straight from the
 * adapter (tapCell, tableTexts), not from laid-out views. The leave and pay tests check what the
 * server stored or what the screens list after submitting.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.TechInfo;
import server.MemberData;
import server.StoreData;

/** The older schedule screens: setting a tech's shifts and asking leave for a tech. */
public class OldScheduleTest extends OldScreenTestCase {

    /** Taps the table item at the adapter position (built and bound as the table does); returns its text. */
    private static String tapCell(RecyclerView table, int position) {
        RecyclerView.Adapter adapter = table.getAdapter();
        // A fresh holder is built and bound for the position as the table itself would, so no
        // layout pass is needed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(table, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        // Binding again after the click picks up whatever the click changed, so the returned text
        // is the cell's new text, such as the shift name just set.
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.item_table_text)).getText().toString();
    }

    @Test
    public void aFutureShiftIsSetAndSavedButTodayIsRefused() throws Exception {
        login();
        String techId = server.addTech(shopId, "8", "小王", 0, "足疗");
        ManagerScheduleActivity schedule = open(ManagerScheduleActivity.class);
        Calendar day = Calendar.getInstance();
        // Zero-based index of today's column: the 1st of the month is 0.
        int today = day.get(Calendar.DAY_OF_MONTH) - 1;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        // From here day stands for tomorrow, the date the saved shift is looked up by at the end.
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Example: on the 31st of a 31-day month, today is 30 and today + 1 equals 31, so next
        // month's table is shown and today becomes -1, which puts tomorrow's column at index 0.
        if (today + 1 == days) {   // tomorrow is in next month's table
            tap(schedule, R.id.schedule_manager_next_month);
            today = -1;
            days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        RecyclerView table = schedule.findViewById(R.id.schedule_manager_main_table);
        int header = days + 1;   // a column per day, then the one tech's row header
        int daysShown = days;
        // The wait lasts until the adapter holds the header items plus one cell per day for the
        // single tech, e.g. 32 + 31 = 63 in a 31-day month.
        await(() -> table.getAdapter() != null && table.getAdapter().getItemCount() == header + daysShown ? true : null);

        // Submitting before any change must be refused with a toast.
        tap(schedule, R.id.schedule_manager_rl_submit);
        assertEquals("排班信息无任何变化", ShadowToast.getTextOfLatestToast());
        // Picks the morning shift, so the next cell tapped is set to it.
        tap(schedule, R.id.schedule_manager_ll_morning);
        // Today's cell is in this table only when tomorrow is in the same month; tapping it must
        // be refused.
        if (today >= 0) {
            tapCell(table, header + today);
            assertEquals("抱歉,只能对未来的班次信息进行更改", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("早", tapCell(table, header + today + 1));
        tap(schedule, R.id.schedule_manager_rl_submit);
        assertEquals("保存成功", awaitToast("保存成功"));
        assertTrue(schedule.isFinishing());
        // Shifts are keyed as techId@yyyy-MM-dd of tomorrow, and the morning shift is stored as 1.
        String key = techId + "@" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The server's data is read inside a block synchronized on it, as every read of it in
        // these tests is.
        synchronized (server.data()) {
            assertEquals(Integer.valueOf(1), StoreData.of(server.data()).shop(shopId).shifts.get(key));
        }
    }

    @Test
    public void theDayColumnsNameTheirWeekdaysWhereWeeksStartOnMonday() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The French locale starts weeks on Monday; the old default is restored in finally so
        // later tests are not affected.
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            login();
            server.addTech(shopId, "8", "小王", 0, "足疗");
            ManagerScheduleActivity schedule = open(ManagerScheduleActivity.class);
            tap(schedule, R.id.schedule_manager_next_month);   // no 昨天/今天/明天 there
            Calendar first = Calendar.getInstance();
            first.add(Calendar.MONTH, 1);
            first.set(Calendar.DAY_OF_MONTH, 1);
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            RecyclerView table = schedule.findViewById(R.id.schedule_manager_main_table);
            java.util.List<String> texts = await(() -> table.getAdapter() != null
                    && table.getAdapter().getItemCount() == 2 * days + 1 ? tableTexts(table) : null);
            String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 indexes the 1st's name and % 7 the
            // 2nd's; e.g. a Saturday, 7, gives names[6] and then names[0].
            assertEquals(names[first.get(Calendar.DAY_OF_WEEK) - 1], texts.get(0));
            assertEquals(names[first.get(Calendar.DAY_OF_WEEK) % 7], texts.get(1));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void aWholeDayLeaveIsAskedForATech() throws Exception {
        login();
        TechInfo tech = new TechInfo();
        tech.setTechId(server.addTech(shopId, "8", "小王", 0, "足疗"));
        tech.setTechNo("8");
        tech.setTechName("小王");
        TechLorneRioActivity leave = open(TechLorneRioActivity.class, new Intent().putExtra("tech", tech));
        // The leave screen's start must default to today's date in yyyy-MM-dd.
        String todayText = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(todayText, ((TextView) leave.findViewById(R.id.ask_leave_start)).getText().toString());
        tap(leave, R.id.ask_leave_tv_bing);
        type(leave, R.id.ask_leave_et_comment, "发烧");
        tap(leave, R.id.ask_leave_btn_submit);
        // Submitting opens a dialog; its positive button is pressed before the success toast is
        // awaited.
        confirm();
        assertEquals("提交成功", awaitToast("提交成功"));
        synchronized (server.data()) {
            // Takes the first leave record, the only one the shop has in this test.
            JsonObject off = StoreData.of(server.data()).shop(shopId).offs.values().iterator().next();
            assertEquals(tech.getTechId(), MemberData.str(off, "techId"));
            assertEquals("发烧", MemberData.str(off, "description"));
            assertEquals(1, MemberData.integer(off, "days"));
            // A whole-day leave spans exactly 24 hours, in milliseconds, from start to end.
            assertEquals(24L * 3600 * 1000, MemberData.time(off, "endTime") - MemberData.time(off, "startTime"));
        }
    }

    @Test
    public void theTechsPayListsWhatTheyServedInPaidOrders() throws Exception {
        login();
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        synchronized (server.data()) {
            // The project's pointReward of 20 is what the 20.00 values in the tech's pay row come
            // from.
            StoreData.extra(StoreData.of(server.data()).shop(shopId), projectId).addProperty("pointReward", 20.0);
        }
        int orderId = post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");
        // The order gets its pay info and is then collected in full, 128 in cash, so it counts as
        // paid.
        post("v1/order/payInfo", "order_id", String.valueOf(orderId), "user_id", "0");
        post("v1/order/collect", "order_id", String.valueOf(orderId), "cash_amt", "128", "price", "128", "paid", "128");

        ManagerTechSalaryActivity pay = open(ManagerTechSalaryActivity.class);
        RecyclerView table = pay.findViewById(R.id.recyclerview);
        java.util.List<String> texts = await(() -> table.getAdapter() != null ? tableTexts(table) : null);
        // Only the last seven items are compared, the values that end the tech's row: one order,
        // with 128.00 served.
        assertEquals(java.util.Arrays.asList("20.00", "20.00", "0.00", "0.00", "128.00", "0.00", "1"),
                texts.subList(texts.size() - 7, texts.size()));
        assertTrue(texts.contains("21"));
    }
}
