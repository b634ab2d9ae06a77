// Stand-in for the shop's server (the real one can't be had): cashier/order/staff/* and the order
// queries of cashier/order/query/* (app.net.order.OrderApi) - an order opened in a room with its
// projects and techs (chosen, turn or added clock), products and recommendations; services started
// and ended; techs and projects changed or removed; guest and memo; cancel and delete; the order
// list, an order's detail and log, the tech checks, and what the order screens pick from.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OrderHandler extends PathGroup {

    public OrderHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("cashier/order/staff/place", this::place);
        routes.needLogin("cashier/order/staff/addForTech", this::addForTech);
        routes.needLogin("cashier/order/staff/add", this::add);
        routes.needLogin("cashier/order/staff/cancel", this::cancel);
        routes.needLogin("cashier/order/staff/delete", this::delete);
        routes.needLogin("cashier/order/staff/memo", this::memo);
        routes.needLogin("cashier/order/staff/addCustomer", this::addCustomer);
        routes.needLogin("cashier/order/staff/deleteTech", this::deleteTech);
        routes.needLogin("cashier/order/staff/changeProject", this::changeProject);
        routes.needLogin("cashier/order/staff/changeTech", this::changeTech);
        routes.needLogin("cashier/order/staff/setSelectType", this::setSelectType);
        routes.needLogin("cashier/order/staff/deleteProject", this::deleteProject);
        routes.needLogin("cashier/order/staff/deleteGoods", this::deleteGoods);
        routes.needLogin("cashier/order/staff/deleteRec", this::deleteRec);
        routes.needLogin("cashier/order/staff/setRecTech", r -> setGoodsTech(r, r.required("techId", "请选择技师")));
        routes.needLogin("cashier/order/staff/deleteRecTech", r -> setGoodsTech(r, null));
        routes.needLogin("cashier/order/staff/startService", r -> start(r, r.required("techId", "技师不存在")));
        routes.needLogin("cashier/order/staff/batchStartService", r -> start(r, null));
        routes.needLogin("cashier/order/staff/endService", r -> end(r, r.required("techId", "技师不存在")));
        routes.needLogin("cashier/order/staff/batchEndService", r -> end(r, null));
        routes.needLogin("cashier/order/query/orderList", this::orderList);
        routes.needLogin("cashier/order/query/v2/orderInfo", this::orderInfo);
        routes.needLogin("cashier/order/query/logList", this::logList);
        routes.needLogin("cashier/order/query/techCheck", this::techCheck);
        routes.needLogin("cashier/order/query/allTechList", r -> BookingHandler.techsByGender(data.catalog, shopId(r)));
        routes.needLogin("cashier/order/query/projectInfo", r -> BookingHandler.projectsByCategory(data.catalog, shopId(r)));
        routes.needLogin("cashier/order/query/projectInfo/list", this::projectList);
        routes.needLogin("cashier/order/query/goodsInfo", this::goodsInfo);
        routes.needLogin("cashier/order/query/recRewardInfo", this::recRewardInfo);
        routes.needLogin("cashier/order/query/v2/techList",
                r -> ClockHandler.clockTable(data, shopId(r), nonEmpty(r.param("exceptTechId")), nonEmpty(r.param("exceptOrderId")),
                        nonEmpty(r.param("projectId"))));
    }

    static String nonEmpty(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    Cashier.Order order(Request r) throws ApiError {
        return data.cashier.order(shopId(r), r.required("orderId", "订单不存在"));
    }

    /** An order still open for changes. */
    Cashier.Order openOrder(Request r) throws ApiError {
        Cashier.Order o = order(r);
        if (!Cashier.open(o)) throw ApiError.failed("订单已结账或已取消");
        return o;
    }

    Catalog.Tech tech(String shopId, String techId) throws ApiError {
        Catalog.Tech t = techId == null ? null : data.catalog.tech(techId);
        if (t == null || !t.shopId.equals(shopId)) throw ApiError.failed("技师不存在");
        return t;
    }

    Catalog.Project project(String shopId, String projectId) throws ApiError {
        Catalog.Project p = projectId == null ? null : data.catalog.project(projectId);
        if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("项目不存在");
        return p;
    }

    static JsonArray array(String raw) {
        if (raw == null || raw.isEmpty()) return new JsonArray();
        JsonElement e = new JsonParser().parse(raw);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Adds the items of one request: projects [{projectId, selectType, techList:[{techId,
     * selectType}]}] (a project without techs takes the first free tech in clock order, as a turn
     * clock), recommendations [{recRewardId, recRewardNum, techId}] and products [{goodsId,
     * goodsNum, techId}]; forTech is the tech of the items that name none.
     */
    void addItems(Cashier.Order o, Request r, String forTech) throws ApiError {
        String shopId = o.shopId;
        for (JsonElement e : array(r.param("proItems"))) {
            JsonObject item = e.getAsJsonObject();
            Catalog.Project p = project(shopId, str(item, "projectId"));
            List<String[]> techs = new ArrayList<>();
            if (item.has("techList") && item.get("techList").isJsonArray()) {
                for (JsonElement te : item.getAsJsonArray("techList")) {
                    JsonObject t = te.getAsJsonObject();
                    techs.add(new String[]{str(t, "techId"), str(t, "selectType")});
                }
            }
            if (techs.isEmpty()) techs.add(new String[]{forTech, str(item, "selectType")});
            for (String[] t : techs) {
                Cashier.Detail d = new Cashier.Detail();
                d.detailId = data.cashier.newId();
                d.projectId = p.projectId;
                String techId = t[0] == null || t[0].isEmpty() || "0".equals(t[0]) ? nextTurnTech(shopId, o) : t[0];
                if (techId != null) tech(shopId, techId);
                d.techId = techId;
                d.selectType = t[1] == null || t[1].isEmpty() ? (t[0] == null || t[0].isEmpty() ? "TURN" : "POINT") : t[1];
                o.details.add(d);
                data.cashier.log(o, "添加项目 " + p.projectName + (techId == null ? "" : "，" + tech(shopId, techId).techNo + "号"));
            }
        }
        for (JsonElement e : array(r.param("recItems"))) {
            JsonObject item = e.getAsJsonObject();
            Catalog.RecReward reward = data.catalog.recReward(str(item, "recRewardId"));
            if (reward == null || !reward.shopId.equals(shopId)) throw ApiError.failed("推荐提成不存在");
            Cashier.Rec rec = new Cashier.Rec();
            rec.orderRecId = data.cashier.newId();
            rec.recRewardId = reward.recRewardId;
            rec.num = Math.max(1, item.has("recRewardNum") ? item.get("recRewardNum").getAsInt() : 1);
            String techId = str(item, "techId");
            rec.techId = techId == null || "0".equals(techId) ? forTech : techId;
            if (rec.techId != null) tech(shopId, rec.techId);
            o.recs.add(rec);
            data.cashier.log(o, "添加推荐提成 " + reward.recRewardName);
        }
        for (JsonElement e : array(r.param("goodItems"))) {
            JsonObject item = e.getAsJsonObject();
            Catalog.Product p = data.catalog.product(str(item, "goodsId"));
            if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("产品不存在");
            int num = item.has("goodsNum") ? item.get("goodsNum").getAsInt() : 1;
            if (num <= 0) continue;
            Cashier.Goods g = new Cashier.Goods();
            g.orderGoodsId = data.cashier.newId();
            g.goodsId = p.goodsId;
            g.num = num;
            String techId = str(item, "techId");
            g.techId = techId == null || "0".equals(techId) ? forTech : techId;
            if (g.techId != null) tech(shopId, g.techId);
            o.goods.add(g);
            data.cashier.log(o, "添加产品 " + p.goodsName + "x" + num);
        }
    }

    /** The first tech in clock order who is neither serving nor waiting in an open order, nor on leave. */
    String nextTurnTech(String shopId, Cashier.Order o) {
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            if (t.schedule == 4 || t.schedule == 5) continue;
            if (data.cashier.servingNow(t.techId) != null || data.cashier.techBusy(t.techId, null)) continue;
            boolean inThis = false;
            for (Cashier.Detail d : o.details) if (t.techId.equals(d.techId)) inThis = true;
            if (!inThis) return t.techId;
        }
        return null;
    }

    /** roomId, memberId, proItems, recItems, goodItems, reserveId, makeUpDate (a back-recorded order), source. */
    Object place(Request r) throws ApiError {
        String shopId = shopId(r);
        String roomId = r.required("roomId", "请选择房间");
        Catalog.Room room = data.catalog.room(roomId);
        if (room == null || !room.shopId.equals(shopId)) throw ApiError.failed("房间不存在");
        String makeUp = r.param("makeUpDate");
        if (makeUp.isEmpty() && data.cashier.openOrderIn(roomId) != null) throw ApiError.failed(room.roomName + "房间已被占用");
        Cashier.Order o = new Cashier.Order();
        o.orderId = data.cashier.newId();
        o.shopId = shopId;
        o.roomId = roomId;
        long now = System.currentTimeMillis();
        // a back-recorded order is opened on the day sent ("yyyy-MM-dd"), at this time of day
        o.createTime = makeUp.isEmpty() ? now : ScheduleHandler.parseDay(makeUp) + now - ScheduleHandler.midnight(now);
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(o.createTime)) + o.orderId;
        o.source = makeUp.isEmpty() ? "FRONT" : "MAKE_UP";
        String memberId = r.param("memberId");
        if (!memberId.isEmpty() && !"0".equals(memberId)) {
            if (Guests.find(data, shopId, memberId) == null) throw ApiError.failed("会员不存在");
            o.memberId = memberId;
        }
        String reserveId = r.param("reserveId");
        Cashier.Reserve reserve = null;
        if (!reserveId.isEmpty()) {
            reserve = data.cashier.reserve(shopId, reserveId);
            if (!"NORMAL".equals(reserve.status)) throw ApiError.failed("该预约已不能开单");
            o.reserveId = reserveId;
            if (o.memberId == null) o.memberId = reserve.memberId;
        }
        addItems(o, r, null);
        data.cashier.orders.add(o);
        data.cashier.log(o, "开单 " + room.roomName + "房间");
        if (reserve != null) {
            reserve.status = "ORDERED";
            reserve.orderId = o.orderId;
        }
        return data.cashier.orderJson(data, o);
    }

    /** orderId, techId, proItems [{projectId, selectType}], recItems, goodItems: items for one tech. */
    Object addForTech(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.param("techId");
        if (!techId.isEmpty()) tech(o.shopId, techId);
        addItems(o, r, techId.isEmpty() || "0".equals(techId) ? null : techId);
        return Routes.none();
    }

    Object add(Request r) throws ApiError {
        addItems(openOrder(r), r, null);
        return Routes.none();
    }

    Object cancel(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        for (Cashier.Detail d : o.details) {
            if (!"WAITON".equals(d.serviceStatus)) throw ApiError.failed("已上钟的订单不能取消");
        }
        o.payStatus = "CANCEL";
        o.endTime = System.currentTimeMillis();
        data.cashier.log(o, "取消订单");
        return Routes.none();
    }

    Object delete(Request r) throws ApiError {
        Cashier.Order o = order(r);
        if (Cashier.open(o)) throw ApiError.failed("未结账的订单不能删除");
        o.deleted = true;
        return Routes.none();
    }

    Object memo(Request r) throws ApiError {
        Cashier.Order o = order(r);
        o.memo = r.param("memo");
        data.cashier.log(o, "修改备注");
        return Routes.none();
    }

    /** contactPhone, memberGender, memberId, memberName, memo, orderId: the guest of the order. */
    Object addCustomer(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String memberId = r.param("memberId");
        JsonObject guest;
        if (!memberId.isEmpty() && !"0".equals(memberId)) {
            guest = Guests.find(data, o.shopId, memberId);
            if (guest == null) throw ApiError.failed("会员不存在");
        } else {
            String phone = r.required("contactPhone", "请输入手机号");
            guest = Guests.byPhone(data, o.shopId, phone, r.param("memberName"), r.intParam("memberGender", 2));
        }
        o.memberId = MemberData.str(guest, "memberId");
        if (!r.param("memo").isEmpty()) o.memo = r.param("memo");
        data.cashier.log(o, "添加客人 " + MemberData.str(guest, "memberName"));
        return Routes.none();
    }

    Object deleteTech(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("techId", "技师不存在");
        Iterator<Cashier.Detail> it = o.details.iterator();
        boolean found = false;
        while (it.hasNext()) {
            Cashier.Detail d = it.next();
            if (!techId.equals(d.techId)) continue;
            if (!"WAITON".equals(d.serviceStatus)) throw ApiError.failed("已上钟的技师不能删除");
            it.remove();
            found = true;
        }
        if (!found) throw ApiError.failed("技师不在该订单中");
        o.goods.removeIf(g -> techId.equals(g.techId));
        o.recs.removeIf(rec -> techId.equals(rec.techId));
        data.cashier.log(o, "删除技师 " + tech(o.shopId, techId).techNo + "号");
        return Routes.none();
    }

    Cashier.Detail detail(Cashier.Order o, Request r) throws ApiError {
        String id = r.required("detailId", "项目不存在");
        for (Cashier.Detail d : o.details) if (d.detailId.equals(id)) return d;
        throw ApiError.failed("项目不存在");
    }

    Object changeProject(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Cashier.Detail d = detail(o, r);
        Catalog.Project p = project(o.shopId, r.required("targetProjectId", "请选择项目"));
        d.projectId = p.projectId;
        if ("ON".equals(d.serviceStatus)) d.endTime = d.startTime + p.projectDuring * 60000L;
        data.cashier.log(o, "更换项目为 " + p.projectName);
        return Routes.none();
    }

    Object changeTech(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String from = r.required("techId", "技师不存在");
        Catalog.Tech to = tech(o.shopId, r.required("targetTechId", "请选择技师"));
        boolean found = false;
        for (Cashier.Detail d : o.details) {
            if (from.equals(d.techId) && !"DONE".equals(d.serviceStatus)) {
                d.techId = to.techId;
                found = true;
            }
        }
        if (!found) throw ApiError.failed("技师不在该订单中");
        for (Cashier.Goods g : o.goods) if (from.equals(g.techId)) g.techId = to.techId;
        for (Cashier.Rec rec : o.recs) if (from.equals(rec.techId)) rec.techId = to.techId;
        data.cashier.log(o, "更换技师为 " + to.techNo + "号");
        return Routes.none();
    }

    Object setSelectType(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        detail(o, r).selectType = r.required("selectType", "请选择上钟方式");
        return Routes.none();
    }

    Object deleteProject(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Cashier.Detail d = detail(o, r);
        if ("ON".equals(d.serviceStatus)) throw ApiError.failed("服务中的项目不能删除");
        o.details.remove(d);
        data.cashier.log(o, "删除项目");
        return Routes.none();
    }

    Cashier.Goods goods(Cashier.Order o, Request r) throws ApiError {
        String id = r.required("orderGoodsId", "产品不存在");
        for (Cashier.Goods g : o.goods) if (g.orderGoodsId.equals(id)) return g;
        throw ApiError.failed("产品不存在");
    }

    Object deleteGoods(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        o.goods.remove(goods(o, r));
        data.cashier.log(o, "删除产品");
        return Routes.none();
    }

    Object deleteRec(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String id = r.required("orderRecId", "推荐提成不存在");
        if (!o.recs.removeIf(rec -> rec.orderRecId.equals(id))) throw ApiError.failed("推荐提成不存在");
        data.cashier.log(o, "删除推荐提成");
        return Routes.none();
    }

    /** The tech credited with selling a product of the order (none: null). */
    Object setGoodsTech(Request r, String techId) throws ApiError {
        Cashier.Order o = openOrder(r);
        Cashier.Goods g = goods(o, r);
        if (techId != null) tech(o.shopId, techId);
        g.techId = techId;
        return Routes.none();
    }

    /**
     * Starts the waiting services of the tech (or of every tech). A tech still serving elsewhere
     * answers isOn false with the techs' numbers, unless isForceOn; a turn clock moves the tech's
     * round on.
     */
    Object start(Request r, String techId) throws ApiError {
        Cashier.Order o = openOrder(r);
        boolean force = "true".equals(r.param("isForceOn"));
        List<Cashier.Detail> todo = new ArrayList<>();
        JsonArray busy = new JsonArray();
        for (Cashier.Detail d : o.details) {
            if (!"WAITON".equals(d.serviceStatus) || d.techId == null) continue;
            if (techId != null && !techId.equals(d.techId)) continue;
            todo.add(d);
            Cashier.Detail other = data.cashier.servingNow(d.techId);
            String no = tech(o.shopId, d.techId).techNo;
            if (other != null && !o.details.contains(other) && !containsString(busy, no)) busy.add(no);
        }
        if (todo.isEmpty()) throw ApiError.failed("没有待上钟的项目");
        JsonObject answer = new JsonObject();
        // isOn: some techs are still serving in another room; the app asks before forcing.
        if (busy.size() > 0 && !force) {
            answer.addProperty("isOn", true);
            answer.add("dataList", busy);
            return answer;
        }
        long now = System.currentTimeMillis();
        // forced: the techs' services in other rooms end now (the app warned of it)
        for (Cashier.Detail d : todo) {
            Cashier.Detail other = data.cashier.servingNow(d.techId);
            if (other == null || o.details.contains(other)) continue;
            other.serviceStatus = "DONE";
            other.endTime = Math.min(other.endTime, now);
            data.cashier.log(data.cashier.orderOf(other), tech(o.shopId, d.techId).techNo + "号下钟");
        }
        List<String> started = new ArrayList<>();
        for (Cashier.Detail d : todo) {
            // A tech's projects run one after another.
            long begin = now;
            for (Cashier.Detail prev : o.details) {
                if (prev != d && d.techId.equals(prev.techId) && "ON".equals(prev.serviceStatus)) begin = Math.max(begin, prev.endTime);
            }
            Catalog.Project p = data.catalog.project(d.projectId);
            d.serviceStatus = "ON";
            d.startTime = begin;
            d.endTime = begin + (p == null ? 60 : p.projectDuring) * 60000L;
            if (!"POINT".equals(d.selectType) && !started.contains(d.techId)) data.catalog.tech(d.techId).round++;
            if (!started.contains(d.techId)) started.add(d.techId);
        }
        for (String id : started) data.cashier.log(o, data.catalog.tech(id).techNo + "号上钟");
        answer.addProperty("isOn", false);
        answer.add("dataList", new JsonArray());
        return answer;
    }

    private static boolean containsString(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    Object end(Request r, String techId) throws ApiError {
        Cashier.Order o = openOrder(r);
        long now = System.currentTimeMillis();
        List<String> ended = new ArrayList<>();
        for (Cashier.Detail d : o.details) {
            if (!"ON".equals(d.serviceStatus) || (techId != null && !techId.equals(d.techId))) continue;
            d.serviceStatus = "DONE";
            d.endTime = Math.min(d.endTime, now);
            if (d.techId != null && !ended.contains(d.techId)) ended.add(d.techId);
        }
        if (ended.isEmpty()) throw ApiError.failed("没有服务中的项目");
        for (String id : ended) data.cashier.log(o, data.catalog.tech(id).techNo + "号下钟");
        return Routes.none();
    }

    /** queryType 0: the open orders; 1: the paid and cancelled ones. _condition: room, guest, or tech number. */
    Object orderList(Request r) throws ApiError {
        String shopId = shopId(r);
        int type = r.intParam("queryType", 0);
        String key = r.param("_condition").toLowerCase(Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        List<Cashier.Order> list = new ArrayList<>(data.cashier.orders);
        list.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        for (Cashier.Order o : list) {
            if (o.deleted || !o.shopId.equals(shopId)) continue;
            if ((type == 0) != Cashier.open(o)) continue;
            JsonObject j = data.cashier.orderJson(data, o);
            if (!key.isEmpty() && !orderMatches(o, j, key)) continue;
            rows.add(j);
        }
        return Cashier.page(rows, r);
    }

    private boolean orderMatches(Cashier.Order o, JsonObject j, String key) {
        List<String> texts = new ArrayList<>();
        texts.add(str(j, "roomName"));
        texts.add(str(j, "memberName"));
        texts.add(str(j, "memberPhone"));
        texts.add(o.orderNo);
        for (Cashier.Detail d : o.details) {
            Catalog.Tech t = d.techId == null ? null : data.catalog.tech(d.techId);
            if (t != null) {
                texts.add(t.techNo);
                texts.add(t.techName);
            }
        }
        for (String s : texts) if (s != null && s.toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    /** bean OrderWrapper: the order and its room. */
    Object orderInfo(Request r) throws ApiError {
        Cashier.Order o = order(r);
        JsonObject w = new JsonObject();
        w.add("orderInfo", data.cashier.orderJson(data, o));
        Catalog.Room room = data.catalog.room(o.roomId);
        if (room != null) w.add("roomInfo", data.cashier.roomJson(data.catalog, room));
        return w;
    }

    Object logList(Request r) throws ApiError {
        Cashier.Order o = order(r);
        JsonArray list = new JsonArray();
        for (int i = o.logs.size() - 1; i >= 0; i--) {
            Cashier.Log l = o.logs.get(i);
            JsonObject j = new JsonObject();
            j.addProperty("logId", l.logId);
            j.addProperty("orderId", o.orderId);
            j.addProperty("optTime", l.time);
            j.addProperty("optId", r.account.mid);
            j.addProperty("optName", "前台");
            j.addProperty("optRole", "SHOP");
            j.addProperty("optContent", l.content);
            list.add(j);
        }
        return Cashier.dataList(list);
    }

    /** techId or techIds (JSON array): which of them are busy in another open order now. */
    Object techCheck(Request r) throws ApiError {
        String shopId = shopId(r);
        List<String> ids = new ArrayList<>();
        if (!r.param("techId").isEmpty()) ids.add(r.param("techId"));
        // the tech pickers send techIds as "3,7"; a JSON array is read too
        String techIds = r.param("techIds").trim();
        if (techIds.startsWith("[")) {
            for (JsonElement e : array(techIds)) ids.add(e.isJsonObject() ? str(e.getAsJsonObject(), "techId") : e.getAsString());
        } else {
            ids.addAll(StoreData.ids(techIds));
        }
        String orderId = r.param("orderId");
        JsonArray busy = new JsonArray();
        for (String id : ids) {
            Catalog.Tech t = tech(shopId, id);
            if (data.cashier.servingNow(id) != null || data.cashier.techBusy(id, orderId)) busy.add(t.techNo);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isBusy", busy.size() > 0);
        o.add("dataList", busy);
        return o;
    }

    /** bean ProjectWrapper: the shop's projects, and how many projects and techs it has. */
    Object projectList(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonArray list = new JsonArray();
        for (Catalog.Project p : data.catalog.projects(shopId)) list.add(Cashier.projectJson(p));
        JsonObject o = new JsonObject();
        o.addProperty("totalProjectNum", list.size());
        o.addProperty("totalTechNum", data.catalog.techs(shopId).size());
        o.add("dataList", list);
        return o;
    }

    /** bean CategoryProduct list: the shop's products grouped by category. */
    Object goodsInfo(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonArray list = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        for (Catalog.Product p : data.catalog.products(shopId)) if (!ids.contains(p.categoryId)) ids.add(p.categoryId);
        for (int id : ids) {
            JsonObject cat = new JsonObject();
            JsonArray goods = new JsonArray();
            for (Catalog.Product p : data.catalog.products(shopId)) {
                if (p.categoryId != id) continue;
                cat.addProperty("categoryName", p.categoryName);
                JsonObject g = Routes.GSON.toJsonTree(p).getAsJsonObject();
                g.addProperty("isOnsale", true);
                // the stock a product can be sold from: the store's record of it, if it has one
                JsonObject stored = StoreData.of(data).shop(shopId).products.get(p.goodsId);
                if (stored != null) g.addProperty("totalInventory", MemberData.str(stored, "inventory"));
                goods.add(g);
            }
            cat.addProperty("categoryId", id);
            cat.add("goodsList", goods);
            list.add(cat);
        }
        return Cashier.dataList(list);
    }

    Object recRewardInfo(Request r) throws ApiError {
        JsonArray list = new JsonArray();
        for (Catalog.RecReward reward : data.catalog.recRewards(shopId(r))) list.add(Routes.GSON.toJsonTree(reward));
        return Cashier.dataList(list);
    }
}
