// Stand-in for the shop's server (the real one can't be had): the store and staff side of each
// shop that the management screens edit - categories, staff and roles, settings, shifts and
// leave, evaluations, rewards, goods (products and mall goods), mall orders, properties and
// write-offs. Rooms, techs, projects, products and recommendation rewards stay in Data.catalog
// (read by the front desk); what the management screens add to them beyond Catalog's fields is
// kept here as JSON by id ("extras"). JSON field names are those of the app's beans. Callers hold
// the lock on Data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class StoreData {

    private static final Map<Data, StoreData> ALL = new WeakHashMap<>();

    public static synchronized StoreData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new StoreData());
    }

    /** The store side of one shop. */
    public static class Shop {
        /** Category names by CategoryType name (PROJECT, MALLGOODS, ROOM, TECH, POSITIONAL). */
        public final Map<String, List<String>> categories = new LinkedHashMap<>();
        /** Catalog entries' other fields, by room, tech, project or goods id. */
        public final Map<String, JsonObject> extras = new LinkedHashMap<>();
        public final Map<String, JsonObject> staff = new LinkedHashMap<>();
        /** ShopParam.param. */
        public final JsonObject param = new JsonObject();
        /** ClockParamWrapper.param (without its tech lists). */
        public final JsonObject roundParam = new JsonObject();
        /** Clock order per tech category (set/setting/setRoundSort): category id -> tech ids. */
        public final Map<String, List<String>> roundSorts = new LinkedHashMap<>();
        /** Leave requests and stops (bean.LorneRioList fields), by offId. */
        public final Map<String, JsonObject> offs = new LinkedHashMap<>();
        /** Shift of a tech on a day: techId + "@" + yyyy-MM-dd -> schedule (0 full .. 5 leave). */
        public final Map<String, Integer> shifts = new LinkedHashMap<>();
        /** bean.AutoSchedule: shopInfo, groupInfo, shiftList. */
        public JsonObject shiftParam;
        /** Tech id -> group (1 to 3) of the rotation. */
        public final Map<String, Integer> techGroups = new LinkedHashMap<>();
        /** Customers' evaluations (bean.Evaluate fields plus isHide, shopScore, techScore). */
        public final List<JsonObject> evaluations = new ArrayList<>();
        /** bean.RewardSet. */
        public final JsonObject rewardSet = new JsonObject();
        /** Customers' rewards to techs (bean.RewardDetail fields plus techId). */
        public final List<JsonObject> rewards = new ArrayList<>();
        /** Goods (bean.StoreGoodsInfo): products (sale/goods) and mall goods (sale/shopMallGoods). */
        public final Map<String, JsonObject> products = new LinkedHashMap<>();
        public final Map<String, JsonObject> mallGoods = new LinkedHashMap<>();
        /** Mall goods properties (bean.GoodsStandard). */
        public final Map<String, JsonObject> properties = new LinkedHashMap<>();
        /** Mall orders (bean.StoreOrderInfo fields plus details, address, shipping). */
        public final Map<String, JsonObject> mallOrders = new LinkedHashMap<>();
        /** Group-buy codes bought on other platforms, and the records of those written off. */
        public final Map<String, JsonObject> groupCodes = new LinkedHashMap<>();
        public final List<JsonObject> writeOffs = new ArrayList<>();
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long nextId = 1;

    public Shop shop(String shopId) {
        return shops.computeIfAbsent(shopId, k -> new Shop());
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** The extras of a catalog entry (created empty). */
    public static JsonObject extra(Shop shop, String id) {
        return shop.extras.computeIfAbsent(id, k -> new JsonObject());
    }

    /** A catalog entry as the app reads it: its fields, then its extras. */
    public static JsonObject view(Object entry, Shop shop, String id) {
        JsonObject o = Routes.GSON.toJsonTree(entry).getAsJsonObject();
        JsonObject extra = shop.extras.get(id);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** The request's fields named, put into the object as text (those not sent are left as they were). */
    public static void put(JsonObject o, Request r, String... names) {
        for (String n : names) {
            if (r.params.containsKey(n)) o.addProperty(n, r.param(n));
        }
    }

    /** As put, as booleans. */
    public static void putBool(JsonObject o, Request r, String... names) {
        for (String n : names) {
            if (r.params.containsKey(n)) o.addProperty(n, "true".equalsIgnoreCase(r.param(n)) || "1".equals(r.param(n)));
        }
    }

    /** As put, as whole numbers. */
    public static void putInt(JsonObject o, Request r, String... names) {
        for (String n : names) {
            if (r.params.containsKey(n)) o.addProperty(n, r.intParam(n, 0));
        }
    }

    /** As put, as JSON (an array or object sent as text; other text is kept as text). */
    public static void putJson(JsonObject o, Request r, String... names) {
        for (String n : names) {
            if (!r.params.containsKey(n)) continue;
            JsonElement e = MemberData.parse(r.param(n));
            if (e != null && (e.isJsonArray() || e.isJsonObject())) o.add(n, e);
            else o.add(n, new JsonArray());
        }
    }

    /** A comma separated list of ids ("" gives none). */
    public static List<String> ids(String raw) {
        List<String> out = new ArrayList<>();
        for (String s : raw.split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }
}
