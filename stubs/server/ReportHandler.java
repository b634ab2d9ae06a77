// Stand-in for the shop's server (the real one can't be had): report/*
// (app.api.report.ReportApi) - the daily business, order, card-sale, customer, member, tech,
// project and goods reports, their detail lists, the chain shops' card settlement, the
// performance pillars and the report settings. Every figure is computed from what the other
// handlers hold: the checkouts of the front desk (Cashier vouchers and their orders: projects done
// by techs, products, recommendations), the card sales and card deductions (MemberData), the
// members, the catalogue and the customers' rewards to techs (StoreData).
//
// The report tables read a DailyWrapper: dataList holds one row per day (or per tech, project...)
// with every column's key, and then one totals row, which the screens take off the end (the
// project and goods analyses take it off the front); the charts read chartData and the pie lists
// ({"name","amt"}).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.MemberData.integer;
import static server.MemberData.str;

public class ReportHandler extends PathGroup {

    /** Card kinds (cardType) with their names and the keys' stems of the member/tech reports. */
    static final String[][] CARDS = {{"CHARGE", "充值卡", "chargeCard"}, {"TIMES", "疗程卡", "timesCard"},
            {"DISCOUNT", "折扣卡", "discountCard"}, {"TERM", "期限卡", "termCard"}};

    private final MemberData md;

    public ReportHandler(Data data) {
        super(data);
        md = MemberData.of(data);
    }

    @Override
    public void register(Routes routes) {
        String p = "report/";
        routes.needLogin(p + "config", this::config);
        routes.needLogin(p + "business/shopPerformance", this::performance);
        routes.needLogin(p + "business/dailyReport", this::dailyReport);
        routes.needLogin(p + "business/orderIncome", this::orderIncome);
        routes.needLogin(p + "business/cardSellingIncome", this::cardSelling);
        routes.needLogin(p + "business/cardSaleDetailList", r -> cardSaleList(r, null));
        routes.needLogin(p + "customer/customerAnalysis", this::customers);
        routes.needLogin(p + "customer/memberAnalysis", this::members);
        routes.needLogin(p + "customer/memberSettle", this::memberSettle);
        routes.needLogin(p + "tech/techAnalysis", this::techs);
        routes.needLogin(p + "tech/techServiceAnalysis", this::techService);
        routes.needLogin(p + "tech/techCardSaleAnalysis", this::techCards);
        routes.needLogin(p + "tech/techServiceDetail", this::techServiceDetail);
        routes.needLogin(p + "tech/cardSaleDetailList", r -> cardSaleList(r, r.param("techId")));
        routes.needLogin(p + "project/v2/projectAnalysis", r -> analysis(r, false));
        routes.needLogin(p + "project/v2/goodsAnalysis", r -> analysis(r, true));
        routes.needLogin(p + "project/projectDetailList", r -> detailList(r, false));
        routes.needLogin(p + "project/goodsDetailList", r -> detailList(r, true));
    }

    Data.ShopRecord shop(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    // ---- time ranges

    /** [from, to) in milliseconds. */
    static final class Range {
        final long from, to;

        Range(long from, long to) {
            this.from = from;
            this.to = to;
        }

        boolean has(long t) {
            return t >= from && t < to;
        }
    }

    static long parse(String s) throws ApiError {
        String[] forms = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};
        for (String f : forms) {
            if (s.length() != f.length()) continue;
            try {
                return new SimpleDateFormat(f, Locale.CHINA).parse(s).getTime();
            } catch (ParseException e) {
                break;
            }
        }
        throw ApiError.failed("日期有误");
    }

    /**
     * The range the pair of fields gives: a day's end is that day's end, a minute's end that minute's.
     * startDate/endDate and the voucher dates are days (some screens send them as "yyyy-MM-dd 00:00":
     * the day counts), but for the tech's clocks, whose startDate/endDate are minutes.
     */
    static Range range(Request r, String startKey, String endKey) throws ApiError {
        boolean days = ("startDate".equals(startKey) && !r.path.endsWith("techServiceDetail")) || startKey.startsWith("voucher");
        String start = r.param(startKey), end = r.param(endKey);
        if (days) {
            start = start.substring(0, Math.min(10, start.length()));
            end = end.substring(0, Math.min(10, end.length()));
        }
        if (start.isEmpty() && end.isEmpty()) return null;
        long from = start.isEmpty() ? 0 : parse(start);
        long to = end.isEmpty() ? Long.MAX_VALUE : parse(end) + (end.length() <= 10 ? MemberData.DAY : 60_000L);
        if (to <= from) throw ApiError.failed("结束时间不能早于开始时间");
        return new Range(from, to);
    }

