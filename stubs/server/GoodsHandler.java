// Stand-in for the shop's server (the real one can't be had): the shop's goods - products
// (sale/goods/*, also Data.catalog's products so the front desk can sell them) and mall goods
// (sale/shopMallGoods/*; a product sold online is one of them too): counts by state, lists by
// state and keyword, detail, add, edit, preview page, shelving, stock, delete; the goods
// properties (set/property/*); and the mall's orders (sale/order/getShopMallGoodsOrder*,
// sale/shopMallGoods/* order paths): lists and counts by state, detail, shipping in packages,
// self pickup, address, logistics companies and the area dictionary. Goods are
// bean.StoreGoodsInfo JSON. Orders come from customers, not from the app: ShopServer.addMallOrder
// puts one in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.MemberData.bool;
import static server.MemberData.integer;
import static server.MemberData.list;
import static server.MemberData.num;
import static server.MemberData.page;
import static server.MemberData.str;
import static server.MemberData.text;
import static server.MemberData.time;

public class GoodsHandler extends PathGroup {

    static final String[][] LOGISTICS = {{"1", "顺丰速运"}, {"2", "中通快递"}, {"3", "圆通速递"}, {"4", "申通快递"},
            {"5", "韵达快递"}, {"6", "邮政EMS"}, {"7", "京东物流"}};
    /** The area dictionary: province, then its cities, each with its districts. */
    static final String[][][] AREAS = {
            {{"110000", "北京市"}, {"110100", "北京市", "110101", "东城区", "110102", "西城区", "110105", "朝阳区", "110108", "海淀区"}},
            {{"310000", "上海市"}, {"310100", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区"}},
            {{"440000", "广东省"}, {"440100", "广州市", "440103", "荔湾区", "440104", "越秀区", "440106", "天河区"},
                    {"440300", "深圳市", "440303", "罗湖区", "440304", "福田区", "440305", "南山区"}},
            {{"330000", "浙江省"}, {"330100", "杭州市", "330102", "上城区", "330106", "西湖区", "330110", "余杭区"}}};

    private final StoreData sd;
    private final String baseUrl;

    public GoodsHandler(Data data, String baseUrl) {
        super(data);
        this.sd = StoreData.of(data);
        this.baseUrl = baseUrl;
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/goods/getTitleData", r -> counts(r, false));
        routes.needLogin("sale/goods/list", r -> goodsList(r, false));
        routes.needLogin("sale/goods/getInfo", r -> info(r, false));
        routes.needLogin("sale/goods/add", r -> save(r, false, null));
        routes.needLogin("sale/goods/edit", r -> save(r, false, r.required("goodsId", "产品不存在")));
        routes.needLogin("sale/goods/on", r -> shelve(r, false, true));
        routes.needLogin("sale/goods/off", r -> shelve(r, false, false));
        routes.needLogin("sale/goods/delete", r -> delete(r, false));
        routes.needLogin("sale/goods/addInventory", r -> addInventory(r, false));
        routes.needLogin("sale/shopMallGoods/getTitleData", r -> counts(r, true));
        routes.needLogin("sale/shopMallGoods/getSummary", this::summary);
        routes.needLogin("sale/shopMallGoods/list", r -> goodsList(r, true));
        routes.needLogin("sale/shopMallGoods/getInfo", r -> info(r, true));
        routes.needLogin("sale/shopMallGoods/getGoodsDetail", this::goodsDetail);
        routes.needLogin("sale/shopMallGoods/v2/add", r -> save(r, true, null));
        routes.needLogin("sale/shopMallGoods/v2/edit", r -> save(r, true, r.required("goodsId", "商品不存在")));
        routes.needLogin("sale/shopMallGoods/getPreviewUrl", this::preview);
        routes.needLogin("sale/shopMallGoods/on", r -> shelve(r, true, true));
        routes.needLogin("sale/shopMallGoods/off", r -> shelve(r, true, false));
        routes.needLogin("sale/shopMallGoods/delete", r -> delete(r, true));
        routes.needLogin("sale/shopMallGoods/addInventory", r -> addInventory(r, true));
        routes.needLogin("set/property/dataList", this::properties);
        routes.needLogin("set/property/add", r -> saveProperty(r, null));
        routes.needLogin("set/property/edit", r -> saveProperty(r, r.required("propertyId", "规格不存在")));
        routes.needLogin("set/property/delete", this::deleteProperty);
        routes.needLogin("sale/order/getShopMallGoodsOrderList", this::orders);
        routes.needLogin("sale/order/getShopMallGoodsOrderTitle", this::orderCounts);
        routes.needLogin("sale/shopMallGoods/getOrderList", this::goodsOrders);
        routes.needLogin("sale/shopMallGoods/v2/getOrderDetail", this::orderDetail);
        routes.needLogin("sale/shopMallGoods/v2/getSendoutInfo", this::orderDetail);
        routes.needLogin("sale/shopMallGoods/sendout", this::sendOut);
        routes.needLogin("sale/shopMallGoods/cancelSendout", this::cancelSendOut);
        routes.needLogin("sale/shopMallGoods/updateOrderLogistics", this::updateLogistics);
        routes.needLogin("sale/shopMallGoods/setPickup", r -> pickup(r, true));
        routes.needLogin("sale/shopMallGoods/cancelPickup", r -> pickup(r, false));
        routes.needLogin("sale/shopMallGoods/getOrderAddress", this::address);
        routes.needLogin("sale/shopMallGoods/updateOrderAddress", this::updateAddress);
        routes.needLogin("sale/shopMallGoods/logisticsList", r -> logistics());
        routes.needLogin("sale/shopMallGoods/getAddress", this::areas);
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    StoreData.Shop shop(Request r) throws ApiError {
        return sd.shop(shopId(r));
    }

    static Map<String, JsonObject> goods(StoreData.Shop shop, boolean mall) {
        return mall ? shop.mallGoods : shop.products;
    }

    JsonObject goods(Request r, boolean mall, String id) throws ApiError {
        JsonObject g = goods(shop(r), mall).get(id);
        if (g == null) throw ApiError.failed(mall ? "商品不存在" : "产品不存在");
        return g;
    }

    /** The state now: on shelf (or sold out) once a timed shelving has come; else as set. */
    static String status(JsonObject g) {
        String s = str(g, "goodsStatus");
        if ("NOT_UPPER_SHELF".equals(s) && integer(g, "upperShelfType") == 0 && bool(g, "shelveAtTime")) {
            long at = ScheduleHandler.dateTime(str(g, "upperShelfTime"));
            if (at > 0 && at <= System.currentTimeMillis()) s = "HAVE_UPPER_SHELF";
        }
        if ("HAVE_UPPER_SHELF".equals(s) && num(str(g, "inventory")).signum() <= 0) s = "SELLOUT";
        return s;
    }

    static JsonObject view(JsonObject g) {
        JsonObject o = MemberData.copy(g);
        o.addProperty("goodsStatus", status(g));
        o.remove("shelveAtTime");
        return o;
    }

    // ---- goods

    Object counts(Request r, boolean mall) throws ApiError {
        int up = 0, down = 0, sold = 0;
        for (JsonObject g : goods(shop(r), mall).values()) {
            String s = status(g);
            if ("HAVE_UPPER_SHELF".equals(s)) up++;
            else if ("SELLOUT".equals(s)) sold++;
            else down++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("upperCount", String.valueOf(up));
        o.addProperty("unUpperCount", String.valueOf(down));
        o.addProperty("selloutCount", String.valueOf(sold));
        return o;
    }

    /** The goods in a state (empty: all) whose number or name holds the keyword, newest first. */
    Object goodsList(Request r, boolean mall) throws ApiError {
        String status = r.param("goodsStatus");
        String key = r.param("keyword").toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods(shop(r), mall).values()) {
            if (!status.isEmpty() && !status.equals(status(g))) continue;
            if (!key.isEmpty() && !str(g, "goodsName").toLowerCase().contains(key) && !str(g, "goodsNo").toLowerCase().contains(key)) continue;
            out.add(0, view(g));
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object info(Request r, boolean mall) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("shopMallGoods", view(goods(r, mall, r.required("goodsId", "商品不存在"))));
        return o;
    }

    /** The properties chosen ([{propertyId, propertyIdList}]) as bean.GoodsStandard, with their values. */
    JsonArray chosenProperties(StoreData.Shop shop, JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            if (!e.isJsonObject()) continue;
            JsonObject choice = e.getAsJsonObject();
            JsonObject p = shop.properties.get(str(choice, "propertyId"));
            if (p == null) continue;
            List<String> chosen = new ArrayList<>();
            if (choice.has("propertyIdList")) for (JsonElement id : choice.getAsJsonArray("propertyIdList")) chosen.add(id.getAsString());
            JsonObject o = MemberData.copy(p);
            for (JsonElement s : o.getAsJsonArray("propertyList")) {
                s.getAsJsonObject().addProperty("isSelected", chosen.contains(str(s.getAsJsonObject(), "propertyId")));
            }
            out.add(o);
        }
        return out;
    }

    /** The names of a SKU's values ("红色,XL") from their ids ("3,7"). */
    String valueNames(StoreData.Shop shop, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : StoreData.ids(ids)) {
            for (JsonObject p : shop.properties.values()) {
                for (JsonElement s : p.getAsJsonArray("propertyList")) {
                    if (str(s.getAsJsonObject(), "propertyId").equals(id)) {
                        if (sb.length() > 0) sb.append(",");
                        sb.append(str(s.getAsJsonObject(), "propertyName"));
                    }
                }
            }
        }
        return sb.toString();
    }

    /** The goods' fields from the form (shared by the product and mall forms). */
    JsonObject read(Request r, StoreData.Shop shop, boolean mall, JsonObject g) throws ApiError {
        String name = r.required("goodsName", "请输入名称");
        if (num(r.param("goodsPrice")).signum() <= 0 && MemberData.array(r.param("skuList")).size() == 0) throw ApiError.failed("请输入售价");
        g.addProperty("goodsName", name);
        StoreData.put(g, r, "goodsNo", "originalPrice", "goodsPrice", "videoUrl", "videoScreenUrl", "upperShelfTime",
                "dispatchingType", "buyNumLimit", "reward");
        StoreData.putInt(g, r, "upperShelfType", "fictitiousSellNum");
        StoreData.putBool(g, r, "isDiscount");
        if (r.params.containsKey("saleChannel")) g.addProperty("saleFlag", r.intParam("saleChannel", 3));
        g.addProperty("categoryId", r.param("categoryId"));
        g.addProperty("categoryName", SetHandler.categoryName(data, r.param("categoryId")));
        JsonArray images = MemberData.array(r.param("imageList"));
        g.add("imageList", images);
        g.addProperty("goodsLogo", images.size() > 0 ? images.get(0).getAsString() : "");
        g.addProperty("goodsDescription", r.param("articleList"));
        g.addProperty("imageText", r.param("articleList"));
        g.add("propertyList", chosenProperties(shop, MemberData.array(r.param("propertyList"))));
        JsonArray skus = new JsonArray();
        BigDecimal stock = BigDecimal.ZERO;
        for (JsonElement e : MemberData.array(r.param("skuList"))) {
            JsonObject s = e.getAsJsonObject();
            JsonObject sku = new JsonObject();
            sku.addProperty("properties", str(s, "properties"));
            sku.addProperty("propertiesName", valueNames(shop, str(s, "properties")));
            sku.addProperty("price", str(s, "price"));
            sku.addProperty("inventory", str(s, "inventory"));
            stock = stock.add(num(str(s, "inventory")));
            skus.add(sku);
        }
        g.add("skuList", skus);
        g.addProperty("inventory", skus.size() > 0 ? text(stock) : text(num(r.param("inventory"))));
        if (!g.has("goodsStatus")) g.addProperty("goodsStatus", "NOT_UPPER_SHELF");
        // 1: on shelf at once; 0: at upperShelfTime
        if (r.params.containsKey("upperShelfType")) {
            boolean now = r.intParam("upperShelfType", 1) != 0;
            g.addProperty("goodsStatus", now ? "HAVE_UPPER_SHELF" : "NOT_UPPER_SHELF");
            g.addProperty("shelveAtTime", !now);
        }
        return g;
    }

    Object save(Request r, boolean mall, String goodsId) throws ApiError {
        StoreData.Shop shop = shop(r);
        String shopId = shopId(r);
        JsonObject g;
        if (goodsId == null) {
            g = new JsonObject();
            g.addProperty("realSellNum", "0");
            g.addProperty("releaseRole", "SHOP");
        } else {
            g = goods(r, mall, goodsId);
        }
        read(r, shop, mall, g);
        if (goodsId == null) {
            if (mall) {
                goodsId = "m" + sd.newId();
            } else {
                // a product is also in the catalog, which the front desk sells from
                goodsId = data.catalog.addProduct(shopId, str(g, "categoryName"), str(g, "goodsName"), str(g, "goodsPrice")).goodsId;
            }
            g.addProperty("goodsId", goodsId);
            goods(shop, mall).put(goodsId, g);
        }
        // a product sold online (saleFlag 2 or 3) is also one of the mall's goods (the store's
        // screens send the owner to the product form to add them)
        if (!mall) {
            if (integer(g, "saleFlag") == 1) shop.mallGoods.remove(goodsId);
            else shop.mallGoods.put(goodsId, g);
        }
        if (!mall) {
            Catalog.Product p = data.catalog.product(goodsId);
            if (p != null) {
                p.goodsName = str(g, "goodsName");
                p.goodsPrice = str(g, "goodsPrice");
                p.categoryName = str(g, "categoryName");
                p.categoryId = p.categoryName.isEmpty() ? 0 : data.catalog.categoryId(p.categoryName);
                if (!str(g, "goodsNo").isEmpty()) p.goodsNo = str(g, "goodsNo");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", goodsId);
        return o;
    }

    Object preview(Request r) throws ApiError {
        read(r, shop(r), true, new JsonObject());
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "preview/goods?shopId=" + shopId(r));
        return o;
    }

    /** goodsIds (comma separated) or goodsId. */
    List<JsonObject> targets(Request r, boolean mall) throws ApiError {
        String raw = r.params.containsKey("goodsIds") ? r.param("goodsIds") : r.param("goodsId");
        List<JsonObject> out = new ArrayList<>();
        for (String id : StoreData.ids(raw)) out.add(goods(r, mall, id));
        if (out.isEmpty()) throw ApiError.failed("请选择商品");
        return out;
    }

    Object shelve(Request r, boolean mall, boolean on) throws ApiError {
        for (JsonObject g : targets(r, mall)) {
            g.addProperty("goodsStatus", on ? "HAVE_UPPER_SHELF" : "NOT_UPPER_SHELF");
            g.addProperty("shelveAtTime", false);
            if (on) g.addProperty("upperShelfTime", ScheduleHandler.day(System.currentTimeMillis()));
        }
        return Routes.none();
    }

    Object delete(Request r, boolean mall) throws ApiError {
        StoreData.Shop shop = shop(r);
        for (JsonObject g : targets(r, mall)) {
            goods(shop, mall).remove(str(g, "goodsId"));
            if (!mall) shop.mallGoods.remove(str(g, "goodsId"));
            if (!mall) data.catalog.products.remove(data.catalog.product(str(g, "goodsId")));
        }
        return Routes.none();
    }

    /** Adds num to the stock, or to each SKU in skuList ([{properties, inventory|num}]). */
    Object addInventory(Request r, boolean mall) throws ApiError {
        JsonObject g = goods(r, mall, r.required("goodsId", "商品不存在"));
        JsonArray sent = MemberData.array(r.param("skuList"));
        if (sent.size() > 0) {
            BigDecimal stock = BigDecimal.ZERO;
            for (JsonElement e : g.getAsJsonArray("skuList")) {
                JsonObject sku = e.getAsJsonObject();
                for (JsonElement s : sent) {
                    JsonObject add = s.getAsJsonObject();
                    if (str(add, "properties").equals(str(sku, "properties"))) {
                        String n = str(add, "num").isEmpty() ? str(add, "inventory") : str(add, "num");
                        sku.addProperty("inventory", text(num(str(sku, "inventory")).add(num(n))));
                    }
                }
                stock = stock.add(num(str(sku, "inventory")));
            }
            g.addProperty("inventory", text(stock));
        } else {
            BigDecimal n = num(r.param("num"));
            if (n.signum() <= 0) throw ApiError.failed("请输入库存数量");
            g.addProperty("inventory", text(num(str(g, "inventory")).add(n)));
        }
        return Routes.none();
    }

    // ---- properties

    Object properties(Request r) throws ApiError {
        return list(new ArrayList<>(shop(r).properties.values()));
    }

    /** add: propertyNameList ["红色", ...]; edit: propertyList [{propertyId ("" for new), propertyName, usageQuantity}]. */
    Object saveProperty(Request r, String propertyId) throws ApiError {
        StoreData.Shop shop = shop(r);
        String name = r.required("propertyName", "请输入规格名称");
        JsonObject p;
        if (propertyId == null) {
            p = new JsonObject();
            p.addProperty("propertyId", sd.newId());
            JsonArray values = new JsonArray();
            for (JsonElement e : MemberData.array(r.param("propertyNameList"))) values.add(value(e.getAsString()));
            p.add("propertyList", values);
            shop.properties.put(str(p, "propertyId"), p);
        } else {
            p = shop.properties.get(propertyId);
            if (p == null) throw ApiError.failed("规格不存在");
            JsonArray values = new JsonArray();
            for (JsonElement e : MemberData.array(r.param("propertyList"))) {
                JsonObject s = e.getAsJsonObject();
                JsonObject v = value(str(s, "propertyName"));
                if (!str(s, "propertyId").isEmpty()) v.addProperty("propertyId", str(s, "propertyId"));
                v.addProperty("usageQuantity", str(s, "usageQuantity").isEmpty() ? "0" : str(s, "usageQuantity"));
                values.add(v);
            }
            p.add("propertyList", values);
        }
        if (p.getAsJsonArray("propertyList").size() == 0) throw ApiError.failed("请添加规格值");
        p.addProperty("propertyName", name);
        return Routes.none();
    }

    JsonObject value(String name) {
        JsonObject v = new JsonObject();
        v.addProperty("propertyId", sd.newId());
        v.addProperty("propertyName", name);
        v.addProperty("usageQuantity", "0");
        return v;
    }

    Object deleteProperty(Request r) throws ApiError {
        if (shop(r).properties.remove(r.required("propertyId", "规格不存在")) == null) throw ApiError.failed("规格不存在");
        return Routes.none();
    }

    // ---- mall orders

    /** A customer's order of mall goods (for ShopServer.addMallOrder; hold the lock on data). pickup: self pickup at the shop. */
    public static String addMallOrder(Data data, String shopId, String goodsId, int buyNum, boolean pickup, String buyerNick, String buyerPhone) {
        StoreData sd = StoreData.of(data);
        StoreData.Shop shop = sd.shop(shopId);
        JsonObject g = shop.mallGoods.get(goodsId);
        String id = sd.newId();
        JsonObject item = new JsonObject();
        item.addProperty("detailId", "d" + id);
        item.addProperty("releaseRole", "SHOP");
        item.addProperty("goodsId", goodsId);
        item.addProperty("goodsLogo", g == null ? "" : str(g, "goodsLogo"));
        item.addProperty("goodsName", g == null ? "" : str(g, "goodsName"));
        item.addProperty("buyNum", String.valueOf(buyNum));
        item.addProperty("goodsPrice", g == null ? "0" : str(g, "goodsPrice"));
        item.addProperty("payStatus", "PAY");
        item.addProperty("expressageStatus", pickup ? "UNPICKUP" : "UNRELEASE");
        item.addProperty("propertiesName", "");
        JsonArray items = new JsonArray();
        items.add(item);
        BigDecimal price = num(str(item, "goodsPrice")).multiply(new BigDecimal(buyNum));
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("orderNo", "M" + System.currentTimeMillis() + id);
        o.addProperty("tradeNo", "T" + id);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("payTime", System.currentTimeMillis());
        o.addProperty("buyChannelName", "小程序");
        Data.ShopRecord s = data.shops.get(shopId);
        o.addProperty("buyShopName", s == null ? "" : s.shopName);
        o.addProperty("totalPiece", String.valueOf(buyNum));
        o.addProperty("orderPrice", text(price));
        o.addProperty("actuallyPrice", text(price));
        o.addProperty("carriage", "0");
        o.addProperty("orderStatus", "PAY");
        o.addProperty("payMethodName", "微信支付");
        JsonArray pays = new JsonArray();
        JsonObject pay = new JsonObject();
        pay.addProperty("payName", "微信支付");
        pay.addProperty("price", text(price));
        pays.add(pay);
        o.add("payList", pays);
        o.addProperty("expressageStatus", pickup ? "UNPICKUP" : "UNRELEASE");
        o.addProperty("buyerNick", buyerNick);
        o.addProperty("userNick", buyerNick);
        o.addProperty("buyerPhone", buyerPhone);
        o.addProperty("userPhone", buyerPhone);
        o.addProperty("receiverName", buyerNick);
        o.addProperty("isGive", false);
        o.add("goodsList", items);
        JsonObject shipping = new JsonObject();
        shipping.addProperty("receiverName", buyerNick);
        shipping.addProperty("receiverPhone", buyerPhone);
        shipping.addProperty("receiverAddress", "");
        shipping.addProperty("buyerMessage", "");
        shipping.add("logisticsList", new JsonArray());
        o.add("shippingInfo", shipping);
        if (pickup) {
            JsonObject p = new JsonObject();
            p.addProperty("pickUpPhone", buyerPhone);
            p.addProperty("buyerMessage", "");
            o.add("pickupInfo", p);
        }
        if (g != null) {
            g.addProperty("inventory", text(num(str(g, "inventory")).subtract(new BigDecimal(buyNum)).max(BigDecimal.ZERO)));
            g.addProperty("realSellNum", text(num(str(g, "realSellNum")).add(new BigDecimal(buyNum))));
        }
        shop.mallOrders.put(id, o);
        BillHandler.trade(data, shopId, null, true, "MALLGOODS", o, str(item, "goodsName"), text(price), items.size());
        return id;
    }

    JsonObject order(Request r) throws ApiError {
        JsonObject o = shop(r).mallOrders.get(r.required("orderId", "订单不存在"));
        if (o == null) throw ApiError.failed("订单不存在");
        return o;
    }

    /** The order with its counts of goods still to ship or to pick up and its packages. */
    static JsonObject orderView(JsonObject order) {
        JsonObject o = MemberData.copy(order);
        int unRelease = 0, unPickup = 0;
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            String s = str(e.getAsJsonObject(), "expressageStatus");
            if ("UNRELEASE".equals(s)) unRelease++;
            if ("UNPICKUP".equals(s)) unPickup++;
        }
        o.addProperty("unReleaseGoodsNum", unRelease);
        o.addProperty("unPickUpGoodsNum", unPickup);
        o.addProperty("packageNum", order.getAsJsonObject("shippingInfo").getAsJsonArray("logisticsList").size());
        o.addProperty("totalRow", order.getAsJsonArray("goodsList").size());
        return o;
    }

    static boolean inState(JsonObject order, String state) {
        String s = str(order, "expressageStatus");
        if (state.isEmpty() || "ALL".equals(state)) return true;
        if ("DONE".equals(state)) return "RELEASE".equals(s) || "PICKUP".equals(s);
        return state.equals(s);
    }

    Object orders(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shop(r).mallOrders.values()) {
            if (inState(o, r.param("expressageStatus"))) out.add(0, orderView(o));
        }
        return page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object orderCounts(Request r) throws ApiError {
        int all = 0, unpick = 0, unrelease = 0, done = 0;
        for (JsonObject o : shop(r).mallOrders.values()) {
            all++;
            if (inState(o, "UNPICKUP")) unpick++;
            if (inState(o, "UNRELEASE")) unrelease++;
            if (inState(o, "DONE")) done++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("allCount", String.valueOf(all));
        o.addProperty("unpickCount", String.valueOf(unpick));
        o.addProperty("unreleaseCount", String.valueOf(unrelease));
        o.addProperty("doneCount", String.valueOf(done));
        return o;
    }

    /** An order as bean.MarketBuy (the buyers' list of one goods). */
    static JsonObject buy(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String n : new String[]{"orderId", "orderNo", "orderPrice", "orderStatus", "createTime", "userPhone", "userNick",
                "expressageStatus", "buyChannelName", "isGive"}) {
            if (order.has(n)) o.add(n, order.get(n));
        }
        o.addProperty("orderType", "MALLGOODS");
        o.addProperty("buyNum", str(order, "totalPiece"));
        o.add("goodsList", order.getAsJsonArray("goodsList"));
        return o;
    }

    List<JsonObject> buys(StoreData.Shop shop, String goodsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shop.mallOrders.values()) {
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                if (str(e.getAsJsonObject(), "goodsId").equals(goodsId)) {
                    out.add(0, buy(o));
                    break;
                }
            }
        }
        return out;
    }

