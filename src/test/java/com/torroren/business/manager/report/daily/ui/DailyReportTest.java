package com.torroren.business.manager.report.daily.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.Checkouts;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** The daily business report: its figures come from the checkouts the front desk made. */
public class DailyReportTest extends ServerTestCase {

    static Map<String, String> totals(DailyReportFragment f) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Column c : f.tableColumns) m.put(c.columnName, c.columnValue);
        return m;
    }

    @Test
    public void theDailyTotalsAddUpTheDaysCheckouts() throws Exception {
        login();
        String room1 = server.addRoom(shopId, "大厅", "101", 2, "0");
        String room2 = server.addRoom(shopId, "大厅", "102", 2, "0");
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88.00", 60);
        Checkouts.settle(Checkouts.order(room1, foot, tech, "POINT"), "88.00", 1);
        Checkouts.settle(Checkouts.order(room2, foot, tech, "TURN"), "80.00", 5);

        DailyReportActivity report = open(DailyReportActivity.class);
        DailyReportFragment f = await(() -> report.totalFragment.summaryData != null ? report.totalFragment : null);
        assertNotNull("the daily totals show", f);
        Map<String, String> totals = totals(f);
        assertEquals("168.00", totals.get("总收入"));
        assertEquals("2", totals.get("单数"));
        assertEquals("88.00", totals.get("现金"));
        assertEquals("80.00", totals.get("微信"));

        // Today only: the same two checkouts.
        f.timeView.todayText.performClick();
        assertNotNull(await(() -> f.tableDates.size() == 1));
        assertEquals("168.00", totals(f).get("总收入"));
        assertEquals("[￥168.00, 2, ￥168.00, ￥0.00, ￥88.00, ￥80.00]", f.tableRows.get(0).toString());
        // Yesterday: nothing.
        f.timeView.yesterdayText.performClick();
        assertNotNull(await(() -> "0.00".equals(totals(f).get("总收入")) ? true : null));
    }

    @Test
    public void theOrderFlowCountsCardPaymentsOnlyWhileTheMemberSwitchIsOn() throws Exception {
        login();
        String room = server.addRoom(shopId, "大厅", "101", 2, "0");
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88.00", 60);
        Checkouts.settle(Checkouts.order(room, foot, tech, "POINT"), "100.00", 1);
        Checkouts.cardSpend(server, shopId, "CHARGE", "50.00");

        DailyReportActivity report = open(DailyReportActivity.class);
        report.tvOrder.performClick();
        DailyOrderReportFragment f = await(() -> report.orderFragment != null && report.orderFragment.summaryRow != null
                ? report.orderFragment : null);
        assertNotNull("the order flow shows", f);
        Map<String, String> on = new LinkedHashMap<>();
        for (Column c : f.columns) on.put(c.columnName, c.columnValue);
        assertEquals("150.00", on.get("营业收入"));
        assertEquals("50.00", on.get("会员卡消费"));

        f.tvMember.performClick();
        assertNotNull(await(() -> !f.memberChecked ? true : null));
        Map<String, String> off = new LinkedHashMap<>();
        for (Column c : f.columns) off.put(c.columnName, c.columnValue);
        assertEquals("100.00", off.get("营业收入"));
        assertEquals(null, off.get("会员卡消费"));
    }
}
