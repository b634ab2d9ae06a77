// Stand-in for the shop's server (the real one can't be had): set/reward/* - customers' rewards
// (tips) to the shop's techs: the settings (on/off, fixed amounts or a random range, a custom
// range, the guide text) and their preview page, the shop's totals, the totals per tech over a
// date range, and the single rewards paged. Rewards come from customers, not from the app: a
// test puts them in with addReward.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.MemberData.num;
import static server.MemberData.page;
import static server.MemberData.str;
import static server.MemberData.text;
import static server.MemberData.time;

/**
 * Answers the set/reward paths from the shop's state in StoreData. The settings object is filled
 * with defaults the first time it is read, and save copies the checked fields over it. Rewards sit
 * in the shop's list in the order they were added. collect sums them per tech of the catalog
 * within the date range and appends a totals row; rewards whose techId is not among those techs
 * are left out. detail walks the list backwards, so it pages the newest rewards first.
 */
public class RewardHandler extends PathGroup {

    private final StoreData sd;
    private final String baseUrl;

    public RewardHandler(Data data, String baseUrl) {
        super(data);
        this.sd = StoreData.of(data);
        this.baseUrl = baseUrl;
    }

    /** A customer's reward to a tech (for tests; hold the lock on data). */
    public static void addReward(Data data, String shopId, String techId, String amount, String nickName, String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("techId", techId);
        o.addProperty("rewardAmt", amount);
        o.addProperty("rewardCount", "1");
        o.addProperty("nickName", nickName);
        o.addProperty("contactPhone", phone);
        o.addProperty("itemType", "PROJECT");
        o.addProperty("orderId", "");
        o.addProperty("createTime", System.currentTimeMillis());
        StoreData.of(data).shop(shopId).rewards.add(o);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("set/reward/get", this::settings);
        routes.needLogin("set/reward/save", this::save);
        routes.needLogin("set/reward/getPreviewUrl", this::preview);
        routes.needLogin("set/reward/summary", this::summary);
        routes.needLogin("set/reward/collect", this::collect);
        routes.needLogin("set/reward/detail", this::detail);
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    /** bean.RewardSet, with the defaults of a new shop (off; fixed 5, 10, 20). */
    JsonObject settings(StoreData.Shop shop) {
        JsonObject s = shop.rewardSet;
        if (s.size() == 0) {
            s.addProperty("isOpen", false);
            s.addProperty("rewardModel", 0);
            s.addProperty("defaultReward", "5,10,20");
            s.addProperty("minRandomReward", "1");
            s.addProperty("maxRandomReward", "20");
            s.addProperty("isCustomReward", false);
            s.addProperty("minCustomReward", "1");
            s.addProperty("maxCustomReward", "200");
            s.addProperty("rewardWord", "感谢您的认可");
        }
        return s;
    }

    Object settings(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("info", settings(sd.shop(shopId(r))));
        return o;
    }

    /** The settings sent, checked: ranges with min not above max. */
    JsonObject read(Request r) throws ApiError {
        JsonObject s = new JsonObject();
        StoreData.putBool(s, r, "isOpen", "isCustomReward");
        StoreData.putInt(s, r, "rewardModel");
        StoreData.put(s, r, "defaultReward", "minRandomReward", "maxRandomReward", "minCustomReward", "maxCustomReward", "rewardWord");
        if (num(str(s, "minRandomReward")).compareTo(num(str(s, "maxRandomReward"))) > 0
                || num(str(s, "minCustomReward")).compareTo(num(str(s, "maxCustomReward"))) > 0) {
            throw ApiError.failed("最小金额不能大于最大金额");
        }
        return s;
    }

    Object save(Request r) throws ApiError {
        JsonObject sent = read(r);
        JsonObject s = settings(sd.shop(shopId(r)));
        for (Map.Entry<String, com.google.gson.JsonElement> e : sent.entrySet()) s.add(e.getKey(), e.getValue());
        return Routes.none();
    }

    Object preview(Request r) throws ApiError {
        read(r);
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "preview/reward?shopId=" + shopId(r));
        return o;
    }

