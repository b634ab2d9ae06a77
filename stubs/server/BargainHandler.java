// Stand-in for the shop's server (the real one can't be had): sale/shopBargain/* (the app's
// BargainApi) - bargains: customers' friends cut the price of a project from the original price
// down to the lowest one over a number of cuts (MarketData records of kind BARGAIN).
package server;

import com.google.gson.JsonObject;

import static server.MemberData.num;

public class BargainHandler extends MarketPaths {

    static final String K = MarketData.BARGAIN;

    public BargainHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/shopBargain/getBargainSourceDetail", r -> detail(r, K));
        routes.needLogin("sale/shopBargain/getBargainOrderList", r -> orders(r, K));
        routes.needLogin("sale/shopBargain/v2/addShopBargain", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/shopBargain/getPreviewUrl", r -> {
            fields(r, false);
            return preview(K, r);
        });
        routes.needLogin("sale/shopBargain/v2/editBargain", this::edit);
        routes.needLogin("sale/shopBargain/getBargain", r -> wrapped(r, "activity", K));
        routes.needLogin("sale/shopBargain/getBargainList", r -> list(r, K));
        routes.needLogin("sale/shopBargain/deleteBargain", r -> delete(r, K));
        routes.needLogin("sale/shopBargain/stopBargain", r -> stop(r, K));
        routes.needLogin("sale/shopBargain/getBargainSummary", r -> summary(r, K));
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "BG", baseUrl);
        project(a, r);
        a.addProperty("activityName", r.required("activityName", "请输入活动名称"));
        MarketData.media(a, r);
        java.math.BigDecimal original = MarketData.price(r, "originalPrice", "请输入原价");
        java.math.BigDecimal lowest = num(r.required("lowestPrice", "请输入底价"));
        if (lowest.signum() < 0 || lowest.compareTo(original) >= 0) throw ApiError.failed("底价需低于原价");
        if (num(r.required("lowestpriceCutCount", "请输入砍至底价次数")).signum() <= 0) throw ApiError.failed("请输入砍至底价次数");
        MarketData.texts(a, r, "useTimeExplain", "originalPrice", "firstCutPrice", "lowestPrice", "lowestpriceCutCount",
                "inventory", "buyNumLimit", "expityDuring");
        // the lists show the lowest price as the bargain's price
        a.addProperty("activityPrice", r.param("lowestPrice"));
        MarketData.ints(a, r, "useTimeType");
        MarketData.bools(a, r, "isVirtual", "isShowTech");
        MarketData.lists(a, r, "articleList", "descriptions", "buyerNotes");
        MarketData.period(a, r);
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        return edited(s, activity(s, r, K), fields(r, false));
    }
}
