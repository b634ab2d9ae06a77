// Stand-in for the shop's server (the real one can't be had): sale/item/* (the app's MarketApi) -
// group buys: a project sold at a fixed price from stock, put on the shelf at once or at a set
// time, taken off and put back, with stock added later (MarketData records of kind ITEM).
package server;

import com.google.gson.JsonObject;

import static server.MemberData.num;
import static server.MemberData.str;
import static server.MemberData.text;

public class GroupBuyHandler extends MarketPaths {

    static final String K = MarketData.ITEM;

    public GroupBuyHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/item/v3/add", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/item/v3/edit", this::edit);
        routes.needLogin("sale/item/v2/getItemList", r -> list(r, K));
        routes.needLogin("sale/item/v2/getItemInfo", r -> detail(r, K));
        routes.needLogin("sale/item/v2/info", r -> wrapped(r, "data", K));
        routes.needLogin("sale/item/delete", r -> delete(r, K));
        routes.needLogin("sale/item/on", r -> shelve(r, false));
        routes.needLogin("sale/item/off", r -> shelve(r, true));
        routes.needLogin("sale/item/getPreviewUrl", r -> {
            fields(r, false);
            return preview(K, r);
        });
        routes.needLogin("sale/item/addInventory", this::addInventory);
        routes.needLogin("sale/item/getItemOrderList", r -> orders(r, K));
        routes.needLogin("sale/item/v2/getItemSummary", r -> summary(r, K));
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        JsonObject a = new JsonObject();
        if (save) market.start(a, K, "IT", baseUrl);
        project(a, r);
        a.addProperty("activityName", str(a, "projectName"));
        MarketData.media(a, r);
        MarketData.price(r, "originalPrice", "请输入原价");
        MarketData.price(r, "activityPrice", "请输入团购价");
        if (num(r.required("inventory", "请输入库存")).signum() <= 0) throw ApiError.failed("请输入库存");
        MarketData.texts(a, r, "useTimeExplain", "originalPrice", "activityPrice", "expityDuring", "inventory", "buyNumLimit");
        MarketData.ints(a, r, "useTimeType", "upperShelfType", "fictitiousSellNum");
        MarketData.bools(a, r, "isShowTech");
        MarketData.lists(a, r, "articleList", "descriptions", "buyerNotes");
        // type 1 goes on the shelf now; any other at upperShelfTime
        long shelf = MemberData.integer(a, "upperShelfType") == 1 ? System.currentTimeMillis()
                : MarketData.parseTime(r.param("upperShelfTime"), "上架时间有误");
        if (shelf == 0) throw ApiError.failed("请选择上架时间");
        a.addProperty("shelfTime", shelf);
        a.addProperty("withdrawn", false);
        return a;
    }

    Object edit(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject old = activity(s, r, K);
        JsonObject a = MarketData.merge(old, fields(r, false));
        s.activities.put(str(a, "activityId"), a);
        return Routes.none();
    }

    /** Takes the group buys off the shelf, or puts them back on now. */
    Object shelve(Request r, boolean off) throws ApiError {
        MarketData.Shop s = shop(r);
        String[] ids = r.required("activityIds", "活动不存在").split(",");
        for (String id : ids) activity(s, id.trim(), K);
        for (String id : ids) {
            JsonObject a = s.activities.get(id.trim());
            a.addProperty("withdrawn", off);
            if (!off && MemberData.time(a, "shelfTime") > System.currentTimeMillis()) {
                a.addProperty("shelfTime", System.currentTimeMillis());
            }
        }
        return Routes.none();
    }

    Object addInventory(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject a = activity(s, r, K);
        int add;
        try {
            add = Integer.parseInt(r.required("num", "请输入库存"));
        } catch (NumberFormatException e) {
            throw ApiError.failed("请输入正确的库存");
        }
        if (add <= 0) throw ApiError.failed("请输入正确的库存");
        a.addProperty("inventory", text(num(str(a, "inventory")).add(new java.math.BigDecimal(add))));
        return Routes.none();
    }
}
