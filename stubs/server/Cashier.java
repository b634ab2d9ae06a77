// Stand-in for the shop's server (the real one can't be had): the front desk's data - bookings,
// orders (a room's projects with their techs, products and recommendations) and checkouts
// (vouchers) - with the bill's trades (what customers pay in the mini program: BillHandler.trade),
// and the JSON views of it that the booking, order, room, clock, checkout and bill paths answer
// with (field names of the app's beans: BookManager, OrderInfo, RoomManager, TechManager, ...).
// Everything is put in by the app's calls and the customers' (ShopServer); callers hold the lock
// on Data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Cashier {

    /** A booking (bean BookManager). */
    public static class Reserve {
        String reserveId;
        String shopId;
        String guestName;
        String guestPhone;
        int guestGender = 2;
        String memberId;
        int menNum;
        int womenNum;
        long reserveTime;
        long createTime;
        String roomId;
        List<String> techIds = new ArrayList<>();
        String projectId;
        boolean isTakeTime;
        /** NORMAL, TODEAL (made by a guest, waiting for the shop), CANCEL, REFUSE, ORDERED. */
        String status = "NORMAL";
        String source = "FRONT";
        String orderId;
        int smsCount;
    }

    /** One project done by one tech in an order (a detail). */
    public static class Detail {
        String detailId;
        String projectId;
        String techId;
        /** POINT (chosen by the guest), TURN (next in the clock), ADD (added clock). */
        String selectType = "TURN";
        /** Paid by a checkout of part of the order (拆分收银) or of all of it. */
        boolean paid;
        /** WAITON, ON, DONE. */
        String serviceStatus = "WAITON";
        long startTime;
        long endTime;
    }

    public static class Goods {
        String orderGoodsId;
        String goodsId;
        int num;
        String techId;
        boolean paid;
    }

    public static class Rec {
        String orderRecId;
        String recRewardId;
        String techId;
        int num;
    }

    public static class Log {
        String logId;
        long time;
        String content;
    }

    public static class Order {
        String orderId;
        String orderNo;
        String shopId;
        String roomId;
        String memberId;
        String source = "FRONT";
        String reserveId;
        String memo;
        long createTime;
        long endTime;
        /** UNPAID, PART_PAID (some items paid), PAID, CANCEL. */
        String payStatus = "UNPAID";
        boolean deleted;
        String voucherId;
        final List<Detail> details = new ArrayList<>();
        final List<Goods> goods = new ArrayList<>();
        final List<Rec> recs = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
    }

    public static class Pay {
        int payId;
        String payName;
        String payAmt;
        /** The deduction from the member's charge card that paid (payId 7 at the checkout), or null. */
        String spendId;
    }

    /** A checkout of one or more orders (bean CheckoutManager). */
    public static class Voucher {
        String voucherId;
        String voucherNo;
        String shopId;
        String voucherType = "ORDER";
        /** NORMAL, REVOKE. */
        String status = "NORMAL";
        final List<String> orderIds = new ArrayList<>();
        String receivedAmt;
        String voucherAmt;
        String memberId;
        long voucherTime;
        final List<Pay> pays = new ArrayList<>();
        /** The deductions of times off the member's times cards (疗程卡抵扣) that paid items. */
        final List<String> timesCuts = new ArrayList<>();
        /** The items it paid ("PROJECT:detailId", "GOODS:orderGoodsId"). */
        final List<String> itemIds = new ArrayList<>();
    }

    /** A money movement of a shop (bean BillList / Bill): INCOME paid in the mini program, REFUND given back. */
    public static class Trade {
        String tradeId;
        String tradeNo;
        String shopId;
        String tradeType;
        String tradeTypeName;
        String itemType = "ORDER";
        String tradeContent;
        String tradeAmt;
        long createTime;
        String orderId;
        String userName;
        String userPhone;
        int num;
    }

    /** The pay methods offered at checkout (bean PayMethod): payId and name. */
    static final Object[][] PAY_METHODS = {{1, "现金"}, {3, "支付宝"}, {5, "微信"}, {6, "银行卡"}};

    public final List<Reserve> reserves = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Voucher> vouchers = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    private int nextId = 1;

    String newId() {
        return String.valueOf(nextId++);
    }

    // ---- finders

    /** An order still open: nothing or only part of it paid, not cancelled. */
    static boolean open(Order o) {
        return "UNPAID".equals(o.payStatus) || "PART_PAID".equals(o.payStatus);
    }

    Reserve reserve(String shopId, String id) throws ApiError {
        for (Reserve r : reserves) if (r.reserveId.equals(id) && r.shopId.equals(shopId)) return r;
        throw ApiError.failed("预约不存在");
    }

    Order order(String shopId, String id) throws ApiError {
        for (Order o : orders) if (o.orderId.equals(id) && o.shopId.equals(shopId) && !o.deleted) return o;
        throw ApiError.failed("订单不存在");
    }

    Voucher voucher(String shopId, String id) throws ApiError {
        for (Voucher v : vouchers) if (v.voucherId.equals(id) && v.shopId.equals(shopId)) return v;
        throw ApiError.failed("结账记录不存在");
    }

    /** The open (unpaid, not cancelled) order in the room, or null. */
    Order openOrderIn(String roomId) {
        for (Order o : orders) {
            if (!o.deleted && open(o) && roomId != null && roomId.equals(o.roomId)) return o;
        }
        return null;
    }

    /** The detail the tech is serving now (ON), or null. */
    Detail servingNow(String techId) {
        for (Order o : orders) {
            if (o.deleted || "CANCEL".equals(o.payStatus)) continue;
            for (Detail d : o.details) {
                if ("ON".equals(d.serviceStatus) && techId.equals(d.techId)) return d;
            }
        }
        return null;
    }

    /** The open order holding the detail, or null. */
    Order orderOf(Detail detail) {
        for (Order o : orders) if (o.details.contains(detail)) return o;
        return null;
    }

    /** Whether the tech has a detail waiting or in service in an open order other than except. */
    boolean techBusy(String techId, String exceptOrderId) {
        for (Order o : orders) {
            if (o.deleted || !open(o) || o.orderId.equals(exceptOrderId)) continue;
            for (Detail d : o.details) {
                if (techId.equals(d.techId) && !"DONE".equals(d.serviceStatus)) return true;
            }
        }
        return false;
    }

    void log(Order o, String content) {
        Log l = new Log();
        l.logId = newId();
        l.time = System.currentTimeMillis();
        l.content = content;
        o.logs.add(l);
    }

    // ---- money

    static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal d) {
        return d.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    BigDecimal projectTotal(Catalog c, Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Detail d : o.details) {
            Catalog.Project p = c.project(d.projectId);
            if (p != null) sum = sum.add(money(p.projectPrice));
        }
        return sum;
    }

    BigDecimal goodsTotal(Catalog c, Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Goods g : o.goods) {
            Catalog.Product p = c.product(g.goodsId);
            if (p != null) sum = sum.add(money(p.goodsPrice).multiply(BigDecimal.valueOf(g.num)));
        }
        return sum;
    }

    BigDecimal total(Catalog c, Order o) {
        return projectTotal(c, o).add(goodsTotal(c, o));
    }

    /** What is left to pay of the order. */
    BigDecimal unpaidTotal(Catalog c, Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Detail d : o.details) {
            Catalog.Project p = c.project(d.projectId);
            if (!d.paid && p != null) sum = sum.add(money(p.projectPrice));
        }
        for (Goods g : o.goods) {
            Catalog.Product p = c.product(g.goodsId);
            if (!g.paid && p != null) sum = sum.add(money(p.goodsPrice).multiply(BigDecimal.valueOf(g.num)));
        }
        return sum;
    }

    // ---- views

    /** bean TechManager of a catalogue tech. */
    static JsonObject techJson(Catalog.Tech t) {
        return Routes.GSON.toJsonTree(t).getAsJsonObject();
    }

    /** bean ProjectManager of a catalogue project. */
    static JsonObject projectJson(Catalog.Project p) {
        JsonObject o = Routes.GSON.toJsonTree(p).getAsJsonObject();
        o.addProperty("isOnsale", true);
        return o;
    }

    /** bean OrderInfo: the order with its services grouped by tech, its products and recommendations. */
    JsonObject orderJson(Data data, Order o) {
        Catalog c = data.catalog;
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.orderId);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("source", o.source);
        j.addProperty("sourceName", "FRONT".equals(o.source) ? "前台开单" : "补录订单");
        j.addProperty("roomId", o.roomId);
        Catalog.Room room = c.room(o.roomId);
        j.addProperty("roomName", room == null ? "" : room.roomName);
        j.addProperty("memo", o.memo);
        j.addProperty("payStatus", o.payStatus);
        j.addProperty("orderStatus", "CANCEL".equals(o.payStatus) ? "CANCELED" : "NORMAL");
        j.addProperty("createTime", o.createTime);
        j.addProperty("realStartTime", o.createTime);
        j.addProperty("realEndTime", o.endTime);
        j.addProperty("projectTotalPrice", text(projectTotal(c, o)));
        j.addProperty("goodsTotalPrice", text(goodsTotal(c, o)));
        j.addProperty("receivedAmt", text(open(o) ? unpaidTotal(c, o) : total(c, o)));
        // what its checkouts took (the order lists show it as 实收, or 已收 when part paid)
        BigDecimal taken = BigDecimal.ZERO;
        for (Voucher v : vouchers) if ("NORMAL".equals(v.status) && v.orderIds.contains(o.orderId)) taken = taken.add(money(v.voucherAmt));
        j.addProperty("voucherAmt", text(taken));
        j.addProperty("price", "0");
        j.addProperty("reservePayPrice", "0");
        j.addProperty("redPacketPrice", "0");
        int goodsNum = 0;
        for (Goods g : o.goods) goodsNum += g.num;
        j.addProperty("goodsNum", goodsNum);
        JsonObject m = Guests.find(data, o.shopId, o.memberId);
        if (m != null) {
            j.addProperty("memberId", MemberData.str(m, "memberId"));
            j.addProperty("memberName", MemberData.str(m, "memberName"));
            j.addProperty("memberPhone", MemberData.str(m, "memberPhone"));
            j.addProperty("memberType", MemberData.str(m, "memberType"));
            j.add("memberInfo", m);
        }
        long expectEnd = 0;
        boolean allOn = !o.details.isEmpty();
        JsonArray services = new JsonArray();
        JsonArray techList = new JsonArray();
        List<String> techIds = new ArrayList<>();
        for (Detail d : o.details) {
            String key = d.techId == null ? "" : d.techId;
            if (!techIds.contains(key)) techIds.add(key);
            if (!"ON".equals(d.serviceStatus)) allOn = false;
            expectEnd = Math.max(expectEnd, d.endTime);
        }
        for (String techId : techIds) {
            Catalog.Tech t = c.tech(techId);
            JsonObject tj = t == null ? new JsonObject() : techJson(t);
            tj.addProperty("techId", techId);
            tj.addProperty("orderId", o.orderId);
            JsonArray projects = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            String status = "DONE";
            long start = 0;
            long end = 0;
            for (Detail d : o.details) {
                if (!techId.equals(d.techId == null ? "" : d.techId)) continue;
                Catalog.Project p = c.project(d.projectId);
                JsonObject pj = p == null ? new JsonObject() : projectJson(p);
                pj.addProperty("detailId", d.detailId);
                pj.addProperty("selectType", d.selectType);
                pj.addProperty("payStatus", d.paid ? "PAID" : o.payStatus);
                pj.addProperty("serviceStatus", wire(d.serviceStatus));
                projects.add(pj);
                if (p != null) sum = sum.add(money(p.projectPrice));
                if ("ON".equals(d.serviceStatus) || ("WAITON".equals(d.serviceStatus) && !"ON".equals(status))) {
                    status = d.serviceStatus;
                }
                if (d.startTime > 0 && (start == 0 || d.startTime < start)) start = d.startTime;
                end = Math.max(end, d.endTime);
                tj.addProperty("selectType", d.selectType);
            }
            tj.add("projectList", projects);
            tj.addProperty("serviceStatus", wire(status));
            tj.addProperty("totalPrice", text(sum));
            tj.addProperty("payStatus", o.payStatus);
            tj.addProperty("startTime", start);
            tj.addProperty("endTime", end);
            tj.addProperty("expectEndTime", end);
            JsonArray goods = new JsonArray();
            for (Goods g : o.goods) if (techId.equals(g.techId)) goods.add(goodsJson(c, o, g));
            tj.add("goodsList", goods);
            JsonArray recs = new JsonArray();
            for (Rec r : o.recs) if (techId.equals(r.techId)) recs.add(recJson(c, r));
            tj.add("recList", recs);
            services.add(tj);
            techList.add(tj);
        }
        j.add("serviceList", services);
        j.add("techList", techList);
        JsonArray goods = new JsonArray();
        for (Goods g : o.goods) goods.add(goodsJson(c, o, g));
        j.add("goodsList", goods);
        JsonArray recs = new JsonArray();
        for (Rec r : o.recs) recs.add(recJson(c, r));
        j.add("recList", recs);
        j.addProperty("recNum", o.recs.size());
        j.addProperty("isAllTechOn", allOn);
        j.addProperty("expectEndTime", expectEnd);
        j.addProperty("serviceStatus", serviceStatus(o));
        j.addProperty("logContent", o.logs.isEmpty() ? "" : o.logs.get(o.logs.size() - 1).content);
        return j;
    }

    /** ON while any service runs, DOWN when all are done, else WAITON (a service still waits). */
    static String serviceStatus(Order o) {
        boolean allDone = !o.details.isEmpty();
        for (Detail d : o.details) {
            if ("ON".equals(d.serviceStatus)) return "ON";
            if (!"DONE".equals(d.serviceStatus)) allDone = false;
        }
        return allDone ? "DOWN" : "WAITON";
    }

    /** A service's status as the app reads it (OrderStatusHelper): a done service is DOWN. */
    static String wire(String status) {
        return "DONE".equals(status) ? "DOWN" : status;
    }

    static JsonObject goodsJson(Catalog c, Order o, Goods g) {
        Catalog.Product p = c.product(g.goodsId);
        JsonObject j = p == null ? new JsonObject() : Routes.GSON.toJsonTree(p).getAsJsonObject();
        j.addProperty("orderGoodsId", g.orderGoodsId);
        j.addProperty("goodsNum", g.num);
        j.addProperty("totalPrice", text(money(p == null ? null : p.goodsPrice).multiply(BigDecimal.valueOf(g.num))));
        j.addProperty("payStatus", g.paid ? "PAID" : o.payStatus);
        if (g.techId != null) {
            Catalog.Tech t = c.tech(g.techId);
            j.addProperty("techId", Integer.parseInt(g.techId));
            j.addProperty("techNo", t == null ? "" : t.techNo);
        }
        return j;
    }

    static JsonObject recJson(Catalog c, Rec r) {
        Catalog.RecReward reward = c.recReward(r.recRewardId);
        JsonObject j = reward == null ? new JsonObject() : Routes.GSON.toJsonTree(reward).getAsJsonObject();
        j.addProperty("orderRecId", r.orderRecId);
        j.addProperty("recRewardNum", r.num);
        if (r.techId != null) {
            Catalog.Tech t = c.tech(r.techId);
            j.addProperty("techId", Integer.parseInt(r.techId));
            j.addProperty("techNo", t == null ? "" : t.techNo);
        }
        return j;
    }

    /** bean RoomManager: the room with the order it holds, if any; roomStatus FREE, USING or WAIT_CLEAN (checked out, not cleaned yet). */
    JsonObject roomJson(Catalog c, Catalog.Room r) {
        JsonObject j = Routes.GSON.toJsonTree(r).getAsJsonObject();
        Order o = openOrderIn(r.roomId);
        j.addProperty("roomStatus", o != null ? "USING" : r.dirty ? "WAIT_CLEAN" : "FREE");
        if (o != null) {
            j.addProperty("orderId", o.orderId);
            j.addProperty("payStatus", o.payStatus);
            j.addProperty("serviceStatus", serviceStatus(o));
            j.addProperty("receivedAmt", text(unpaidTotal(c, o)));
            long end = 0;
            JsonArray techs = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (Detail d : o.details) {
                end = Math.max(end, d.endTime);
                if (d.techId == null || seen.contains(d.techId)) continue;
                seen.add(d.techId);
                Catalog.Tech t = c.tech(d.techId);
                if (t == null) continue;
                JsonObject tj = techJson(t);
                tj.addProperty("selectType", d.selectType);
                tj.addProperty("serviceStatus", wire(d.serviceStatus));
                techs.add(tj);
            }
            j.addProperty("expectEndTime", end);
            j.add("techList", techs);
        }
        return j;
    }

    /**
     * bean CategoryRoom list: the given rooms grouped by category, with the category's free rooms
     * and the number listed (totalRoomNum: the in-use list's title adds these up).
     */
    JsonObject roomsByCategory(Catalog c, List<Catalog.Room> rooms, List<Catalog.Room> all) {
        JsonArray list = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        for (Catalog.Room r : rooms) if (!ids.contains(r.categoryId)) ids.add(r.categoryId);
        for (int id : ids) {
            JsonObject cat = new JsonObject();
            JsonArray roomList = new JsonArray();
            int total = 0;
            int free = 0;
            for (Catalog.Room r : all) {
                if (r.categoryId != id) continue;
                if (rooms.contains(r)) total++;
                if (openOrderIn(r.roomId) == null) free++;
                cat.addProperty("categoryName", r.categoryName);
            }
            for (Catalog.Room r : rooms) if (r.categoryId == id) roomList.add(roomJson(c, r));
            cat.addProperty("categoryId", id);
            cat.addProperty("totalRoomNum", total);
            cat.addProperty("freeRoomNum", free);
            cat.add("roomList", roomList);
            list.add(cat);
        }
        return dataList(list);
    }

    /** bean DataList: {"dataList": [...]} */
    static JsonObject dataList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** bean DataPager: page pageNo (1-based) of pageSize rows of list. */
    static JsonObject page(List<JsonObject> list, Request r) {
        int pageNo = Math.max(1, r.intParam("pageNo", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 20));
        JsonArray rows = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) rows.add(list.get(i));
        JsonObject pager = new JsonObject();
        pager.addProperty("isLastPage", from + pageSize >= list.size());
        pager.addProperty("total", list.size());
        pager.add("list", rows);
        JsonObject o = new JsonObject();
        o.add("dataList", pager);
        return o;
    }
}
