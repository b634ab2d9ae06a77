// Stand-in for the shop's server (the real one can't be had): the older screens' catalogue paths -
// v1/project/* (the shop's projects: list, detail, add, edit, shelving, delete), v1/goods/* (its
// products, "小项": list, detail, add, edit, shelving, delete, those an order can take) and
// v1/tech/projects|setProjects (which projects a tech can do). Projects and products are the same
// Data.catalog entries the current screens edit (set/project/*, sale/goods/*), their other fields
// the same StoreData extras / product records under the current names where the two agree
// (projectLogo, pointReward, turnReward, addReward, isOnsale, isOpen, goodsStatus, ...); fields only
// the older screens know are kept beside them under their old names.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static server.MemberData.bool;

public class OldCatalogHandler extends OldPaths {

    /** Project service types (old "type" 1..6) as catalogue categories. */
    static final String[] PROJECT_TYPES = {"足疗", "按摩", "办公室按摩", "SPA", "艾灸", "火疗"};
    /** Product types (old "type" 0..10) as catalogue categories. */
    static final String[] GOODS_TYPES = {"其他", "水果", "饮料", "小吃", "零食", "茶水", "药水", "精油", "艾条", "耗品", "补差"};
    /** Project fields only the older screens know, kept in the extras under these names, with their defaults. */
    static final String[] OLD_PROJECT = {"on_site_price", "", "group_price", "0", "is_group", "0", "mt_price", "0",
            "dp_price", "0", "nm_price", "0", "rec_reward", "0", "add_model", "3", "type", "1", "on_site_type", "0",
            "is_add_half", "0", "half_price", "0", "half_count_clock", "0.5", "half_reward", "0", "half_during", "0",
            "half_is_discount", "0", "half_is_timescard", "0", "max_per_price", "0"};

    private final ProjectTechHandler techs;

    public OldCatalogHandler(Data data, OldRoutes old) {
        super(data, old);
        techs = new ProjectTechHandler(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/project/list", this::projects);
        old.needLogin("v1/project/info", this::project);
        old.needLogin("v1/project/add", r -> saveProject(r, null));
        old.needLogin("v1/project/edit", r -> saveProject(r, r.required("project_id", "项目不存在")));
        old.needLogin("v1/project/status", this::projectStatus);
        old.needLogin("v1/project/delete", this::deleteProject);
        old.needLogin("v1/goods/list", this::goodsList);
        old.needLogin("v1/goods/info", this::goodsInfo);
        old.needLogin("v1/goods/add", r -> saveGoods(r, null));
        old.needLogin("v1/goods/edit", r -> saveGoods(r, r.required("good_id", "小项不存在")));
        old.needLogin("v1/goods/shelf", this::goodsShelf);
        old.needLogin("v1/goods/delete", this::deleteGoods);
        old.needLogin("v1/goods/forOrder", this::goodsForOrder);
        old.needLogin("v1/tech/projects", this::techProjects);
        old.needLogin("v1/tech/setProjects", this::setTechProjects);
    }

    // ---- projects

    Catalog.Project project(Request r, String id) throws ApiError {
        Catalog.Project p = data.catalog.project(id);
        if (p == null || !p.shopId.equals(shopId(r))) throw ApiError.failed("项目不存在");
        return p;
    }

    static boolean onSale(JsonObject e) {
        return e == null || !e.has("isOnsale") || bool(e, "isOnsale");
    }

    /** A project under the older screens' names (every field any of them reads). */
    static JsonObject projectView(StoreData.Shop shop, Catalog.Project p) {
        JsonObject e = StoreData.extra(shop, p.projectId);
        JsonObject o = obj("project_id", p.projectId, "project_name", p.projectName, "shop_price", money(p.projectPrice),
                "member_price", money(p.memberPrice == null || p.memberPrice.isEmpty() ? p.projectPrice : p.memberPrice),
                "during", p.projectDuring, "logo", str(e, "projectLogo"), "service_process", str(e, "serviceProcess"),
                "freebie", str(e, "freebie"), "reward", num(str(e, "pointReward")).doubleValue(),
                "turn_reward", num(str(e, "turnReward")).doubleValue(), "add_reward", num(str(e, "addReward")).doubleValue(),
                "count_clock", str(e, "countClock").isEmpty() ? "1" : str(e, "countClock"),
                "is_discount", flag(!e.has("isDiscount") || bool(e, "isDiscount")),
                "is_open", flag(e.has("isOpen") && !bool(e, "isOpen")),
                "is_used", onSale(e) ? "1" : "2",
                "is_times", flag(!e.has("isTimescard") || bool(e, "isTimescard")),
                "project_category", "SINGLE", "project_count", 1, "category_name", p.categoryName);
        for (int i = 0; i + 1 < OLD_PROJECT.length; i += 2) {
            String v = str(e, OLD_PROJECT[i]);
            o.addProperty(OLD_PROJECT[i], v.isEmpty() ? OLD_PROJECT[i + 1] : v);
        }
        if (str(o, "on_site_price").isEmpty() || num(str(o, "on_site_price")).signum() == 0) o.addProperty("on_site_price", money(p.projectPrice));
        return o;
    }

    Object projects(Request r) throws ApiError {
        StoreData.Shop shop = store(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId(r))) out.add(projectView(shop, p));
        return datalist(out);
    }