    Object summary(Request r) throws ApiError {
        StoreData.Shop shop = sd.shop(shopId(r));
        BigDecimal amount = BigDecimal.ZERO;
        Set<String> people = new HashSet<>();
        for (JsonObject o : shop.rewards) {
            amount = amount.add(num(str(o, "rewardAmt")));
            people.add(str(o, "contactPhone"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("isOpen", settings(shop).get("isOpen").getAsBoolean());
        o.addProperty("totalRewardAmt", text(amount));
        o.addProperty("totalRewardCount", String.valueOf(shop.rewards.size()));
        o.addProperty("totalRewardNum", String.valueOf(people.size()));
        return o;
    }

    boolean inRange(JsonObject o, Request r) {
        long t = time(o, "createTime");
        long from = r.param("startDate").isEmpty() ? Long.MIN_VALUE : ScheduleHandler.parseDay(r.param("startDate"));
        long to = r.param("endDate").isEmpty() ? Long.MAX_VALUE : ScheduleHandler.plusDays(ScheduleHandler.parseDay(r.param("endDate")), 1);
        return t >= from && t < to;
    }

    /** bean.RewardCollectWrapper: per tech of the shop, the amount, count and people in the range. */
    Object collect(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        Map<String, JsonObject> byTech = new LinkedHashMap<>();
        Map<String, Set<String>> people = new LinkedHashMap<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            JsonObject o = new JsonObject();
            o.addProperty("techId", t.techId);
            o.addProperty("techNo", t.techNo);
            o.addProperty("techName", t.techName);
            o.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
            o.addProperty("isLeave", false);
            o.addProperty("rewardAmt", 0.0);
            o.addProperty("rewardCount", 0);
            o.addProperty("rewardNum", 0);
            byTech.put(t.techId, o);
            people.put(t.techId, new HashSet<>());
        }
        for (JsonObject reward : shop.rewards) {
            JsonObject o = byTech.get(str(reward, "techId"));
            if (o == null || !inRange(reward, r)) continue;
            o.addProperty("rewardAmt", num(str(o, "rewardAmt")).add(num(str(reward, "rewardAmt"))).doubleValue());
            o.addProperty("rewardCount", o.get("rewardCount").getAsInt() + 1);
            people.get(str(reward, "techId")).add(str(reward, "contactPhone"));
            o.addProperty("rewardNum", people.get(str(reward, "techId")).size());
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : byTech.values()) list.add(o);
        // The last row is the totals (合计), which the app takes off the list for its header.
        JsonObject all = new JsonObject();
        all.addProperty("techName", "合计");
        all.addProperty("isLeave", false);
        BigDecimal amt = BigDecimal.ZERO;
        int count = 0;
        Set<String> everyone = new HashSet<>();
        for (JsonObject t : byTech.values()) {
            amt = amt.add(num(str(t, "rewardAmt")));
            count += t.get("rewardCount").getAsInt();
        }
        for (Set<String> p : people.values()) everyone.addAll(p);
        all.addProperty("rewardAmt", amt.doubleValue());
        all.addProperty("rewardCount", count);
        all.addProperty("rewardNum", everyone.size());
        list.add(all);
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** The single rewards in the range, newest first, of one tech (empty: all). */
    Object detail(Request r) throws ApiError {
        StoreData.Shop shop = sd.shop(shopId(r));
        List<JsonObject> out = new ArrayList<>();
        for (int i = shop.rewards.size() - 1; i >= 0; i--) {
            JsonObject o = shop.rewards.get(i);
            if (!r.param("techId").isEmpty() && !r.param("techId").equals(str(o, "techId"))) continue;
            if (inRange(o, r)) out.add(o);
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }
}
