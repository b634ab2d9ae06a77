/*
 * Tests the owner's person screen and the flows it opens: editing name and voice, moving to a new
 * phone in two coded steps, handing the super admin role to a staff member, leaving as staff, and
 * closing all shops. Screens ask the server for codes, and the test reads each issued code back
 * from the server before typing it in. addStaff adds a staff member through StaffApi and returns
 * that member's entry from the staff list. owner() finds the account through the mid saved in
 * preferences.
 */
package com.torroren.business.me.person.ui;

import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.StaffManager;
import com.torroren.business.login.ui.LoginActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.net.shop.ShopService;
import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import server.Data;
import server.MeData;

/** The owner's own info: name and voice, a new phone number, and closing all shops. */
public class PersonTest extends ServerTestCase {

    /**
     * NEW_PHONE and STAFF_PHONE are 11-digit numbers the screens accept as valid phones.
     */
    static final String NEW_PHONE = "13511112222";
    static final String STAFF_PHONE = "13600001111";

    /**
     * Looks up the account by the saved mid instead of by phone, so it still finds the owner after
     * the number changes. It can return null once all shops are closed, which the last test allows
     * for.
     */
    private Data.Account owner() {
        synchronized (server.data()) {
            return server.data().accounts.get(PrefsUtil.getMid());
        }
    }

    @Test
    public void theOwnerSetsANameAndTurnsTheVoiceOff() throws Exception {
        login();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        assertEquals("139****5678", info.tvPhone.getText().toString());
        assertEquals("更换号码", info.tvPhonePrompt.getText().toString());
        assertEquals(View.VISIBLE, info.tvClose.getVisibility());
        // The current voice setting is read first, so the test checks for the opposite value
        // whatever the default is.
        boolean voice = info.broadcast;
        // A name of a single space is refused as empty.
        type(info, R.id.activity_person_info_et_name, " ");
        press(info, R.id.bar_right);
        assertEquals("姓名不能为空", toast("姓名不能为空"));
        type(info, R.id.activity_person_info_et_name, "王老板");
        press(info, R.id.activity_person_info_iv_voice);
        press(info, R.id.bar_right);
        assertEquals("修改成功", toast("修改成功"));
        assertTrue(info.isFinishing());
        assertEquals(!voice, owner().isBroadcast);
        // The stored default is the old value, so a missing key would fail this check.
        assertEquals(!voice, PrefsUtil.getBoolean("is_voice_on", voice));

        PersonInfoActivity again = open(PersonInfoActivity.class);
        assertEquals("王老板", again.etName.getText().toString());
    }

    @Test
    public void theOwnerMovesTheAccountToANewPhoneAfterTwoCodes() throws Exception {
        login();
        PersonInfoActivity info = open(PersonInfoActivity.class);
        press(info, R.id.activity_person_info_ll_phone);
        ChangePhoneFirstStepActivity first = open(ChangePhoneFirstStepActivity.class, nextStarted(info));
        assertEquals("139****5678", first.tvPhone.getText().toString());
        press(first, R.id.change_phone_first_tv_get_code);
        assertEquals("发送成功", toast("发送成功"));
        // The code issued for the old phone is kept, and a 5-digit code is refused before it is
        // used.
        String oldCode = server.issuedCode(PHONE);
        type(first, R.id.change_phone_first_et_code, "12345");
        press(first, R.id.change_phone_first_tv_next);
        assertEquals("验证码长度为6位", toast("验证码长度为6位"));
        type(first, R.id.change_phone_first_et_code, oldCode);
        press(first, R.id.change_phone_first_tv_next);

        Intent next = nextStarted(first);
        // The first step passes the old phone to the second step as "contactPhone".
        assertEquals(PHONE, next.getStringExtra("contactPhone"));
        ChangePhoneSecondStepActivity second = open(ChangePhoneSecondStepActivity.class, next);
        // A 7-digit number fails the phone format check before any code is sent.
        type(second, R.id.change_phone_second_et_phone, "1351111");
        press(second, R.id.change_phone_second_tv_get_code);
        assertEquals("手机号格式有误", toast("手机号格式有误"));
        type(second, R.id.change_phone_second_et_phone, NEW_PHONE);
        press(second, R.id.change_phone_second_tv_get_code);
        assertEquals("发送成功", toast("发送成功"));
        type(second, R.id.change_phone_second_et_code, server.issuedCode(NEW_PHONE));
        press(second, R.id.change_phone_second_tv_confirm);
        assertEquals("修改成功", toast("修改成功"));
        assertTrue(second.isFinishing());
        // A successful change finishes both steps. The account keeps its mid, so owner() now shows
        // the new number.
        assertTrue(first.isFinishing());
        assertEquals(NEW_PHONE, owner().contactPhone);

        // The person screen reloads with the new number, and the new number logs in.
        assertEquals("135****2222", await(() -> "135****2222".equals(info.tvPhone.getText().toString()) ? "135****2222" : null));
        LoginActivity login = open(LoginActivity.class);
        // The old password with the new number reaches the next screen.
        submitLogin(login, NEW_PHONE, PASSWORD);
        assertNotNull(nextStarted(login));
    }