    /** The first pair sent, else this month so far. */
    static Range pick(Request r, String... keys) throws ApiError {
        for (int i = 0; i + 1 < keys.length; i += 2) {
            Range range = range(r, keys[i], keys[i + 1]);
            if (range != null) return range;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long tomorrow = c.getTimeInMillis() + MemberData.DAY;
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new Range(c.getTimeInMillis(), tomorrow);
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(t);
    }

    /** The days the range touches, oldest first (at most a year of them; an open end stops today). */
    static List<String> days(Range range) {
        List<String> days = new ArrayList<>();
        long end = Math.min(range.to, System.currentTimeMillis() + MemberData.DAY);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.max(range.from, end - 366 * MemberData.DAY));
        while (c.getTimeInMillis() < end && days.size() < 367) {
            String d = day(c.getTimeInMillis());
            if (days.isEmpty() || !days.get(days.size() - 1).equals(d)) days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        return days;
    }

    // ---- what happened in the shop

    /** The order checkouts (not revoked) in the range, oldest first. */
    List<Cashier.Voucher> checkouts(String shopId, Range range) {
        List<Cashier.Voucher> list = new ArrayList<>();
        for (Cashier.Voucher v : data.cashier.vouchers) {
            if (v.shopId.equals(shopId) && "NORMAL".equals(v.status) && "ORDER".equals(v.voucherType) && range.has(v.voucherTime)) {
                list.add(v);
            }
        }
        return list;
    }

    /** Whether the checkout paid the item ("PROJECT:detailId", "GOODS:orderGoodsId"): a split checkout pays some of an order's. */
    static boolean paid(Cashier.Voucher v, String item) {
        return v.itemIds.isEmpty() || v.itemIds.contains(item);
    }

    List<Cashier.Order> ordersOf(String shopId, Cashier.Voucher v) {
        List<Cashier.Order> list = new ArrayList<>();
        for (Cashier.Order o : data.cashier.orders) {
            if (o.shopId.equals(shopId) && v.orderIds.contains(o.orderId)) list.add(o);
        }
        return list;
    }

    /** The card sales (charges not revoked) in the range. */
    List<JsonObject> charges(String shopId, Range range) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ch : md.shop(shopId).charges.values()) {
            if (integer(ch, "chargeStatus") == 0 && range.has(MemberData.time(ch, "chargeTime"))) list.add(ch);
        }
        return list;
    }

    /** The card deductions (not revoked) in the range. */
    List<JsonObject> deducts(String shopId, Range range) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : md.shop(shopId).deducts.values()) {
            if (integer(d, "spendStatus") == 0 && range.has(MemberData.time(d, "spendTime"))) list.add(d);
        }
        return list;
    }

    String cardType(String shopId, JsonObject record) {
        JsonObject card = md.shop(shopId).cards.get(str(record, "cardId"));
        return card == null ? "" : str(card, "cardType");
    }

    static String cardName(String cardType) {
        for (String[] c : CARDS) if (c[0].equals(cardType)) return c[1];
        return "其他";
    }

    static BigDecimal money(String s) {
        return Cashier.money(s);
    }

    static String text(BigDecimal d) {
        return Cashier.text(d);
    }

    /** What a card sale took in: its pays, without the part paid from a charge card (payId 7) unless wanted. */
    static BigDecimal chargeIn(JsonObject ch, boolean withCardPay) {
        JsonObject d = ch.getAsJsonObject("detail");
        JsonArray pays = d == null || !d.has("payMethodList") ? new JsonArray() : d.getAsJsonArray("payMethodList");
        if (pays.size() == 0) return money(str(ch, "chargePrice"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : pays) {
            JsonObject p = e.getAsJsonObject();
            if (withCardPay || integer(p, "payId") != 7) sum = sum.add(money(str(p, "payAmt")));
        }
        return sum;
    }

    /** A card sale's pays by name (a card sale without pays counts as one unnamed pay). */
    static Map<String, BigDecimal> chargePays(JsonObject ch) {
        Map<String, BigDecimal> m = new LinkedHashMap<>();
        JsonObject d = ch.getAsJsonObject("detail");
        JsonArray pays = d == null || !d.has("payMethodList") ? new JsonArray() : d.getAsJsonArray("payMethodList");
        for (JsonElement e : pays) add(m, str(e.getAsJsonObject(), "payName"), money(str(e.getAsJsonObject(), "payAmt")));
        if (pays.size() == 0) add(m, "其他", money(str(ch, "chargePrice")));
        return m;
    }

    static void add(Map<String, BigDecimal> m, String key, BigDecimal v) {
        m.put(key, m.getOrDefault(key, BigDecimal.ZERO).add(v));
    }

    // ---- building the answers

    /** A row with the values as text (amounts with two decimals, counts plain). */
    static JsonObject row(String date, Map<String, BigDecimal> values, List<String> keys, List<String> counts) {
        JsonObject row = new JsonObject();
        if (date == null) row.add("date", JsonNull.INSTANCE);
        else row.addProperty("date", date);
        for (String k : keys) {
            BigDecimal v = values.getOrDefault(k, BigDecimal.ZERO);
            row.addProperty(k, counts.contains(k) ? v.stripTrailingZeros().toPlainString() : text(v));
        }
        return row;
    }

    static JsonArray columns(List<String> keys, List<String> names, List<String> counts) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < keys.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("columnKey", keys.get(i));
            c.addProperty("columnName", names.get(i));
            c.addProperty("isAmount", !counts.contains(keys.get(i)));
            c.addProperty("hasSort", true);
            list.add(c);
        }
        return list;
    }

    static JsonArray pie(Map<String, BigDecimal> m) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : m.entrySet()) {
            if (e.getValue().signum() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("amt", text(e.getValue()));
            list.add(o);
        }
        return list;
    }

    /**
     * A day table: the columns, a row per day and the totals row, and a chart point per day with
     * the chart keys. perDay gives each day's values by key.
     */
    static JsonObject dayTable(List<String> days, Map<String, Map<String, BigDecimal>> perDay, List<String> keys,
                               List<String> names, List<String> counts, String... chartKeys) {
        JsonObject o = new JsonObject();
        o.add("columnList", columns(keys, names, counts));
        JsonArray rows = new JsonArray();
        JsonArray chart = new JsonArray();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (String d : days) {
            Map<String, BigDecimal> v = perDay.getOrDefault(d, new LinkedHashMap<>());
            rows.add(row(d, v, keys, counts));
            JsonObject point = new JsonObject();
            point.addProperty("date", d);
            for (String k : chartKeys) point.addProperty(k, text(v.getOrDefault(k, BigDecimal.ZERO)));
            chart.add(point);
            for (Map.Entry<String, BigDecimal> e : v.entrySet()) add(total, e.getKey(), e.getValue());
        }
        rows.add(row(null, total, keys, counts));
        o.add("dataList", rows);
        o.add("chartData", chart);
        return o;
    }

    static Map<String, BigDecimal> of(Map<String, Map<String, BigDecimal>> perDay, long time) {
        return perDay.computeIfAbsent(day(time), k -> new LinkedHashMap<>());
    }

    static List<String> list(String... s) {
        return new ArrayList<>(java.util.Arrays.asList(s));
    }

    // ---- settings and pillars

    /** bean ReportConfig: the rewards' model as the reward settings hold it (0 until set). */
    Object config(Request r) throws ApiError {
        JsonObject set = StoreData.of(data).shop(shop(r).shopId).rewardSet;
        JsonObject o = new JsonObject();
        o.addProperty("rewardModel", set.has("rewardModel") ? integer(set, "rewardModel") : 0);
        return o;
    }

    /**
     * bean PillarItem per day (sumType 0, yyyyMMdd), week (1, yyyyww) or month (2, yyyyMM) from
     * startDate to endDate, oldest first: the income (checkouts and card sales) and its parts.
     */
    Object performance(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        int type = r.intParam("sumType", 0);
        String start = r.param("startDate"), end = r.param("endDate");
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        c.setTimeInMillis(periodStart(start, type));
        long last = periodStart(end, type);
        JsonArray items = new JsonArray();
        while (c.getTimeInMillis() <= last && items.size() < 400) {
            long from = c.getTimeInMillis();
            c.add(type == 0 ? Calendar.DAY_OF_MONTH : type == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
            Range range = new Range(from, c.getTimeInMillis());
            Map<String, BigDecimal> parts = new LinkedHashMap<>();
            Map<String, BigDecimal> pays = new LinkedHashMap<>();
            for (Cashier.Voucher v : checkouts(shopId, range)) {
                add(parts, "订单收入", money(v.voucherAmt));
                for (Cashier.Pay p : v.pays) add(pays, p.payName, money(p.payAmt));
            }
            for (JsonObject ch : charges(shopId, range)) {
                add(parts, "售卡收入", chargeIn(ch, false));
                for (Map.Entry<String, BigDecimal> e : chargePays(ch).entrySet()) add(pays, e.getKey(), e.getValue());
            }
            BigDecimal sum = parts.getOrDefault("订单收入", BigDecimal.ZERO).add(parts.getOrDefault("售卡收入", BigDecimal.ZERO));
            JsonObject item = new JsonObject();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(from);
            item.addProperty("year", at.get(Calendar.YEAR));
            item.addProperty("date", new SimpleDateFormat(type == 0 ? "MM.dd" : "yyyy.MM", Locale.CHINA).format(from));
            item.addProperty("showYearLine", false);
            item.addProperty("value", sum.doubleValue());
            JsonArray titles = new JsonArray();
            titles.add(title("收入构成", parts));
            titles.add(title("收款方式", pays));
            item.add("list", titles);
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", items);
        return o;
    }

    static JsonObject title(String name, Map<String, BigDecimal> values) {
        JsonObject t = new JsonObject();
        t.addProperty("title", name);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : values.entrySet()) {
            JsonObject nv = new JsonObject();
            nv.addProperty("name", e.getKey());
            nv.addProperty("value", text(e.getValue()));
            list.add(nv);
        }
        t.add("list", list);
        return t;
    }

    /** The start of the period that yyyyMMdd / yyyyww / yyyyMM names. */
    static long periodStart(String s, int type) throws ApiError {
        try {
            Calendar c = Calendar.getInstance();
            c.clear();
            if (type == 0) return parse(s);
            int year = Integer.parseInt(s.substring(0, 4));
            int n = Integer.parseInt(s.substring(4));
            if (type == 1) {
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.setMinimalDaysInFirstWeek(4);
                c.setWeekDate(year, n, Calendar.MONDAY);
            } else {
                c.set(year, n - 1, 1);
            }
            return c.getTimeInMillis();
        } catch (RuntimeException e) {
            throw ApiError.failed("日期有误");
        }
    }

    // ---- business: the day, the orders, the card sales

    /**
     * The day's takings: checkouts (plus card deductions where the flags ask: charge/discount
     * cards for isMcardConsumeAmtCal, times/term cards for isTcardConsumeAmtCal) and card sales,
     * each day's pays, the pies of income kinds and of pays.
     */
    Object dailyReport(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "startDate", "endDate");
        boolean mcard = Boolean.parseBoolean(r.param("isMcardConsumeAmtCal"));
        boolean tcard = Boolean.parseBoolean(r.param("isTcardConsumeAmtCal"));
        Map<String, Map<String, BigDecimal>> perDay = new LinkedHashMap<>();
        Map<String, BigDecimal> payPie = new LinkedHashMap<>();
        List<String> payNames = new ArrayList<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, v.voucherTime);
            add(d, "orderNum", BigDecimal.ONE);
            add(d, "businessIncome", money(v.voucherAmt));
            for (Cashier.Pay p : v.pays) {
                if (!payNames.contains(p.payName)) payNames.add(p.payName);
                add(d, "pay" + payNames.indexOf(p.payName), money(p.payAmt));
                add(payPie, p.payName, money(p.payAmt));
            }
        }
        for (JsonObject ded : deducts(shopId, range)) {
            String type = cardType(shopId, ded);
            boolean stored = "CHARGE".equals(type) || "DISCOUNT".equals(type);
            if (stored ? mcard : tcard) add(of(perDay, MemberData.time(ded, "spendTime")), "businessIncome", money(str(ded, "value")));
        }
        for (JsonObject ch : charges(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, MemberData.time(ch, "chargeTime"));
            add(d, "cardSellingIncome", chargeIn(ch, false));
            for (Map.Entry<String, BigDecimal> e : chargePays(ch).entrySet()) {
                if (!payNames.contains(e.getKey())) payNames.add(e.getKey());
                add(d, "pay" + payNames.indexOf(e.getKey()), e.getValue());
                add(payPie, e.getKey(), e.getValue());
            }
        }
        Map<String, BigDecimal> income = new LinkedHashMap<>();
        for (Map<String, BigDecimal> d : perDay.values()) {
            d.put("total", d.getOrDefault("businessIncome", BigDecimal.ZERO).add(d.getOrDefault("cardSellingIncome", BigDecimal.ZERO)));
            add(income, "营业收入", d.getOrDefault("businessIncome", BigDecimal.ZERO));
            add(income, "售卡收入", d.getOrDefault("cardSellingIncome", BigDecimal.ZERO));
        }
        List<String> keys = list("total", "orderNum", "businessIncome", "cardSellingIncome");
        List<String> names = list("总收入", "单数", "营业收入", "售卡收入");
        for (int i = 0; i < payNames.size(); i++) {
            keys.add("pay" + i);
            names.add(payNames.get(i));
        }
        JsonObject o = dayTable(days(range), perDay, keys, names, list("orderNum"), "businessIncome", "cardSellingIncome");
        o.add("incomeData", pie(income));
        o.add("payData", pie(payPie));
        return o;
    }

    /** The checkouts by day (by open time with openStartDate/openEndDate), with card deductions if asked. */
    Object orderIncome(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "openStartDate", "openEndDate", "startDate", "endDate");
        boolean cards = Boolean.parseBoolean(r.param("isCardConsumeAmtCal"));
        Map<String, Map<String, BigDecimal>> perDay = new LinkedHashMap<>();
        Map<String, BigDecimal> payPie = new LinkedHashMap<>();
        List<String> payNames = new ArrayList<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, v.voucherTime);
            add(d, "orderNum", BigDecimal.ONE);
            add(d, "total", money(v.voucherAmt));
            for (Cashier.Pay p : v.pays) {
                if (!payNames.contains(p.payName)) payNames.add(p.payName);
                add(d, "pay" + payNames.indexOf(p.payName), money(p.payAmt));
                add(payPie, p.payName, money(p.payAmt));
            }
        }
        if (cards) {
            for (JsonObject ded : deducts(shopId, range)) {
                Map<String, BigDecimal> d = of(perDay, MemberData.time(ded, "spendTime"));
                add(d, "total", money(str(ded, "value")));
                add(d, "cardConsume", money(str(ded, "value")));
                add(payPie, "会员卡消费", money(str(ded, "value")));
            }
        }
        for (Map<String, BigDecimal> d : perDay.values()) d.put("orderAmt", d.getOrDefault("total", BigDecimal.ZERO));
        List<String> keys = list("orderNum", "total");
        List<String> names = list("单数", "营业收入");
        for (int i = 0; i < payNames.size(); i++) {
            keys.add("pay" + i);
            names.add(payNames.get(i));
        }
        if (cards) {
            keys.add("cardConsume");
            names.add("会员卡消费");
        }
        JsonObject o = dayTable(days(range), perDay, keys, names, list("orderNum"), "orderNum", "orderAmt");
        o.add("payData", pie(payPie));
        return o;
    }

    /** The card sales by day (by charge time with chargeStartTime/chargeEndTime) and kind of card. */
    Object cardSelling(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "chargeStartTime", "chargeEndTime", "startDate", "endDate");
        boolean cardPay = Boolean.parseBoolean(r.param("isMcardPayAmtCal"));
        Map<String, Map<String, BigDecimal>> perDay = new LinkedHashMap<>();
        Map<String, BigDecimal> byKind = new LinkedHashMap<>();
        Map<String, BigDecimal> byPackage = new LinkedHashMap<>();
        for (JsonObject ch : charges(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, MemberData.time(ch, "chargeTime"));
            BigDecimal in = chargeIn(ch, cardPay);
            String type = cardType(shopId, ch);
            add(d, "orderNum", BigDecimal.ONE);
            add(d, "cardSellingNum", BigDecimal.ONE);
            add(d, "total", in);
            add(d, "cardSellingAmt", in);
            add(d, type, in);
            add(byKind, cardName(type), in);
            JsonObject card = md.shop(shopId).cards.get(str(ch, "cardId"));
            add(byPackage, card == null ? "其他" : str(card, "cardName"), in);
        }
        List<String> keys = list("orderNum", "total");
        List<String> names = list("售卡数", "售卡金额");
        for (String[] c : CARDS) {
            keys.add(c[0]);
            names.add(c[1]);
        }
        JsonObject o = dayTable(days(range), perDay, keys, names, list("orderNum"), "cardSellingNum", "cardSellingAmt");
        o.add("chargeData", pie(byKind));
        o.add("packageData", pie(byPackage));
        return o;
    }

    // ---- customers and members

    boolean isMember(String shopId, String memberId) {
        return memberId != null && md.shop(shopId).members.containsKey(memberId);
    }

    /** Guests by day: walk-in customers and members, their numbers and spending. */
    Object customers(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "startDate", "endDate");
        Map<String, Map<String, BigDecimal>> perDay = new LinkedHashMap<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, v.voucherTime);
            String kind = isMember(shopId, v.memberId) ? "member" : "customer";
            add(d, kind + "Num", BigDecimal.ONE);
            add(d, "totalGuestNum", BigDecimal.ONE);
            add(d, kind + "ConsumeAmt", money(v.voucherAmt));
            add(d, "totalConsumeAmt", money(v.voucherAmt));
        }
        List<String> keys = list("totalGuestNum", "customerNum", "memberNum", "totalConsumeAmt", "customerConsumeAmt",
                "memberConsumeAmt", "avgCustomerConsumeAmt", "avgMemberConsumeAmt");
        JsonObject o = dayTable(days(range), perDay, keys, keys, list("totalGuestNum", "customerNum", "memberNum"),
                "customerNum", "memberNum", "customerConsumeAmt", "memberConsumeAmt");
        // The averages, the totals row's included, are each row's amount over its guests.
        for (JsonElement e : o.getAsJsonArray("dataList")) {
            JsonObject row = e.getAsJsonObject();
            for (String kind : new String[]{"customer", "member"}) {
                BigDecimal n = money(str(row, kind + "Num"));
                BigDecimal amt = money(str(row, kind + "ConsumeAmt"));
                row.addProperty("avg" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1) + "ConsumeAmt",
                        n.signum() == 0 ? "0.00" : text(amt.divide(n, 2, BigDecimal.ROUND_HALF_UP)));
            }
        }
        o.add("numData", o.get("chartData"));
        o.add("consumeAmtData", o.get("chartData"));
        JsonArray rows = o.getAsJsonArray("dataList");
        JsonObject total = rows.get(rows.size() - 1).getAsJsonObject();
        Map<String, BigDecimal> pie = new LinkedHashMap<>();
        pie.put("散客", money(str(total, "customerConsumeAmt")));
        pie.put("会员", money(str(total, "memberConsumeAmt")));
        o.add("pieData", pie(pie));
        return o;
    }

    /** Members by day: new members, card charges and card spending by kind of card, and the shop's totals now. */
    Object members(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "startDate", "endDate");
        MemberData.Shop s = md.shop(shopId);
        Map<String, Map<String, BigDecimal>> perDay = new LinkedHashMap<>();
        Map<String, BigDecimal> chargePie = new LinkedHashMap<>();
        Map<String, BigDecimal> consumePie = new LinkedHashMap<>();
        for (JsonObject m : s.members.values()) {
            long t = MemberData.time(m, "createTime");
            if (range.has(t)) add(of(perDay, t), "newAddMemberNum", BigDecimal.ONE);
        }
        for (JsonObject ch : charges(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, MemberData.time(ch, "chargeTime"));
            String type = cardType(shopId, ch);
            BigDecimal price = money(str(ch, "chargePrice"));
            add(d, "chargeAmt", price);
            for (String[] c : CARDS) if (c[0].equals(type)) add(d, c[2] + "ChargeAmt", price);
            add(chargePie, cardName(type), price);
        }
        for (JsonObject ded : deducts(shopId, range)) {
            Map<String, BigDecimal> d = of(perDay, MemberData.time(ded, "spendTime"));
            String type = cardType(shopId, ded);
            BigDecimal value = money(str(ded, "value"));
            for (String[] c : CARDS) if (c[0].equals(type)) add(d, c[2] + "ConsumeAmt", value);
            add(consumePie, cardName(type), value);
        }
        List<String> keys = list("newAddMemberNum");
        for (String[] c : CARDS) keys.add(c[2] + "ChargeAmt");
        for (String[] c : CARDS) keys.add(c[2] + "ConsumeAmt");
        JsonObject o = dayTable(days(range), perDay, keys, keys, list("newAddMemberNum"), "newAddMemberNum", "chargeAmt");
        o.add("chargePieData", pie(chargePie));
        o.add("consumeAmtPieData", pie(consumePie));
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject c : s.cards.values()) {
            if ("CHARGE".equals(str(c, "cardType"))) balance = balance.add(money(str(c, "cardBalance")));
        }
        o.addProperty("totalMemberNum", String.valueOf(s.members.size()));
        o.addProperty("totalMcardRemainBalance", text(balance));
        return o;
    }

    /**
     * The account's chain shops: what each shop's members spent from cards of the other shops
     * (selfUseOther) and the other way round, and what one owes the other. Cards are used where
     * they were sold here, so cross-shop amounts only come from cards used in another shop.
     */
    Object memberSettle(Request r) throws ApiError {
        Range range = pick(r, "startDate", "endDate");
        List<String> keys = list("selfUseOtherTotalAmt", "selfUseOtherChargeAmt", "otherUseSelfTotalAmt", "otherUseSelfChargeAmt", "settleAmt");
        List<JsonObject> rows = new ArrayList<>();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (String shopId : r.account.shopIds) {
            Map<String, BigDecimal> v = new LinkedHashMap<>();
            for (String other : r.account.shopIds) {
                if (other.equals(shopId)) continue;
                for (JsonObject ded : deducts(shopId, range)) {
                    JsonObject card = md.shop(other).cards.get(str(ded, "cardId"));
                    if (card == null) continue;
                    add(v, "selfUseOtherTotalAmt", money(str(ded, "value")));
                    add(v, "selfUseOtherChargeAmt", money(str(ded, "value")));
                }
                for (JsonObject ded : deducts(other, range)) {
                    JsonObject card = md.shop(shopId).cards.get(str(ded, "cardId"));
                    if (card == null) continue;
                    add(v, "otherUseSelfTotalAmt", money(str(ded, "value")));
                    add(v, "otherUseSelfChargeAmt", money(str(ded, "value")));
                }
            }
            v.put("settleAmt", v.getOrDefault("selfUseOtherChargeAmt", BigDecimal.ZERO).subtract(v.getOrDefault("otherUseSelfChargeAmt", BigDecimal.ZERO)));
            JsonObject row = row(null, v, keys, list());
            row.addProperty("shopId", shopId);
            row.addProperty("shopName", data.shops.get(shopId).shopName);
            rows.add(row);
            for (Map.Entry<String, BigDecimal> e : v.entrySet()) add(total, e.getKey(), e.getValue());
        }
        JsonObject sum = row(null, total, keys, list());
        sum.addProperty("shopId", "");
        sum.addProperty("shopName", "合计");
        rows.add(sum);
        return MemberData.list(rows);
    }

    // ---- techs

    /** A tech's work in the checkouts of the range, by key (clocks, achievements, recommendation rewards). */
    Map<String, Map<String, BigDecimal>> techWork(String shopId, Range range) {
        Map<String, Map<String, BigDecimal>> by = new LinkedHashMap<>();
        Catalog c = data.catalog;
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            for (Cashier.Order o : ordersOf(shopId, v)) {
                for (Cashier.Detail d : o.details) {
                    if (d.techId == null || !paid(v, "PROJECT:" + d.detailId)) continue;
                    Map<String, BigDecimal> w = by.computeIfAbsent(d.techId, k -> new LinkedHashMap<>());
                    Catalog.Project p = c.project(d.projectId);
                    BigDecimal price = p == null ? BigDecimal.ZERO : money(p.projectPrice);
                    add(w, "totalClockNum", BigDecimal.ONE);
                    add(w, "POINT".equals(d.selectType) ? "pointClockNum" : "ADD".equals(d.selectType) ? "addClockNum" : "turnClockNum", BigDecimal.ONE);
                    add(w, "projectAchievementAmt", price);
                    add(w, "voucherAchievementAmt", price);
                }
                for (Cashier.Goods g : o.goods) {
                    if (g.techId == null || g.techId.isEmpty() || !paid(v, "GOODS:" + g.orderGoodsId)) continue;
                    Catalog.Product p = c.product(g.goodsId);
                    BigDecimal amt = p == null ? BigDecimal.ZERO : money(p.goodsPrice).multiply(BigDecimal.valueOf(g.num));
                    Map<String, BigDecimal> w = by.computeIfAbsent(g.techId, k -> new LinkedHashMap<>());
                    add(w, "goodsAchievementAmt", amt);
                    add(w, "voucherAchievementAmt", amt);
                }
                for (Cashier.Rec rec : o.recs) {
                    Catalog.RecReward rr = c.recReward(rec.recRewardId);
                    if (rec.techId == null || rr == null) continue;
                    add(by.computeIfAbsent(rec.techId, k -> new LinkedHashMap<>()), "recReward",
                            money(rr.recReward).multiply(BigDecimal.valueOf(Math.max(1, rec.num))));
                }
            }
        }
        return by;
    }

    Catalog.Tech techByNo(String shopId, String no, String name) {
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            if (!no.isEmpty() && no.equals(t.techNo)) return t;
        }
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            if (!name.isEmpty() && name.equals(t.techName)) return t;
        }
        return null;
    }

    /** The tech who sold the card (the seller named in the charge), or null. */
    Catalog.Tech seller(String shopId, JsonObject ch) {
        JsonObject d = ch.getAsJsonObject("detail");
        return d == null ? null : techByNo(shopId, str(d, "saleTechNo"), str(d, "saleTechName"));
    }

    /**
     * A row per tech: clocks and achievements, card sales by kind and their commissions,
     * recommendation rewards, customers' rewards; the totals row; a bar per tech of its takings.
     */
    Object techs(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "startDate", "endDate");
        Map<String, Map<String, BigDecimal>> work = techWork(shopId, range);
        for (JsonObject ch : charges(shopId, range)) {
            Catalog.Tech t = seller(shopId, ch);
            if (t == null) continue;
            Map<String, BigDecimal> w = work.computeIfAbsent(t.techId, k -> new LinkedHashMap<>());
            String type = cardType(shopId, ch);
            for (String[] c : CARDS) {
                if (!c[0].equals(type)) continue;
                add(w, c[2] + "AchievementAmt", money(str(ch, "chargePrice")));
                add(w, c[2] + "Reward", money(str(ch, "chargeReward")));
            }
        }
        Map<String, List<String>> rewarders = new LinkedHashMap<>();
        for (JsonObject reward : StoreData.of(data).shop(shopId).rewards) {
            String techId = str(reward, "techId");
            if (techId.isEmpty() || !range.has(MemberData.time(reward, "createTime"))) continue;
            Map<String, BigDecimal> w = work.computeIfAbsent(techId, k -> new LinkedHashMap<>());
            add(w, "rewardAmt", money(str(reward, "rewardAmt")));
            add(w, "rewardCount", BigDecimal.ONE);
            List<String> who = rewarders.computeIfAbsent(techId, k -> new ArrayList<>());
            String key = MemberData.first(reward, "contactPhone", "nickName");
            if (!who.contains(key)) who.add(key);
        }
        List<String> keys = list("totalClockNum", "projectAchievementAmt", "goodsAchievementAmt", "voucherAchievementAmt",
                "chargeCardAchievementAmt", "timesCardAchievementAmt", "discountCardAchievementAmt", "termCardAchievementAmt",
                "projectReward", "goodsReward", "chargeCardReward", "timesCardReward", "discountCardReward", "termCardReward",
                "recReward", "extraReward", "totalReward", "turnClockNum", "pointClockNum", "addClockNum", "rewardAmt",
                "rewardCount", "rewardNum");
        List<String> counts = list("totalClockNum", "turnClockNum", "pointClockNum", "addClockNum", "rewardCount", "rewardNum");
        JsonArray rows = new JsonArray();
        JsonArray chart = new JsonArray();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            Map<String, BigDecimal> w = work.getOrDefault(t.techId, new LinkedHashMap<>());
            w.put("rewardNum", BigDecimal.valueOf(rewarders.getOrDefault(t.techId, new ArrayList<>()).size()));
            BigDecimal rewards = BigDecimal.ZERO;
            for (String k : keys) if (k.endsWith("Reward") && !k.equals("totalReward")) rewards = rewards.add(w.getOrDefault(k, BigDecimal.ZERO));
            w.put("totalReward", rewards);
            JsonObject row = row(day(range.from), w, keys, counts);
            row.addProperty("techId", t.techId);
            row.addProperty("techNo", t.techNo);
            row.addProperty("techName", t.techName);
            // Sent even when the tech has no picture: the screen reads every row's techAvatar.
            row.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
            row.addProperty("isLeave", t.schedule == 5);
            rows.add(row);
            JsonObject bar = new JsonObject();
            bar.addProperty("name", t.techName);
            bar.addProperty("amt", text(w.getOrDefault("voucherAchievementAmt", BigDecimal.ZERO)));
            chart.add(bar);
            for (Map.Entry<String, BigDecimal> e : w.entrySet()) add(total, e.getKey(), e.getValue());
        }
        JsonObject sum = row(null, total, keys, counts);
        sum.add("techId", JsonNull.INSTANCE);
        rows.add(sum);
        JsonObject o = new JsonObject();
        o.add("columnList", columns(keys, keys, counts));
        o.add("dataList", rows);
        o.add("chartData", chart);
        return o;
    }

    Catalog.Tech tech(Request r, String shopId) throws ApiError {
        Catalog.Tech t = data.catalog.tech(r.required("techId", "技师不存在"));
        if (t == null || !shopId.equals(t.shopId)) throw ApiError.failed("技师不存在");
        return t;
    }

    /** One tech's projects: a row per project with its clocks and takings, the totals row, a pie of takings. */
    Object techService(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Catalog.Tech tech = tech(r, shopId);
        Range range = pick(r, "startDate", "endDate");
        Map<String, Map<String, BigDecimal>> byProject = new LinkedHashMap<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            for (Cashier.Order o : ordersOf(shopId, v)) {
                for (Cashier.Detail d : o.details) {
                    if (!tech.techId.equals(d.techId) || !paid(v, "PROJECT:" + d.detailId)) continue;
                    Catalog.Project p = data.catalog.project(d.projectId);
                    String name = p == null ? "" : p.projectName;
                    Map<String, BigDecimal> w = byProject.computeIfAbsent(name, k -> new LinkedHashMap<>());
                    BigDecimal price = p == null ? BigDecimal.ZERO : money(p.projectPrice);
                    add(w, "totalClockNum", BigDecimal.ONE);
                    add(w, "POINT".equals(d.selectType) ? "pointClockNum" : "ADD".equals(d.selectType) ? "addClockNum" : "turnClockNum", BigDecimal.ONE);
                    add(w, "projectAchievementAmt", price);
                    add(w, "voucherAchievementAmt", price);
                }
            }
        }
        List<String> keys = list("projectAchievementAmt", "voucherAchievementAmt", "totalClockNum", "turnClockNum",
                "pointClockNum", "addClockNum", "totalReward", "turnReward", "pointReward", "addReward", "extraReward");
        List<String> counts = list("totalClockNum", "turnClockNum", "pointClockNum", "addClockNum");
        JsonArray rows = new JsonArray();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        Map<String, BigDecimal> pie = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, BigDecimal>> e : byProject.entrySet()) {
            JsonObject row = row(day(range.from), e.getValue(), keys, counts);
            row.addProperty("projectName", e.getKey());
            rows.add(row);
            pie.put(e.getKey(), e.getValue().getOrDefault("voucherAchievementAmt", BigDecimal.ZERO));
            for (Map.Entry<String, BigDecimal> v : e.getValue().entrySet()) add(total, v.getKey(), v.getValue());
        }
        JsonObject sum = row(null, total, keys, counts);
        sum.add("projectName", JsonNull.INSTANCE);
        rows.add(sum);
        JsonObject o = new JsonObject();
        o.add("columnList", columns(keys, keys, counts));
        o.add("dataList", rows);
        o.add("pieData", pie(pie));
        return o;
    }

    /** One tech's card sales (by charge time with chargeStartTime/chargeEndTime): a row per sale, the totals row, a pie by kind. */
    Object techCards(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        Catalog.Tech tech = tech(r, shopId);
        Range range = pick(r, "chargeStartTime", "chargeEndTime", "startDate", "endDate");
        List<String> keys = list("cardSaleNum", "cardSaleAmt", "cardSaleReward");
        List<String> counts = list("cardSaleNum");
        JsonArray rows = new JsonArray();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        Map<String, BigDecimal> pie = new LinkedHashMap<>();
        for (JsonObject ch : charges(shopId, range)) {
            Catalog.Tech t = seller(shopId, ch);
            if (t == null || !t.techId.equals(tech.techId)) continue;
            JsonObject card = md.shop(shopId).cards.get(str(ch, "cardId"));
            String type = card == null ? "" : str(card, "cardType");
            Map<String, BigDecimal> v = new LinkedHashMap<>();
            v.put("cardSaleNum", BigDecimal.ONE);
            v.put("cardSaleAmt", money(str(ch, "chargePrice")));
            v.put("cardSaleReward", money(str(ch, "chargeReward")));
            JsonObject row = row(day(MemberData.time(ch, "chargeTime")), v, keys, counts);
            row.addProperty("projectName", card == null ? "" : str(card, "cardName"));
            row.addProperty("cardSaleType", "TERM".equals(type) ? 2 : "TIMES".equals(type) ? 1 : 0);
            JsonObject d = ch.getAsJsonObject("detail");
            row.addProperty("timesNum", "TERM".equals(type) ? str(d, "effectiveDays") : "TIMES".equals(type) ? str(d, "timesNum") : "0");
            row.addProperty("chargeAmt", "CHARGE".equals(type) ? str(ch, "chargePrice") : "0");
            row.addProperty("giveAmt", str(ch, "giving").isEmpty() ? "0" : str(ch, "giving"));
            BigDecimal discount = money(str(ch, "consumeDiscount"));
            // Cards keep their discount in tenths (8.5 = 85%); the screen shows a rate below 1.
            row.addProperty("consumeDiscount", discount.signum() > 0 ? text(discount.divide(BigDecimal.TEN, 3, BigDecimal.ROUND_HALF_UP)) : "0");
            rows.add(row);
            add(pie, cardName(type), money(str(ch, "chargePrice")));
            for (Map.Entry<String, BigDecimal> e : v.entrySet()) add(total, e.getKey(), e.getValue());
        }
        JsonObject sum = row(null, total, keys, counts);
        for (String k : new String[]{"projectName", "timesNum", "cardSaleType", "chargeAmt", "giveAmt", "consumeDiscount"}) {
            sum.add(k, JsonNull.INSTANCE);
        }
        rows.add(sum);
        JsonObject o = new JsonObject();
        o.add("columnList", columns(keys, keys, counts));
        o.add("dataList", rows);
        o.add("pieData", pie(pie));
        return o;
    }

    /** bean ClockInfo pages: the clocks a tech (or every tech) did, by service start, sorted by start in orderMode. */
    Object techServiceDetail(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        // Without a tech (the tech report's clock tab): every tech's clocks.
        Catalog.Tech only = r.param("techId").isEmpty() ? null : tech(r, shopId);
        Range range = pick(r, "startDate", "endDate", "voucherStartDate", "voucherEndDate");
        List<JsonObject> list = new ArrayList<>();
        for (Cashier.Order o : data.cashier.orders) {
            if (!o.shopId.equals(shopId) || o.deleted || "CANCEL".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) {
                Catalog.Tech tech = d.techId == null ? null : data.catalog.tech(d.techId);
                if (tech == null || only != null && only != tech || d.startTime == 0 || !range.has(d.startTime)) continue;
                Catalog.Project p = data.catalog.project(d.projectId);
                Catalog.Room room = data.catalog.room(o.roomId);
                JsonObject j = new JsonObject();
                j.addProperty("realStartTime", d.startTime);
                j.addProperty("techId", tech.techId);
                j.addProperty("techNo", tech.techNo);
                j.addProperty("techName", tech.techName);
                j.addProperty("techAvatar", tech.techAvatar);
                j.addProperty("projectName", p == null ? "" : p.projectName);
                j.addProperty("projectPrice", p == null ? "" : p.projectPrice);
                j.addProperty("projectDuring", p == null ? "" : String.valueOf(p.projectDuring));
                j.addProperty("selectType", "POINT".equals(d.selectType) ? "1" : "ADD".equals(d.selectType) ? "2" : "0");
                j.addProperty("countClock", "1");
                j.addProperty("source", "FRONT".equals(o.source) ? "0" : "1");
                j.addProperty("detailId", d.detailId);
                j.addProperty("isLeave", tech.schedule == 5);
                j.addProperty("orderId", o.orderId);
                j.addProperty("orderNo", o.orderNo);
                j.addProperty("roomName", room == null ? "" : room.roomName);
                list.add(j);
            }
        }
        sort(list, "realStartTime", r.param("orderMode"));
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static void sort(List<JsonObject> list, String key, String mode) {
        list.sort((a, b) -> Long.compare(MemberData.time(a, key), MemberData.time(b, key)) * ("ASC".equalsIgnoreCase(mode) ? 1 : -1));
    }

    // ---- card sale details

    /** bean CheckoutManager pages: the card sales (of one tech's selling, if given), newest first. */
    Object cardSaleList(Request r, String techId) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "voucherStartDate", "voucherEndDate", "chargeStartTime", "chargeEndTime");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ch : charges(shopId, range)) {
            Catalog.Tech seller = seller(shopId, ch);
            if (techId != null && (seller == null || !seller.techId.equals(techId))) continue;
            JsonObject card = md.shop(shopId).cards.get(str(ch, "cardId"));
            JsonObject member = card == null ? null : md.shop(shopId).members.get(str(card, "memberId"));
            JsonObject d = ch.getAsJsonObject("detail");
            String type = card == null ? "" : str(card, "cardType");
            long time = MemberData.time(ch, "chargeTime");
            JsonObject j = new JsonObject();
            j.addProperty("memberId", member == null ? "" : str(member, "memberId"));
            j.addProperty("memberName", member == null ? "" : str(member, "memberName"));
            j.addProperty("memberPhone", member == null ? "" : str(member, "memberPhone"));
            j.addProperty("memberType", card == null ? "" : str(card, "cardName"));
            j.addProperty("staffName", seller == null ? str(d, "optStaffName") : seller.techName);
            // 1 term card, 2 times card, 3 stored-value card (discount cards are stored value too).
            j.addProperty("cardType", "TERM".equals(type) ? "1" : "TIMES".equals(type) ? "2" : "3");
            j.addProperty("cardEnumType", "0");
            j.addProperty("createTime", time);
            j.addProperty("orderNo", str(ch, "chargeId"));
            j.addProperty("chargeId", str(ch, "chargeId"));
            j.addProperty("chargePrice", str(ch, "chargePrice"));
            j.addProperty("chargeInfo", str(ch, "chargeDetail"));
            j.addProperty("chargeTime", time);
            j.addProperty("voucherType", str(d, "payName"));
            j.addProperty("receivedAmt", text(chargeIn(ch, true)));
            j.addProperty("voucherAmt", str(ch, "chargePrice"));
            j.addProperty("voucherDate", day(time));
            j.addProperty("voucherId", str(ch, "chargeId"));
            j.addProperty("voucherTime", time);
            j.addProperty("voucherNo", str(ch, "chargeId"));
            list.add(j);
        }
        sort(list, "chargeTime", "DESC");
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    // ---- projects and goods

    /**
     * The project (or goods) analysis: the first entry is the totals (category "合计"), then a
     * category per project (or product) category with a row per project: times sold, amount at
     * the list price and, for projects, the clocks by kind; a bar per project of times sold and a
     * pie of amounts by category.
     */
    Object analysis(Request r, boolean goods) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "openStartDate", "openEndDate", "startDate", "endDate");
        Map<String, Map<String, Map<String, BigDecimal>>> byCategory = new LinkedHashMap<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            for (Cashier.Order o : ordersOf(shopId, v)) {
                if (goods) {
                    for (Cashier.Goods g : o.goods) {
                        Catalog.Product p = data.catalog.product(g.goodsId);
                        if (p == null || !paid(v, "GOODS:" + g.orderGoodsId)) continue;
                        Map<String, BigDecimal> w = byCategory.computeIfAbsent(p.categoryName, k -> new LinkedHashMap<>())
                                .computeIfAbsent(p.goodsName, k -> new LinkedHashMap<>());
                        add(w, "totalNum", BigDecimal.valueOf(g.num));
                        add(w, "goodsPrice", money(p.goodsPrice).multiply(BigDecimal.valueOf(g.num)));
                    }
                } else {
                    for (Cashier.Detail d : o.details) {
                        Catalog.Project p = data.catalog.project(d.projectId);
                        if (p == null || !paid(v, "PROJECT:" + d.detailId)) continue;
                        Map<String, BigDecimal> w = byCategory.computeIfAbsent(p.categoryName, k -> new LinkedHashMap<>())
                                .computeIfAbsent(p.projectName, k -> new LinkedHashMap<>());
                        add(w, "totalNum", BigDecimal.ONE);
                        add(w, "projectPrice", money(p.projectPrice));
                        add(w, "totalClockNum", BigDecimal.ONE);
                        add(w, "POINT".equals(d.selectType) ? "pointClockNum" : "ADD".equals(d.selectType) ? "addClockNum" : "turnClockNum", BigDecimal.ONE);
                    }
                }
            }
        }
        String name = goods ? "goodsName" : "projectName";
        String listKey = goods ? "goodsAnalysisList" : "projectAnalysisList";
        List<String> keys = goods ? list("totalNum", "goodsPrice") : list("totalNum", "projectPrice", "turnClockNum", "pointClockNum", "addClockNum", "totalClockNum");
        List<String> counts = list("totalNum", "turnClockNum", "pointClockNum", "addClockNum", "totalClockNum");
        JsonArray categories = new JsonArray();
        JsonArray bars = new JsonArray();
        Map<String, BigDecimal> pie = new LinkedHashMap<>();
        Map<String, BigDecimal> total = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, BigDecimal>>> c : byCategory.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Map<String, BigDecimal>> e : c.getValue().entrySet()) {
                JsonObject row = row(day(range.from), e.getValue(), keys, counts);
                row.addProperty(name, e.getKey());
                rows.add(row);
                JsonObject bar = new JsonObject();
                bar.addProperty("name", e.getKey());
                bar.addProperty("num", e.getValue().getOrDefault("totalNum", BigDecimal.ZERO).toPlainString());
                bars.add(bar);
                add(pie, c.getKey(), e.getValue().getOrDefault(goods ? "goodsPrice" : "projectPrice", BigDecimal.ZERO));
                for (Map.Entry<String, BigDecimal> v : e.getValue().entrySet()) add(total, v.getKey(), v.getValue());
            }
            JsonObject category = new JsonObject();
            category.addProperty("categoryName", c.getKey());
            category.add(listKey, rows);
            categories.add(category);
        }
        JsonObject sumRow = row(day(range.from), total, keys, counts);
        sumRow.addProperty(name, "合计");
        JsonArray sumList = new JsonArray();
        sumList.add(sumRow);
        JsonObject sum = new JsonObject();
        sum.addProperty("categoryName", "合计");
        sum.add(listKey, sumList);
        JsonArray dataList = new JsonArray();
        dataList.add(sum);
        dataList.addAll(categories);
        JsonObject o = new JsonObject();
        o.add("columnList", columns(keys, keys, counts));
        o.add("dataList", dataList);
        o.add("chartData", bars);
        o.add("pieData", pie(pie));
        return o;
    }

    /** bean ProjectDetailReport pages: each project done (or product sold) in the checkouts, by createTime in orderMode. */
    Object detailList(Request r, boolean goods) throws ApiError {
        String shopId = shop(r).shopId;
        Range range = pick(r, "voucherStartDate", "voucherEndDate", "openStartDate", "openEndDate");
        List<JsonObject> list = new ArrayList<>();
        for (Cashier.Voucher v : checkouts(shopId, range)) {
            for (Cashier.Order o : ordersOf(shopId, v)) {
                if (goods) {
                    for (Cashier.Goods g : o.goods) {
                        if (!paid(v, "GOODS:" + g.orderGoodsId)) continue;
                        Catalog.Product p = data.catalog.product(g.goodsId);
                        Catalog.Tech t = g.techId == null ? null : data.catalog.tech(g.techId);
                        list.add(detailJson(v, o, t, p == null ? "" : p.goodsName + " x" + g.num, "",
                                p == null ? "" : text(money(p.goodsPrice).multiply(BigDecimal.valueOf(g.num))), "0.00"));
                    }
                } else {
                    for (Cashier.Detail d : o.details) {
                        if (!paid(v, "PROJECT:" + d.detailId)) continue;
                        Catalog.Project p = data.catalog.project(d.projectId);
                        Catalog.Tech t = d.techId == null ? null : data.catalog.tech(d.techId);
                        BigDecimal rec = BigDecimal.ZERO;
                        for (Cashier.Rec rr : o.recs) {
                            Catalog.RecReward reward = data.catalog.recReward(rr.recRewardId);
                            if (reward != null && d.techId != null && d.techId.equals(rr.techId)) {
                                rec = rec.add(money(reward.recReward).multiply(BigDecimal.valueOf(Math.max(1, rr.num))));
                            }
                        }
                        list.add(detailJson(v, o, t, p == null ? "" : p.projectName, p == null ? "" : String.valueOf(p.projectDuring),
                                p == null ? "" : p.projectPrice, text(rec)));
                    }
                }
            }
        }
        sort(list, "createTime", r.param("orderMode"));
        return MemberData.page(list, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static JsonObject detailJson(Cashier.Voucher v, Cashier.Order o, Catalog.Tech t, String name, String during, String price, String rec) {
        JsonObject j = new JsonObject();
        j.addProperty("techNo", t == null ? "" : t.techNo);
        j.addProperty("techName", t == null ? "" : t.techName);
        j.addProperty("projectName", name);
        j.addProperty("projectDuring", during);
        j.addProperty("projectPrice", price);
        j.addProperty("recReward", rec);
        j.addProperty("voucherDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(v.voucherTime));
        j.addProperty("createTime", v.voucherTime);
        j.addProperty("orderId", o.orderId);
        j.addProperty("staffName", "店长");
        j.addProperty("isMakeUp", "0");
        return j;
    }
}