    Object project(Request r) throws ApiError {
        return projectView(store(r), project(r, r.required("project_id", "项目不存在")));
    }

    Object saveProject(Request r, String projectId) throws ApiError {
        String name = r.required("project_name", "请输入项目名称");
        BigDecimal price = num(r.param("shop_price"));
        if (price.signum() < 0) throw ApiError.failed("请输入项目价格");
        int minutes = r.intParam("during", 0);
        if (minutes <= 0) throw ApiError.failed("请输入服务时长");
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        int type = Math.max(1, Math.min(PROJECT_TYPES.length, r.intParam("type", 1)));
        Catalog.Project p;
        if (projectId == null) {
            p = data.catalog.addProject(shopId, PROJECT_TYPES[type - 1], name, money(price), minutes);
        } else {
            p = project(r, projectId);
            p.projectName = name;
            p.projectPrice = money(price);
            p.projectDuring = minutes;
            p.categoryName = PROJECT_TYPES[type - 1];
            p.categoryId = data.catalog.categoryId(p.categoryName);
        }
        JsonObject e = StoreData.extra(shop, p.projectId);
        putText(e, r, "logo", "projectLogo", "service_process", "serviceProcess", "freebie", "freebie", "count_clock", "countClock");
        for (String[] n : new String[][]{{"reward", "pointReward"}, {"turn_reward", "turnReward"}, {"add_reward", "addReward"}}) {
            if (r.params.containsKey(n[0])) e.addProperty(n[1], num(r.param(n[0])).doubleValue());
        }
        if (r.params.containsKey("is_discount")) e.addProperty("isDiscount", isOn(r.param("is_discount")));
        // old is_open: 0 shown to customers, 1 hidden; a project priced 0 is never shown
        if (r.params.containsKey("is_open")) e.addProperty("isOpen", !isOn(r.param("is_open")) && price.signum() > 0);
        if (!e.has("isOnsale")) e.addProperty("isOnsale", true);
        for (int i = 0; i + 1 < OLD_PROJECT.length; i += 2) {
            if (r.params.containsKey(OLD_PROJECT[i])) e.addProperty(OLD_PROJECT[i], r.param(OLD_PROJECT[i]));
        }
        return obj("project_id", p.projectId);
    }

