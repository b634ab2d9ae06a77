/*
 * Drives the activity card screens in a simulated app against a test server, checking results both
 * on screen and in the server's stored activities. The first test sells a seeded stored-value
 * package as a seckill, going through the add screen's checks, card picking and submit. The second
 * puts a seeded card group into distribution and reads its commission on the detail header. Each
 * test seeds data while holding the lock on server.data() and then logs in. Each screen is opened
 * from the intent that the click just before it started, so the steps must run in this order.
 */
package com.torroren.business.manager.activitycard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.market.holder.MarketHeadHolder;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketInfoActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;

import org.junit.Test;

import server.MarketData;
import server.MemberData;

/** Activity cards: the shop's member card packages sold as a group or a seckill. */
public class ActivityCardTest extends MarketTestCase {

    /** A stored-value card package of the shop (what the card package screens make). */
    void addCardPackage() {
        // The package is written under the lock on server.data(), the same lock these tests take
        // around every other read or write of that data.
        synchronized (server.data()) {
            JsonObject p = new JsonObject();
            p.addProperty("packageId", "P500");
            p.addProperty("packageName", "储值卡500");
            p.addProperty("packagePrice", "500");
            p.addProperty("cardType", "CHARGE");
            // The package is stored under the key P500, so calling this twice replaces the one
            // entry instead of adding a second package.
            MemberData.of(server.data()).shop(shopId).packages.put("P500", p);
        }
    }

    @Test
    public void sellAMemberCardAsASeckill() throws Exception {
        addCardPackage();
        login();
        // Type 2 opens the market manager on activity cards, which the title check on the next
        // line confirms.
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 2));
        assertEquals("活动卡", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        // The title bar's right view starts the add screen, and nextStarted hands over that intent
        // so open can launch it.
        ActivityCardAddActivity add = open(ActivityCardAddActivity.class, nextStarted(manager));
        add.etName.setContent("储值卡秒杀");
        // Pressing next before any member card is chosen must be refused with a toast.
        click(add.tvNext);
        assertEquals("请选择会员卡", toast());

        tap(add, R.id.activity_card_add_cards);
        Intent pick = nextStarted(add);
        CardSelectActivity cards = open(CardSelectActivity.class, pick);
        // The card list fills in later, so await polls until the adapter exists and the first
        // row's inner list can be found. Returning null from the lambda keeps it waiting.
        RecyclerView inner = await(() -> cards.rvCardList.getAdapter() == null ? null
                : (RecyclerView) row(cards.rvCardList, 0).findViewById(R.id.item_recharge_card_list_inner));
        row(inner, 0).performClick();
        cards.titleBar.getRightView().performClick();
        // The picker's result is passed back to the add screen by hand, because Robolectric does
        // not deliver activity results on its own. Without this, slCards would never show the
        // chosen card.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("共1种会员卡", add.slCards.getContent());

        click(add.tvNext);
        // On the second step, the seckill kind is chosen before prices and times are entered.
        click(add.tvSniping);
        add.euOriginalPrice.setContentText("500");
        add.euSnipingPrice.setContentText("399");
        add.slStart.contentView.setText(time(0));
        add.slEnd.contentView.setText(time(5));
        add.tbSubmit.secondButton.performClick();
        // The stock check is the refusal that comes back, which shows the prices and times entered
        // above were accepted.
        assertEquals("请填写库存", toast());
        add.euStock.setContentText("20");
        add.tbSubmit.secondButton.performClick();
        // Saving starts the success screen, which is read from the add screen's next started
        // intent.
        tap(add, R.id.activity_card_add_save);

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("CARD_SECKILL", done.getStringExtra("type"));
        // The activityId in the success intent is the key of the stored activity. Its project name
        // comes from the chosen package, and its price and inventory are the 399 and 20 that were
        // entered.
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("储值卡500", a.get("projectName").getAsString());
        assertEquals("399", a.get("activityPrice").getAsString());
        assertEquals("20", a.get("inventory").getAsString());
        // The count tab reloads in the background, so assertShows waits until the one new activity
        // shows as 进行中(1).
        assertShows("进行中(1)", () -> manager.tlCount.firstItem.titleView.getText().toString());
    }

    @Test
    public void aCardPutIntoDistributionShowsItsCommissionOnItsDetail() throws Exception {
        // Seeds a card group activity whose returned id must match the activityId held by the
        // detail header at the end of the test.
        String id = seed(MarketData.CARD_GROUP, "AC", -1, 3, "activityName", "储值卡拼团", "projectName", "储值卡500");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 2));
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        click(row(rows, 0).findViewById(R.id.item_activity_list_distribute_set));
        DistributionScopeInfoActivity set = open(DistributionScopeInfoActivity.class, nextStarted(manager));
        // Sets the customer rates for the first and second level. Only the first level shows on
        // the detail, as 10%.
        set.mlCustomer.oneRate.setText("10");
        set.mlCustomer.twoRate.setText("5");
        set.tvSave.performClick();
        // Waiting for the scope screen to finish means the save has completed before the list is
        // opened again.
        await(set::isFinishing);

        // rows is called again so the row clicked belongs to the list as it stands after the
        // distribution save.
        row(rows((MarketFirstListFragment) manager.firstFragment, 1), 0).performClick();
        MarketInfoActivity info = open(MarketInfoActivity.class, nextStarted(manager));
        // The header is the view holder at adapter position 0, and await polls until it is bound.
        MarketHeadHolder head = (MarketHeadHolder) await(() -> info.rvList.findViewHolderForAdapterPosition(0));
        // Once distribution is set, the header's button text changes to 修改分销.
        assertShows("修改分销", () -> head.tvDistributeSet.getText().toString());
        assertEquals("10%", head.dvCustomer.firstValue.getText().toString());
        assertEquals(id, head.marketInfo.activityId);
    }
}
