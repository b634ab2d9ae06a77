// Stand-in for the shop's server (the real one can't be had): the members' side of its data, held
// in memory per shop - members and walk-in customers ("fit" members), the card packages a shop
// sells, the cards members hold, their charges, deductions and account records, health logs and
// tags. Records are kept as JSON objects with the field names of the app's beans
// (bean.VipMemberManager, VipMemberCardList, CardManager, MemberRecord, ...), so they go out as
// they are. One MemberData belongs to one Data; callers hold the Data lock (Routes does).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MemberData {

    public static final long DAY = 24L * 60 * 60 * 1000;

    private static final Map<Data, MemberData> ALL = new WeakHashMap<>();

    /** The member data that goes with the server's data. */
    public static synchronized MemberData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new MemberData(d));
    }

    private final Data data;

    MemberData(Data data) {
        this.data = data;
    }

    /** The member side of one shop. */
    public static class Shop {
        public final Map<String, JsonObject> members = new LinkedHashMap<>();
        public final Map<String, JsonObject> fits = new LinkedHashMap<>();
        public final Map<String, JsonObject> packages = new LinkedHashMap<>();
        public final Map<String, JsonObject> cards = new LinkedHashMap<>();
        /** Charges (bean.CardRechargeList fields plus the detail's), by chargeId. */
        public final Map<String, JsonObject> charges = new LinkedHashMap<>();
        /** Deductions (bean.CardCutList fields plus the detail's), by spendId. */
        public final Map<String, JsonObject> deducts = new LinkedHashMap<>();
        /** Account records (bean.MemberRecord plus the detail's fields), newest last. */
        public final List<JsonObject> records = new ArrayList<>();
        public final Map<String, List<JsonObject>> healthLogs = new LinkedHashMap<>();
        public final Map<String, String> healthMemos = new LinkedHashMap<>();
        public final Map<String, List<String>> signs = new LinkedHashMap<>();
        /** Walk-in customers' orders (bean.CustomerRecord) by memberId. */
        public final Map<String, List<JsonObject>> fitOrders = new LinkedHashMap<>();
        /**
         * What a shop sells, as the card screens pick from it: projects (bean.CardProject /
         * CardPresentDetail fields: subjectId, subjectName, subjectPrice, subjectDuring,
         * categoryName), mall goods (bean.CardGoods) and group items (bean.CardGroup). The handlers
         * of those parts add to these lists as they create them.
         */
        public final List<JsonObject> projects = new ArrayList<>();
        public final List<JsonObject> goods = new ArrayList<>();
        public final List<JsonObject> items = new ArrayList<>();
        /** Techs that can be named as the seller of a card (bean.TechManager fields). */
        public final List<JsonObject> techs = new ArrayList<>();
        int nextMemberNo = 1;
        String shopId;
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long nextId = 1;

    public Shop shop(String shopId) {
        return shops.computeIfAbsent(shopId, k -> {
            Shop s = new Shop();
            s.shopId = k;
            return s;
        });
    }

    /** The shop's projects as the card screens pick them: its catalogue's (Data.catalog), then the added ones. */
    public List<JsonObject> projects(Shop shop) {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shop.shopId)) {
            JsonObject o = Routes.GSON.toJsonTree(p).getAsJsonObject();
            o.addProperty("projectDuring", String.valueOf(p.projectDuring));
            o.addProperty("projectLogo", "");
            o.addProperty("isOpen", true);
            out.add(o);
        }
        out.addAll(shop.projects);
        return out;
    }

    /** The techs that can be named as a card's seller: the catalogue's, then the added ones. */
    public List<JsonObject> techs(Shop shop) {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shop.shopId)) out.add(Routes.GSON.toJsonTree(t).getAsJsonObject());
        out.addAll(shop.techs);
        return out;
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- JSON helpers

    /** A deep copy (JsonObject.deepCopy is not public in the Gson the app uses). */
    public static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    public static JsonArray copy(JsonArray a) {
        return new JsonParser().parse(a.toString()).getAsJsonArray();
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String name) {
        return (int) Math.round(num(str(o, name)).doubleValue());
    }

    public static boolean bool(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && ("true".equalsIgnoreCase(e.getAsString()) || "1".equals(e.getAsString()));
    }

    public static long time(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    /** A number sent as text ("" and junk are 0). */
    public static BigDecimal num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Money or a count as the app shows it: no trailing zeros ("100", "12.5"). */
    public static String text(BigDecimal d) {
        BigDecimal s = d.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0).toPlainString() : s.toPlainString();
    }

    /** A field sent as JSON text: the parsed value, or null when empty or not JSON. */
    public static JsonElement parse(String raw) {
        if (raw == null || raw.trim().isEmpty()) return null;
        try {
            return new JsonParser().parse(raw);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JsonArray array(String raw) {
        JsonElement e = parse(raw);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static JsonObject object(String raw) {
        JsonElement e = parse(raw);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** "[10, 20]" as ArrayList.toString writes it, or a JSON array: the amounts as text. */
    public static JsonArray amounts(String raw) {
        JsonArray out = new JsonArray();
        if (raw == null) return out;
        String s = raw.trim();
        if (s.startsWith("[")) s = s.substring(1);
        if (s.endsWith("]")) s = s.substring(0, s.length() - 1);
        for (String part : s.split(",")) {
            String v = part.trim().replace("\"", "");
            if (!v.isEmpty()) out.add(v);
        }
        return out;
    }

    /** A page of the list as bean.DataPager: {"dataList": {"isLastPage","total","list"}}. */
    public static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(from, to)) list.add(o);
        JsonObject result = new JsonObject();
        result.addProperty("isLastPage", to >= all.size());
        result.addProperty("total", all.size());
        result.add("list", list);
        JsonObject pager = new JsonObject();
        pager.add("dataList", result);
        return pager;
    }

    /** A list as bean.DataList: {"dataList": [...]}. */
    public static JsonObject list(List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (JsonObject o : all) list.add(o);
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** The first non-empty of the fields. */
    public static String first(JsonObject o, String... names) {
        for (String n : names) {
            if (!str(o, n).isEmpty()) return str(o, n);
        }
        return "";
    }

    /** The project (bean.CardProject), goods (CardGoods) or group item (CardGroup) with this id, or null. */
    public JsonObject subject(Shop shop, String subjectId) {
        for (List<JsonObject> l : java.util.Arrays.asList(projects(shop), shop.goods, shop.items)) {
            for (JsonObject o : l) {
                if (first(o, "subjectId", "projectId", "goodsId", "activityId").equals(subjectId)) return o;
            }
        }
        return null;
    }

    /** Fills a sent detail ({"subjectId", "number", ...}) with the subject's name, logo, price and length. */
    public void completeDetail(Shop shop, JsonObject detail) {
        JsonObject s = subject(shop, str(detail, "subjectId"));
        if (s == null) return;
        if (!detail.has("subjectName")) detail.addProperty("subjectName", first(s, "subjectName", "projectName", "goodsName", "activityName"));
        if (!detail.has("subjectPrice")) detail.addProperty("subjectPrice", first(s, "subjectPrice", "projectPrice", "goodsPrice"));
        if (!detail.has("subjectLogo")) detail.addProperty("subjectLogo", first(s, "subjectLogo", "projectLogo", "goodsLogo", "activityLogo"));
        if (!detail.has("subjectDuring")) detail.addProperty("subjectDuring", first(s, "subjectDuring", "projectDuring"));
    }

    /** Completes every detail of a present list (bean.CardPresent) and counts its kinds. */
    public JsonArray completePresents(Shop shop, JsonArray presents) {
        for (JsonElement e : presents) {
            if (!e.isJsonObject()) continue;
            completePresent(shop, e.getAsJsonObject());
        }
        return presents;
    }

    public JsonObject completePresent(Shop shop, JsonObject present) {
        if (present == null) return null;
        JsonArray details = present.has("shopSubjectDetails") && present.get("shopSubjectDetails").isJsonArray()
                ? present.getAsJsonArray("shopSubjectDetails") : new JsonArray();
        present.add("shopSubjectDetails", details);
        for (JsonElement d : details) {
            if (d.isJsonObject()) completeDetail(shop, d.getAsJsonObject());
        }
        if (!present.has("totalKindNum") || integer(present, "totalKindNum") == 0) {
            present.addProperty("totalKindNum", details.size());
        }
        return present;
    }

    /** The names of a present list's subjects, joined ("足疗、推拿"). */
    public static String names(JsonArray presents) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : presents) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("shopSubjectDetails")) continue;
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("shopSubjectDetails")) {
                String n = str(d.getAsJsonObject(), "subjectName");
                if (n.isEmpty()) continue;
                if (sb.length() > 0) sb.append("、");
                sb.append(n);
            }
        }
        return sb.toString();
    }

    public static String cardTypeName(String cardType) {
        switch (cardType) {
            case "TIMES":
                return "疗程卡";
            case "DISCOUNT":
                return "折扣卡";
            case "TERM":
                return "期限卡";
            default:
                return "充值卡";
        }
    }
}
