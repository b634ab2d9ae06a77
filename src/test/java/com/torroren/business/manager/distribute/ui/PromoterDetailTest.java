/*
 * Seeds a promoter with a settled, a pending and a refunded order, a waiting withdrawal and one
 * invited promoter, then opens its detail screen with the promoter's id and checks its figures,
 * the order list for each status, and the team tab. Tabs are switched by clicking their labels,
 * and each fragment is awaited until its list holds the expected rows, so a wrong count fails as a
 * null rather than as a mismatch.
 */
package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torroren.business.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** One promoter's figures: what it brought in, its commission and withdrawals, its orders and team. */
public class PromoterDetailTest extends DistributionTestCase {

    @Test
    public void aPromotersCommissionAndOrdersByStatus() throws Exception {
        login();
        String project = projectInDistribution("足浴", "200", "10");
        String lisi = promoter("李四", "13800001111");
        String zhao = promoter("赵六", "13800003333");
        synchronized (server.data()) {
            // Setting the inviter to the first promoter makes the second one its only first-level
            // subordinate, which is what the lower count shows.
            dd().shop(shopId).promoters.get(zhao).inviteType = "PROMOTER";
            dd().shop(shopId).promoters.get(zhao).inviteId = lisi;
            dd().settleOrder(shopId, dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "张三", "13900000000", "200.00"));
            dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "钱七", "13900000002", "100.00");
            dd().refundOrder(shopId, dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "王五", "13900000001", "200.00"));
            dd().addWithdraw(shopId, lisi, "5.00", "WEIXIN", "李四", "wx-lisi", null);
        }
        // As the promoters' list opens a promoter.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionCustomerDetailActivity.class);
        intent.putExtra("id", lisi);
        DistributionCustomerDetailActivity detail = open(DistributionCustomerDetailActivity.class, intent);
        // The figures are read only after the total has text, meaning the detail request has
        // answered.
        assertNotNull(await(() -> detail.tvTotal != null && detail.tvTotal.getText().length() > 0 ? true : null));
        assertEquals("下级：1  (一级：1  二级：0)", detail.tvLower.getText().toString());
        // The refund counts for nothing; 20.00 settled, 5.00 of it asked for.
        assertEquals("￥300", detail.tvTotal.getText().toString());
        // Total 300 is the settled 200 plus the pending 100, and the count of 2 leaves the refund
        // out; the commission of 30 is 10 percent of that 300.
        assertEquals("2", detail.tvCount.getText().toString());
        assertEquals("￥30", detail.tvAmount.getText().toString());
        assertEquals("￥20", detail.tvAvailable.getText().toString());
        assertEquals("￥5", detail.tvGet.getText().toString());
        // 15 is what remains of the available 20 after the 5 asked for.
        assertEquals("￥15", detail.tvNotGet.getText().toString());

        detail.flTab.thirdLabel.performClick();
        DistributionMemberOrderFragment orders = await(() -> detail.memberOrderFragment != null
                && ((DistributionMemberOrderFragment) detail.memberOrderFragment).items.size() == 3
                ? (DistributionMemberOrderFragment) detail.memberOrderFragment : null);
        assertNotNull("all three orders show", orders);
        // Each status is paired with the one buyer whose order has that status: pending, settled,
        // then refunded.
        String[][] tabs = {{"UNSETTLE", "钱七"}, {"SETTLE", "张三"}, {"INVALID", "王五"}};
        int[] hosts = {R.id.distribution_member_order_un_settle_host,
                R.id.distribution_member_order_settle_host,
                R.id.distribution_member_order_invalid};
        for (int i = 0; i < tabs.length; i++) {
            orders.rootView.findViewById(hosts[i]).performClick();
            // The buyer is copied to a local variable so the lambda captures an effectively final
            // value.
            String buyer = tabs[i][1];
            // The status string is the failure message, so a failing tab names itself.
            assertNotNull(tabs[i][0], await(() -> orders.items.size() == 1 && buyer.equals(orders.items.get(0).buyUserName) ? true : null));
        }

        detail.flTab.secondLabel.performClick();
        DistributionTeamFragment team = await(() -> detail.teamFragment != null
                && ((DistributionTeamFragment) detail.teamFragment).items.size() == 1
                ? (DistributionTeamFragment) detail.teamFragment : null);
        // The team tab lists the promoter this one invited.
        assertNotNull("the team shows", team);
        assertEquals("赵六", team.items.get(0).userName);
    }
}
