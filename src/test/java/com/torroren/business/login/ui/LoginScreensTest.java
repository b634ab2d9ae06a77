/*
 * Drives the login screen's other paths against the test server: registration, code login, Alipay
 * sign-in and password reset. Codes the server issues are read back with issuedCode so the tests
 * type the real value, and wrong codes are built so they differ from it. Results are checked on
 * both sides: the toast and the next started screen, then the account, shop or stored preferences.
 * PHONE already belongs to a registered account, while NEW_PHONE must not.
 */
package com.torroren.business.login.ui;

import static com.torroren.business.testing.Pickers.pickAddress;
import static com.torroren.business.testing.Pickers.pickMainBusiness;
import static com.torroren.business.testing.Pickers.pickPlace;
import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.util.PrefsUtil;
import server.Data;

/** The login screen's other jobs: register a new owner, log in by code or with Alipay, reset a forgotten password. */
public class LoginScreensTest extends ServerTestCase {

    /**
     * The eleven-digit phone that is not yet registered: registering it must succeed, and the
     * reset flow must refuse it.
     */
    static final String NEW_PHONE = "13698765432";

    /**
     * Reaches the register screen through the login screen's register button, and checks that the
     * started intent targets RegisterActivity before building it.
     */
    private RegisterActivity openRegister() throws InterruptedException {
        LoginActivity login = openLogin();
        press(login, R.id.login_btn_register);
        Intent next = nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return open(RegisterActivity.class, next);
    }

    private Data.Account account(String phone) {
        // Locks server.data() as the block in the registration test does, so the lookup does not
        // interleave with other code synchronized on that object.
        synchronized (server.data()) {
            return server.data().accountByPhone(phone);
        }
    }

    /**
     * Robolectric installs the Pickers.Place shadow for this test only, so the place picking on
     * the form runs through it.
     */
    @Test
    @Config(shadows = Pickers.Place.class)
    public void aNewOwnerRegistersWithACodeAndLandsOnTheMainScreen() throws Exception {
        RegisterActivity register = openRegister();
        type(register, R.id.register_et_phone, NEW_PHONE);
        press(register, R.id.register_tv_get_code);
        // Waits until the server has issued a code for the new phone; the send button must then be
        // disabled while its countdown runs.
        String code = await(() -> server.issuedCode(NEW_PHONE));
        assertNotNull("the server sent a code", code);
        assertFalse("the button waits for the countdown", register.tvGetCode.isEnabled());

        type(register, R.id.register_et_code, code);
        type(register, R.id.register_et_password, "newpass1");
        type(register, R.id.register_et_shop_name, "新开的店");
        // The chosen main business is kept and later compared with the shop record, since the
        // picked value is not fixed in the test.
        String business = pickMainBusiness(register, R.id.register_business);
        assertEquals("青枫商务楼", pickPlace(register, R.id.register_tv_shop_address));
        assertEquals("浙江省杭州市西湖区青枫路", register.tvShopAddress.getText().toString());
        type(register, R.id.register_et_shop_door, "18号3楼");
        // Submits with every field filled. The shop record must then hold the name, business and
        // door number, the password must match, and the new shop id is stored in preferences.
        press(register, R.id.register_btn_submit);

        assertEquals("注册成功", toast("注册成功"));
        Intent next = nextStarted(register);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Data.Account a = account(NEW_PHONE);
        assertNotNull(a);
        synchronized (server.data()) {
            Data.ShopRecord shop = server.data().shops.get(a.currentShopId);
            assertEquals("新开的店", shop.shopName);
            assertEquals(business, shop.mainBusinessName);
            assertEquals("18号3楼", shop.doorNo);
            assertTrue(server.data().passwordMatches(a, "newpass1"));
        }
        assertEquals(a.currentShopId, PrefsUtil.getShopId());
    }

