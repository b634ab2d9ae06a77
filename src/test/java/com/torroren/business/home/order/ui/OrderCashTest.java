package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.order.holder.OrderCashPayMethodHolder;

import org.junit.Test;

public class OrderCashTest extends FrontDeskTestCase {

    @Test
    public void checkOutAnOrderPaidInCash() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
        order.tvCash.performClick();
        Intent next = nextStarted(order);
        assertEquals(OrderCashActivity.class.getName(), next.getComponent().getClassName());
        OrderCashActivity cash = open(OrderCashActivity.class, next);
        System.out.println("CASH " + texts(cash));
        holder(cash.rvCash, OrderCashPayMethodHolder.class).itemView.performClick();
        settle();
        System.out.println("CASH2 " + texts(cash) + " " + cash.llConfirm.isEnabled());
        cash.llConfirm.performClick();
        confirm(cash);
        Intent done = nextStarted(cash);
        System.out.println("DONE " + done);
        assertEquals(OrderCashSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("PAID", orderInfo(orderId).payStatus);
    }
}
