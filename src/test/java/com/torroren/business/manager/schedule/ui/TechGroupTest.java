/*
 * Robolectric test of grouping techs for the rotation against the test server. The settings menu
 * opens the group screen. Group one's add cell starts a picker for a result, and the picker's
 * result intent is passed back by hand through Robolectric's shadow. A tap on a grouped tech moves
 * it back to the ungrouped list. The save is checked on the server and in the rotation screen's
 * group count.
 */
package com.torroren.business.manager.schedule.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.TechGroups;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.util.ApiClient;
import app.util.PrefsUtil;
import scheduling.SchedulingApi;

/** Rotation groups: put two techs in group one, take one back out, save. */
public class TechGroupTest extends ServerTestCase {

    @Test
    public void groupTechsForTheRotation() throws Exception {
        server.addTech(shopId, "8", "小美", 0, "技师");
        String other = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        ScheduleSetActivity menu = open(ScheduleSetActivity.class);
        tap(menu, R.id.manager_schedule_set_group);
        // nextStarted gives the intent the menu just started, so the group screen opens as the
        // menu opened it.
        ScheduleGroupSetActivity groups = open(ScheduleGroupSetActivity.class, nextStarted(menu));
        assertEquals(2, groups.unGroupedTechs.size());

        // group one's add cell opens the picker of the ungrouped techs
        RecyclerView groupOne = Pickers.row(groups.rvList, 1).findViewById(R.id.item_tech_group_new_list);
        Pickers.row(groupOne, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(groups).getNextStartedActivityForResult();
        GroupTechSelectActivity select = open(GroupTechSelectActivity.class, pick.intent);
        Pickers.row(select.rvList, 0).performClick();
        Pickers.row(select.rvList, 1).performClick();
        tap(select, R.id.bar_right);
        // Robolectric does not return results by itself; receiveResult hands the picker's result
        // intent to the group screen.
        shadowOf(groups).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(0, groups.unGroupedTechs.size());
        assertEquals(2, groups.groupOneTechs.size());

        // a tap on a grouped tech takes it back out
        groupOne = Pickers.row(groups.rvList, 1).findViewById(R.id.item_tech_group_new_list);
        // With both techs grouped, row 0 is a tech, and tapping it moves that tech back, leaving
        // one ungrouped.
        Pickers.row(groupOne, 0).performClick();
        assertEquals(1, groups.unGroupedTechs.size());
        tap(groups, R.id.bar_right);
        assertEquals(PrefsUtil.getTechTitle() + "分组成功", toast(PrefsUtil.getTechTitle() + "分组成功"));
        assertTrue(groups.isFinishing());

        TechGroups saved = ApiClient.createService(SchedulingApi.class).getTechGroup(shopId).blockingFirst().data;
        assertEquals(1, saved.groupOneList.size());
        assertEquals(1, saved.unGroupedList.size());
        // The tech left in group one is the second one added, so the tap took out the first.
        assertEquals(other, saved.groupOneList.get(0).techId);

        // the rotation settings count each group's techs
        tap(menu, R.id.manager_schedule_set_schedule);
        ScheduleScheduleSetActivity rotation = open(ScheduleScheduleSetActivity.class, nextStarted(menu));
        assertEquals("一组(1)", rotation.tvGroupOne.getText().toString());
    }
}
