// Stand-in for the shop's server (the real one can't be had): the shop's settings screens -
// set/category/* (categories by kind), set/room/* (rooms), set/rec/* (recommendation rewards),
// set/shopStaff/* (staff accounts and roles), set/setting/* (shop parameters, clock round
// settings and clock order), shop/getInfo (the shop wrapped as bean.ShopInfo) and common/share/*
// (what a share to WeChat shows). Rooms and recommendation rewards are Data.catalog's, so the
// front desk sees what is set here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.MemberData.amounts;
import static server.MemberData.list;
import static server.MemberData.str;

public class SetHandler extends PathGroup {

    /** The roles a staff account can have (bean.Role). */
    static final String[][] ROLES = {{"1", "店长"}, {"2", "收银员"}, {"3", "前台"}, {"4", "财务"}};

    private final StoreData sd;
    private final String baseUrl;

    public SetHandler(Data data, String baseUrl) {
        super(data);
        this.sd = StoreData.of(data);
        this.baseUrl = baseUrl;
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("set/category/list", this::categories);
        routes.needLogin("set/category/add", this::addCategory);
        routes.needLogin("set/room/list", this::rooms);
        routes.needLogin("set/room/add", r -> saveRoom(r, null));
        routes.needLogin("set/room/update", r -> saveRoom(r, r.required("roomId", "房间不存在")));
        routes.needLogin("set/room/delete", this::deleteRoom);
        routes.needLogin("set/rec/list", this::recRewards);
        routes.needLogin("set/rec/add", r -> saveRecReward(r, null));
        routes.needLogin("set/rec/update", r -> saveRecReward(r, r.required("recRewardId", "提成不存在")));
        routes.needLogin("set/rec/delete", this::deleteRecReward);
        routes.needLogin("set/shopStaff/roleList", r -> roles());
        routes.needLogin("set/shopStaff/list", this::staff);
        routes.needLogin("set/shopStaff/add", r -> saveStaff(r, null));
        routes.needLogin("set/shopStaff/edit", r -> saveStaff(r, r.required("staffId", "账号不存在")));
        routes.needLogin("set/shopStaff/delete", this::deleteStaff);
        for (String p : new String[]{"getParam", "getTechParam", "getOrderParam", "getMemberParam", "getReserveParam"}) {
            routes.needLogin("set/setting/" + p, this::param);
        }
        routes.needLogin("set/setting/order", r -> saveParam(r, new String[]{"isNeedOnDownClock", "isAutoOnClock",
                "isServiceFinishAutoDown", "isOrderFinishAutoFree"}));
        routes.needLogin("set/setting/member", r -> saveParam(r, new String[]{"isMemcardMsg", "isMemberListHidePhoneNo",
                "isMemberDetailHidePhoneNo", "isReserveHidePhoneNo", "isMemberConsumeMsgVerify"}));
        routes.needLogin("set/setting/reserve", this::saveReserveParam);
        routes.needLogin("set/setting/updateTechParam", this::saveTechParam);
        routes.needLogin("set/setting/getRoundParam", this::roundParam);
        routes.needLogin("set/setting/updateRoundParam", this::saveRoundParam);
        routes.needLogin("set/setting/getRoundSort", this::roundSort);
        routes.needLogin("set/setting/setRoundSort", this::saveRoundSort);
        routes.needLogin("shop/getInfo", this::shopInfo);
        routes.needLogin("common/share/getShareInfo", this::shopShare);
        routes.needLogin("common/share/getTechMiniShareInfo", this::techShare);
    }

