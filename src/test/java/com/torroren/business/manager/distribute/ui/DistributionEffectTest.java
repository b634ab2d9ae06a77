/*
 * Seeds one promoter order and one tech order for a project in distribution. It then checks the
 * effect screen's totals, the ranking of distributors by commission, and that the promoter and
 * tech filters narrow both the data tab and the orders tab. All seeding happens under the lock on
 * server.data(). The screen's fragments load in the background, so each check waits for the counts
 * it expects before reading them.
 */
package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** What distribution brought in, by promoter and by tech, with the kind of distributor as a filter. */
public class DistributionEffectTest extends DistributionTestCase {

    @Test
    public void promotersAndTechsAreRankedByCommissionAndCanBeFilteredApart() throws Exception {
        login();
        // Puts the 200 foot bath project into distribution. Its promoter commission is what the
        // comment below calls 10%.
        String project = projectInDistribution("足浴", "200", "10");
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String lisi = promoter("李四", "13800001111");
        synchronized (server.data()) {
            dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "张三", "13900000000", "200.00");
            // These scope fields turn on tech distribution for the project with a fixed
            // first-level amount of 30.
            dd().shop(shopId).scopes.get(project).addProperty("isTechOpen", true);
            dd().shop(shopId).scopes.get(project).addProperty("techDistributionType", "FIXED");
            dd().shop(shopId).scopes.get(project).addProperty("techDistributionFirst", "30");
            dd().addOrder(shopId, "TECH", tech, project, "PROJECT", "足浴", "王五", "13900000001", "200.00");
        }
        DistributionEffectActivity effect = open(DistributionEffectActivity.class);
        // Returns the data fragment only once both distributors are listed. A null result means
        // the wait ended without them, which the message below reports.
        DistributionDataFragment data = await(() -> effect.dataFragment != null && effect.dataFragment.members.size() == 2
                ? effect.dataFragment : null);
        assertNotNull("both distributors show", data);
        // The two orders of 200.00 give the amount of 400. The commission is the promoter's 10% of
        // 200, which is 20, plus the tech's fixed 30, for a total of 50.
        assertEquals("400", effect.tvAmount.getText().toString());
        assertEquals("50", effect.tvCommission.getText().toString());
        // Highest commission first: the tech's fixed 30.00 before the promoter's 10%.
        assertEquals("小王", data.members.get(0).thirdName);
        assertEquals("李四", data.members.get(1).thirdName);
        // The third column holds the combined commission of 50.00 before any filter.
        assertEquals("50.00", data.columns.get(2).columnValue);

        effect.tvCustomer.performClick();
        // With the promoter filter on, only the promoter remains, and the third column drops to
        // its own 20.00.
        assertNotNull(await(() -> data.members.size() == 1 && "PROMOTER".equals(data.members.get(0).thirdType) ? true : null));
        assertEquals("20.00", data.columns.get(2).columnValue);
        assertEquals("推广员", effect.tvType.getText().toString());

        // The orders' tab follows the filter: the tech's order alone.
        effect.tlTab.secondItem.performClick();
        assertNotNull(await(() -> effect.orderFragment != null && effect.orderFragment.items.size() == 1 ? true : null));
        // Switching the filter to techs while on the orders tab must reload the list with the
        // tech's customer's order in place of the promoter's.
        effect.tvTech.performClick();
        assertNotNull(await(() -> effect.orderFragment != null && effect.orderFragment.items.size() == 1
                && "王五".equals(effect.orderFragment.items.get(0).buyUserName) ? true : null));
    }
}
