// Stand-in for the shop's server (the real one can't be had): the home tab's marketing screens
// (sale.api.SaleApi): all the shop's activities in one state with the count in each state, the
// customers' orders on them (paged, newest first), one order's detail, an order refunded, and the
// summary of the goods activities (this stand-in keeps none). On MarketData's records; the orders
// come from customers (ShopServer.addMarketOrder puts one in; a group buyer joins an open group),
// each with its codes to write off in the shop (WriteOffHandler) when it buys a project there.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static server.MemberData.integer;
import static server.MemberData.str;

public class HomeMarketHandler extends MarketPaths {

    static final String[] ALL = {MarketData.PROJECT_GROUP, MarketData.CENT_GROUP, MarketData.ITEM, MarketData.BARGAIN,
            MarketData.SECKILL, MarketData.CARD_GROUP, MarketData.CARD_SECKILL, MarketData.REDPACKET};
    /** The kinds the home list holds: all but the red packet (last above), which MarketListHolder has no row for. */
    static final String[] LISTED = Arrays.copyOf(ALL, ALL.length - 1);

    public HomeMarketHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/activity/v2/title", this::titles);
        routes.needLogin("sale/activity/v2/list", this::activities);
        routes.needLogin("sale/order/v2/list", this::orders);
        routes.needLogin("sale/order/getActivityDetail", this::orderDetail);
        routes.needLogin("sale/order/refund", this::refund);
        routes.needLogin("sale/card/getShopSummary", r -> market.summary(shop(r), "GOODS"));
    }

    /** The home list's three states: a group buy on sale counts as in progress, one not yet on sale as to start. */
    static String tab(JsonObject view) {
        switch (str(view, "activityStatus")) {
            case "TO_START":
            case "NOT_UPPER_SHELF":
                return "TO_START";
            case "IN_PROGRESS":
            case "HAVE_UPPER_SHELF":
                return "IN_PROGRESS";
            default:
                return "FINISH";
        }
    }

    /** bean AllListTitle. */
    Object titles(Request r) throws ApiError {
        int[] counts = new int[3];
        for (JsonObject v : market.list(shop(r), "", LISTED)) {
            String tab = tab(v);
            counts["TO_START".equals(tab) ? 0 : "IN_PROGRESS".equals(tab) ? 1 : 2]++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("toStartNum", counts[0]);
        o.addProperty("inProgressNum", counts[1]);
        o.addProperty("finishNum", counts[2]);
        return o;
    }

    /** bean MarketList list of the state activityStatus. */
    Object activities(Request r) throws ApiError {
        String status = r.param("activityStatus");
        JsonArray list = new JsonArray();
        for (JsonObject v : market.list(shop(r), "", LISTED)) if (status.isEmpty() || status.equals(tab(v))) list.add(v);
        return Cashier.dataList(list);
    }

    /** The shop's orders on its activities, newest first (orderType CARD_CHARGE: card charges, none here). */
    List<JsonObject> allOrders(MarketData.Shop s) {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : s.orders.entrySet()) all.addAll(e.getValue());
        all.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return all;
    }

    /** bean MarketBuy pages; orderStatus ALL or one state (PAY, SETTLE, REFUND). */
    Object orders(Request r) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        if (!"CARD_CHARGE".equals(r.param("orderType"))) {
            String status = r.param("orderStatus");
            for (JsonObject o : allOrders(shop(r))) {
                if (status.isEmpty() || "ALL".equals(status) || status.equals(str(o, "orderStatus"))) rows.add(o);
            }
        }
        return MemberData.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    JsonObject order(MarketData.Shop s, String orderId) throws ApiError {
        for (JsonObject o : allOrders(s)) if (orderId.equals(str(o, "orderId"))) return o;
        throw ApiError.failed("订单不存在");
    }

    /** bean MarketOrderDetail: the order with its activity's project and prices. */
    Object orderDetail(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject o = order(s, r.required("orderId", "订单不存在"));
        JsonObject d = MemberData.copy(o);
        JsonObject a = s.activities.get(str(o, "activityId"));
        if (a != null) {
            for (String f : new String[]{"projectName", "projectDuring", "originalPrice", "activityPrice", "releaseRole"}) {
                d.addProperty(f, str(a, f));
            }
        }
        d.addProperty("orderCreateTime", o.get("createTime").getAsLong());
        d.addProperty("contactPhone", str(o, "userPhone"));
        d.addProperty("nickName", str(o, "userNick"));
        Data.ShopRecord shop = data.shops.get(shopId(r));
        d.addProperty("buyShopName", shop == null ? "" : shop.shopName);
        return d;
    }

    /** A paid, unused order refunded to the customer. */
    Object refund(Request r) throws ApiError {
        JsonObject o = order(shop(r), r.required("orderId", "订单不存在"));
        if (!"PAY".equals(str(o, "orderStatus")) || integer(o, "settleNum") > 0) throw ApiError.failed("该订单不能退款");
        o.addProperty("orderStatus", "REFUND");
        o.addProperty("refundNum", Math.max(1, integer(o, "buyNum")));
        vouchers(o, "PAY", "REFUND", null);
        // what was credited goes back: an order with codes is credited as they are written off
        if (!o.has("voucherList")) MeData.of(data).takeBack(shopId(r), str(o, "orderPrice"));
        BillHandler.trade(data, shopId(r), null, false, str(o, "activityType"), o, str(o, "activityName"), str(o, "orderPrice"),
                integer(o, "refundNum"));
        return Routes.none();
    }

    /** A customer's paid order (bean MarketBuy) on the activity, as the mini program makes it. */
    static JsonObject addOrder(MarketData market, String shopId, String activityId, String userNick, String userPhone, int buyNum) {
        MarketData.Shop s = market.shop(shopId);
        JsonObject a = s.activities.get(activityId);
        if (a == null) throw new IllegalArgumentException("no activity " + activityId);
        String inventory = str(a, "inventory"); // what is left: a sale takes from it
        if (!inventory.isEmpty()) {
            if (MemberData.num(inventory).intValue() < buyNum) throw new IllegalArgumentException("fewer than " + buyNum + " left");
            a.addProperty("inventory", MemberData.text(MemberData.num(inventory).subtract(java.math.BigDecimal.valueOf(buyNum))));
        }
        JsonObject o = new JsonObject();
        String id = market.newId("MO");
        o.addProperty("orderId", id);
        o.addProperty("orderNo", "M" + System.currentTimeMillis() + id);
        o.addProperty("activityId", activityId);
        for (String f : new String[]{"activityCategory", "activityType", "activityName", "activityLogo", "originalPrice",
                "activityPrice", "projectDuring", "projectPrice", "releaseRole"}) {
            o.addProperty(f, str(a, f));
        }
        o.addProperty("orderPrice", MemberData.text(MemberData.num(str(a, "activityPrice")).multiply(java.math.BigDecimal.valueOf(buyNum))));
        o.addProperty("orderStatus", "PAY");
        o.addProperty("orderType", str(a, "activityType")); // the row shows the kind of the activity
        o.addProperty("buyNum", String.valueOf(buyNum));
        o.addProperty("settleNum", "0"); // none written off yet
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("userNick", userNick);
        o.addProperty("userPhone", userPhone);
        o.addProperty("isSettle", false);
        if (Arrays.asList(MarketData.ITEM, MarketData.PROJECT_GROUP, MarketData.BARGAIN, MarketData.SECKILL).contains(str(a, "activityType"))) {
            // a project used in the shop: a code an item bought (bean WriteOff); a card goes to the
            // member's cards and a lottery's prize is drawn later
            JsonArray codes = new JsonArray();
            for (int i = 0; i < buyNum; i++) {
                JsonObject v = new JsonObject();
                String code;
                do {
                    code = String.valueOf(ThreadLocalRandom.current().nextLong(100000000000L, 1000000000000L));
                } while (orderOf(s, code) != null);
                v.addProperty("ticketCode", code);
                v.addProperty("voucherStatus", "PAY");
                codes.add(v);
            }
            o.add("voucherList", codes);
        }
        List<JsonObject> orders = s.orders.computeIfAbsent(activityId, k -> new ArrayList<>());
        if (str(a, "activityType").endsWith("GROUP")) join(orders, o, market, Math.max(2, integer(a, "activityPeopleNum")));
        orders.add(o);
        return o;
    }

    /** The order of the shop holding the code (bean WriteOff.ticketCode), or null. */
    static JsonObject orderOf(MarketData.Shop s, String code) {
        for (List<JsonObject> orders : s.orders.values()) for (JsonObject o : orders) if (voucher(o, code) != null) return o;
        return null;
    }

    static JsonObject voucher(JsonObject order, String code) {
        if (!order.has("voucherList")) return null;
        for (JsonElement e : order.getAsJsonArray("voucherList")) if (code.equals(str(e.getAsJsonObject(), "ticketCode"))) return e.getAsJsonObject();
        return null;
    }

    /** The code written off in this shop: the order counts it, and is settled once every code is. */
    static void settle(JsonObject order, String code) {
        JsonObject v = voucher(order, code);
        v.addProperty("voucherStatus", "SETTLE");
        v.addProperty("settleTime", System.currentTimeMillis());
        v.addProperty("isCurrentShopSettle", true);
        v.addProperty("isOurShopSettle", true);
        order.addProperty("settleNum", String.valueOf(integer(order, "settleNum") + 1));
        if (integer(order, "settleNum") == order.getAsJsonArray("voucherList").size()) {
            order.addProperty("orderStatus", "SETTLE");
            order.addProperty("isSettle", true);
        }
    }

    /** The order's codes in state from go to state to: a refund asked (with its application's id), decided or made. */
    static void vouchers(JsonObject order, String from, String to, String applyRefundId) {
        if (!order.has("voucherList")) return;
        for (JsonElement e : order.getAsJsonArray("voucherList")) {
            JsonObject v = e.getAsJsonObject();
            if (!from.equals(str(v, "voucherStatus"))) continue;
            v.addProperty("voucherStatus", to);
            if (applyRefundId != null) v.addProperty("applyRefundId", applyRefundId);
            if (!"PAY".equals(to)) v.addProperty("refundTime", System.currentTimeMillis());
        }
    }

    /**
     * A group buyer joins the activity's open group (groupStatus IN), else starts one as its chief;
     * the group succeeds once it has the people the activity asks for.
     */
    static void join(List<JsonObject> orders, JsonObject o, MarketData market, int people) {
        String group = null;
        int members = 1;
        for (JsonObject other : orders) if ("IN".equals(str(other, "groupStatus"))) group = str(other, "groupId");
        for (JsonObject other : orders) if (str(other, "groupId").equals(group)) members++;
        o.addProperty("isChief", group == null);
        o.addProperty("groupId", group == null ? market.newId("G") : group);
        o.addProperty("groupStatus", members >= people ? "SUCCESS" : "IN");
        if (members >= people) for (JsonObject other : orders) if (str(other, "groupId").equals(group)) other.addProperty("groupStatus", "SUCCESS");
    }
}
