package com.torroren.business.manager.attendance.ui;

import static org.junit.Assert.assertEquals;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;

import app.util.ApiClient;
import leave.LeaveService;
import server.ScheduleHandler;

/** Attendance: this month's shifts and leave of each tech, as the table shows them. */
public class AttendanceTest extends ServerTestCase {

    @Test
    public void readThisMonthsAttendance() throws Exception {
        String techId = server.addTech(shopId, "8", "小美", 0, "技师");
        server.addTech(shopId, "9", "小丽", 0, "技师");
        long now = System.currentTimeMillis();
        String sick;
        synchronized (server.data()) {
            sick = ScheduleHandler.addLeaveRequest(server.data(), shopId, techId, 2, 1, now, 0, "");
        }
        login();
        BaseResult<Object> r = ApiClient.createService(LeaveService.class).agreeTechOff(sick).blockingFirst();
        assertEquals(r.message, 0, r.code);

        AttendanceManagerActivity screen = open(AttendanceManagerActivity.class);
        assertEquals(2, screen.reportRows.size());
        assertEquals("8", screen.techManagers.get(0).techNo);
        // 早班 中班 晚班 通班 休息 请假数 工休 病假 事假: both came today (the days before count for
        // neither), and today is the sick day of the first
        assertEquals(Arrays.asList("0天", "0天", "0天", "0天", "0天", "1天", "0天", "1天", "0天"), screen.reportRows.get(0));
        assertEquals(Arrays.asList("0天", "0天", "0天", "1天", "0天", "0天", "0天", "0天", "0天"), screen.reportRows.get(1));
    }
}
