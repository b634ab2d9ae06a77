/*
 * Drives the festival-marketing screen against the test server in two ways. The first test reaches
 * it from the toker grid, picks the shop as the promoted business, writes a blessing and reads the
 * poster passed to the share screen. The second opens it directly in one-key-share mode for a
 * seeded seckill. Both follow the same order: log in, open the screen, act on its views, then read
 * the next intent the screen started.
 */
package com.torroren.business.manager.festival.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.FestivalImage;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.toker.ui.TokerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.MarketData;

/** Festival posters: a coming festival's template with a blessing and the promoted business, to share. */
public class FestivalTest extends MarketTestCase {

    /**
     * Finds the dialog fragment by its tag, then waits a second time for its view, because the
     * fragment can exist before its view is built; callers look up the dialog's buttons on the
     * returned view.
     */
    static View dialog(FestivalManagerActivity f, String tag) throws InterruptedException {
        DialogFragment d = await(() -> (DialogFragment) f.getFragmentManager().findFragmentByTag(tag));
        return await(d::getView);
    }

    @Test
    public void makeAPosterThatPromotesTheShop() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TokerActivity toker = open(TokerActivity.class);
        // Position 11 of the toker grid is the entry this test uses to reach the festival manager,
        // whose starting intent is then handed to open.
        toker.rvToker.findViewHolderForAdapterPosition(11).itemView.performClick();
        FestivalManagerActivity f = open(FestivalManagerActivity.class, nextStarted(toker));
        assertEquals("节日营销", f.titleBar.getTitleView().getText().toString());
        await(() -> f.festivalNameAdapter);
        // The chosen template's id must start with the festival id plus a hyphen, so feast "f1"
        // accepts "f1-a" but not "f2-a"; the id itself is the failure message.
        assertTrue(f.templateId, f.templateId.startsWith(f.feastId + "-"));
        // Sharing before any business is picked is refused with a toast instead of starting the
        // share screen.
        f.titleBar.getRightView().performClick();
        assertEquals("请添加营销信息", toast());

        click(f.llMarketBlank);
        dialog(f, "FestivalCategoryDialog").findViewById(R.id.dialog_festival_category_shop).performClick();
        // imageReady is awaited because the poster is only built after the shop category is
        // chosen, and tvChange's text changes with it.
        await(() -> f.imageReady);
        assertEquals("更换营销信息", f.tvChange.getText().toString());
        assertEquals("SHOP", f.businessCategory);

        click(f.tvEdit);
        View edit = dialog(f, "FestivalEditDialog");
        ((EditText) edit.findViewById(R.id.dialog_group_edit_value)).setText("祝您节日快乐，欢迎到店");
        edit.findViewById(R.id.dialog_opt_submit).performClick();
        assertEquals("祝您节日快乐，欢迎到店", f.tvDesc.getText().toString());

        f.titleBar.getRightView().performClick();
        Intent share = nextStarted(f);
        assertEquals(FestivalShareActivity.class.getName(), share.getComponent().getClassName());
        FestivalImage poster = (FestivalImage) share.getSerializableExtra("data");
        // The share URL must sit under the server's h5 festival poster path, and the failure
        // message shows the URL that was actually built.
        assertTrue(poster.shareUrl, poster.shareUrl.startsWith(server.url() + "h5/festival/poster/"));
        // The poster carries the festival's own description text.
        assertEquals(f.festival.description, poster.description);
    }

    @Test
    public void shareARunningActivityInOneStep() throws Exception {
        addProject();
        // The seeded seckill's id is passed in the intent together with one_key_share set to true,
        // which skips the toker grid and the category choice.
        String id = seed(MarketData.SECKILL, "SK", -1, 2);
        login();
        Intent oneKey = new Intent().putExtra("type", "SECKILL").putExtra("id", id)
                .putExtra("one_key_share", true).putExtra("title", "一键分享");
        FestivalManagerActivity f = open(FestivalManagerActivity.class, oneKey);
        assertEquals("一键分享", f.titleBar.getTitleView().getText().toString());
        await(() -> f.imageReady);
        assertEquals(2, f.templateType);    // the activity's own share page comes first
        f.titleBar.getRightView().performClick();
        Intent share = nextStarted(f);
        FestivalImage page = (FestivalImage) share.getSerializableExtra("data");
        // In one-key mode the share URL comes unchanged from the server's stored activity, not
        // from a built poster path.
        assertEquals(market().activities.get(id).get("shareUrl").getAsString(), page.shareUrl);
    }
}
