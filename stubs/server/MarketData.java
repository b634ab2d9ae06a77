// Stand-in for the shop's server (the real one can't be had): the marketing side of its data, held
// in memory per shop - the activities a shop runs (project groups, one-cent lotteries, group buys,
// bargains, seckills, activity cards, red packets), the orders and refunds customers make on them
// (customers buy through the mini program, so the app only reads and settles these), and the SMS
// side (custom templates, send records, the bought SMS count). Activities are kept as JSON objects
// with the field names of the app's beans (bean.MarketList, MarketInfo, ProjectGroupInfo,
// SnipingInfo, GroupInfo, ActivityCardDetail, RedPackage), so one record serves every screen.
// Callers hold the Data lock (Routes does).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import static server.MemberData.bool;
import static server.MemberData.integer;
import static server.MemberData.num;
import static server.MemberData.str;
import static server.MemberData.text;

public class MarketData {

    // activity kinds (bean field activityType / activityCategory)
    public static final String PROJECT_GROUP = "PROJECT_GROUP";
    public static final String CENT_GROUP = "CENT_GROUP";
    public static final String ITEM = "ITEM";
    public static final String BARGAIN = "BARGAIN";
    public static final String SECKILL = "SECKILL";
    public static final String CARD_GROUP = "CARD_GROUP";
    public static final String CARD_SECKILL = "CARD_SECKILL";
    public static final String REDPACKET = "REDPACKET";

    private static final Map<Data, MarketData> ALL = new WeakHashMap<>();

