// Stand-in for the shop's server (the real one can't be had): sale/secKill/* (the app's SecKillApi)
// - seckills: a project sold at a low price from limited stock within a time window (MarketData
// records of kind SECKILL).
package server;

import com.google.gson.JsonObject;

import static server.MemberData.num;

public class SecKillHandler extends MarketPaths {

    static final String K = MarketData.SECKILL;

    public SecKillHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/secKill/info", r -> wrapped(r, "data", K));
        routes.needLogin("sale/secKill/getSecKillList", r -> list(r, K));
        routes.needLogin("sale/secKill/delete", r -> delete(r, K));
        routes.needLogin("sale/secKill/stop", r -> stop(r, K));
        routes.needLogin("sale/secKill/v2/add", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/secKill/v2/edit", this::edit);
        routes.needLogin("sale/secKill/getPreviewUrl", r -> {
            fields(r, false);
            return preview(K, r);
        });
        routes.needLogin("sale/secKill/getSecKillOrderList", r -> orders(r, K));
        routes.needLogin("sale/secKill/getSecKillInfo", r -> detail(r, K));
        routes.needLogin("sale/secKill/getSecKillSummary", r -> summary(r, K));
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "SK", baseUrl);
        project(a, r);
        a.addProperty("activityName", r.required("activityName", "请输入活动名称"));
        MarketData.media(a, r);
        java.math.BigDecimal original = MarketData.price(r, "originalPrice", "请输入原价");
        if (MarketData.price(r, "activityPrice", "请输入秒杀价").compareTo(original) >= 0) {
            throw ApiError.failed("秒杀价需低于原价");
        }
        if (num(r.required("inventory", "请输入库存")).signum() <= 0) throw ApiError.failed("请输入库存");
        MarketData.texts(a, r, "useTimeExplain", "originalPrice", "activityPrice", "inventory", "expityDuring", "buyNumLimit");
        MarketData.ints(a, r, "useTimeType");
        MarketData.bools(a, r, "isShowTech");
        MarketData.lists(a, r, "articleList", "descriptions", "buyerNotes");
        MarketData.period(a, r);
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        return edited(s, activity(s, r, K), fields(r, false));
    }
}
