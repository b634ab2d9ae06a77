/*
 * Drives the older member screens end to end against the test server. Card plans and times-card
 * plans are set up and validated, a member buys a plan, a card's balance or times are deducted, a
 * deduction is revoked and a physical card is bound. Tests seed data by posting to the API, open a
 * screen and act on its views, then read the server's stored members, cards, plans and charges
 * through MemberData to check the outcome. Screens reached from the old menus are opened by
 * posting Message2 codes on the default EventBus and then opening the Intent that was started. The
 * helpers hold the lock on server.data() while they walk its collections.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.event.Message2;
import de.greenrobot.event.EventBus;
import model.VipMember;
import server.MemberData;

/** The older member screens: card plans, a new member buying one, paying by card and by times card. */
public class OldMemberTest extends OldScreenTestCase {

    /**
     * Scans the shop's members for the one whose memberPhone equals phone, under the lock on
     * server.data(); returns null when none matches.
     */
    private JsonObject memberWithPhone(String phone) {
        synchronized (server.data()) {
            for (JsonObject m : MemberData.of(server.data()).shop(shopId).members.values()) {
                if (phone.equals(MemberData.str(m, "memberPhone"))) return m;
            }
            return null;
        }
    }

    /**
     * Returns the first of the shop's cards whose memberId is the member's and whose cardType is
     * type (CHARGE or TIMES in these tests), or null if there is none.
     */
    private JsonObject card(JsonObject member, String type) {
        synchronized (server.data()) {
            for (JsonObject c : MemberData.of(server.data()).shop(shopId).cards.values()) {
                if (MemberData.str(c, "memberId").equals(MemberData.str(member, "memberId")) && type.equals(MemberData.str(c, "cardType"))) return c;
            }
            return null;
        }
    }

    /**
     * Reads a stored amount as a BigDecimal so the tests can compare with compareTo, which ignores
     * scale: 1000.45 and 1000.450 compare equal, where equals would not.
     */
    private static BigDecimal money(JsonObject o, String field) {
        return new BigDecimal(MemberData.str(o, field));
    }

    @Test
    public void aCardPlanIsCheckedAndAddedWithItsDiscount() throws Exception {
        login();
        ManagerVipAddActivity add = open(ManagerVipAddActivity.class);
        // Saving with every field empty is refused first, for the missing recharge amount.
        tap(add, R.id.bar_right);
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.vip_add1_recharge, "0.5");
        tap(add, R.id.bar_right);
        assertEquals("充值金额不能少于1元", ShadowToast.getTextOfLatestToast());
        // 1000.456 shows as 1000.45: the third decimal is cut off, not rounded, which would give
        // 1000.46.
        type(add, R.id.vip_add1_recharge, "1000.456");
        assertEquals("1000.45", ((TextView) add.findViewById(R.id.vip_add1_recharge)).getText().toString());
        type(add, R.id.vip_add1_present, "200");
        // Turning the discount switch on makes a discount required, so the next save fails on that
        // field.
        tap(add, R.id.vip_add1_enable_switch);
        tap(add, R.id.bar_right);
        assertEquals("折扣不能为空", ShadowToast.getTextOfLatestToast());
        // A discount of 10 means no discount, so the screen asks for the discount card to be
        // switched off instead of saving.
        type(add, R.id.vip_add1_discount, "10");
        tap(add, R.id.bar_right);
        assertEquals("若会员卡无折扣\n请关闭折扣卡", ShadowToast.getTextOfLatestToast());
        type(add, R.id.vip_add1_discount, "8.5");
        tap(add, R.id.bar_right);
        // 8.5 passes every check; the screen finishing is the sign that the plan was saved.
        assertNotNull(await(add::isFinishing));

