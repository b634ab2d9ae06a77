// Stand-in for the shop's server (the real one can't be had): the older screens' shifts, leave and
// attendance - v1/schedule/* (each tech's shift of each day of a month, changed day by day; which
// of morning, noon and night are open; the shift times, business hours and rotation of three
// groups, and the month a rotation would give), v1/leave/* (leave set by the shop for a tech, the
// shop's and a tech's leave lists, the hours a leave can fall in) and v1/attendance/* (shift and
// leave counts per tech over dates; a tech's orders, stops, leave and shifts now). Everything is
// the StoreData the current sched/* paths keep (ScheduleHandler's shifts, shift parameters,
// rotation groups and offs), so a shift or leave set on either set of screens shows on the other.
// Shifts: 0 full day, 1 morning, 2 noon, 3 night, 4 rest, 5 leave. Leave types: 0 工休, 1 事假,
// 2 病假, 3 公休 (offType). is_accepted: 0 waiting, 1 agreed, 2 refused.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OldScheduleHandler extends OldPaths {

    private final ScheduleHandler sched;

    public OldScheduleHandler(Data data, OldRoutes old) {
        super(data, old);
        sched = new ScheduleHandler(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/schedule/month", this::month);
        old.needLogin("v1/schedule/save", this::save);
        old.needLogin("v1/schedule/shiftStatus", this::shiftStatus);
        old.needLogin("v1/schedule/setting", this::setting);
        old.needLogin("v1/schedule/saveSetting", this::saveSetting);
        old.needLogin("v1/schedule/preview", this::preview);
        old.needLogin("v1/leave/techInfo", this::leaveHours);
        old.needLogin("v1/leave/add", r -> saveLeave(r, null));
        old.needLogin("v1/leave/edit", r -> saveLeave(r, r.required("off_id", "请假不存在")));
        old.needLogin("v1/leave/list", r -> obj("datalist", page(leaves(r, null), 1, 10000)));
        old.needLogin("v1/leave/techList", r -> page(leaves(r, r.required("tech_id", "技师不存在")), 1, r.intParam("page_size", 10000)));
        old.needLogin("v1/attendance/list", this::attendance);
        old.needLogin("v1/attendance/tech", this::techNow);
    }

    // ---- shifts

    JsonObject techRow(Catalog.Tech t, List<Long> days, StoreData.Shop shop, Integer group, JsonObject rotation) {
        JsonArray shifts = new JsonArray();
        for (long day : days) {
            int s = group == null || rotation == null ? -1 : ScheduleHandler.rotationShift(rotation, group, day);
            if (s < 0) s = sched.shift(shop, t.techId, day);
            // the screens read the day as a yyyyMMdd number (compared with today's)
            long date = Long.parseLong(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(day)));
            shifts.add(obj("date", date, "schedule", s, "is_off", flag(s == 5)));
        }
        return obj("tech_id", t.techId, "avatar", text(t.techAvatar), "tech_no", t.techNo, "tech_name", text(t.techName),
                "techLeaveFlag", 0, "shiftList", shifts);
    }

    static List<Long> monthDays(String month) {
        long start = ScheduleHandler.monthStart(month);
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < ScheduleHandler.monthLength(start); i++) days.add(ScheduleHandler.plusDays(start, i));
        return days;
    }

    Object month(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        List<Long> days = monthDays(r.param("month"));
        List<JsonObject> rows = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) rows.add(techRow(t, days, shop, null, null));
        return datalist(rows);
    }

    /** shiftList: [{"tech_id", "schedule", "date"}]. */
    Object save(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        for (JsonElement e : MemberData.array(r.param("shiftList"))) {
            JsonObject s = e.getAsJsonObject();
            int shift = MemberData.integer(s, "schedule");
            Catalog.Tech t = data.catalog.tech(str(s, "tech_id"));
            if (t == null || !t.shopId.equals(shopId) || shift < 0 || shift > 5) continue;
            shop.shifts.put(t.techId + "@" + ScheduleHandler.day(ScheduleHandler.parseDay(str(s, "date"))), shift);
        }
        return null;
    }

    JsonObject param(Request r) throws ApiError {
        return sched.shiftParam(store(r), shop(r));
    }

    JsonArray shiftList(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("shiftList")) {
            JsonObject s = e.getAsJsonObject();
            out.add(obj("schedule", MemberData.integer(s, "schedule"), "start_time", MemberData.time(s, "startTime"),
                    "end_time", MemberData.time(s, "endTime"), "status", flag(MemberData.bool(s, "status"))));
        }
        return out;
    }

    Object shiftStatus(Request r) throws ApiError {
        return obj("shiftList", shiftList(param(r)));
    }

    Object setting(Request r) throws ApiError {
        JsonObject p = param(r);
        StoreData.Shop shop = store(r);
        JsonObject g = p.getAsJsonObject("groupInfo");
        JsonArray order = new JsonArray();
        String[] names = {"scheduleOne", "scheduleTwo", "scheduleThree"};
        int i = 0;
        for (JsonElement e : g.getAsJsonArray("shiftOrder")) {
            JsonObject o = e.getAsJsonObject();
            int group = ++i;
            int techs = 0;
            for (Integer n : shop.techGroups.values()) if (n != null && n == group) techs++;
            order.add(obj("group_id", String.valueOf(group), "schedule_one", MemberData.integer(o, names[0]),
                    "schedule_two", MemberData.integer(o, names[1]), "schedule_three", MemberData.integer(o, names[2]),
                    "group_tech_num", techs));
        }
        JsonObject info = p.getAsJsonObject("shopInfo");
        return obj("groupInfo", obj("is_group_shift", flag(MemberData.bool(g, "isGroupShift")), "shift_day", MemberData.integer(g, "shiftDay"),
                "shift_round", MemberData.integer(g, "shiftRound"), "start_date", ScheduleHandler.day(MemberData.time(g, "shiftStartDate")).replace("-", ""),
                "shiftOrder", order),
                "shopHours", obj("start_time", MemberData.time(info, "businessStartTime"), "end_time", MemberData.time(info, "businessEndTime")),
                "shiftList", shiftList(p));
    }

    /** paramInfo: {groupInfo: {is_group_shift, shift_day, shift_round, start_date, shiftOrder}, shiftList, shopHours}. */
    Object saveSetting(Request r) throws ApiError {
        JsonObject sent = MemberData.object(r.param("paramInfo"));
        if (sent == null) throw ApiError.failed("参数错误");
        Data.ShopRecord record = shop(r);
        StoreData.Shop shop = sd.shop(record.shopId);
        JsonObject p = sched.shiftParam(shop, record);
        if (sent.has("shopHours")) {
            JsonObject h = sent.getAsJsonObject("shopHours");
            record.businessStartTime = MemberData.time(h, "start_time");
            record.businessEndTime = MemberData.time(h, "end_time");
            record.is24hBusiness = record.businessEndTime - record.businessStartTime == 24 * ScheduleHandler.HOUR;
            JsonObject info = p.getAsJsonObject("shopInfo");
            info.addProperty("is24hBusiness", record.is24hBusiness);
            info.addProperty("businessStartTime", record.businessStartTime);
            info.addProperty("businessEndTime", record.businessEndTime);
        }
        if (sent.has("shiftList")) {
            JsonArray shifts = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray("shiftList")) {
                JsonObject s = e.getAsJsonObject();
                shifts.add(obj("schedule", MemberData.integer(s, "schedule"), "status", MemberData.integer(s, "status") == 1,
                        "startTime", MemberData.time(s, "start_time"), "endTime", MemberData.time(s, "end_time")));
            }
            p.add("shiftList", shifts);
        }
        if (sent.has("groupInfo")) {
            JsonObject g = sent.getAsJsonObject("groupInfo");
            JsonObject group = p.getAsJsonObject("groupInfo");
            group.addProperty("isGroupShift", MemberData.integer(g, "is_group_shift") == 1);
            group.addProperty("shiftDay", Math.max(1, MemberData.integer(g, "shift_day")));
            group.addProperty("shiftRound", Math.max(1, MemberData.integer(g, "shift_round")));
            group.addProperty("shiftStartDate", ScheduleHandler.parseDay(str(g, "start_date")));
            if (g.has("shiftOrder")) group.add("shiftOrder", order(g.getAsJsonArray("shiftOrder")));
            if (MemberData.integer(g, "is_group_shift") == 1) sched.applyRotation(shop, record.shopId, group, 62);
        }
        return null;
    }

    /** [{group_id, schedule_one..three}] as the current shift order. */
    static JsonArray order(JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            out.add(obj("groupId", str(o, "group_id"), "scheduleOne", MemberData.integer(o, "schedule_one"),
                    "scheduleTwo", MemberData.integer(o, "schedule_two"), "scheduleThree", MemberData.integer(o, "schedule_three")));
        }
        return out;
    }

    /** The month as a rotation (start_date, shift_day, shift_round, shiftOrder) would set it for the grouped techs. */
    Object preview(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        JsonObject rotation = obj("shiftStartDate", ScheduleHandler.parseDay(r.param("start_date")),
                "shiftDay", Math.max(1, r.intParam("shift_day", 7)), "shiftRound", Math.max(1, r.intParam("shift_round", 3)));
        JsonArray sent = MemberData.array(r.param("shiftOrder"));
        rotation.add("shiftOrder", sent.size() > 0 ? order(sent) : param(r).getAsJsonObject("groupInfo").getAsJsonArray("shiftOrder"));
        List<Long> days = monthDays(r.param("month"));
        List<JsonObject> rows = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) rows.add(techRow(t, days, shop, shop.techGroups.get(t.techId), rotation));
        return datalist(rows);
    }

    // ---- leave

    Object leaveHours(Request r) throws ApiError {
        Data.ShopRecord s = shop(r);
        JsonObject info = sched.shiftParam(sd.shop(s.shopId), s).getAsJsonObject("shopInfo");
        return obj("start_time", MemberData.time(info, "businessStartTime"), "end_time", MemberData.time(info, "businessEndTime"),
                "shop_id", Integer.parseInt(s.shopId));
    }

    /** type, start_time, end_time (millis), days (whole days from start_time; 0: the hours given), description. */
    Object saveLeave(Request r, String offId) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        JsonObject o;
        if (offId == null) {
            Catalog.Tech t = tech(shopId, r.required("tech_id", "技师不存在"));
            o = obj("offId", sd.newId(), "techId", t.techId, "whoCreate", 1, "acceptingState", 1, "offStatus", 0);
        } else {
            o = shop.offs.get(offId);
            if (o == null || "stop".equals(str(o, "kind"))) throw ApiError.failed("请假不存在");
        }
        int days = r.intParam("days", 0);
        long start = num(r.param("start_time")).longValue();
        long end = num(r.param("end_time")).longValue();
        if (days > 0) {
            start = ScheduleHandler.midnight(start > 0 ? start : System.currentTimeMillis());
            end = ScheduleHandler.plusDays(start, days);
        } else if (start <= 0 || end <= start) {
            throw ApiError.failed("结束时间需晚于开始时间");
        }
        for (JsonObject other : shop.offs.values()) {
            if (other == o || "stop".equals(str(other, "kind")) || !str(other, "techId").equals(str(o, "techId"))) continue;
            if (MemberData.integer(other, "acceptingState") == 2 || MemberData.integer(other, "offStatus") != 0) continue;
            if (MemberData.time(other, "startTime") < end && start < MemberData.time(other, "endTime")) throw ApiError.failed("该时间段已有请假");
        }
        o.addProperty("offType", r.intParam("type", 1));
        o.addProperty("days", days);
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("description", r.param("description"));
        shop.offs.put(str(o, "offId"), o);
        return obj("off_id", str(o, "offId"));
    }

    /** The shop's leave (or one tech's), newest first. */
    List<JsonObject> leaves(Request r, String techId) throws ApiError {
        String shopId = shopId(r);
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sd.shop(shopId).offs.values()) {
            if ("stop".equals(str(o, "kind")) || (techId != null && !techId.equals(str(o, "techId")))) continue;
            Catalog.Tech t = data.catalog.tech(str(o, "techId"));
            int accepted = MemberData.integer(o, "acceptingState");
            out.add(0, obj("off_id", str(o, "offId"), "tech_id", str(o, "techId"), "avatar", t == null ? "" : text(t.techAvatar),
                    "tech_no", t == null ? "" : t.techNo, "tech_name", t == null ? "" : text(t.techName),
                    "start_time", MemberData.time(o, "startTime"), "end_time", MemberData.time(o, "endTime"),
                    "days", MemberData.integer(o, "days"), "type", MemberData.integer(o, "offType"), "is_accepted", accepted,
                    "expired_flag", flag(accepted == 0 && MemberData.time(o, "endTime") < now),
                    "is_canceled", flag(MemberData.integer(o, "offStatus") != 0), "description", str(o, "description"),
                    "merc_id", oldId(r.account.mid)));
        }
        return out;
    }

    // ---- attendance

    /** begdate, enddate: ScheduleHandler's counts per tech, leave in days and minutes. */
    Object attendance(Request r) throws ApiError {
        r.params.put("shopId", shopId(r));
        r.params.put("startDate", r.param("begdate"));
        r.params.put("endDate", r.param("enddate"));
        JsonObject counted = (JsonObject) sched.statistics(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : counted.getAsJsonArray("dataList")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = obj("tech_id", Integer.parseInt(str(c, "techId")), "tech_no", str(c, "techNo"), "tech_name", str(c, "techName"),
                    "avatar", str(c, "techAvatar"), "techLeaveFlag", 0);
            for (String n : new String[]{"regularShift", "dayShift", "middleShift", "nightShift", "offShift", "leaveDay", "publicDay",
                    "casualLeaveDay", "sickLeaveDay"}) {
                o.addProperty(n, MemberData.integer(c, n));
            }
            for (String n : new String[]{"leave", "public", "casualLeave", "sickLeave"}) {
                o.addProperty(n + "Minute", num(str(c, n + "Hours")).multiply(new java.math.BigDecimal(60)).intValue());
            }
            out.add(o);
        }
        return datalist(out);
    }

    /** A tech now and the next days: orders, stops, leave and shifts (times as millis). */
    Object techNow(Request r) throws ApiError {
        String shopId = shopId(r);
        Catalog.Tech t = tech(shopId, r.required("tech_id", "技师不存在"));
        StoreData.Shop shop = sd.shop(shopId);
        JsonArray orders = new JsonArray(), stops = new JsonArray(), offs = new JsonArray(), shifts = new JsonArray();
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || !"UNPAID".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) {
                if (t.techId.equals(d.techId) && d.startTime > 0) orders.add(obj("start_time", d.startTime, "end_time", d.endTime));
            }
        }
        for (JsonObject off : shop.offs.values()) {
            if (!t.techId.equals(str(off, "techId"))) continue;
            if ("stop".equals(str(off, "kind"))) {
                stops.add(obj("start_time", MemberData.time(off, "startTime"), "end_time", MemberData.time(off, "endTime"),
                        "off_id", Integer.parseInt(str(off, "offId"))));
            } else if (MemberData.integer(off, "acceptingState") == 1) {
                offs.add(obj("start_time", MemberData.time(off, "startTime"), "end_time", MemberData.time(off, "endTime")));
            }
        }
        JsonObject p = sched.shiftParam(shop, shop(r));
        long today = ScheduleHandler.midnight(System.currentTimeMillis());
        for (int i = 0; i < 3; i++) {
            long day = ScheduleHandler.plusDays(today, i);
            int s = sched.shift(shop, t.techId, day);
            long[] times = sched.shiftTimes(p, s, day);
            shifts.add(obj("start_time", times[0], "end_time", times[1], "schedule", s));
        }
        return obj("now", System.currentTimeMillis(), "orderdata", orders, "stopdata", stops, "offdata", offs, "shiftdata", shifts);
    }
}
