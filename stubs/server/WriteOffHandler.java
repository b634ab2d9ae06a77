// Stand-in for the shop's server (the real one can't be had): sale/writeOff/* - writing off the
// group-buy codes that customers bought (on the shop's mini program or on other platforms): the
// order behind a code, writing off some of its uses, the sources records can be filtered by, and
// the records by source and dates or by code; a write-off credits the shop with what the uses cost
// (MeData.credit). Codes are sold elsewhere, not in the app: ShopServer.addGroupCode puts one in,
// and a market order paid in the mini program (ShopServer.addMarketOrder) holds one an item.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static server.MemberData.integer;
import static server.MemberData.page;
import static server.MemberData.str;
import static server.MemberData.time;

public class WriteOffHandler extends PathGroup {

    /** The platforms a code can come from (sourceId, name). */
    static final String[][] PLATFORMS = {{"WX_MP", "微信小程序"}, {"DIANPING", "美团点评"}, {"KOUBEI", "口碑"}, {"ALI_MP", "支付宝小程序"}};

    private final StoreData sd;

    public WriteOffHandler(Data data) {
        super(data);
        this.sd = StoreData.of(data);
    }

    /** A code bought on a platform for uses of a project of the shop (for ShopServer.addGroupCode; hold the lock on data). */
    public static void addGroupCode(Data data, String shopId, String platform, String code, String projectId,
                                    String activityName, String price, int uses, String userNick, String userPhone) {
        Catalog.Project p = data.catalog.project(projectId);
        JsonObject o = new JsonObject();
        o.addProperty("groupCode", code);
        o.addProperty("platform", platform);
        o.addProperty("orderId", StoreData.of(data).newId());
        o.addProperty("projectId", projectId);
        o.addProperty("projectName", p == null ? "" : p.projectName);
        o.addProperty("projectPrice", p == null ? "0" : p.projectPrice);
        o.addProperty("projectDuring", p == null ? "0" : String.valueOf(p.projectDuring));
        o.addProperty("activityName", activityName);
        o.addProperty("activityPrice", price);
        o.addProperty("orderPrice", price);
        o.addProperty("originalPrice", p == null ? price : p.projectPrice);
        o.addProperty("buyNum", uses);
        o.addProperty("notSettleNum", uses);
        o.addProperty("userNick", userNick);
        o.addProperty("userPhone", userPhone);
        o.addProperty("userAvatar", "");
        o.addProperty("releaseRole", "SHOP");
        o.addProperty("useTimeType", 0);
        o.addProperty("useTimeExplain", "营业时间内可用");
        o.addProperty("isExpired", false);
        StoreData.of(data).shop(shopId).groupCodes.put(platform + ":" + code, o);
        // bought in the shop's mini program (paid there, written off later): a group buy (团购) of the bill
        if ("WX_MP".equals(platform)) {
            BillHandler.trade(data, shopId, null, true, "ITEM", o, activityName,
                    MemberData.text(MemberData.num(price).multiply(BigDecimal.valueOf(uses))), uses);
        }
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/writeOff/getOrderInfo", this::orderInfo);
        routes.needLogin("sale/writeOff/writeOff", this::writeOff);
        routes.needLogin("sale/writeOff/sourceList", r -> sources());
        routes.needLogin("sale/writeOff/recordList", this::records);
        routes.needLogin("sale/writeOff/search", this::search);
    }

    StoreData.Shop shop(Request r) throws ApiError {
        return sd.shop(data.shopOf(r.account, r.shopId()).shopId);
    }

    JsonObject code(Request r) throws ApiError {
        String code = r.required("groupCode", "请输入券码");
        JsonObject o = shop(r).groupCodes.get(r.param("platform") + ":" + code);
        if (o == null && "WX_MP".equals(r.param("platform"))) o = orderCode(r, code);
        if (o == null) throw ApiError.failed("券码不存在");
        if (integer(o, "notSettleNum") <= 0) throw ApiError.failed("该券码已核销");
        return o;
    }

    /**
     * A code of the shop's market order (HomeMarketHandler's voucherList) as a group code reads: one
     * use, with its order's activityId and kind (activityType); or null.
     */
    JsonObject orderCode(Request r, String code) throws ApiError {
        MarketData.Shop s = MarketData.of(data).shop(data.shopOf(r.account, r.shopId()).shopId);
        JsonObject order = HomeMarketHandler.orderOf(s, code);
        if (order == null) return null;
        String status = str(HomeMarketHandler.voucher(order, code), "voucherStatus");
        if ("REFUND".equals(status) || "INREFUND".equals(status)) throw ApiError.failed("该券码已退款");
        if ("IN".equals(str(order, "groupStatus"))) throw ApiError.failed("拼团未成功");
        JsonObject a = s.activities.get(str(order, "activityId"));
        JsonObject o = new JsonObject();
        o.addProperty("groupCode", code);
        o.addProperty("platform", "WX_MP");
        for (String f : new String[]{"orderId", "orderNo", "activityId", "activityType", "activityName", "activityLogo", "activityPrice",
                "originalPrice", "projectPrice", "projectDuring", "releaseRole", "userNick", "userPhone"}) {
            o.addProperty(f, str(order, f));
        }
        o.addProperty("orderPrice", str(order, "activityPrice"));
        o.addProperty("projectName", a == null ? "" : str(a, "projectName"));
        o.addProperty("useTimeType", a == null ? 0 : integer(a, "useTimeType"));
        o.addProperty("useTimeExplain", a == null ? "" : str(a, "useTimeExplain"));
        o.addProperty("buyNum", 1);
        o.addProperty("notSettleNum", "PAY".equals(status) ? 1 : 0);
        o.addProperty("userAvatar", "");
        o.addProperty("isExpired", false);
        return o;
    }