    Data.ShopRecord shopRecord(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    StoreData.Shop shop(Request r) throws ApiError {
        return sd.shop(shopRecord(r).shopId);
    }

    // ---- categories

    /** The category names of a kind: those added here, then those the catalog's entries use. */
    static List<String> categoryNames(Data data, StoreData.Shop shop, String shopId, String type) {
        List<String> names = new ArrayList<>(shop.categories.getOrDefault(type, new ArrayList<>()));
        List<String> used = new ArrayList<>();
        if ("ROOM".equals(type)) for (Catalog.Room x : data.catalog.rooms(shopId)) used.add(x.categoryName);
        if ("PROJECT".equals(type)) for (Catalog.Project x : data.catalog.projects(shopId)) used.add(x.categoryName);
        if ("MALLGOODS".equals(type)) for (Catalog.Product x : data.catalog.products(shopId)) used.add(x.categoryName);
        if ("TECH".equals(type)) for (Catalog.Tech x : data.catalog.techs(shopId)) used.add(x.categoryName);
        for (String n : used) if (n != null && !n.isEmpty() && !names.contains(n)) names.add(n);
        return names;
    }

    static JsonObject category(Data data, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("categoryId", String.valueOf(data.catalog.categoryId(name)));
        c.addProperty("categoryName", name);
        return c;
    }

    /** The name of a category id sent by the app ("" for none). */
    static String categoryName(Data data, String id) {
        try {
            return data.catalog.categoryName(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    Object categories(Request r) throws ApiError {
        String shopId = shopRecord(r).shopId;
        List<JsonObject> out = new ArrayList<>();
        for (String n : categoryNames(data, shop(r), shopId, r.param("categoryType"))) out.add(category(data, n));
        return list(out);
    }

    Object addCategory(Request r) throws ApiError {
        String name = r.required("categoryName", "请输入分类名称");
        String type = r.required("categoryType", "分类类型错误");
        StoreData.Shop shop = shop(r);
        if (categoryNames(data, shop, shopRecord(r).shopId, type).contains(name)) throw ApiError.failed("该分类已存在");
        shop.categories.computeIfAbsent(type, k -> new ArrayList<>()).add(name);
        JsonObject o = new JsonObject();
        o.add("shopCategory", category(data, name));
        return o;
    }

    // ---- rooms

    Object rooms(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Room room : data.catalog.rooms(shopRecord(r).shopId)) out.add(StoreData.view(room, shop, room.roomId));
        return list(out);
    }

    Catalog.Room room(Request r, String id) throws ApiError {
        Catalog.Room room = data.catalog.room(id);
        if (room == null || !room.shopId.equals(shopRecord(r).shopId)) throw ApiError.failed("房间不存在");
        return room;
    }

    Object saveRoom(Request r, String roomId) throws ApiError {
        String name = r.required("roomName", "请输入房间名称");
        String categoryName = categoryName(data, r.param("categoryId"));
        if (categoryName.isEmpty()) throw ApiError.failed("请选择房间分类");
        int capacity = r.intParam("roomCapacity", 0);
        if (capacity < 1) throw ApiError.failed("请输入容纳人数");
        String shopId = shopRecord(r).shopId;
        for (Catalog.Room other : data.catalog.rooms(shopId)) {
            if (other.roomName.equals(name) && !other.roomId.equals(roomId)) throw ApiError.failed("房间名称已存在");
        }
        Catalog.Room room;
        if (roomId == null) {
            room = data.catalog.addRoom(shopId, categoryName, name, capacity, "0");
        } else {
            room = room(r, roomId);
            room.roomName = name;
            room.categoryName = categoryName;
            room.categoryId = data.catalog.categoryId(categoryName);
            room.roomCapacity = capacity;
        }
        StoreData.put(StoreData.extra(shop(r), room.roomId), r, "roomWeight");
        return Routes.none();
    }

    Object deleteRoom(Request r) throws ApiError {
        Catalog.Room room = room(r, r.required("roomId", "房间不存在"));
        data.catalog.rooms.remove(room);
        shop(r).extras.remove(room.roomId);
        return Routes.none();
    }

    // ---- recommendation rewards

    Object recRewards(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.RecReward x : data.catalog.recRewards(shopRecord(r).shopId)) {
            out.add(Routes.GSON.toJsonTree(x).getAsJsonObject());
        }
        return list(out);
    }

    Object saveRecReward(Request r, String id) throws ApiError {
        String name = r.required("recRewardName", "请输入提成名称");
        String reward = r.required("recReward", "请输入提成金额");
        String shopId = shopRecord(r).shopId;
        if (id == null) {
            data.catalog.addRecReward(shopId, name, reward);
        } else {
            Catalog.RecReward x = data.catalog.recReward(id);
            if (x == null || !x.shopId.equals(shopId)) throw ApiError.failed("提成不存在");
            x.recRewardName = name;
            x.recReward = reward;
        }
        return Routes.none();
    }

    Object deleteRecReward(Request r) throws ApiError {
        Catalog.RecReward x = data.catalog.recReward(r.required("recRewardId", "提成不存在"));
        if (x == null || !x.shopId.equals(shopRecord(r).shopId)) throw ApiError.failed("提成不存在");
        data.catalog.recRewards.remove(x);
        return Routes.none();
    }

    // ---- staff

    static Object roles() {
        List<JsonObject> out = new ArrayList<>();
        for (String[] role : ROLES) {
            JsonObject o = new JsonObject();
            o.addProperty("roleId", role[0]);
            o.addProperty("roleName", role[1]);
            out.add(o);
        }
        return list(out);
    }

    static String roleName(String id) {
        for (String[] role : ROLES) if (role[0].equals(id)) return role[1];
        return "";
    }

    /** The shop's owner as a staff account: listed first, not editable (source SYSTEM). */
    JsonObject owner(Data.ShopRecord shop) {
        JsonObject o = new JsonObject();
        o.addProperty("staffId", "owner" + shop.shopId);
        o.addProperty("mid", shop.ownerMid);
        o.addProperty("staffName", shop.ownerName == null || shop.ownerName.isEmpty() ? "店主" : shop.ownerName);
        o.addProperty("contactPhone", shop.ownerPhone);
        o.addProperty("roleId", "0");
        o.addProperty("roleName", "超级管理员");
        o.addProperty("source", "SYSTEM");
        o.addProperty("isSuperAdmin", true);
        return o;
    }

    Object staff(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        out.add(owner(shopRecord(r)));
        out.addAll(shop(r).staff.values());
        return list(out);
    }

    Object saveStaff(Request r, String staffId) throws ApiError {
        String name = r.required("staffName", "请输入账号名称");
        String phone = r.required("contactPhone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式不正确");
        String roleName = roleName(r.param("roleId"));
        if (roleName.isEmpty()) throw ApiError.failed("请选择角色");
        StoreData.Shop shop = shop(r);
        if (phone.equals(shopRecord(r).ownerPhone)) throw ApiError.failed("该手机号已存在");
        for (JsonObject o : shop.staff.values()) {
            if (str(o, "contactPhone").equals(phone) && !str(o, "staffId").equals(staffId)) throw ApiError.failed("该手机号已存在");
        }
        JsonObject o;
        if (staffId == null) {
            o = new JsonObject();
            o.addProperty("staffId", sd.newId());
            o.addProperty("mid", str(o, "staffId"));
            o.addProperty("source", "SHOP");
            o.addProperty("isSuperAdmin", false);
            shop.staff.put(str(o, "staffId"), o);
        } else {
            o = shop.staff.get(staffId);
            if (o == null) throw ApiError.failed("账号不存在");
        }
        o.addProperty("staffName", name);
        o.addProperty("contactPhone", phone);
        o.addProperty("roleId", r.param("roleId"));
        o.addProperty("roleName", roleName);
        return Routes.none();
    }

    Object deleteStaff(Request r) throws ApiError {
        if (shop(r).staff.remove(r.required("staffId", "账号不存在")) == null) throw ApiError.failed("账号不存在");
        return Routes.none();
    }

    // ---- shop parameters

    /** bean.Param, with the defaults of a new shop. */
    JsonObject param(StoreData.Shop shop, Data.ShopRecord record) {
        JsonObject p = shop.param;
        if (p.size() == 0) {
            for (String n : new String[]{"isReserveMsg", "isMemcardMsg", "isAllowToSeePhoneNumber", "isAllowPlaceOrder",
                    "isAllowAddReserve", "isNeedOnDownClock", "isServiceFinishAutoDown", "isOrderFinishAutoFree"}) {
                p.addProperty(n, true);
            }
            for (String n : new String[]{"isAutoOnClock", "isReserveCharge", "isAutoLockTechTime", "isReserveHidePhoneNo",
                    "isMemberConsumeMsgVerify", "isMemberListHidePhoneNo", "isMemberDetailHidePhoneNo", "isMemberReserveCharge",
                    "isOpenReward", "isReserveNotChargeAutoAccept", "isReserveChargeAutoAccept"}) {
                p.addProperty(n, false);
            }
            p.addProperty("rewardModel", 0);
            p.addProperty("rewardAmt", "0");
            p.addProperty("rewardThreshold", "0");
            p.addProperty("reserveRemindPhone", record.ownerPhone);
            p.addProperty("reserveComputeWay", 0);
        }
        p.addProperty("techTitle", record.techTitle == null ? "技师" : record.techTitle);
        return p;
    }

    Object param(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("param", param(shop(r), shopRecord(r)));
        return o;
    }

    Object saveParam(Request r, String[] booleans) throws ApiError {
        StoreData.putBool(param(shop(r), shopRecord(r)), r, booleans);
        return Routes.none();
    }

    Object saveReserveParam(Request r) throws ApiError {
        String phone = r.param("reserveRemindPhone");
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式不正确");
        JsonObject p = param(shop(r), shopRecord(r));
        StoreData.putBool(p, r, "isMemberReserveCharge", "isReserveCharge", "isReserveChargeAutoAccept",
                "isReserveNotChargeAutoAccept", "isReserveMsg", "isAutoLockTechTime");
        StoreData.put(p, r, "reserveRemindPhone");
        return Routes.none();
    }

    /** Either the display half (techTitle and the three permissions) or the reward half. */
    Object saveTechParam(Request r) throws ApiError {
        Data.ShopRecord record = shopRecord(r);
        JsonObject p = param(shop(r), record);
        // the screen sends an empty title to keep the one there is
        if (!r.param("techTitle").trim().isEmpty()) record.techTitle = r.param("techTitle").trim();
        StoreData.putBool(p, r, "isAllowToSeePhoneNumber", "isAllowPlaceOrder", "isAllowAddReserve", "isOpenReward");
        StoreData.putInt(p, r, "rewardModel");
        StoreData.put(p, r, "rewardThreshold", "rewardAmt");
        return Routes.none();
    }

    // ---- clock round settings and order

    static JsonObject projectTech(Catalog.Tech t) {
        JsonObject o = new JsonObject();
        o.addProperty("techId", t.techId);
        o.addProperty("techNo", t.techNo);
        o.addProperty("techName", t.techName);
        o.addProperty("categoryName", t.categoryName);
        o.addProperty("techAvatar", t.techAvatar);
        o.addProperty("techGender", t.techGender);
        return o;
    }

    Object roundParam(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject p = shop.roundParam;
        if (p.size() == 0) {
            p.addProperty("roundWay", 0);
            p.addProperty("roundModel", 1);
            p.addProperty("autoResetWay", 0);
            p.addProperty("resetTime", "06:00");
            p.addProperty("pointOrder", 0);
            p.addProperty("addCompute", 0);
            p.addProperty("backOrder", 0);
            p.addProperty("backMaxMinute", "");
            p.add("notRoundTechIds", new JsonArray());
        }
        JsonArray all = new JsonArray();
        JsonArray notRound = new JsonArray();
        List<String> notIds = new ArrayList<>();
        for (int i = 0; i < p.getAsJsonArray("notRoundTechIds").size(); i++) notIds.add(p.getAsJsonArray("notRoundTechIds").get(i).getAsString());
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) {
            all.add(projectTech(t));
            if (notIds.contains(t.techId)) notRound.add(projectTech(t));
        }
        JsonObject param = MemberData.copy(p);
        param.remove("notRoundTechIds");
        param.add("notRoundTechList", notRound);
        JsonObject o = new JsonObject();
        o.add("techList", all);
        o.add("param", param);
        return o;
    }

    Object saveRoundParam(Request r) throws ApiError {
        roundParam(r);
        JsonObject p = shop(r).roundParam;
        StoreData.putInt(p, r, "roundWay", "roundModel", "autoResetWay", "pointOrder", "addCompute", "backOrder");
        StoreData.put(p, r, "resetTime", "backMaxMinute");
        if (r.params.containsKey("notRoundTechList")) p.add("notRoundTechIds", amounts(r.param("notRoundTechList")));
        return Routes.none();
    }

    /** The shop's techs by clock table group (as 排钟设置 names it), each group in its clock order (bean.ClockTableWrapper). */
    Object roundSort(Request r) throws ApiError {
        String shopId = shopRecord(r).shopId;
        JsonArray tables = new JsonArray();
        for (Map.Entry<String, List<Catalog.Tech>> e : ClockHandler.roundGroups(data, shopId).entrySet()) {
            JsonObject table = new JsonObject();
            table.addProperty("categoryId", e.getKey());
            table.addProperty("categoryName", ClockHandler.roundGroupName(data, shopId, e.getValue().get(0)));
            JsonArray techs = new JsonArray();
            StringBuilder sequence = new StringBuilder();
            int index = 0;
            for (Catalog.Tech t : e.getValue()) {
                JsonObject c = projectTech(t);
                c.addProperty("round", t.round);
                c.addProperty("schedule", t.schedule);
                c.addProperty("index", index++);
                techs.add(c);
                if (sequence.length() > 0) sequence.append(",");
                sequence.append(t.techId);
            }
            table.add("techList", techs);
            table.addProperty("oldSequence", sequence.toString());
            table.addProperty("newSequence", sequence.toString());
            tables.add(table);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", tables);
        return o;
    }

    /** Puts the group's techs in the order sent ("[3, 7, 9]"): they take the clock places they held. */
    Object saveRoundSort(Request r) throws ApiError {
        String shopId = shopRecord(r).shopId;
        JsonArray order = amounts(r.param("techList"));
        List<Catalog.Tech> techs = ClockHandler.roundGroups(data, shopId).getOrDefault(r.param("categoryId"), new ArrayList<>());
        List<Integer> places = new ArrayList<>();
        for (Catalog.Tech t : techs) places.add(t.sort);
        int i = 0;
        for (int k = 0; k < order.size(); k++) {
            Catalog.Tech t = data.catalog.tech(order.get(k).getAsString());
            if (t != null && techs.contains(t) && i < places.size()) t.sort = places.get(i++);
        }
        return Routes.none();
    }

    // ---- shop info and sharing

    Object shopInfo(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("shopInfo", Routes.GSON.toJsonTree(shopRecord(r)));
        return o;
    }

    JsonObject share(Data.ShopRecord shop, String title, String content, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("appUrl", baseUrl + path);
        o.addProperty("miniAppUrl", baseUrl + path);
        o.addProperty("shareImage", shop.shopLogo == null ? "" : shop.shopLogo);
        o.addProperty("logo", shop.shopLogo == null ? "" : shop.shopLogo);
        o.addProperty("userName", "gh_" + shop.shopMid);
        o.addProperty("path", path);
        return o;
    }

    Object shopShare(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        return share(shop, shop.shopName, "欢迎光临" + shop.shopName, "pages/shop/index?shopId=" + shop.shopId);
    }

    /** A tech's page ("-1", empty or unknown: the shop's tech list). */
    Object techShare(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        Catalog.Tech t = data.catalog.tech(r.param("techId"));
        for (Catalog.Tech x : data.catalog.techs(shop.shopId)) if (t == null && x.techNo.equals(r.param("techId"))) t = x;
        String title = shop.techTitle == null ? "技师" : shop.techTitle;
        if (t == null || !t.shopId.equals(shop.shopId)) {
            return share(shop, shop.shopName + "的" + title, "查看" + shop.shopName + "的全部" + title,
                    "pages/tech/list?shopId=" + shop.shopId);
        }
        return share(shop, t.techNo + "号" + title, shop.shopName + " " + t.techNo + "号" + title,
                "pages/tech/detail?shopId=" + shop.shopId + "&techId=" + t.techId);
    }
}
