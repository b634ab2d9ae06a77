// Stand-in for the shop's server (the real one can't be had): sale/redPacket/* (the app's
// RedPacketService) - red packets customers get: full-reduction packets (redPacketType 0, a list
// of "spend X, save Y" items), pay-reduction packets (1, a random amount between min and max) and
// group packets (2, shared by a group of customers). MarketData records of kind REDPACKET.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MemberData.num;
import static server.MemberData.str;

public class RedPacketHandler extends MarketPaths {

    static final String K = MarketData.REDPACKET;
    static final String[] NAMES = {"满减红包", "买单立减红包", "拼团红包"};

    public RedPacketHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/redPacket/getPreviewUrl", this::previewUrl);
        routes.needLogin("sale/redPacket/getConflictActivityList", this::conflicts);
        routes.needLogin("sale/redPacket/v2/addActivity", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/redPacket/getInGroupUserNum", this::inGroupUsers);
        routes.needLogin("sale/redPacket/getActivityList", r -> list(r, K));
        routes.needLogin("sale/redPacket/v2/editActivity", this::edit);
        routes.needLogin("sale/redPacket/stopActivity", this::stopPacket);
        routes.needLogin("sale/redPacket/deleteActivity", r -> delete(r, K));
        routes.needLogin("sale/redPacket/getActivity", r -> wrapped(r, "activity", K));
        routes.needLogin("sale/redPacket/getShopSummary", r -> summary(r, K));
    }

    static int type(Request r) throws ApiError {
        int type = r.intParam("redPacketType", -1);
        if (type < 0 || type > 2) throw ApiError.failed("红包类型有误");
        return type;
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        int type = type(r);
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "RP", baseUrl);
        a.addProperty("redPacketType", type);
        a.addProperty("activityName", NAMES[type]);
        a.addProperty("activityLogo", "");
        MarketData.texts(a, r, "expityDuring", "activityDescription");
        if (type == 0) {
            JsonArray items = MemberData.array(r.param("detailList"));
            if (items.size() == 0) throw ApiError.failed("请添加红包");
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                if (num(str(i, "redPacketAmt")).signum() <= 0) throw ApiError.failed("请输入红包金额");
                if (MemberData.integer(i, "useCondition") != 0 && num(str(i, "conditionAmt")).compareTo(num(str(i, "redPacketAmt"))) <= 0) {
                    throw ApiError.failed("使用门槛需大于红包金额");
                }
            }
            a.add("detailList", items);
            MarketData.bools(a, r, "isCommentSend", "isTechSend", "isFirstOpenSend", "isBuyActivitySend");
        } else if (type == 1) {
            java.math.BigDecimal min = MarketData.price(r, "minAmt", "请输入最小金额");
            java.math.BigDecimal max = MarketData.price(r, "maxAmt", "请输入最大金额");
            if (min.compareTo(max) > 0) throw ApiError.failed("最小金额不能大于最大金额");
            MarketData.texts(a, r, "minAmt", "maxAmt");
        } else {
            MarketData.price(r, "redPacketAmt", "请输入红包金额");
            // the number of packets is optional (none: no limit), as the add screen allows
            if (!r.param("inventory").isEmpty() && num(r.param("inventory")).signum() <= 0) throw ApiError.failed("红包发放数量至少需1个");
            MarketData.texts(a, r, "redPacketAmt", "conditionAmt", "inventory");
            MarketData.ints(a, r, "activityPeopleNum", "useCondition");
            if (MemberData.integer(a, "activityPeopleNum") < 2) throw ApiError.failed("请选择成团人数");
            a.addProperty("floatingRatio", num(r.param("floatingRatio")).doubleValue());
            MarketData.bools(a, r, "isVirtual", "isShowTech");
        }
        MarketData.period(a, r);
        a.addProperty("startDate", str(a, "start"));
        a.addProperty("endDate", str(a, "end"));
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject old = activity(s, r, K);
        if (MemberData.integer(old, "redPacketType") != type(r)) throw ApiError.failed("红包类型有误");
        return edited(s, old, fields(r, false));
    }

    Object previewUrl(Request r) throws ApiError {
        type(r);
        return preview(K + "/" + r.param("redPacketType"), r);
    }

    /** bean.RedPackage rows: the shop's running or coming packets of the type (other than activityId) whose time overlaps. */
    Object conflicts(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        int type = type(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : market.list(s, "", K)) {
            if (MemberData.integer(v, "redPacketType") != type || str(v, "activityId").equals(r.param("activityId"))) continue;
            if ("FINISH".equals(str(v, "activityStatus"))) continue;
            out.add(v);
        }
        return MemberData.list(out);
    }

    /** {"num"}: customers in group packets whose group is not complete yet. */
    Object inGroupUsers(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, K);
        int n = 0;
        for (JsonObject o : s.orders.getOrDefault(str(a, "activityId"), new ArrayList<>())) {
            if (!"SUCCESS".equals(str(o, "groupStatus"))) n++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        return o;
    }

    /** Ends the packets; isAutoGroup completes the unfinished groups with the customers they have. */
    Object stopPacket(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, K);
        if ("true".equals(r.param("isAutoGroup"))) {
            for (JsonObject o : s.orders.getOrDefault(str(a, "activityId"), new ArrayList<>())) o.addProperty("groupStatus", "SUCCESS");
        }
        return stop(r, K);
    }
}
