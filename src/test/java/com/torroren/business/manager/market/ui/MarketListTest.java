/*
 * Tests the rows and boards of the market manager. openMenu opens the manager for a kind and opens
 * the menu of its single running row. The tests use it to end a bargain, a seckill and a card
 * group one after another, checking each reaches FINISH. They also copy a bargain into a second
 * activity and check the order totals on a project group's board. Every test seeds its activities
 * and orders on the test server before logging in.
 */
package com.torroren.business.manager.market.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.bargain.ui.BargainCopyActivity;

import org.junit.Test;

import server.MarketData;

/** The market manager's rows: each kind ends through its own call; a row is copied into a new activity. */
public class MarketListTest extends MarketTestCase {

    /** The manager of the kind with its one running row's menu open. */
    MarketManagerActivity openMenu(int type) throws Exception {
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", type));
        // The wait for exactly one row in the first tab makes the menu tap land on the seeded
        // activity.
        row(rows((MarketFirstListFragment) manager.firstFragment, 1), 0).findViewById(R.id.item_activity_list_more_host).performClick();
        return manager;
    }

    @Test
    public void eachKindEndsThroughItsOwnCall() throws Exception {
        addProject();
        // Each pair holds the manager type and the id of an activity seeded for it: 5 bargain, 6
        // seckill, 2 card group.
        String[][] kinds = {
                {"5", seed(MarketData.BARGAIN, "BG", -1, 5, "lowestPrice", "30")},
                {"6", seed(MarketData.SECKILL, "SK", -1, 5, "inventory", "5")},
                {"2", seed(MarketData.CARD_GROUP, "AC", -1, 5)}};
        login();
        for (String[] k : kinds) {
            MarketManagerActivity manager = openMenu(Integer.parseInt(k[0]));
            choose("立即结束");
            confirm(manager);
            rows((MarketFirstListFragment) manager.firstFragment, 0);
            // The activity id is the failure message, so a failure names the kind that did not
            // end.
            assertEquals(k[1], "FINISH", MarketData.status(market().activities.get(k[1])));
        }
    }

    @Test
    public void copyABargainIntoANewOne() throws Exception {
        addProject();
        String id = seed(MarketData.BARGAIN, "BG", -1, 5, "lowestPrice", "30", "firstCutPrice", "20",
                "lowestpriceCutCount", "10", "inventory", "100", "expityDuring", "60", "useTimeExplain", "双休及节假日通用");
        illustrate(id);
        login();
        MarketManagerActivity manager = openMenu(5);
        choose("复制");
        BargainCopyActivity copy = open(BargainCopyActivity.class, nextStarted(manager));
        // The copy form opens filled from the source bargain, its name and least cut included.
        assertShows("足底按摩BARGAIN", copy.elName::getContent);
        assertEquals("30", copy.euLeastCut.getContent());
        copy.elName.setContent("足底按摩砍价二期");
        // The new dates are written straight into the content views of the start and end fields.
        copy.stStart.contentView.setText(time(6));
        copy.stEnd.contentView.setText(time(12));
        copy.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(copy);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("足底按摩砍价二期", a.get("activityName").getAsString());
        assertEquals("20", a.get("firstCutPrice").getAsString());
        assertEquals("10", a.get("lowestpriceCutCount").getAsString());
        // Copying adds a new activity and keeps the source, so the server then holds two.
        assertEquals(2, market().activities.size());
    }

    /**
     * Reads the text of the view with the given id in board row i.
     */
    static String board(MarketManagerActivity m, int i, int id) {
        return ((TextView) row(m.rvBoard, i).findViewById(id)).getText().toString();
    }

    @Test
    public void theBoardsSumTheOrdersAndTheirSettlement() throws Exception {
        addProject();
        String id = seed(MarketData.PROJECT_GROUP, "PG", -1, 5);
        // Orders of 99, settled, and 89.5, unsettled, make a total of 99 + 89.5 = 188.5 over 2
        // orders; row 2 shows the settled ￥99 in 1 order, row 3 the ￥89.5 still 待核销.
        order(id, "99", "isSettle", "true");
        order(id, "89.5");
        login();
        MarketManagerActivity m = open(MarketManagerActivity.class, new Intent().putExtra("type", 1));
        await(() -> m.rvBoard.getAdapter());
        assertEquals("累计成交", board(m, 0, R.id.item_market_board_title));
        assertEquals("￥188.5", board(m, 0, R.id.item_market_board_content));
        assertEquals("2笔", board(m, 0, R.id.item_market_board_count));
        assertEquals("￥99", board(m, 2, R.id.item_market_board_content));
        assertEquals("1笔", board(m, 2, R.id.item_market_board_count));
        assertEquals("待核销", board(m, 3, R.id.item_market_board_title));
        assertEquals("￥89.5", board(m, 3, R.id.item_market_board_content));
    }
}
