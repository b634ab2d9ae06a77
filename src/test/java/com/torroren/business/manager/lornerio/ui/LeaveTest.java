/*
 * Tests leave handling in the owner's app against the test server. In one test the owner files a
 * sick leave for a tech. In another, two requests filed on the server are counted on the shop
 * screen, then one is passed and the other refused. A third test stops a slot of tomorrow's
 * service and resumes it. Each test reads the shop's offs records on the server to check what was
 * stored, and holds the server data's monitor while reading.
 */
package com.torroren.business.manager.lornerio.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.lornerio.holder.LeaveListHolder;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import server.StoreData;

/** Leave: the owner puts a tech on sick leave; the owner passes one tech's request and refuses another's. */
public class LeaveTest extends ServerTestCase {

    /**
     * Looks up one leave or stop record by its id under the same lock the other reads here use, so
     * the map is not read while it changes.
     */
    private JsonObject off(String offId) {
        synchronized (server.data()) {
            return StoreData.of(server.data()).shop(shopId).offs.get(offId);
        }
    }

    @Test
    public void putATechOnSickLeaveForToday() throws Exception {
        String techId = server.addTech(shopId, "8", "小美", 0, "技师");
        login();
        LorneRioManagerActivity techs = open(LorneRioManagerActivity.class);
        Pickers.row(techs.rcList, 0).performClick();
        TechCenterActivity center = open(TechCenterActivity.class, nextStarted(techs));
        tap(center, R.id.bar_right);
        TechLorneRioActivity form = open(TechLorneRioActivity.class, nextStarted(center));
        // The bing option chooses sick leave, which the server stores as offType 2.
        tap(form, R.id.ask_leave_tv_bing);
        form.etComment.setText("发烧");
        settle();
        tap(form, R.id.ask_leave_tv_submit);
        ScreenSteps.confirm(form);
        assertEquals("提交成功", toast("提交成功"));
        assertTrue(form.isFinishing());

        JsonObject off;
        // The first record is taken without a lookup because this shop holds only the one record
        // created above.
        synchronized (server.data()) {
            off = StoreData.of(server.data()).shop(shopId).offs.values().iterator().next();
        }
        assertEquals(techId, off.get("techId").getAsString());
        assertEquals(2, off.get("offType").getAsInt());
        assertEquals(1, off.get("days").getAsInt());
        // A leave the owner files is stored as already passed, acceptingState 1, the same state
        // the list later shows as 已通过.
        assertEquals(1, off.get("acceptingState").getAsInt());
        assertEquals("发烧", off.get("description").getAsString());
    }

