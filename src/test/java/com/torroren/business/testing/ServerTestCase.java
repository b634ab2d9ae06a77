package com.torroren.business.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.Splash;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.login.ui.GuideActivity;
import com.torroren.business.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Supplier;

import app.util.ApiClient;
import app.util.ImageLoader;
import server.ShopServer;

/**
 * Base of the tests that run the app against the server's stand-in: a fresh server on a free
 * loopback port for each test, the app pointed at it, and one shop owner's account in it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    public static final String PHONE = "13912345678";
    public static final String PASSWORD = "secret123";

    protected ShopServer server;
    protected String shopId;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.url());
        ImageLoader.setUploadUrl(server.uploadUrl());
        shopId = server.addAccount(PHONE, PASSWORD, "测试门店");
    }

    @After
    public void stopServer() {
        try {
            // runs what a test's last tap posted: ButterKnife's @OnClick stays shut (a static
            // flag) until its posted re-enable runs, which would swallow the next test's taps
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper until the value shows up, while requests go on in the background (at
     * least 200 rounds, and on a busy machine up to 20 s).
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        for (int i = 0; i < 200 || System.nanoTime() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v;
            try {
                v = value.get();
            } catch (RuntimeException notYet) {
                v = null; // the screen has not filled what the value reads yet
            }
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Lets the main looper and the requests in the background run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Opens a screen as the app does, and lets its first requests answer. */
    public static <A extends Activity> A open(Class<A> type, Intent intent) throws InterruptedException {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static <A extends Activity> A open(Class<A> type) throws InterruptedException {
        return open(type, null);
    }

    /** The screen that an activity started next, waited for. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The launcher, through the guide's pages (turned one by one) and the button that only the last one
     * shows, up to the login screen that it opens.
     */
    public static LoginActivity openLogin() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // a screen left by the test before may still send its old token to this test's fresh
        // server, which sends it back to the login screen ("relogin"): not the launcher's doing
        Intent next = await(() -> {
            Intent started = shadowOf(splash).getNextStartedActivity();
            return started == null || started.hasExtra("relogin") ? null : started;
        });
        assertNotNull("the launcher opens a screen", next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        for (int page = 1; page < guide.vpGuide.getAdapter().getCount(); page++) {
            guide.vpGuide.setCurrentItem(page);
        }
        View go = null;
        for (int i = 0; i < guide.vpGuide.getChildCount(); i++) {
            View shown = guide.vpGuide.getChildAt(i).findViewById(R.id.item_guide_tv_go);
            go = shown.getVisibility() == View.VISIBLE ? shown : go;
        }
        assertNotNull("the last page shows the button", go);
        go.performClick();
        next = nextStarted(guide);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    public static void submitLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }

    /** Logs the test's owner in through the login screen; returns the main screen it opens. */
    public MainActivity login() throws InterruptedException {
        LoginActivity login = openLogin();
        submitLogin(login, PHONE, PASSWORD);
        Intent next = nextStarted(login);
        assertNotNull("a login opens the main screen", next);
        return open(MainActivity.class, next);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView with the id under the view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view to tap", v);
        v.performClick();
    }
}
