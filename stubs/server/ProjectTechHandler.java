// Stand-in for the shop's server (the real one can't be had): set/project/* (the shop's projects:
// list, detail, add, edit, copy, half-clock projects, shelving, delete, which techs can do one),
// set/tech/* (the shop's techs: list, detail, add, edit, leaving, which projects one can do) and
// the project pickers of the marketing and card screens (sale/*/getProjectList and the v2
// category-grouped forms, set/shop?cardPkg/project*, member/?card/v2/getProjectList,
// sale/festivalSale/getProjectList). Projects and techs are Data.catalog's; their other fields are
// StoreData extras. A tech can do every project unless that pair was taken out (notDo).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static server.MemberData.bool;
import static server.MemberData.list;
import static server.MemberData.num;
import static server.MemberData.str;

public class ProjectTechHandler extends PathGroup {

    /** Per shop: "techId:projectId" pairs a tech can not do. */
    private static final Map<StoreData.Shop, Set<String>> NOT_DO = new WeakHashMap<>();

    private final StoreData sd;

    public ProjectTechHandler(Data data) {
        super(data);
        this.sd = StoreData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("set/project/list", this::projects);
        routes.needLogin("set/project/get", this::project);
        routes.needLogin("set/project/getHalf", this::halfProject);
        routes.needLogin("set/project/add", r -> saveProject(r, null));
        routes.needLogin("set/project/update", r -> saveProject(r, r.required("projectId", "项目不存在")));
        routes.needLogin("set/project/addHalf", this::addHalf);
        routes.needLogin("set/project/copy", this::copyProject);
        routes.needLogin("set/project/on", r -> shelve(r, true));
        routes.needLogin("set/project/off", r -> shelve(r, false));
        routes.needLogin("set/project/delete", this::deleteProject);
        routes.needLogin("set/project/v2/getTechList", this::projectTechs);
        routes.needLogin("set/tech/list", this::techs);
        routes.needLogin("set/tech/get", this::tech);
        routes.needLogin("set/tech/add", r -> saveTech(r, null));
        routes.needLogin("set/tech/edit", r -> saveTech(r, r.required("techId", "技师不存在")));
        routes.needLogin("set/tech/leaveJob", this::leaveJob);
        routes.needLogin("set/tech/getProjectList", this::techProjects);
        routes.needLogin("set/tech/v2/getProjectList", this::techProjectsByCategory);
        routes.needLogin("set/tech/setProject", this::setTechProjects);
        for (String kind : new String[]{"centGroup", "shopBargain", "item", "secKill", "groups"}) {
            routes.needLogin("sale/" + kind + "/getProjectList", this::projectList);
            routes.needLogin("sale/" + kind + "/v2/getProjectList", this::projectsByCategory);
        }
        routes.needLogin("set/shopTcardPkg/projectList", this::projectList);
        for (String p : new String[]{"set/shopTcardPkg/projectMap", "set/shopDcardPkg/projectMap", "set/shopCcardPkg/projectMap",
                "member/tcard/v2/getProjectList", "member/dcard/v2/getProjectList", "member/ccard/v2/getProjectList",
                "sale/festivalSale/getProjectList"}) {
            routes.needLogin(p, this::projectsByCategory);
        }
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    StoreData.Shop shop(Request r) throws ApiError {
        return sd.shop(shopId(r));
    }

    Set<String> notDo(StoreData.Shop shop) {
        return NOT_DO.computeIfAbsent(shop, k -> new HashSet<>());
    }

    boolean canDo(StoreData.Shop shop, String techId, String projectId) {
        return !notDo(shop).contains(techId + ":" + projectId);
    }

    /** Whether the shop's tech does the project (for the front desk's tech pickers). */
    static boolean canDo(Data data, String shopId, String techId, String projectId) {
        Set<String> pairs = NOT_DO.get(StoreData.of(data).shop(shopId));
        return pairs == null || !pairs.contains(techId + ":" + projectId);
    }

    // ---- projects

    Catalog.Project project(Request r, String id) throws ApiError {
        Catalog.Project p = data.catalog.project(id);
        if (p == null || !p.shopId.equals(shopId(r))) throw ApiError.failed("项目不存在");
        return p;
    }

    /** A project as bean.ProjectManager: catalog fields, extras, and the count of techs who can do it. */
    JsonObject projectView(StoreData.Shop shop, Catalog.Project p) {
        JsonObject o = StoreData.view(p, shop, p.projectId);
        int techs = 0;
        for (Catalog.Tech t : data.catalog.techs(p.shopId)) if (canDo(shop, t.techId, p.projectId)) techs++;
        o.addProperty("canDoTechNum", techs);
        if (!o.has("isOnsale")) o.addProperty("isOnsale", true);
        if (!o.has("isOpen")) o.addProperty("isOpen", true);
        if (!o.has("releaseRole")) o.addProperty("releaseRole", "SHOP");
        if (!o.has("parentProjectId")) o.addProperty("parentProjectId", 0);
        if (!o.has("doorStoreType")) o.addProperty("doorStoreType", "TO_STORE");
        return o;
    }

    /** The half-clock project made from this one, or null. */
    Catalog.Project half(StoreData.Shop shop, Catalog.Project parent) {
        for (Catalog.Project p : data.catalog.projects(parent.shopId)) {
            JsonObject e = shop.extras.get(p.projectId);
            if (e != null && str(e, "parentProjectId").equals(parent.projectId)) return p;
        }
        return null;
    }

    Object projects(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId(r))) out.add(projectView(shop, p));
        return list(out);
    }

    /** bean.ShopProject: the project, with the project it was made from as parentInfo. */
    Object project(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Project p = project(r, r.required("projectId", "项目不存在"));
        JsonObject view = projectView(shop, p);
        Catalog.Project parent = data.catalog.project(str(view, "parentProjectId"));
        if (parent != null) view.add("parentInfo", projectView(shop, parent));
        JsonObject o = new JsonObject();
        o.add("shopProject", view);
        return o;
    }

    /** The half-clock project of a project (shopProject) and the project itself (origShopProject). */
    Object halfProject(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Project p = project(r, r.required("projectId", "项目不存在"));
        Catalog.Project child = half(shop, p);
        Catalog.Project parent = p;
        if (child == null) {
            // the id of the half project itself
            parent = data.catalog.project(str(StoreData.extra(shop, p.projectId), "parentProjectId"));
            child = p;
            if (parent == null) throw ApiError.failed("该项目还没有半个钟项目");
        }
        JsonObject o = new JsonObject();
        o.add("origShopProject", projectView(shop, parent));
        o.add("shopProject", projectView(shop, child));
        return o;
    }

    static final String[] PROJECT_TEXT = {"projectLogo", "videoUrl", "videoScreenUrl", "serviceProcess", "freebie", "countClock", "doorStoreType"};
    static final String[] PROJECT_BOOL = {"isDiscount", "isOpen", "isTimescard"};
    static final String[] PROJECT_JSON = {"articleList", "signNames"};

    void putProjectFields(JsonObject e, Request r) {
        StoreData.put(e, r, PROJECT_TEXT);
        StoreData.putBool(e, r, PROJECT_BOOL);
        StoreData.putJson(e, r, PROJECT_JSON);
        StoreData.putInt(e, r, "fictitiousNum");
        for (String n : new String[]{"turnReward", "pointReward", "addReward"}) {
            if (r.params.containsKey(n)) e.addProperty(n, num(r.param(n)).doubleValue());
        }
    }

    void checkNo(StoreData.Shop shop, String shopId, String no, String projectId) throws ApiError {
        if (no.isEmpty()) return;
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            if (no.equals(p.projectNo) && !p.projectId.equals(projectId)) throw ApiError.failed("项目编号已存在");
        }
    }

    void setTechs(StoreData.Shop shop, String projectId, Request r) {
        Set<String> notDo = notDo(shop);
        for (String techId : StoreData.ids(r.param("canDoTechIds"))) notDo.remove(techId + ":" + projectId);
        for (String techId : StoreData.ids(r.param("canNotDoTechIds"))) notDo.add(techId + ":" + projectId);
    }

    Object saveProject(Request r, String projectId) throws ApiError {
        String name = r.required("projectName", "请输入项目名称");
        String categoryName = SetHandler.categoryName(data, r.param("categoryId"));
        if (categoryName.isEmpty()) throw ApiError.failed("请选择项目分类");
        if (num(r.param("projectPrice")).signum() <= 0) throw ApiError.failed("请输入项目价格");
        int minutes = r.intParam("projectDuring", 0);
        if (minutes <= 0) throw ApiError.failed("请输入服务时长");
        StoreData.Shop shop = shop(r);
        String shopId = shopId(r);
        checkNo(shop, shopId, r.param("projectNo"), projectId);
        Catalog.Project p;
        if (projectId == null) {
            p = data.catalog.addProject(shopId, categoryName, name, r.param("projectPrice"), minutes);
        } else {
            p = project(r, projectId);
            p.projectName = name;
            p.categoryName = categoryName;
            p.categoryId = data.catalog.categoryId(categoryName);
            p.projectPrice = r.param("projectPrice");
            p.projectDuring = minutes;
        }
        if (!r.param("projectNo").isEmpty()) p.projectNo = r.param("projectNo");
        putProjectFields(StoreData.extra(shop, p.projectId), r);
        setTechs(shop, p.projectId, r);
        return Routes.none();
    }

    /** A half-clock project of an original one: cheaper and shorter, in the same category. */
    Object addHalf(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Project parent = project(r, r.required("parentProjectId", "项目不存在"));
        if (half(shop, parent) != null) throw ApiError.failed("该项目已有半个钟项目");
        String price = r.required("projectPrice", "请输入项目价格");
        int minutes = r.intParam("projectDuring", 0);
        if (num(price).compareTo(num(parent.projectPrice)) >= 0) throw ApiError.failed("价格需小于原项目价格");
        if (minutes <= 0 || minutes >= parent.projectDuring) throw ApiError.failed("时长需小于原项目时长");
        // the form fills in the original's number: the half-clock project may share it
        if (!r.param("projectNo").equals(parent.projectNo)) checkNo(shop, parent.shopId, r.param("projectNo"), null);
        Catalog.Project p = data.catalog.addProject(parent.shopId, parent.categoryName, parent.projectName + "(半个钟)", price, minutes);
        if (!r.param("projectNo").isEmpty()) p.projectNo = r.param("projectNo");
        JsonObject e = StoreData.extra(shop, p.projectId);
        JsonObject pe = StoreData.extra(shop, parent.projectId);
        for (String n : new String[]{"projectLogo", "videoUrl", "videoScreenUrl", "signNames"}) {
            if (pe.has(n)) e.add(n, pe.get(n));
        }
        putProjectFields(e, r);
        e.addProperty("parentProjectId", Integer.parseInt(parent.projectId));
        pe.addProperty("isHasHalfProject", true);
        for (Catalog.Tech t : data.catalog.techs(parent.shopId)) {
            if (!canDo(shop, t.techId, parent.projectId)) notDo(shop).add(t.techId + ":" + p.projectId);
        }
        return Routes.none();
    }

    /** copyNum copies (1 to 10) with the same fields; names get a number ("足疗1"). */
    Object copyProject(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Project p = project(r, r.required("projectId", "项目不存在"));
        int n = r.intParam("copyNum", 0);
        if (n < 1 || n > 10) throw ApiError.failed("复制数量为1-10个");
        for (int i = 1; i <= n; i++) {
            Catalog.Project c = data.catalog.addProject(p.shopId, p.categoryName, p.projectName + i, p.projectPrice, p.projectDuring);
            c.memberPrice = p.memberPrice;
            JsonObject e = MemberData.copy(StoreData.extra(shop, p.projectId));
            e.remove("isHasHalfProject");
            shop.extras.put(c.projectId, e);
            for (Catalog.Tech t : data.catalog.techs(p.shopId)) {
                if (!canDo(shop, t.techId, p.projectId)) notDo(shop).add(t.techId + ":" + c.projectId);
            }
        }
        return Routes.none();
    }

    Object shelve(Request r, boolean onSale) throws ApiError {
        Catalog.Project p = project(r, r.required("projectId", "项目不存在"));
        StoreData.extra(shop(r), p.projectId).addProperty("isOnsale", onSale);
        return Routes.none();
    }

    /** Deletes the project; an original takes its half-clock project with it. */
    Object deleteProject(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Project p = project(r, r.required("projectId", "项目不存在"));
        Catalog.Project child = half(shop, p);
        if (child != null) data.catalog.projects.remove(child);
        Catalog.Project parent = data.catalog.project(str(StoreData.extra(shop, p.projectId), "parentProjectId"));
        if (parent != null) StoreData.extra(shop, parent.projectId).addProperty("isHasHalfProject", false);
        data.catalog.projects.remove(p);
        return Routes.none();
    }

    /** The shop's techs by category (bean.ProjectTechWrapper), those who can do the project selected ("0": all). */
    Object projectTechs(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        String projectId = r.param("projectId");
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (Catalog.Tech t : data.catalog.techs(shopId(r))) {
            JsonObject o = SetHandler.projectTech(t);
            o.addProperty("isSelected", canDo(shop, t.techId, projectId));
            byCategory.computeIfAbsent(t.categoryName == null ? "" : t.categoryName, k -> new JsonArray()).add(o);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byCategory.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("categoryName", e.getKey());
            g.add("techList", e.getValue());
            groups.add(g);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", groups);
        return o;
    }

    // ---- techs

    Catalog.Tech tech(Request r, String id) throws ApiError {
        Catalog.Tech t = data.catalog.tech(id);
        if (t == null || !t.shopId.equals(shopId(r))) throw ApiError.failed("技师不存在");
        return t;
    }

    /** A tech as bean.TechManager: catalog fields, extras, mappingId and the count of projects. */
    JsonObject techView(StoreData.Shop shop, Catalog.Tech t) {
        JsonObject o = StoreData.view(t, shop, t.techId);
        o.addProperty("mappingId", t.techId);
        int projects = 0;
        for (Catalog.Project p : data.catalog.projects(t.shopId)) if (canDo(shop, t.techId, p.projectId)) projects++;
        o.addProperty("canDoProjectNum", projects);
        if (!o.has("isShow")) o.addProperty("isShow", true);
        return o;
    }

    Object techs(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId(r))) out.add(techView(shop, t));
        return list(out);
    }

    Object tech(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("tech", techView(shop(r), tech(r, r.required("techId", "技师不存在"))));
        return o;
    }

    Object saveTech(Request r, String techId) throws ApiError {
        String no = r.required("techNo", "请输入编号");
        String phone = r.param("techPhone");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式不正确");
        StoreData.Shop shop = shop(r);
        String shopId = shopId(r);
        for (Catalog.Tech other : data.catalog.techs(shopId)) {
            if (other.techNo.equals(no) && !other.techId.equals(techId)) throw ApiError.failed("编号已存在");
        }
        String categoryName = SetHandler.categoryName(data, r.param("categoryId"));
        int gender = r.intParam("techGender", 0);
        Catalog.Tech t;
        if (techId == null) {
            t = data.catalog.addTech(shopId, no, r.param("techName"), gender, categoryName);
        } else {
            t = tech(r, techId);
            t.techNo = no;
            t.techName = r.param("techName");
            t.techGender = gender;
            t.categoryName = categoryName;
        }
        t.categoryId = categoryName.isEmpty() ? "0" : String.valueOf(data.catalog.categoryId(categoryName));
        t.techPhone = phone;
        t.techAvatar = r.param("techAvatar");
        JsonObject e = StoreData.extra(shop, t.techId);
        StoreData.put(e, r, "videoUrl", "videoScreenUrl", "introduction", "positionalId");
        e.addProperty("positionalName", SetHandler.categoryName(data, r.param("positionalId")));
        StoreData.putJson(e, r, "specialities");
        StoreData.putInt(e, r, "fictitiousNum");
        StoreData.putBool(e, r, "isShow");
        for (String projectId : StoreData.ids(r.param("canDoProjectIds"))) notDo(shop).remove(t.techId + ":" + projectId);
        for (String projectId : StoreData.ids(r.param("notDoProjectIds"))) notDo(shop).add(t.techId + ":" + projectId);
        JsonObject o = new JsonObject();
        o.addProperty("techId", t.techId);
        return o;
    }

    /** The tech leaves the shop: out of the catalog (no longer listed, booked or clocked). */
    Object leaveJob(Request r) throws ApiError {
        Catalog.Tech t = tech(r, r.param("techId").isEmpty() ? r.param("mappingId") : r.param("techId"));
        data.catalog.techs.remove(t);
        return Routes.none();
    }

    /** The projects the tech can do (bean.TechProject). */
    Object techProjects(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        String techId = r.param("techId");
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId(r))) {
            if (!canDo(shop, techId, p.projectId)) continue;
            JsonObject v = projectView(shop, p);
            v.addProperty("projectDuring", String.valueOf(p.projectDuring));
            v.addProperty("isSelected", true);
            out.add(v);
        }
        return list(out);
    }

    /** Every project by category (bean.TechProjectWrapper), those the tech can do selected ("0"/"-1": all). */
    Object techProjectsByCategory(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        String techId = r.param("techId");
        return grouped(shop, data.catalog.projects(shopId(r)), p -> canDo(shop, techId, p.projectId));
    }

    Object setTechProjects(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Tech t = tech(r, r.required("techId", "技师不存在"));
        for (String projectId : StoreData.ids(r.param("canDoProjectIds"))) notDo(shop).remove(t.techId + ":" + projectId);
        for (String projectId : StoreData.ids(r.param("notDoProjectIds"))) notDo(shop).add(t.techId + ":" + projectId);
        return Routes.none();
    }

    // ---- project pickers

    interface Selected {
        boolean test(Catalog.Project p);
    }

    /** Projects by category (bean.MarketProjectWrapper / TechProjectWrapper). */
    JsonObject grouped(StoreData.Shop shop, List<Catalog.Project> projects, Selected selected) {
        Map<String, JsonObject> byCategory = new LinkedHashMap<>();
        for (Catalog.Project p : projects) {
            JsonObject g = byCategory.get(p.categoryName);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("categoryName", p.categoryName);
                g.addProperty("categoryId", p.categoryId);
                g.add("projectList", new JsonArray());
                byCategory.put(p.categoryName, g);
            }
            JsonObject v = projectView(shop, p);
            v.addProperty("isSelected", selected.test(p));
            g.getAsJsonArray("projectList").add(v);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject g : byCategory.values()) groups.add(g);
        JsonObject o = new JsonObject();
        o.add("dataList", groups);
        return o;
    }

    /** The projects on sale (a member's card pickers: those of the member's shop). */
    List<Catalog.Project> onSale(StoreData.Shop shop, String shopId) {
        List<Catalog.Project> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            JsonObject e = shop.extras.get(p.projectId);
            if (e == null || !e.has("isOnsale") || bool(e, "isOnsale")) out.add(p);
        }
        return out;
    }

    Object projectList(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : onSale(shop, shopId(r))) out.add(projectView(shop, p));
        return list(out);
    }

    Object projectsByCategory(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        return grouped(shop, onSale(shop, shopId(r)), p -> false);
    }
}
