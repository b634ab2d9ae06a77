/*
 * Drives the store screens against the test server. Products are added through GoodsService in the
 * same way the product form adds them. Orders are placed directly in the server with addMallOrder,
 * and stored orders are read back from the server's data to check what the app sent. The three
 * tests cover the goods tab listing an online product, a delivery order that gets an address and
 * is shipped, and a pickup order marked as picked up.
 */
package com.torroren.business.manager.store.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.api.product.GoodsService;
import app.util.ApiClient;
import server.StoreData;

/** The store (mall): a product sold online among its goods; ship a paid order; hand over a pickup order. */
public class StoreTest extends ServerTestCase {

    /** A product sold in the shop and online, added as the product form does; its id. */
    private String addProduct(String name, String price, String stock) {
        // Every argument except name, price and stock is fixed, so products added here differ only
        // in those three.
        BaseResult<Object> r = ApiClient.createService(GoodsService.class).addGoods("", name, "0", "[]", "[]", "", price, stock,
                "[\"https://pic.example/goods/1.png\"]", "", "", "", 3, 1, "", "BOTH", 0, "", false, "").blockingFirst();
        // The server's message becomes the assertion message, so a refusal shows its reason.
        assertEquals(r.message, 0, r.code);
        // With Object as the type, Gson turns the JSON object into a LinkedTreeMap, so the id is
        // read by its key.
        return ((com.google.gson.internal.LinkedTreeMap<?, ?>) r.data).get("goodsId").toString();
    }

    private String order(String goodsId, boolean pickup) {
        // Places an order for 2 of the product with the given customer name and phone; pickup
        // picks a self-pickup order over a delivery one. Returns the order id.
        return server.addMallOrder(shopId, goodsId, 2, pickup, "王女士", "13600001111");
    }

    private JsonObject saved(String orderId) {
        // Reads the shop's stored order while holding the lock on server.data(), as the other
        // direct reads of StoreData in these tests do.
        synchronized (server.data()) {
            return StoreData.of(server.data()).shop(shopId).mallOrders.get(orderId);
        }
    }

    @Test
    public void aProductSoldOnlineIsAmongTheStoresGoods() throws Exception {
        login();
        // The product is added before the store screen opens, so the screen's first load already
        // includes it.
        addProduct("红茶", "15", "20");
        StoreManagerActivity store = open(StoreManagerActivity.class);
        // Switches to the goods tab; settle lets the fragment start loading.
        tap(store, R.id.store_tv_goods);
        settle();
        GoodsFragment goods = (GoodsFragment) store.goodsFragment;
        // Waits until the goods fragment holds exactly one item, the product just added.
        await(() -> goods.items.size() == 1);
        assertTrue(ScreenSteps.row(goods.srlList.recyclerView, 0).toString(), ScreenSteps.row(goods.srlList.recyclerView, 0).contains("红茶"));
    }

    @Test
    public void giveAnOrderAnAddressAndShipIt() throws Exception {
        login();
        String orderId = order(addProduct("红茶", "15", "20"), false);
        StoreManagerActivity store = open(StoreManagerActivity.class);
        OrderAllListFragment all = (OrderAllListFragment) ((OrderFragment) store.orderFragment).allListFragment;
        // The order filter starts on awaiting shipment.
        assertEquals("待发货", ((android.widget.TextView) store.findViewById(R.id.store_order_rl_primed)).getText().toString());
        await(() -> all.items.size() == 1);
        Pickers.row(all.srlList.recyclerView, 0).performClick();
        // The intent the list's activity starts is awaited, and the detail is opened from it.
        OrderDetailActivity detail = open(OrderDetailActivity.class, await(() -> shadowOf(all.getActivity()).getNextStartedActivity()));
        // Shipping is refused while the order has no address.
        detail.tvSend.performClick();
        assertEquals("请选择收货地址", toast("请选择收货地址"));

        tap(detail, R.id.order_detail_ll_edit_address_host);
        EditAddressActivity address = open(EditAddressActivity.class, nextStarted(detail));
        // The area dialog is confirmed with the area it starts on; the expected address below
        // shows that area as Beijing, Dongcheng.
        address.slArea.performClick();
        ScreenSteps.dialog(address, "SelectAreaDialog");
        await(() -> ((android.app.DialogFragment) address.getFragmentManager().findFragmentByTag("SelectAreaDialog")).getDialog())
                .findViewById(R.id.pop_window_confirm).performClick();
        address.elNo.setValue("长安街1号");
        tap(address, R.id.bar_right);
        assertEquals("修改成功", toast("修改成功"));
        // hasAddress turns true once the detail has taken in the edit; the address text is then
        // the full area followed by the street.
        await(() -> detail.hasAddress);
        assertEquals("收货地址：北京市北京市东城区长安街1号", detail.tvCustomerAddress.getText().toString());

        detail.tvSend.performClick();
        SendGoodsActivity send = open(SendGoodsActivity.class, nextStarted(detail));
        // Each submit fills one more piece of the form and so reaches the next check: courier
        // company, then tracking number, then the products to ship.
        tap(send, R.id.send_goods_submit);
        assertEquals("请选择快递公司", toast("请选择快递公司"));
        settle();
        tap(send, R.id.send_goods_tv_express_company);
        // The courier picker is started for a result. The test opens it from the recorded intent,
        // picks row 0 and hands the picker's result intent back to the send screen with
        // receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        SelectExpressActivity express = open(SelectExpressActivity.class, pick.intent);
        Pickers.row(express.lvLoad, 0).performClick();
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(express).getResultIntent());
        settle();
        tap(send, R.id.send_goods_submit);
        assertEquals("请填写快递单号", toast("请填写快递单号"));
        send.etExpressNo.setText("SF1001");
        settle();
        tap(send, R.id.send_goods_submit);
        assertEquals("请选择要发货的产品", toast("请选择要发货的产品"));
        settle();
        // Selects every product of the order for shipping.
        tap(send, R.id.send_goods_ll_select_all_host);
        settle();
        tap(send, R.id.send_goods_submit);
        assertEquals("已发货", toast("已发货"));
        // The stored order is marked RELEASE, and the detail's action button then offers to undo
        // the shipment.
        assertEquals("RELEASE", saved(orderId).get("expressageStatus").getAsString());
        await(() -> "撤销已发货".equals(detail.tvOpt.getText().toString()));
    }

    @Test
    public void handOverAPickupOrderAndTakeItBack() throws Exception {
        login();
        String orderId = order(addProduct("红茶", "15", "20"), true);
        // The detail is opened directly from an intent carrying order_id, without going through
        // the list.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent().putExtra("order_id", orderId));
        // The action for a pickup order is to mark it picked up; confirming it stores PICKUP and
        // turns the action into undoing the pickup.
        assertEquals("设为已取货", detail.tvOpt.getText().toString());
        detail.tvOpt.performClick();
        ScreenSteps.confirm(detail);
        assertEquals("已设为取货", toast("已设为取货"));
        assertEquals("PICKUP", saved(orderId).get("expressageStatus").getAsString());
        await(() -> "撤销已取货".equals(detail.tvOpt.getText().toString()));
        // The detail shows the phone given when the order was placed, with four spaces between the
        // label and the number.
        assertTrue(ScreenSteps.texts(detail.getWindow().getDecorView()).toString(),
                ScreenSteps.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("自取电话    13600001111")));
    }
}
