// Stand-in for the shop's server (the real one can't be had): finance/checkAccount/* (app.bill.api.BillApi)
// - the bill of the account's shops (微信小程序对账): the trades, what customers paid in the mini
// program (a market order, a mall order, a group-buy code bought there) and what the shop refunded
// of it (front-desk checkouts are not in it), by day or one by one, paged; the totals of a period;
// one trade's detail. The split bills (split/*: a chain's head office sharing income out to its
// shops) are empty here, as no shop is part of a chain.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillHandler extends PathGroup {

    public BillHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("finance/checkAccount/index", this::list);
        routes.needLogin("finance/checkAccount/summary", this::summary);
        routes.needLogin("finance/checkAccount/info", this::info);
        routes.needLogin("finance/checkAccount/split/list", r -> Cashier.page(new ArrayList<>(), r));
        routes.needLogin("finance/checkAccount/split/shopList", this::splitShops);
        routes.needLogin("finance/checkAccount/split/summary", this::splitSummary);
        routes.needLogin("finance/checkAccount/split/info", r -> {
            throw ApiError.failed("账单不存在");
        });
    }

    /** The shops the bill is about: tradeShopId, or every shop of the account for "-1" or none. */
    List<String> shops(Request r) throws ApiError {
        String id = r.param("tradeShopId");
        List<String> out = new ArrayList<>();
        if (id.isEmpty() || "-1".equals(id)) {
            out.addAll(r.account.shopIds);
        } else {
            out.add(data.shopOf(r.account, id).shopId);
        }
        return out;
    }

    /**
     * Puts a trade in the bill for the order o (its orderId, orderNo, userNick, userPhone): income
     * paid in the mini program, or a refund (tradeId: the refund application's, null for a new id).
     * Callers hold the lock on data.
     */
    static void trade(Data data, String shopId, String tradeId, boolean income, String itemType, JsonObject o,
                      String content, String amount, int num) {
        Cashier.Trade t = new Cashier.Trade();
        t.tradeId = tradeId == null ? data.cashier.newId() : tradeId;
        t.tradeNo = income ? MemberData.first(o, "orderNo", "orderId") : t.tradeId;
        t.shopId = shopId;
        t.tradeType = income ? "INCOME" : "REFUND";
        t.tradeTypeName = income ? "收款" : "退款";
        t.itemType = itemType;
        t.tradeContent = content;
        t.tradeAmt = Cashier.text(Cashier.money(amount));
        t.createTime = System.currentTimeMillis();
        t.orderId = MemberData.str(o, "orderId");
        t.userName = MemberData.str(o, "userNick");
        t.userPhone = MemberData.str(o, "userPhone");
        t.num = num;
        data.cashier.trades.add(t);
    }

    /** [from, to) in millis from yyyy-MM-dd (or yyyy-MM) dates, to inclusive of its whole day (or month). */
    static long[] range(String start, String end) throws ApiError {
        return new long[]{day(start, false), day(end.isEmpty() ? start : end, true)};
    }

    private static long day(String s, boolean endOf) throws ApiError {
        if (s == null || s.isEmpty()) throw ApiError.failed("请选择日期");
        boolean month = s.length() <= 7;
        try {
            Date d = new SimpleDateFormat(month ? "yyyy-MM" : "yyyy-MM-dd", Locale.CHINA).parse(s);
            if (!endOf) return d.getTime();
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            throw ApiError.failed("日期格式有误");
        }
    }

    List<Cashier.Trade> trades(List<String> shops, long[] range, String type) {
        List<Cashier.Trade> out = new ArrayList<>();
        for (int i = data.cashier.trades.size() - 1; i >= 0; i--) {
            Cashier.Trade t = data.cashier.trades.get(i);
            if (!shops.contains(t.shopId) || t.createTime < range[0] || t.createTime >= range[1]) continue;
            if (!type.isEmpty() && !"ALL".equals(type) && !type.equals(t.tradeType)) continue;
            out.add(t);
        }
        return out;
    }

    static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** bean BillList pages: tradeType empty gives a row per day (DAY), else the trades of that type (ALL: every trade). */
    Object list(Request r) throws ApiError {
        List<String> shops = shops(r);
        long[] range = range(r.param("startDate"), r.param("endDate"));
        String type = r.param("tradeType");
        List<Cashier.Trade> trades = trades(shops, range, type);
        List<JsonObject> rows = new ArrayList<>();
        if (type.isEmpty()) {
            List<String> days = new ArrayList<>();
            for (Cashier.Trade t : trades) if (!days.contains(date(t.createTime))) days.add(date(t.createTime));
            for (String day : days) {
                BigDecimal net = BigDecimal.ZERO;
                int income = 0;
                int refund = 0;
                for (Cashier.Trade t : trades) {
                    if (!day.equals(date(t.createTime))) continue;
                    if ("INCOME".equals(t.tradeType)) {
                        income++;
                        net = net.add(Cashier.money(t.tradeAmt));
                    } else {
                        refund++;
                        net = net.subtract(Cashier.money(t.tradeAmt));
                    }
                }
                JsonObject j = new JsonObject();
                j.addProperty("itemType", "DAY");
                j.addProperty("date", day);
                j.addProperty("tradeAmt", Cashier.text(net));
                j.addProperty("incomeNum", income);
                j.addProperty("refundNum", refund);
                rows.add(j);
            }
        } else {
            for (Cashier.Trade t : trades) rows.add(tradeJson(t));
        }
        return Cashier.page(rows, r);
    }

    /** bean BillList row of a trade. */
    JsonObject tradeJson(Cashier.Trade t) {
        JsonObject j = new JsonObject();
        j.addProperty("tradeId", t.tradeId);
        j.addProperty("tradeType", t.tradeType);
        j.addProperty("tradeTypeName", t.tradeTypeName);
        j.addProperty("tradeAmt", t.tradeAmt);
        j.addProperty("tradeContent", t.tradeContent);
        j.addProperty("createTime", t.createTime);
        j.addProperty("date", date(t.createTime));
        j.addProperty("itemType", t.itemType);
        j.addProperty("orderId", t.orderId);
        j.addProperty("num", t.num);
        j.addProperty("hasOrderDetail", false);
        Data.ShopRecord shop = data.shops.get(t.shopId);
        j.addProperty("techTitle", shop == null || shop.techTitle == null ? "技师" : shop.techTitle);
        return j;
    }

    /** bean ShopBill: the totals of the period; containsShop adds the account's shops to choose from. */
    Object summary(Request r) throws ApiError {
        List<String> shops = shops(r);
        long[] range = range(r.param("startDate"), r.param("endDate"));
        JsonObject o = new JsonObject();
        o.addProperty("isOnlyShop", r.account.shopIds.size() <= 1);
        if ("true".equals(r.param("containsShop"))) {
            JsonArray list = new JsonArray();
            for (String id : r.account.shopIds) {
                Data.ShopRecord shop = data.shops.get(id);
                JsonObject s = new JsonObject();
                s.addProperty("publisherId", id);
                s.addProperty("publisherName", shop.shopName);
                s.addProperty("selected", id.equals(r.account.currentShopId));
                list.add(s);
            }
            o.add("shopList", list);
        }
        o.add("summary", totals(trades(shops, range, "")));
        return o;
    }

    /** bean ShopBillSummery of some trades. */
    static JsonObject totals(List<Cashier.Trade> trades) {
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal refund = BigDecimal.ZERO;
        int incomeNum = 0;
        int refundNum = 0;
        for (Cashier.Trade t : trades) {
            if ("INCOME".equals(t.tradeType)) {
                income = income.add(Cashier.money(t.tradeAmt));
                incomeNum++;
            } else {
                refund = refund.add(Cashier.money(t.tradeAmt));
                refundNum++;
            }
        }
        BigDecimal net = income.subtract(refund);
        JsonObject s = new JsonObject();
        s.addProperty("incomeAmt", Cashier.text(income));
        s.addProperty("incomeNum", incomeNum);
        s.addProperty("refundAmt", refund.doubleValue());
        s.addProperty("refundNum", refundNum);
        s.addProperty("tradeAmt", Cashier.text(net));
        s.addProperty("accountAmt", net.doubleValue());
        s.addProperty("feeAmt", 0);
        s.addProperty("settleAmt", Cashier.text(net));
        s.addProperty("settleNum", incomeNum);
        s.addProperty("splitAmt", "0.00");
        return s;
    }

    /** bean BillDetail of one trade. */
    Object info(Request r) throws ApiError {
        List<String> shops = shops(r);
        String id = r.required("tradeId", "账单不存在");
        for (Cashier.Trade t : data.cashier.trades) {
            if (!t.tradeId.equals(id) || !shops.contains(t.shopId)) continue;
            JsonObject b = new JsonObject();
            b.addProperty("tradeId", t.tradeId);
            b.addProperty("tradeNo", t.tradeNo);
            b.addProperty("tradeType", t.tradeType);
            b.addProperty("tradeTypeName", t.tradeTypeName);
            b.addProperty("tradeContent", t.tradeContent);
            b.addProperty("createTime", t.createTime);
            b.addProperty("orderId", t.orderId);
            b.addProperty("orderType", t.itemType);
            b.addProperty("tradeShopName", data.shops.get(t.shopId).shopName);
            b.addProperty("tradeStatusName", "INCOME".equals(t.tradeType) ? "已收款" : "已退款");
            b.addProperty("num", t.num);
            double amount = Cashier.money(t.tradeAmt).doubleValue();
            b.addProperty("accountAmt", amount);
            b.addProperty("payPrice", amount);
            b.addProperty("orderPrice", amount);
            b.addProperty("feeAmt", 0);
            b.addProperty("hasOrderDetail", false);
            b.addProperty("userName", t.userName);
            b.addProperty("userPhone", t.userPhone);
            if ("REFUND".equals(t.tradeType)) {
                b.addProperty("refundNo", t.tradeNo);
                b.addProperty("refundTime", t.createTime);
            }
            b.add("preferList", new JsonArray());
            JsonObject o = new JsonObject();
            o.add("info", b);
            return o;
        }
        throw ApiError.failed("账单不存在");
    }

    /** bean BillRouteShopSummery: no shop is routed a share. */
    Object splitShops(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("dataList", new JsonArray());
        o.addProperty("totalSplitAmt", "0.00");
        return o;
    }

    Object splitSummary(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("isOnlyShop", r.account.shopIds.size() <= 1);
        o.add("shopList", new JsonArray());
        o.add("summary", totals(new ArrayList<>()));
        return o;
    }
}
