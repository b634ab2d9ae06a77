/*
 * Logs in, switches the main screen to the tab at index 2 and taps the first entry of the
 * management list. For a shop with no mini program, that tap must start the guide activity with
 * type 0.
 */
package com.torroren.business.home.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.manager.MiniProgramGuideActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

/** The management tab: its mini program entry leads a shop that has none to the guide. */
public class ManageTest extends ServerTestCase {

    @Test
    public void theMiniProgramEntryOfAShopWithoutOneOpensTheGuide() throws Exception {
        MainActivity main = login();
        Pickers.row(main.rvTap, 2).performClick();
        // The lambda yields null until the main activity holds a manageFragment whose list has an
        // adapter, and then yields that fragment.
        ManageFragment manage = await(() -> main.manageFragment != null
                && ((ManageFragment) main.manageFragment).managementRvCheck.getAdapter() != null ? (ManageFragment) main.manageFragment : null);
        Pickers.row(manage.managementRvCheck, 0).performClick();
        Intent next = nextStarted(main);
        assertEquals(MiniProgramGuideActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing "type" extra fail instead of reading as 0.
        assertEquals(0, next.getIntExtra("type", -1));
    }
}
