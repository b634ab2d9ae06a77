package com.torroren.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.login.ui.LoginActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The program's start: the launcher, a login against the server's stand-in, and a refused one. */
public class StartTest extends ServerTestCase {

    @Test
    public void launcherLeadsToLoginAndALoginOpensTheMainScreenWithFourTabs() throws Exception {
        MainActivity main = login();
        await(() -> main.homeFragment);
        assertEquals(4, main.rvTap.adapter.getItemCount());
        assertNotNull(main.homeFragment);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        submitLogin(login, PHONE, "wrong-password");
        assertEquals("账号或密码错误", await(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
