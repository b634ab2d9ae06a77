package com.torroren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torroren.business.activity.Splash;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.login.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import app.util.ApiClient;
import server.ShopServer;

/** The program's start: the launcher, a login against the server's stand-in, and a refused one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.url());
        server.addAccount("13912345678", "secret123", "测试门店");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the value shows up, while requests go on in the background. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private LoginActivity openLogin() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("the launcher opens a screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private void login(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }

    @Test
    public void launcherLeadsToLoginAndALoginOpensTheMainScreenWithFourTabs() throws Exception {
        LoginActivity login = openLogin();
        login(login, "13912345678", "secret123");
        Intent next = await(() -> shadowOf(login).getNextStartedActivity());
        assertNotNull("a login opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> main.homeFragment);
        assertEquals(4, main.rvTap.adapter.getItemCount());
        assertNotNull(main.homeFragment);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        login(login, "13912345678", "wrong-password");
        String toast = await(ShadowToast::getTextOfLatestToast);
        assertEquals("账号或密码错误", toast);
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }
}
