package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.order.holder.OrderDetailTechHolder;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

public class OrderTest extends FrontDeskTestCase {

    OrderActivity openOrder(String orderId) throws InterruptedException {
        Intent intent = new Intent().putExtra("order_id", orderId);
        return open(OrderActivity.class, intent);
    }

    @Test
    public void startAndEndTheTechsServiceFromItsRow() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity screen = openOrder(orderId);
        System.out.println("ORDER " + texts(screen));
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("上钟");
        assertEquals("上钟成功", Pickers.toast("上钟成功"));
        assertEquals("ON", orderInfo(orderId).serviceList.get(0).serviceStatus);
        settle();
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("下钟");
        assertEquals("下钟成功", Pickers.toast("下钟成功"));
        assertEquals("DONE", orderInfo(orderId).serviceList.get(0).serviceStatus);
    }

    @Test
    public void cancelAnOrderFromTheMenuFreesItsRoom() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "TURN");
        OrderActivity screen = openOrder(orderId);
        screen.llOrderOperator.performClick();
        menu("取消订单");
        confirm(screen);
        settle();
        System.out.println("CANCEL " + texts(screen));
        assertEquals("CANCELED", orderInfo(orderId).orderStatus);
    }
}
