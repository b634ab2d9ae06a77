// Stand-in for the shop's server (the real one can't be had): shop/* (the app's ShopService) -
// the logged-in account's shop (bean.Shop) and its evaluation summary (bean.ShopEvaluate).
package server;

import com.google.gson.JsonObject;

import java.util.Locale;

public class ShopHandler extends PathGroup {

    public ShopHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("shop/getShopInfo", this::getShopInfo);
        routes.needLogin("shop/getEvaluate", this::getEvaluate);
    }

    Object getShopInfo(Request r) throws ApiError {
        return shopJson(r.account, data.shopOf(r.account, r.shopId()));
    }

    /** Counts and averages the shop's evaluations. */
    Object getEvaluate(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.shopId());
        int all = shop.evaluations.size();
        int bad = 0;
        int replied = 0;
        int sum = 0;
        for (Data.Evaluation e : shop.evaluations) {
            sum += e.score;
            if (e.score <= 2) bad++;
            if (e.reply != null && !e.reply.isEmpty()) replied++;
        }
        JsonObject o = new JsonObject();
        String score = all == 0 ? "0.0" : String.format(Locale.US, "%.1f", sum / (double) all);
        o.addProperty("score", score);
        o.addProperty("shopScore", score);
        o.addProperty("allNum", String.valueOf(all));
        o.addProperty("badNum", String.valueOf(bad));
        o.addProperty("feedbackRate", all == 0 ? "0%" : Math.round(replied * 100.0 / all) + "%");
        // the techs' leave requests waiting for the owner's review (请假暂停's badge)
        int offs = 0;
        for (JsonObject off : StoreData.of(data).shop(shop.shopId).offs.values()) {
            if (MemberData.integer(off, "acceptingState") == 0 && MemberData.time(off, "endTime") >= System.currentTimeMillis()) offs++;
        }
        o.addProperty("shopOff", String.valueOf(offs));
        // Distribution applications and store orders waiting for the owner are not counted here:
        // both stay 0.
        o.addProperty("toDistributionNum", 0);
        o.addProperty("toReleaseNum", 0);
        return o;
    }

    /** bean.Shop for a shop as the given account sees it. */
    static JsonObject shopJson(Data.Account a, Data.ShopRecord shop) {
        JsonObject o = Routes.GSON.toJsonTree(shop).getAsJsonObject();
        o.addProperty("totalShop", a.shopIds.size());
        o.addProperty("isSuperAdmin", a.mid.equals(shop.ownerMid));
        o.addProperty("isSelected", shop.shopId.equals(a.currentShopId));
        return o;
    }
}