    @Test
    public void passOneRequestAndRefuseAnother() throws Exception {
        server.addTech(shopId, "8", "小美", 0, "技师");
        server.addTech(shopId, "9", "小丽", 0, "技师");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // tomorrow is now plus 86,400,000 ms, one day; the type-1 request runs from tomorrow to
        // the day after, which the list shows as 事假 lasting 2天.
        long tomorrow = System.currentTimeMillis() + 86400000L;
        // the techs ask from their own app, by the numbers the app shows
        String days = server.addLeaveApply(shopId, "8", 1, day.format(tomorrow), day.format(tomorrow + 86400000L), "回老家");
        // The type-2 request covers 10:00 to 12:00 tomorrow with no reason and is listed as 病假.
        String hours = server.addLeaveApply(shopId, "9", 2, day.format(tomorrow) + "T10:00", day.format(tomorrow) + "T12:00", "");
        login();
        // 门店管理 counts both as waiting on its 请假暂停 entry
        com.torroren.business.manager.shop.ui.ManagerShopActivity shop = open(com.torroren.business.manager.shop.ui.ManagerShopActivity.class);
        // The lambda returns null until the adapter exists, so await keeps waiting; row 11 of the
        // shop screen is the leave entry, and its texts must include the count 2.
        assertTrue(await(() -> shop.rvShops.getAdapter() == null ? null : ScreenSteps.row(shop.rvShops, 11)).contains("2"));
        LorneRioListActivity list = open(LorneRioListActivity.class);
        assertEquals(2, list.items.size());
        // The list's order is not fixed, so the row of the day request is found by offId and the
        // hour request is on the other row, 1 - dayRow.
        int dayRow = days.equals(list.items.get(0).offId) ? 0 : 1;
        List<String> shown = ScreenSteps.row(list.srlList.recyclerView, dayRow);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("8", "2天", "类型：事假 备注：回老家")));
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, 1 - dayRow).toString(),
                ScreenSteps.row(list.srlList.recyclerView, 1 - dayRow).containsAll(java.util.Arrays.asList("9", "类型：病假")));

        LeaveListHolder holder = (LeaveListHolder) list.srlList.recyclerView.findViewHolderForAdapterPosition(dayRow);
        holder.tvPass.performClick();
        ScreenSteps.confirm(list);
        // The lambda gives 1 only once the server record is passed and null before that, so await
        // keeps polling until the pass is stored.
        assertEquals(1, (int) await(() -> off(days).get("acceptingState").getAsInt() == 1 ? 1 : null));
        // the list reloads on the screen's event and shows the request as passed
        await(() -> list.items.size() == 2 && list.items.get(dayRow).acceptingState == 1);
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, dayRow).containsAll(java.util.Arrays.asList("已通过", "去修改")));

        settle();
        // The holder is looked up again after the reload rather than reused from the first action.
        holder = (LeaveListHolder) list.srlList.recyclerView.findViewHolderForAdapterPosition(1 - dayRow);
        holder.tvRefuse.performClick();
        ScreenSteps.confirm(list);
        // State 2 is the refused state, shown in the list as 已拒绝.
        assertEquals(2, (int) await(() -> off(hours).get("acceptingState").getAsInt() == 2 ? 2 : null));
        await(() -> list.items.size() == 2 && list.items.get(1 - dayRow).acceptingState == 2);
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, 1 - dayRow).contains("已拒绝"));

        // a passed request opens its edit screen, a refused one nothing
        Pickers.row(list.srlList.recyclerView, dayRow).performClick();
        Intent next = nextStarted(list);
        assertEquals(TechLorneRioEditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pauseATechsServiceTomorrowAndResumeIt() throws Exception {
        String techId = server.addTech(shopId, "8", "小美", 0, "技师");
        login();
        LorneRioManagerActivity techs = open(LorneRioManagerActivity.class);
        Pickers.row(techs.rcList, 0).performClick();
        TechCenterActivity center = open(TechCenterActivity.class, nextStarted(techs));
        AttendanceInfoFragment attendance = await(() -> (AttendanceInfoFragment) center.attendanceFragment);
        // The tomorrow entry is tapped only after tvTomorrow exists, and the grid adapter is
        // awaited through tomorrowFragment because both are created later.
        await(() -> attendance.tvTomorrow);
        attendance.getView().findViewById(R.id.attendance_tomorrow_host).performClick();
        await(() -> attendance.tomorrowFragment != null ? attendance.tomorrowFragment.adapter : null);
        AttendanceLumpOfTimeFragment tomorrow = attendance.tomorrowFragment;
        // getView builds the first slot of tomorrow's grid, and clicking it asks to stop service
        // for that slot.
        tomorrow.adapter.getView(0, null, tomorrow.timeGrid).performClick();
        ScreenSteps.confirm(center);
        assertEquals("暂停服务成功", toast("暂停服务成功"));
        JsonObject stop;
        synchronized (server.data()) {
            stop = StoreData.of(server.data()).shop(shopId).offs.values().iterator().next();
        }
        assertEquals("stop", stop.get("kind").getAsString());
        assertEquals(techId, stop.get("techId").getAsString());
        // The stop record starts at the first slot's start time, the slot that was tapped.
        assertEquals(tomorrow.adapter.getItem(0).startTime, stop.get("startTime").getAsLong());

        // the slot now shows the stop; a tap on it resumes the service
        await(() -> tomorrow.adapter.stopTimes != null && !tomorrow.adapter.stopTimes.isEmpty());
        settle();
        tomorrow.adapter.getView(0, null, tomorrow.timeGrid).performClick();
        ScreenSteps.confirm(center);
        assertEquals("恢复服务成功", toast("恢复服务成功"));
        // Resuming closes the same stop record, found by its offId, by setting its endTime above
        // 0.
        assertTrue(off(stop.get("offId").getAsString()).get("endTime").getAsLong() > 0);
    }
}
