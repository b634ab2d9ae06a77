/*
 * Drives the order screen and the screens it opens through Robolectric. Every test seeds a shop,
 * logs in and places an order on the seeded room before acting on it. Robolectric records an
 * activity start without launching it, so each following screen is built by hand from the captured
 * intent. Where a screen was started for a result, that result is handed back with receiveResult.
 * Most tests check both the toast the screen showed and the order as the server now returns it
 * through orderInfo, so a pass means the change reached the server, not just the view.
 */
package com.torroren.business.home.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.holder.HomeUsableRoomHolder;
import com.torroren.business.home.order.holder.ChooseProductHolder;
import com.torroren.business.home.order.holder.OrderDetailExtraHolder;
import com.torroren.business.home.order.holder.OrderDetailInfoHolder;
import com.torroren.business.home.order.holder.OrderHolder;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.home.room.ui.RoomOrderActivity;
import com.torroren.business.home.room.ui.UsableRoomListActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.view.ConfirmDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.net.order.OrderApi;
import app.util.ApiClient;

/** What the owner does to an open order besides its services: products, another room, a remark, the order list. */
public class OrderExtrasTest extends FrontDeskTestCase {

    /**
     * Passes the id under the "order_id" extra, the same key RoomOrderTest reads from the intent
     * the room order screen starts, so the screen loads an order already made by placeOrder.
     */
    OrderActivity openOrder(String orderId) throws InterruptedException {
        return open(OrderActivity.class, new Intent().putExtra("order_id", orderId));
    }

    @Test
    public void addTwoProductsToAnOrder() throws Exception {
        seed();
        server.addProduct(shopId, "饮品", "红茶", "15", 10);
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        // The operator bar opens the order menu, and menu is given the label of the entry to pick;
        // the intent that entry starts for ChooseProductActivity is read back next.
        order.llOrderOperator.performClick();
        menu("加产品");
        Intent next = started(order, ChooseProductActivity.class);
        ChooseProductActivity products = open(ChooseProductActivity.class, next);
        ChooseProductHolder tea = holder(products.chooseProjectRvProject, ChooseProductHolder.class);
        // Two taps on the product's add button raise its count to 2, which is checked before
        // confirming.
        tea.ivAdd.performClick();
        tea.ivAdd.performClick();
        assertEquals("2", tea.tvCount.getText().toString());
        products.tvConfirm.performClick();
        assertEquals("添加成功", Pickers.toast("添加成功"));
        OrderInfo info = orderInfo(orderId);
        assertEquals(1, info.goodsList.size());
        assertEquals(2, info.goodsList.get(0).goodsNum);
        // Worked total: the placed order's service is 128 (the amount it is checked out for
        // elsewhere in this file), plus two teas at 15 each is 30, giving 158.00.
        assertEquals("158.00", info.receivedAmt);
    }

    @Test
    public void moveAnOrderToAnotherRoom() throws Exception {
        seed();
        // A second room is added so the move has somewhere to go: the list offered must hold
        // exactly one room, A02, since A01 is the order's own room.
        String a02 = server.addRoom(shopId, "大厅", "A02", 2, "0");
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        order.llOrderOperator.performClick();
        menu("更换房间");
        Intent next = started(order, UsableRoomListActivity.class);
        UsableRoomListActivity rooms = open(UsableRoomListActivity.class, next);
        assertEquals("更换房间(1)", title(rooms));
        // Each row of lvLoad holds an inner RecyclerView of rooms; the first room in row 0's inner
        // list must be A02.
        RecyclerView free = row(rooms.lvLoad, 0).findViewById(R.id.item_rv_usable_room);
        HomeUsableRoomHolder room = (HomeUsableRoomHolder) free.findViewHolderForAdapterPosition(0);
        assertEquals("A02", room.tvName.getText().toString());
        room.itemView.performClick();
        assertEquals("更换成功", Pickers.toast("更换成功"));
        // The server must now hold the order under A02's id, and after settle the order screen's
        // title follows the new room.
        assertEquals(a02, orderInfo(orderId).roomId);
        settle();
        assertEquals("A02房间", title(order));
    }

