package com.torroren.business.manager.report;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.OrderInfo;

import app.net.order.OrderApi;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import server.MemberData;
import server.ShopServer;

/**
 * What the reports are computed from. The front desk's work is done with the app's own calls
 * (after a login): members, orders, their services and checkouts. Card sales and card payments
 * are put in as the members' side keeps them.
 */
public final class Checkouts {

    private Checkouts() {
    }

    /** Opens an order in the room for the project by the tech ("POINT" or "TURN"); its id. */
    public static String order(String roomId, String projectId, String techId, String selectType) {
        return order(roomId, "", projectId, techId, selectType);
    }

    /** The same for a member's visit. */
    public static String order(String roomId, String memberId, String projectId, String techId, String selectType) {
        String items = "[{\"projectId\":\"" + projectId + "\",\"techList\":[{\"techId\":\"" + techId
                + "\",\"selectType\":\"" + selectType + "\"}]}]";
        BaseResult<OrderInfo> r = ApiClient.createService(OrderApi.class)
                .placeOrder(roomId, memberId, items, "", "", "", "", "FRONT").blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.orderId;
    }

    /**
     * A payment from a stored-value card (kind CHARGE, TIMES...) of the shop, as the members'
     * side keeps it: the card and the amount taken from it now.
     */
    public static void cardSpend(ShopServer server, String shopId, String cardType, String amount) {
        synchronized (server.data()) {
            MemberData.Shop s = MemberData.of(server.data()).shop(shopId);
            String id = "T" + (s.cards.size() + 1);
            JsonObject card = new JsonObject();
            card.addProperty("cardId", id);
            card.addProperty("cardType", cardType);
            s.cards.put(id, card);
            JsonObject spend = new JsonObject();
            spend.addProperty("cardId", id);
            spend.addProperty("spendStatus", 0);
            spend.addProperty("spendTime", System.currentTimeMillis());
            spend.addProperty("value", amount);
            s.deducts.put(id, spend);
        }
    }

    /** A card of the kind sold now to the member for the price, paid one way (as the members' side keeps it). */
    public static void cardSale(ShopServer server, String shopId, String memberId, String cardType, String cardName,
                                String price, String payName) {
        synchronized (server.data()) {
            MemberData.Shop s = MemberData.of(server.data()).shop(shopId);
            String id = "S" + (s.charges.size() + 1);
            JsonObject card = new JsonObject();
            card.addProperty("cardId", id);
            card.addProperty("cardType", cardType);
            card.addProperty("cardName", cardName);
            card.addProperty("memberId", memberId);
            s.cards.put(id, card);
            JsonObject pay = new JsonObject();
            pay.addProperty("payId", 1);
            pay.addProperty("payName", payName);
            pay.addProperty("payAmt", price);
            JsonObject detail = new JsonObject();
            detail.add("payMethodList", new JsonArray());
            detail.getAsJsonArray("payMethodList").add(pay);
            detail.addProperty("payName", payName);
            JsonObject charge = new JsonObject();
            charge.addProperty("chargeId", id);
            charge.addProperty("cardId", id);
            charge.addProperty("chargeStatus", 0);
            charge.addProperty("chargeTime", System.currentTimeMillis());
            charge.addProperty("chargePrice", price);
            charge.add("detail", detail);
            s.charges.put(id, charge);
        }
    }

    /** Adds a member at the front desk, as the member screen does; the member's id. */
    public static String member(String name, String phone) {
        BaseResult<JsonObject> r = ApiClient.createService(VipMemberApi.class)
                .addVipMember("", "", name, 0, phone, "", "", "", "", false).blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.get("memberId").getAsString();
    }

    /** Opens an order in the room for products only (goodsId, number, ...); its id. */
    public static String goodsOrder(String roomId, Object... goodsAndNums) {
        StringBuilder items = new StringBuilder("[");
        for (int i = 0; i < goodsAndNums.length; i += 2) {
            if (i > 0) items.append(',');
            items.append("{\"goodsId\":\"").append(goodsAndNums[i]).append("\",\"goodsNum\":").append(goodsAndNums[i + 1]).append('}');
        }
        BaseResult<OrderInfo> r = ApiClient.createService(OrderApi.class)
                .placeOrder(roomId, "", "", "", items.append(']').toString(), "", "", "FRONT").blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.orderId;
    }

    /** Starts the order's services (the clocks begin), as the order screen's start button does. */
    public static void serve(String orderId) {
        BaseResult<?> r = ApiClient.createService(OrderApi.class).batchStartService(true, orderId).blockingFirst();
        assertEquals(r.message, 0, r.code);
    }

    /** Checks the order out for the amount, paid with pay method payId (1 cash, 3 Alipay, 5 WeChat, 6 bank card). */
    public static void settle(String orderId, String amount, int payId) {
        String pays = "[{\"payId\":" + payId + ",\"payAmt\":\"" + amount + "\"}]";
        BaseResult<?> r = ApiClient.createService(OrderApi.class)
                .settleOrder("", 0, "", orderId, pays, "", amount, "", "", "").blockingFirst();
        assertEquals(r.message, 0, r.code);
    }
}
