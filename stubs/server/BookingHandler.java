// Stand-in for the shop's server (the real one can't be had): cashier/reserve/* (app.reserve.ReserveApi
// and OrderApi.getReserveProjectList) - the bookings of the logged-in account's shop: list, add,
// change, cancel, accept, refuse, the SMS to the guest, the room check before an order, and what
// the booking screens pick from (rooms, techs, projects, guests, business time, the day's table).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps each booking as a Cashier.Reserve in data.cashier.reserves, reads rooms, techs and
 * projects from data.catalog, and scopes every route to the shop that shop(r) resolves for the
 * logged-in account. save both adds and edits: it checks that the room and techs belong to the
 * shop and that the project exists. When isTakeTime is set, it refuses a tech already held by an
 * overlapping NORMAL booking that also takes time, counting 60 minutes where no project gives a
 * duration. The status routes move a booking only from the one status each expects, and timeTable
 * lays bookings and running order details side by side per tech for one day.
 */
public class BookingHandler extends PathGroup {

    public BookingHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("cashier/reserve/list", this::list);
        routes.needLogin("cashier/reserve/add", r -> save(r, null));
        routes.needLogin("cashier/reserve/update", r -> save(r, r.required("reserveId", "预约不存在")));
        routes.needLogin("cashier/reserve/cancel", r -> setStatus(r, "NORMAL", "CANCEL", "该预约已不能取消"));
        routes.needLogin("cashier/reserve/accept", r -> setStatus(r, "TODEAL", "NORMAL", "该预约已处理"));
        routes.needLogin("cashier/reserve/refuse", r -> setStatus(r, "TODEAL", "REFUSE", "该预约已处理"));
        routes.needLogin("cashier/reserve/sms", this::sms);
        routes.needLogin("cashier/reserve/checkRoom", this::checkRoom);
        routes.needLogin("cashier/reserve/getRoomList", this::roomList);
        routes.needLogin("cashier/reserve/techList", this::techList);
        routes.needLogin("cashier/reserve/v2/techList", r -> ClockHandler.clockTable(data, shop(r).shopId, null, null));
        routes.needLogin("cashier/reserve/getTimeTable", this::timeTable);
        routes.needLogin("cashier/reserve/getIsTakeTimeAndBusinessTime", this::businessTime);
        routes.needLogin("cashier/reserve/customerList", this::customerList);
        routes.needLogin("cashier/reserve/projectList", r -> projectsByCategory(data.catalog, shop(r).shopId));
    }

    Data.ShopRecord shop(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    Object list(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        String key = r.param("_condition").toLowerCase(Locale.ROOT);
        String status = r.param("reserveStatus");
        List<JsonObject> rows = new ArrayList<>();
        List<Cashier.Reserve> list = new ArrayList<>(data.cashier.reserves);
        list.sort((a, b) -> Long.compare(a.reserveTime, b.reserveTime));
        for (Cashier.Reserve res : list) {
            if (!res.shopId.equals(shopId)) continue;
            // The manager lists the bookings still to be served; a status asks for that one only.
            if (status.isEmpty() ? !("NORMAL".equals(res.status) || "TODEAL".equals(res.status)) : !status.equals(res.status)) continue;
            JsonObject j = reserveJson(res);
            if (!key.isEmpty() && !matches(j, key)) continue;
            rows.add(j);
        }
        return Cashier.page(rows, r);
    }

    /** Guest name or phone, room name, or the number or name of a booked tech. */
    private static boolean matches(JsonObject j, String key) {
        List<String> texts = new ArrayList<>();
        texts.add(str(j, "guestName"));
        texts.add(str(j, "guestPhone"));
        texts.add(str(j, "roomName"));
        for (JsonElement e : j.getAsJsonArray("detailList")) {
            texts.add(str(e.getAsJsonObject(), "techNo"));
            texts.add(str(e.getAsJsonObject(), "techName"));
        }
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(key)) return true;
        return false;
    }

    private static String str(JsonObject j, String name) {
        JsonElement e = j.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    Object save(Request r, String reserveId) throws ApiError {
        String shopId = shop(r).shopId;
        Catalog c = data.catalog;
        Cashier.Reserve res = reserveId == null ? new Cashier.Reserve() : data.cashier.reserve(shopId, reserveId);
        if (reserveId != null && !("NORMAL".equals(res.status) || "TODEAL".equals(res.status))) {
            throw ApiError.failed("该预约已不能修改");
        }
        long time = parseTime(r.required("reserveTime", "服务时间不能为空"));
        String roomId = r.param("roomId");
        if (!roomId.isEmpty() && (c.room(roomId) == null || !c.room(roomId).shopId.equals(shopId))) {
            throw ApiError.failed("房间不存在");
        }
        String projectId = r.param("projectId");
        if (!projectId.isEmpty() && c.project(projectId) == null) throw ApiError.failed("项目不存在");
        List<String> techIds = new ArrayList<>();
        String raw = r.param("techIds");
        if (!raw.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(raw).getAsJsonArray()) {
                Catalog.Tech t = c.tech(e.getAsString());
                if (t == null || !t.shopId.equals(shopId)) throw ApiError.failed("技师不存在");
                techIds.add(t.techId);
            }
        }
        boolean lock = "true".equals(r.param("isTakeTime"));
        if (lock) {
            long minutes = projectId.isEmpty() ? 60 : Math.max(1, c.project(projectId).projectDuring);
            for (Cashier.Reserve other : data.cashier.reserves) {
                if (other == res || !other.shopId.equals(shopId) || !"NORMAL".equals(other.status) || !other.isTakeTime) continue;
                long otherMinutes = other.projectId == null || c.project(other.projectId) == null ? 60 : c.project(other.projectId).projectDuring;
                boolean overlap = time < other.reserveTime + otherMinutes * 60000 && other.reserveTime < time + minutes * 60000;
                for (String id : techIds) {
                    if (overlap && other.techIds.contains(id)) {
                        throw ApiError.failed(c.tech(id).techNo + "号在该时间已有预约");
                    }
                }
            }
        }
        String name = r.param("guestName");
        String phone = r.param("guestPhone");
        int gender = r.intParam("guestGender", 2);
        String memberId = r.param("memberId");
        if (memberId.isEmpty() || "0".equals(memberId)) {
            JsonObject guest = Guests.byPhone(data, shopId, phone, name, gender);
            memberId = guest == null ? null : MemberData.str(guest, "memberId");
        }
        res.shopId = shopId;
        res.guestName = name;
        res.guestPhone = phone;
        res.guestGender = gender;
        res.memberId = memberId;
        res.menNum = r.intParam("menNum", 0);
        res.womenNum = r.intParam("womenNum", 0);
        res.reserveTime = time;
        res.roomId = roomId.isEmpty() ? null : roomId;
        res.techIds = techIds;
        res.projectId = projectId.isEmpty() ? null : projectId;
        res.isTakeTime = lock;
        if (reserveId == null) {
            res.reserveId = data.cashier.newId();
            res.createTime = System.currentTimeMillis();
            data.cashier.reserves.add(res);
        }
        return Routes.none();
    }

    private static long parseTime(String s) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime();
        } catch (ParseException e) {
            throw ApiError.failed("服务时间格式有误");
        }
    }

    Object setStatus(Request r, String from, String to, String refused) throws ApiError {
        Cashier.Reserve res = data.cashier.reserve(shop(r).shopId, r.required("reserveId", "预约不存在"));
        // A booking made by a guest (TODEAL) can be cancelled too once accepted.
        if (!res.status.equals(from)) throw ApiError.failed(refused);
        res.status = to;
        return Routes.none();
    }

    Object sms(Request r) throws ApiError {
        Cashier.Reserve res = data.cashier.reserve(shop(r).shopId, r.required("reserveId", "预约不存在"));
        if (res.guestPhone == null || res.guestPhone.isEmpty()) throw ApiError.failed("该预约没有手机号");
        res.smsCount++;
        return Routes.none();
    }

    Object checkRoom(Request r) throws ApiError {
        Cashier.Reserve res = data.cashier.reserve(shop(r).shopId, r.required("reserveId", "预约不存在"));
        Catalog.Room room = res.roomId == null ? null : data.catalog.room(res.roomId);
        JsonObject o = new JsonObject();
        o.addProperty("isRoomExist", room != null);
        o.addProperty("isFree", room != null && data.cashier.openOrderIn(room.roomId) == null);
        o.addProperty("roomName", room == null ? "" : room.roomName);
        o.addProperty("notFreeRoomNum", room != null && data.cashier.openOrderIn(room.roomId) != null ? 1 : 0);
        return o;
    }

    Object roomList(Request r) throws ApiError {
        List<Catalog.Room> rooms = data.catalog.rooms(shop(r).shopId);
        return data.cashier.roomsByCategory(data.catalog, rooms, rooms);
    }

    Object techList(Request r) throws ApiError {
        return techsByGender(data.catalog, shop(r).shopId);
    }

    /** bean TechList: the shop's techs, men and women apart. */
    static JsonObject techsByGender(Catalog c, String shopId) {
        JsonArray men = new JsonArray();
        JsonArray women = new JsonArray();
        for (Catalog.Tech t : c.techs(shopId)) (t.techGender == 1 ? men : women).add(Cashier.techJson(t));
        JsonObject o = new JsonObject();
        o.add("menList", men);
        o.add("wommenList", women);
        return o;
    }

    /** bean CategoryProject list: the shop's projects grouped by category. */
    static JsonObject projectsByCategory(Catalog c, String shopId) {
        JsonArray list = new JsonArray();
        List<Integer> ids = new ArrayList<>();
        for (Catalog.Project p : c.projects(shopId)) if (!ids.contains(p.categoryId)) ids.add(p.categoryId);
        for (int id : ids) {
            JsonObject cat = new JsonObject();
            JsonArray projects = new JsonArray();
            for (Catalog.Project p : c.projects(shopId)) {
                if (p.categoryId != id) continue;
                cat.addProperty("categoryName", p.categoryName);
                projects.add(Cashier.projectJson(p));
            }
            cat.addProperty("categoryId", id);
            cat.add("projectList", projects);
            list.add(cat);
        }
        return Cashier.dataList(list);
    }

    /** Opening and closing of the shop on the day of dayStart (midnight), as millis. */
    static long[] businessHours(Data.ShopRecord shop, long dayStart) {
        long open = 9 * 3600000L;
        long close = 23 * 3600000L;
        if (shop.is24hBusiness) {
            open = 0;
            close = 24 * 3600000L;
        } else if (shop.businessStartTime != 0 || shop.businessEndTime != 0) {
            open = minuteOfDay(shop.businessStartTime) * 60000L;
            close = minuteOfDay(shop.businessEndTime) * 60000L;
            if (close <= open) close += 24 * 3600000L;
        }
        return new long[]{dayStart + open, dayStart + close};
    }

    private static int minuteOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
    }

    static long midnight(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    Object businessTime(Request r) throws ApiError {
        long[] hours = businessHours(shop(r), midnight(System.currentTimeMillis()));
        JsonObject o = new JsonObject();
        o.addProperty("businessStartTime", hours[0]);
        o.addProperty("businessEndTime", hours[1]);
        o.addProperty("isTakeTime", true);
        return o;
    }

    /** bean BookInfo for one day (tableDate yyyyMMdd): each tech with the bookings and services that keep them busy. */
    Object timeTable(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        long day;
        try {
            day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(r.required("tableDate", "请选择日期")).getTime();
        } catch (ParseException e) {
            throw ApiError.failed("日期格式有误");
        }
        long[] hours = businessHours(shop, day);
        Catalog c = data.catalog;
        JsonArray techs = new JsonArray();
        for (Catalog.Tech t : c.techs(shop.shopId)) {
            JsonObject tj = Cashier.techJson(t);
            tj.addProperty("startTime", hours[0]);
            tj.addProperty("endTime", hours[1]);
            JsonArray busy = new JsonArray();
            for (Cashier.Reserve res : data.cashier.reserves) {
                if (!res.shopId.equals(shop.shopId) || !res.techIds.contains(t.techId)) continue;
                if (!("NORMAL".equals(res.status) || "TODEAL".equals(res.status))) continue;
                if (res.reserveTime >= hours[1] || res.reserveTime < day) continue;
                Catalog.Project p = res.projectId == null ? null : c.project(res.projectId);
                JsonObject b = new JsonObject();
                b.addProperty("busyType", 5);
                b.addProperty("startTime", res.reserveTime);
                b.addProperty("endTime", res.reserveTime + (p == null ? 60 : p.projectDuring) * 60000L);
                b.addProperty("memberName", res.guestName);
                b.addProperty("projectName", p == null ? "" : p.projectName);
                Catalog.Room room = res.roomId == null ? null : c.room(res.roomId);
                b.addProperty("roomName", room == null ? "" : room.roomName);
                b.addProperty("source", res.source);
                busy.add(b);
            }
            for (Cashier.Order o : data.cashier.orders) {
                if (o.deleted || "CANCEL".equals(o.payStatus) || !o.shopId.equals(shop.shopId)) continue;
                for (Cashier.Detail d : o.details) {
                    if (!t.techId.equals(d.techId) || d.startTime == 0) continue;
                    if (d.startTime >= hours[1] || d.endTime <= day) continue;
                    Catalog.Project p = c.project(d.projectId);
                    JsonObject b = new JsonObject();
                    // a service as BookView draws one: 0 in service, 1 served (3 and 4 are leave and stops)
                    b.addProperty("busyType", "DONE".equals(d.serviceStatus) ? 1 : 0);
                    b.addProperty("orderId", o.orderId);
                    b.addProperty("startTime", d.startTime);
                    b.addProperty("endTime", d.endTime);
                    b.addProperty("realEndTime", "DONE".equals(d.serviceStatus) ? d.endTime : 0);
                    b.addProperty("projectName", p == null ? "" : p.projectName);
                    b.addProperty("serviceStatus", Cashier.wire(d.serviceStatus));
                    Catalog.Room room = c.room(o.roomId);
                    b.addProperty("roomName", room == null ? "" : room.roomName);
                    busy.add(b);
                }
            }
            tj.add("busyTimeList", busy);
            techs.add(tj);
        }
        JsonObject o = new JsonObject();
        o.addProperty("businessStartTime", hours[0]);
        o.addProperty("businessEndTime", hours[1]);
        o.addProperty("isTakeTime", true);
        o.add("dataList", techs);
        return o;
    }

    Object customerList(Request r) throws ApiError {
        String shopId = shop(r).shopId;
        String phone = r.param("guestPhone");
        JsonArray list = new JsonArray();
        for (JsonObject guest : Guests.searchPhone(data, shopId, phone)) list.add(guest);
        return Cashier.dataList(list);
    }

    /** bean BookManager. */
    JsonObject reserveJson(Cashier.Reserve res) {
        Catalog c = data.catalog;
        JsonObject j = new JsonObject();
        j.addProperty("reserveId", res.reserveId);
        j.addProperty("reserveTime", res.reserveTime);
        j.addProperty("createTime", res.createTime);
        j.addProperty("menNum", res.menNum);
        j.addProperty("womenNum", res.womenNum);
        j.addProperty("source", res.source);
        j.addProperty("sourceName", "FRONT".equals(res.source) ? "前台预约" : "顾客预约");
        j.addProperty("guestName", res.guestName);
        j.addProperty("guestPhone", res.guestPhone);
        j.addProperty("guestGender", res.guestGender);
        j.addProperty("isTakeTime", res.isTakeTime);
        j.addProperty("isMsg", res.smsCount > 0 ? "true" : "false");
        j.addProperty("reserveStatus", res.status);
        j.addProperty("reservePayPrice", "0");
        Catalog.Project p = res.projectId == null ? null : c.project(res.projectId);
        JsonArray projects = new JsonArray();
        if (p != null) {
            j.addProperty("projectId", p.projectId);
            j.addProperty("projectName", p.projectName);
            j.addProperty("projectDuring", String.valueOf(p.projectDuring));
            j.addProperty("projectPrice", p.projectPrice);
            projects.add(Cashier.projectJson(p));
        } else {
            j.addProperty("price", "0");
        }
        j.add("projectList", projects);
        JsonArray techs = new JsonArray();
        for (String id : res.techIds) {
            Catalog.Tech t = c.tech(id);
            if (t == null) continue;
            JsonObject tj = Cashier.techJson(t);
            JsonArray own = new JsonArray();
            if (p != null) own.add(Cashier.projectJson(p));
            tj.add("projectList", own);
            techs.add(tj);
        }
        j.add("detailList", techs);
        // each booked tech serves the project, as the order opened from the booking charges it
        if (p != null) j.addProperty("price", Cashier.text(Cashier.money(p.projectPrice).multiply(java.math.BigDecimal.valueOf(Math.max(1, techs.size())))));
        Catalog.Room room = res.roomId == null ? null : c.room(res.roomId);
        j.addProperty("roomId", room == null ? 0 : Integer.parseInt(room.roomId));
        j.addProperty("roomName", room == null ? "" : room.roomName);
        JsonObject guest = Guests.find(data, res.shopId, res.memberId);
        if (guest != null) {
            j.addProperty("memberId", MemberData.str(guest, "memberId"));
            j.addProperty("memberShopId", res.shopId);
            j.addProperty("memberType", MemberData.str(guest, "memberType"));
            j.addProperty("consumeTimes", MemberData.integer(guest, "consumeTimes"));
            j.addProperty("consumeAmt", MemberData.str(guest, "consumeAmt"));
        } else {
            j.addProperty("memberId", "0");
        }
        return j;
    }
}