    @Test
    public void writeARemarkOnAnOrder() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        // The remark editor is started for a result, so its intent is taken from
        // getNextStartedActivityForResult rather than from started.
        holder(order.rvOrder, OrderDetailExtraHolder.class).sivRemark.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(order).getNextStartedActivityForResult();
        EditOrderRemarkActivity remark = open(EditOrderRemarkActivity.class, edit.intent);
        remark.etRemark.setText("客人怕冷");
        tap(remark, R.id.bar_right);
        assertEquals("备注成功", Pickers.toast("备注成功"));
        // Hands the editor's result back to the order screen as RESULT_OK so its result handling
        // runs before the row is read; the server's memo is checked on its own.
        shadowOf(order).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("客人怕冷", orderInfo(orderId).memo);
        // The holder is looked up again after the result instead of being reused, and the row's
        // full text is the failure message, so a miss shows what the row did contain.
        assertTrue(texts(holder(order.rvOrder, OrderDetailExtraHolder.class).itemView).toString(),
                texts(holder(order.rvOrder, OrderDetailExtraHolder.class).itemView).contains("客人怕冷"));
    }

    @Test
    public void theOrderListShowsCurrentAndPaidOrders() throws Exception {
        seed();
        login();
        // The first order is paid through checkout at 128 and so belongs in history; the second,
        // left open, is the only one the current tab should list.
        String paid = placeOrder(roomId, projectId, techId, "POINT");
        checkout(paid, "128");
        placeOrder(roomId, projectId, techId, "TURN");
        OrderListActivity list = open(OrderListActivity.class);
        assertEquals(1, list.currentFragment.items.size());
        OrderHolder current = holder(list.currentFragment.srlList.recyclerView, OrderHolder.class);
        // Both rows show the same 128.00, so the prompt text is what tells the unpaid order from
        // the paid one.
        assertEquals("待收", current.tvPayPrompt.getText().toString());
        assertEquals("128.00", current.tvPayPrice.getText().toString());
        // Switching to the history tab loads its list; settle lets that finish before its items
        // are counted.
        list.tvHistory.performClick();
        settle();
        assertEquals(1, list.historyFragment.items.size());
        // The history row must be the paid order by id, not just any order.
        assertEquals(paid, list.historyFragment.items.get(0).orderId);
        OrderHolder done = holder(list.historyFragment.srlList.recyclerView, OrderHolder.class);
        assertEquals("实收", done.tvPayPrompt.getText().toString());
        assertEquals("128.00", done.tvPayPrice.getText().toString());
    }

    @Test
    public void addTheGuestToAnOrder() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        holder(order.rvOrder, OrderDetailInfoHolder.class).llAddCustomer.performClick();
        AddCustomerActivity add = open(AddCustomerActivity.class, started(order, AddCustomerActivity.class));
        // The form is submitted three times to walk its checks in order: an empty phone is
        // refused, then a seven-digit number as badly formed, and only the eleven-digit number
        // with a name is saved.
        tap(add, R.id.bar_right);
        assertEquals("手机号不能为空", Pickers.toast("手机号不能为空"));
        add.etPhone.setText("1370000");
        tap(add, R.id.bar_right);
        assertEquals("手机号格式错误", Pickers.toast("手机号格式错误"));
        add.etPhone.setText("13700001111");
        add.etName.setText("王先生");
        tap(add, R.id.bar_right);
        assertEquals("添加成功", Pickers.toast("添加成功"));
        OrderInfo info = orderInfo(orderId);
        // The phone and name must land on the order itself, as its member fields.
        assertEquals("13700001111", info.memberPhone);
        assertEquals("王先生", info.memberName);
    }

    @Test
    public void deleteACancelledOrder() throws Exception {
        seed();
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        order.llOrderOperator.performClick();
        menu("取消订单");
        // Cancelling asks for confirmation; the dialog is accepted and settle lets the status
        // refresh before it is read.
        confirm(order);
        settle();
        assertEquals("已取消", order.tvStatus.getText().toString());
        // Deleting finishes the order screen, and the server then answers a lookup of the same id
        // with a not-found message.
        order.tvDelete.performClick();
        assertEquals("删除成功", Pickers.toast("删除成功"));
        assertTrue(order.isFinishing());
        // Asks OrderApi directly, outside any screen, and blocks for the first emission, so the
        // check sees the server's own answer.
        assertEquals("订单不存在", ApiClient.createService(OrderApi.class).getOrderInfo(orderId).blockingFirst().message);
    }

    @Test
    public void addAProjectWithItsTechToAnOpenOrder() throws Exception {
        seed();
        // Adds a second project priced 60, which becomes row 1 of the project list next to the
        // seeded one.
        String other = server.addProject(shopId, "足疗", "修脚", "60", 30);
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        OrderActivity order = openOrder(orderId);
        order.llOrderOperator.performClick();
        menu("加项目/技师");
        RoomOrderActivity add = open(RoomOrderActivity.class, started(order, RoomOrderActivity.class));
        assertEquals("加项目/技师", title(add));
        assertEquals("添加", add.tvCommit.getText().toString());
        row(add.roomOrderRvProject, 1).performClick();
        RecyclerView techs = row(add.roomOrderRvProjectTech, 0).findViewById(R.id.item_room_order_project_tech_rv_tech);
        // The last cell of a project's tech row is the add-tech cell, which opens the picker for a
        // result.
        row(techs, techs.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        ChooseTechActivity chooser = open(ChooseTechActivity.class, pick.intent);
        row(chooser.rvTech, 0).performClick();
        chooser.tvConfirm.performClick();
        settle();
        // the tech still has a service waiting in this order: the picker asks first
        ConfirmDialogFragment busy = (ConfirmDialogFragment) chooser.getFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertEquals("8,\n确定选择该技师开单?", busy.getArguments().getString("title"));
        confirm(chooser);
        // The picker sets its result before finishing, so the test waits for isFinishing before
        // reading that result and passing it back.
        await(chooser::isFinishing);
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // This screen prices only the added project: one tech on the 60 project gives 60.00.
        assertEquals("60.00", add.tvPrice.getText().toString());
        add.tvCommit.performClick();
        assertEquals("添加成功", Pickers.toast("添加成功"));
        OrderInfo info = orderInfo(orderId);
        assertEquals(2, info.serviceList.get(0).projectList.size());
        // Worked total: the order's first service now holds both projects, 128 from the placed
        // order plus 60, giving 188.00.
        assertEquals("188.00", info.receivedAmt);
    }
}
