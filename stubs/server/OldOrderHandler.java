// Stand-in for the shop's server (the real one can't be had): the older screens' v1/order/* paths -
// an order opened in a room (or booked for a time, without a room yet) with its techs and projects,
// products, guest, memo and saler; services started and ended, techs and projects changed, added
// or removed; the order ended, its room left, or cancelled; the order list (v1/order/list, by
// state or Koubei, a keyword and a page); the order's detail
// (util.OrderUtil.parseOrder's fields), what the cash desk needs to collect it (payInfo), the
// collection itself and what was paid (payDetail); the project and tech pickers. Orders are the
// front desk's (Cashier): an order opened here is the one the current order and checkout screens
// show, and the reverse. A collection pays the order as staff/settle does: a checkout record, the
// member's card paying its part (a deduction the member screens list).
// status: 0 open, 1 cancelled, 3 ended (waiting to be paid), 4 paid; pay_status 0 / 2; a tech's
// status 0 waiting, 1 serving, 2 done.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OldOrderHandler extends OldPaths {

    private final OldData od;

    public OldOrderHandler(Data data, OldRoutes old) {
        super(data, old);
        od = OldData.of(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/order/detail", r -> orderView(order(r)));
        old.needLogin("v1/order/list", this::list);
        old.needLogin("v1/order/add", this::add);
        old.needLogin("v1/order/addByTech", this::add);
        old.needLogin("v1/order/addProjects", this::addProjects);
        old.needLogin("v1/order/addTechProjects", this::addTechProjects);
        old.needLogin("v1/order/addGoods", this::addGoods);
        old.needLogin("v1/order/bindGoods", r -> bindGoods(r, true));
        old.needLogin("v1/order/unbindGoods", r -> bindGoods(r, false));
        old.needLogin("v1/order/changeProject", this::changeProject);
        old.needLogin("v1/order/removeProject", this::removeProject);
        old.needLogin("v1/order/deleteTech", this::deleteTech);
        old.needLogin("v1/order/techStatus", this::techStatus);
        old.needLogin("v1/order/techClock", this::techClock);
        old.needLogin("v1/order/techArrive", this::arrive);
        old.needLogin("v1/order/techToShop", this::arrive);
        old.needLogin("v1/order/setMember", this::setMember);
        old.needLogin("v1/order/setSaler", this::setSaler);
        old.needLogin("v1/order/memo", this::memo);
        old.needLogin("v1/order/cancel", this::cancel);
        old.needLogin("v1/order/end", this::end);
        old.needLogin("v1/order/leave", this::leave);
        old.needLogin("v1/order/onSite", this::onSite);
        old.needLogin("v1/order/projectList", this::projectList);
        old.needLogin("v1/order/techList", r -> techPicker(r, r.param("user_id"), null, null));
        old.needLogin("v1/order/switchTechList", this::switchTechs);
        old.needLogin("v1/order/payInfo", this::payInfo);
        old.needLogin("v1/order/collect", this::collect);
        old.needLogin("v1/order/payDetail", this::payDetail);
    }

    // ---- finding

    Cashier.Order order(Request r) throws ApiError {
        String id = r.param("order_id");
        if (id.isEmpty() || "0".equals(id)) throw new ApiError(-55, "订单不存在");
        for (Cashier.Order o : data.cashier.orders) {
            if (o.orderId.equals(id) && !o.deleted && r.account.shopIds.contains(o.shopId)) return o;
        }
        throw new ApiError(-55, "订单不存在");
    }

    Cashier.Order openOrder(Request r) throws ApiError {
        Cashier.Order o = order(r);
        if ("PAID".equals(o.payStatus)) throw new ApiError(-56, "订单已支付");
        if (!"UNPAID".equals(o.payStatus)) throw ApiError.failed("订单已取消");
        return o;
    }

    static int status(OldData od, Cashier.Order o) {
        if ("CANCEL".equals(o.payStatus)) return 1;
        if ("PAID".equals(o.payStatus)) return 4;
        return od.ended.contains(o.orderId) ? 3 : 0;
    }

    static int techStatus(String serviceStatus) {
        return "ON".equals(serviceStatus) ? 1 : "DONE".equals(serviceStatus) ? 2 : 0;
    }

    // ---- the order list

    /**
     * The shop's orders of order_type (1 open, 2 ended and waiting to be paid, 3 paid or cancelled,
     * 4 come in through Koubei) whose number, room, guest name or phone holds keyword, newest
     * first, page page_id of page_size.
     */
    Object list(Request r) throws ApiError {
        String shopId = shopId(r);
        int type = r.intParam("order_type", 1);
        String keyword = r.param("keyword");
        List<Cashier.Order> orders = new ArrayList<>();
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || !o.shopId.equals(shopId)) continue;
            int st = status(od, o);
            boolean ofType = type == 4 ? "KOUBEI".equals(o.source) : type == 2 ? st == 3 : type == 3 ? st == 4 || st == 1 : st == 0;
            if (ofType) orders.add(o);
        }
        orders.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<JsonObject> rows = new ArrayList<>();
        for (Cashier.Order o : orders) {
            JsonObject j = orderView(o);
            if (keyword.isEmpty() || str(j, "order_no").contains(keyword) || str(j, "room_name").contains(keyword)
                    || str(j, "name").contains(keyword) || str(j, "phone").contains(keyword)) rows.add(j);
        }
        return obj("datalist", page(rows, r.intParam("page_id", 1), r.intParam("page_size", 20)));
    }

    // ---- the order as util.OrderUtil reads it

    JsonObject orderView(Cashier.Order o) {
        Catalog c = data.catalog;
        MemberData.Shop s = md.shop(o.shopId);
        Catalog.Room room = c.room(o.roomId);
        BigDecimal total = data.cashier.total(c, o);
        long leave = 0;
        for (Cashier.Detail d : o.details) leave = Math.max(leave, d.endTime);
        Long booked = od.booked.get(o.orderId);
        JsonObject j = obj("order_id", Integer.parseInt(o.orderId), "order_no", o.orderNo,
                "room_id", room == null ? 0 : Integer.parseInt(room.roomId), "room_name", room == null ? "" : room.roomName,
                "status", status(od, o), "order_type", 1, "pay_status", "PAID".equals(o.payStatus) ? 2 : 0,
                "service_type", 0, "order_source", booked != null ? 2 : 1, "total_amount", money(total),
                "paid_amount", "PAID".equals(o.payStatus) ? money(total) : "0.00",
                "real_amount", paidAmount(o).doubleValue(), "serve_time", booked != null ? booked : o.createTime,
                "leave_time", leave, "memo", text(o.memo));
        JsonObject m = guest(s, o.memberId == null ? null : String.valueOf(oldId(o.memberId)));
        if (m != null) {
            JsonObject info = memberInfo(m);
            j.addProperty("user_id", info.get("user_id").getAsInt());
            j.addProperty("name", str(m, "memberName"));
            j.addProperty("gender", MemberData.integer(m, "memberGender"));
            j.addProperty("age", info.get("member_age").getAsInt());
            j.addProperty("avatar", str(m, "memberAvatar"));
            j.addProperty("phone", str(m, "memberPhone"));
            j.addProperty("member_no", str(m, "memberNo"));
            j.addProperty("is_vip", flag(s.members.containsKey(str(m, "memberId"))));
            j.addProperty("times", MemberData.integer(m, "consumeTimes"));
            j.addProperty("consume_amount", money(str(m, "consumeAmt")));
        }
        String salerId = od.salers.get(o.orderId);
        Catalog.Tech saler = salerId == null ? null : c.tech(salerId);
        JsonArray techs = new JsonArray();
        List<String> techIds = new ArrayList<>();
        for (Cashier.Detail d : o.details) if (d.techId != null && !techIds.contains(d.techId)) techIds.add(d.techId);
        for (String techId : techIds) {
            Catalog.Tech t = c.tech(techId);
            JsonArray projects = new JsonArray();
            int st = 2;
            long start = 0, end = 0;
            boolean point = false;
            for (Cashier.Detail d : o.details) {
                if (!techId.equals(d.techId)) continue;
                Catalog.Project p = c.project(d.projectId);
                projects.add(obj("project_id", p == null ? 0 : Integer.parseInt(p.projectId), "goods_id", Integer.parseInt(d.detailId),
                        "project_name", p == null ? "" : p.projectName, "price", p == null ? "0" : money(p.projectPrice),
                        "during", p == null ? 0 : p.projectDuring, "saler_id", saler == null ? 0 : Integer.parseInt(saler.techId),
                        "saler_name", saler == null ? "" : text(saler.techName), "status", techStatus(d.serviceStatus)));
                if ("ON".equals(d.serviceStatus)) st = 1;
                else if ("WAITON".equals(d.serviceStatus) && st != 1) st = 0;
                if (d.startTime > 0 && (start == 0 || d.startTime < start)) start = d.startTime;
                end = Math.max(end, d.endTime);
                point |= "POINT".equals(d.selectType);
            }
            JsonArray goods = new JsonArray();
            for (Cashier.Goods g : o.goods) if (techId.equals(g.techId)) goods.add(goodsView(o, g));
            techs.add(obj("tech_id", Integer.parseInt(techId), "tech_no", t == null ? "" : t.techNo, "tech_name", t == null ? "" : text(t.techName),
                    "avatar", t == null ? "" : text(t.techAvatar), "gender", t == null ? 0 : t.techGender, "status", st,
                    "is_point", flag(point), "is_arrived", flag(od.arrived.contains(o.orderId + ":" + techId)),
                    "start_time", start, "end_time", end, "projects", projects, "goods", goods));
        }
        j.add("techs", techs);
        JsonArray goods = new JsonArray();
        for (Cashier.Goods g : o.goods) if (g.techId == null) goods.add(goodsView(o, g));
        j.add("goods", goods);
        return j;
    }

    JsonObject goodsView(Cashier.Order o, Cashier.Goods g) {
        Catalog.Product p = data.catalog.product(g.goodsId);
        JsonObject rec = p == null ? new JsonObject() : OldCatalogHandler.record(sd.shop(o.shopId), p);
        return obj("good_id", Integer.parseInt(g.goodsId), "project_id", 0, "name", p == null ? "" : p.goodsName,
                "price", p == null ? 0.0 : num(p.goodsPrice).doubleValue(), "good_num", g.num,
                "is_discount", flag(MemberData.bool(rec, "isDiscount")), "good_version", 1, "status", "PAID".equals(o.payStatus) ? 1 : 0);
    }

    /** What the order's checkout took (0 while unpaid). */
    BigDecimal paidAmount(Cashier.Order o) {
        if (o.voucherId == null || !"PAID".equals(o.payStatus)) return BigDecimal.ZERO;
        for (Cashier.Voucher v : data.cashier.vouchers) if (v.voucherId.equals(o.voucherId)) return num(v.voucherAmt);
        return BigDecimal.ZERO;
    }

    // ---- opening and booking

    /** items / items_f / items_m: [{"tech_id", "project_id", ...}]; room_id, or reserve_time for a booking. */
    Object add(Request r) throws ApiError {
        String shopId = shopId(r);
        List<JsonObject> items = new ArrayList<>();
        for (String field : new String[]{"items", "items_f", "items_m"}) {
            for (JsonElement e : MemberData.array(r.param(field))) items.add(e.getAsJsonObject());
        }
        if (items.isEmpty()) throw ApiError.failed("请选择项目和技师");
        String roomId = r.param("room_id");
        boolean booking = roomId.isEmpty() || "0".equals(roomId);
        long at = booking ? num(r.param("reserve_time")).longValue() : System.currentTimeMillis();
        Catalog.Room room = null;
        if (!booking) {
            room = data.catalog.room(roomId);
            if (room == null || !room.shopId.equals(shopId)) throw ApiError.failed("房间不存在");
            if (data.cashier.openOrderIn(roomId) != null) throw ApiError.failed(room.roomName + "房间已被占用");
        } else if (at <= 0) {
            throw ApiError.failed("请选择服务时间");
        }
        Cashier.Order o = new Cashier.Order();
        o.orderId = data.cashier.newId();
        o.shopId = shopId;
        o.roomId = booking ? null : roomId;
        o.createTime = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(o.createTime)) + o.orderId;
        String phone = r.param("user_phone");
        if (!phone.isEmpty()) {
            o.memberId = str(Guests.byPhone(data, shopId, phone, r.param("user_name"), 2), "memberId");
        } else {
            JsonObject m = guest(md.shop(shopId), r.param("user_id"));
            if (m != null) o.memberId = str(m, "memberId");
        }
        for (JsonObject item : items) {
            Catalog.Project p = project(shopId, str(item, "project_id"));
            String techId = str(item, "tech_id");
            if (!techId.isEmpty() && !"0".equals(techId)) tech(shopId, techId);
            if (booking && !techId.isEmpty() && bookedAt(techId, at, p.projectDuring * 60000L)) {
                throw new ApiError(-48, tech(shopId, techId).techNo + "号技师该时间段已有预约，请重新选择");
            }
            addDetail(o, p, techId.isEmpty() || "0".equals(techId) ? null : techId, "1".equals(str(item, "select_type")) ? "TURN" : "POINT");
        }
        data.cashier.orders.add(o);
        if (booking) od.booked.put(o.orderId, at);
        data.cashier.log(o, booking ? "预约下单" : "开单 " + room.roomName + "房间");
        return obj("order_id", Integer.parseInt(o.orderId));
    }

    /** Whether the tech has a booked order overlapping [at, at + length). */
    boolean bookedAt(String techId, long at, long length) {
        for (Cashier.Order o : data.cashier.orders) {
            Long t = od.booked.get(o.orderId);
            if (t == null || o.deleted || !"UNPAID".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) {
                Catalog.Project p = data.catalog.project(d.projectId);
                long end = t + (p == null ? 60 : p.projectDuring) * 60000L;
                if (techId.equals(d.techId) && t < at + length && at < end) return true;
            }
        }
        return false;
    }

    Catalog.Project project(String shopId, String id) throws ApiError {
        Catalog.Project p = data.catalog.project(id);
        if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("项目不存在");
        return p;
    }

    Cashier.Detail addDetail(Cashier.Order o, Catalog.Project p, String techId, String selectType) {
        Cashier.Detail d = new Cashier.Detail();
        d.detailId = data.cashier.newId();
        d.projectId = p.projectId;
        d.techId = techId;
        d.selectType = selectType;
        o.details.add(d);
        Catalog.Tech t = techId == null ? null : data.catalog.tech(techId);
        data.cashier.log(o, "添加项目 " + p.projectName + (t == null ? "" : "，" + t.techNo + "号"));
        return d;
    }

    /** items: [{"tech_id", "project_id", ...}] (group-price projects added to techs). */
    Object addProjects(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        for (JsonElement e : MemberData.array(r.param("items"))) {
            JsonObject item = e.getAsJsonObject();
            String techId = str(item, "tech_id");
            if (!techId.isEmpty() && !"0".equals(techId)) tech(o.shopId, techId);
            addDetail(o, project(o.shopId, str(item, "project_id")), techId.isEmpty() || "0".equals(techId) ? null : techId, "POINT");
        }
        return null;
    }

    /** project_ids: a JSON array of project ids for the tech. */
    Object addTechProjects(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Catalog.Tech t = tech(o.shopId, r.required("tech_id", "技师不存在"));
        String selectType = "POINT";
        for (Cashier.Detail d : o.details) if (t.techId.equals(d.techId)) selectType = d.selectType;
        JsonArray ids = MemberData.array(r.param("project_ids"));
        if (ids.size() == 0) throw ApiError.failed("请选择项目");
        for (JsonElement e : ids) addDetail(o, project(o.shopId, e.getAsString()), t.techId, selectType);
        return null;
    }

    /** goods: [{"good_id", "num", ...}] sold by tech_id (0: the order's own). */
    Object addGoods(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.param("tech_id");
        if (!techId.isEmpty() && !"0".equals(techId)) tech(o.shopId, techId);
        for (JsonElement e : MemberData.array(r.param("goods"))) {
            JsonObject item = e.getAsJsonObject();
            Catalog.Product p = data.catalog.product(str(item, "good_id"));
            if (p == null || !p.shopId.equals(o.shopId)) throw ApiError.failed("小项不存在");
            int n = (int) Math.round(num(str(item, "num")).doubleValue());
            if (n <= 0) continue;
            Cashier.Goods g = new Cashier.Goods();
            g.orderGoodsId = data.cashier.newId();
            g.goodsId = p.goodsId;
            g.num = n;
            g.techId = techId.isEmpty() || "0".equals(techId) ? null : techId;
            o.goods.add(g);
            data.cashier.log(o, "添加小项 " + p.goodsName + "x" + n);
        }
        return null;
    }

    /** A product of the order credited to the tech (bind) or to nobody (unbind). */
    Object bindGoods(Request r, boolean bind) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("tech_id", "技师不存在");
        tech(o.shopId, techId);
        for (Cashier.Goods g : o.goods) {
            if (!g.goodsId.equals(r.param("goods_id"))) continue;
            if (bind && g.techId == null) {
                g.techId = techId;
                return null;
            }
            if (!bind && techId.equals(g.techId)) {
                g.techId = null;
                return null;
            }
        }
        throw ApiError.failed("小项不存在");
    }

    Cashier.Detail detailOf(Cashier.Order o, String techId, String projectId) throws ApiError {
        for (Cashier.Detail d : o.details) {
            if (techId.equals(d.techId) && d.projectId.equals(projectId)) return d;
        }
        throw ApiError.failed("项目不存在");
    }

    Object changeProject(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Cashier.Detail d = detailOf(o, r.param("tech_id"), r.param("old_project_id"));
        Catalog.Project p = project(o.shopId, r.required("project_id", "请选择项目"));
        d.projectId = p.projectId;
        if ("ON".equals(d.serviceStatus)) d.endTime = d.startTime + p.projectDuring * 60000L;
        data.cashier.log(o, "更换项目为 " + p.projectName);
        return null;
    }

    Object removeProject(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Cashier.Detail d = detailOf(o, r.param("tech_id"), r.param("project_id"));
        if ("ON".equals(d.serviceStatus)) throw ApiError.failed("服务中的项目不能删除");
        o.details.remove(d);
        data.cashier.log(o, "删除项目");
        return null;
    }

    /** The tech leaves the order; an order left without anyone ends (cancelled if nothing was served). */
    Object deleteTech(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("tech_id", "技师不存在");
        boolean found = false;
        for (Iterator<Cashier.Detail> it = o.details.iterator(); it.hasNext(); ) {
            Cashier.Detail d = it.next();
            if (!techId.equals(d.techId)) continue;
            if ("ON".equals(d.serviceStatus)) throw ApiError.failed("服务中的技师不能删除，请先下钟");
            it.remove();
            found = true;
        }
        if (!found) throw ApiError.failed("技师不在该订单中");
        for (Cashier.Goods g : o.goods) if (techId.equals(g.techId)) g.techId = null;
        data.cashier.log(o, "删除技师 " + tech(o.shopId, techId).techNo + "号");
        if (o.details.isEmpty()) {
            if (o.goods.isEmpty()) {
                o.payStatus = "CANCEL";
                o.endTime = System.currentTimeMillis();
            } else {
                od.ended.add(o.orderId);
            }
        }
        return null;
    }

    /** status 0: the tech's waiting projects start (one after another); 1: the ones in service end. */
    Object techStatus(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("tech_id", "技师不存在");
        long now = System.currentTimeMillis();
        boolean any = false;
        if (r.intParam("status", 0) == 0) {
            Cashier.Detail other = data.cashier.servingNow(techId);
            if (other != null && !o.details.contains(other)) throw ApiError.failed(tech(o.shopId, techId).techNo + "号技师正在服务中");
            long begin = now;
            for (Cashier.Detail d : o.details) {
                if (techId.equals(d.techId) && "ON".equals(d.serviceStatus)) begin = Math.max(begin, d.endTime);
            }
            for (Cashier.Detail d : o.details) {
                if (!techId.equals(d.techId) || !"WAITON".equals(d.serviceStatus)) continue;
                Catalog.Project p = data.catalog.project(d.projectId);
                d.serviceStatus = "ON";
                d.startTime = begin;
                d.endTime = begin + (p == null ? 60 : p.projectDuring) * 60000L;
                begin = d.endTime;
                if (!any && !"POINT".equals(d.selectType)) data.catalog.tech(techId).round++;
                any = true;
            }
            if (!any) throw ApiError.failed("没有待上钟的项目");
            data.cashier.log(o, tech(o.shopId, techId).techNo + "号上钟");
        } else {
            for (Cashier.Detail d : o.details) {
                if (!techId.equals(d.techId) || !"ON".equals(d.serviceStatus)) continue;
                d.serviceStatus = "DONE";
                d.endTime = Math.min(d.endTime, now);
                any = true;
            }
            if (!any) throw ApiError.failed("没有服务中的项目");
            data.cashier.log(o, tech(o.shopId, techId).techNo + "号下钟");
        }
        return null;
    }

    /** is_point 1: the tech's clock becomes a chosen clock (点钟), else a turn clock (轮钟). */
    Object techClock(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("tech_id", "技师不存在");
        boolean found = false;
        for (Cashier.Detail d : o.details) {
            if (techId.equals(d.techId) && !"DONE".equals(d.serviceStatus)) {
                d.selectType = isOn(r.param("is_point")) ? "POINT" : "TURN";
                found = true;
            }
        }
        if (!found) throw ApiError.failed("技师不在该订单中");
        return null;
    }

    Object arrive(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        String techId = r.required("tech_id", "技师不存在");
        tech(o.shopId, techId);
        od.arrived.add(o.orderId + ":" + techId);
        return null;
    }

    /** member_id: the member (old user id) whose order it is. */
    Object setMember(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        JsonObject m = guest(md.shop(o.shopId), r.param("member_id"));
        if (m == null) throw new ApiError(-148, "会员不存在");
        o.memberId = str(m, "memberId");
        data.cashier.log(o, "添加客人 " + str(m, "memberName"));
        return null;
    }

    Object setSaler(Request r) throws ApiError {
        Cashier.Order o = order(r);
        String salerId = r.required("saler_id", "请选择销售");
        if ("0".equals(salerId)) od.salers.remove(o.orderId);
        else od.salers.put(o.orderId, tech(o.shopId, salerId).techId);
        return null;
    }

    Object memo(Request r) throws ApiError {
        Cashier.Order o = order(r);
        o.memo = r.param("memo");
        data.cashier.log(o, "修改备注");
        return null;
    }

    Object cancel(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        for (Cashier.Detail d : o.details) {
            if (!"WAITON".equals(d.serviceStatus)) throw ApiError.failed("已上钟的订单不能取消");
        }
        o.payStatus = "CANCEL";
        o.endTime = System.currentTimeMillis();
        data.cashier.log(o, "取消订单");
        return null;
    }

    /** The services end and the order waits to be paid. */
    Object end(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        long now = System.currentTimeMillis();
        for (Cashier.Detail d : o.details) {
            if ("ON".equals(d.serviceStatus)) d.endTime = Math.min(d.endTime, now);
            d.serviceStatus = "DONE";
        }
        od.ended.add(o.orderId);
        data.cashier.log(o, "结束订单");
        return null;
    }

    /** The guests leave the room: the room is free (to be cleaned), the order waits to be paid. */
    Object leave(Request r) throws ApiError {
        Cashier.Order o = openOrder(r);
        Catalog.Room room = data.catalog.room(o.roomId);
        if (room == null) throw ApiError.failed("订单没有房间");
        for (Cashier.Detail d : o.details) {
            if ("ON".equals(d.serviceStatus)) throw ApiError.failed("还有技师在服务中");
        }
        room.dirty = true;
        o.roomId = null;
        data.cashier.log(o, "离开房间 " + room.roomName);
        return null;
    }

    /** Door-service orders and the techs on the way or at the door (orders with an address). */
    Object onSite(Request r) throws ApiError {
        String shopId = shopId(r);
        List<JsonObject> techs = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();
        for (Cashier.Order o : data.cashier.orders) {
            if (!o.shopId.equals(shopId) || o.deleted || !"UNPAID".equals(o.payStatus)) continue;
            JsonObject m = Guests.find(data, shopId, o.memberId);
            // an order served at the guest's place is one booked with no room and a tech that left for it
            if (o.roomId != null || !od.booked.containsKey(o.orderId)) continue;
            boolean away = false;
            for (Cashier.Detail d : o.details) {
                if (d.techId == null || !od.arrived.contains(o.orderId + ":" + d.techId)) continue;
                away = true;
                Catalog.Tech t = data.catalog.tech(d.techId);
                Catalog.Project p = data.catalog.project(d.projectId);
                techs.add(obj("order_id", Integer.parseInt(o.orderId), "tech_no", t == null ? "" : t.techNo,
                        "tech_id", Integer.parseInt(d.techId), "avatar", t == null ? "" : text(t.techAvatar),
                        "contact_phone", t == null ? "" : text(t.techPhone), "add_clock", 0,
                        "during", p == null ? 0 : p.projectDuring, "real_end_time", d.endTime, "real_start_time", d.startTime,
                        "latitude", "null", "longitude", "null"));
            }
            if (!away) continue;
            orders.add(obj("order_id", Integer.parseInt(o.orderId), "order_type", 1, "reserve_time", od.booked.get(o.orderId),
                    "reserve_end_time", od.booked.get(o.orderId), "nick", m == null ? "" : str(m, "memberName"),
                    "contact_phone", m == null ? "" : str(m, "memberPhone"), "onsite_phone", m == null ? "" : str(m, "memberPhone"),
                    "avatar", m == null ? "" : str(m, "memberAvatar"), "latitude", "null", "longitude", "null"));
        }
        return obj("techlist", array(techs), "orderlist", array(orders));
    }

    // ---- pickers

    /** The projects on sale, with the times left on the guest's times cards (exp_times). */
    Object projectList(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        MemberData.Shop s = md.shop(shopId);
        Map<String, Integer> left = timesLeft(s, guest(s, r.param("user_id")));
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            JsonObject e = shop.extras.get(p.projectId);
            if (!OldCatalogHandler.onSale(e)) continue;
            JsonObject v = OldCatalogHandler.projectView(shop, p);
            if (left.containsKey(p.projectId)) v.addProperty("exp_times", left.get(p.projectId));
            out.add(v);
        }
        JsonObject o = datalist(out);
        o.addProperty("is_dep_mem", 0);
        o.addProperty("is_mems_group", shop.param.has("is_mems_group") ? MemberData.integer(shop.param, "is_mems_group") : 0);
        return o;
    }

    Object switchTechs(Request r) throws ApiError {
        Cashier.Order o = order(r);
        List<String> inOrder = new ArrayList<>();
        for (Cashier.Detail d : o.details) if (d.techId != null) inOrder.add(d.techId);
        return techPicker(r, r.param("user_id"), inOrder, null);
    }

    // ---- collecting

    /** The guest of a request's user_id, else the order's. */
    JsonObject payer(MemberData.Shop s, Request r, Cashier.Order o) {
        JsonObject m = guest(s, r.param("user_id"));
        if (m == null && o.memberId != null) m = guest(s, String.valueOf(oldId(o.memberId)));
        return m;
    }

    /** What the cash desk needs: the order's projects and products, the guest's cards. */
    Object payInfo(Request r) throws ApiError {
        od.payInfoOf.remove(r.account.mid);
        Cashier.Order o = order(r);
        if ("PAID".equals(o.payStatus)) throw new ApiError(-56, "订单已支付");
        if (!"UNPAID".equals(o.payStatus)) throw new ApiError(-55, "订单不存在");
        od.payInfoOf.put(r.account.mid, o.orderId);
        return payView(r, o);
    }

    JsonObject payView(Request r, Cashier.Order o) {
        Catalog c = data.catalog;
        MemberData.Shop s = md.shop(o.shopId);
        StoreData.Shop shop = sd.shop(o.shopId);
        List<JsonObject> projects = new ArrayList<>();
        for (Cashier.Detail d : o.details) {
            Catalog.Project p = c.project(d.projectId);
            if (p == null) continue;
            JsonObject v = OldCatalogHandler.projectView(shop, p);
            JsonObject same = null;
            for (JsonObject have : projects) if (str(have, "project_id").equals(p.projectId)) same = have;
            if (same != null) {
                same.addProperty("project_num", same.get("project_num").getAsInt() + 1);
                continue;
            }
            projects.add(obj("project_id", Integer.parseInt(p.projectId), "project_version", 1, "project_name", p.projectName,
                    "price", money(p.projectPrice), "is_market_price", 0, "is_group", Integer.parseInt(str(v, "is_group")),
                    "is_discount", v.get("is_discount").getAsInt(), "project_num", 1, "mt_price", str(v, "mt_price"),
                    "dp_price", str(v, "dp_price"), "nm_price", str(v, "nm_price")));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (Cashier.Goods g : o.goods) {
            JsonObject v = goodsView(o, g);
            goods.add(obj("name", str(v, "name"), "price", v.get("price").getAsDouble(), "is_discount", v.get("is_discount").getAsInt(),
                    "good_version", 1, "good_num", (double) g.num, "good_id", Integer.parseInt(g.goodsId)));
        }
        JsonObject j = obj("order_id", Integer.parseInt(o.orderId), "price", money(data.cashier.total(c, o)), "deposit", "0",
                "is_nsf_discount", shop.param.has("is_nsf_discount") ? MemberData.integer(shop.param, "is_nsf_discount") : 0,
                "is_mems_group", shop.param.has("is_mems_group") ? MemberData.integer(shop.param, "is_mems_group") : 0,
                "projectsinfo", array(projects), "halfprojectsinfo", new JsonArray(), "goodsinfo", array(goods),
                "dep_mem_amt", "0", "spend_discount", "1", "ismember", false);
        JsonObject m = payer(s, r, o);
        if (m != null) {
            boolean member = s.members.containsKey(str(m, "memberId"));
            j.addProperty("ismember", member);
            j.addProperty("user_contact_phone", str(m, "memberPhone"));
            if (member) {
                j.add("memberinfo", memberInfo(m));
                JsonObject card = cardInfo(s, m);
                if (card != null) {
                    j.add("cardinfo", card);
                    j.addProperty("spend_discount", str(card, "consume_discount"));
                }
                JsonArray times = timesInfo(s, m);
                if (times.size() > 0) j.add("timesinfo", times);
            }
        }
        return j;
    }

    /**
     * Pays the order (order_id, else the one of the last pay-info load, if it found one): vip_amt from the
     * member's charge cards, times_items [{project_id, times}] from the times cards, the rest in
     * cash, Alipay, WeChat or bank card, as staff/settle keeps a checkout.
     */
    Object collect(Request r) throws ApiError {
        String id = r.param("order_id");
        if (id.isEmpty()) id = od.payInfoOf.get(r.account.mid);
        if (id == null) throw new ApiError(-55, "订单不存在");
        r.params.put("order_id", id);
        Cashier.Order o = openOrder(r);
        MemberData.Shop s = md.shop(o.shopId);
        JsonObject m = payer(s, r, o);
        BigDecimal vip = num(r.param("vip_amt"));
        BigDecimal[] amounts = {num(r.param("cash_amt")), num(r.param("alipay_amt")), num(r.param("weixin_amt")), num(r.param("bank_amt"))};
        int[] payIds = {1, 3, 5, 6};
        if (vip.signum() > 0) {
            if (m == null || !s.members.containsKey(str(m, "memberId"))) throw ApiError.failed("该用户不是会员");
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject c : chargeCards(s, m)) balance = balance.add(num(str(c, "cardBalance")));
            if (balance.compareTo(vip) < 0) throw ApiError.failed("会员卡余额不足");
        }
        JsonArray times = MemberData.array(r.param("times_items"));
        Map<String, Integer> left = timesLeft(s, m);
        for (JsonElement e : times) {
            JsonObject t = e.getAsJsonObject();
            int n = num(str(t, "times")).intValue();
            Integer have = left.get(str(t, "project_id"));
            if (n > 0 && (have == null || have < n)) throw ApiError.failed("次卡剩余次数不足");
        }
        MemberCardHandler cards = new MemberCardHandler(data);
        r.params.put("shopId", o.shopId);
        // one visit, whatever the cards' deductions below count
        JsonObject visit = m == null ? null : MemberData.copy(m);
        // the member's cards pay first, each as a deduction the member screens list
        BigDecimal due = vip;
        for (JsonObject c : chargeCards(s, m == null ? new JsonObject() : m)) {
            if (due.signum() <= 0) break;
            BigDecimal take = due.min(num(str(c, "cardBalance")));
            if (take.signum() <= 0) continue;
            r.params.put("cardId", str(c, "cardId"));
            r.params.put("spendPrice", money(take));
            r.params.put("isOpenDiscount", "false");
            r.params.put("memo", "订单收款 " + o.orderNo);
            cards.deduct(r);
            due = due.subtract(take);
        }
        for (JsonElement e : times) {
            JsonObject t = e.getAsJsonObject();
            int n = num(str(t, "times")).intValue();
            for (JsonObject c : s.cards.values()) {
                if (n <= 0 || !str(c, "memberId").equals(str(m, "memberId")) || !"TIMES".equals(str(c, "cardType"))) continue;
                for (JsonElement pe : c.getAsJsonArray("cardProjectList")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!str(p, "subjectId").equals(str(t, "project_id")) || n <= 0) continue;
                    int take = Math.min(n, MemberCardHandler.pooled(c) ? MemberData.integer(c, "cardBalance") : MemberData.integer(p, "restTimes"));
                    if (take <= 0) continue;
                    r.params.put("cardId", str(c, "cardId"));
                    r.params.remove("spendPrice");
                    r.params.put("spendSubjectList", "[{\"subjectId\":\"" + str(p, "subjectId") + "\",\"spendTimes\":" + take + "}]");
                    r.params.put("memo", "订单收款 " + o.orderNo);
                    cards.deduct(r);
                    n -= take;
                }
            }
        }
        BigDecimal real = vip;
        for (BigDecimal a : amounts) real = real.add(a);
        long now = System.currentTimeMillis();
        Cashier.Voucher v = new Cashier.Voucher();
        v.voucherId = data.cashier.newId();
        v.voucherNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + v.voucherId;
        v.shopId = o.shopId;
        v.receivedAmt = Cashier.text(data.cashier.total(data.catalog, o));
        v.voucherAmt = Cashier.text(real);
        v.voucherTime = now;
        v.memberId = m == null ? o.memberId : str(m, "memberId");
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i].signum() <= 0) continue;
            Cashier.Pay p = new Cashier.Pay();
            p.payId = payIds[i];
            for (Object[] method : Cashier.PAY_METHODS) if ((Integer) method[0] == payIds[i]) p.payName = (String) method[1];
            p.payAmt = Cashier.text(amounts[i]);
            v.pays.add(p);
        }
        if (vip.signum() > 0) {
            Cashier.Pay p = new Cashier.Pay();
            p.payId = MemberCardHandler.PAY_CARD;
            p.payName = "会员卡";
            p.payAmt = Cashier.text(vip);
            v.pays.add(p);
        }
        o.payStatus = "PAID";
        o.endTime = now;
        o.voucherId = v.voucherId;
        if (o.memberId == null) o.memberId = v.memberId;
        for (Cashier.Detail d : o.details) {
            if ("ON".equals(d.serviceStatus)) d.endTime = Math.min(d.endTime, now);
            d.serviceStatus = "DONE";
        }
        Catalog.Room room = data.catalog.room(o.roomId);
        if (room != null) room.dirty = true;
        v.orderIds.add(o.orderId);
        data.cashier.vouchers.add(v);
        data.cashier.log(o, "结账 ￥" + Cashier.text(real));
        if (m != null) {
            for (String n : new String[]{"consumeTimes", "totalConsumeNum"}) m.addProperty(n, MemberData.integer(visit, n) + 1);
            for (String n : new String[]{"consumeAmt", "totalConsumePrice"}) m.addProperty(n, MemberData.text(num(str(visit, n)).add(real)));
            m.addProperty("lastConsumeTime", now);
        }
        JsonObject record = obj("price", money(r.param("price")), "paid", money(real), "vip_amt", money(vip),
                "cash_amt", money(amounts[0]), "alipay_amt", money(amounts[1]), "weixin_amt", money(amounts[2]),
                "bank_amt", money(amounts[3]), "remark", r.param("remark"), "times_items", times);
        od.collects.put(o.orderId, record);
        od.payInfoOf.remove(r.account.mid);
        JsonObject answer = payView(r, o);
        answer.addProperty("paid", money(real));
        return answer;
    }

    /** What was paid: the amounts of the older cash desk, or the checkout's pays by method. */
    Object payDetail(Request r) throws ApiError {
        Cashier.Order o = order(r);
        BigDecimal total = data.cashier.total(data.catalog, o);
        JsonObject rec = od.collects.get(o.orderId);
        BigDecimal cash = BigDecimal.ZERO, alipay = BigDecimal.ZERO, weixin = BigDecimal.ZERO, bank = BigDecimal.ZERO, vip = BigDecimal.ZERO;
        if (rec != null) {
            cash = num(str(rec, "cash_amt"));
            alipay = num(str(rec, "alipay_amt"));
            weixin = num(str(rec, "weixin_amt"));
            bank = num(str(rec, "bank_amt"));
            vip = num(str(rec, "vip_amt"));
        } else if (o.voucherId != null) {
            for (Cashier.Voucher v : data.cashier.vouchers) {
                if (!v.voucherId.equals(o.voucherId)) continue;
                for (Cashier.Pay p : v.pays) {
                    BigDecimal a = num(p.payAmt);
                    if (p.payId == 1) cash = cash.add(a);
                    else if (p.payId == 3) alipay = alipay.add(a);
                    else if (p.payId == 5) weixin = weixin.add(a);
                    else if (p.payId == 6) bank = bank.add(a);
                    else vip = vip.add(a);
                }
            }
        }
        BigDecimal rest = cash.add(alipay).add(weixin).add(bank).add(vip);
        JsonObject j = obj("order_id", Integer.parseInt(o.orderId), "pay_status", "PAID".equals(o.payStatus) ? 2 : 0,
                "order_status", status(od, o), "price", money(total), "deposit", "0", "dep_benefit_amt", "0", "dep_mem_amt", "0",
                "dep_alipay_amt", "0", "dep_wxpay_amt", "0", "dep_cmp_amt", "0", "rest_amt", money(rest), "rest_pay_type", 3,
                "rest_mem_amt", money(vip), "rest_mem_revoke_flag", 0, "rest_cash_amt", money(cash),
                "rest_off_alipay_amt", money(alipay), "rest_off_wxpay_amt", money(weixin), "rest_bankcard_amt", money(bank),
                "rest_mt_amt", "0", "rest_dp_amt", "0", "rest_nm_amt", "0", "rest_benefit_amt", "0", "rest_cmp_amt", "0",
                "rest_alipay_amt", "0", "rest_wxpay_amt", "0", "mem_dis_amt", "0", "mem_dis_detail", new JsonArray(),
                "rest_times_amt", "0", "rest_times_refund_flag", 0, "rest_times_detail", new JsonArray());
        JsonObject m = o.memberId == null ? null : Guests.find(data, o.shopId, o.memberId);
        if (m != null) {
            JsonObject info = memberInfo(m);
            info.addProperty("user_name", str(m, "memberName"));
            info.addProperty("is_member", flag("MEMBER".equals(str(m, "memberType"))));
            j.add("userinfo", info);
        }
        return j;
    }
}
