/*
 * Drives the daily business report from checkouts settled through the test server. It covers the
 * total tab's figures and its today and yesterday filters, the order-flow tab's member-card
 * switch, and the card-sales tab's split by card kind with its list of each sale. Each test seeds
 * data after login, opens DailyReportActivity and waits for the relevant fragment's summary field.
 * Only then does it read the columns, keyed by their display names.
 */
package com.torroren.business.manager.report.daily.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.Checkouts;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** The daily business report: its figures come from the checkouts the front desk made. */
public class DailyReportTest extends ServerTestCase {

    /**
     * Columns are keyed by columnName, the header text, so the asserts look up 总收入 and the
     * pay-method columns by that text.
     */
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
        // The number passed last to settle decides the pay-method column: 88.00 settled with 1
        // lands in 现金 and 80.00 with 5 lands in 微信, as asserted below.
        Checkouts.settle(Checkouts.order(room1, foot, tech, "POINT"), "88.00", 1);
        Checkouts.settle(Checkouts.order(room2, foot, tech, "TURN"), "80.00", 5);

        DailyReportActivity report = open(DailyReportActivity.class);
        DailyReportFragment f = await(() -> report.totalFragment.summaryData != null ? report.totalFragment : null);
        assertNotNull("the daily totals show", f);
        Map<String, String> totals = totals(f);
        // 168.00 is 88.00 + 80.00 from the two checkouts, and 单数 counts them as 2.
        assertEquals("168.00", totals.get("总收入"));
        assertEquals("2", totals.get("单数"));
        assertEquals("88.00", totals.get("现金"));
        assertEquals("80.00", totals.get("微信"));

        // Today only: the same two checkouts.
        f.timeView.todayText.performClick();
        assertNotNull(await(() -> f.tableDates.size() == 1));
        assertEquals("168.00", totals(f).get("总收入"));
        // The single today row repeats the total, the count of 2 and the two pay-method amounts,
        // 88.00 and 80.00.
        assertEquals("[￥168.00, 2, ￥168.00, ￥0.00, ￥88.00, ￥80.00]", f.tableRows.get(0).toString());
        // Yesterday: nothing.
        f.timeView.yesterdayText.performClick();
        // The ternary yields null until the total reads 0.00, so the wait lasts until the
        // yesterday reload, which has no checkouts.
        assertNotNull(await(() -> "0.00".equals(totals(f).get("总收入")) ? true : null));
    }

    @Test
    public void theOrderFlowCountsCardPaymentsOnlyWhileTheMemberSwitchIsOn() throws Exception {
        login();
        String room = server.addRoom(shopId, "大厅", "101", 2, "0");
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88.00", 60);
        Checkouts.settle(Checkouts.order(room, foot, tech, "POINT"), "100.00", 1);
        // A 50.00 spend on a CHARGE card comes on top of the 100.00 checkout, so with the member
        // switch on 营业收入 reads 150.00.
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

        // Tapping tvMember clears memberChecked, and the wait returns only once that flag is
        // false.
        f.tvMember.performClick();
        assertNotNull(await(() -> !f.memberChecked ? true : null));
        Map<String, String> off = new LinkedHashMap<>();
        for (Column c : f.columns) off.put(c.columnName, c.columnValue);
        assertEquals("100.00", off.get("营业收入"));
        // With the switch off the card spend drops out of 营业收入, leaving 100.00. The 会员卡消费 column
        // also leaves the column list, so the lookup gives null.
        assertEquals(null, off.get("会员卡消费"));
    }

    @Test
    public void theCardSalesTabSplitsTheSalesByKindOfCardAndListsEachSale() throws Exception {
        login();
        String zhang = Checkouts.member("张三", "13700001111");
        String li = Checkouts.member("李四", "13700002222");
        // A CHARGE card sold for 500.00 and a TIMES card for 300.00 map to the 充值卡 and 疗程卡
        // columns, which together make 售卡金额 800.00.
        Checkouts.cardSale(server, shopId, zhang, "CHARGE", "金卡", "500.00", "现金");
        Checkouts.cardSale(server, shopId, li, "TIMES", "足浴十次卡", "300.00", "微信");

        DailyReportActivity report = open(DailyReportActivity.class);
        report.tvCard.performClick();
        DailyCardDayReportFragment days = await(() -> report.cardFragment != null && report.cardFragment.dayFragment != null
                && report.cardFragment.dayFragment.totalRow != null ? report.cardFragment.dayFragment : null);
        assertNotNull("the card sales show", days);
        Map<String, String> totals = new LinkedHashMap<>();
        for (Column c : days.columnList) totals.put(c.columnName, c.columnValue);
        assertEquals("2", totals.get("售卡数"));
        assertEquals("800.00", totals.get("售卡金额"));
        assertEquals("500.00", totals.get("充值卡"));
        assertEquals("300.00", totals.get("疗程卡"));

        report.cardFragment.tvDetail.performClick();
        DailyCardDetailReportFragment sales = await(() -> report.cardFragment.detailFragment != null
                && report.cardFragment.detailFragment.items.size() == 2 ? report.cardFragment.detailFragment : null);
        assertNotNull("each sale shows", sales);
        Set<String> buyers = new HashSet<>();
        // A set is compared because the test does not fix the order of the sales in the list.
        for (CheckoutManager sale : sales.items) buyers.add(sale.memberName + " " + sale.memberType + " " + sale.chargePrice);
        assertEquals(new HashSet<>(Arrays.asList("张三 金卡 500.00", "李四 足浴十次卡 300.00")), buyers);
    }
}
