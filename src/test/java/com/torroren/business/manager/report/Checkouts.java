package com.torroren.business.manager.report;

import static org.junit.Assert.assertEquals;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.OrderInfo;

import com.google.gson.JsonObject;

import app.net.order.OrderApi;
import app.vipmember.VipMemberApi;
import server.MemberData;
import server.ShopServer;
import app.util.ApiClient;

/**
 * Front-desk work the report tests need, done with the app's own order calls (after a login):
 * an order for a project done by a tech, and its checkout paid one way.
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

    /** Adds a member at the front desk, as the member screen does; the member's id. */
    public static String member(String name, String phone) {
        BaseResult<JsonObject> r = ApiClient.createService(VipMemberApi.class)
                .addVipMember("", "", name, 0, phone, "", "", "", "", false).blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.get("memberId").getAsString();
    }

    /** Checks the order out for the amount, paid with pay method payId (1 cash, 3 Alipay, 5 WeChat, 6 bank card). */
    public static void settle(String orderId, String amount, int payId) {
        String pays = "[{\"payId\":" + payId + ",\"payAmt\":\"" + amount + "\"}]";
        BaseResult<?> r = ApiClient.createService(OrderApi.class)
                .settleOrder("", 0, "", orderId, pays, "", amount, "", "", "").blockingFirst();
        assertEquals(r.message, 0, r.code);
    }
}