    /** The kind of the code and its word (the dialog shows 团购核销): a market order's, else a group buy. */
    static String[] kind(JsonObject code) {
        if (code.has("activityId")) for (String[] c : DistributionHandler.CATEGORIES) if (c[0].equals(str(code, "activityType"))) return c;
        return new String[]{"PROJECT_GROUP", "团购"};
    }

    Object orderInfo(Request r) throws ApiError {
        JsonObject code = code(r);
        JsonObject o = new JsonObject();
        o.add("orderInfo", code);
        o.addProperty("orderType", kind(code)[0]);
        o.addProperty("activityType", kind(code)[1]);
        return o;
    }

    /** Writes off num uses (1 when empty) of the code, and records it. */
    Object writeOff(Request r) throws ApiError {
        JsonObject code = code(r);
        int n = r.param("num").isEmpty() ? 1 : r.intParam("num", 0);
        if (n < 1 || n > integer(code, "notSettleNum")) throw ApiError.failed("核销次数不正确");
        code.addProperty("notSettleNum", integer(code, "notSettleNum") - n);
        JsonObject record = new JsonObject();
        record.addProperty("requestId", sd.newId());
        record.addProperty("orderId", str(code, "orderId"));
        record.addProperty("settleId", str(code, "platform") + ":" + str(code, "groupCode"));
        record.addProperty("groupCode", str(code, "groupCode"));
        record.addProperty("sourceId", str(code, "platform"));
        record.addProperty("activityName", str(code, "activityName"));
        record.addProperty("activityTypeName", kind(code)[1]);
        record.addProperty("originalPrice", str(code, "originalPrice"));
        record.addProperty("activityPrice", str(code, "activityPrice"));
        JsonArray settled = new JsonArray();
        for (int i = 0; i < n; i++) settled.add(str(code, "groupCode"));
        record.add("settleList", settled);
        record.addProperty("settleTime", ScheduleHandler.day(System.currentTimeMillis()));
        record.addProperty("settleMillis", System.currentTimeMillis());
        record.addProperty("orderType", kind(code)[0]);
        record.addProperty("projectDuring", str(code, "projectDuring"));
        record.addProperty("buyChannel", sourceName(str(code, "platform")));
        record.addProperty("bizChannel", sourceName(str(code, "platform")));
        record.addProperty("activityLogo", str(code, "activityLogo"));
        record.addProperty("releaseRole", str(code, "releaseRole"));
        shop(r).writeOffs.add(record);
        String shopId = data.shopOf(r.account, r.shopId()).shopId;
        if (code.has("activityId")) {
            HomeMarketHandler.settle(HomeMarketHandler.orderOf(MarketData.of(data).shop(shopId), str(code, "groupCode")), str(code, "groupCode"));
        }
        // the customer paid online for the uses written off: the shop is credited (a group code is a group buy, 团购)
        BigDecimal paid = MemberData.num(str(code, "activityPrice")).multiply(BigDecimal.valueOf(n));
        MeData.of(data).credit(shopId, code.has("activityId") ? MeData.incomeType(kind(code)[0]) : "ITEM", MemberData.text(paid),
                str(code, "activityName"), str(code, "userNick"), MemberData.first(code, "orderNo", "orderId"));
        JsonObject settle = new JsonObject();
        for (String f : new String[]{"releaseRole", "userPhone", "userNick", "activityName", "activityPrice", "orderPrice",
                "originalPrice", "projectDuring", "projectName", "projectPrice", "useTimeType"}) {
            settle.add(f, code.get(f));
        }
        settle.addProperty("activityType", "GROUP");
        settle.addProperty("consumeTimes", n);
        settle.addProperty("notSettleNum", integer(code, "notSettleNum"));
        settle.addProperty("consumeAmt", str(code, "activityPrice"));
        JsonObject o = new JsonObject();
        o.add("settle", settle);
        o.addProperty("activityType", kind(code)[1]); // 该客人购买的团购
        o.addProperty("orderType", kind(code)[0]);
        return o;
    }

    static String sourceName(String id) {
        for (String[] p : PLATFORMS) if (p[0].equals(id)) return p[1];
        return id;
    }

    static Object sources() {
        JsonArray list = new JsonArray();
        for (String[] p : PLATFORMS) {
            JsonObject o = new JsonObject();
            o.addProperty("sourceId", p[0]);
            o.addProperty("sourceName", p[1]);
            o.addProperty("sourceScope", 0);
            o.add("itemList", new JsonArray());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("sourceList", list);
        return o;
    }

    Object records(Request r) throws ApiError {
        long from = r.param("startDate").isEmpty() ? Long.MIN_VALUE : ScheduleHandler.parseDay(r.param("startDate"));
        long to = r.param("endDate").isEmpty() ? Long.MAX_VALUE : ScheduleHandler.plusDays(ScheduleHandler.parseDay(r.param("endDate")), 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shop(r).writeOffs) {
            if (!r.param("sourceId").isEmpty() && !r.param("sourceId").equals(str(o, "sourceId"))) continue;
            long t = time(o, "settleMillis");
            if (t >= from && t < to) out.add(0, o);
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object search(Request r) throws ApiError {
        String code = r.param("groupCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shop(r).writeOffs) {
            if (!code.isEmpty() && str(o, "groupCode").contains(code)) out.add(0, o);
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }
}
