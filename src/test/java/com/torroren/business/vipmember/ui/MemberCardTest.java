/*
 * Drives the member-card screens against the test server, one card operation per test. The
 * operations are selling a package or a custom card, topping up, deducting money or times, going
 * into debt and repaying, revoking the newest deduction or charge, extending a term card, binding
 * a card number and reading account records. Most tests create a member and sell a card through
 * MemberSteps. They then open the detail with openDetail and act on the first card's row. After a
 * screen finishes, the test waits for the detail to show the new balance, then reads the card back
 * with serverCard.
 */
package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.home.checkout.holder.CheckoutMemberHolder;
import com.torroren.business.home.checkout.ui.CheckoutManagerActivity;
import com.torroren.business.home.checkout.ui.CheckoutMemberFragment;
import com.torroren.business.bean.VipMemberCardList;
import com.torroren.business.vipmember.holder.VipMemberCardListHolder;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.util.FormatUtils;
import server.MemberData;

/**
 * A member's cards: sell a package or a custom card, top up (and name the seller), deduct money
 * (past the balance, then repay) or times, revoke deductions and charges newest first, extend a term card, bind a physical card,
 * open the account records; the detail shows a group of each kind of card the member holds.
 */
public class MemberCardTest extends ServerTestCase {

    /**
     * Set by each test before openDetail, which reads it.
     */
    String memberId;

