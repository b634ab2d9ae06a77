/*
 * Exercises project group campaigns through MarketTestCase's helpers against the test server.
 * Tests either fill ProjectGroupAddActivity through fill, or seed an activity and its orders
 * straight into the server's market data and open the manager with extras. They then work the
 * manager's three tabs, row menus, confirm and input dialogs, the detail and preview screens, and
 * check both the shown text and the stored activity or orders. label reads a tab's title, which
 * carries its count in parentheses.
 */
package com.torroren.business.manager.projectgroup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketInfoActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.market.ui.MarketThirdListFragment;
import com.torroren.business.manager.toker.ui.TokerActivity;

import org.junit.Test;

import server.MarketData;

/** Project groups: created from the marketing grid's manager, ended and deleted from its list. */
public class ProjectGroupTest extends MarketTestCase {

    /**
     * Index 0 is the first tab, 1 the second and any other value the third, so 2 reads the 已完成 tab
     * as used below.
     */
    static String label(MarketManagerActivity m, int i) {
        return (i == 0 ? m.tlCount.firstItem : i == 1 ? m.tlCount.secondItem : m.tlCount.thirdItem).titleView.getText().toString();
    }

    /** Picks the project and fills in what the form needs. */
    static void fill(ProjectGroupAddActivity add) throws InterruptedException {
        // pickProject fills the project, its name and original price, as the first test's
        // assertions show.
        pickProject(add, R.id.project_group_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("99");
        // time(0) is now and time(7) a week on, so the end is after the start.
        add.stStart.contentView.setText(time(0));
        add.stEnd.contentView.setText(time(7));
        // 30 days lies within the 7 to 360 days the form accepts.
        add.euPeriod.setContentText("30");
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
    }

    @Test
    public void createAProjectGroupFromTheMarketingGrid() throws Exception {
        addProject();
        login();
        TokerActivity toker = open(TokerActivity.class);
        // The grid item at adapter position 2 opens the project group manager, as the title check
        // confirms.
        toker.rvToker.findViewHolderForAdapterPosition(2).itemView.performClick();
        MarketManagerActivity manager = open(MarketManagerActivity.class, nextStarted(toker));
        assertEquals("项目拼团", manager.titleBar.getTitleView().getText().toString());
        // assertShows waits, since the count arrives only after the server answers.
        assertShows("进行中(0)", () -> label(manager, 0));

        manager.titleBar.getRightView().performClick();
        ProjectGroupAddActivity add = open(ProjectGroupAddActivity.class, nextStarted(manager));
        fill(add);
        assertEquals("足底按摩 ￥128/60分钟", add.slProject.getContent());
        assertEquals("足底按摩", add.elName.getContent());
        assertEquals("128", add.euOriginalPrice.getContent());
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("PROJECT_GROUP", done.getStringExtra("type"));
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("99", a.get("activityPrice").getAsString());
        // The form never sets a group size, yet 2 is stored.
        assertEquals(2, a.get("activityPeopleNum").getAsInt());
        // "expityDuring" is the stored key as spelled, holding the 30-day period.
        assertEquals("30", a.get("expityDuring").getAsString());

        // the manager hears of it: its count and its running list show the new group
        assertShows("进行中(1)", () -> label(manager, 0));
        // rows returns only once the running list holds exactly one item.
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        // row lays the list out on a 4000-pixel square so the row's view holder exists.
        assertEquals("足底按摩", ((TextView) row(rows, 0).findViewById(R.id.item_activity_list_name)).getText().toString());
    }

    @Test
    public void theFormRefusesBadPricesAndPeriods() throws Exception {
        addProject();
        login();
        ProjectGroupAddActivity add = open(ProjectGroupAddActivity.class);
        // With nothing filled in, the project is the first field refused.
        add.tbSubmit.secondButton.performClick();
        assertEquals("请选择项目", toast());
        pickProject(add, R.id.project_group_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("99");
        // A leader price equal to the group price is refused, as it must be lower; 89 passes.
        add.euPioneerPrice.setContentText("99");
        add.tbSubmit.secondButton.performClick();
        assertEquals("团长价需小于拼团价", toast());
        add.euPioneerPrice.setContentText("89");
        // Start in 7 days and end in 1 puts the end first; ending in 8 days fixes it.
        add.stStart.contentView.setText(time(7));
        add.stEnd.contentView.setText(time(1));
        add.tbSubmit.secondButton.performClick();
        assertEquals("活动结束时间应晚于活动开始时间", toast());
        add.stEnd.contentView.setText(time(8));
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
        // 6 days is one below the minimum of 7 and 361 one above the maximum of 360.
        add.euPeriod.setContentText("6");
        add.tbSubmit.secondButton.performClick();
        assertEquals("有效天数至少需7天", toast());
        add.euPeriod.setContentText("361");
        add.tbSubmit.secondButton.performClick();
        assertEquals("有效天数最长不超过360天", toast());
        // None of the refused submits stored an activity.
        assertTrue(market().activities.isEmpty());
    }

    @Test
    public void endARunningGroupThenDeleteIt() throws Exception {
        addProject();
        // Running from yesterday to six days ahead puts the seeded group in the first tab.
        String id = seed(MarketData.PROJECT_GROUP, "PG", -1, 6);
        login();
        // The manager is opened directly with the type extra 1 rather than from the marketing
        // grid.
        Intent open = new Intent().putExtra("type", 1);
        MarketManagerActivity manager = open(MarketManagerActivity.class, open);
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        // choose asserts the open menu offers the label and clicks its position.
        choose("立即结束");
        confirm(manager);
        // Waits until the running list is empty, after which the stored activity is marked
        // stopped.
        rows((MarketFirstListFragment) manager.firstFragment, 0);
        assertTrue(market().activities.get(id).get("stopped").getAsBoolean());
        assertShows("已完成(1)", () -> label(manager, 2));

        manager.tlCount.thirdItem.performClick();
        // await returns once the manager holds its third fragment after the tab tap.
        RecyclerView finished = rows(await(() -> (MarketThirdListFragment) manager.thirdFragment), 1);
        row(finished, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("删除");
        confirm(manager);
        rows((MarketThirdListFragment) manager.thirdFragment, 0);
        assertNull(market().activities.get(id));
    }

    @Test
    public void aGroupSomeoneBoughtCannotBeDeleted() throws Exception {
        addProject();
        // Starting two days ahead puts the group in the second tab, which the index extra 1 opens.
        String id = seed(MarketData.PROJECT_GROUP, "PG", 2, 9);
        // A single order is enough for the delete to be refused.
        order(id, "99");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 1).putExtra("index", 1));
        RecyclerView rows = rows(await(() -> (com.torroren.business.manager.market.ui.MarketSecondListFragment) manager.secondFragment), 1);
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("删除");
        confirm(manager);
        assertEquals("活动已有订单，不能删除", toast());
        assertFalse(market().activities.isEmpty());
    }

    @Test
    public void completeAGroupNowFromItsBuyers() throws Exception {
        addProject();
        // Extra fields are added after the defaults, so "3" replaces the group size of 2; the one
        // order is a paid leader of group G1 still in progress.
        String id = seed(MarketData.PROJECT_GROUP, "PG", -1, 6, "activityPeopleNum", "3");
        order(id, "99", "orderStatus", "PAY", "groupStatus", "IN", "groupId", "G1", "isChief", "true");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 1));
        row(rows((MarketFirstListFragment) manager.firstFragment, 1), 0).performClick();
        // Tapping the row starts the detail screen with the activity's id.
        Intent detail = nextStarted(manager);
        assertEquals(id, detail.getStringExtra("activityId"));
        MarketInfoActivity info = open(MarketInfoActivity.class, detail);
        assertEquals("项目拼团详情", info.titleBar.getTitleView().getText().toString());
        // The buyer's order is at list position 1; the status is awaited as the orders load from
        // the server.
        assertShows("已支付，拼团中", () -> ((TextView) row(info.rvList, 1).findViewById(R.id.item_market_content_status)).getText().toString());
        android.view.View buyer = row(info.rvList, 1);
        buyer.findViewById(R.id.item_market_content_do_build).performClick();
        android.app.DialogFragment d = await(() -> (android.app.DialogFragment) info.getFragmentManager().findFragmentByTag("BuildGroupDialog"));
        android.view.View dialog = await(d::getView);
        // The dialog's member list must have its adapter before the submit.
        await(() -> ((RecyclerView) dialog.findViewById(R.id.dialog_build_group_list)).getAdapter());
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        assertShows("已成团，待核销", () -> ((TextView) row(info.rvList, 1).findViewById(R.id.item_market_content_status)).getText().toString());
        // Completing the group stores the order's groupStatus as SUCCESS.
        assertEquals("SUCCESS", market().orders.get(id).get(0).get("groupStatus").getAsString());
    }

    @Test
    public void backAfterAPreviewStillAsksBeforeDroppingTheEdits() throws Exception {
        addProject();
        // An edit screen needs the period, use time, picture and notes, so the seed adds the first
        // two and illustrate the rest.
        String id = seed(MarketData.PROJECT_GROUP, "PG", 2, 9, "expityDuring", "30", "useTimeExplain", "全天");
        illustrate(id);
        login();
        ProjectGroupEditActivity edit = open(ProjectGroupEditActivity.class, new Intent().putExtra("activityId", id));
        // The price is changed only after the activity's info has loaded.
        await(() -> edit.projectGroupInfo);
        edit.euPrice.setContentText("89");
        // The middle button opens the preview.
        tap(edit, R.id.three_button_second_text);
        assertEquals(MarketPreviewActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        // After the preview, back must still ask before dropping the edit: the screen stays open
        // and the confirm dialog appears.
        tap(edit, R.id.bar_left);
        assertFalse(edit.isFinishing());
        assertNotNull(await(() -> edit.getFragmentManager().findFragmentByTag("ConfirmDialogFragment")));
    }

    @Test
    public void previewAProjectGroupThenPublishItFromThePreview() throws Exception {
        addProject();
        login();
        ProjectGroupAddActivity add = open(ProjectGroupAddActivity.class);
        fill(add);
        // The first button only previews: nothing is stored yet.
        add.tbSubmit.firstButton.performClick();
        Intent preview = nextStarted(add);
        assertEquals(MarketPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url"), preview.getStringExtra("url").startsWith(server.url() + "h5/preview/project_group?"));
        assertTrue(market().activities.isEmpty());

        MarketPreviewActivity page = open(MarketPreviewActivity.class, preview);
        assertEquals("发布", page.titleBar.getRightView().getText().toString());
        // Publishing from the preview stores the activity; the picture added as "a.png" is saved
        // with a full picture address.
        page.titleBar.getRightView().performClick();
        Intent done = nextStarted(page);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("99", a.get("activityPrice").getAsString());
        assertEquals("https://pic.example/a.png", a.get("activityLogo").getAsString());
    }
}