    /** Copies sent fields into the extras: old name, current name pairs. */
    static void putText(JsonObject e, Request r, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (r.params.containsKey(pairs[i])) e.addProperty(pairs[i + 1], r.param(pairs[i]));
        }
    }

    /** is_used: 1 on the shelf, 2 off. */
    Object projectStatus(Request r) throws ApiError {
        Catalog.Project p = project(r, r.required("project_id", "项目不存在"));
        StoreData.extra(store(r), p.projectId).addProperty("isOnsale", !"2".equals(r.param("is_used")));
        return null;
    }

    Object deleteProject(Request r) throws ApiError {
        Catalog.Project p = project(r, r.required("project_id", "项目不存在"));
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || !"UNPAID".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) {
                if (p.projectId.equals(d.projectId)) throw ApiError.failed("该项目有未结账的订单，不能删除");
            }
        }
        data.catalog.projects.remove(p);
        store(r).extras.remove(p.projectId);
        return null;
    }

    // ---- products ("小项")

    Catalog.Product product(Request r, String id) throws ApiError {
        Catalog.Product p = data.catalog.product(id);
        if (p == null || !p.shopId.equals(shopId(r))) throw ApiError.failed("小项不存在");
        return p;
    }

    /** The product's record (bean.StoreGoodsInfo names), made for a catalogue product that has none. */
    static JsonObject record(StoreData.Shop shop, Catalog.Product p) {
        JsonObject g = shop.products.get(p.goodsId);
        if (g == null) {
            g = obj("goodsId", p.goodsId, "goodsName", p.goodsName, "goodsNo", p.goodsNo, "goodsPrice", p.goodsPrice,
                    "categoryName", p.categoryName, "goodsStatus", "HAVE_UPPER_SHELF", "goodsLogo", "", "reward", "0",
                    "isDiscount", true, "inventory", "0", "realSellNum", "0", "releaseRole", "SHOP");
            shop.products.put(p.goodsId, g);
        }
        return g;
    }

    static boolean onShelf(JsonObject g) {
        return !"NOT_UPPER_SHELF".equals(str(g, "goodsStatus"));
    }

    static int goodsType(Catalog.Product p, JsonObject g) {
        if (g.has("type")) return MemberData.integer(g, "type");
        for (int i = 0; i < GOODS_TYPES.length; i++) if (GOODS_TYPES[i].equals(p.categoryName)) return i;
        return 0;
    }

    static JsonObject goodsView(StoreData.Shop shop, Catalog.Product p) {
        JsonObject g = record(shop, p);
        return obj("good_id", p.goodsId, "name", p.goodsName, "price", money(p.goodsPrice), "img", str(g, "goodsLogo"),
                "reward", money(str(g, "reward")), "is_used", onShelf(g) ? "1" : "2", "type", goodsType(p, g),
                "is_discount", flag(bool(g, "isDiscount")), "is_public", g.has("isPublic") ? MemberData.integer(g, "isPublic") : 1,
                "good_version", 1);
    }

    Object goodsList(Request r) throws ApiError {
        StoreData.Shop shop = store(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Product p : data.catalog.products(shopId(r))) out.add(goodsView(shop, p));
        return datalist(out);
    }

    Object goodsInfo(Request r) throws ApiError {
        return goodsView(store(r), product(r, r.required("good_id", "小项不存在")));
    }

    Object saveGoods(Request r, String goodId) throws ApiError {
        String name = r.required("name", "请输入小项名称");
        BigDecimal price = num(r.param("price"));
        if (price.signum() <= 0) throw ApiError.failed("请输入价格");
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        int type = Math.max(0, Math.min(GOODS_TYPES.length - 1, r.intParam("type", 0)));
        for (Catalog.Product other : data.catalog.products(shopId)) {
            if (other.goodsName.equals(name) && !other.goodsId.equals(goodId)) throw ApiError.failed("小项名称已存在");
        }
        Catalog.Product p = goodId == null ? data.catalog.addProduct(shopId, GOODS_TYPES[type], name, money(price)) : product(r, goodId);
        p.goodsName = name;
        p.goodsPrice = money(price);
        p.categoryName = GOODS_TYPES[type];
        p.categoryId = data.catalog.categoryId(p.categoryName);
        JsonObject g = record(shop, p);
        g.addProperty("goodsName", name);
        g.addProperty("goodsPrice", p.goodsPrice);
        g.addProperty("categoryName", p.categoryName);
        g.addProperty("type", type);
        g.addProperty("goodsLogo", r.param("img"));
        g.addProperty("reward", money(r.param("reward")));
        g.addProperty("isDiscount", isOn(r.param("is_discount")));
        g.addProperty("isPublic", r.intParam("is_public", 1));
        return obj("good_id", p.goodsId);
    }

    /** is_used: 1 on the shelf, 2 off. */
    Object goodsShelf(Request r) throws ApiError {
        Catalog.Product p = product(r, r.required("good_id", "小项不存在"));
        record(store(r), p).addProperty("goodsStatus", "2".equals(r.param("is_used")) ? "NOT_UPPER_SHELF" : "HAVE_UPPER_SHELF");
        return null;
    }

    Object deleteGoods(Request r) throws ApiError {
        Catalog.Product p = product(r, r.required("good_id", "小项不存在"));
        data.catalog.products.remove(p);
        store(r).products.remove(p.goodsId);
        return null;
    }

    /** The products on the shelf, as an order's product picker reads them. */
    Object goodsForOrder(Request r) throws ApiError {
        StoreData.Shop shop = store(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Product p : data.catalog.products(shopId(r))) {
            JsonObject g = record(shop, p);
            if (!onShelf(g)) continue;
            out.add(obj("good_id", Integer.parseInt(p.goodsId), "good_version", 1, "img", str(g, "goodsLogo"),
                    "name", p.goodsName, "price", num(p.goodsPrice).doubleValue(), "good_count", 0,
                    "is_discount", flag(bool(g, "isDiscount"))));
        }
        return datalist(out);
    }

    // ---- which projects a tech can do (ProjectTechHandler's pairs)

    Object techProjects(Request r) throws ApiError {
        StoreData.Shop shop = store(r);
        String techId = r.required("tech_id", "技师不存在");
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId(r))) {
            JsonObject o = projectView(shop, p);
            o.addProperty("is_related", flag(techs.canDo(shop, techId, p.projectId)));
            out.add(o);
        }
        return array(out);
    }

    /** items: [{"project_id", "is_related"}]. */
    Object setTechProjects(Request r) throws ApiError {
        StoreData.Shop shop = store(r);
        Catalog.Tech t = data.catalog.tech(r.required("tech_id", "技师不存在"));
        if (t == null || !t.shopId.equals(shopId(r))) throw ApiError.failed("技师不存在");
        for (JsonElement e : MemberData.array(r.param("items"))) {
            JsonObject item = e.getAsJsonObject();
            String pair = t.techId + ":" + str(item, "project_id");
            if (MemberData.integer(item, "is_related") == 1) techs.notDo(shop).remove(pair);
            else techs.notDo(shop).add(pair);
        }
        return null;
    }
}