        synchronized (server.data()) {
            // Taking the first stored plan is enough because this test adds only one.
            JsonObject plan = MemberData.of(server.data()).shop(shopId).packages.values().iterator().next();
            assertEquals("CHARGE", MemberData.str(plan, "cardType"));
            assertEquals(0, money(plan, "packagePrice").compareTo(new BigDecimal("1000.45")));
            assertEquals(0, money(plan, "totalGivingAmt").compareTo(new BigDecimal("200")));
            assertEquals(0, money(plan, "cardDiscount").compareTo(new BigDecimal("8.5")));
        }
    }

    @Test
    public void aNewMemberBuysACardPlanAtTheDesk() throws Exception {
        login();
        // One charge plan exists before the screen opens: pay 1000, get 200 more, with a discount
        // of 8 when consuming.
        post("v1/vipcard/add", "charge_price", "1000", "reward", "200", "draw", "0", "is_consume", "1", "consume_discount", "8");
        HomeVipAdd1 add = open(HomeVipAdd1.class, new Intent().putExtra("isNewVip", true));
        // The form is checked in order: a phone or member number, then a name, then a chosen plan;
        // each tap stops at the first missing one.
        tapThrottled(add, R.id.home_vip_tv_ok);
        assertEquals("手机和会员编号至少要填写一个", ShadowToast.getTextOfLatestToast());
        type(add, R.id.home_vip_et_phone, "13800138000");
        tapThrottled(add, R.id.home_vip_tv_ok);
        assertEquals("客人姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.home_vip_et_name, "王芳");
        tapThrottled(add, R.id.home_vip_tv_ok);
        assertEquals("请选择会员卡或次卡进行充值", ShadowToast.getTextOfLatestToast());

        tap(add, R.id.home_vip_ll_single_vip);
        Intent next = nextStarted(add);
        assertEquals(HomeVipRechargeActivity.class.getName(), next.getComponent().getClassName());
        HomeVipRechargeActivity plans = open(HomeVipRechargeActivity.class, next);
        ListView list = plans.findViewById(R.id.activity_vip_recharge_list);
        // The two adapter rows are the list's header and the one plan.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 ? true : null);
        post("v1/vipcard/add", "charge_price", "500", "reward", "0", "draw", "0", "is_consume", "0", "consume_discount", "10");
        // Code 4 reloads the list with the plan posted just before; three rows with a single
        // header show that the reload adds no second header.
        EventBus.getDefault().post(new Message2(4));   // a plan added meanwhile: the list reloads with its one header
        await(() -> list.getAdapter().getCount() == 3 ? true : null);
        assertEquals(1, list.getHeaderViewsCount());
        // Position 1 is the first row after the header, the 1000 plan; picking it closes the plan
        // list and fills the add screen's label.
        list.performItemClick(null, 1, 1);
        assertTrue(plans.isFinishing());
        assertEquals("充1000.00送200.00(8.0折卡)", ((TextView) add.findViewById(R.id.home_vip_tv_single_vip)).getText().toString());

        tapThrottled(add, R.id.home_vip_tv_ok);
        assertEquals("操作成功", awaitToast("操作成功"));
        assertTrue(add.isFinishing());
        // The purchase is checked on the server: the member is stored with the typed name and a
        // charge card holding 1000 paid plus 200 given, 1200, at the plan's discount of 8.
        JsonObject member = memberWithPhone("13800138000");
        assertEquals("王芳", MemberData.str(member, "memberName"));
        JsonObject card = card(member, "CHARGE");
        assertEquals(0, money(card, "cardBalance").compareTo(new BigDecimal("1200")));
        assertEquals(0, money(card, "cardDiscount").compareTo(new BigDecimal("8")));
    }

    @Test
    public void theTimesCardTabShowsTheEmptyTipWhileNoPlanHasLoaded() throws Exception {
        // With the server stopped no plan list arrives, so the times-card tab must fall back to
        // the empty tip and hide its list.
        server.stop();   // offline: neither plan list loads
        ManagerVipChoosePackage choose = open(ManagerVipChoosePackage.class);
        ((android.widget.RadioGroup) choose.findViewById(R.id.home_vip_rg_type)).check(R.id.home_vip_rb_type_timescard);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.home_vip_nothing_tip).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.home_vip_timeslist).getVisibility());
    }

    @Test
    public void theTimesCardPlansTakeAProjectPickedElsewhereBeforeTheirListLoaded() throws Exception {
        server.stop();   // offline: the plan list does not load
        open(ManagerCiActivity.class);
        // The event is posted while the plan list has not loaded; the test passes only if nothing
        // logged mentions CiCardFragment.
        EventBus.getDefault().post(new Message2(1));   // a project picked on the booking screen
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("CiCardFragment"));
        }
    }

    /** A member with a 500 member card (cash, no discount); returns the old user id. */
    private int memberWithCard() throws Exception {
        // A charge of 500 with reward 0 and discount 10, paid with pay_type 3; the user_id in the
        // answer's data opens this member's screens.
        JSONObject answer = post("v1/vip/newComboRecharge", "name", "李雷", "phone", "13700137000", "gender", "1",
                "has_birthday", "0", "sms", "0", "saler_id", "0", "charge_amt", "500", "reward_amt", "0", "discount", "10",
                "plan_id", "0", "pay_type", "3", "member_no", "");
        return answer.getJSONObject("data").getInt("user_id");
    }

    @Test
    public void aMemberBuysTheTimesPackageOfAProject() throws Exception {
        login();
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "100", 60);
        post("v1/times/addPlan", "project_id", projectId, "times_price", "900", "times_num", "10", "times_draw", "0", "is_open", "1");
        // A member object for the member created just below; its birth fields are set to empty
        // strings.
        VipMember vip = new VipMember();
        vip.setMemberId(memberWithCard());
        vip.setMemberName("李雷");
        vip.setBirthYear("");
        vip.setBirthMonth("");
        vip.setBirthDay("");
        // The add screen opens for that existing member (isNewVip false), and the package chooser
        // opens on its own; its only times plan, 10 uses of the project for 900, is picked there.
        HomeVipAdd add = open(HomeVipAdd.class, new Intent().putExtra("isNewVip", false).putExtra("vip", vip));
        ManagerVipChoosePackage choose = open(ManagerVipChoosePackage.class);
        ListView packages = choose.findViewById(R.id.home_vip_timeslist);
        await(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 1 ? true : null);
        packages.performItemClick(null, 0, 0);
        // Paying by WeChat is checked below, through the newest charge's payName.
        tap(add, R.id.home_vip_rb_paytype_weixin);
        tapThrottled(add, R.id.home_vip_tv_ok);
        assertEquals("操作成功", awaitToast("操作成功"));
        synchronized (server.data()) {
            JsonObject sale = null;
            // The loop keeps the last charge the map yields, which the test takes as the newest.
            for (JsonObject c : MemberData.of(server.data()).shop(shopId).charges.values()) sale = c;   // the newest
            assertEquals("微信", MemberData.str(sale.getAsJsonObject("detail"), "payName"));
            // The member's TIMES card must carry one project entry for the bought project with all
            // 10 times left.
            JsonObject times = card(memberWithPhone("13700137000"), "TIMES").getAsJsonArray("cardProjectList").get(0).getAsJsonObject();
            assertEquals(projectId, MemberData.str(times, "subjectId"));
            assertEquals(10, MemberData.integer(times, "restTimes"));
        }
    }

    @Test
    public void theMemberScreenPaysFromTheCardUpToItsBalance() throws Exception {
        login();
        int userId = memberWithCard();
        HomeVipDetail detail = open(HomeVipDetail.class, new Intent().putExtra("user_id", userId));
        TextView balance = detail.findViewById(R.id.user_vip_card_balance);
        // The balance is read once the view has text: 500.00, from the 500 charge.
        assertEquals("500.00", await(() -> balance.getText().length() > 0 ? balance.getText().toString() : null));

        EventBus.getDefault().post(new Message2(3003));   // the card's operations menu: 扣款
        // The started Intent must be for HomeVipCardDeductActivity, which is then opened with it.
        Intent next = nextStarted(detail);
        assertEquals(HomeVipCardDeductActivity.class.getName(), next.getComponent().getClassName());
        HomeVipCardDeductActivity deduct = open(HomeVipCardDeductActivity.class, next);
        TextView amount = deduct.findViewById(R.id.activity_vip_card_deduct_amt);
        TextView tip = deduct.findViewById(R.id.activity_vip_card_deduct_tip);
        // An amount above the balance is capped as it is typed: 600 becomes 500, and the tip shows
        // a balance after deduction of 0.
        amount.setText("600");
        assertEquals("500", amount.getText().toString());
        assertEquals("*扣款后余额为0元", tip.getText().toString());
        // 120.5 leaves 500 − 120.5 = 379.5, shown without trailing zeros; that value is then
        // stored on the card.
        amount.setText("120.5");
        assertEquals("*扣款后余额为379.5元", tip.getText().toString());
        tapThrottled(deduct, R.id.bar_right);
        assertEquals("操作成功", awaitToast("操作成功"));
        assertEquals(0, money(card(memberWithPhone("13700137000"), "CHARGE"), "cardBalance").compareTo(new BigDecimal("379.5")));
    }

    @Test
    public void aTimesCardPlanIsPricedBelowTheProjectAndAdded() throws Exception {
        login();
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "100", 60);
        ManagerCiAddActivity add = open(ManagerCiAddActivity.class);
        // Saving before a project is chosen is refused.
        tap(add, R.id.bar_right);
        assertEquals("请先选择项目", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.ci_add_ll_project_host);
        // The project picker opens from the Intent the add screen started; picking its only
        // project shows the project's price per time, 100.00.
        CiProjectSelect pick = open(CiProjectSelect.class, nextStarted(add));
        ListView projects = pick.findViewById(R.id.ci_project_select_list);
        await(() -> projects.getAdapter().getCount() == 1 ? true : null);
        projects.performItemClick(null, 0, 0);
        assertEquals("100.00元/次", ((TextView) add.findViewById(R.id.ci_add_original_price)).getText().toString());

        type(add, R.id.ci_add_price, "1000");
        type(add, R.id.ci_add_times, "10");
        // 1000 for 10 times is 100.00 per time, equal to the project's 100, so saving is refused:
        // a times-card use must cost less than the store price.
        assertEquals("平均每次￥100.00", ((TextView) add.findViewById(R.id.ci_add_tip)).getText().toString());
        tap(add, R.id.bar_right);
        assertEquals("次卡单次价格应小于门市价", ShadowToast.getTextOfLatestToast());
        // 900 for 10 times is 90 per time, below 100, so the plan is saved and the screen
        // finishes.
        type(add, R.id.ci_add_price, "900");
        tap(add, R.id.bar_right);
        assertNotNull(await(add::isFinishing));
        synchronized (server.data()) {
            JsonObject plan = MemberData.of(server.data()).shop(shopId).packages.values().iterator().next();
            assertEquals("TIMES", MemberData.str(plan, "cardType"));
            assertEquals(0, money(plan, "packagePrice").compareTo(new BigDecimal("900")));
            // The stored TIMES plan links the project with a count of 10 in its cardProject
            // details.
            JsonObject times = plan.getAsJsonObject("cardProject").getAsJsonArray("shopSubjectDetails").get(0).getAsJsonObject();
            assertEquals(projectId, MemberData.str(times, "subjectId"));
            assertEquals(10, MemberData.integer(times, "number"));
        }
    }

    /** A new member's times card of 10 for 足底按摩, opened from the member's details for a deduction. */
    private HomeTimesCardDeductActivity deductFromATimesCardOf10() throws Exception {
        login();
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "100", 60);
        // The member is created together with a times card in one call: 10 times of the project,
        // paid 800.
        JSONObject answer = post("v1/times/newComboRecharge", "name", "韩梅梅", "phone", "13600136000", "gender", "0",
                "has_birthday", "0", "sms", "0", "saler_id", "0", "project_id", projectId, "times", "10", "amount", "800",
                "pay_type", "3", "member_no", "");
        HomeVipDetail detail = open(HomeVipDetail.class, new Intent().putExtra("user_id", answer.getJSONObject("data").getInt("user_id")));
        ListView timesCards = detail.findViewById(R.id.user_vip_card_times_card_list);
        // The await gives back the times-card list's single item, which the menu event carries to
        // the deduction screen.
        Object card = await(() -> timesCards.getAdapter() != null && timesCards.getAdapter().getCount() == 1 ? timesCards.getAdapter().getItem(0) : null);

        Message2 menu = new Message2(3004);   // the times card row's menu: 次卡扣除
        menu.setData(card);
        // Posting the message makes the detail screen start the deduction screen; that Intent is
        // opened and returned.
        EventBus.getDefault().post(menu);
        return open(HomeTimesCardDeductActivity.class, nextStarted(detail));
    }

    @Test
    public void aTimesCardIsDeductedNoMoreThanItsTimesLeft() throws Exception {
        HomeTimesCardDeductActivity deduct = deductFromATimesCardOf10();
        TextView times = deduct.findViewById(R.id.activity_times_card_deduct_num);
        TextView tip = deduct.findViewById(R.id.activity_times_card_deduct_tip);
        assertEquals("*扣除后剩余次数为10次", tip.getText().toString());
        // Typing more times than are left is capped: 12 becomes 10, and the tip shows 0 left.
        times.setText("12");
        assertEquals("10", times.getText().toString());
        assertEquals("*扣除后剩余次数为0次", tip.getText().toString());
        // 3 of 10 leaves 7, shown in the tip and then stored as the card project's restTimes.
        times.setText("3");
        assertEquals("*扣除后剩余次数为7次", tip.getText().toString());
        tapThrottled(deduct, R.id.bar_right);
        assertEquals("操作成功", awaitToast("操作成功"));
        synchronized (server.data()) {
            JsonObject left = card(memberWithPhone("13600136000"), "TIMES").getAsJsonArray("cardProjectList").get(0).getAsJsonObject();
            assertEquals(7, MemberData.integer(left, "restTimes"));
        }
    }

    @Test
    public void aPointTypedAndTakenBackOnTheKeyboardLeavesTheWholeTimes() throws Exception {
        TextView times = deductFromATimesCardOf10().findViewById(R.id.activity_times_card_deduct_num);
        // Text is entered through an InputConnection, as a soft keyboard sends it, rather than
        // through setText as in the test above.
        InputConnection keyboard = times.onCreateInputConnection(new EditorInfo());
        keyboard.commitText("3", 1);
        // A point is typed as composing text after the committed 3, then replaced by empty
        // composing text; the field must end as 3, without the point.
        keyboard.setComposingText(".", 1);
        keyboard.setComposingText("", 1);   // backspace on the point
        assertEquals("3", times.getText().toString());
    }

    @Test
    public void aCardDeductionIsRevokedAndTheBalanceGivenBack() throws Exception {
        login();
        int userId = memberWithCard();
        // One deduction of 100 is made through the API before the screen opens, so the balance
        // reads 400.00.
        post("v1/vip/deduct", "user_id", String.valueOf(userId), "amount", "100", "memo", "");
        HomeVipDetail detail = open(HomeVipDetail.class, new Intent().putExtra("user_id", userId));
        TextView balance = detail.findViewById(R.id.user_vip_card_balance);
        assertEquals("400.00", await(() -> balance.getText().length() > 0 ? balance.getText().toString() : null));

        EventBus.getDefault().post(new Message2(3015));   // the card's operations menu: 撤销扣款
        // The revoke records list must hold that one deduction at ¥100.00; tapping its revoke
        // button starts HomeVipCardBackOperate.
        HomeVipCardBackActivity records = open(HomeVipCardBackActivity.class, nextStarted(detail));
        ListView list = records.findViewById(R.id.vip_back_porject_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 ? true : null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥100.00", ((TextView) row.findViewById(R.id.item_vip_card_record_price)).getText().toString());
        row.findViewById(R.id.item_vip_card_record_revoke).performClick();

        HomeVipCardBackOperate revoke = open(HomeVipCardBackOperate.class, nextStarted(records));
        tapThrottled(revoke, R.id.activity_vip_card_back_operate_opt_button);
        assertEquals("操作成功", awaitToast("操作成功"));
        // Confirming the revoke gives the 100 back, bringing the card to 500 again.
        assertEquals(0, money(card(memberWithPhone("13700137000"), "CHARGE"), "cardBalance").compareTo(new BigDecimal("500")));
    }

    @Test
    public void aPhysicalCardNumberIsBoundToTheMemberCard() throws Exception {
        login();
        int userId = memberWithCard();
        HomeVipDetail detail = open(HomeVipDetail.class, new Intent().putExtra("user_id", userId));
        TextView balance = detail.findViewById(R.id.user_vip_card_balance);
        await(() -> balance.getText().length() > 0 ? true : null);
        EventBus.getDefault().post(new Message2(3001));   // the card's operations menu: 申请实体卡
        BindObjectCardActivity bind = open(BindObjectCardActivity.class, nextStarted(detail));
        // The bind screen shows the name of the member whose detail screen opened it.
        assertEquals("李雷", ((TextView) bind.findViewById(R.id.bind_object_card_user_name)).getText().toString());
        tapThrottled(bind, R.id.bar_right);
        // An empty card number is refused.
        assertEquals("请输入实体卡号！", ShadowToast.getTextOfLatestToast());
        // The number is typed with spaces around it, and the stored cardNo is A10086, so the
        // spaces are trimmed before binding.
        type(bind, R.id.bind_object_card_card_no, " A10086 ");
        tapThrottled(bind, R.id.bar_right);
        assertEquals("绑定成功", awaitToast("绑定成功"));
        assertEquals("A10086", MemberData.str(card(memberWithPhone("13700137000"), "CHARGE"), "cardNo"));
    }
}
