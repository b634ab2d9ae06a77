// Stand-in for the shop's server (the real one can't be had): shop/evaluate/* - the customers'
// evaluations of the shop (Data.ShopRecord's, which shop/getEvaluate sums up): the list filtered
// by reply, dates and score and paged, one evaluation, the shop's reply, deleting it, and hiding
// an evaluation from customers. An evaluation's id is "c" and its place in the shop's list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static server.MemberData.page;

public class EvaluateHandler extends PathGroup {

    /** Evaluations hidden from customers, and when each reply was written. */
    private static final Map<Data.Evaluation, Boolean> HIDDEN = new WeakHashMap<>();
    private static final Map<Data.Evaluation, Long> REPLY_TIME = new WeakHashMap<>();

    public EvaluateHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("shop/evaluate/list", this::list);
        routes.needLogin("shop/evaluate/get", this::detail);
        routes.needLogin("shop/evaluate/reply", this::reply);
        routes.needLogin("shop/evaluate/deleteReply", this::deleteReply);
        routes.needLogin("shop/evaluate/updateShow", this::updateShow);
    }

    Data.ShopRecord shop(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    Data.Evaluation evaluation(Request r) throws ApiError {
        List<Data.Evaluation> all = shop(r).evaluations;
        String id = r.required("commentId", "评价不存在");
        try {
            int i = Integer.parseInt(id.replace("c", "").replace("r", "")) - 1;
            if (i >= 0 && i < all.size()) return all.get(i);
        } catch (NumberFormatException ignore) {
            // not an id of ours
        }
        throw ApiError.failed("评价不存在");
    }

    /** bean.Evaluate; the reply (if any) is its one replyList entry, with id "r" and the same number. */
    JsonObject view(Data.ShopRecord shop, int index) {
        Data.Evaluation e = shop.evaluations.get(index);
        JsonObject o = new JsonObject();
        o.addProperty("commentId", "c" + (index + 1));
        o.addProperty("content", e.content);
        o.addProperty("score", String.valueOf(e.score));
        o.addProperty("createTime", e.createTime);
        o.addProperty("isAnonymous", true);
        o.addProperty("userName", "匿名用户");
        o.addProperty("avatar", "");
        o.addProperty("orderType", "PROJECT");
        o.add("imageList", new JsonArray());
        o.add("techList", new JsonArray());
        o.add("projectList", new JsonArray());
        // the screens read isShow as "customers see it"; their hide button sends the opposite back
        o.addProperty("isShow", !Boolean.TRUE.equals(HIDDEN.get(e)));
        JsonArray replies = new JsonArray();
        if (e.reply != null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("commentId", "r" + (index + 1));
            reply.addProperty("content", e.reply);
            reply.addProperty("createTime", REPLY_TIME.getOrDefault(e, e.createTime));
            reply.addProperty("replyName", shop.shopName);
            reply.addProperty("replyRole", "SHOP");
            replies.add(reply);
        }
        o.add("replyList", replies);
        return o;
    }

    /** isReply false: only the unanswered; dates yyyy-MM-dd (inclusive, empty open); score ALL, GOOD (4-5), NORMAL (1-3). */
    Object list(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        boolean all = !"false".equalsIgnoreCase(r.param("isReply"));
        long from = r.param("startDate").isEmpty() ? Long.MIN_VALUE : ScheduleHandler.parseDay(r.param("startDate"));
        long to = r.param("endDate").isEmpty() ? Long.MAX_VALUE : ScheduleHandler.plusDays(ScheduleHandler.parseDay(r.param("endDate")), 1);
        List<JsonObject> out = new ArrayList<>();
        for (int i = shop.evaluations.size() - 1; i >= 0; i--) {
            Data.Evaluation e = shop.evaluations.get(i);
            if (!all && e.reply != null) continue;
            if (e.createTime < from || e.createTime >= to) continue;
            if (!scoreMatches(r.param("shopScore"), e.score) || !scoreMatches(r.param("techScore"), e.score)) continue;
            out.add(view(shop, i));
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static boolean scoreMatches(String filter, int score) {
        if ("GOOD".equals(filter)) return score >= 4;
        if ("NORMAL".equals(filter)) return score <= 3;
        return true;
    }

    Object detail(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        JsonObject o = new JsonObject();
        o.add("info", view(shop, shop.evaluations.indexOf(evaluation(r))));
        return o;
    }

    Object reply(Request r) throws ApiError {
        Data.Evaluation e = evaluation(r);
        String content = r.required("content", "请输入回复内容");
        if (e.reply != null) throw ApiError.failed("该评价已回复");
        e.reply = content;
        REPLY_TIME.put(e, System.currentTimeMillis());
        return Routes.none();
    }

    Object deleteReply(Request r) throws ApiError {
        Data.Evaluation e = evaluation(r);
        if (e.reply == null) throw ApiError.failed("回复不存在");
        e.reply = null;
        REPLY_TIME.remove(e);
        return Routes.none();
    }

    Object updateShow(Request r) throws ApiError {
        HIDDEN.put(evaluation(r), !"true".equalsIgnoreCase(r.param("isShow")));
        return Routes.none();
    }
}
