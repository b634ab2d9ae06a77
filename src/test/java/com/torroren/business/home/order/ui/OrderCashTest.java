/*
 * Tests the order checkout screen, OrderCashActivity, and the flows that lead to it: plain cash,
 * an amount split across pay methods, two rooms' orders merged, an order split by tech, and member
 * payments by charge card, times card, verification code and debt. Every order uses the seeded
 * project priced 128, so the unpaid text (还有￥N未收) starts from 128. Static helpers open the
 * checkout, find a pay method row by name and pay the whole amount in cash. Instance helpers build
 * a two-tech order or a member with a card, and they keep memberId and orderId in fields for later
 * assertions. Results are checked on the stored order's payStatus and on card balances read from
 * the server data under its lock.
 */
package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.dialog.OrderCashVerifyDialog;
import com.torroren.business.dialog.SelectRechargeCardDialog;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.holder.HomeInUsingRoomHolder;
import com.torroren.business.home.order.holder.OrderCashConsumeHolder;
import com.torroren.business.home.order.holder.OrderCashMemberInfoHolder;
import com.torroren.business.home.order.holder.OrderCashPayHolder;
import com.torroren.business.home.order.holder.OrderDetailTechHolder;
import com.torroren.business.home.order.holder.OrderCashPayMethodHolder;
import com.torroren.business.home.order.holder.OrderPayInfoPreferHolder;
import com.torroren.business.home.room.ui.InUsingRoomListActivity;
import com.torroren.business.manager.report.daily.ui.ListDateDialog;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.vipmember.ui.CardCutListActivity;
import com.torroren.business.vipmember.ui.CardRepayActivity;
import com.torroren.business.vipmember.ui.MemberSteps;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;

import org.junit.Test;

import java.util.List;

import app.net.order.OrderApi;
import app.settings.SettingsApi;
import app.util.ApiClient;
import server.MemberData;
import server.StoreData;

public class OrderCashTest extends FrontDeskTestCase {

