/*
 * Drives the screens that put a project into distribution: a picker of the shop's items, the
 * screen that sets commissions for the picked ones, and the info screen that edits or withdraws
 * one already in. Each test seeds a project on the server, walks the screens by clicking their
 * views, follows each started intent with nextStarted, and checks the stored scope under the
 * server data lock. The second test deletes the project between picking and saving so that the
 * server's refusal has to reach the screen; the third edits a percentage, then takes the scope out
 * and waits for the list to empty.
 */
package com.torroren.business.manager.distribute.ui;

import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;

import org.junit.Test;

/** Putting one of the shop's projects into distribution with the promoters' commission. */
public class DistributionScopeTest extends DistributionTestCase {

    @Test
    public void aProjectPutIntoDistributionCarriesTheCommissionSet() throws Exception {
        login();
        String project = server.addProject(shopId, "足疗", "足浴", "200", 60);
        DistributionScopeSelectActivity select = open(DistributionScopeSelectActivity.class);
        // The lambda returns the adapter itself, so the await ends only once the picker's list has
        // an adapter.
        assertNotNull(await(() -> select.scopeAdapter));
        assertEquals("PROJECT", select.categories.get(0).categoryType);

        // Nothing picked yet.
        select.titleBar.rightView.performClick();
        Pickers.toast("请选择分销内容");
        // With nothing picked the picker must start no next screen.
        assertEquals(null, shadowOf(select).getNextStartedActivity());

        // getChildView builds the first child row of the first group, the seeded project; clicking
        // it picks the project and raises that category's count to 1.
        select.scopeAdapter.getChildView(0, 0, null, select.lvList).performClick();
        assertEquals(1, select.categories.get(0).count);
        select.titleBar.rightView.performClick();
        Intent next = nextStarted(select);
        assertEquals(DistributionScopeSetActivity.class.getName(), next.getComponent().getClassName());

        DistributionScopeSetActivity set = open(DistributionScopeSetActivity.class, next);
        // The first text of the first row is the category label for the one picked project.
        assertEquals("项目", ScreenSteps.row(set.rvList, 0).get(0));
        // Neither side earns a commission: refused.
        set.slCustomer.iconView.performClick();
        set.slTech.iconView.performClick();
        set.tbSubmit.secondButton.performClick();
        Pickers.toast("请给分销员或技师设置佣金");

        // Switching the promoter side back on and giving 10 and 5 as the first and second rates is
        // enough to save; the tech side stays off and is stored as isTechOpen false.
        set.slCustomer.iconView.performClick();
        set.mlCustomer.oneRate.setText("10");
        set.mlCustomer.twoRate.setText("5");
        set.tbSubmit.secondButton.performClick();
        assertNotNull(await(() -> set.isFinishing() ? true : null));
        assertTrue("the picker closes too", select.isFinishing());
        synchronized (server.data()) {
            JsonObject scope = dd().shop(shopId).scopes.get(project);
            assertTrue(scope.get("isOpen").getAsBoolean());
            assertTrue(scope.get("isPromoterOpen").getAsBoolean());
            assertEquals(false, scope.get("isTechOpen").getAsBoolean());
            // RATIO is stored as the promoter's type, so 10 and 5 are kept as percentage strings.
            assertEquals("RATIO", scope.get("promoterDistributionType").getAsString());
            assertEquals("10", scope.get("promoterDistributionFirst").getAsString());
            assertEquals("5", scope.get("promoterDistributionSecond").getAsString());
        }
    }

    @Test
    public void aProjectGoneMeanwhileIsRefusedWithTheServersWord() throws Exception {
        login();
        String project = server.addProject(shopId, "足疗", "足浴", "200", 60);
        DistributionScopeSelectActivity select = open(DistributionScopeSelectActivity.class);
        assertNotNull(await(() -> select.scopeAdapter));
        select.scopeAdapter.getChildView(0, 0, null, select.lvList).performClick();
        select.titleBar.rightView.performClick();
        DistributionScopeSetActivity set = open(DistributionScopeSetActivity.class, nextStarted(select));
        synchronized (server.data()) {
            // Removing the project from the catalogue under the lock makes the save refer to an
            // item the server no longer has.
            server.data().catalog.projects.removeIf(p -> p.projectId.equals(project));
        }
        set.mlCustomer.oneRate.setText("10");
        // The screen's own check passes with only the first rate set, so the refusal that follows
        // comes from the server.
        set.tbSubmit.secondButton.performClick();
        // The answer comes back after a delay; its toast must be shown from the main thread.
        assertEquals("分销内容不存在", Pickers.toast("分销内容不存在"));
        // After the server refuses, the screen stays open so the owner can retry.
        assertFalse(set.isFinishing());
    }

    @Test
    public void aProjectInDistributionIsChangedThenTakenOut() throws Exception {
        login();
        String project = projectInDistribution("足浴", "200", "10");
        DistributionScopeActivity scopes = open(DistributionScopeActivity.class);
        // The fourth tab label opens the projects' list; the await yields that fragment only once
        // it holds the one seeded scope.
        scopes.flTab.fourthLabel.performClick();
        DistributionProjectListFragment projects = await(() -> scopes.projectListFragment != null
                && ((DistributionProjectListFragment) scopes.projectListFragment).items.size() == 1
                ? (DistributionProjectListFragment) scopes.projectListFragment : null);
        assertNotNull("the project in distribution shows", projects);

        Pickers.row(projects.srlList.recyclerView, 0).performClick();
        DistributionScopeInfoActivity info = open(DistributionScopeInfoActivity.class, nextStarted(scopes));
        assertEquals("足浴", info.tvName.getText().toString());
        assertEquals("项目", info.tvType.getText().toString());
        // The info screen starts from the stored 10, and 15 is saved over it.
        assertEquals("10", info.mlCustomer.oneRate.getText().toString());
        info.mlCustomer.oneRate.setText("15");
        info.tbSubmit.secondButton.performClick();
        assertNotNull(await(() -> info.isFinishing() ? true : null));
        synchronized (server.data()) {
            assertEquals("15", dd().shop(shopId).scopes.get(project).get("promoterDistributionFirst").getAsString());
        }

        // The row is clicked again to start a fresh info screen, since the first one has finished.
        Pickers.row(projects.srlList.recyclerView, 0).performClick();
        DistributionScopeInfoActivity again = open(DistributionScopeInfoActivity.class, nextStarted(scopes));
        // The first toolbar button takes the item out of distribution once the confirmation is
        // accepted.
        again.tbSubmit.firstButton.performClick();
        confirm(again);
        assertNotNull(await(() -> again.isFinishing() ? true : null));
        synchronized (server.data()) {
            assertEquals(false, dd().shop(shopId).scopes.get(project).get("isOpen").getAsBoolean());
        }
        // The same fragment's list is awaited until the closed scope has dropped out of it.
        assertNotNull("the list empties", await(() -> projects.items.isEmpty() ? true : null));
    }
}
