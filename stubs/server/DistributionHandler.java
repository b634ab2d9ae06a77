// Stand-in for the shop's server (the real one can't be had): sale/distribution/*
// (app.distribution.api.DistributionApi) - the distribution overview, ranking and analysis, the
// promoters with their teams, orders and applications, the techs as distributors, withdrawals,
// the rules, and which cards, projects, goods and activities are in distribution with which
// commissions. Everything is computed from DistributionData (what the customers' side puts in:
// applications, orders, withdrawals) and the shop's catalogue (Catalog techs and projects, member
// card packages, mall goods, marketing activities).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.MemberData.bool;
import static server.MemberData.str;

public class DistributionHandler extends PathGroup {

    /** Categories of sellable things (bean CategoryDistributionScope.categoryType) and their names. */
    static final String[][] CATEGORIES = {{"CARD", "卡项"}, {"PROJECT", "服务项目"}, {"MALLGOODS", "商城商品"},
            {"ITEM", "团购"}, {"PROJECT_GROUP", "拼团"}, {"SECKILL", "秒杀"}, {"BARGAIN", "砍价"}, {"ACTIVITY_CARD", "活动卡"}};

    private final DistributionData dd;
    private final String baseUrl;

    public DistributionHandler(Data data, String baseUrl) {
        super(data);
        this.dd = DistributionData.of(data);
        this.baseUrl = baseUrl;
    }

    @Override
    public void register(Routes routes) {
        String p = "sale/distribution/";
        routes.needLogin(p + "index", this::index);
        routes.needLogin(p + "index/data", this::rank);
        routes.needLogin(p + "data/summary", r -> summary(shop(r), null));
        routes.needLogin(p + "data/analysis", this::analysis);
        routes.needLogin(p + "data/order", r -> orders(r, r.param("thirdType"), null));
        routes.needLogin(p + "set/getInfo", this::rule);
        routes.needLogin(p + "set/getPromoterInfo", this::rule);
        routes.needLogin(p + "set/savePromoter", this::savePromoter);
        routes.needLogin(p + "set/save", this::saveRule);
        routes.needLogin(p + "getShopPromotionUrl", this::promotionUrl);
        routes.needLogin(p + "activity/list", this::scopes);
        routes.needLogin(p + "activity/batchParamSet", this::batchSet);
        routes.needLogin(p + "activity/close", this::close);
        routes.needLogin(p + "promoter/list", r -> people(r, "PROMOTER"));
        routes.needLogin(p + "promoter/info", r -> info(r, "PROMOTER", r.required("userId", "推广员不存在")));
        routes.needLogin(p + "promoter/info/order", r -> orders(r, "PROMOTER", r.param("userId")));
        routes.needLogin(p + "promoter/info/team", r -> team(r, "PROMOTER", r.param("userId")));
        routes.needLogin(p + "promoter/title", this::title);
        routes.needLogin(p + "promoter/apply/list", this::applies);
        routes.needLogin(p + "promoter/apply/accept", r -> decide(r, true));
        routes.needLogin(p + "promoter/apply/refuse", r -> decide(r, false));
        routes.needLogin(p + "withdraw/applyList", r -> withdraws(r, true));
        routes.needLogin(p + "withdraw/recordList", r -> withdraws(r, false));
        routes.needLogin(p + "withdraw/accept", r -> check(r, "SUCCESS", false));
        routes.needLogin(p + "withdraw/refuse", r -> check(r, "FAIL", false));
        routes.needLogin(p + "withdraw/mark", r -> check(r, "SUCCESS", true));
        routes.needLogin(p + "tech/list", r -> people(r, "TECH"));
        routes.needLogin(p + "tech/info", r -> info(r, "TECH", r.required("techId", "技师不存在")));
        routes.needLogin(p + "tech/info/order", r -> orders(r, "TECH", r.param("techId")));
        routes.needLogin(p + "tech/info/team", r -> team(r, "TECH", r.param("techId")));
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    DistributionData.Shop shop(Request r) throws ApiError {
        return dd.shop(shopId(r));
    }

    // ---- dates

    /** The day's start of "yyyy-MM-dd" (or a longer date-time), or 0 when empty. */
    static long day(String s) throws ApiError {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(s.trim().substring(0, Math.min(10, s.trim().length()))).getTime();
        } catch (ParseException e) {
            throw ApiError.failed("日期有误");
        }
    }

