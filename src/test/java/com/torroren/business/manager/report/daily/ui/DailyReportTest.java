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
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace());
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
        assertEquals("88.00", totals.get("现金"));

        // Today only: the same two checkouts.
        f.timeView.todayText.performClick();
        assertNotNull(await(() -> f.tableDates.size() == 1));
        System.out.println(totals(f) + " " + f.tableRows + " " + f.tableDates);
    }
}