    @Test
    public void theRegisterFormStopsAtTheFirstMissingFieldAndTheServerRefusesAWrongCode() throws Exception {
        RegisterActivity register = openRegister();
        // Each submit stops at the first invalid field, so fields are filled one at a time and
        // each fix exposes the next toast. The order is phone, registered phone, code length,
        // password length, main business, address, referrer.
        press(register, R.id.register_tv_get_code);
        assertEquals("请输入手机号", toast("请输入手机号"));
        type(register, R.id.register_et_phone, PHONE);
        press(register, R.id.register_tv_get_code);
        assertEquals("该手机号已注册", toast("该手机号已注册"));
        // A registered phone is refused before any code is issued.
        assertNull(server.issuedCode(PHONE));

        type(register, R.id.register_et_phone, NEW_PHONE);
        type(register, R.id.register_et_code, "12345");
        press(register, R.id.register_btn_submit);
        // The code "12345" has five digits, one short of the six required.
        assertEquals("验证码长度为6位", toast("验证码长度为6位"));
        type(register, R.id.register_et_code, "123456");
        type(register, R.id.register_et_password, "12345");
        press(register, R.id.register_btn_submit);
        assertEquals("密码长度不能少于6位", toast("密码长度不能少于6位"));
        type(register, R.id.register_et_password, "newpass1");
        type(register, R.id.register_et_shop_name, "店");
        press(register, R.id.register_btn_submit);
        assertEquals("请选择主营业务", toast("请选择主营业务"));
        pickMainBusiness(register, R.id.register_business);
        press(register, R.id.register_btn_submit);
        assertEquals("请选择门店地址", toast("请选择门店地址"));
        pickAddress("文三路", "1号");
        // A four-digit referrer is refused as a badly formed number.
        type(register, R.id.register_et_referrer, "1234");
        press(register, R.id.register_btn_submit);
        assertEquals("推荐人手机号输入有误", toast("推荐人手机号输入有误"));

        // A code that was never sent is refused by the server; no account is made.
        type(register, R.id.register_et_referrer, "");
        // An empty referrer passes the form, so this submit reaches the server, which judges the
        // code.
        press(register, R.id.register_btn_submit);
        assertEquals("验证码已失效，请重新获取", toast("验证码已失效，请重新获取"));
        assertNull(account(NEW_PHONE));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void anOwnerLogsInWithTheCodeSentToThePhone() throws Exception {
        LoginActivity login = openLogin();
        press(login, R.id.login_tv_code);
        type(login, R.id.login_et_phone_code, PHONE);
        press(login, R.id.login_tv_get_code);
        assertEquals("验证码已发送", toast("验证码已发送"));
        String code = server.issuedCode(PHONE);
        // Login codes are four digits, against six for registration and reset.
        assertEquals(4, code.length());

        // A wrong code is refused by the server and leaves the owner on the login screen.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // The wrong code is "0000", or "1111" if the issued code happens to be "0000", so it can
        // never equal the real one.
        type(login, R.id.login_et_code, wrong);
        assertEquals("验证码错误", toast("验证码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Four digits log in by themselves, without a tap.
        type(login, R.id.login_et_code, code);
        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores the shop id and the phone in preferences.
        assertEquals(shopId, PrefsUtil.getShopId());
        assertEquals(PHONE, PrefsUtil.getString("phone"));
    }

    @Test
    public void theAlipaySignInReachesTheAlipaySdkWhichRefusesWithoutTheAlipayApp() throws Exception {
        LoginActivity login = openLogin();
        // The Alipay entry ends in a failure toast, and no screen is started.
        press(login, R.id.activity_login_ll_alipay);
        assertEquals("授权失败", toast("授权失败"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PrefsUtil.getString("token"));
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = openLogin();
        press(login, R.id.login_tv_forget);
        Intent next = nextStarted(login);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next);
        type(forget, R.id.forget_et_phone, PHONE);
        press(forget, R.id.forget_tv_get_code);
        assertEquals("验证码已发送", toast("验证码已发送"));
        String code = server.issuedCode(PHONE);
        // Reset codes are six digits long, against four for code login.
        assertEquals(6, code.length());

        // Six digits go on to the next step by themselves once the server accepts them.
        type(forget, R.id.forget_et_code, code);
        Intent step2 = nextStarted(forget);
        assertEquals(EditNewPasswordActivity.class.getName(), step2.getComponent().getClassName());
        EditNewPasswordActivity edit = open(EditNewPasswordActivity.class, step2);
        type(edit, R.id.edit_password_password, "brandnew1");
        type(edit, R.id.edit_password_repeat_password, "brandnew2");
        press(edit, R.id.edit_password_submit);
        // Mismatched entries are refused; the matching pair then changes the password and finishes
        // the screen.
        assertEquals("两次输入的密码不一致", toast("两次输入的密码不一致"));
        type(edit, R.id.edit_password_repeat_password, "brandnew1");
        press(edit, R.id.edit_password_submit);
        assertEquals("密码修改成功", toast("密码修改成功"));
        assertTrue(edit.isFinishing());

        LoginActivity again = openLogin();
        // A fresh login screen proves the change on the server: the old PASSWORD is refused and
        // the new password reaches MainActivity.
        submitLogin(again, PHONE, PASSWORD);
        assertEquals("账号或密码错误", toast("账号或密码错误"));
        submitLogin(again, PHONE, "brandnew1");
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void theResetCodeStepRefusesAWrongCodeAndAnUnknownPhone() throws Exception {
        // Opened directly, without the login screen, since only the reset screen's own checks are
        // tested here.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.forget_et_phone, NEW_PHONE);
        press(forget, R.id.forget_tv_get_code);
        // An unregistered phone is refused when it asks for a code.
        assertEquals("该手机号未注册", toast("该手机号未注册"));
        type(forget, R.id.forget_et_phone, PHONE);
        type(forget, R.id.forget_et_code, "123");
        press(forget, R.id.forget_tv_next);
        // Three digits fail the length check on the next button before any code is requested.
        assertEquals("验证码长度为6位", toast("验证码长度为6位"));
        press(forget, R.id.forget_tv_get_code);
        assertEquals("验证码已发送", toast("验证码已发送"));
        String code = server.issuedCode(PHONE);
        // Same rule as code login: "000000", or "111111" if that is the issued code, so the typed
        // value always differs; the six digits are sent and the server refuses them.
        type(forget, R.id.forget_et_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast("验证码错误"));
        assertNull(shadowOf(forget).getNextStartedActivity());
    }
}