    /** A staff member of the shop, added through the app's own staff call; returns the list entry. */
    private StaffManager addStaff(String name, String phone) {
        StaffApi api = ApiClient.createService(StaffApi.class);
        // The staff member gets the first role the shop returns.
        api.addStaff(name, phone, api.getRoles(shopId).blockingFirst().data.dataList.get(0).roleId).blockingFirst();
        // Finds the new member in the shop's staff list by phone; if none matches, the test fails
        // with an AssertionError.
        for (StaffManager s : api.getStaffList(shopId).blockingFirst().data.dataList) {
            if (phone.equals(s.contactPhone)) return s;
        }
        throw new AssertionError("no staff " + phone);
    }

    @Test
    public void theOwnerHandsTheSuperAdminToAStaffMember() throws Exception {
        login();
        addStaff("李店长", STAFF_PHONE);
        PersonInfoActivity info = open(PersonInfoActivity.class);
        // While the owner is super admin, this row offers the transfer.
        assertEquals("转让超级管理员", info.sivAssign.tvTitle.getText().toString());
        press(info, R.id.activity_person_info_siv_assign);
        TransferAdminActivity transfer = open(TransferAdminActivity.class, nextStarted(info));
        press(transfer, R.id.transfer_admin_get_code);
        String code = await(() -> server.issuedCode(PHONE));
        type(transfer, R.id.transfer_admin_code, code);
        press(transfer, R.id.transfer_admin_submit);
        // A valid code alone is not enough: submitting without a transferee is refused.
        assertEquals("请选择受让人账号", toast("请选择受让人账号"));

        // The staff list: the owner comes first, then the staff member picked.
        press(transfer, R.id.transfer_admin_person);
        // The staff list is started for a result, and the request is kept so the list's answer can
        // be delivered back to this screen.
        ShadowActivity.IntentForResult pick = shadowOf(transfer).getNextStartedActivityForResult();
        shadowOf(transfer).getNextStartedActivity();
        StaffListActivity list = open(StaffListActivity.class, pick.intent);
        // The list holds two people: the owner and the new staff member.
        assertEquals(2, list.dataList.size());
        row(list.lvLoad, 1).performClick();
        // Hands the list's result intent back to the transfer screen with RESULT_OK, as if the
        // list had returned.
        shadowOf(transfer).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The picked person is shown as name, two spaces and phone.
        assertEquals("李店长  " + STAFF_PHONE, transfer.tv_person.getText().toString());
        press(transfer, R.id.transfer_admin_submit);

        Intent next = nextStarted(transfer);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After the transfer the app clears its token and goes to login. On the server the staff
        // phone now owns the shop, and the staff account lists it.
        assertEquals("", PrefsUtil.getString("token"));
        synchronized (server.data()) {
            Data.Account staff = server.data().accountByPhone(STAFF_PHONE);
            assertEquals(STAFF_PHONE, server.data().shops.get(shopId).ownerPhone);
            assertTrue(staff.shopIds.contains(shopId));
        }
        // The old super admin is now staff in the shop.
        LoginActivity login = open(LoginActivity.class);
        submitLogin(login, PHONE, PASSWORD);
        assertNotNull(nextStarted(login));
        PersonInfoActivity after = open(PersonInfoActivity.class);
        // Logged in again as staff, the same row offers leaving, and the close-all button is
        // hidden.
        assertEquals("我要离职", after.sivAssign.tvTitle.getText().toString());
        assertEquals(View.GONE, after.tvClose.getVisibility());
    }