    /** Whether the time falls in the days startDate..endDate (either may be empty: open). */
    static boolean within(long time, String startDate, String endDate) throws ApiError {
        long from = day(startDate);
        long to = day(endDate);
        return (from == 0 || time >= from) && (to == 0 || time < to + MemberData.DAY);
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    // ---- money of orders

    static boolean counts(DistributionData.Order o) {
        return !"REFUND".equals(o.orderStatus);
    }

    /** tradeAmt, orderNum, distributionAmt, settleAmt of the orders (bean DistributionSummery). */
    static JsonObject totals(List<DistributionData.Order> orders) {
        BigDecimal trade = BigDecimal.ZERO, commission = BigDecimal.ZERO, settled = BigDecimal.ZERO;
        int num = 0;
        for (DistributionData.Order o : orders) {
            if (!counts(o)) continue;
            num++;
            trade = trade.add(Cashier.money(o.payPrice));
            commission = commission.add(Cashier.money(o.distributionAmt));
            if ("SETTLE".equals(o.orderStatus)) settled = settled.add(Cashier.money(o.distributionAmt));
        }
        JsonObject t = new JsonObject();
        t.addProperty("tradeAmt", Cashier.text(trade));
        t.addProperty("orderNum", String.valueOf(num));
        t.addProperty("distributionAmt", Cashier.text(commission));
        t.addProperty("settleAmt", Cashier.text(settled));
        return t;
    }

    List<DistributionData.Order> ordersOf(DistributionData.Shop s, String thirdType, String thirdId) {
        List<DistributionData.Order> list = new ArrayList<>();
        for (DistributionData.Order o : s.orders) {
            if (thirdType != null && !thirdType.isEmpty() && !thirdType.equals(o.thirdType)) continue;
            if (thirdId != null && !thirdId.isEmpty() && !thirdId.equals(o.thirdId)) continue;
            list.add(o);
        }
        return list;
    }

    Object summary(DistributionData.Shop s, List<DistributionData.Order> orders) {
        return totals(orders == null ? s.orders : orders);
    }

    // ---- overview

    Object index(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        JsonObject o = new JsonObject();
        // No guide pages for the banners: an empty link hides them.
        o.addProperty("techBannerJumpUrl", "");
        o.addProperty("guestsBannerJumpUrl", "");
        JsonObject backlog = new JsonObject();
        int cash = 0, apply = 0;
        for (DistributionData.Withdraw w : s.withdraws.values()) if ("INIT".equals(w.checkStatus)) cash++;
        for (DistributionData.Apply a : s.applies.values()) if ("INIT".equals(a.checkStatus)) apply++;
        backlog.addProperty("cashApplyNum", cash);
        backlog.addProperty("distributorApplyNum", apply);
        o.add("backlog", backlog);
        JsonObject set = new JsonObject();
        int on = 0, offActivities = 0, offGoods = 0;
        for (JsonObject scope : allScopes(data, shopId(r), s)) {
            if (bool(scope, "isOpen")) on++;
            else if (isGoods(str(scope, "categoryType"))) offGoods++;
            else offActivities++;
        }
        set.addProperty("setNum", on);
        set.addProperty("unSetActivityNum", offActivities);
        set.addProperty("unSetGoodsItemNum", offGoods);
        o.add("popularize", set);
        o.add("summary", totals(s.orders));
        return o;
    }

    /** Promoters and techs ranked by the trade they brought in over the days (bean DistributionRank). */
    Object rank(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        List<DistributionData.Order> orders = new ArrayList<>();
        for (DistributionData.Order o : s.orders) {
            if (within(o.createTime, r.param("startDate"), r.param("endDate"))) orders.add(o);
        }
        List<JsonObject> rows = rows(r, s, orders);
        rows.sort((a, b) -> Cashier.money(str(b, "tradeAmt")).compareTo(Cashier.money(str(a, "tradeAmt"))));
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) list.add(row);
        o.add("rankList", list);
        o.add("summary", totals(orders));
        return o;
    }

