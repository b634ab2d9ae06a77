/*
 * Exercises the actions on an order screen's tech row and on its order menu: starting and ending a
 * service, cancelling the order, changing the tech and adding a recommendation. Every test seeds
 * the shop, logs in and places an order through the API, then opens the screen on that id. Each
 * then checks what the server reports for the order or its service. The conflict test places a
 * second order in another room for the same tech, so starting that service must end the first.
 */
package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.order.holder.ChooseRecommendHolder;
import com.torroren.business.home.order.holder.OrderDetailTechHolder;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.view.ConfirmDialogFragment;

import org.junit.Test;

import app.net.order.OrderApi;
import app.util.ApiClient;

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
        // The row's operator button opens the menu of service actions for that tech. The holder is
        // fetched again after each settle, so the second tap and the status check act on the row
        // as it is shown after the refresh.
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("上钟");
        assertEquals("上钟成功", Pickers.toast("上钟成功"));
        // The status goes ON after starting and DOWN after ending, and the row's status text must
        // then begin with the ended label.
        assertEquals("ON", orderInfo(orderId).serviceList.get(0).serviceStatus);
        settle();
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("下钟");
        assertEquals("下钟成功", Pickers.toast("下钟成功"));
        assertEquals("DOWN", orderInfo(orderId).serviceList.get(0).serviceStatus);
        settle();
        assertTrue(holder(screen.rvOrder, OrderDetailTechHolder.class).tvStatus.getText().toString().startsWith("已下钟"));
    }

    @Test
    public void cancelAnOrderFromTheMenuFreesItsRoom() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "TURN");
        OrderActivity screen = openOrder(orderId);
        screen.llOrderOperator.performClick();
        menu("取消订单");
        // Accepts the cancel dialog, and settle waits for the request before the server's order
        // status is read.
        confirm(screen);
        settle();
        assertEquals("CANCELED", orderInfo(orderId).orderStatus);
    }

    @Test
    public void startingATechServingInAnotherRoomAsksAndEndsThatService() throws Exception {
        seed();
        String a02 = server.addRoom(shopId, "大厅", "A02", 2, "0");
        login();
        String first = placeOrder(roomId, projectId, techId, "POINT");
        // Starts the tech on the first order straight through OrderApi, outside any screen, where
        // code 0 is the success reply. The tech is then busy in A01 when the second order, in A02,
        // asks for them.
        assertEquals(0, ApiClient.createService(OrderApi.class).startService(false, first, techId).blockingFirst().code);
        String second = placeOrder(a02, projectId, techId, "POINT");
        OrderActivity screen = openOrder(second);
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("上钟");
        // Starting now stops at a ConfirmDialogFragment found by its tag, whose title argument
        // carries the warning.
        ConfirmDialogFragment ask = (ConfirmDialogFragment) screen.getFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertEquals("8,\n确定上钟后将导致技师在其他房间下钟", ask.getArguments().getString("title"));
        // Nothing has changed on the server while the dialog waits: the second service is still
        // WAITON.
        assertEquals("WAITON", orderInfo(second).serviceList.get(0).serviceStatus);
        confirm(screen);
        assertEquals("上钟成功", Pickers.toast("上钟成功"));
        assertEquals("ON", orderInfo(second).serviceList.get(0).serviceStatus);
        // After confirming, the second service is ON and the first, in the other room, has been
        // ended as DOWN.
        assertEquals("DOWN", orderInfo(first).serviceList.get(0).serviceStatus);
    }

    @Test
    public void changeTheTechAndAddARecommendationFromTheTechsRow() throws Exception {
        seed();
        // A second tech, number 9, gives the change-tech picker someone other than the tech being
        // changed, and the recommendation reward gives the recommendation list an entry.
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        server.addRecReward(shopId, "推荐办卡", "10");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity screen = openOrder(orderId);
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("更换技师");
        ChooseTechActivity chooser = open(ChooseTechActivity.class, started(screen, ChooseTechActivity.class));
        assertEquals("更换技师", title(chooser));
        assertEquals(1, chooser.rvTech.getAdapter().getItemCount()); // the tech being changed is not offered
        row(chooser.rvTech, 0).performClick();
        chooser.tvConfirm.performClick();
        assertEquals("更换成功", Pickers.toast("更换成功"));
        assertEquals(second, orderInfo(orderId).serviceList.get(0).techId);

        // Both gone and settle run before the row is tapped again, so the next menu belongs to the
        // changed tech.
        gone(chooser);
        settle();
        holder(screen.rvOrder, OrderDetailTechHolder.class).llOperator.performClick();
        menu("加推荐提成");
        ChooseRecommendActivity recs = open(ChooseRecommendActivity.class, started(screen, ChooseRecommendActivity.class));
        holder(recs.lvLoad, ChooseRecommendHolder.class).ivAdd.performClick();
        tap(recs, R.id.bar_right);
        assertEquals("添加推荐提成成功", Pickers.toast("添加推荐提成成功"));
        OrderInfo info = orderInfo(orderId);
        assertEquals(1, info.recList.size());
        // The recommendation is recorded against tech 9, the tech the service was changed to.
        assertEquals("9", info.recList.get(0).techNo);
    }
}