    @Test
    public void aPickFromTheFilteredStaffListReturnsTheStaffMemberTapped() throws Exception {
        login();
        addStaff("李店长", STAFF_PHONE);
        StaffListActivity list = open(StaffListActivity.class);
        // Typing "李" filters the list, so row 0 is the matching staff member, and the tap returns
        // that person under "person".
        type(list, R.id.manager_staff_keyword, "李");
        row(list.lvLoad, 0).performClick();
        StaffManager picked = (StaffManager) shadowOf(list).getResultIntent().getSerializableExtra("person");
        assertEquals(STAFF_PHONE, picked.contactPhone);
    }

    @Test
    public void aStaffMemberLeavesTheShopWithACode() throws Exception {
        login();
        StaffManager staff = addStaff("李店长", STAFF_PHONE);
        ShopService shops = ApiClient.createService(ShopService.class);
        // Makes PHONE a staff member by transferring the admin role through ShopService directly,
        // then logs in again so the app sees the new role.
        shops.sendVerifyCode(PHONE).blockingFirst();
        shops.transferAdmin(PHONE, server.issuedCode(PHONE), staff.mid).blockingFirst();
        LoginActivity login = open(LoginActivity.class);
        submitLogin(login, PHONE, PASSWORD);
        assertNotNull(nextStarted(login));

        PersonInfoActivity info = open(PersonInfoActivity.class);
        press(info, R.id.activity_person_info_siv_assign);
        Intent next = nextStarted(info);
        assertEquals(LeaveActivity.class.getName(), next.getComponent().getClassName());
        LeaveActivity leave = open(LeaveActivity.class, next);
        // The code count is taken before the press because the transfer already issued a code to
        // PHONE. Waiting for the count to grow keeps the old code from being read.
        int sent = server.issuedCodes().size();
        press(leave, R.id.leave_get_code);
        String code = await(() -> server.issuedCodes().size() > sent ? server.issuedCode(PHONE) : null);
        // A 1-digit code is refused before the real code is typed.
        type(leave, R.id.leave_code, "1");
        press(leave, R.id.leave_submit);
        assertEquals("请输入6位验证码", toast("请输入6位验证码"));
        type(leave, R.id.leave_code, code);
        press(leave, R.id.leave_submit);
        confirm(leave);
        // After confirming, the app goes to login, and the account no longer lists the shop.
        assertEquals(LoginActivity.class.getName(), nextStarted(leave).getComponent().getClassName());
        synchronized (server.data()) {
            assertFalse(server.data().accountByPhone(PHONE).shopIds.contains(shopId));
        }
    }

    @Test
    public void theOwnerClosesAllShopsOnlyWithNoMoneyLeft() throws Exception {
        login();
        synchronized (server.data()) {
            // The earned 50 has not been settled, so it counts as not written off. Closing is
            // refused before a code is issued, so no code exists for PHONE.
            MeData.of(server.data()).earn(shopId, "ITEM", "50", "次卡", "小王", "I1");
        }
        CloseAllShopActivity close = open(CloseAllShopActivity.class);
        assertEquals("您的商户下一共有 1 家门店", close.tvShopCount.getText().toString());
        press(close, R.id.close_get_code);
        assertEquals("您的商户体系下还有50.0元未核销", toast("您的商户体系下还有50.0元未核销"));
        assertNull(server.issuedCode(PHONE));

        // Settling and then taking the 50 off the available funds leaves no money, so the new
        // screen shows no tip.
        synchronized (server.data()) {
            MeData.Funds f = MeData.of(server.data()).funds(shopId);
            MeData.of(server.data()).settle(shopId);
            f.available = f.available.subtract(new java.math.BigDecimal("50"));
        }
        CloseAllShopActivity again = open(CloseAllShopActivity.class);
        assertEquals(View.GONE, again.tvTip.getVisibility());
        press(again, R.id.close_get_code);
        String code = await(() -> server.issuedCode(PHONE));
        type(again, R.id.close_code, code);
        press(again, R.id.close_submit);
        confirm(again);
        // Closing every shop sends the app to login. On the server the shop record is gone, and
        // the account is either gone or has no shops left.
        Intent next = nextStarted(again);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(owner() == null || owner().shopIds.isEmpty());
        synchronized (server.data()) {
            assertNull(server.data().shops.get(shopId));
        }
        // The saved token is cleared along with the session.
        assertEquals("", PrefsUtil.getString("token"));
    }
}
