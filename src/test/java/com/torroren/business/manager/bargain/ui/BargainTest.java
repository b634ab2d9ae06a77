/*
 * Creates a bargain through its add screen and checks, one refusal at a time, the submit rules on
 * the cut settings. The floor price must be below the original price minus the first cut, the
 * number of cuts must be 2 to 30, and stock must be at least 1. The start and end times are then
 * set through the date time picker. pickTime waits for the dialog's view, optionally flicks the
 * year wheel, confirms, and waits for the dialog to close before the next step. The saved activity
 * is compared with the entered values and with the millis held by the two time fields.
 */
package com.torroren.business.manager.bargain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.dialog.DateTimeDialog;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.view.wheelview.WheelView;

import org.junit.Test;

/** Bargains: friends cut a project's price from the original down to the floor over a number of cuts. */
public class BargainTest extends MarketTestCase {

    @Test
    public void createABargainAfterTheCutRulesAreMet() throws Exception {
        addProject();
        login();
        // Type 5 opens the market manager on bargains, as the 砍价 title check shows.
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 5));
        assertEquals("砍价", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        BargainAddActivity add = open(BargainAddActivity.class, nextStarted(manager));
        pickProject(add, R.id.bargain_add_project);
        add.miImage.addUploadedImage("a.png");
        add.euFirstCut.editText.setText("20");
        add.euLeastCut.setContentText("108");
        // The floor is exactly equal to the limit here and is still refused, so the rule is
        // strictly less than.
        add.tbSubmit.secondButton.performClick();
        assertEquals("最低价需小于原价减首刀金额", toast());   // 128 - 20 leaves 108
        add.euLeastCut.setContentText("30");
        // Counts of 1 and then 31 sit just outside the accepted range of 2 to 30, and each gets
        // its own message.
        add.euTimes.editText.setText("1");
        add.tbSubmit.secondButton.performClick();
        assertEquals("砍到底价次数至少需2次", toast());
        add.euTimes.editText.setText("31");
        add.tbSubmit.secondButton.performClick();
        assertEquals("砍到底价次数最多不超过30次", toast());
        add.euTimes.editText.setText("10");
        // Zero stock is refused, and the value is then raised to 100 so the later submit passes.
        add.euStock.setContentText("0");
        add.tbSubmit.secondButton.performClick();
        assertEquals("库存数量至少需1个", toast());
        add.euStock.setContentText("100");
        // Both times through the picker on their empty fields: it opens at now; the end a year on.
        click(add.stStart);
        // The start keeps the time the picker opens at. The regex below requires it to fall on a
        // whole or half hour.
        pickTime(add, 0);
        click(add.stEnd);
        // With 1, the end moves one step on the year wheel, so it differs from the start only in
        // its year. substring(4, 16) drops the four year digits and compares everything from the
        // month through the minute.
        pickTime(add, 1);
        assertTrue(add.stStart.getContentText().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:[03]0"));
        assertEquals(add.stStart.getContentText().substring(4, 16), add.stEnd.getContentText().substring(4, 16));
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "颈肩放松");
        add.euPeriod.setContentText("60");
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("BARGAIN", done.getStringExtra("type"));
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("20", a.get("firstCutPrice").getAsString());
        assertEquals("30", a.get("lowestPrice").getAsString());
        assertEquals("10", a.get("lowestpriceCutCount").getAsString());
        assertEquals("100", a.get("inventory").getAsString());
        assertTrue(a.get("projectName").getAsString().startsWith("足底按摩"));
        // The stored start and end equal the fields' millis, so the picked times reach the server
        // unchanged.
        assertEquals(add.stStart.getTimeMillis(), a.get("startTime").getAsLong());
        assertEquals(add.stEnd.getTimeMillis(), a.get("endTime").getAsLong());
    }

    /** Turns the time picker's year wheel by the years (a flick) and confirms the picker. */
    private static void pickTime(Activity screen, int years) throws InterruptedException {
        // The picker is found by the fragment tag DateTimeDialog, the same tag the last step waits
        // to disappear.
        DateTimeDialog picker = ScreenSteps.dialog(screen, "DateTimeDialog");
        await(picker::getView);
        if (years != 0) {
            WheelView year = picker.getView().findViewById(R.id.dialog_date_time_year);
            // This flicks the year wheel by the given number of years. Waiting until
            // isScrollingPerformed is false lets the wheel settle, so the confirm reads the new
            // year.
            year.scroll(years, 100);
            await(() -> !year.isScrollingPerformed);
        }
        click(picker.getView().findViewById(R.id.pop_window_confirm));
        // Waiting until the dialog's fragment is gone keeps the next click from landing while the
        // picker is still showing.
        await(() -> screen.getFragmentManager().findFragmentByTag("DateTimeDialog") == null);
    }
}
