// Stand-in for the shop's server (the real one can't be had): sale/groups/* (the app's ActivityApi)
// - project groups: a project sold at a group price once enough people join (MarketData records),
// with the groups' orders (sale/order/getGroupInfo, immediateGroup) and the shop's summary.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MemberData.str;

public class ProjectGroupHandler extends MarketPaths {

    static final String K = MarketData.PROJECT_GROUP;

    public ProjectGroupHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/groups/getActivityList", r -> list(r, K));
        routes.needLogin("sale/groups/v2/getActivityInfo", r -> detail(r, K));
        routes.needLogin("sale/groups/getActivity", r -> wrapped(r, "activity", K));
        routes.needLogin("sale/groups/v2/addActivity", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/groups/v2/editActivity", this::edit);
        routes.needLogin("sale/groups/getPreviewUrl", r -> {
            fields(r, false);
            return preview(K, r);
        });
        routes.needLogin("sale/groups/deleteActivity", r -> delete(r, K));
        routes.needLogin("sale/groups/stopActivity", r -> stop(r, K));
        routes.needLogin("sale/groups/getActivityOrderList", r -> orders(r, K));
        routes.needLogin("sale/groups/v2/getShopSummary", r -> summary(r, K));
        routes.needLogin("sale/order/getGroupInfo", this::groupInfo);
        routes.needLogin("sale/order/immediateGroup", this::immediateGroup);
    }

    /** The activity as sent by the add, edit and preview screens (a new id only when saved). */
    JsonObject fields(Request r, boolean save) throws ApiError {
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "PG", baseUrl);
        project(a, r);
        a.addProperty("activityName", r.required("activityName", "请输入活动名称"));
        MarketData.media(a, r);
        MarketData.price(r, "originalPrice", "请输入原价");
        MarketData.price(r, "activityPrice", "请输入拼团价");
        MarketData.texts(a, r, "useTimeExplain", "originalPrice", "activityPrice", "chiefPrice", "expityDuring", "buyNumLimit");
        MarketData.ints(a, r, "useTimeType", "activityPeopleNum", "fictitiousGroupNum", "automaticGroupTime");
        if (MemberData.integer(a, "activityPeopleNum") < 2) throw ApiError.failed("请选择成团人数");
        MarketData.bools(a, r, "isFictitiousGroup", "isShowTech");
        MarketData.lists(a, r, "articleList", "descriptions", "buyerNotes");
        MarketData.period(a, r);
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        return edited(s, activity(s, r, K), fields(r, false));
    }

    /** The order with this id, in any of the shop's project groups. */
    JsonObject order(MarketData.Shop s, String orderId) throws ApiError {
        for (List<JsonObject> orders : s.orders.values()) {
            for (JsonObject o : orders) {
                if (orderId.equals(str(o, "orderId"))) return o;
            }
        }
        throw ApiError.failed("订单不存在");
    }

    /** bean.ProjectGroupCustomer rows: the buyers in the order's group, the chief first. */
    Object groupInfo(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject order = order(s, r.required("orderId", "订单不存在"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders.get(str(order, "activityId"))) {
            if (!str(o, "groupId").equals(str(order, "groupId"))) continue;
            JsonObject c = new JsonObject();
            for (String f : new String[]{"userId", "orderId", "userAvatar", "userNick", "userPhone", "orderPrice", "buyNum"}) {
                c.addProperty(f, str(o, f));
            }
            c.addProperty("isChief", MemberData.bool(o, "isChief"));
            if (MemberData.bool(o, "isChief")) out.add(0, c);
            else out.add(c);
        }
        return MemberData.list(out);
    }

    /** Completes the order's group now, with the buyers it has. */
    Object immediateGroup(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject order = order(s, r.required("orderId", "订单不存在"));
        for (JsonObject o : s.orders.get(str(order, "activityId"))) {
            if (str(o, "groupId").equals(str(order, "groupId"))) o.addProperty("groupStatus", "SUCCESS");
        }
        return Routes.none();
    }
}
