/*
 * Drives the settings screens as the logged-in owner against the per-test server from
 * ServerTestCase. Each test checks what the screen does, such as toasts, started screens and
 * finishing, and then what the server's data or the local prefs hold afterwards. Every test calls
 * login() first, so the screens' requests carry the owner's token. Server data is read inside
 * synchronized(server.data()) because the server answers on other threads. The version the screens
 * show is compared with the one buildVersion reads from pom.xml.
 */
package com.torroren.business.me.setting.ui;

import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.toast;
import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.login.ui.LoginActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import app.util.PrefsUtil;
import server.Data;
import server.MeData;

/** The settings: a new password, feedback, the version check and logging out. */
public class SettingTest extends ServerTestCase {

    /**
     * Looks up the test owner's account by PHONE while holding the data's lock, so the read does
     * not race a request being served.
     */
    private Data.Account owner() {
        synchronized (server.data()) {
            return server.data().accountByPhone(PHONE);
        }
    }

    @Test
    public void theOwnerChangesThePasswordAfterGivingTheCurrentOne() throws Exception {
        // Each press shows only the toast of the first rule the form breaks, so the fields are
        // corrected one at a time in that order.
        login();
        EditPasswordActivity edit = open(EditPasswordActivity.class);
        press(edit, R.id.edit_psd_bt_submit);
        // toast returns the awaited text once it appears, otherwise the latest toast, so a failing
        // assert shows what was really shown.
        assertEquals("当前密码为空", toast("当前密码为空"));
        type(edit, R.id.edit_psd_et_current, "wrong-one");
        // Five characters, one under the six-character minimum the toast names.
        type(edit, R.id.edit_psd_et_new, "12345");
        press(edit, R.id.edit_psd_bt_submit);
        assertEquals("新密码长度不能低于6位", toast("新密码长度不能低于6位"));
        type(edit, R.id.edit_psd_et_new, "another1");
        type(edit, R.id.edit_psd_et_confirm, "another2");
        press(edit, R.id.edit_psd_bt_submit);
        assertEquals("两次密码不一致", toast("两次密码不一致"));
        type(edit, R.id.edit_psd_et_confirm, "another1");
        press(edit, R.id.edit_psd_bt_submit);
        // With the local checks passed, the wrong current password is refused and the screen stays
        // open.
        assertEquals("原密码错误", toast("原密码错误"));
        assertFalse(edit.isFinishing());

        // Only the current field changes; the new and confirm fields still hold "another1".
        type(edit, R.id.edit_psd_et_current, PASSWORD);
        press(edit, R.id.edit_psd_bt_submit);
        assertEquals("修改成功", toast("修改成功"));
        assertTrue(edit.isFinishing());
        synchronized (server.data()) {
            // owner() takes the same lock again, which Java's reentrant monitors allow.
            assertTrue(server.data().passwordMatches(owner(), "another1"));
        }
    }

    @Test
    public void theOwnerSendsFeedback() throws Exception {
        login();
        SettingActivity setting = open(SettingActivity.class);
        press(setting, R.id.setting_siv_feedback);
        // nextStarted waits for the intent the settings screen started, and open builds the
        // feedback screen from it.
        FeedbackActivity feedback = open(FeedbackActivity.class, nextStarted(setting));
        press(feedback, R.id.bar_right);
        assertEquals("意见不能为空", toast("意见不能为空"));
        type(feedback, R.id.activity_feedback_et_content, "希望增加夜间模式");
        // The remaining count is the limit minus the typed length: eight characters typed leave
        // 200 − 8 = 192.
        assertEquals("*还可输入192字", feedback.tvPrompt.getText().toString());
        press(feedback, R.id.bar_right);
        // Sending is asynchronous, so await runs the looper until the screen finishes.
        await(feedback::isFinishing);
        synchronized (server.data()) {
            // Exactly one entry should reach the server, carrying the text, the owner's mid and
            // the build version.
            List<JsonObject> sent = MeData.of(server.data()).feedback;
            assertEquals(1, sent.size());
            assertEquals("希望增加夜间模式", sent.get(0).get("content").getAsString());
            assertEquals(owner().mid, sent.get(0).get("mid").getAsString());
            assertEquals(buildVersion(), sent.get(0).get("version").getAsString());
        }
    }

    /** The build's version (the pom's), which the manifest gives the app. */
    private static String buildVersion() throws Exception {
        // Reads /project/version from pom.xml, resolved against the test's working directory.
        return XPathFactory.newInstance().newXPath().evaluate("/project/version",
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("pom.xml")));
    }

    @Test
    public void theSettingsAndAboutShowTheVersionAndTheCheckSaysItIsUpToDate() throws Exception {
        login();
        SettingActivity setting = open(SettingActivity.class);
        // The version row's tv_prompt shows the bare version, while the about screen prefixes it
        // with "v".
        assertEquals(buildVersion(), text(setting.findViewById(R.id.setting_siv_version), R.id.tv_prompt));
        press(setting, R.id.setting_siv_version);
        assertEquals("当前已是最新版本", toast("当前已是最新版本"));
        press(setting, R.id.setting_siv_about);
        AboutActivity about = open(AboutActivity.class, nextStarted(setting));
        assertEquals("v" + buildVersion(), text(about, R.id.activity_about_tv_code));
    }

    @Test
    public void theOwnerLogsOutAndTheSessionEnds() throws Exception {
        login();
        // The token is kept before logging out, so the server's token map can be checked for it
        // afterwards.
        String token = PrefsUtil.getString("token");
        SettingActivity setting = open(SettingActivity.class);
        press(setting, R.id.setting_tv_logout);
        // confirm waits for the ConfirmDialogFragment and presses its submit button.
        confirm(setting);
        assertEquals("退出成功", toast("退出成功"));
        Intent next = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Logging out leaves an empty token in prefs, and the server no longer knows the old one.
        assertEquals("", PrefsUtil.getString("token"));
        synchronized (server.data()) {
            assertFalse(server.data().tokens.containsKey(token));
        }
    }
}
