// Stand-in for the shop's server (the real one can't be had): the card plans the older member
// screens sell from - v1/vipcard/add|list|plans and v1/vip/list (member card plans: pay X, get Y
// more, with or without a discount, and the seller's commission), v1/times/addPlan|plans (times
// plans of a project: N times for a price) and v1/vipcard/packages (the projects with their first
// times plan). A plan is a card package of MemberData (CHARGE or TIMES, never expiring), the same
// the current card package screens (set/mivaVio/*) list and sell; its old id is the package id's
// digits. Discounts go out as fractions (0.85) where the packages keep 折 (8.5); the add screen sends 折.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OldCardPlanHandler extends OldPaths {

    private final CardPackageHandler packages;

    public OldCardPlanHandler(Data data, OldRoutes old, String baseUrl) {
        super(data, old);
        packages = new CardPackageHandler(data, baseUrl);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/vipcard/add", this::addChargePlan);
        old.needLogin("v1/vipcard/list", this::chargePlans);
        old.needLogin("v1/vipcard/plans", this::chargePlans);
        old.needLogin("v1/vip/list", r -> obj("datalist", page(chargePlanList(r), r.intParam("page_id", 1), r.intParam("page_size", 10000))));
        old.needLogin("v1/times/addPlan", this::addTimesPlan);
        old.needLogin("v1/times/plans", this::timesPlans);
        old.needLogin("v1/vipcard/packages", this::projectPackages);
    }

    static int setting(StoreData.Shop shop, String code) {
        return shop.param.has(code) ? MemberData.integer(shop.param, code) : 0;
    }

    /** A member card plan (a CHARGE package) as the older screens read it. */
    static JsonObject chargePlan(Data.ShopRecord shop, StoreData.Shop store, JsonObject p) {
        BigDecimal price = num(str(p, "packagePrice"));
        BigDecimal reward = num(str(p, "totalGivingAmt"));
        boolean discount = MemberData.bool(p, "isDiscount") && num(str(p, "cardDiscount")).signum() > 0;
        BigDecimal fraction = discount ? num(str(p, "cardDiscount")).divide(BigDecimal.TEN, 3, BigDecimal.ROUND_HALF_UP) : BigDecimal.ONE;
        BigDecimal worth = price.add(reward);
        BigDecimal rate = worth.signum() > 0 ? price.divide(worth, 2, BigDecimal.ROUND_HALF_UP) : BigDecimal.ONE;
        return obj("charge_id", String.valueOf(oldId(str(p, "packageId"))), "shop_name", text(shop.shopName),
                "charge_price", money(price), "reward", money(reward), "draw", money(str(p, "commissionAmt")),
                "is_consume", flag(discount), "consume_discount", fraction.stripTrailingZeros().toPlainString(),
                "discount", rate.doubleValue(), "is_memcard_share", setting(store, "is_memcard_share"), "is_open", 0);
    }

    List<JsonObject> chargePlanList(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        StoreData.Shop store = sd.shop(shop.shopId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : md.shop(shop.shopId).packages.values()) {
            if ("CHARGE".equals(str(p, "cardType"))) out.add(chargePlan(shop, store, p));
        }
        return out;
    }

    Object chargePlans(Request r) throws ApiError {
        JsonObject o = datalist(chargePlanList(r));
        o.addProperty("is_memcard_share", setting(store(r), "is_memcard_share"));
        return o;
    }

    /** The newest package of the shop (the one a save just made). */
    JsonObject newest(MemberData.Shop s) {
        JsonObject last = null;
        for (JsonObject p : s.packages.values()) last = p;
        return last;
    }

    /** charge_price, reward, draw (commission), is_consume (1: the card gives consume_discount, in 折 as the screen's field: 8.5). */
    Object addChargePlan(Request r) throws ApiError {
        BigDecimal price = num(r.required("charge_price", "请输入充值金额"));
        if (price.signum() <= 0) throw ApiError.failed("请输入充值金额");
        BigDecimal reward = num(r.param("reward"));
        boolean discount = isOn(r.param("is_consume"));
        BigDecimal rate = num(r.param("consume_discount"));
        if (discount && (rate.signum() <= 0 || rate.compareTo(BigDecimal.TEN) >= 0)) throw ApiError.failed("请输入正确的折扣");
        r.params.put("shopId", shopId(r));
        r.params.put("cardType", "CHARGE");
        r.params.put("packageName", "充" + MemberData.text(price) + (reward.signum() > 0 ? "送" + MemberData.text(reward) : ""));
        r.params.put("packagePrice", MemberData.text(price));
        r.params.put("totalGivingAmt", MemberData.text(reward));
        r.params.put("givingWay", "0");
        r.params.put("commissionAmt", money(r.param("draw")));
        r.params.put("isDiscount", String.valueOf(discount));
        r.params.put("cardDiscount", discount ? MemberData.text(rate) : "");
        r.params.put("isPermanentEffective", "true");
        packages.save(r);
        return obj("charge_id", String.valueOf(oldId(str(newest(members(r)), "packageId"))));
    }

    // ---- times plans

    /** The project of a TIMES package and its times (first subject). */
    static String[] timesOf(JsonObject p) {
        if (!p.has("cardProject") || !p.get("cardProject").isJsonObject()) return null;
        for (JsonElement e : p.getAsJsonObject("cardProject").getAsJsonArray("shopSubjectDetails")) {
            JsonObject d = e.getAsJsonObject();
            return new String[]{str(d, "subjectId"), String.valueOf(Math.max(1, MemberData.integer(d, "number")))};
        }
        return null;
    }

    /** The shop's TIMES packages of a project. */
    static List<JsonObject> timesPlans(MemberData.Shop s, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.packages.values()) {
            String[] t = "TIMES".equals(str(p, "cardType")) ? timesOf(p) : null;
            if (t != null && t[0].equals(projectId)) out.add(p);
        }
        return out;
    }

    static JsonObject timesPlanView(JsonObject p) {
        String[] t = timesOf(p);
        BigDecimal price = num(str(p, "packagePrice"));
        int times = Integer.parseInt(t[1]);
        return obj("tcc_id", String.valueOf(oldId(str(p, "packageId"))), "times_price", money(price), "times_num", times,
                "is_open", p.has("isOpenToCustomer") ? MemberData.integer(p, "isOpenToCustomer") : 0,
                "times_draw", money(str(p, "commissionAmt")),
                "per_price", money(price.divide(new BigDecimal(times), 2, BigDecimal.ROUND_HALF_UP)));
    }

    /** project_id, times_price, times_num, times_draw (commission), is_open. */
    Object addTimesPlan(Request r) throws ApiError {
        String shopId = shopId(r);
        Catalog.Project p = data.catalog.project(r.required("project_id", "请选择项目"));
        if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("项目不存在");
        BigDecimal price = num(r.param("times_price"));
        int times = r.intParam("times_num", 0);
        if (price.signum() <= 0) throw ApiError.failed("请输入次卡价格");
        if (times <= 0) throw ApiError.failed("请输入次数");
        r.params.put("shopId", shopId);
        r.params.put("cardType", "TIMES");
        r.params.put("packageName", p.projectName + times + "次卡");
        r.params.put("packagePrice", MemberData.text(price));
        r.params.put("commissionAmt", money(r.param("times_draw")));
        r.params.put("isPermanentEffective", "true");
        r.params.put("cardProject", obj("shopSubjectDetails", array(java.util.Collections.singletonList(
                obj("subjectId", p.projectId, "number", times))), "totalTimesNum", times).toString());
        packages.save(r);
        JsonObject made = newest(members(r));
        made.addProperty("isOpenToCustomer", r.intParam("is_open", 0));
        return obj("tcc_id", String.valueOf(oldId(str(made, "packageId"))));
    }

    /** The projects that have times plans, each with its plans (timeslist). */
    Object timesPlans(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        StoreData.Shop store = sd.shop(shop.shopId);
        MemberData.Shop s = md.shop(shop.shopId);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shop.shopId)) {
            List<JsonObject> plans = timesPlans(s, p.projectId);
            if (plans.isEmpty()) continue;
            JsonObject v = OldCatalogHandler.projectView(store, p);
            List<JsonObject> list = new ArrayList<>();
            BigDecimal min = null;
            for (JsonObject plan : plans) {
                JsonObject pv = timesPlanView(plan);
                list.add(pv);
                BigDecimal per = num(str(pv, "per_price"));
                if (min == null || per.compareTo(min) < 0) min = per;
            }
            BigDecimal shopPrice = num(p.projectPrice);
            out.add(obj("project_id", p.projectId, "shop_name", text(shop.shopName), "logo", str(v, "logo"), "project_name", p.projectName,
                    "on_site_price", str(v, "on_site_price"), "during", String.valueOf(p.projectDuring), "min_per_price", money(min),
                    "discount", shopPrice.signum() > 0 ? min.divide(shopPrice, 2, BigDecimal.ROUND_HALF_UP).toPlainString() : "1",
                    "project_count", "1", "tcc_num", String.valueOf(list.size()), "on_site_type", Integer.parseInt(str(v, "on_site_type")),
                    "is_timescard_share", setting(store, "is_timescard_share"), "is_group", Integer.parseInt(str(v, "is_group")),
                    "group_price", str(v, "group_price"), "timeslist", array(list)));
        }
        JsonObject o = datalist(out);
        o.addProperty("is_timescard_share", setting(store, "is_timescard_share"));
        return o;
    }

    /** The projects on sale with their first times plan (discount null without one). */
    Object projectPackages(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        StoreData.Shop store = sd.shop(shop.shopId);
        MemberData.Shop s = md.shop(shop.shopId);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shop.shopId)) {
            if (!OldCatalogHandler.onSale(store.extras.get(p.projectId))) continue;
            JsonObject v = OldCatalogHandler.projectView(store, p);
            List<JsonObject> plans = timesPlans(s, p.projectId);
            JsonObject plan = plans.isEmpty() ? null : timesPlanView(plans.get(0));
            BigDecimal shopPrice = num(p.projectPrice);
            v.addProperty("on_site_type", Integer.parseInt(str(v, "on_site_type")));
            v.add("discount", plan == null || shopPrice.signum() == 0 ? value("null")
                    : value(num(str(plan, "per_price")).divide(shopPrice, 2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            v.addProperty("times_price", plan == null ? "0" : str(plan, "times_price"));
            v.addProperty("times_num", plan == null ? 0.0 : plan.get("times_num").getAsDouble());
            out.add(v);
        }
        return datalist(out);
    }
}