    @Test
    public void checkOutAnOrderPaidInCash() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
        order.tvCash.performClick();
        Intent next = started(order, OrderCashActivity.class);
        OrderCashActivity cash = open(OrderCashActivity.class, next);
        // Clicks whichever pay method row holder finds first, not one chosen by name.
        holder(cash.rvCash, OrderCashPayMethodHolder.class).itemView.performClick();
        settle();
        cash.llConfirm.performClick();
        confirm(cash);
        assertEquals(orderId, started(cash, OrderCashSuccessActivity.class).getStringExtra("order_id"));
        // The stored order is PAID once the success screen has been started.
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }

    @Test
    public void anItemsOfferPickerConfirmedKeepsNoOffer() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderCashActivity cash = cash(orderId, null);
        holder(cash.rvCash, OrderCashConsumeHolder.class).tvPrefer.performClick();
        ListDateDialog picker = ScreenSteps.dialog(cash, "ListDateDialog");
        // Confirming the picker without moving its wheel keeps its first entry, which leaves the
        // item with no offer and the full 128 still owed.
        picker.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        settle();
        assertEquals("无优惠", holder(cash.rvCash, OrderCashConsumeHolder.class).tvPrefer.getText().toString());
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
    }

    /** The checkout of the order, for the member or a customer (null). */
    static OrderCashActivity cash(String orderId, String memberId) throws Exception {
        return open(OrderCashActivity.class, OrderCashActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), orderId, memberId));
    }

    /**
     * Searches the pay method rows that holders returns for the one whose item's payName matches,
     * and throws an AssertionError naming the method if none does, so the test fails with a clear
     * message.
     */
    static OrderCashPayMethodHolder method(OrderCashActivity cash, String name) {
        for (OrderCashPayMethodHolder h : holders(cash.rvCash, OrderCashPayMethodHolder.class)) {
            if (name.equals(h.item.payName)) return h;
        }
        throw new AssertionError("no pay method " + name);
    }

    @Test
    public void splitAPaymentBetweenCashAndBankCardAndSeeItsPayDetail() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderCashActivity cash = cash(orderId, null);
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        method(cash, "现金").itemView.performClick();
        settle();
        OrderCashPayHolder cashPay = holder(cash.rvCash, OrderCashPayHolder.class);
        // A single chosen method is filled with the whole 128.
        assertEquals("128", cashPay.etPrice.getText().toString());
        cashPay.etPrice.setText("100");
        settle();
        // Lowering cash to 100 leaves 28 unpaid, and confirm stays disabled while an amount is
        // owed.
        assertEquals("(还有￥28未收)", cash.tvConfirm.getText().toString());
        assertFalse(cash.llConfirm.isEnabled());

        method(cash, "支付宝").itemView.performClick();
        settle();
        method(cash, "微信").itemView.performClick();
        // 支付宝 and 微信 cannot be chosen together: choosing 微信 while 支付宝 is selected shows this
        // toast.
        assertEquals("支付宝收款和微信收款不能同时选择", Pickers.toast("支付宝收款和微信收款不能同时选择"));
        // Clicking 支付宝 again deselects it, which leaves cash as the one method.
        method(cash, "支付宝").itemView.performClick();
        settle();
        // the one method left takes the whole amount again
        cashPay = holder(cash.rvCash, OrderCashPayHolder.class);
        assertEquals("128", cashPay.etPrice.getText().toString());
        cashPay.etPrice.setText("100");
        settle();
        // With cash at 100, adding 银行卡 gives the new row the remainder, 128 - 100 = 28, and
        // confirm becomes enabled.
        method(cash, "银行卡").itemView.performClick();
        settle();
        List<OrderCashPayHolder> pays = holders(cash.rvCash, OrderCashPayHolder.class);
        assertEquals(2, pays.size());
        assertEquals("28", pays.get(1).etPrice.getText().toString());
        assertTrue(cash.llConfirm.isEnabled());
        cash.llConfirm.performClick();
        confirm(cash);
        started(cash, OrderCashSuccessActivity.class);

        OrderPayInfoActivity detail = open(OrderPayInfoActivity.class, new Intent().putExtra("order_id", orderId));
        List<String> shown = texts(detail);
        // On the pay detail screen each method's amount is the text that comes right after its
        // name in the screen's text order.
        assertEquals("￥100", shown.get(shown.indexOf("现金") + 1));
        assertEquals("￥28", shown.get(shown.indexOf("银行卡") + 1));
    }

    /** Pays the whole amount on the checkout screen in cash. */
    static void payInCash(OrderCashActivity cash) throws InterruptedException {
        // The cash row takes the whole remaining amount by itself, so confirm can be clicked
        // without editing it.
        method(cash, "现金").itemView.performClick();
        settle();
        cash.llConfirm.performClick();
        confirm(cash);
        started(cash, OrderCashSuccessActivity.class);
    }

    @Test
    public void checkOutTwoRoomsTogether() throws Exception {
        seed();
        // A second room and a second tech let two orders run at once, one in each room.
        String a02 = server.addRoom(shopId, "大厅", "A02", 2, "0");
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        String first = placeOrder(roomId, projectId, techId, "POINT");
        String other = placeOrder(a02, projectId, second, "POINT");
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", first));
        order.llOrderOperator.performClick();
        menu("合并收银");
        MergeCashActivity merge = open(MergeCashActivity.class, started(order, MergeCashActivity.class));
        // Confirm stays disabled until another room's order is chosen.
        assertFalse(merge.rlConfirm.isEnabled());
        List<HomeInUsingRoomHolder> rooms = holders(merge.rvMerge, HomeInUsingRoomHolder.class);
        assertEquals(2, rooms.size());
        assertEquals("A01", rooms.get(0).tvName.getText().toString());
        rooms.get(0).itemView.performClick(); // its own room can't be chosen
        settle();
        // Clicking A01 left confirm disabled.
        assertFalse(merge.rlConfirm.isEnabled());
        assertEquals("A02", rooms.get(1).tvName.getText().toString());
        rooms.get(1).itemView.performClick();
        settle();
        assertTrue(merge.rlConfirm.isEnabled());
        merge.rlConfirm.performClick();
        OrderCashActivity cash = open(OrderCashActivity.class, started(merge, OrderCashActivity.class));
        // The merged checkout owes both orders: 128 + 128 = 256.
        assertEquals("(还有￥256未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        // One cash payment settles both orders.
        assertEquals("PAID", orderInfo(first).payStatus);
        assertEquals("PAID", orderInfo(other).payStatus);
    }

    /** Logged in, an order of the project with a second tech added to it: its id. */
    String placeOrderOfTwoTechs() throws Exception {
        seed();
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        // Adds the same project again in JSON with the second tech, so the order has two tech
        // entries of 128 each.
        ApiClient.createService(OrderApi.class).addGoods(orderId, "[{\"projectId\":\"" + projectId
                + "\",\"techList\":[{\"techId\":\"" + second + "\",\"selectType\":\"POINT\"}]}]", "[]", "[]").blockingFirst();
        return orderId;
    }

    /**
     * Opens the order's operation menu, chooses 拆分收银 and returns the split screen that this
     * starts.
     */
    static SplitCashActivity splitCash(OrderActivity order) throws Exception {
        order.llOrderOperator.performClick();
        menu("拆分收银");
        return open(SplitCashActivity.class, started(order, SplitCashActivity.class));
    }

    @Test
    public void checkOutOneTechOfAnOrderFirst() throws Exception {
        String orderId = placeOrderOfTwoTechs();
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
        SplitCashActivity split = splitCash(order);
        assertEquals("共有2个，已选0个", split.tvCount.getText().toString());
        holders(split.rvSplit, OrderDetailTechHolder.class).get(0).rlTech.performClick();
        settle();
        assertEquals("共有2个，已选1个", split.tvCount.getText().toString());
        // One of the two 128 items is selected, so the split amount is ￥128.00.
        assertEquals("(￥128.00)", split.tvMoney.getText().toString());
        split.llConfirm.performClick();
        OrderCashActivity cash = open(OrderCashActivity.class, started(split, OrderCashActivity.class));
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        OrderInfo after = orderInfo(orderId);
        // Paying one of two items leaves the order PART_PAID with 128.00 received, and the in-use
        // room list shows 128 still owed.
        assertEquals("PART_PAID", after.payStatus);
        assertEquals("128.00", after.receivedAmt);
        InUsingRoomListActivity using = open(InUsingRoomListActivity.class);
        assertTrue(texts(row(using.lvLoad, 0)).contains("待收128元"));

        // the rest is paid later; the room is in use until then
        gone(cash);
        // The second checkout is opened for the whole order with no member, and only the other 128
        // is left to pay.
        cash = open(OrderCashActivity.class, OrderCashActivity.createIntent(order, orderId, null));
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }

    @Test
    public void selectAllAfterPickingEveryItemOneByOneClearsThem() throws Exception {
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", placeOrderOfTwoTechs()));
        SplitCashActivity split = splitCash(order);
        holders(split.rvSplit, OrderDetailTechHolder.class).get(0).rlTech.performClick();
        settle();
        holders(split.rvSplit, OrderDetailTechHolder.class).get(1).rlTech.performClick();
        settle();
        assertEquals("共有2个，已选2个", split.tvCount.getText().toString());
        // With both items already picked, the select-all control clears the selection instead,
        // which drops the count to 0 and disables confirm.
        split.llChoose.performClick();
        settle();
        assertEquals("共有2个，已选0个", split.tvCount.getText().toString());
        assertFalse(split.llConfirm.isEnabled());
    }

    /**
     * The member is registered under this phone, and the test looks up the code the server issued
     * for it.
     */
    static final String MEMBER_PHONE = "13700001111";

    /**
     * Set by memberCheckout and the member tests for later assertions; JUnit creates a new
     * instance for each test, so these start out null.
     */
    String memberId;
    String orderId;

    /**
     * Member 张三 holding a charge card of the balance, and an order of 足浴 (128) that is theirs,
     * opened at its checkout from the order screen.
     */
    OrderCashActivity memberCheckout(String balance) throws Exception {
        return memberCheckout(balance, "");
    }

    /** The same with the card at a discount ("8": 8折). */
    OrderCashActivity memberCheckout(String balance, String discount) throws Exception {
        memberId = MemberSteps.addMember("张三", MEMBER_PHONE);
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("储值卡", balance, "0", discount));
        orderId = placeOrder(roomId, projectId, techId, "POINT");
        // Attaches the member to the order as its customer by phone, id and name, so the checkout
        // offers their card.
        MemberSteps.ok(ApiClient.createService(OrderApi.class).addCustomer(MEMBER_PHONE, 1, memberId, "张三", "", orderId).blockingFirst());
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
        order.tvCash.performClick();
        return open(OrderCashActivity.class, started(order, OrderCashActivity.class));
    }

    /**
     * Reads the balance of the first card in the shop's member data while holding the server data
     * lock; when one card has been sold, that is its balance.
     */
    String cardBalance() {
        synchronized (server.data()) {
            return MemberData.of(server.data()).shop(shopId).cards.values().iterator().next().get("cardBalance").getAsString();
        }
    }

    @Test
    public void aMemberPaysByCardWithTheCodeSentToTheirPhoneAndAWrongCodeIsRefused() throws Exception {
        seed();
        login();
        // The member settings saved here are what make the card payment ask for a code in this
        // test.
        MemberSteps.ok(ApiClient.createService(SettingsApi.class).saveMemberParam(true, false, false, false, true).blockingFirst());
        OrderCashActivity cash = memberCheckout("1000");
        // The balance of 1000 covers the whole 128, so the card's pay row takes all of it.
        assertEquals("128", holder(cash.rvCash, OrderCashPayHolder.class).etPrice.getText().toString());
        assertEquals("储值卡：￥1000", holder(cash.rvCash, OrderCashMemberInfoHolder.class).tvAccount.getText().toString());
        cash.llConfirm.performClick();
        OrderCashVerifyDialog verify = ScreenSteps.dialog(cash, "OrderCashVerifyDialog");
        String code = await(() -> server.issuedCode(MEMBER_PHONE));
        assertEquals(4, code.length());
        // The wrong code is 0000, or 1111 if 0000 was issued, so it always differs from the issued
        // code.
        verify.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        verify.getView().findViewById(R.id.dialog_opt_submit).performClick();
        assertEquals("验证码错误", Pickers.toast("验证码错误"));
        assertEquals("UNPAID", orderInfo(orderId).payStatus);
        // A refused code leaves the order unpaid and the card untouched.
        assertEquals("1000", cardBalance());

        verify.codeEdit.setText(code);
        verify.getView().findViewById(R.id.dialog_opt_submit).performClick();
        assertEquals(orderId, started(cash, OrderCashSuccessActivity.class).getStringExtra("order_id"));
        assertEquals("PAID", orderInfo(orderId).payStatus);
        // 1000 - 128 = 872.
        assertEquals("872", cardBalance());
    }

    @Test
    public void aMembersCardAtADiscountPaysTheProjectAtThatDiscount() throws Exception {
        seed();
        login();
        synchronized (server.data()) { // 足浴 takes the members' card discount (its form's switch)
            StoreData.extra(StoreData.of(server.data()).shop(shopId), projectId).addProperty("isDiscount", true);
        }
        OrderCashActivity cash = memberCheckout("1000", "8");
        assertEquals("会员卡打折", holder(cash.rvCash, OrderCashConsumeHolder.class).tvPrefer.getText().toString());
        // With the 8折 card the project is charged 128 × 0.8 = 102.4.
        assertEquals("102.4", holder(cash.rvCash, OrderCashPayHolder.class).etPrice.getText().toString());
        cash.llConfirm.performClick();
        confirm(cash);
        started(cash, OrderCashSuccessActivity.class);
        assertEquals("PAID", orderInfo(orderId).payStatus);
        // 1000 - 102.4 = 897.6.
        assertEquals("897.6", cardBalance());
        OrderPayInfoActivity detail = open(OrderPayInfoActivity.class, new Intent().putExtra("order_id", orderId));
        assertEquals("￥102.4", holder(detail.rvPay, OrderPayInfoPreferHolder.class).tvRealMoney.getText().toString()); // what was paid after the offer
    }

    @Test
    public void aMembersTimesCardPaysTheProjectByOneTime() throws Exception {
        seed();
        login();
        memberId = MemberSteps.addMember("张三", MEMBER_PHONE);
        // A package of 10 times of the project, sold for 800; paying with it uses one time.
        MemberSteps.sell(memberId, MemberSteps.addTimesPackage("足浴10次", "800", projectId, 10));
        orderId = placeOrder(roomId, projectId, techId, "POINT");
        MemberSteps.ok(ApiClient.createService(OrderApi.class).addCustomer(MEMBER_PHONE, 1, memberId, "张三", "", orderId).blockingFirst());
        OrderCashActivity cash = cash(orderId, memberId);
        holder(cash.rvCash, OrderCashConsumeHolder.class).tvPrefer.performClick();
        ListDateDialog picker = ScreenSteps.dialog(cash, "ListDateDialog");
        // Wheel item 1 is the times card; leaving the wheel at item 0 gave no offer in the earlier
        // test.
        picker.wheelView.setCurrentItem(1);
        picker.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        settle();
        assertEquals("疗程卡抵扣", holder(cash.rvCash, OrderCashConsumeHolder.class).tvPrefer.getText().toString());
        cash.llConfirm.performClick();
        confirm(cash);
        started(cash, OrderCashSuccessActivity.class);
        assertEquals("PAID", orderInfo(orderId).payStatus);
        synchronized (server.data()) {
            // For this times card the balance counts times: 10 - 1 = 9.
            assertEquals("9", MemberData.of(server.data()).shop(shopId).cards.values().iterator().next().get("cardBalance").getAsString());
        }
    }

    @Test
    public void aMemberWithoutACardPaysInCash() throws Exception {
        seed();
        login();
        memberId = MemberSteps.addMember("张三", MEMBER_PHONE);
        orderId = placeOrder(roomId, projectId, techId, "POINT");
        MemberSteps.ok(ApiClient.createService(OrderApi.class).addCustomer(MEMBER_PHONE, 1, memberId, "张三", "", orderId).blockingFirst());
        OrderCashActivity cash = cash(orderId, memberId);
        payInCash(cash); // the card's entry, left at 0, goes along and pays nothing
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }

    @Test
    public void aMemberPaysBeyondTheBalanceAsADebtAndRepaysIt() throws Exception {
        seed();
        login();
        OrderCashActivity cash = memberCheckout("50");
        OrderCashPayHolder card = holder(cash.rvCash, OrderCashPayHolder.class);
        // With 50 on the card, its row starts at the balance, and the test raises it to the full
        // 128.
        assertEquals("50", card.etPrice.getText().toString());
        card.etPrice.setText("128");
        settle();
        cash.llConfirm.performClick();
        // Paying above the balance asks for confirmation with this text, and the excess is
        // recorded as debt, so the balance becomes 50 - 128 = -78.
        assertEquals("该会员余额不足\n确定收银将记为欠款", MemberSteps.confirm(cash));
        started(cash, OrderCashSuccessActivity.class);
        assertEquals("PAID", orderInfo(orderId).payStatus);
        assertEquals("-78", cardBalance());

        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, new Intent().putExtra("member_id", memberId));
        await(() -> detail.memberManager);
        // cardRow(detail, 0, 0) is the member's first card row; its cut-back button opens the list
        // of the card's deductions.
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.cutBackButton.performClick();
        CardCutListActivity cuts = open(CardCutListActivity.class, started(detail, CardCutListActivity.class));
        await(() -> cuts.dataList != null && cuts.dataList.size() == 1);
        // The single deduction is the 128 charged for this order.
        assertEquals("储值卡 扣款￥128", cuts.dataList.get(0).deductDetail);
        assertEquals(orderId, cuts.dataList.get(0).orderId);
        // A card in debt shows 还款 on its recharge button, and the repay screen's hint is the 78
        // owed.
        assertEquals("还款", MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.getText().toString());
        MemberSteps.cardRow(detail, 0, 0).rlOptGroup.rechargeButton.performClick();
        CardRepayActivity repay = open(CardRepayActivity.class, started(detail, CardRepayActivity.class));
        assertEquals("待还78", repay.etValue.getHint().toString());
        repay.etValue.setText("78");
        await(() -> !repay.allPayMethods.isEmpty());
        MemberSteps.tapPayMethod(repay.rvMethod, repay.allPayMethods, "现金");
        tap(repay, R.id.bar_right);
        assertTrue(await(repay::isFinishing));
        // Repaying 78 in cash brings -78 back to 0.
        assertEquals("0", cardBalance());
    }

    @Test
    public void aMemberWithTwoCardsPaysPartlyInCashAndSwitchesTheCard() throws Exception {
        seed();
        login();
        memberId = MemberSteps.addMember("张三", MEMBER_PHONE);
        // Two charge cards are sold in this order: 储值卡 with 50 and 金卡 with 1000.
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("储值卡", "50", "0"));
        MemberSteps.sell(memberId, MemberSteps.addChargePackage("金卡", "1000", "0"));
        orderId = placeOrder(roomId, projectId, techId, "POINT");
        MemberSteps.ok(ApiClient.createService(OrderApi.class).addCustomer(MEMBER_PHONE, 1, memberId, "张三", "", orderId).blockingFirst());
        OrderCashActivity cash = cash(orderId, memberId);
        method(cash, "现金").itemView.performClick();
        settle();
        List<OrderCashPayHolder> pays = holders(cash.rvCash, OrderCashPayHolder.class);
        // The card row, second in the list, takes the first card's balance of 50, and adding cash
        // gives the first row the rest, 128 - 50 = 78.
        assertEquals("78", pays.get(0).etPrice.getText().toString());
        pays.get(1).llChangeHost.performClick();
        SelectRechargeCardDialog cards = ScreenSteps.dialog(cash, "SelectRechargeCardDialog");
        // Row 1 of the card picker is picked; after the switch the card row names 金卡 but keeps its
        // amount of 50.
        Pickers.row(cards.getView().findViewById(R.id.dialog_select_recharge_card_list), 1).performClick();
        settle();
        pays = holders(cash.rvCash, OrderCashPayHolder.class);
        assertEquals("金卡：", pays.get(1).tvName.getText().toString());
        assertEquals("50", pays.get(1).etPrice.getText().toString());
    }
}
