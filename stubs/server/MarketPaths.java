// Stand-in for the shop's server (the real one can't be had): what the marketing path groups share
// (one subclass per kind of activity registers its paths): finding the shop and the activity, the
// list, detail, stop, delete, summary, orders and preview answers, all on MarketData's records.
package server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static server.MemberData.str;

public abstract class MarketPaths extends PathGroup {

    protected final MarketData market;
    protected final MemberData md;
    protected final String baseUrl;

    protected MarketPaths(Data data, String baseUrl) {
        super(data);
        this.market = MarketData.of(data);
        this.md = MemberData.of(data);
        this.baseUrl = baseUrl;
    }

    protected String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    protected MarketData.Shop shop(Request r) throws ApiError {
        return market.shop(shopId(r));
    }

    /** The shop's catalogue (projects, cards) that activities sell. */
    protected MemberData.Shop catalogue(Request r) throws ApiError {
        return md.shop(shopId(r));
    }

    /** The project the activity sells, from the shop's catalogue. */
    protected void project(JsonObject a, Request r) throws ApiError {
        MarketData.project(a, r, catalogue(r), data, shopId(r));
    }

    /** The activity named by "activityId", which must be one of the kinds. */
    protected JsonObject activity(MarketData.Shop s, Request r, String... kinds) throws ApiError {
        return activity(s, r.param("activityId"), kinds);
    }

    protected JsonObject activity(MarketData.Shop s, String id, String... kinds) throws ApiError {
        JsonObject a = s.activities.get(id);
        if (a == null || !Arrays.asList(kinds).contains(str(a, "activityType"))) throw ApiError.failed("活动不存在");
        return a;
    }

    /** Saves a new activity and answers {"activityId"} as the add screens read it. */
    protected Object added(MarketData.Shop s, JsonObject a) {
        s.activities.put(str(a, "activityId"), a);
        JsonObject o = new JsonObject();
        o.addProperty("activityId", str(a, "activityId"));
        o.addProperty("shareUrl", str(a, "shareUrl"));
        return o;
    }

    /** Saves an edit; a finished activity can't be changed. */
    protected Object edited(MarketData.Shop s, JsonObject old, JsonObject changes) throws ApiError {
        if ("FINISH".equals(MarketData.status(old))) throw ApiError.failed("活动已结束，不能修改");
        JsonObject a = MarketData.merge(old, changes);
        s.activities.put(str(a, "activityId"), a);
        return Routes.none();
    }

    /** {"url"}: the page customers would see, made from the fields as sent. */
    protected Object preview(String kind, Request r) {
        StringBuilder url = new StringBuilder(baseUrl).append("h5/preview/").append(kind.toLowerCase()).append('?');
        for (String f : new String[]{"projectId", "activityName", "originalPrice", "activityPrice", "startTime", "endTime"}) {
            if (r.param(f).isEmpty()) continue;
            try {
                url.append(f).append('=').append(URLEncoder.encode(r.param(f), StandardCharsets.UTF_8.name())).append('&');
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", url.substring(0, url.length() - 1));
        return o;
    }

    protected Object list(Request r, String... kinds) throws ApiError {
        List<JsonObject> all = market.list(shop(r), r.param("activityStatus"), kinds);
        return MemberData.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    protected Object detail(Request r, String... kinds) throws ApiError {
        MarketData.Shop s = shop(r);
        return market.detail(s, activity(s, r, kinds));
    }

    /** The record itself under the name the detail bean reads it (ProjectGroupDetail: "activity"). */
    protected Object wrapped(Request r, String field, String... kinds) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject o = new JsonObject();
        o.add(field, market.view(s, activity(s, r, kinds)));
        return o;
    }

    protected Object stop(Request r, String... kinds) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, kinds);
        if ("FINISH".equals(MarketData.status(a))) throw ApiError.failed("活动已结束");
        a.addProperty("stopped", true);
        a.addProperty("stopTime", System.currentTimeMillis());
        return Routes.none();
    }

    /** Only an activity nobody has bought can be deleted. */
    protected Object delete(Request r, String... kinds) throws ApiError {
        MarketData.Shop s = shop(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.param("activityId").isEmpty() ? r.param("activityIds").split(",") : new String[]{r.param("activityId")}) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) throw ApiError.failed("活动不存在");
        for (String id : ids) {
            activity(s, id, kinds);
            if (!s.orders.getOrDefault(id, Collections.emptyList()).isEmpty()) throw ApiError.failed("活动已有订单，不能删除");
        }
        for (String id : ids) s.activities.remove(id);
        return Routes.none();
    }

    protected Object orders(Request r, String... kinds) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, kinds);
        List<JsonObject> all = new ArrayList<>(s.orders.getOrDefault(str(a, "activityId"), Collections.emptyList()));
        Collections.reverse(all);
        return MemberData.page(all, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    protected Object summary(Request r, String... kinds) throws ApiError {
        return market.summary(shop(r), kinds);
    }
}
