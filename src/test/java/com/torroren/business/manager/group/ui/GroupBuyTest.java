/*
 * Tests the group-buy flows of the market manager opened with type 3: creating one that is shelved
 * at once or later, withdrawing and reshelving it, restocking it, and selling it out through
 * orders. Each test seeds the test server, logs in, drives the screens, then checks both the list
 * shown and the activity record stored on the server. The tabs work as the tests use them: first
 * tab for items on the shelf, second for sold out, third for withdrawn.
 */
package com.torroren.business.manager.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketSecondListFragment;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.market.ui.MarketThirdListFragment;

import org.junit.Test;

import app.util.FormatUtils;
import server.MarketData;

/** Group buys: a project sold from stock, on the shelf now or later, taken off, put back, restocked. */
public class GroupBuyTest extends MarketTestCase {

    @Test
    public void createAGroupBuyThatGoesOnTheShelfAtOnce() throws Exception {
        addProject();
        login();
        // Type 3 opens the manager on group buys, as the title 团购 confirms.
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 3));
        assertEquals("团购", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        GroupAddActivity add = open(GroupAddActivity.class, nextStarted(manager));
        pickProject(add, R.id.group_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("88");
        // The first submit has price and image but no stock, so it must stop with the stock
        // message; the other fields are filled only after that.
        add.tbSubmit.secondButton.performClick();
        assertEquals("请填写库存", toast());
        add.euStock.setContentText("50");
        add.euPeriod.setContentText("90");
        // This use-time choice is stored by the server as useTimeType 1.
        add.dsUseTime.findViewById(R.id.custom_day_special_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("50", a.get("inventory").getAsString());
        assertEquals("88", a.get("activityPrice").getAsString());
        assertEquals(1, a.get("useTimeType").getAsInt());
        // With no delayed shelving chosen, the new group buy goes straight to HAVE_UPPER_SHELF.
        assertEquals("HAVE_UPPER_SHELF", MarketData.status(a));

        // The second argument to rows is 1 here and 0 after a row is removed, matching how many
        // rows the list should hold at that point.
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        assertEquals("库存：50", text(row(rows, 0), R.id.item_activity_list_stock));
        // assertShows takes a supplier because the tab count is refreshed after the list loads, so
        // the text is read again until it matches.
        assertShows("已上架(1)", () -> manager.tlCount.firstItem.titleView.getText().toString());
    }

    @Test
    public void takeAGroupBuyOffTheShelfAndPutItBack() throws Exception {
        addProject();
        // Inventory 10 with a shelf time of now puts the item on the shelf, so it appears as the
        // single row of the first tab.
        String id = seed(MarketData.ITEM, "IT", 0, 0, "inventory", "10", "shelfTime", String.valueOf(System.currentTimeMillis()));
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 3));
        RecyclerView rows = rows((MarketFirstListFragment) manager.firstFragment, 1);
        row(rows, 0).findViewById(R.id.item_activity_list_more_host).performClick();
        choose("下架");
        confirm(manager);
        // Waiting for the running list to become empty makes sure the withdraw call has finished
        // before the server status is read.
        rows((MarketFirstListFragment) manager.firstFragment, 0);
        assertEquals("WITHDRAW", MarketData.status(market().activities.get(id)));

        manager.tlCount.thirdItem.performClick();
        RecyclerView off = rows(await(() -> (MarketThirdListFragment) manager.thirdFragment), 1);
        View row = row(off, 0);
        // In the withdrawn tab the share button is relabelled 立即上架 and reshelves the row.
        assertEquals("立即上架", text(row, R.id.item_activity_list_share));
        row.findViewById(R.id.item_activity_list_share).performClick();
        confirm(manager);
        rows((MarketThirdListFragment) manager.thirdFragment, 0);
        assertEquals("HAVE_UPPER_SHELF", MarketData.status(market().activities.get(id)));
        // Reshelving has to clear the withdrawn flag as well as set the status back.
        assertFalse(market().activities.get(id).get("withdrawn").getAsBoolean());
    }

    @Test
    public void restockASoldOutGroupBuy() throws Exception {
        addProject();
        // Zero inventory puts the item in the sold-out tab, which index 1 opens directly.
        String id = seed(MarketData.ITEM, "IT", 0, 0, "inventory", "0", "shelfTime", String.valueOf(System.currentTimeMillis()));
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 3).putExtra("index", 1));
        RecyclerView rows = rows(await(() -> (MarketSecondListFragment) manager.secondFragment), 1);
        View row = row(rows, 0);
        assertEquals("增加库存", text(row, R.id.item_activity_list_share));
        row.findViewById(R.id.item_activity_list_share).performClick();
        DialogFragment d = await(() -> (DialogFragment) manager.getFragmentManager().findFragmentByTag("AddStockDialog"));
        View dialog = await(d::getView);
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        // Submitting with an empty amount keeps the dialog open and shows a toast, so the same
        // view is filled and submitted again.
        assertEquals("请输入要增加的个数", toast());
        ((EditText) dialog.findViewById(R.id.dialog_add_stock_value)).setText("20");
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        rows((MarketSecondListFragment) manager.secondFragment, 0);
        // Stock goes from 0 to 0 + 20 = 20, which moves the item back to the shelved tab.
        assertEquals("20", market().activities.get(id).get("inventory").getAsString());
        assertShows("已上架(1)", () -> manager.tlCount.firstItem.titleView.getText().toString());
    }

    @Test
    public void customersBuyAGroupBuyOutOfStock() throws Exception {
        addProject();
        String id = seed(MarketData.ITEM, "IT", 0, 0, "inventory", "3", "shelfTime", String.valueOf(System.currentTimeMillis()));
        // Orders of 2 and 1 use up all 3 in stock, so the row shows 库存：0 and the sold-out tab
        // counts 1.
        server.addMarketOrder(shopId, id, "小张", "13700001111", 2);
        server.addMarketOrder(shopId, id, "小李", "13700002222", 1);
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 3).putExtra("index", 1));
        View row = row(rows(await(() -> (MarketSecondListFragment) manager.secondFragment), 1), 0);
        assertEquals("库存：0", text(row, R.id.item_activity_list_stock));
        assertShows("已售罄(1)", () -> manager.tlCount.secondItem.titleView.getText().toString());
    }

    @Test
    public void aGroupBuyCanWaitForItsShelfTime() throws Exception {
        addProject();
        login();
        GroupAddActivity add = open(GroupAddActivity.class);
        pickProject(add, R.id.group_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("88");
        add.euStock.setContentText("50");
        add.euPeriod.setContentText("90");
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "全身放松");
        // A delayed shelf time in the past, time(-1), must be refused before anything is sent.
        click(add.utUpType.delayHost);
        add.utUpType.timeSelect.setContent(time(-1));
        add.tbSubmit.secondButton.performClick();
        assertEquals("定时上架时间已过期，请重新选择", toast());
        // Switching to instant and back to delayed fills the field with a fresh time, which is
        // saved in shown before the picker is opened.
        click(add.utUpType.instanceHost);
        click(add.utUpType.delayHost);
        String shown = add.utUpType.getTime();
        // the picker opens on the field's time, and 确定 untouched keeps it
        click(add.utUpType.timeSelect);
        DialogFragment picker = await(() -> (DialogFragment) add.getFragmentManager().findFragmentByTag("DateTimeDialog"));
        await(picker::getView).findViewById(R.id.pop_window_confirm).performClick();
        assertEquals(shown, add.utUpType.getTime());
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        // upType 0 in the success intent marks delayed shelving.
        assertEquals(0, done.getIntExtra("upType", -1));
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("NOT_UPPER_SHELF", MarketData.status(a));
        // The server stores the shelf time in milliseconds, equal to the shown text parsed by
        // FormatUtils.
        assertEquals(FormatUtils.parseDateTime(shown).getTime(), a.get("shelfTime").getAsLong());
    }

    @Test
    public void backAfterChangingTheStockAsksBeforeDiscarding() throws Exception {
        addProject();
        String id = seed(MarketData.ITEM, "IT", 0, 0, "inventory", "10", "shelfTime", String.valueOf(System.currentTimeMillis()));
        login();
        GroupEditActivity edit = open(GroupEditActivity.class, new Intent().putExtra("activityId", id));
        await(() -> edit.groupInfo);
        edit.euStock.setContentText("30");
        // Back after editing the stock must not close the screen at once; it finishes only after
        // the discard dialog is confirmed.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(edit.isFinishing());
        confirm(edit);
        assertTrue(edit.isFinishing());
    }
}
