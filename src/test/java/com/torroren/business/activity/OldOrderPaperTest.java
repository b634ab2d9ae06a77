/*
 * Checks the older order memo and payment-details screens. Each test signs in, builds one order in
 * room 8 through orderInRoom8, and opens a screen with the order id as an int extra. The memo
 * tests type, press the bar's right button, and read the saved memo back through v1/order/detail.
 * The payment test first collects part of the price in cash, then reads the screen's fields once
 * they have loaded.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.R;

import org.junit.Test;

/** The older order screens' memo and payment details. */
public class OldOrderPaperTest extends OldScreenTestCase {

    /** An order in room 8 for the 128 project with tech 21; returns its id. */
    private int orderInRoom8() throws Exception {
        // Room, tech and project are made directly on the test server; the order itself goes
        // through post, which fails the test unless statusCode is 1.
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        return post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getInt("order_id");
    }

    @Test
    public void anOrdersMemoIsSaved() throws Exception {
        login();
        int orderId = orderInRoom8();
        HomeOrderMemoActivity memo = open(HomeOrderMemoActivity.class, new Intent().putExtra("orderId", orderId).putExtra("memo", ""));
        type(memo, R.id.home_order_memo_content, "客人要求力度轻");
        // The counter falls as text is typed: the seven characters typed leave 143, so the limit
        // the tip counts down from is 150.
        assertEquals("*还可输入143个字", text(memo, R.id.home_order_memo_count_tip));
        tap(memo, R.id.bar_right);
        assertEquals("备注成功", awaitToast("备注成功"));
        assertTrue(memo.isFinishing());
        // The memo is found by searching the whole detail answer as text, so the field it sits in
        // does not matter.
        assertTrue(post("v1/order/detail", "order_id", String.valueOf(orderId)).toString().contains("客人要求力度轻"));
    }

    @Test
    public void savingAnUntouchedMemoOfAnOrderWithoutOneCloses() throws Exception {
        login();
        // Unlike the test above, no memo extra is passed; saving without any edit must still close
        // the screen.
        HomeOrderMemoActivity memo = open(HomeOrderMemoActivity.class, new Intent().putExtra("orderId", orderInRoom8()));
        tap(memo, R.id.bar_right);
        assertTrue(memo.isFinishing());
    }

    @Test
    public void aCashPaymentBelowThePriceShowsInThePaymentDetails() throws Exception {
        login();
        int orderId = orderInRoom8();
        // 100 in cash against a price of 128 makes the paid amount differ from the order amount,
        // which the fields below tell apart.
        post("v1/order/collect", "order_id", String.valueOf(orderId), "price", "128", "cash_amt", "100");
        HomeOrderPayDetailsActivity details = open(HomeOrderPayDetailsActivity.class, new Intent().putExtra("orderId", orderId));
        // The field is empty until the details load, so the wait returns null on empty text and
        // the text once it is filled.
        assertEquals("￥100", await(() -> text(details, R.id.home_order_pay_details_rest_real_pay_amt).isEmpty() ? null
                : text(details, R.id.home_order_pay_details_rest_real_pay_amt)));
        assertEquals("￥128", text(details, R.id.home_order_pay_details_order_amt));
        // Label and amount are separate views; joined they must read 现金:￥100.
        assertEquals("现金:￥100", text(details, R.id.home_order_pay_details_rest_cash_text)
                + text(details, R.id.home_order_pay_details_rest_cash_amt));
    }
}
