// Stand-in for the shop's server (the real one can't be had): sale/centGroup/* (the app's
// GroupActivityApi) - one-cent lotteries: customers pay 0.01 to join a group of a project, and
// when the lottery ends the prizes are drawn among the completed groups (MarketData records).
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static server.MemberData.str;

public class CentGroupHandler extends MarketPaths {

    static final String K = MarketData.CENT_GROUP;

    public CentGroupHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/centGroup/getActivityList", r -> list(r, K));
        routes.needLogin("sale/centGroup/v2/addActivity", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/centGroup/getActivity", r -> wrapped(r, "activity", K));
        routes.needLogin("sale/centGroup/stopActivity", r -> stop(r, K));
        routes.needLogin("sale/centGroup/deleteActivity", r -> delete(r, K));
        routes.needLogin("sale/centGroup/v2/editActivity", this::edit);
        routes.needLogin("sale/centGroup/getActivityInfo", r -> detail(r, K));
        routes.needLogin("sale/centGroup/getActivityOrderList", r -> orders(r, K));
        routes.needLogin("sale/centGroup/getPreviewUrl", r -> {
            fields(r, false);
            return preview(K, r);
        });
        routes.needLogin("sale/centGroup/v2/getStopInfo", this::stopInfo);
        routes.needLogin("sale/centGroup/getShopSummary", r -> summary(r, K));
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "CG", baseUrl);
        project(a, r);
        a.addProperty("activityName", r.required("activityName", "请输入活动名称"));
        MarketData.media(a, r);
        MarketData.price(r, "originalPrice", "请输入原价");
        if (MemberData.num(r.required("prizeNum", "请输入奖品数量")).signum() <= 0) throw ApiError.failed("请输入奖品数量");
        MarketData.texts(a, r, "prizeNum", "lowestOpenNum", "originalPrice", "expityDuring", "useTimeExplain");
        a.addProperty("activityPrice", "0.01");
        MarketData.ints(a, r, "activityPeopleNum", "fictitiousGroupNum", "useTimeType");
        if (MemberData.integer(a, "activityPeopleNum") < 2) throw ApiError.failed("请选择成团人数");
        MarketData.bools(a, r, "isShowTech");
        MarketData.lists(a, r, "rules", "articleList", "descriptions", "buyerNotes");
        MarketData.period(a, r);
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        return edited(s, activity(s, r, K), fields(r, false));
    }

    /**
     * bean.LotteryCustomerInfo before ending: how many joined in completed groups, the least the
     * draw needs, and whether that is reached (else the winners are made up).
     */
    Object stopInfo(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, K);
        List<JsonObject> orders = s.orders.getOrDefault(str(a, "activityId"), Collections.emptyList());
        int joined = 0;
        for (JsonObject o : orders) {
            if ("SUCCESS".equals(str(o, "groupStatus"))) joined++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("joinNum", String.valueOf(joined));
        info.addProperty("lowestOpenNum", str(a, "lowestOpenNum"));
        info.addProperty("isOpen", joined >= MemberData.integer(a, "lowestOpenNum"));
        return info;
    }
}
