/*
 * Drives the app's opening screens against the test server from ServerTestCase. Tests log in
 * through LoginActivity and then inspect MainActivity, its tab list and HomeFragment. They use
 * await with suppliers that yield null until a condition holds, and settle between steps. One test
 * rebuilds the main screen to check its tab fragments, and the last feeds real touch events and
 * draws to run the refresh spinner.
 */
package com.torroren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.home.ui.HomeFragment;
import com.torroren.business.login.ui.LoginActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/** The program's start: the launcher, a login against the server's stand-in, and a refused one; 首页 reloads on a pull down. */
public class StartTest extends ServerTestCase {

    @Test
    public void launcherLeadsToLoginAndALoginOpensTheMainScreenWithFourTabs() throws Exception {
        // login comes from the shared base and returns the main screen once the login has been
        // accepted.
        MainActivity main = login();
        // The home fragment is created after the screen starts, so the test polls until the field
        // is set.
        await(() -> main.homeFragment);
        // The tab bar is a list whose adapter holds one row per tab, here four.
        assertEquals(4, main.rvTap.adapter.getItemCount());
        assertNotNull(main.homeFragment);
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, PHONE, PASSWORD);
        Intent next = nextStarted(login);
        // Builds the main screen from the intent the login started, rather than from the login's
        // own flow, so that the test holds its controller and can recreate it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        // Selecting row 1 moves away from the first tab, so after recreation the test can tell
        // whether the saved tab, rather than the default, is restored.
        Pickers.row(screen.get().rvTap, 1).performClick();
        settle();
        screen.recreate();   // as after a rotation: the fragment manager brings back the tabs
        settle();
        // Counts only fragments placed in main_content that are not hidden. Fragments the fragment
        // manager restores during recreation and the screen adds again would both be counted,
        // giving more than one.
        int shown = 0;
        for (android.app.Fragment tab : screen.get().getFragmentManager().getFragments()) {
            if (tab.getId() == R.id.main_content && !tab.isHidden()) shown++;
        }
        assertEquals(1, shown);
        assertEquals(1, screen.get().currentTab);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, PHONE, "wrong-password");
        // A refused login reaches the user only as a toast carrying the server's own message text.
        assertEquals("账号或密码错误", await(ShadowToast::getTextOfLatestToast));
        // No activity is started, so the login screen stays put.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPullDownOnTheHomeTabShowsARoomAddedElsewhere() throws Exception {
        MainActivity main = login();
        // Waits until the room adapter exists, which means the first room load has finished, so
        // the title has a known starting value.
        HomeFragment home = await(() -> main.homeFragment.usableRoomAdapter != null ? main.homeFragment : null);
        assertEquals("可用房间", home.homeTvUsableRoom.getText().toString());
        // The room is added on the server only after the first load, so only a reload can show it.
        server.addRoom(shopId, "包间", "101", 2, "0");
        // the spinner's animation runs as a display draws it, at its clock; its end starts the reload
        ShadowView.setUseRealViewAnimations(true);
        try {
            View srl = home.homeSrl, window = main.getWindow().getDecorView();
            float x = srl.getWidth() / 2f, y = srl.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // Sends twelve touch events 10 ms apart: a down at i = 0, moves for i = 1 to 10, and
            // an up at i = 11. Each move drags 4% of the view's height further down, capped at ten
            // steps, so the finger ends 40% of the height below the centre, with i = 11 held at
            // the same spot.
            for (int i = 0; i <= 11; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, x, y + srl.getHeight() * 0.04f * Math.min(i, 10), 0));
            }
            assertEquals("可用房间(1)", await(() -> {
                // The animation takes its time from mDrawingTime. Setting it to the current clock
                // before each draw lets the spinner's animation move forward and reach its end.
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                // Draws the whole window into an off-screen bitmap, which is what drives the
                // spinner's animation under the test clock.
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                String title = home.homeTvUsableRoom.getText().toString();
                // The title gains a count in brackets once the reload finishes, so an open title
                // keeps the poll going.
                return title.endsWith(")") ? title : null;
            }));
        } finally {
            // Turns real animations back off, even when an assertion fails, so other tests run
            // with the default.
            ShadowView.setUseRealViewAnimations(false);
        }
        // One room is listed, namely the one added on the server after the first load.
        assertEquals(1, home.usableRoomAdapter.getItemCount());
    }
}