    /**
     * Opens the member detail for memberId and waits until it has loaded the member, so card rows
     * and data can be read right away.
     */
    VipMemberDetailActivity openDetail() throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, intent);
        await(() -> detail.memberManager);
        return detail;
    }

    /**
     * Returns MemberData.copy of the shop's first card, read under the server data's lock. With
     * one card that is the card under test, and each call reads the server again.
     */
    JsonObject serverCard() {
        synchronized (server.data()) {
            return MemberData.copy(MemberData.of(server.data()).shop(shopId).cards.values().iterator().next());
        }
    }

    @Test
    public void sellAPackageFromTheMembersDetailPaidInCash() throws Exception {
        login();
        // A package of 1000 paid with 200 given, so the sold card holds 1200.
        MemberSteps.addChargePackage("充1000送200", "1000", "200");
        memberId = MemberSteps.addMember("张三", "13700001111");
        VipMemberDetailActivity detail = openDetail();
        tap(detail, R.id.bar_right);
        VipMemberRechargeSelectCardActivity select = open(VipMemberRechargeSelectCardActivity.class, nextStarted(detail));
        await(() -> select.cardAdapter);
        // The select screen lists groups, and each group holds its own package list; the package
        // is the first row of the first group.
        RecyclerView packages = row(select.rvCardList, 0).findViewById(R.id.item_recharge_card_list_inner);
        row(packages, 0).performClick();
        Intent next = nextStarted(select);
        assertEquals(VipMemberRechargePayActivity.class.getName(), next.getComponent().getClassName());
        VipMemberRechargePayActivity pay = open(VipMemberRechargePayActivity.class, next);
        assertEquals("办理充值卡", pay.tvCardType.getText().toString());
        assertEquals("送￥200", pay.tvInfo.getText().toString());
        // 1000 paid for 1200 of value is 1000 / 1200 ≈ 0.833, shown as 8.3折.
        assertEquals("(相当于8.3折)", pay.tvDesc.getText().toString());
        await(() -> !pay.payMethods.isEmpty());
        tap(pay, R.id.recharge_pay_submit);
        // Paying needs a method, so this is refused before any request is sent.
        assertEquals("请选择支付方式", toast("请选择支付方式"));
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "现金");
        // Picking a single method fills in the whole price of 1000.
        assertEquals("1000", pay.selectedPayMethods.get(0).payAmt);
        tap(pay, R.id.recharge_pay_submit);
        assertTrue(await(pay::isFinishing));
        // Paying also closes the select screen left open below it.
        assertTrue(select.isFinishing());
        await(() -> detail.data.memberInfo.chargeCardList.size() == 1);
        VipMemberCardList card = detail.data.memberInfo.chargeCardList.get(0);
        assertEquals("充1000送200", card.cardName);
        // The balance is the 1000 paid plus the 200 given.
        assertEquals("1200", card.cardBalance);
        assertEquals("永久有效", MemberSteps.cardRow(detail, 0, 0).tvPeriod.getText().toString());
        // A charge card with no term shows 永久有效 and no extend button.
        assertEquals(View.GONE, MemberSteps.cardRow(detail, 0, 0).rlOptGroup.extendButton.getVisibility());
    }

    @Test
    @Config(qualifiers = "w600dp-h1280dp") // a tall screen, which leaves room beside the card list
    public void theDetailShowsTheGroupOfEachKindOfCardTheMemberHolds() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        // Sells one charge card and one times card, so the detail has two groups.
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000送100", "1000", "100"));
        MemberSteps.sell(memberId, MemberSteps.addTimesPackage("足疗10次卡", "1500", projectId, 10));
        VipMemberDetailActivity detail = openDetail();
        // as the screen lays its list out (not forced, as Pickers.row does)
        List<String> shown = await(() -> detail.rvCard.getAdapter() != null && detail.rvCard.getChildCount() > 0
                ? ScreenSteps.texts(detail.rvCard) : null);
        // Both group headers and both card names must appear; if they don't, the list's text
        // becomes the failure message.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充值卡", "充1000送100", "疗程卡", "足疗10次卡")));
        // the other tabs' lists hide with their tabs (the records hold the two sales)
        assertFalse(detail.rvRecord.isShown());
    }

    @Test
    public void topUpAChargeCard() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000送200", "1000", "200"));
        VipMemberDetailActivity detail = openDetail();
        // cardRow(detail, 0, 0) is the first card of the first group.
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardRechargeActivity recharge = open(CardRechargeActivity.class, nextStarted(detail));
        assertEquals("1200", recharge.tvBefore.getText().toString());
        recharge.euPrice.setContentText("500");
        recharge.etReceive.setText("50");
        // 1200 before, plus 500 paid and 50 given, makes 1750.
        assertEquals("1750", recharge.tvAfter.getText().toString());
        await(() -> !recharge.methods.isEmpty());
        MemberSteps.tapPayMethod(recharge.rvMethod, recharge.methods, "现金");
        tap(recharge, R.id.bar_right);
        assertTrue(await(recharge::isFinishing));
        await(() -> "1750".equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));
        assertEquals("1750", serverCard().get("cardBalance").getAsString());
        // The money given grows from 200 to 250 with this top-up's 50.
        assertEquals("250", serverCard().get("remainGivePrice").getAsString());
    }

    @Test
    public void aTopUpThatKeepsTheOldDiscountKeepsIt() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        // An 8折 charge package with nothing given.
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000享8折", "1000", "0", "8"));
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardRechargeActivity recharge = open(CardRechargeActivity.class, nextStarted(detail));
        recharge.euPrice.setContentText("500");
        // Picks the option that raises the discount and types 7, then switches to keeping the old
        // discount, so the 7 must be dropped.
        MemberSteps.press(recharge, R.id.card_recharge_up_host);
        recharge.euDiscount.setContentText("7");
        MemberSteps.press(recharge, R.id.card_recharge_keep_host);
        await(() -> !recharge.methods.isEmpty());
        MemberSteps.tapPayMethod(recharge.rvMethod, recharge.methods, "现金");
        tap(recharge, R.id.bar_right);
        assertTrue(await(recharge::isFinishing));
        // The card keeps 8, not the 7 typed earlier.
        assertEquals("8", serverCard().get("cardDiscount").getAsString());
    }

    @Test
    public void deductAtTheCardsDiscountThenRevokeNewestFirst() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000享8折", "1000", "0", "8"));
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutButton.performClick();
        RechargeCardCutActivity cut = open(RechargeCardCutActivity.class, nextStarted(detail));
        assertEquals("8折", cut.tvDiscount.getText().toString());
        tap(cut, R.id.bar_right);
        assertEquals("扣款金额不能为空", toast("扣款金额不能为空"));
        // 0 passes the empty check but fails the greater-than-zero check.
        cut.etAmount.setText("0");
        tap(cut, R.id.bar_right);
        assertEquals("扣款金额应大于0元", toast("扣款金额应大于0元"));
        cut.etAmount.setText("100");
        // At 8折 a deduction of 100 takes 80 from the card, leaving 1000 − 80 = 920.
        assertEquals("￥80", cut.tvSub.getText().toString());
        assertEquals("￥920", cut.tvResult.getText().toString());
        tap(cut, R.id.bar_right);
        assertEquals("操作成功", toast("操作成功"));
        await(() -> "920".equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));

        String cardId = serverCard().get("cardId").getAsString();
        // A second deduction of 50 goes straight through the API, so there are two deductions,
        // with this one newest.
        MemberSteps.ok(MemberSteps.members().deductCardWithDiscount(cardId, "50", "", "", false).blockingFirst());
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutBackButton.performClick();
        CardCutListActivity cuts = open(CardCutListActivity.class, nextStarted(detail));
        await(() -> cuts.dataList != null && cuts.dataList.size() == 2);
        // Row 1 is the older deduction; only the newest may be revoked, so this is refused.
        row(cuts.lvLoad, 1).findViewById(R.id.item_card_recharge_list_opt).performClick();
        assertEquals("请从上到下逐条撤销", toast("请从上到下逐条撤销"));
        row(cuts.lvLoad, 0).findViewById(R.id.item_card_recharge_list_opt).performClick();
        CardCutDetailActivity revoke = open(CardCutDetailActivity.class, nextStarted(cuts));
        await(() -> revoke.data);
        // The revoke detail shows the 50 the newest deduction took.
        assertEquals("￥50", revoke.tvAmount.getText().toString());
        tap(revoke, R.id.card_cut_detail_submit);
        assertEquals("操作成功", toast("操作成功"));
        // After the revoke, the newest row's status changes and the older row becomes revocable.
        await(() -> cuts.dataList.get(0).spendStatus == 1 && cuts.dataList.get(1).isAllowRevoke);
        // 920 minus 50, plus the 50 given back, is 920 again.
        assertEquals("920", serverCard().get("cardBalance").getAsString());
    }

    /**
     * Deducts amount from the first card through the cut screen, checks that the preview shows
     * left, then waits until the detail's balance reads left; both are compared as text.
     */
    void cut(VipMemberDetailActivity detail, String amount, String left) throws InterruptedException {
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutButton.performClick();
        RechargeCardCutActivity cut = open(RechargeCardCutActivity.class, nextStarted(detail));
        cut.etAmount.setText(amount);
        assertEquals("￥" + left, cut.tvResult.getText().toString());
        tap(cut, R.id.bar_right);
        assertEquals("操作成功", toast("操作成功"));
        await(() -> left.equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));
    }

    /** Opens the owing card's 还款 and fills in the amount, paid in cash. */
    CardRepayActivity repayInCash(VipMemberDetailActivity detail, String amount) throws InterruptedException {
        // On an owing card the recharge button reads 还款 and opens the repay screen instead of a
        // top-up.
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardRepayActivity repay = open(CardRepayActivity.class, nextStarted(detail));
        repay.etValue.setText(amount);
        // Waits for the pay methods to load, because cash can only be picked once they are listed.
        await(() -> !repay.allPayMethods.isEmpty());
        MemberSteps.tapPayMethod(repay.rvMethod, repay.allPayMethods, "现金");
        return repay;
    }

    @Test
    public void aQuickSecondTapOnConfirmCutsTheCardOnce() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充200", "200", "0"));
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutButton.performClick();
        RechargeCardCutActivity cut = open(RechargeCardCutActivity.class, nextStarted(detail));
        cut.etAmount.setText("50");
        // Two presses in a row, before the first request has been answered.
        MemberSteps.press(cut, R.id.bar_right);
        MemberSteps.press(cut, R.id.bar_right);
        assertEquals("操作成功", toast("操作成功"));
        await(() -> "150".equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));
        // 200 − 50 applied once; a second cut would have left 100.
        assertEquals("150", serverCard().get("cardBalance").getAsString());
    }

    @Test
    public void cutTwiceIntoTheRedThenRepayTheDebt() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充200", "200", "0"));
        VipMemberDetailActivity detail = openDetail();
        // 200 − 150 leaves 50.
        cut(detail, "150", "50");
        // money left: the card can be cut again, past its balance; the member then owes the rest
        cut(detail, "80", "-30");
        VipMemberCardListHolder owing = MemberSteps.cardRow(detail, 0, 0);
        assertEquals(View.VISIBLE, owing.tvDebt.getVisibility());
        // While the member owes, the card cannot be cut again.
        assertEquals(View.GONE, owing.rlOptGroup.cutButton.getVisibility());
        assertEquals("还款", owing.rlOptGroup.rechargeButton.getText().toString());
        CardRepayActivity repay = repayInCash(detail, "30");
        // The repay hint names the 30 owed.
        assertEquals("待还30", repay.etValue.getHint().toString());
        tap(repay, R.id.bar_right);
        assertTrue(await(repay::isFinishing));
        // −30 + 30 = 0.
        await(() -> "0".equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));
        // used up with nothing owed: it can be topped up or deleted
        VipMemberCardListHolder paid = MemberSteps.cardRow(detail, 0, 0);
        assertEquals("续充", paid.rlOptGroup.rechargeButton.getText().toString());
        assertEquals(View.VISIBLE, paid.rlOptGroup.deleteButton.getVisibility());
    }

    @Test
    public void aRepayTheServerTakesOverASecondToAnswerStillGoesThroughOnce() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充200", "200", "0"));
        VipMemberDetailActivity detail = openDetail();
        // One cut of 230 from 200 goes straight to −30.
        cut(detail, "230", "-30");
        CardRepayActivity repay = repayInCash(detail, "30");
        synchronized (server.data()) { // the server is busy for a second and a half
            // The tap sends the request while the test holds the lock, so the server cannot answer
            // until the sleep ends.
            tap(repay, R.id.bar_right);
            Thread.sleep(1500);
        }
        assertTrue(await(repay::isFinishing));
        // 0, not 30, so the repay of 30 was applied once.
        assertEquals("0", serverCard().get("cardBalance").getAsString());
    }

    @Test
    public void deductTimesFromATimesCard() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addTimesPackage("足疗10次", "1500", projectId, 10));
        VipMemberDetailActivity detail = openDetail();
        // A times card's price column shows the times left, 10.
        assertEquals("10", MemberSteps.cardRow(detail, 0, 0).tvPrice.getText().toString());
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutButton.performClick();
        CardTimeCutActivity cut = open(CardTimeCutActivity.class, nextStarted(detail));
        tap(cut, R.id.bar_right);
        assertEquals("请输入要扣除的次数", toast("请输入要扣除的次数"));
        View project = row(cut.rvList, 0);
        // Two taps on the project's add button set 2 times to deduct.
        project.findViewById(R.id.item_time_cut_project_add).performClick();
        project.findViewById(R.id.item_time_cut_project_add).performClick();
        assertEquals("2", cut.projectAdapter.getItem(0).count);
        tap(cut, R.id.bar_right);
        assertEquals("操作成功", toast("操作成功"));
        // 10 − 2 = 8 times left.
        await(() -> "8".equals(detail.data.memberInfo.timesCardList.get(0).cardBalance));
        assertEquals("8", MemberSteps.cardRow(detail, 0, 0).tvPrice.getText().toString());
        assertEquals("2", serverCard().get("totalSpendTimes").getAsString());
    }

    @Test
    public void topUpATimesCardThatNeverEnds() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addTimesPackage("足疗10次", "1500", projectId, 10));
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardTimeRechargeActivity recharge = open(CardTimeRechargeActivity.class, nextStarted(detail));
        assertEquals(View.GONE, recharge.llPeriodHost.getVisibility()); // no term to extend
        recharge.euPrice.setValue("600");
        // One tap on the project's add button: 10 + 1 = 11 times.
        row(recharge.rvList, 0).findViewById(R.id.item_time_recharge_project_add).performClick();
        await(() -> !recharge.payMethods.isEmpty());
        MemberSteps.tapPayMethod(recharge.rvMethod, recharge.payMethods, "现金");
        tap(recharge, R.id.bar_right);
        assertTrue(await(recharge::isFinishing));
        assertEquals("11", serverCard().get("cardBalance").getAsString());
    }

    @Test
    public void sellACustomCardWhenTheShopHasNoPackage() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        VipMemberRechargeSelectCardActivity select = open(VipMemberRechargeSelectCardActivity.class, intent);
        await(() -> select.cardAdapter);
        // The shop has no package, so the empty state shows.
        assertEquals(View.VISIBLE, select.llCardEmpty.getVisibility());
        MemberSteps.press(select, R.id.recharge_select_card_change);
        assertEquals("自定义办卡", select.tvTitle.getText().toString());
        // The fourth type's price is labelled 办卡金额 and it needs a project, so without one it is
        // refused after the price check.
        select.tgType.getChildAt(3).performClick();
        assertEquals("办卡金额", select.euPrice.getLabel());
        MemberSteps.press(select, R.id.select_card_submit);
        assertEquals("办卡金额不能为空", toast("办卡金额不能为空"));
        select.euPrice.setContentText("599");
        MemberSteps.press(select, R.id.select_card_submit);
        assertEquals("请选择项目", toast("请选择项目"));

        // Type 0 is a charge card: 300 paid plus 30 given.
        select.tgType.getChildAt(0).performClick();
        assertEquals("充值金额", select.euPrice.getLabel());
        select.euPrice.setContentText("300");
        select.etReceive.setText("30");
        MemberSteps.press(select, R.id.select_card_submit);
        Intent next = nextStarted(select);
        // The pay screen learns from the is_custom extra that it sells a custom card.
        assertTrue(next.getBooleanExtra("is_custom", false));
        VipMemberRechargePayActivity pay = open(VipMemberRechargePayActivity.class, next);
        assertEquals("自定义充值", pay.tvName.getText().toString());
        await(() -> !pay.payMethods.isEmpty());
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "现金");
        tap(pay, R.id.recharge_pay_submit);
        assertTrue(await(pay::isFinishing));
        assertTrue(select.isFinishing());
        // 300 paid plus 30 given.
        assertEquals("330", serverCard().get("cardBalance").getAsString());
        assertEquals("自定义充值卡", serverCard().get("cardName").getAsString());
    }

    @Test
    public void extendATermCard() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        // A 30-day term card for the project, priced 599.
        MemberSteps.sell(memberId, MemberSteps.addProjectPackage("TERM", "足疗月卡", "599", projectId, 0, "30"));
        VipMemberDetailActivity detail = openDetail();
        assertEquals("有效期 30天", MemberSteps.cardRow(detail, 0, 0).tvPeriod.getText().toString());
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.extendButton.performClick();
        CardProlongPeriodActivity prolong = open(CardProlongPeriodActivity.class, nextStarted(detail));
        MemberSteps.press(prolong, R.id.bar_right);
        assertEquals("延长天数不能为空", toast("延长天数不能为空"));
        prolong.etDays.setText("10");
        // The new end date is today plus the 30 days left plus the 10 typed, so 40 days from now.
        Calendar in40 = Calendar.getInstance();
        in40.add(Calendar.DAY_OF_YEAR, 40);
        assertEquals(FormatUtils.formatDate(in40.getTimeInMillis()), prolong.tvAfter.getText().toString());
        MemberSteps.press(prolong, R.id.bar_right);
        assertEquals("操作成功", toast("操作成功"));
        // 30 + 10 = 40 days.
        await(() -> detail.data.memberInfo.termCardList.get(0).cardRestDay == 40);
        assertEquals("有效期 40天", MemberSteps.cardRow(detail, 0, 0).tvPeriod.getText().toString());
    }

    @Test
    public void theAccountRecordsOpenTheirDetails() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000享8.5折", "1000", "0", "8.5"));
        String cardId = serverCard().get("cardId").getAsString();
        // A deduction of 100 with the remark 按摩 and its last argument true, recorded at the card's
        // 8.5折.
        MemberSteps.ok(MemberSteps.members().deductCardWithDiscount(cardId, "100", "按摩", "", true).blockingFirst());
        VipMemberDetailActivity detail = openDetail();
        await(() -> detail.rvRecord.getAdapter() != null);
        // Two records, the sale and the deduction, with the newest first.
        assertEquals(2, detail.rvRecord.getAdapter().getItemCount());
        row(detail.rvRecord, 0).performClick();
        Intent next = nextStarted(detail);
        assertEquals(CutDetailActivity.class.getName(), next.getComponent().getClassName());
        CutDetailActivity cut = open(CutDetailActivity.class, next);
        await(() -> cut.data);
        assertEquals("8.5折卡", cut.tvDiscount.getText().toString());
        // 100 at 8.5折 is 85.
        assertEquals("￥85", cut.tvAmount.getText().toString());
        assertEquals("按摩", cut.tvRemark.getText().toString());

        row(detail.rvRecord, 1).performClick();
        RechargeDetailActivity charge = open(RechargeDetailActivity.class, nextStarted(detail));
        await(() -> charge.data);
        assertEquals("8.5折卡", charge.tvDiscount.getText().toString());
        // The charge record shows the 1000 paid.
        assertEquals("￥1000", charge.tvAmount.getText().toString());
    }

    @Test
    public void aTimesCardsTopUpRecordShowsTheTimesItAdded() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addTimesPackage("足疗10次", "1500", projectId, 10));
        // A top-up of 4 times on the project, paid 600, takes the card from 10 to 14 times.
        MemberSteps.ok(MemberSteps.members().continueCardCharge(serverCard().get("cardId").getAsString(), "{\"packagePrice\":\"600\","
                + "\"cardProject\":{\"subjectType\":\"PROJECT\",\"shopSubjectDetails\":[{\"subjectId\":\"" + projectId + "\",\"number\":4}]}}",
                "[{\"payId\":1,\"payAmt\":600}]", "", "").blockingFirst());
        VipMemberDetailActivity detail = openDetail();
        await(() -> detail.rvRecord.getAdapter() != null && detail.rvRecord.getAdapter().getItemCount() == 2);
        row(detail.rvRecord, 0).performClick();
        RechargeDetailActivity charge = open(RechargeDetailActivity.class, nextStarted(detail));
        await(() -> charge.data);
        assertEquals("4次", charge.tvAmount.getText().toString()); // not the 14 left
    }

    @Test
    public void revokeTheNewestCharge() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000送200", "1000", "200"));
        String cardId = serverCard().get("cardId").getAsString();
        // A further charge of 300 with nothing given: 1200 + 300 = 1500.
        MemberSteps.ok(MemberSteps.members().continueCardCharge(cardId, "{\"packagePrice\":\"300\",\"givingWay\":0,\"totalGivingAmt\":\"0\"}",
                "[{\"payId\":1,\"payAmt\":300}]", "", "").blockingFirst());
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeBackButton.performClick();
        CardRechargeListActivity charges = open(CardRechargeListActivity.class, nextStarted(detail));
        await(() -> charges.dataList != null && charges.dataList.size() == 2);
        // Row 1 is the first sale, older than the 300 charge, so revoking it is refused.
        row(charges.lvLoad, 1).findViewById(R.id.item_card_recharge_list_opt).performClick();
        assertEquals("请从上到下逐条撤销", toast("请从上到下逐条撤销"));
        row(charges.lvLoad, 0).findViewById(R.id.item_card_recharge_list_opt).performClick();
        CardRechargeDetailActivity revoke = open(CardRechargeDetailActivity.class, nextStarted(charges));
        await(() -> revoke.data);
        MemberSteps.press(revoke, R.id.card_recharge_detail_submit);
        // Revoking asks for confirmation; MemberSteps.confirm returns its message.
        assertEquals("确认撤销充值", MemberSteps.confirm(revoke));
        assertEquals("操作成功", toast("操作成功"));
        await(() -> charges.dataList.get(0).chargeStatus == 1);
        assertTrue(charges.dataList.get(1).isAllowRevoke);
        // 1500 − 300 = 1200.
        await(() -> "1200".equals(detail.data.memberInfo.chargeCardList.get(0).cardBalance));
    }

    @Test
    public void theMemberListsRevokeChargeMenuListsTheChargesAndRevokesOne() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000送200", "1000", "200"));
        MemberSteps.ok(MemberSteps.members().continueCardCharge(serverCard().get("cardId").getAsString(),
                "{\"packagePrice\":\"300\",\"givingWay\":0,\"totalGivingAmt\":\"0\"}", "[{\"payId\":1,\"payAmt\":300}]", "", "").blockingFirst());
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        // The member list's title icon opens a popup menu, which the test finds as the latest
        // popup window.
        list.titleBar.rightIcon.performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row((RecyclerView) menu.findViewById(R.id.pop_list_rv), 2).performClick(); // 撤销充值
        CheckoutManagerActivity screen = open(CheckoutManagerActivity.class, nextStarted(list));
        // The revoke-charge screen's member tab holds the charges as its items.
        CheckoutMemberFragment charges = (CheckoutMemberFragment) screen.memberFragment;
        await(() -> charges.items.size() == 2);
        // Newest first: the 300 top-up of the 充1000送200 card.
        assertEquals("续充 充1000送200 充￥300", charges.items.get(0).chargeInfo);
        ((CheckoutMemberHolder) charges.srlList.recyclerView.findViewHolderForAdapterPosition(0)).tvRevoke.performClick();
        MemberSteps.confirm(screen);
        assertEquals("撤销成功", toast("撤销成功"));
        // 1500 − 300 = 1200.
        assertEquals("1200", serverCard().get("cardBalance").getAsString());
    }

    @Test
    public void bindAndUnbindAPhysicalCardNumber() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充100", "100", "0"));
        VipMemberDetailActivity detail = openDetail();
        assertEquals("绑定实体卡", MemberSteps.cardRow(detail, 0, 0).rlOptGroup.bindButton.getText().toString());
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.bindButton.performClick();
        CardEditNoActivity bind = open(CardEditNoActivity.class, nextStarted(detail));
        assertEquals("绑定实体充值卡", bind.titleBar.titleView.getText().toString());
        bind.etContent.setContent("NO8888");
        tap(bind, R.id.bar_right);
        assertTrue(await(bind::isFinishing));
        // The detail reloads the card with its new number.
        await(() -> "NO8888".equals(detail.data.memberInfo.chargeCardList.get(0).cardNo));
        assertEquals("实体卡号：NO8888", MemberSteps.cardRow(detail, 0, 0).tvNo.getText().toString());

        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.bindButton.performClick();
        CardEditNoActivity edit = open(CardEditNoActivity.class, nextStarted(detail));
        assertEquals("编辑实体充值卡", edit.titleBar.titleView.getText().toString());
        // Opening the bind screen again on a bound card edits the number and offers unbinding.
        edit.tvUnBind.performClick();
        assertEquals("确定解绑实体卡", MemberSteps.confirm(edit));
        // Unbinding leaves an empty number, and the button goes back to 绑定实体卡.
        await(() -> "".equals(detail.data.memberInfo.chargeCardList.get(0).cardNo));
        assertEquals("绑定实体卡", MemberSteps.cardRow(detail, 0, 0).rlOptGroup.bindButton.getText().toString());
    }

    @Test
    public void aTopUpWithACommissionNamesItsSeller() throws Exception {
        // A technician numbered 08 and named 小林, who can be picked as the seller.
        server.addTech(shopId, "08", "小林", 0, "足疗师");
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充1000", "1000", "0"));
        VipMemberDetailActivity detail = openDetail();
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardRechargeActivity recharge = open(CardRechargeActivity.class, nextStarted(detail));
        recharge.euPrice.setContentText("500");
        recharge.euReward.setContentText("20");
        // A reward without a seller is refused, and the toast names the seller field by its label.
        MemberSteps.press(recharge, R.id.bar_right);
        String seller = recharge.slTech.getLabel();
        assertEquals("请选择" + seller, toast("请选择" + seller));

        MemberSteps.press(recharge, R.id.card_recharge_tech);
        // The seller picker returns its choice as a result, which is relayed by hand below.
        ShadowActivity.IntentForResult toTechs = shadowOf(recharge).getNextStartedActivityForResult();
        SelectTechActivity techs = open(SelectTechActivity.class, toTechs.intent);
        await(() -> techs.dataList != null && !techs.dataList.isEmpty());
        row(techs.lvLoad, 0).performClick();
        shadowOf(recharge).receiveResult(toTechs.intent, Activity.RESULT_OK, shadowOf(techs).getResultIntent());
        // The seller shows as number(name).
        assertEquals("08(小林)", recharge.slTech.getContent());
        await(() -> !recharge.methods.isEmpty());
        MemberSteps.tapPayMethod(recharge.rvMethod, recharge.methods, "现金");
        MemberSteps.press(recharge, R.id.bar_right);
        assertTrue(await(recharge::isFinishing));
        synchronized (server.data()) {
            JsonObject last = null;
            // Takes the charges map's last value as the newest charge.
            for (JsonObject ch : MemberData.of(server.data()).shop(shopId).charges.values()) last = ch;
            assertEquals("小林", last.getAsJsonObject("detail").get("saleTechName").getAsString());
            assertEquals("20", last.get("chargeReward").getAsString());
        }
        // Reopens the picker with the same intent to read the seller's updated count.
        SelectTechActivity again = open(SelectTechActivity.class, toTechs.intent);
        await(() -> again.dataList != null && !again.dataList.isEmpty());
        // After one sale the count reads 1.
        assertEquals("1", again.dataList.get(0).recommendTimes); // 售卡次数
    }

    @Test
    public void payASaleInPartFromTheMembersStoredValueCard() throws Exception {
        login();
        memberId = MemberSteps.addMember("张三", "13700001111");
        // The member already holds a 300 charge card, which can pay for the next sale.
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("充300", "300", "0"));
        MemberSteps.addChargePackage("充1000送200", "1000", "200");
        VipMemberDetailActivity detail = openDetail();
        tap(detail, R.id.bar_right);
        VipMemberRechargeSelectCardActivity select = open(VipMemberRechargeSelectCardActivity.class, nextStarted(detail));
        await(() -> select.cardAdapter);
        RecyclerView packages = row(select.rvCardList, 0).findViewById(R.id.item_recharge_card_list_inner);
        // Row 1 is the second package, 充1000送200; row 0 is 充300.
        row(packages, 1).performClick();
        VipMemberRechargePayActivity pay = open(VipMemberRechargePayActivity.class, nextStarted(select));
        assertEquals("充1000送200", pay.tvName.getText().toString());
        await(() -> !pay.payMethods.isEmpty() && pay.memberCardList != null);
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "现金");
        // 线下会员卡 cannot join another method, so cash stays selected and a toast shows.
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "线下会员卡");
        assertEquals("线下会员不可与其他支付方式同时使用", toast("线下会员不可与其他支付方式同时使用"));
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "现金");
        // A second tap on cash unselects it.
        assertTrue(pay.selectedPayMethods.isEmpty());

        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "会员卡");
        // The member card pays its whole balance of 300.
        assertEquals("300", pay.selectedPayMethods.get(0).payAmt);
        MemberSteps.tapPayMethod(pay.rvMethod, pay.payMethods, "现金");
        // Cash then covers the rest: 1000 − 300 = 700.
        assertEquals("700", pay.selectedPayMethods.get(0).payAmt);
        tap(pay, R.id.recharge_pay_submit);
        assertTrue(await(pay::isFinishing));
        await(() -> detail.data.memberInfo.chargeCardList.size() == 2);
        synchronized (server.data()) {
            Iterator<JsonObject> cards = MemberData.of(server.data()).shop(shopId).cards.values().iterator();
            // Cards in the order they were made: the 300 card spent down to 0, then the new card
            // at 1000 + 200.
            assertEquals("0", cards.next().get("cardBalance").getAsString());
            assertEquals("1200", cards.next().get("cardBalance").getAsString());
        }
    }
}