    Object goodsOrders(Request r) throws ApiError {
        return page(buys(shop(r), r.param("goodsId")), r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** bean.GoodsDetailWrapper: the goods, and the orders of it (total and the first page). */
    Object goodsDetail(Request r) throws ApiError {
        JsonObject g = goods(r, true, r.required("goodsId", "商品不存在"));
        List<JsonObject> orders = buys(shop(r), str(g, "goodsId"));
        JsonObject buyList = new JsonObject();
        buyList.addProperty("total", orders.size());
        buyList.add("list", list(orders).getAsJsonArray("dataList"));
        JsonObject o = new JsonObject();
        o.add("goodsInfo", view(g));
        o.add("dataList", buyList);
        return o;
    }

    Object summary(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject counts = (JsonObject) counts(r, true);
        BigDecimal amount = BigDecimal.ZERO;
        int unrelease = 0, unpickup = 0;
        for (JsonObject o : shop.mallOrders.values()) {
            amount = amount.add(num(str(o, "orderPrice")));
            if (inState(o, "UNRELEASE")) unrelease++;
            if (inState(o, "UNPICKUP")) unpickup++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("checkExtra", false);
        for (Map.Entry<String, JsonElement> e : counts.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("totalOrderNum", String.valueOf(shop.mallOrders.size()));
        o.addProperty("totalOrderAmt", text(amount));
        o.addProperty("unreleaseNum", String.valueOf(unrelease));
        o.addProperty("unpickupNum", String.valueOf(unpickup));
        o.addProperty("totalOrderDistributionNum", "0");
        o.addProperty("totalOrderDistributionAmt", "0");
        return o;
    }

    Object orderDetail(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("orderInfo", orderView(order(r)));
        return o;
    }

    static String logisticsName(String id) {
        for (String[] l : LOGISTICS) if (l[0].equals(id)) return l[1];
        return "";
    }

    /** Ships the goods detailIds (comma separated; empty: all still to ship) as one package. */
    Object sendOut(Request r) throws ApiError {
        JsonObject order = order(r);
        String name = logisticsName(r.param("logisticsId"));
        if (name.isEmpty()) throw ApiError.failed("请选择快递公司");
        String no = r.required("trackingNo", "请填写快递单号");
        List<String> ids = StoreData.ids(r.param("detailIds"));
        JsonArray sent = new JsonArray();
        boolean left = false;
        for (JsonElement e : order.getAsJsonArray("goodsList")) {
            JsonObject item = e.getAsJsonObject();
            if (!"UNRELEASE".equals(str(item, "expressageStatus"))) continue;
            if (ids.isEmpty() || ids.contains(str(item, "detailId"))) {
                item.addProperty("expressageStatus", "RELEASE");
                sent.add(MemberData.copy(item));
            } else {
                left = true;
            }
        }
        if (sent.size() == 0) throw ApiError.failed("请选择要发货的产品");
        JsonObject pkg = new JsonObject();
        pkg.addProperty("logisticsId", r.param("logisticsId"));
        pkg.addProperty("logisticsName", name);
        pkg.addProperty("releaseRole", "SHOP");
        pkg.addProperty("trackingNo", no);
        pkg.addProperty("sendTime", System.currentTimeMillis());
        pkg.add("goodsList", sent);
        order.getAsJsonObject("shippingInfo").getAsJsonArray("logisticsList").add(pkg);
        if (!left) order.addProperty("expressageStatus", "RELEASE");
        return Routes.none();
    }

    /** Takes back every package: the order is to ship again. */
    Object cancelSendOut(Request r) throws ApiError {
        JsonObject order = order(r);
        if (!"RELEASE".equals(str(order, "expressageStatus")) && order.getAsJsonObject("shippingInfo").getAsJsonArray("logisticsList").size() == 0) {
            throw ApiError.failed("该订单未发货");
        }
        for (JsonElement e : order.getAsJsonArray("goodsList")) e.getAsJsonObject().addProperty("expressageStatus", "UNRELEASE");
        order.getAsJsonObject("shippingInfo").add("logisticsList", new JsonArray());
        order.addProperty("expressageStatus", "UNRELEASE");
        return Routes.none();
    }

    Object updateLogistics(Request r) throws ApiError {
        JsonObject order = order(r);
        String name = logisticsName(r.param("logisticsId"));
        if (name.isEmpty()) throw ApiError.failed("请选择快递公司");
        String no = r.required("trackingNo", "请填写快递单号");
        for (JsonElement e : order.getAsJsonObject("shippingInfo").getAsJsonArray("logisticsList")) {
            JsonObject pkg = e.getAsJsonObject();
            if (str(pkg, "logisticsId").equals(r.param("origLogisticsId")) && str(pkg, "trackingNo").equals(r.param("origTrackingNo"))) {
                pkg.addProperty("logisticsId", r.param("logisticsId"));
                pkg.addProperty("logisticsName", name);
                pkg.addProperty("trackingNo", no);
                return Routes.none();
            }
        }
        throw ApiError.failed("物流信息不存在");
    }

    /** Marks a self-pickup order picked up (or takes that back). */
    Object pickup(Request r, boolean picked) throws ApiError {
        JsonObject order = order(r);
        String from = picked ? "UNPICKUP" : "PICKUP";
        if (!from.equals(str(order, "expressageStatus"))) throw ApiError.failed(picked ? "该订单不是待取货订单" : "该订单未取货");
        String to = picked ? "PICKUP" : "UNPICKUP";
        order.addProperty("expressageStatus", to);
        for (JsonElement e : order.getAsJsonArray("goodsList")) e.getAsJsonObject().addProperty("expressageStatus", to);
        if (!order.has("pickupInfo")) order.add("pickupInfo", new JsonObject());
        if (picked) order.getAsJsonObject("pickupInfo").addProperty("pickUpTime", System.currentTimeMillis());
        else order.getAsJsonObject("pickupInfo").remove("pickUpTime");
        return Routes.none();
    }

    Object address(Request r) throws ApiError {
        JsonObject order = order(r);
        JsonObject a = new JsonObject();
        a.addProperty("orderId", str(order, "orderId"));
        a.addProperty("orderNo", str(order, "orderNo"));
        a.addProperty("receiverName", str(order.getAsJsonObject("shippingInfo"), "receiverName"));
        a.addProperty("telephone", str(order.getAsJsonObject("shippingInfo"), "receiverPhone"));
        for (String n : new String[]{"province", "city", "area", "addressDetail"}) a.addProperty(n, str(order, n));
        // the codes of the chosen province, city and district, and the provinces to pick from
        if (order.has("areaCodes")) a.add("areaCode", order.get("areaCodes"));
        a.add("areaList", areaMap(""));
        JsonObject o = new JsonObject();
        o.add("addressInfo", a);
        return o;
    }

    Object updateAddress(Request r) throws ApiError {
        JsonObject order = order(r);
        String name = r.required("receiverName", "请输入收货人");
        String phone = r.required("telephone", "请输入联系电话");
        String detail = r.required("addressDetail", "请输入详细地址");
        // the app sends the codes of province, city and district
        JsonArray codes = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (String n : new String[]{"province", "city", "area"}) {
            String areaName = areaName(r.param(n));
            if (areaName.isEmpty()) throw ApiError.failed("请选择省市区");
            codes.add(r.param(n));
            order.addProperty(n, areaName);
            names.append(areaName);
        }
        order.add("areaCodes", codes);
        StoreData.put(order, r, "addressDetail");
        JsonObject shipping = order.getAsJsonObject("shippingInfo");
        shipping.addProperty("receiverName", name);
        shipping.addProperty("receiverPhone", phone);
        shipping.addProperty("receiverAddress", names + detail);
        order.addProperty("receiverName", name);
        order.addProperty("addressInfo", str(shipping, "receiverAddress"));
        order.addProperty("addressDetail", detail);
        return Routes.none();
    }

    static Object logistics() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] l : LOGISTICS) {
            JsonObject o = new JsonObject();
            o.addProperty("logisticsId", l[0]);
            o.addProperty("logisticsName", l[1]);
            out.add(o);
        }
        return list(out);
    }

    /** bean.AreaWrapper: the whole dictionary (code empty), or the part under a code. */
    Object areas(Request r) {
        JsonObject o = new JsonObject();
        o.add("map", areaMap(r.param("code")));
        return o;
    }

    /** The name of a province, city or district code ("" for none). */
    static String areaName(String code) {
        for (String[][] province : AREAS) {
            if (province[0][0].equals(code)) return province[0][1];
            for (int c = 1; c < province.length; c++) {
                for (int i = 0; i + 1 < province[c].length; i += 2) {
                    if (province[c][i].equals(code)) return province[c][i + 1];
                }
            }
        }
        return "";
    }

    static JsonArray areaMap(String code) {
        JsonArray map = new JsonArray();
        for (String[][] province : AREAS) {
            JsonObject p = area(province[0][0], province[0][1]);
            for (int c = 1; c < province.length; c++) {
                JsonObject city = area(province[c][0], province[c][1]);
                for (int d = 2; d + 1 < province[c].length; d += 2) {
                    city.getAsJsonArray("children").add(area(province[c][d], province[c][d + 1]));
                }
                p.getAsJsonArray("children").add(city);
                if (city.get("value").getAsString().equals(code)) map = city.getAsJsonArray("children");
            }
            if (code.isEmpty()) map.add(p);
            else if (province[0][0].equals(code)) map = p.getAsJsonArray("children");
        }
        return map;
    }

    static JsonObject area(String value, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("label", label);
        o.add("children", new JsonArray());
        return o;
    }
}
