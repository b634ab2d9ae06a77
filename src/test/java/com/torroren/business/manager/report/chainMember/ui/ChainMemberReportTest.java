/*
 * Seeds a second shop under the test account, a stored-value card held by this shop, and a 50.00
 * spend of that card booked at the new branch. It then opens the chain-member report and checks
 * the shop list, this shop's settlement row and the header totals. A header-sort event posted on
 * the shared EventBus reorders the rows, and the same activity fields are read straight after the
 * post with no wait.
 */
package com.torroren.business.manager.report.chainMember.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.torroren.business.bean.TableSort;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;

import app.event.Message2;
import de.greenrobot.event.EventBus;
import server.Data;
import server.MemberData;

/** The chain shops' settlement of stored-value cards one shop sold and another took payment from. */
public class ChainMemberReportTest extends ServerTestCase {

    @Test
    public void aCardSoldHereAndUsedInTheBranchIsOwedBack() throws Exception {
        String branch;
        // The monitor of the server data is held while the shop, card and spend are added, so any
        // server code synchronizing on the same object sees all three together.
        synchronized (server.data()) {
            Data.ShopRecord s = new Data.ShopRecord();
            s.shopName = "分店";
            branch = server.data().addShop(server.data().accountByPhone(PHONE), s).shopId;
            // A stored-value card of this shop pays 50.00 at the branch.
            JsonObject card = new JsonObject();
            card.addProperty("cardId", "C1");
            card.addProperty("cardType", "CHARGE");
            // The card is filed under this shop's id while the spend below goes into the branch's
            // deducts; that split is what turns the amount into a debt between shops.
            MemberData.of(server.data()).shop(shopId).cards.put("C1", card);
            JsonObject spend = new JsonObject();
            spend.addProperty("cardId", "C1");
            spend.addProperty("spendStatus", 0);
            spend.addProperty("spendTime", System.currentTimeMillis());
            spend.addProperty("value", "50.00");
            MemberData.of(server.data()).shop(branch).deducts.put("D1", spend);
        }
        login();
        ChainMemberReportActivity report = open(ChainMemberReportActivity.class);
        // The summary being set marks the report as loaded, so the lists below are complete when
        // they are read.
        assertNotNull(await(() -> report.summary));
        assertEquals(Arrays.asList("分店", "测试门店"), report.shopNames);
        // Row 1 belongs to 测试门店, the second name. Each cell joins a formatted amount and this
        // shop's id with a comma, and the last cell, -50.00, is the balance left by the 50.00 the
        // branch took.
        assertEquals(Arrays.asList("￥0.00," + shopId, "￥0.00," + shopId, "￥50.00," + shopId, "￥50.00," + shopId,
                "￥-50.00," + shopId), report.rows.get(1));
        assertEquals("50.00", report.columns.get(0).columnValue);
        assertEquals("0.00", report.columns.get(4).columnValue);

        // The settlement's header tapped: what the shop is owed first.
        TableSort down = new TableSort();
        // Per the test's comment, column 5 with sort 2 puts what the shop is owed first; the
        // asserts read the fields right after the post, with no await.
        down.column = 5;
        down.sort = 2;
        Message2 tap = new Message2(7011);
        tap.setData(down);
        EventBus.getDefault().post(tap);
        assertEquals(Arrays.asList("分店", "测试门店"), report.shopNames);
        // After the sort, row 0's fifth cell holds 50.00 tagged with the branch's id rather than
        // this shop's.
        assertEquals("￥50.00," + branch, report.rows.get(0).get(4));
    }
}
