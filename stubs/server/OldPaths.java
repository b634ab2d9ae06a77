// Stand-in for the shop's server (the real one can't be had): what the older screens' path groups
// share. Each subclass registers its "v1/..." paths with OldRoutes (given to it by ShopServer) and
// answers from the same data the current handlers hold (Data, Catalog, Cashier, StoreData,
// MemberData, MeData), under the snake_case field names the older screens read. Old ids are
// numbers: ids of MemberData ("M12", "C5", ...) travel as their digits (one counter gives them all).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class OldPaths extends PathGroup {

    protected final OldRoutes old;
    protected final StoreData sd;
    protected final MemberData md;

    protected OldPaths(Data data, OldRoutes old) {
        super(data);
        this.old = old;
        this.sd = StoreData.of(data);
        this.md = MemberData.of(data);
    }

    @Override
    public final void register(Routes routes) {
        register(old);
    }

    protected abstract void register(OldRoutes old);

    // ---- the shop a request is about: "shop_id", else the shopId header, else the current shop

    Data.ShopRecord shop(Request r) throws ApiError {
        String id = r.param("shop_id");
        if (id.isEmpty() || "0".equals(id)) id = r.shopId();
        return data.shopOf(r.account, id.isEmpty() || "0".equals(id) ? null : id);
    }

    String shopId(Request r) throws ApiError {
        return shop(r).shopId;
    }

    StoreData.Shop store(Request r) throws ApiError {
        return sd.shop(shopId(r));
    }

    MemberData.Shop members(Request r) throws ApiError {
        return md.shop(shopId(r));
    }

    // ---- JSON

    /** An object from name, value pairs; null values are JSON null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) o.add(String.valueOf(pairs[i]), value(pairs[i + 1]));
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof BigDecimal) return new JsonPrimitive(money((BigDecimal) v));
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray array(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    /** {"datalist": [...]} */
    static JsonObject datalist(Collection<JsonObject> items) {
        return obj("datalist", array(items));
    }

    /** A page (pageNumber 1-based) as the older lists read it: list, totalRow, pageNumber, totalPage, lastPage. */
    static JsonObject page(List<JsonObject> all, int pageNumber, int pageSize) {
        if (pageNumber < 1) pageNumber = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        return obj("list", array(all.subList(from, to)), "totalRow", all.size(), "pageNumber", pageNumber,
                "pageSize", pageSize, "totalPage", totalPage, "lastPage", to >= all.size(), "firstPage", pageNumber == 1);
    }

    static String str(JsonObject o, String name) {
        return MemberData.str(o, name);
    }

    static BigDecimal num(String s) {
        return MemberData.num(s);
    }

    /** Money as text with two decimals. */
    static String money(BigDecimal d) {
        return Cashier.text(d);
    }

    static String money(String s) {
        return money(num(s));
    }

    /** 1 / 0 as the older screens send and read flags. */
    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    static boolean isOn(String v) {
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /** The digits of an id ("M12" -> 12; "7" -> 7; none -> 0). */
    static int oldId(String id) {
        String d = id == null ? "" : id.replaceAll("\\D", "");
        try {
            return d.isEmpty() ? 0 : Integer.parseInt(d);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The entry of the map whose id has these digits, or null. */
    static JsonObject byOldId(java.util.Map<String, JsonObject> map, String digits) {
        if (digits == null || digits.isEmpty()) return null;
        JsonObject o = map.get(digits);
        if (o != null) return o;
        for (java.util.Map.Entry<String, JsonObject> e : map.entrySet()) {
            if (String.valueOf(oldId(e.getKey())).equals(digits.replaceAll("\\D", ""))) return e.getValue();
        }
        return null;
    }

    /** Empty text for null. */
    static String text(String s) {
        return s == null ? "" : s;
    }

    // ---- shared views of members and techs

    /** The member or walk-in customer whose id has these digits (an old user_id), or null. */
    JsonObject guest(MemberData.Shop s, String userId) {
        if (userId == null || userId.isEmpty() || "0".equals(userId) || "-1".equals(userId)) return null;
        JsonObject m = byOldId(s.members, userId);
        return m != null ? m : byOldId(s.fits, userId);
    }

    /** A member as the older screens' "memberinfo" reads it. */
    static JsonObject memberInfo(JsonObject m) {
        String birth = str(m, "birthDay");
        String[] ymd = birth.split("-");
        int age = 0;
        if (ymd.length == 3 && ymd[0].matches("\\d{4}")) {
            age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(ymd[0]);
        }
        return obj("user_id", oldId(str(m, "memberId")), "member_id", oldId(str(m, "memberId")),
                "member_no", str(m, "memberNo"), "member_name", str(m, "memberName"), "member_phone", str(m, "memberPhone"),
                "contact_phone", str(m, "memberPhone"), "member_gender", MemberData.integer(m, "memberGender"),
                "member_age", Math.max(0, age), "avatar", str(m, "memberAvatar"), "rate", 0.0, "level", 0, "level_name", "",
                "is_msg", flag(MemberData.bool(m, "isMsg")), "birth_type", 0, "birth_year", ymd.length == 3 ? ymd[0] : "",
                "birth_month", ymd.length == 3 ? ymd[1] : "", "birth_day", ymd.length == 3 ? ymd[2] : "",
                "shop_id", oldId(str(m, "shopId")), "is_member", flag(!str(m, "memberNo").isEmpty()),
                "memo", str(m, "memo"));
    }

    /** The member's charge cards (cardType CHARGE), oldest first. */
    static List<JsonObject> chargeCards(MemberData.Shop s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.cards.values()) {
            if (str(c, "memberId").equals(str(m, "memberId")) && "CHARGE".equals(str(c, "cardType"))) out.add(c);
        }
        return out;
    }

    /** "membercard" / "cardinfo": the balance of the member's charge cards and the best discount (a fraction), or null. */
    static JsonObject cardInfo(MemberData.Shop s, JsonObject m) {
        List<JsonObject> cards = chargeCards(s, m);
        if (cards.isEmpty()) return null;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal discount = BigDecimal.TEN;
        for (JsonObject c : cards) {
            balance = balance.add(num(str(c, "cardBalance")));
            BigDecimal d = num(str(c, "cardDiscount"));
            if (d.signum() > 0 && d.compareTo(discount) < 0) discount = d;
        }
        JsonObject first = cards.get(0);
        return obj("card_id", oldId(str(first, "cardId")), "card_no", str(first, "cardNo"), "balance", money(balance),
                "consume_discount", discount.divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    /** The times left on the member's times cards, per project id. */
    static java.util.Map<String, Integer> timesLeft(MemberData.Shop s, JsonObject m) {
        java.util.Map<String, Integer> left = new java.util.LinkedHashMap<>();
        if (m == null) return left;
        for (JsonObject c : s.cards.values()) {
            if (!str(c, "memberId").equals(str(m, "memberId")) || !"TIMES".equals(str(c, "cardType"))) continue;
            if (!c.has("cardProjectList")) continue;
            for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
                JsonObject p = e.getAsJsonObject();
                String id = str(p, "subjectId");
                int rest = MemberCardHandler.pooled(c) ? MemberData.integer(c, "cardBalance") : MemberData.integer(p, "restTimes");
                left.put(id, (left.containsKey(id) ? left.get(id) : 0) + rest);
            }
        }
        return left;
    }

    /** "timescard" / "timesinfo": [{project_id, project_name, rest_num}]. */
    JsonArray timesInfo(MemberData.Shop s, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (java.util.Map.Entry<String, Integer> e : timesLeft(s, m).entrySet()) {
            Catalog.Project p = data.catalog.project(e.getKey());
            out.add(obj("project_id", e.getKey(), "project_name", p == null ? "" : p.projectName, "rest_num", e.getValue(),
                    "card_id", 0));
        }
        return array(out);
    }

    /** A tech of the shop, or the error the screens show. */
    Catalog.Tech tech(String shopId, String techId) throws ApiError {
        Catalog.Tech t = techId == null ? null : data.catalog.tech(techId);
        if (t == null || !t.shopId.equals(shopId)) throw ApiError.failed("技师不存在");
        return t;
    }

    /** The tech's shift today (0 full .. 4 rest, 5 leave), as the schedule screens keep it. */
    int shiftToday(Catalog.Tech t) {
        return new ScheduleHandler(data).shift(sd.shop(t.shopId), t.techId, ScheduleHandler.midnight(System.currentTimeMillis()));
    }

    /**
     * The techs of a gender (0 women, 1 men, else all) who can do project_id: on duty today
     * (ondutylist, the first free one in clock order marked next_turn) or not (offdutylist), with
     * their served count and the guest's visits to them (exp_times). except: left out.
     */
    JsonObject techPicker(Request r, String userId, List<String> except, String projectId) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        MemberData.Shop s = md.shop(shopId);
        JsonObject guest = guest(s, userId);
        int gender = r.intParam("gender", -1);
        if (projectId == null) projectId = r.param("project_id");
        ProjectTechHandler techs = new ProjectTechHandler(data);
        List<JsonObject> on = new ArrayList<>();
        List<JsonObject> off = new ArrayList<>();
        boolean nextMarked = false;
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            if (except != null && except.contains(t.techId)) continue;
            if ((gender == 0 || gender == 1) && t.techGender != gender) continue;
            if (!projectId.isEmpty() && !"0".equals(projectId) && !techs.canDo(shop, t.techId, projectId)) continue;
            int served = 0, visits = 0;
            for (Cashier.Order o : data.cashier.orders) {
                if (o.deleted || "CANCEL".equals(o.payStatus)) continue;
                boolean here = false;
                for (Cashier.Detail d : o.details) {
                    if (!t.techId.equals(d.techId)) continue;
                    if ("DONE".equals(d.serviceStatus)) served++;
                    here = true;
                }
                if (here && guest != null && str(guest, "memberId").equals(o.memberId)) visits++;
            }
            int shift = shiftToday(t);
            JsonObject row = obj("tech_id", t.techId, "avatar", text(t.techAvatar), "tech_name", text(t.techName), "tech_no", t.techNo,
                    "gender", t.techGender, "order_count", served, "rate", 0.0, "schedule", shift, "exp_times", visits);
            if (shift == 4 || shift == 5) {
                off.add(row);
                continue;
            }
            if (!nextMarked && data.cashier.servingNow(t.techId) == null && !data.cashier.techBusy(t.techId, null)) {
                row.addProperty("next_turn", 1);
                nextMarked = true;
            }
            on.add(row);
        }
        return obj("ondutylist", array(on), "offdutylist", array(off));
    }


    /** The names of a card's projects (the card's own text, else the catalogue's names). */
    String cardProjectName(JsonObject c) {
        if (!str(c, "projectName").isEmpty() || !c.has("cardProjectList")) return str(c, "projectName");
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
            Catalog.Project p = data.catalog.project(str(e.getAsJsonObject(), "subjectId"));
            if (p == null) continue;
            if (sb.length() > 0) sb.append("、");
            sb.append(p.projectName);
        }
        return sb.toString();
    }


    /** The shop's business hours (times of day as millis); 09:00-23:00 while none are set, as the shift settings assume. */
    static long[] hours(Data.ShopRecord s) {
        if (s.businessStartTime == 0 && s.businessEndTime == 0) return new long[]{ScheduleHandler.timeOfDay(9), ScheduleHandler.timeOfDay(23)};
        return new long[]{s.businessStartTime, s.businessEndTime};
    }

}
