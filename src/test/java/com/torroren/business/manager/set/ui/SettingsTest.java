/*
 * Robolectric tests of the shop's settings screens. Each test switches options, saves, and reads
 * the stored parameters through saved(), which requests them from the server on each call.
 * Validation toasts are checked before the passing save. Some tests then reopen a screen or open a
 * dependent one to see the values applied: restored switches, masked phone numbers in the member
 * list, and the tech title in a label.
 */
package com.torroren.business.manager.set.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.Param;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.vipmember.ui.MemberSteps;
import com.torroren.business.vipmember.ui.VipMemberManagerActivity;

import org.junit.Test;

import app.util.ApiClient;
import app.util.PrefsUtil;
import app.settings.SettingsApi;

/** The shop's settings switches: order, member and booking settings, kept by the server. */
public class SettingsTest extends ServerTestCase {

    private Param saved() {
        // A new request on each call, so each read shows the server's state after the last save.
        return ApiClient.createService(SettingsApi.class).getShopParam(shopId).blockingFirst().data.param;
    }

    @Test
    public void turnOffClockingOnAndOffAndKeepIt() throws Exception {
        login();
        SetManagerActivity manager = open(SetManagerActivity.class);
        tap(manager, R.id.manager_set_order);
        SetOrderActivity order = open(SetOrderActivity.class, nextStarted(manager));
        assertTrue(order.slTech.isChecked());
        assertEquals(View.VISIBLE, order.slRoom.getVisibility());
        // Turning the tech switch off hides the room and clock switches.
        order.slTech.iconView.performClick();
        assertEquals(View.GONE, order.slRoom.getVisibility());
        assertEquals(View.GONE, order.slClock.getVisibility());
        order.slFree.iconView.performClick();
        tap(order, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));
        assertTrue(order.isFinishing());
        assertFalse(saved().isNeedOnDownClock);
        assertFalse(saved().isOrderFinishAutoFree);
        // Only the two switched-off options change; this one keeps its default of on.
        assertTrue(saved().isServiceFinishAutoDown);

        // A reopened screen loads from the server, so the switched-off options must come back off.
        SetOrderActivity again = open(SetOrderActivity.class);
        assertFalse(again.slTech.isChecked());
        assertFalse(again.slFree.isChecked());
        assertEquals(View.GONE, again.slRoom.getVisibility());
    }

    @Test
    public void hideMembersPhoneNumbers() throws Exception {
        login();
        SetVipMemberActivity member = open(SetVipMemberActivity.class);
        assertFalse(member.slListHide.isChecked());
        member.slListHide.iconView.performClick();
        member.slDetailHide.iconView.performClick();
        tap(member, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));
        Param p = saved();
        assertTrue(p.isMemberListHidePhoneNo);
        assertTrue(p.isMemberDetailHidePhoneNo);
        // Only the list and detail switches were touched, so booking stays unhidden and member
        // card messages keep their default of on.
        assertFalse(p.isReserveHidePhoneNo);
        assertTrue(p.isMemcardMsg);

        MemberSteps.addMember("张三", "13600000001");
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        await(() -> list.items.size() == 1);
        // With list hiding on, the middle four digits are masked: 13600000001 shows as
        // 136****0001.
        assertTrue(ScreenSteps.row(list.srlList.recyclerView, 0).contains("136****0001"));
    }

    @Test
    public void bookingRemindersNeedAGoodPhoneAndOffSendsNone() throws Exception {
        login();
        SetBookActivity book = open(SetBookActivity.class);
        assertTrue(book.slSend.isChecked());
        assertEquals("自动接受", book.trNotPayAccept.secondRadio.title.getText().toString());
        // The field shows the phone with spaces, so they are stripped before it is compared with
        // the login phone.
        assertEquals(PHONE, book.etSendPhone.getText().toString().replace(" ", ""));
        book.etSendPhone.setText("");
        tap(book, R.id.bar_right);
        assertEquals("请输入手机号", toast("请输入手机号"));
        // A 7-digit number passes the empty check but fails the format check.
        book.etSendPhone.setText("1391234");
        tap(book, R.id.bar_right);
        assertEquals("手机号格式有误", toast("手机号格式有误"));
        // with reminders off the number is not checked and not kept
        book.slSend.iconView.performClick();
        // With reminders off, the phone row is hidden.
        assertEquals(View.GONE, book.rlSendPhone.getVisibility());
        book.slLock.iconView.performClick();
        tap(book, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));
        Param p = saved();
        assertFalse(p.isReserveMsg);
        // Reminders are off, so the phone is saved empty even though the last entered number was
        // invalid.
        assertEquals("", p.reserveRemindPhone);
        assertTrue(p.isAutoLockTechTime);
    }

    @Test
    public void rewardOnTheTakingsFromTheThirdClock() throws Exception {
        login();
        SetManagerActivity manager = open(SetManagerActivity.class);
        tap(manager, R.id.manager_set_reward);
        SetRewardActivity reward = open(SetRewardActivity.class, nextStarted(manager));
        // the two bases, as the tip under them names each
        assertEquals("按原价", reward.trCalc.firstRadio.title.getText().toString());
        assertEquals("按实收", reward.trCalc.secondRadio.title.getText().toString());
        // The second base, by takings, is the one saved as rewardModel 1.
        reward.trCalc.secondRadio.performClick();
        assertTrue(reward.tvTip.getText().toString().contains("实收"));
        // The amount field stays hidden until the type switch is turned on.
        assertFalse(reward.etAmount.isShown());
        reward.slType.iconView.performClick();
        reward.etAmount.setText("5");
        tap(reward, R.id.bar_right);
        assertEquals("从第几个钟开始至少为1个", toast("从第几个钟开始至少为1个"));
        // Saving with no start clock is refused; 3 makes the reward start from the third clock.
        reward.etBeginPosition.setText("3");
        tap(reward, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));
        Param p = saved();
        assertEquals(1, p.rewardModel);
        assertTrue(p.isOpenReward);
        assertEquals("3", p.rewardThreshold);
    }

    @Test
    public void techPermissionsKeepTheTitleUnlessRenamed() throws Exception {
        login();
        SetTechActivity tech = open(SetTechActivity.class);
        assertTrue(tech.slOrder.isChecked());
        tech.slOrder.iconView.performClick();
        tap(tech, R.id.bar_right);
        assertEquals("设置成功", toast("设置成功"));
        assertFalse(saved().isAllowPlaceOrder);
        // Saving only a permission change leaves the stored tech title unchanged.
        assertEquals("技师", PrefsUtil.getTechTitle());

        SetTechActivity again = open(SetTechActivity.class);
        assertFalse(again.slOrder.isChecked());
        // The new title is typed with spaces, and the stored title drops them.
        again.elTitle.editText.setText("美 容 师");
        tap(again, R.id.bar_right);
        await(again::isFinishing);
        assertEquals("美容师", PrefsUtil.getTechTitle());
        // A reopened screen names the current title in its label.
        assertEquals("“美容师”名称修改为", open(SetTechActivity.class).elTitle.labelView.getText().toString());
    }
}
