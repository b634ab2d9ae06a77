/*
 * Tests the one-cent lottery flows of the market manager opened with type 8. One test creates a
 * lottery through the form's validation of prize count, minimum draw count and dates. The others
 * seed lotteries with orders on the test server to check the board counts, end one early, and move
 * a lottery that has not started to another project. Dates are entered either by setting a field
 * or by confirming the date-time dialog, which confirmTime does.
 */
package com.torroren.business.manager.lottery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;

import org.junit.Test;

import server.MarketData;

/** One-cent lotteries: customers pay 0.01 to join, prizes are drawn when the lottery ends. */
public class LotteryTest extends MarketTestCase {

    /** Confirms the time the date-time dialog opened at (the field's time, or now). */
    static void confirmTime(LotteryAddActivity add) throws InterruptedException {
        // This form's picker is registered under MarketDateTimeDialog, a different tag from the
        // group-buy form's DateTimeDialog.
        DialogFragment d = await(() -> (DialogFragment) add.getFragmentManager().findFragmentByTag("MarketDateTimeDialog"));
        await(d::getView).findViewById(R.id.pop_window_confirm).performClick();
        settle();
    }

    @Test
    public void createALotteryWhoseDrawIsWithinAWeek() throws Exception {
        addProject();
        login();
        // Type 8 opens the manager on one-cent lotteries, as the title confirms.
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 8));
        assertEquals("1分钱抽奖", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        LotteryAddActivity add = open(LotteryAddActivity.class, nextStarted(manager));
        pickProject(add, R.id.lottery_add_project);
        add.elName.setContent("一分钱抽足疗");
        add.miImage.addUploadedImage("a.png");
        add.euPrizeCount.setContentText("3");
        add.euMinCount.editText.setText("2");
        add.tbSubmit.secondButton.performClick();
        // With three prizes, a minimum draw count of 2 is refused with a message naming 3.
        assertEquals("最低开奖人数至少需3人", toast());
        add.euMinCount.editText.setText("10");

        // the draw must come after the start, and within 7 days of it (the dialog opens at now)
        add.slStartTime.setContent(time(1));
        add.slSendTime.performClick();
        confirmTime(add);
        assertEquals("开奖时间应晚于开始时间", toast());
        assertTrue(add.slSendTime.isContentEmpty());
        // A draw at time(10) with the start confirmed at now breaks the seven-day limit; time(6)
        // is then set and accepted.
        add.slSendTime.setContent(time(10));
        add.slStartTime.performClick();
        confirmTime(add);
        assertEquals("活动周期应控制在7日之内", toast());
        add.slSendTime.setContent(time(6));

        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "足底按摩");
        add.euPeriod.setContentText("15");
        add.tbSubmit.secondButton.performClick();
        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("3", a.get("prizeNum").getAsString());
        assertEquals("10", a.get("lowestOpenNum").getAsString());
        // The stored price is 0.01 even though the form never asked for one.
        assertEquals("0.01", a.get("activityPrice").getAsString());
    }

    @Test
    public void theBoardsCountTheGroupsFormedAndForming() throws Exception {
        addProject();
        // Groups form at three people, so four single orders make one full group and start a
        // second.
        String id = seed(MarketData.CENT_GROUP, "CG", -1, 3, "activityPeopleNum", "3", "prizeNum", "1");
        for (String name : new String[]{"小张", "小李", "小王", "小赵"}) server.addMarketOrder(shopId, id, name, "13700000000", 1);
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 8));
        // 待成团数 and 已成团数: the fourth customer waits in a second group
        assertShows("1", () -> manager.rvBoard.getAdapter() == null ? null : text(row(manager.rvBoard, 0), R.id.item_market_board_tv_content));
        assertEquals("1", text(row(manager.rvBoard, 1), R.id.item_market_board_tv_content));
    }

    @Test
    public void endALotteryThatTooFewJoined() throws Exception {
        addProject();
        String id = seed(MarketData.CENT_GROUP, "CG", -1, 3, "lowestOpenNum", "5", "prizeNum", "1");
        // A single successful order stays below the minimum draw count of 5, which is the case the
        // confirm dialog warns about.
        order(id, "0.01", "groupStatus", "SUCCESS");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 8));
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        assertEquals("累计订单数：1", ((TextView) row(rows, 0).findViewById(R.id.item_activity_list_amount)).getText().toString());
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("立即结束");
        DialogFragment d = await(() -> (DialogFragment) manager.getFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        // The confirm text says unformed orders will fail and that virtual winners will be
        // generated.
        assertEquals("尚未拼团成功的订单将自动拼团失败，系统会生成虚拟中奖信息。",
                ((TextView) await(d::getView).findViewById(R.id.dialog_confirm_title)).getText().toString());
        confirm(manager);
        rows((MarketFirstListFragment) manager.firstFragment, 0);
        assertEquals("FINISH", MarketData.status(market().activities.get(id)));
    }

    @Test
    public void moveALotteryNotStartedYetToAnotherProject() throws Exception {
        addProject();
        // picked keeps the first project; project is then replaced so the lottery is seeded on the
        // second one, 肩颈推拿.
        String picked = project;
        project = server.addProject(shopId, "足疗", "肩颈推拿", "98", 45);
        // A start offset of 1, rather than -1 as in the running lotteries, leaves the lottery not
        // yet started, so it may still be edited.
        String id = seed(MarketData.CENT_GROUP, "CG", 1, 3, "prizeNum", "1", "lowestOpenNum", "3",
                "expityDuring", "30", "useTimeExplain", "双休及节假日通用");
        illustrate(id);
        login();
        LotteryEditActivity edit = open(LotteryEditActivity.class, new Intent().putExtra("activityId", id));
        assertShows("1", edit.euPrizeCount::getContent);
        pickProject(edit, R.id.lottery_add_project);
        settle();
        fillNotices(edit, edit.nlDetail, "足底按摩");
        // The third button of the edit screen's three-button bar submits the edit.
        edit.findViewById(R.id.three_button_third_text).performClick();
        assertEquals("提交成功", toast());
        // After the edit the lottery points back at the first project.
        assertEquals(picked, market().activities.get(id).get("projectId").getAsString());
    }
}
