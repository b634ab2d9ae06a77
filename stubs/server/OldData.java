// Stand-in for the shop's server (the real one can't be had): what only the older screens keep and
// the current data has no place for - a shop's certification state (verified: 1 waiting for the
// platform's review, 2 certified; shops made by the current register count as certified), the
// certification applications of shops opened from the older screens, the shop environment images'
// ids, Koubei (the Alipay shop platform) shops and their bindings, techs asked to join, and the
// older order screens' marks on orders (booked, ended, techs arrived, the saler, what the cash
// desk took). One OldData belongs to one Data; callers hold the Data lock.
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class OldData {

    private static final Map<Data, OldData> ALL = new WeakHashMap<>();

    public static synchronized OldData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new OldData());
    }

    /** Shop id -> verified (absent: 2, certified). */
    public final Map<String, Integer> verified = new LinkedHashMap<>();
    /** Certification applications (the fields sent), by shop id. */
    public final Map<String, JsonObject> applications = new LinkedHashMap<>();
    /** Environment image id -> {shopId, url}. */
    public final Map<String, String[]> images = new LinkedHashMap<>();
    /** Koubei shops (kbShopId, shopName, licenceCode, licenceImg, address, techAmt, projectAmt, appShopId). */
    public final Map<String, JsonObject> kbShops = new LinkedHashMap<>();
    /** Order id -> saler (tech) id. */
    public final Map<String, String> salers = new LinkedHashMap<>();
    /** Orders booked from the older booking screen (no room yet): order id -> the time booked. */
    public final Map<String, Long> booked = new LinkedHashMap<>();
    /** Orders ended from the older order screen (services over, waiting to be paid). */
    public final java.util.Set<String> ended = new java.util.HashSet<>();
    /** "orderId:techId" of techs that arrived (door service) or came to the shop. */
    public final java.util.Set<String> arrived = new java.util.HashSet<>();
    /** What the older cash desk took for an order (v1/order/collect's amounts), by order id. */
    public final Map<String, JsonObject> collects = new LinkedHashMap<>();
    /** Techs asked to join a shop (apply_id, shop_id, phone, tech_no, name, gender, avatar, status 0 waiting / 1 bound). */
    public final Map<String, JsonObject> techApplies = new LinkedHashMap<>();
    /** The order whose pay info an account loaded last (account mid -> order id). */
    public final Map<String, String> payInfoOf = new LinkedHashMap<>();
    private int next = 1;

    public String newId() {
        return String.valueOf(next++);
    }

    public int verified(String shopId) {
        Integer v = verified.get(shopId);
        return v == null ? 2 : v;
    }

    /** A Koubei shop, as the platform would hand it over (for tests: there is no Koubei stand-in). */
    public JsonObject addKbShop(String kbShopId, String shopName, String address, String licenceCode) {
        JsonObject o = new JsonObject();
        o.addProperty("kbShopId", kbShopId);
        o.addProperty("shopName", shopName);
        o.addProperty("address", address);
        o.addProperty("licenceCode", licenceCode);
        o.addProperty("licenceImg", "");
        o.addProperty("techAmt", "0");
        o.addProperty("projectAmt", "0");
        o.addProperty("appShopId", 0);
        kbShops.put(kbShopId, o);
        return o;
    }

    /** The app shop bound to a Koubei shop, or null. */
    public String kbOf(String shopId) {
        for (JsonObject k : kbShops.values()) {
            if (shopId.equals(MemberData.str(k, "appShopId"))) return MemberData.str(k, "kbShopId");
        }
        return null;
    }
}
