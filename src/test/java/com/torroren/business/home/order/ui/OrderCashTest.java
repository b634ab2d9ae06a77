package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.holder.HomeInUsingRoomHolder;
import com.torroren.business.home.order.holder.OrderCashPayHolder;
import com.torroren.business.home.order.holder.OrderDetailTechHolder;
import com.torroren.business.home.order.holder.OrderCashPayMethodHolder;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

import java.util.List;

import app.net.order.OrderApi;
import app.util.ApiClient;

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
        holder(cash.rvCash, OrderCashPayMethodHolder.class).itemView.performClick();
        settle();
        cash.llConfirm.performClick();
        confirm(cash);
        assertEquals(orderId, started(cash, OrderCashSuccessActivity.class).getStringExtra("order_id"));
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }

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
        OrderCashActivity cash = open(OrderCashActivity.class, OrderCashActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), orderId, null));
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        method(cash, "现金").itemView.performClick();
        settle();
        OrderCashPayHolder cashPay = holder(cash.rvCash, OrderCashPayHolder.class);
        assertEquals("128", cashPay.etPrice.getText().toString());
        cashPay.etPrice.setText("100");
        settle();
        assertEquals("(还有￥28未收)", cash.tvConfirm.getText().toString());
        assertFalse(cash.llConfirm.isEnabled());

        method(cash, "支付宝").itemView.performClick();
        settle();
        method(cash, "微信").itemView.performClick();
        assertEquals("支付宝收款和微信收款不能同时选择", Pickers.toast("支付宝收款和微信收款不能同时选择"));
        method(cash, "支付宝").itemView.performClick();
        settle();
        // the one method left takes the whole amount again
        cashPay = holder(cash.rvCash, OrderCashPayHolder.class);
        assertEquals("128", cashPay.etPrice.getText().toString());
        cashPay.etPrice.setText("100");
        settle();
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
        assertEquals("￥100", shown.get(shown.indexOf("现金") + 1));
        assertEquals("￥28", shown.get(shown.indexOf("银行卡") + 1));
    }

    /** Pays the whole amount on the checkout screen in cash. */
    static void payInCash(OrderCashActivity cash) throws InterruptedException {
        method(cash, "现金").itemView.performClick();
        settle();
        cash.llConfirm.performClick();
        confirm(cash);
        started(cash, OrderCashSuccessActivity.class);
    }

    @Test
    public void checkOutTwoRoomsTogether() throws Exception {
        seed();
        String a02 = server.addRoom(shopId, "大厅", "A02", 2, "0");
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        String first = placeOrder(roomId, projectId, techId, "POINT");
        String other = placeOrder(a02, projectId, second, "POINT");
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", first));
        order.llOrderOperator.performClick();
        menu("合并收银");
        MergeCashActivity merge = open(MergeCashActivity.class, started(order, MergeCashActivity.class));
        assertFalse(merge.rlConfirm.isEnabled());
        List<HomeInUsingRoomHolder> rooms = holders(merge.rvMerge, HomeInUsingRoomHolder.class);
        assertEquals(2, rooms.size());
        assertEquals("A01", rooms.get(0).tvName.getText().toString());
        rooms.get(0).itemView.performClick(); // its own room can't be chosen
        settle();
        assertFalse(merge.rlConfirm.isEnabled());
        assertEquals("A02", rooms.get(1).tvName.getText().toString());
        rooms.get(1).itemView.performClick();
        settle();
        assertTrue(merge.rlConfirm.isEnabled());
        merge.rlConfirm.performClick();
        OrderCashActivity cash = open(OrderCashActivity.class, started(merge, OrderCashActivity.class));
        assertEquals("(还有￥256未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        assertEquals("PAID", orderInfo(first).payStatus);
        assertEquals("PAID", orderInfo(other).payStatus);
    }

    @Test
    public void checkOutOneTechOfAnOrderFirst() throws Exception {
        seed();
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        ApiClient.createService(OrderApi.class).addGoods(orderId, "[{\"projectId\":\"" + projectId
                + "\",\"techList\":[{\"techId\":\"" + second + "\",\"selectType\":\"POINT\"}]}]", "[]", "[]").blockingFirst();
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
        order.llOrderOperator.performClick();
        menu("拆分收银");
        SplitCashActivity split = open(SplitCashActivity.class, started(order, SplitCashActivity.class));
        assertEquals("共有2个，已选0个", split.tvCount.getText().toString());
        holders(split.rvSplit, OrderDetailTechHolder.class).get(0).rlTech.performClick();
        settle();
        assertEquals("共有2个，已选1个", split.tvCount.getText().toString());
        assertEquals("(￥128.00)", split.tvMoney.getText().toString());
        split.llConfirm.performClick();
        OrderCashActivity cash = open(OrderCashActivity.class, started(split, OrderCashActivity.class));
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        OrderInfo after = orderInfo(orderId);
        assertEquals("PART_PAID", after.payStatus);
        assertEquals("128.00", after.receivedAmt);

        // the rest is paid later; the room is in use until then
        gone(cash);
        cash = open(OrderCashActivity.class, OrderCashActivity.createIntent(order, orderId, null));
        assertEquals("(还有￥128未收)", cash.tvConfirm.getText().toString());
        payInCash(cash);
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }
}
