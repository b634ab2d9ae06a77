/*
 * Seeds two techs, gives only one of them a phone, and opens tech commission on the distributed
 * project at 5 percent, with one order brought in by that tech. The techs' list must open nothing
 * for the tech without a phone and must open the detail, with the tech's id, for the other.
 */
package com.torroren.business.manager.distribute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroren.business.testing.Pickers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The techs as distributors: only a tech bound to the tech's mini program has figures to open. */
public class TechDistributionTest extends DistributionTestCase {

    @Test
    public void onlyABoundTechOpensItsDistributionFigures() throws Exception {
        login();
        String project = projectInDistribution("足浴", "200", "10");
        String bound = server.addTech(shopId, "8", "小王", 0, "技师");
        server.addTech(shopId, "9", "小李", 0, "技师");
        synchronized (server.data()) {
            // Only this tech gets a phone; nothing else set here distinguishes the two.
            server.data().catalog.tech(bound).techPhone = "13600001111";
            dd().shop(shopId).scopes.get(project).addProperty("isTechOpen", true);
            dd().shop(shopId).scopes.get(project).addProperty("techDistributionType", "RATIO");
            dd().shop(shopId).scopes.get(project).addProperty("techDistributionFirst", "5");
            // The order is added but never settled.
            dd().addOrder(shopId, "TECH", bound, project, "PROJECT", "足浴", "王五", "13900000001", "200.00");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DistributionTechActivity.class);
        open.putExtra("url", "");
        DistributionTechActivity techs = open(DistributionTechActivity.class, open);
        // Both techs are listed, the one with the phone in row 0.
        assertNotNull(await(() -> techs.items.size() == 2 ? true : null));

        // 小李 has not bound the mini program: nothing opens.
        Pickers.row(techs.srlList.recyclerView, 1).performClick();
        settle();
        assertNull(shadowOf(techs).getNextStartedActivity());

        Pickers.row(techs.srlList.recyclerView, 0).performClick();
        Intent next = nextStarted(techs);
        // The detail is opened with the tech's id as its extra.
        assertEquals(bound, next.getStringExtra("id"));
        DistributionTechDetailActivity detail = open(DistributionTechDetailActivity.class, next);
        assertNotNull(await(() -> detail.tvTotal != null && detail.tvTotal.getText().length() > 0 ? true : null));
        assertEquals("￥200", detail.tvTotal.getText().toString());
        // 10 is 5 percent of the 200 order, which counts even though it is not settled.
        assertEquals("￥10", detail.tvAmount.getText().toString());
    }
}
