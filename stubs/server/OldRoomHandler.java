// Stand-in for the shop's server (the real one can't be had): the older front-desk screens' rooms,
// clock order and booking table - v1/room/free (rooms without an open order), v1/room/collect and
// v1/home/rooms (rooms in use: waiting for their techs, in service, waiting to be paid; the home
// page's counts), v1/arrange/list|save (the techs of a gender in clock order, with their state, and
// that order changed), v1/book/* (the booking screen's projects, guests by phone, the techs free at
// a time, and the day's table of each tech's orders, bookings and leave). Rooms, orders, techs and
// guests are the front desk's (Catalog, Cashier, MemberData); the clock order is Catalog's, as
// sched/round/setSort keeps it; leave is StoreData's, as sched/leave/* keeps it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldRoomHandler extends OldPaths {

    private final OldData od;

    public OldRoomHandler(Data data, OldRoutes old) {
        super(data, old);
        od = OldData.of(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/room/free", this::free);
        old.needLogin("v1/room/collect", this::inUse);
        old.needLogin("v1/home/rooms", this::home);
        old.needLogin("v1/arrange/list", this::arrange);
        old.needLogin("v1/arrange/save", this::saveArrange);
        old.needLogin("v1/book/projects", this::projects);
        old.needLogin("v1/book/suggestion", this::suggestion);
        old.needLogin("v1/book/techList", r -> techPicker(r, r.param("user_id"), null, null));
        old.needLogin("v1/book/table", this::table);
    }

    int roomShow(String shopId) {
        JsonObject p = sd.shop(shopId).param;
        return p.has("room_show") ? MemberData.integer(p, "room_show") : 0;
    }

    JsonObject roomItem(Catalog.Room room) {
        return obj("room_id", room.roomId, "room_name", room.roomName, "room_no", room.roomName, "people_num", room.roomCapacity);
    }

    /** The rooms without an open order. */
    List<JsonObject> freeRooms(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Room room : data.catalog.rooms(shopId)) {
            if (data.cashier.openOrderIn(room.roomId) == null) out.add(roomItem(room));
        }
        return out;
    }

    Object free(Request r) throws ApiError {
        String shopId = shopId(r);
        return obj("freelist", array(freeRooms(shopId)), "room_show", roomShow(shopId), "room_count", data.catalog.rooms(shopId).size());
    }

    /** 0 waiting for the techs, 1 in service, 2 waiting to be paid. */
    int stage(Cashier.Order o) {
        if (od.ended.contains(o.orderId)) return 2;
        boolean waiting = false, done = !o.details.isEmpty();
        for (Cashier.Detail d : o.details) {
            if ("ON".equals(d.serviceStatus)) return 1;
            if ("WAITON".equals(d.serviceStatus)) waiting = true;
            if (!"DONE".equals(d.serviceStatus)) done = false;
        }
        return done ? 2 : waiting ? 0 : 1;
    }

    /** The rooms in use by stage: waitonlist, onclocklist, waitpaylist. */
    JsonObject inUse(String shopId) {
        JsonArray[] lists = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (Catalog.Room room : data.catalog.rooms(shopId)) {
            Cashier.Order o = data.cashier.openOrderIn(room.roomId);
            if (o == null) continue;
            long end = 0;
            boolean allDone = true;
            JsonArray avatars = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (Cashier.Detail d : o.details) {
                end = Math.max(end, d.endTime);
                if (!"DONE".equals(d.serviceStatus)) allDone = false;
                if (d.techId == null || seen.contains(d.techId)) continue;
                seen.add(d.techId);
                Catalog.Tech t = data.catalog.tech(d.techId);
                avatars.add(obj("avatar", t == null ? "" : text(t.techAvatar), "tech_no", t == null ? "" : t.techNo,
                        "is_wait", flag("WAITON".equals(d.serviceStatus))));
            }
            JsonObject row = roomItem(room);
            row.addProperty("order_id", o.orderId);
            row.addProperty("deposit", 0.0);
            row.addProperty("price", data.cashier.total(data.catalog, o).doubleValue());
            row.addProperty("use_type", 0);
            row.addProperty("pay_status", 0);
            row.addProperty("order_status", 0);
            row.addProperty("is_card", flag(o.memberId != null && !chargeCards(md.shop(shopId), obj("memberId", o.memberId)).isEmpty()));
            row.addProperty("end_time", end);
            row.addProperty("real_end_time", allDone ? end : 0);
            row.add("techavatar", avatars);
            lists[stage(o)].add(row);
        }
        return obj("waitonlist", lists[0], "onclocklist", lists[1], "waitpaylist", lists[2]);
    }

    Object inUse(Request r) throws ApiError {
        return inUse(shopId(r));
    }

    /** The home page: free rooms, rooms in use, the techs waiting, cards in use, the bookings to see to, the open Koubei orders. */
    Object home(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonObject o = inUse(shopId);
        o.add("freelist", array(freeRooms(shopId)));
        o.addProperty("room_count", data.catalog.rooms(shopId).size());
        o.addProperty("room_show", roomShow(shopId));
        int waiting = 0, cards = 0, booked = 0, koubei = 0;
        for (Cashier.Order order : data.cashier.orders) {
            if (order.deleted || !order.shopId.equals(shopId) || !"UNPAID".equals(order.payStatus)) continue;
            for (Cashier.Detail d : order.details) if ("WAITON".equals(d.serviceStatus)) waiting++;
            if (order.roomId == null && od.booked.containsKey(order.orderId)) booked++;
            if ("KOUBEI".equals(order.source)) koubei++;
        }
        for (JsonElement e : o.getAsJsonArray("onclocklist")) cards += e.getAsJsonObject().get("is_card").getAsInt();
        for (Cashier.Reserve res : data.cashier.reserves) {
            if (res.shopId.equals(shopId) && "TODEAL".equals(res.status)) booked++;
        }
        o.addProperty("waitnum", waiting);
        o.addProperty("cardnum", cards);
        o.addProperty("ordercount", booked);
        o.addProperty("koubeiOrderCount", koubei);
        return o;
    }

    // ---- the clock order

    /** arrange_type: the gender (0 women, 1 men). */
    Object arrange(Request r) throws ApiError {
        String shopId = shopId(r);
        int gender = r.intParam("arrange_type", 0);
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            total++;
            if (t.techGender != gender) continue;
            JsonObject s = ClockHandler.techState(data, t);
            Cashier.Detail serving = data.cashier.servingNow(t.techId);
            Cashier.Order o = serving == null ? null : data.cashier.orderOf(serving);
            Catalog.Room room = o == null ? null : data.catalog.room(o.roomId);
            JsonArray rooms = new JsonArray();
            if (s.has("roomList")) {
                for (JsonElement e : s.getAsJsonArray("roomList")) {
                    JsonObject rj = e.getAsJsonObject();
                    Cashier.Order waiting = data.cashier.openOrderIn(str(rj, "roomId"));
                    rooms.add(obj("order_id", waiting == null ? "" : waiting.orderId, "room_no", str(rj, "roomName"),
                            "select_type", "POINT".equals(str(rj, "selectType")) ? 1 : 0));
                }
            }
            Catalog.Project p = serving == null ? null : data.catalog.project(serving.projectId);
            out.add(obj("tech_id", Integer.parseInt(t.techId), "tech_no", t.techNo, "avatar", text(t.techAvatar),
                    "state", s.get("state").getAsInt(), "schedule", shiftToday(t), "room_no", room == null ? "" : room.roomName,
                    "round", t.round, "chose_num", num(str(s, "choseNum")).doubleValue(), "turn_num", num(str(s, "turnNum")).doubleValue(),
                    "start_time", serving == null ? 0 : serving.startTime, "end_time", serving == null ? 0 : serving.endTime,
                    "during", p == null ? 0 : p.projectDuring, "roomlist", rooms));
        }
        return obj("roundlist", array(out), "totalTechCount", total);
    }

    /** arrange: [{"tech_id", "round"}] of one gender, in the new clock order. */
    Object saveArrange(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonArray list = MemberData.array(r.param("arrange"));
        if (list.size() == 0) throw ApiError.failed("无技师信息");
        // the gender's places in the shop's order are kept; its techs take them in the new order
        List<Integer> places = new ArrayList<>();
        List<Catalog.Tech> moved = new ArrayList<>();
        for (JsonElement e : list) moved.add(tech(shopId, str(e.getAsJsonObject(), "tech_id")));
        for (Catalog.Tech t : data.catalog.techs(shopId)) if (moved.contains(t)) places.add(t.sort);
        for (int i = 0; i < moved.size(); i++) moved.get(i).sort = places.get(i);
        return null;
    }

    // ---- booking

    Object projects(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        MemberData.Shop s = md.shop(shopId);
        Map<String, Integer> left = timesLeft(s, guest(s, r.param("user_id")));
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Project p : data.catalog.projects(shopId)) {
            if (!OldCatalogHandler.onSale(shop.extras.get(p.projectId))) continue;
            JsonObject v = OldCatalogHandler.projectView(shop, p);
            if (left.containsKey(p.projectId)) v.addProperty("exp_times", left.get(p.projectId));
            out.add(v);
        }
        return datalist(out);
    }

    /** The members and walk-in customers whose phone holds the digits. */
    Object suggestion(Request r) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Guests.searchPhone(data, shopId, r.param("phone"))) {
            JsonObject m = s.members.containsKey(str(g, "memberId")) ? s.members.get(str(g, "memberId")) : s.fits.get(str(g, "memberId"));
            out.add(obj("user_id", String.valueOf(oldId(str(g, "memberId"))), "guest_name", str(g, "memberName"),
                    "guest_phone", str(g, "memberPhone"), "guest_gender", MemberData.integer(g, "memberGender"),
                    "is_member", flag("MEMBER".equals(str(g, "memberType"))), "spend_times", m == null ? 0 : MemberData.integer(m, "consumeTimes")));
        }
        return datalist(out);
    }

    /**
     * The day's table (booking_date yyyyMMdd): each tech with the shift, and what keeps the tech
     * busy that day - orders (busy_type 0 in service or waiting, 1 done), bookings (2), leave (3)
     * and stops (4).
     */
    Object table(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        StoreData.Shop store = sd.shop(shop.shopId);
        long day = ScheduleHandler.parseDay(r.param("booking_date"));
        long next = ScheduleHandler.plusDays(day, 1);
        ScheduleHandler schedule = new ScheduleHandler(data);
        List<JsonObject> rows = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shop.shopId)) {
            List<JsonObject> busy = new ArrayList<>();
            for (Cashier.Order o : data.cashier.orders) {
                if (o.deleted || !o.shopId.equals(shop.shopId) || "CANCEL".equals(o.payStatus)) continue;
                Long booked = od.booked.get(o.orderId);
                Catalog.Room room = data.catalog.room(o.roomId);
                JsonObject m = o.memberId == null ? null : Guests.find(data, o.shopId, o.memberId);
                for (Cashier.Detail d : o.details) {
                    if (!t.techId.equals(d.techId)) continue;
                    Catalog.Project p = data.catalog.project(d.projectId);
                    long length = (p == null ? 60 : p.projectDuring) * 60000L;
                    long start = d.startTime > 0 ? d.startTime : booked != null ? booked : o.createTime;
                    long end = d.endTime > 0 ? d.endTime : start + length;
                    if (end <= day || start >= next) continue;
                    int type = booked != null && o.roomId == null && "WAITON".equals(d.serviceStatus) ? 2 : "DONE".equals(d.serviceStatus) ? 1 : 0;
                    busy.add(obj("busy_type", type, "order_id", Integer.parseInt(o.orderId), "project_name", p == null ? "" : p.projectName,
                            "start_time", start, "end_time", end, "take_start_time", start, "take_end_time", end,
                            "real_end_time", "DONE".equals(d.serviceStatus) ? d.endTime : 0, "room_no", room == null ? "" : room.roomName,
                            "room_name", room == null ? "" : room.roomName, "tech_order_type", "POINT".equals(d.selectType) ? 1 : 0,
                            "user_name", m == null ? "" : str(m, "memberName")));
                }
            }
            for (JsonObject off : store.offs.values()) {
                boolean stop = "stop".equals(str(off, "kind"));
                if (!t.techId.equals(str(off, "techId")) || (!stop && MemberData.integer(off, "acceptingState") != 1)) continue;
                long start = MemberData.time(off, "startTime");
                long end = MemberData.time(off, "endTime");
                if (end <= 0) end = Long.MAX_VALUE;
                if (end <= day || start >= next) continue;
                busy.add(obj("busy_type", stop ? 4 : 3, "order_id", 0, "project_name", "", "start_time", start,
                        "end_time", end == Long.MAX_VALUE ? next : end, "take_start_time", start, "take_end_time", end == Long.MAX_VALUE ? next : end,
                        "real_end_time", 0, "room_no", "", "room_name", "", "tech_order_type", 0, "user_name", ""));
            }
            rows.add(obj("tech_id", Integer.parseInt(t.techId), "tech_name", text(t.techName), "tech_no", t.techNo,
                    "avatar", text(t.techAvatar), "gender", t.techGender, "schedule", schedule.shift(store, t.techId, day),
                    "start_time", hours(shop)[0], "end_time", hours(shop)[1], "busy_time", array(busy)));
        }
        return obj("shopinfo", obj("start_time", hours(shop)[0], "end_time", hours(shop)[1], "room_show", roomShow(shop.shopId)),
                "datalist", array(rows));
    }
}
