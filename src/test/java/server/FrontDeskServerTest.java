package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The front desk's paths of the server stand-in, over HTTP as the app calls them: a booking, the
 * order opened from it, its services, the checkout, the bill, and the checkout revoked.
 */
public class FrontDeskServerTest {

    private ShopServer server;
    private String token;
    private String shop;

    @Before
    public void start() throws Exception {
        server = ShopServer.start();
        shop = server.addAccount("13900000000", "pw123456");
        JsonObject login = call("login/loginByPassword", "contactPhone", "13900000000", "password", "pw123456");
        token = login.getAsJsonObject("data").getAsJsonObject("merchant").get("token").getAsString();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
    }

    private static JsonObject data(JsonObject answer) {
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    @Test
    public void bookingOrderCheckoutBillAndRevoke() throws Exception {
        String room = server.addRoom(shop, "VIP", "V1", 4, "0");
        String other = server.addRoom(shop, "大厅", "101", 2, "0");
        String tech = server.addTech(shop, "8", "小王", 0, "技师");
        String project = server.addProject(shop, "足疗", "精油足疗", "128", 60);
        String goods = server.addProduct(shop, "饮品", "红茶", "15");
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)) + " 14:00:00";
        String[] booking = {"guestPhone", "13700000001", "guestName", "张三", "guestGender", "1", "memberId", "0", "menNum", "1",
                "womenNum", "0", "reserveTime", time, "roomId", room, "techIds", "[\"" + tech + "\"]", "projectId", project, "isTakeTime", "true"};
        data(call("cashier/reserve/add", booking));
        // the tech's time is locked by the first booking
        assertEquals(1, call("cashier/reserve/add", booking).get("code").getAsInt());
        JsonObject page = data(call("cashier/reserve/list", "_condition", "张", "pageNo", "1", "pageSize", "20")).getAsJsonObject("dataList");
        assertEquals(1, page.get("total").getAsInt());
        String reserveId = page.getAsJsonArray("list").get(0).getAsJsonObject().get("reserveId").getAsString();
        assertTrue(data(call("cashier/reserve/checkRoom", "reserveId", reserveId)).get("isFree").getAsBoolean());

        JsonObject order = data(call("cashier/order/staff/place", "roomId", room, "memberId", "0", "reserveId", reserveId,
                "proItems", "[{\"projectId\":\"" + project + "\",\"techList\":[{\"techId\":\"" + tech + "\",\"selectType\":\"POINT\"}]}]",
                "recItems", "[]", "goodItems", "[{\"goodsId\":\"" + goods + "\",\"goodsNum\":2}]"));
        String orderId = order.get("orderId").getAsString();
        assertEquals("158.00", order.get("receivedAmt").getAsString());
        assertEquals("张三", order.get("memberName").getAsString());
        // the room is taken, and the booking is served
        assertEquals(1, call("cashier/order/staff/place", "roomId", room, "proItems", "[]").get("code").getAsInt());
        assertEquals(0, data(call("cashier/reserve/list", "pageNo", "1", "pageSize", "20")).getAsJsonObject("dataList").get("total").getAsInt());

        assertTrue(data(call("cashier/order/staff/batchStartService", "isForceOn", "false", "orderId", orderId)).get("isOn").getAsBoolean());
        JsonObject clock = data(call("sched/round/list", "gender", "0")).getAsJsonArray("dataList").get(0).getAsJsonObject();
        assertEquals(1, clock.get("state").getAsInt());
        assertEquals("V1", clock.get("roomName").getAsString());

        String total = data(call("cashier/order/query/v2/getSettle", "orderId", orderId)).get("totalPrice").getAsString();
        assertEquals(1, call("cashier/order/staff/settle", "orderId", orderId, "realReceivedAmt", total,
                "payList", "[{\"payAmt\":\"100\",\"payId\":1}]").get("code").getAsInt());
        data(call("cashier/order/staff/settle", "orderId", orderId, "realReceivedAmt", total,
                "payList", "[{\"payAmt\":\"" + total + "\",\"payId\":5}]"));
        assertEquals(0, data(call("cashier/order/query/orderList", "queryType", "0", "pageNo", "1", "pageSize", "20"))
                .getAsJsonObject("dataList").get("total").getAsInt());

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject summary = data(call("finance/checkAccount/summary", "tradeShopId", shop, "startDate", today, "endDate", today))
                .getAsJsonObject("summary");
        assertEquals("158.00", summary.get("incomeAmt").getAsString());

        // revoking while the room holds a new order needs another room
        data(call("cashier/order/staff/place", "roomId", room, "proItems", "[]"));
        JsonObject vouchers = data(call("cashier/voucher/list", "voucherType", "ORDER", "voucherStatus", "NORMAL", "pageNo", "1", "pageSize", "20"));
        String voucherId = vouchers.getAsJsonObject("dataList").getAsJsonArray("list").get(0).getAsJsonObject().get("voucherId").getAsString();
        assertFalse(data(call("cashier/voucher/v2/checkRoom", "voucherId", voucherId)).get("isFree").getAsBoolean());
        data(call("cashier/voucher/revoke", "voucherId", voucherId, "roomIdList", "[\"" + other + "\"]"));
        JsonObject reopened = data(call("cashier/order/query/v2/orderInfo", "orderId", orderId)).getAsJsonObject("orderInfo");
        assertEquals("UNPAID", reopened.get("payStatus").getAsString());
        assertEquals("101", reopened.get("roomName").getAsString());
        summary = data(call("finance/checkAccount/summary", "tradeShopId", shop, "startDate", today, "endDate", today))
                .getAsJsonObject("summary");
        assertEquals("0.00", summary.get("tradeAmt").getAsString());
    }
}
