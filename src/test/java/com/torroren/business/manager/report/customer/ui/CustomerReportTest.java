/*
 * Settles three checkouts: one for a member at 200.00 and two walk-in ones at 60.00 and 40.00. It
 * then opens the customer report, checks the new-member count on the member tab, switches to the
 * guest tab and checks its totals and averages. The static header helper turns a column list into
 * a key-to-value map in column order, so totals are looked up by column key.
 */
package com.torroren.business.manager.report.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torroren.business.bean.Column;
import com.torroren.business.manager.report.Checkouts;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The customer report: new members, and walk-in guests against members in the checkouts. */
public class CustomerReportTest extends ServerTestCase {

    /**
     * A key repeated in the list keeps its last value, and LinkedHashMap keeps the position where
     * the key first appeared.
     */
    static Map<String, String> header(List<Column> columns) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Column c : columns) m.put(c.columnKey, c.columnValue);
        return m;
    }

    @Test
    public void membersAndWalkInGuestsAreCountedApart() throws Exception {
        login();
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        // Creating this member is what makes newAddMemberNum read 1; only the first order is given
        // the member id.
        String member = Checkouts.member("张三", "13700001111");
        Checkouts.settle(Checkouts.order(server.addRoom(shopId, "大厅", "101", 2, "0"), member, foot, tech, "POINT"), "200.00", 1);
        Checkouts.settle(Checkouts.order(server.addRoom(shopId, "大厅", "102", 2, "0"), foot, tech, "TURN"), "60.00", 5);
        Checkouts.settle(Checkouts.order(server.addRoom(shopId, "大厅", "103", 2, "0"), foot, tech, "TURN"), "40.00", 5);

        CustomerReportActivity report = open(CustomerReportActivity.class);
        // The fragment is returned only once its summaryRow is set, which means the member columns
        // have loaded.
        MemberReportFragment members = await(() -> report.memberFragment.summaryRow != null ? report.memberFragment : null);
        assertNotNull("the member report shows", members);
        assertEquals("1", header(members.columns).get("newAddMemberNum"));

        report.tvCustomer.performClick();
        CustomerReportFragment guests = await(() -> report.customerFragment != null
                && report.customerFragment.summaryData != null ? report.customerFragment : null);
        assertNotNull("the guest report shows", guests);
        Map<String, String> totals = header(guests.columns);
        assertEquals("3", totals.get("totalGuestNum"));
        assertEquals("2", totals.get("customerNum"));
        assertEquals("1", totals.get("memberNum"));
        assertEquals("300.00", totals.get("totalConsumeAmt"));
        // Averages: walk-ins pay 60.00 + 40.00 = 100.00 over 2 guests, giving 50.00; the one
        // member's 200.00 over 1 gives 200.00; all three together make 300.00.
        assertEquals("50.00", totals.get("avgCustomerConsumeAmt"));
        assertEquals("200.00", totals.get("avgMemberConsumeAmt"));
    }
}