    /** One row per promoter or tech with orders among these (bean DistributionRankTech / DistributionMember). */
    List<JsonObject> rows(Request r, DistributionData.Shop s, List<DistributionData.Order> orders) throws ApiError {
        Map<String, List<DistributionData.Order>> by = new LinkedHashMap<>();
        for (DistributionData.Order o : orders) by.computeIfAbsent(o.thirdType + ":" + o.thirdId, k -> new ArrayList<>()).add(o);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<DistributionData.Order>> e : by.entrySet()) {
            DistributionData.Order first = e.getValue().get(0);
            JsonObject row = totals(e.getValue());
            row.addProperty("thirdId", first.thirdId);
            row.addProperty("thirdType", first.thirdType);
            row.addProperty("deservedAmt", str(row, "settleAmt"));
            JsonObject who = person(r, s, first.thirdType, first.thirdId);
            row.addProperty("thirdName", who == null ? "" : str(who, "TECH".equals(first.thirdType) ? "techName" : "userName"));
            row.addProperty("thirdAvatar", who == null ? "" : str(who, "TECH".equals(first.thirdType) ? "techAvatar" : "userAvatar"));
            row.addProperty("techNo", who == null ? "" : str(who, "techNo"));
            Catalog.Tech tech = "TECH".equals(first.thirdType) ? data.catalog.tech(first.thirdId) : null;
            row.addProperty("isLeave", tech != null && tech.schedule == 5 ? 1 : 0);
            row.addProperty("date", date(first.createTime));
            rows.add(row);
        }
        return rows;
    }

    /**
     * bean DistributionData: the totals, a row per promoter/tech and then the totals row (the
     * screen takes the last row as the summary), the trade per day and per kind of order.
     */
    Object analysis(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        String start = r.param("startDate"), end = r.param("endDate");
        List<DistributionData.Order> orders = new ArrayList<>();
        for (DistributionData.Order o : ordersOf(s, r.param("thirdType"), null)) {
            if (within(o.createTime, start, end)) orders.add(o);
        }
        JsonObject o = totals(orders);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows(r, s, orders)) list.add(row);
        JsonObject sum = totals(orders);
        sum.addProperty("deservedAmt", str(sum, "settleAmt"));
        sum.add("thirdId", null);
        sum.add("date", null);
        list.add(sum);
        o.add("dataList", list);
        Map<String, List<DistributionData.Order>> byDay = new LinkedHashMap<>();
        Map<String, List<DistributionData.Order>> byType = new LinkedHashMap<>();
        List<DistributionData.Order> sorted = new ArrayList<>(orders);
        sorted.sort((a, b) -> Long.compare(a.createTime, b.createTime));
        for (DistributionData.Order d : sorted) {
            byDay.computeIfAbsent(date(d.createTime), k -> new ArrayList<>()).add(d);
            if (counts(d)) byType.computeIfAbsent(typeName(d.orderType), k -> new ArrayList<>()).add(d);
        }
        JsonArray trade = new JsonArray();
        for (Map.Entry<String, List<DistributionData.Order>> e : byDay.entrySet()) {
            JsonObject t = totals(e.getValue());
            t.addProperty("date", e.getKey());
            trade.add(t);
        }
        o.add("tradeData", trade);
        JsonArray pie = new JsonArray();
        for (Map.Entry<String, List<DistributionData.Order>> e : byType.entrySet()) {
            JsonObject t = totals(e.getValue());
            t.addProperty("orderTypeName", e.getKey());
            pie.add(t);
        }
        o.add("pieData", pie);
        return o;
    }

    static String typeName(String orderType) {
        for (String[] c : CATEGORIES) if (c[0].equals(orderType)) return c[1];
        switch (orderType == null ? "" : orderType) {
            case "CHARGE": return "充值卡";
            case "TIMES": return "疗程卡";
            case "DISCOUNT": return "折扣卡";
            case "TERM": return "期限卡";
            default: return "其他";
        }
    }

    /** bean DistributionOrder pages: a promoter's or tech's (or all) orders, by status and days. */
    Object orders(Request r, String thirdType, String thirdId) throws ApiError {
        DistributionData.Shop s = shop(r);
        String status = r.param("status");
        List<JsonObject> list = new ArrayList<>();
        List<DistributionData.Order> all = ordersOf(s, thirdType, thirdId);
        Collections.reverse(all);
        for (DistributionData.Order o : all) {
            if (!within(o.createTime, r.param("startDate"), r.param("endDate"))) continue;
            if ("UNSETTLE".equals(status) && !"PAY".equals(o.orderStatus)) continue;
            if ("SETTLE".equals(status) && !"SETTLE".equals(o.orderStatus)) continue;
            if ("INVALID".equals(status) && !"REFUND".equals(o.orderStatus)) continue;
            list.add(orderJson(o));
        }
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static JsonObject orderJson(DistributionData.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("activityId", o.activityId);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", o.orderType);
        j.addProperty("orderTypeName", typeName(o.orderType));
        j.addProperty("buyUserName", o.buyUserName);
        j.addProperty("buyUserPhone", o.buyUserPhone);
        j.addProperty("payPrice", o.payPrice);
        j.addProperty("orderStatus", o.orderStatus);
        j.addProperty("createTime", o.createTime);
        j.addProperty("bizTime", o.createTime);
        j.addProperty("distributionAmt", o.distributionAmt);
        j.addProperty("levelId", o.levelId);
        boolean settled = "SETTLE".equals(o.orderStatus);
        j.addProperty("alreadySettleAmt", settled ? o.distributionAmt : "0.00");
        j.addProperty("waitSettleAmt", "PAY".equals(o.orderStatus) ? o.distributionAmt : "0.00");
        j.addProperty("alreadySettleNum", settled ? o.buyNum : 0);
        j.addProperty("waitSettleNum", "PAY".equals(o.orderStatus) ? o.buyNum : 0);
        JsonArray activities = new JsonArray();
        JsonObject a = new JsonObject();
        a.addProperty("activityId", o.activityId);
        a.addProperty("orderStatus", o.orderStatus);
        a.addProperty("activityName", o.activityName);
        a.addProperty("activityPrice", o.payPrice);
        a.addProperty("buyNum", String.valueOf(o.buyNum));
        a.addProperty("firstCommission", o.levelId == 1 ? o.distributionAmt : "0");
        a.addProperty("secondCommission", o.levelId == 2 ? o.distributionAmt : "0");
        a.addProperty("releaseRole", "shop");
        activities.add(a);
        j.add("activityList", activities);
        return j;
    }

    // ---- rules

    Object rule(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("info", MemberData.copy(shop(r).rule));
        return o;
    }

    Object savePromoter(Request r) throws ApiError {
        JsonObject rule = shop(r).rule;
        rule.addProperty("promoterRecruit", r.intParam("promoterRecruit", 1));
        rule.addProperty("promoterReview", r.intParam("promoterReview", 1));
        rule.addProperty("isCashBankCard", Boolean.parseBoolean(r.param("isCashBankCard")));
        rule.addProperty("isCashWechatWallet", Boolean.parseBoolean(r.param("isCashWechatWallet")));
        String lowest = r.param("lowestCashAmt");
        if (!lowest.isEmpty() && Cashier.money(lowest).signum() < 0) throw ApiError.failed("最低提现金额有误");
        rule.addProperty("lowestCashAmt", lowest);
        return saveRule(r);
    }

    /** The relation rules both save paths send. */
    Object saveRule(Request r) throws ApiError {
        JsonObject rule = shop(r).rule;
        for (String b : new String[]{"isDescendantInvite", "isDescendantBuy", "isIncomeOtherDescendantBuy", "isIncomePromoterBuy"}) {
            rule.addProperty(b, Boolean.parseBoolean(r.param(b)));
        }
        rule.addProperty("inviteExpireDay", r.param("inviteExpireDay"));
        rule.addProperty("buyExpireDay", r.param("buyExpireDay"));
        rule.addProperty("relationExpire", r.intParam("relationExpire", 0));
        rule.addProperty("relationPromoter", r.intParam("relationPromoter", 0));
        return Routes.none();
    }

    /** The link customers open to apply as the shop's promoters; "data" holds it. */
    Object promotionUrl(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("data", baseUrl + "h5/distribution/recruit/" + shopId(r));
        return o;
    }

    // ---- what is in distribution

    static boolean isGoods(String categoryType) {
        return "CARD".equals(categoryType) || "PROJECT".equals(categoryType) || "MALLGOODS".equals(categoryType);
    }

    /**
     * Every sellable thing of the shop as bean DistributionScope (with categoryType), merged with
     * its distribution settings (isOpen and the commissions).
     */
    static List<JsonObject> allScopes(Data data, String shopId, DistributionData.Shop s) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : MemberData.of(data).shop(shopId).packages.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("activityId", str(p, "packageId"));
            o.addProperty("activityType", str(p, "cardType"));
            o.addProperty("categoryType", "CARD");
            for (String k : new String[]{"packageName", "packagePrice", "faceBlankUrl", "totalGivingAmt", "cardDiscount",
                    "projectName", "totalTimesNum", "totalKindNum", "optionalKindNum"}) {
                if (p.has(k)) o.add(k, p.get(k));
            }
            o.addProperty("isDiscount", bool(p, "isDiscount"));
            o.addProperty("activityName", str(p, "packageName"));
            o.addProperty("activityPrice", str(p, "packagePrice"));
            all.add(o);
        }
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            JsonObject o = new JsonObject();
            o.addProperty("activityId", p.projectId);
            o.addProperty("activityType", "PROJECT");
            o.addProperty("categoryType", "PROJECT");
            o.addProperty("activityName", p.projectName);
            o.addProperty("activityPrice", p.projectPrice);
            o.addProperty("projectDuring", String.valueOf(p.projectDuring));
            o.addProperty("isOnsale", true);
            all.add(o);
        }
        for (JsonObject g : StoreData.of(data).shop(shopId).mallGoods.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("activityId", str(g, "goodsId"));
            o.addProperty("activityType", "MALLGOODS");
            o.addProperty("categoryType", "MALLGOODS");
            o.addProperty("activityName", str(g, "goodsName"));
            o.addProperty("activityLogo", str(g, "goodsLogo"));
            o.addProperty("activityPrice", str(g, "goodsPrice"));
            o.addProperty("inventory", str(g, "inventory"));
            o.addProperty("activityStatus", str(g, "goodsStatus"));
            all.add(o);
        }
        MarketData market = MarketData.of(data);
        MarketData.Shop ms = market.shop(shopId);
        for (JsonObject a : ms.activities.values()) {
            String kind = str(a, "activityType");
            String category = MarketData.CARD_GROUP.equals(kind) || MarketData.CARD_SECKILL.equals(kind) ? "ACTIVITY_CARD"
                    : MarketData.CENT_GROUP.equals(kind) ? "PROJECT_GROUP" : kind;
            boolean known = false;
            for (String[] c : CATEGORIES) known |= c[0].equals(category);
            if (!known) continue;
            JsonObject o = market.view(ms, a);
            o.addProperty("categoryType", category);
            all.add(o);
        }
        for (JsonObject o : all) {
            JsonObject set = s.scopes.get(str(o, "activityId"));
            o.addProperty("isOpen", set != null && bool(set, "isOpen"));
            if (set != null) for (Map.Entry<String, JsonElement> e : set.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return all;
    }

    /**
     * Two answers on one path: with pageNo, a page of one category's things (bean DistributionScope)
     * in or out of distribution; without, every category's things out of distribution (bean
     * DistributionScopeWrapper), to pick from.
     */
    Object scopes(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        String type = r.param("activityType");
        boolean open = Boolean.parseBoolean(r.param("isOpen"));
        List<JsonObject> all = allScopes(data, shopId(r), s);
        if (!r.param("pageNo").isEmpty()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : all) {
                if (bool(o, "isOpen") == open && (type.isEmpty() || type.equals(str(o, "categoryType")))) list.add(o);
            }
            return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        }
        JsonArray categories = new JsonArray();
        for (String[] c : CATEGORIES) {
            if (!type.isEmpty() && !type.equals(c[0])) continue;
            JsonArray things = new JsonArray();
            for (JsonObject o : all) if (c[0].equals(str(o, "categoryType")) && bool(o, "isOpen") == open) things.add(o);
            if (things.size() == 0) continue;
            JsonObject category = new JsonObject();
            category.addProperty("categoryType", c[0]);
            category.addProperty("categoryName", c[1]);
            category.add("appShopList", things);
            categories.add(category);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", categories);
        return o;
    }

    /** appActivityJson: {"categoryType": [activityId, ...], ...}; each gets the commissions sent. */
    Object batchSet(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        JsonObject ids = MemberData.object(r.required("appActivityJson", "请选择分销内容"));
        List<String> known = new ArrayList<>();
        for (JsonObject o : allScopes(data, shopId(r), s)) known.add(str(o, "activityId"));
        for (Map.Entry<String, JsonElement> e : ids.entrySet()) {
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                if (!known.contains(id.getAsString())) throw ApiError.failed("分销内容不存在");
                JsonObject set = s.scopes.computeIfAbsent(id.getAsString(), k -> new JsonObject());
                set.addProperty("isOpen", Boolean.parseBoolean(r.param("isOpen")));
                set.addProperty("bindTime", System.currentTimeMillis());
                for (String side : new String[]{"promoter", "tech"}) {
                    String flag = "is" + ("tech".equals(side) ? "Tech" : "Promoter") + "Open";
                    set.addProperty(flag, Boolean.parseBoolean(r.param(flag)));
                    for (String k : new String[]{"DistributionType", "DistributionFirst", "DistributionSecond"}) {
                        set.addProperty(side + k, r.param(side + k));
                    }
                }
                mirror(shopId(r), id.getAsString(), set);
            }
        }
        return Routes.none();
    }

    Object close(Request r) throws ApiError {
        JsonObject set = shop(r).scopes.get(r.required("activityId", "分销内容不存在"));
        if (set == null || !bool(set, "isOpen")) throw ApiError.failed("该内容未参与分销");
        set.addProperty("isOpen", false);
        mirror(shopId(r), r.param("activityId"), set);
        return Routes.none();
    }

    /** A marketing activity's own record carries its commission settings, as its screens read them (bean MarketInfo). */
    void mirror(String shopId, String activityId, JsonObject set) {
        JsonObject a = MarketData.of(data).shop(shopId).activities.get(activityId);
        if (a == null) return;
        a.addProperty("isOpenDistribution", bool(set, "isOpen"));
        for (Map.Entry<String, JsonElement> e : set.entrySet()) {
            if (!"isOpen".equals(e.getKey()) && !"bindTime".equals(e.getKey())) a.add(e.getKey(), e.getValue());
        }
    }

    // ---- promoters and techs

    /** A promoter (bean DistributionCustomer) or tech (bean DistributionTech) with its figures. */
    JsonObject person(Request r, DistributionData.Shop s, String type, String id) throws ApiError {
        if ("TECH".equals(type)) {
            Catalog.Tech t = data.catalog.tech(id);
            return t == null || !shopId(r).equals(t.shopId) ? null : techJson(s, t);
        }
        DistributionData.Promoter p = s.promoters.get(id);
        return p == null ? null : promoterJson(r, s, p);
    }

    JsonObject techJson(DistributionData.Shop s, Catalog.Tech t) {
        JsonObject j = totals(ordersOf(s, "TECH", t.techId));
        j.addProperty("techId", t.techId);
        j.addProperty("techName", t.techName);
        j.addProperty("techNo", t.techNo);
        j.addProperty("techPhone", t.techPhone);
        j.addProperty("techAvatar", t.techAvatar);
        j.addProperty("settleDistributionAmt", str(j, "settleAmt"));
        lower(j, s, "TECH", t.techId);
        // Bound to the mini program once it has a phone to sign in with.
        j.addProperty("isBindMini", t.techPhone == null || t.techPhone.isEmpty() ? 0 : 1);
        return j;
    }

    JsonObject promoterJson(Request r, DistributionData.Shop s, DistributionData.Promoter p) throws ApiError {
        JsonObject j = totals(ordersOf(s, "PROMOTER", p.userId));
        j.addProperty("userId", p.userId);
        j.addProperty("userName", p.userName);
        j.addProperty("userPhone", p.userPhone);
        j.addProperty("contactPhone", p.userPhone);
        j.addProperty("userAvatar", p.userAvatar);
        j.addProperty("bindTime", p.bindTime);
        j.addProperty("createTime", p.createTime);
        BigDecimal settled = Cashier.money(str(j, "settleAmt"));
        BigDecimal out = DistributionData.withdrawn(s, p.userId);
        j.addProperty("settleDistributionAmt", Cashier.text(settled));
        j.addProperty("cashAmt", Cashier.text(out));
        j.addProperty("availableAmt", Cashier.text(settled.subtract(out)));
        inviter(r, s, j, "invite", p.inviteType, p.inviteId);
        DistributionData.Promoter up = "PROMOTER".equals(p.inviteType) ? s.promoters.get(p.inviteId) : null;
        inviter(r, s, j, "super", up == null ? null : up.inviteType, up == null ? null : up.inviteId);
        lower(j, s, "PROMOTER", p.userId);
        return j;
    }

    /** prefix + Type/UserName/UserPhone/ShopName of the promoter or tech named (empty: none). */
    void inviter(Request r, DistributionData.Shop s, JsonObject j, String prefix, String type, String id) throws ApiError {
        String name = "", phone = "", shopName = "";
        if ("TECH".equals(type) && data.catalog.tech(id) != null) {
            Catalog.Tech t = data.catalog.tech(id);
            name = t.techName;
            phone = t.techPhone;
            shopName = data.shops.get(t.shopId).shopName;
        } else if ("PROMOTER".equals(type) && s.promoters.get(id) != null) {
            name = s.promoters.get(id).userName;
            phone = s.promoters.get(id).userPhone;
        } else {
            type = "";
        }
        j.addProperty(prefix + "Type", type);
        j.addProperty(prefix + "UserName", name);
        j.addProperty(prefix + "UserPhone", phone);
        j.addProperty(prefix + "ShopName", shopName);
    }

    /** The promoters one (level 1) or two (level 2) invitations below. */
    List<DistributionData.Promoter> below(DistributionData.Shop s, String type, String id, int level) {
        List<DistributionData.Promoter> list = new ArrayList<>();
        for (DistributionData.Promoter p : s.promoters.values()) {
            if (level == 1 && type.equals(p.inviteType) && id.equals(p.inviteId)) list.add(p);
            if (level == 2 && "PROMOTER".equals(p.inviteType) && s.promoters.get(p.inviteId) != null) {
                DistributionData.Promoter up = s.promoters.get(p.inviteId);
                if (type.equals(up.inviteType) && id.equals(up.inviteId)) list.add(p);
            }
        }
        return list;
    }

    void lower(JsonObject j, DistributionData.Shop s, String type, String id) {
        int one = below(s, type, id, 1).size(), two = below(s, type, id, 2).size();
        j.addProperty("lowerOneNum", String.valueOf(one));
        j.addProperty("lowerTwoNum", String.valueOf(two));
        j.addProperty("lowerNum", String.valueOf(one + two));
    }

    static boolean matches(String condition, String... texts) {
        if (condition == null || condition.isEmpty()) return true;
        for (String t : texts) if (t != null && t.contains(condition)) return true;
        return false;
    }

    /** Pages of the shop's promoters or techs, searched by name, number or phone (_condition). */
    Object people(Request r, String type) throws ApiError {
        DistributionData.Shop s = shop(r);
        String condition = r.param("_condition");
        List<JsonObject> list = new ArrayList<>();
        if ("TECH".equals(type)) {
            for (Catalog.Tech t : data.catalog.techs(shopId(r))) {
                if (matches(condition, t.techName, t.techNo, t.techPhone)) list.add(techJson(s, t));
            }
        } else {
            for (DistributionData.Promoter p : s.promoters.values()) {
                if (matches(condition, p.userName, p.userPhone)) list.add(promoterJson(r, s, p));
            }
            int waiting = 0;
            for (DistributionData.Apply a : s.applies.values()) if ("INIT".equals(a.checkStatus)) waiting++;
            return titled(MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20)), s, waiting);
        }
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** {info, teamData} of a promoter or tech; relations don't expire here, so all are bound. */
    Object info(Request r, String type, String id) throws ApiError {
        DistributionData.Shop s = shop(r);
        JsonObject who = person(r, s, type, id);
        if (who == null) throw ApiError.failed("TECH".equals(type) ? "技师不存在" : "推广员不存在");
        JsonObject team = new JsonObject();
        int one = below(s, type, id, 1).size(), two = below(s, type, id, 2).size();
        team.addProperty("bindCount", String.valueOf(one + two));
        team.addProperty("bindOneCount", String.valueOf(one));
        team.addProperty("bindTwoCount", String.valueOf(two));
        team.addProperty("unBindCount", "0");
        team.addProperty("unBindOneCount", "0");
        team.addProperty("unBindTwoCount", "0");
        JsonObject o = new JsonObject();
        o.add("info", who);
        o.add("teamData", team);
        return o;
    }

    /** Pages of a promoter's or tech's team (bean DistributionCustomer), by level (_levelId 1/2, else both). */
    Object team(Request r, String type, String id) throws ApiError {
        DistributionData.Shop s = shop(r);
        List<JsonObject> list = new ArrayList<>();
        if (Boolean.parseBoolean(r.param("isBind"))) {
            String level = r.param("_levelId");
            List<DistributionData.Promoter> members = new ArrayList<>();
            if (!"2".equals(level)) members.addAll(below(s, type, id, 1));
            if (!"1".equals(level)) members.addAll(below(s, type, id, 2));
            for (DistributionData.Promoter p : members) {
                if (!matches(r.param("_condition"), p.userName, p.userPhone)) continue;
                JsonObject j = promoterJson(r, s, p);
                j.addProperty("levelIdName", below(s, type, id, 1).contains(p) ? "一级" : "二级");
                list.add(j);
            }
        }
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** {promoterNum, applyNum}: the promoters, and the applications in the days with the status. */
    Object title(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        int applies = 0;
        for (DistributionData.Apply a : s.applies.values()) {
            if (!r.param("checkStatus").isEmpty() && !r.param("checkStatus").equals(a.checkStatus)) continue;
            if (within(a.applyTime, r.param("startDate"), r.param("endDate"))) applies++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("promoterNum", s.promoters.size());
        o.addProperty("applyNum", applies);
        return o;
    }

    // ---- applications

    Object applies(Request r) throws ApiError {
        DistributionData.Shop s = shop(r);
        List<JsonObject> list = new ArrayList<>();
        List<DistributionData.Apply> all = new ArrayList<>(s.applies.values());
        Collections.reverse(all);
        for (DistributionData.Apply a : all) {
            if (!r.param("checkStatus").isEmpty() && !r.param("checkStatus").equals(a.checkStatus)) continue;
            if (!within(a.applyTime, r.param("startDate"), r.param("endDate"))) continue;
            if (!matches(r.param("_condition"), a.applyUserName, a.applyUserPhone)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("distributorId", a.distributorId);
            j.addProperty("userAvatar", a.userAvatar);
            j.addProperty("applyUserName", a.applyUserName);
            j.addProperty("applyUserPhone", a.applyUserPhone);
            j.addProperty("applyTime", a.applyTime);
            j.addProperty("checkStatus", a.checkStatus);
            inviter(r, s, j, "invite", a.inviteType, a.inviteId);
            list.add(j);
        }
        return titled(MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20)), s, list.size());
    }

    /** The promoters' screen's tab counts (bean Title) on a page: the promoters, and the applications. */
    static JsonObject titled(JsonObject page, DistributionData.Shop s, int applies) {
        JsonArray titles = new JsonArray();
        String[] names = {"推广员", "推广员申请"};
        int[] nums = {s.promoters.size(), applies};
        for (int i = 0; i < 2; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("name", names[i]);
            t.addProperty("num", nums[i]);
            titles.add(t);
        }
        page.add("titleData", titles);
        return page;
    }

    /** Passing an application makes the applicant a promoter under its inviter. */
    Object decide(Request r, boolean pass) throws ApiError {
        DistributionData.Shop s = shop(r);
        DistributionData.Apply a = s.applies.get(r.required("distributorId", "申请不存在"));
        if (a == null) throw ApiError.failed("申请不存在");
        if (!"INIT".equals(a.checkStatus)) throw ApiError.failed("该申请已处理");
        a.checkStatus = pass ? "SUCCESS" : "FAIL";
        if (pass) {
            DistributionData.Promoter p = new DistributionData.Promoter();
            p.userId = a.distributorId;
            p.userName = a.applyUserName;
            p.userPhone = a.applyUserPhone;
            p.userAvatar = a.userAvatar;
            p.inviteType = a.inviteType;
            p.inviteId = a.inviteId;
            p.createTime = p.bindTime = System.currentTimeMillis();
            s.promoters.put(p.userId, p);
        }
        return Routes.none();
    }

    // ---- withdrawals

    /** Waiting withdrawals (bean WithdrawApply), or the decided ones by checkStatus. */
    Object withdraws(Request r, boolean waiting) throws ApiError {
        DistributionData.Shop s = shop(r);
        List<JsonObject> list = new ArrayList<>();
        List<DistributionData.Withdraw> all = new ArrayList<>(s.withdraws.values());
        Collections.reverse(all);
        for (DistributionData.Withdraw w : all) {
            if (waiting != "INIT".equals(w.checkStatus)) continue;
            if (!waiting && !r.param("checkStatus").isEmpty() && !r.param("checkStatus").equals(w.checkStatus)) continue;
            if (!r.param("userId").isEmpty() && !r.param("userId").equals(w.userId)) continue;
            if (!within(w.applyTime, r.param("startDate"), r.param("endDate"))) continue;
            JsonObject j = Routes.GSON.toJsonTree(w).getAsJsonObject();
            DistributionData.Promoter p = s.promoters.get(w.userId);
            j.addProperty("userName", p == null ? "" : p.userName);
            j.addProperty("contactPhone", p == null ? "" : p.userPhone);
            list.add(j);
        }
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** Pass (paid out through the platform), refuse, or mark as paid out by the shop itself. */
    Object check(Request r, String status, boolean mark) throws ApiError {
        DistributionData.Withdraw w = shop(r).withdraws.get(r.required("cashId", "提现申请不存在"));
        if (w == null) throw ApiError.failed("提现申请不存在");
        if (!"INIT".equals(w.checkStatus)) throw ApiError.failed("该申请已处理");
        w.checkStatus = status;
        w.isMark = mark;
        w.checkTime = System.currentTimeMillis();
        return Routes.none();
    }
}
