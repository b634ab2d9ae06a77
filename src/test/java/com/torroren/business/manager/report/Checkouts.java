package com.torroren.business.manager.report;

import static org.junit.Assert.assertEquals;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.OrderInfo;

import app.net.order.OrderApi;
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
        String items = "[{\"projectId\":\"" + projectId + "\",\"techList\":[{\"techId\":\"" + techId
                + "\",\"selectType\":\"" + selectType + "\"}]}]";
        BaseResult<OrderInfo> r = ApiClient.createService(OrderApi.class)
                .placeOrder(roomId, "", items, "", "", "", "", "FRONT").blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.orderId;
    }

    /** Checks the order out for the amount, paid with pay method payId (1 cash, 3 Alipay, 5 WeChat, 6 bank card). */
    public static void settle(String orderId, String amount, int payId) {
        String pays = "[{\"payId\":" + payId + ",\"payAmt\":\"" + amount + "\"}]";
        BaseResult<?> r = ApiClient.createService(OrderApi.class)
                .settleOrder("", 0, "", orderId, pays, "", amount, "", "", "").blockingFirst();
        assertEquals(r.message, 0, r.code);
    }
}
