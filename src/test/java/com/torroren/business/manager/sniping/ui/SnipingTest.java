/*
 * Robolectric tests of seckill activities on the MarketTestCase server, covering the add, edit,
 * preview and copy screens. The create test fills every field of the add form and checks that a
 * price not below the original is refused. It then reads the saved activity by the id in the
 * success screen's intent. The other tests seed a seckill, open a screen for its id and wait for
 * the loaded price before acting. They check the stored values, the confirm dialog on back after a
 * preview, and that two quick submits make one copy.
 */
package com.torroren.business.manager.sniping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketPreviewActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;

import org.junit.Test;

import server.MarketData;

/** Seckills: a project sold cheap from a small stock within a time window. */
public class SnipingTest extends MarketTestCase {

    @Test
    public void createASeckillOnceTheServerAcceptsItsPrice() throws Exception {
        addProject();
        login();
        // Type 6 opens the manager for seckills, as its title confirms.
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 6));
        assertEquals("秒杀", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        SnipingAddActivity add = open(SnipingAddActivity.class, nextStarted(manager));
        pickProject(add, R.id.sniping_add_project);
        add.elName.setContent("限时秒杀足疗");
        add.miImage.addUploadedImage("a.png");
        add.euPrice.setContentText("130");
        add.euStock.setContentText("5");
        add.lcLimit.setCount("1");
        add.stStart.contentView.setText(time(1));
        add.stEnd.contentView.setText(time(2));
        add.dsUseTime.findViewById(R.id.custom_day_special_full_day_host).performClick();
        fillNotices(add, add.nlDetail, "足底按摩");
        add.euPeriod.setContentText("30");
        add.tbSubmit.secondButton.performClick();
        // 130 is not below the project's original price, so the submit is refused and no success
        // screen opens.
        assertEquals("秒杀价需低于原价", toast());
        assertNull(shadowOf(add).getNextStartedActivity());

        add.euPrice.setContentText("59");
        add.tbSubmit.secondButton.performClick();
        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The success screen's intent carries the new activity's id, which is the key of the
        // stored activity.
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals("限时秒杀足疗", a.get("activityName").getAsString());
        assertEquals("59", a.get("activityPrice").getAsString());
        assertEquals("1", a.get("buyNumLimit").getAsString());
        // The new activity is counted under the manager's second tab, the not-started one.
        assertShows("未开始(1)", () -> manager.tlCount.secondItem.titleView.getText().toString());
    }

    /** Opens the edit screen of a seckill not started yet, offered at 59, once it shows. */
    private SnipingEditActivity editASeckillAt59() throws Exception {
        addProject();
        // Seeds a seckill with its price, stock, validity period and use-time text, which the edit
        // screen then loads from the server.
        String id = seed(MarketData.SECKILL, "SK", 1, 3, "activityPrice", "59", "inventory", "5",
                "expityDuring", "30", "useTimeExplain", "双休及节假日通用");
        illustrate(id);
        login();
        SnipingEditActivity edit = open(SnipingEditActivity.class, new Intent().putExtra("activityId", id));
        // Waiting until the price shows 59 makes sure loading is done before a caller changes any
        // field.
        assertShows("59", edit.euPrice::getContent);
        return edit;
    }

    @Test
    public void changeTheOfferOfASeckillNotStartedYet() throws Exception {
        SnipingEditActivity edit = editASeckillAt59();
        String id = edit.activityId;
        // A seckill that has not started offers delete as its first bottom button.
        assertEquals("删除", edit.tbBottom.firstButton.getText().toString());
        edit.euPrice.setContentText("49");
        edit.euStock.setContentText("8");
        // The third bottom button submits the edits.
        edit.findViewById(R.id.three_button_third_text).performClick();
        assertEquals("提交成功", toast());
        assertTrue(await(edit::isFinishing));
        JsonObject a = market().activities.get(id);
        assertEquals("49", a.get("activityPrice").getAsString());
        assertEquals("8", a.get("inventory").getAsString());
    }

    @Test
    public void backAfterAPreviewStillAsksBeforeDroppingTheEdits() throws Exception {
        SnipingEditActivity edit = editASeckillAt59();
        edit.euPrice.setContentText("49");
        edit.findViewById(R.id.three_button_second_text).performClick();
        // The second button opens the preview and leaves the edit screen in place.
        assertEquals(MarketPreviewActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
        tap(edit, R.id.bar_left);
        assertFalse(edit.isFinishing());
        // Going back with unsaved edits keeps the screen open and shows the confirm dialog, even
        // after a preview.
        assertNotNull(await(() -> edit.getFragmentManager().findFragmentByTag("ConfirmDialogFragment")));
    }

    @Test
    public void aDoubleTapOnSubmitCopiesASeckillOnce() throws Exception {
        addProject();
        String id = seed(MarketData.SECKILL, "SK", 1, 3, "activityPrice", "59", "inventory", "5",
                "expityDuring", "30", "useTimeExplain", "双休及节假日通用", "buyNumLimit", "1");
        illustrate(id);
        login();
        SnipingCopyActivity copy = open(SnipingCopyActivity.class, new Intent().putExtra("activityId", id));
        assertShows("59", copy.euPrice::getContent);
        copy.stStart.contentView.setText(time(1));
        copy.stEnd.contentView.setText(time(2));
        copy.tbSubmit.secondButton.performClick();
        // The second tap comes before the first submit's result, and the copy must still be made
        // only once.
        copy.tbSubmit.secondButton.performClick();
        nextStarted(copy);
        settle();
        // The seeded seckill plus exactly one copy gives two activities.
        assertEquals(2, market().activities.size());
    }
}