    /** The marketing data that goes with the server's data. */
    public static synchronized MarketData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new MarketData());
    }

    /** The marketing side of one shop. */
    public static class Shop {
        /** Activities by activityId, oldest first; deleted ones are removed. */
        public final Map<String, JsonObject> activities = new LinkedHashMap<>();
        /** Orders (bean.MarketBuy) by activityId. */
        public final Map<String, List<JsonObject>> orders = new LinkedHashMap<>();
        /** Refund applications (bean.RefundList) with their steps (bean.RefundProgress) in "steps". */
        public final List<JsonObject> refunds = new ArrayList<>();
        /** The shop's own SMS templates (bean.SmsTemplate) by templateId. */
        public final Map<String, JsonObject> templates = new LinkedHashMap<>();
        /** SMS sends (bean.SendHistory), oldest first. */
        public final List<JsonObject> sends = new ArrayList<>();
        /** SMS the shop has bought and not used: none until it pays for a package. */
        public long smsLeft;
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long nextId = 1;
    /** The ids of the festival posters made (sale/festival/createImage), which h5/festival/poster/ serves. */
    public final java.util.Set<String> posters = new java.util.HashSet<>();

    public Shop shop(String shopId) {
        return shops.computeIfAbsent(shopId, k -> new Shop());
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- times

    /** "yyyy-M-d H:m" (as the time pickers write it, seconds optional) as millis, or 0 when empty. */
    public static long parseTime(String s, String message) throws ApiError {
        if (s == null || s.trim().isEmpty()) return 0;
        for (String p : new String[]{"yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                return f.parse(s.trim()).getTime();
            } catch (ParseException ignore) {
                // next pattern
            }
        }
        throw ApiError.failed(message);
    }

    public static String timeText(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(millis);
    }

    // ---- building an activity from a request

    /** Copies the named text fields as sent. */
    public static void texts(JsonObject a, Request r, String... names) {
        for (String n : names) a.addProperty(n, r.param(n));
    }

    public static void ints(JsonObject a, Request r, String... names) {
        for (String n : names) a.addProperty(n, r.intParam(n, 0));
    }

    public static void bools(JsonObject a, Request r, String... names) {
        for (String n : names) a.addProperty(n, "true".equals(r.param(n)));
    }

    /** Copies fields sent as JSON text (image lists, notices, articles, rules) as JSON arrays. */
    public static void lists(JsonObject a, Request r, String... names) {
        for (String n : names) a.add(n, MemberData.array(r.param(n)));
    }

    /** The pictures, the first of which is the activity's logo, and the video. */
    public static void media(JsonObject a, Request r) {
        JsonArray images = MemberData.array(r.param("imageList"));
        a.add("imageList", images);
        a.addProperty("activityLogo", images.size() > 0 ? images.get(0).getAsString() : "");
        texts(a, r, "videoUrl", "videoScreenUrl");
    }

    /** The start and end sent as "yyyy-M-d H:m": both kept as millis and as text. */
    public static void period(JsonObject a, Request r) throws ApiError {
        long start = parseTime(r.param("startTime"), "开始时间有误");
        long end = parseTime(r.param("endTime"), "结束时间有误");
        if (start == 0) throw ApiError.failed("请选择开始时间");
        if (end == 0) throw ApiError.failed("请选择结束时间");
        if (start >= end) throw ApiError.failed("结束时间需晚于开始时间");
        a.addProperty("startTime", start);
        a.addProperty("endTime", end);
        a.addProperty("start", timeText(start));
        a.addProperty("end", timeText(end));
    }

    /**
     * The project an activity sells (projectId), named, priced and timed from the shop's catalogue
     * (the member side's projects, else the front desk's).
     */
    public static void project(JsonObject a, Request r, MemberData.Shop catalogue, Data data, String shopId) throws ApiError {
        String id = r.required("projectId", "请选择项目");
        a.addProperty("projectId", id);
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            if (id.equals(p.projectId)) {
                a.addProperty("projectName", p.projectName);
                a.addProperty("projectPrice", p.projectPrice);
                a.addProperty("projectDuring", String.valueOf(p.projectDuring));
                a.addProperty("projectLogo", "");
                return;
            }
        }
        for (JsonObject p : catalogue.projects) {
            if (id.equals(MemberData.first(p, "projectId", "subjectId"))) {
                a.addProperty("projectName", MemberData.first(p, "projectName", "subjectName"));
                a.addProperty("projectPrice", MemberData.first(p, "projectPrice", "subjectPrice"));
                a.addProperty("projectDuring", MemberData.first(p, "projectDuring", "subjectDuring"));
                a.addProperty("projectLogo", MemberData.first(p, "projectLogo", "subjectLogo"));
                return;
            }
        }
        throw ApiError.failed("项目不存在");
    }

    /** A price sent as text: required, a number above zero. */
    public static BigDecimal price(Request r, String name, String message) throws ApiError {
        BigDecimal v = num(r.required(name, message));
        if (v.signum() <= 0) throw ApiError.failed(message);
        return v;
    }

    /** The fields every new activity starts with; edits keep them. */
    public void start(JsonObject a, String kind, String idPrefix, String baseUrl) {
        String id = newId(idPrefix);
        a.addProperty("activityId", id);
        a.addProperty("activityType", kind);
        a.addProperty("activityCategory", kind);
        a.addProperty("releaseRole", "SHOP");
        a.addProperty("createTime", System.currentTimeMillis());
        a.addProperty("stopped", false);
        a.addProperty("shareUrl", baseUrl + "h5/activity/" + id);
    }

    /** An edit: the new fields over the old record, which keeps its id, kind, counts and state. */
    public static JsonObject merge(JsonObject old, JsonObject edited) {
        JsonObject a = MemberData.copy(old);
        for (Map.Entry<String, JsonElement> e : edited.entrySet()) a.add(e.getKey(), e.getValue());
        return a;
    }

    // ---- state

    /**
     * The activity's state. Group buys (ITEM) are shelved goods: HAVE_UPPER_SHELF, NOT_UPPER_SHELF
     * (timed, not yet on sale), WITHDRAW (taken off) or SELLOUT; the others run from start to end:
     * TO_START, IN_PROGRESS or FINISH (also once stopped, or sold out).
     */
    public static String status(JsonObject a) {
        long now = System.currentTimeMillis();
        String inventory = str(a, "inventory");
        boolean soldOut = !inventory.isEmpty() && num(inventory).signum() <= 0;
        if (ITEM.equals(str(a, "activityType"))) {
            if (bool(a, "withdrawn")) return "WITHDRAW";
            long shelf = MemberData.time(a, "shelfTime");
            if (shelf > now) return "NOT_UPPER_SHELF";
            return soldOut ? "SELLOUT" : "HAVE_UPPER_SHELF";
        }
        if (bool(a, "stopped")) return "FINISH";
        if (MemberData.time(a, "startTime") > now) return "TO_START";
        if (MemberData.time(a, "endTime") != 0 && MemberData.time(a, "endTime") <= now) return "FINISH";
        return soldOut ? "FINISH" : "IN_PROGRESS";
    }

    /** The record as the app reads it: its state and its order counts and amounts filled in. */
    public JsonObject view(Shop s, JsonObject a) {
        JsonObject v = MemberData.copy(a);
        v.addProperty("activityStatus", status(a));
        List<JsonObject> orders = s.orders.getOrDefault(str(a, "activityId"), Collections.emptyList());
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal settled = BigDecimal.ZERO;
        int settledNum = 0;
        int sold = 0;
        BigDecimal refunded = BigDecimal.ZERO; // refunded orders wait for no write-off
        int refundedNum = 0;
        for (JsonObject o : orders) {
            amount = amount.add(num(str(o, "orderPrice")));
            if ("REFUND".equals(str(o, "orderStatus"))) {
                refunded = refunded.add(num(str(o, "orderPrice")));
                refundedNum++;
            }
            sold += Math.max(1, integer(o, "buyNum"));
            if (bool(o, "isSettle")) {
                settled = settled.add(num(str(o, "orderPrice")));
                settledNum++;
            }
        }
        v.addProperty("totalOrderNum", String.valueOf(orders.size()));
        v.addProperty("totalOrderAmt", text(amount));
        v.addProperty("buyNum", String.valueOf(orders.size()));
        v.addProperty("realSellNum", String.valueOf(sold + integer(a, "fictitiousSellNum")));
        v.addProperty("alreadySettleNum", String.valueOf(settledNum));
        v.addProperty("alreadySettleAmt", text(settled));
        v.addProperty("waitSettleNum", String.valueOf(orders.size() - settledNum - refundedNum));
        v.addProperty("waitSettleAmt", text(amount.subtract(settled).subtract(refunded)));
        v.addProperty("totalOrderDistributionNum", "0");
        v.addProperty("totalOrderDistributionAmt", "0");
        // a group activity's orders fall into groups (HomeMarketHandler.join): those formed and those waiting
        java.util.Set<String> formed = new java.util.HashSet<>(), forming = new java.util.HashSet<>();
        for (JsonObject o : orders) {
            if ("SUCCESS".equals(str(o, "groupStatus"))) formed.add(str(o, "groupId"));
            if ("IN".equals(str(o, "groupStatus"))) forming.add(str(o, "groupId"));
        }
        v.addProperty("alreadyGroupNum", String.valueOf(formed.size()));
        v.addProperty("waitGroupNum", String.valueOf(forming.size()));
        for (String f : new String[]{"alreadyGroupNum", "waitGroupNum", "alreadyGroupAmt", "inProgressNum", "winPrizeNum",
                "totalWinPrizeNum", "alreadySettlePrizeNum", "waitSettlePrizeNum", "alreadyReceivedNum",
                "alreadyConsumedNum", "alreadyConsumedRedPacketAmt", "alreadyConsumedOrderAmt"}) {
            if (!v.has(f)) v.addProperty(f, "0");
        }
        // an activity card's figures and commission settings come as its summary (bean MarketInfoBoard)
        if (CARD_GROUP.equals(str(a, "activityType")) || CARD_SECKILL.equals(str(a, "activityType"))) {
            v.add("summary", MemberData.copy(v));
        }
        if (ITEM.equals(str(a, "activityType"))) {
            v.addProperty("activityName", MemberData.first(a, "activityName", "projectName"));
            v.addProperty("upperShelfTime", String.valueOf(MemberData.time(a, "shelfTime")));
        }
        return v;
    }

    /** The shop's activities of the kinds, in the state asked ("" for all), newest first. */
    public List<JsonObject> list(Shop s, String status, String... kinds) {
        List<String> wanted = Arrays.asList(kinds);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.activities.values()) {
            if (!wanted.contains(str(a, "activityType"))) continue;
            String st = status(a);
            boolean match = status.isEmpty() || status.equals(st)
                    || ("NOT_UPPER_SHELF".equals(status) && "WITHDRAW".equals(st));
            if (match) out.add(view(s, a));
        }
        Collections.reverse(out);
        return out;
    }

    /** bean.MarketDetailWrapper: the activity with its summary, its first orders and its winners. */
    public JsonObject detail(Shop s, JsonObject a) {
        JsonObject w = new JsonObject();
        JsonObject info = view(s, a);
        w.add("activityInfo", info);
        List<JsonObject> orders = s.orders.getOrDefault(str(a, "activityId"), Collections.emptyList());
        JsonObject buys = new JsonObject();
        buys.addProperty("total", orders.size());
        JsonArray list = new JsonArray();
        JsonArray winners = new JsonArray();
        for (JsonObject o : orders) {
            if (bool(o, "isWinner")) winners.add(o);
            if (list.size() < 10) list.add(o);
        }
        buys.add("list", list);
        w.add("dataList", buys);
        w.add("winnerList", winners);
        return w;
    }

    /** bean.Market: the shop's counts by state and its order totals over the kinds. */
    public JsonObject summary(Shop s, String... kinds) {
        int toStart = 0, inProgress = 0, finish = 0, have = 0, not = 0, sellOut = 0;
        BigDecimal amount = BigDecimal.ZERO, settled = BigDecimal.ZERO, waiting = BigDecimal.ZERO;
        int orders = 0, settledNum = 0, waitingNum = 0, formed = 0, forming = 0;
        for (JsonObject v : list(s, "", kinds)) {
            switch (str(v, "activityStatus")) {
                case "TO_START":
                    toStart++;
                    break;
                case "IN_PROGRESS":
                    inProgress++;
                    break;
                case "HAVE_UPPER_SHELF":
                    have++;
                    break;
                case "SELLOUT":
                    sellOut++;
                    break;
                case "NOT_UPPER_SHELF":
                case "WITHDRAW":
                    not++;
                    break;
                default:
                    finish++;
                    break;
            }
            amount = amount.add(num(str(v, "totalOrderAmt")));
            settled = settled.add(num(str(v, "alreadySettleAmt")));
            orders += integer(v, "totalOrderNum");
            settledNum += integer(v, "alreadySettleNum");
            waiting = waiting.add(num(str(v, "waitSettleAmt")));
            waitingNum += integer(v, "waitSettleNum");
            formed += integer(v, "alreadyGroupNum");
            forming += integer(v, "waitGroupNum");
        }
        JsonObject m = new JsonObject();
        for (String f : new String[]{"toStartNum", "toStartCount", "toStartGroupNum"}) m.addProperty(f, String.valueOf(toStart));
        for (String f : new String[]{"inProgressNum", "inProgressCount", "inProgressGroupNum"}) m.addProperty(f, String.valueOf(inProgress));
        for (String f : new String[]{"finishNum", "finishCount", "finishGroupNum"}) m.addProperty(f, String.valueOf(finish));
        m.addProperty("haveNum", String.valueOf(have));
        m.addProperty("notNum", String.valueOf(not));
        m.addProperty("sellOutNum", String.valueOf(sellOut));
        m.addProperty("totalOrderNum", String.valueOf(orders));
        m.addProperty("totalOrderAmt", text(amount));
        m.addProperty("alreadySettleNum", String.valueOf(settledNum));
        m.addProperty("alreadySettleAmt", text(settled));
        m.addProperty("waitSettleNum", String.valueOf(waitingNum));
        m.addProperty("waitSettleAmt", text(waiting));
        m.addProperty("alreadyGroupNum", String.valueOf(formed));
        m.addProperty("waitGroupNum", String.valueOf(forming));
        for (String f : new String[]{"totalOrderDistributionNum", "totalOrderDistributionAmt", "totalWinPrizeNum",
                "alreadySettlePrizeNum", "waitSettlePrizeNum", "alreadyConsumedNum",
                "alreadyReceivedNum", "alreadyConsumedRedPacketAmt", "alreadyConsumedOrderAmt"}) {
            m.addProperty(f, "0");
        }
        return m;
    }
}
