// Stand-in for the shop's server (the real one can't be had): sched/shift/* (the techs' shift of
// each day, the shop's shift times and rotation rule, rotation groups, a preview of the rotation),
// sched/leave/* (leave requests and their review, stops and resumes of service, a tech's
// attendance of the next three days and schedule of a month) and sched/attendance/statistics
// (shift and leave counts per tech over a date range). Shifts: 0 full day, 1 morning, 2 noon,
// 3 night, 4 rest, 5 leave; a day without one set counts as full day, from the day the shop added
// the tech (the counts and a tech's month hold none before). Dates travel as millis or
// yyyy-MM-dd / yyyyMMdd / yyyyMM text as the app sends them; times of day as millis (local time).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static server.MemberData.bool;
import static server.MemberData.integer;
import static server.MemberData.list;
import static server.MemberData.page;
import static server.MemberData.str;
import static server.MemberData.time;

public class ScheduleHandler extends PathGroup {

    static final long DAY = 86400000L;
    static final long HOUR = 3600000L;

    private final StoreData sd;

    public ScheduleHandler(Data data) {
        super(data);
        this.sd = StoreData.of(data);
    }

    /**
     * A leave request as a tech sends it from the tech's own app (not this one), waiting for the
     * owner's review: whole days from the start day, or hours when days is 0. Tests call it
     * holding the data lock; returns its offId.
     */
    public static String addLeaveRequest(Data data, String shopId, String techId, int offType, int days,
                                         long startTime, long endTime, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("offId", StoreData.of(data).newId());
        o.addProperty("techId", techId);
        o.addProperty("whoCreate", 0);
        o.addProperty("acceptingState", 0);
        o.addProperty("offStatus", 0);
        o.addProperty("offType", offType);
        o.addProperty("days", days);
        o.addProperty("startTime", days > 0 ? midnight(startTime) : startTime);
        o.addProperty("endTime", days > 0 ? plusDays(midnight(startTime), days) : endTime);
        o.addProperty("description", description);
        StoreData.of(data).shop(shopId).offs.put(str(o, "offId"), o);
        return str(o, "offId");
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sched/shift/getShopShift", this::monthShifts);
        routes.needLogin("sched/shift/saveShopShift", this::saveShifts);
        routes.needLogin("sched/shift/getShopShiftStatus", this::shiftStatus);
        routes.needLogin("sched/shift/getShopShiftParam", this::shiftParam);
        routes.needLogin("sched/shift/saveShopShiftParam", this::saveShiftParam);
        routes.needLogin("sched/shift/getTechGroup", this::techGroups);
        routes.needLogin("sched/shift/saveTechGroup", this::saveTechGroups);
        routes.needLogin("sched/shift/previewShopShift", this::preview);
        routes.needLogin("sched/attendance/statistics", this::statistics);
        routes.needLogin("sched/leave/getTechList", this::leaveTechs);
        routes.needLogin("sched/leave/offList", this::offList);
        routes.needLogin("sched/leave/getTechOffList", this::techOffList);
        routes.needLogin("sched/leave/techOff", r -> saveOff(r, null));
        routes.needLogin("sched/leave/techOffEdit", r -> saveOff(r, r.required("offId", "请假不存在")));
        routes.needLogin("sched/leave/agreeTechOff", r -> review(r, 1));
        routes.needLogin("sched/leave/refuseTechOff", r -> review(r, 2));
        routes.needLogin("sched/leave/pauseWork", this::pause);
        routes.needLogin("sched/leave/startWork", this::resume);
        routes.needLogin("sched/leave/getTechAttendance", this::attendance);
        routes.needLogin("sched/leave/getTechSchedule", this::techSchedule);
    }

    Data.ShopRecord shopRecord(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    StoreData.Shop shop(Request r) throws ApiError {
        return sd.shop(shopRecord(r).shopId);
    }

    // ---- days

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static long midnight(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A date as sent: millis, yyyy-MM-dd, yyyyMMdd; today when empty or unreadable. */
    static long parseDay(String s) {
        s = s == null ? "" : s.trim();
        try {
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
            if (s.matches("\\d{8}")) return new SimpleDateFormat("yyyyMMdd").parse(s).getTime();
            if (s.matches("\\d{10,}")) return midnight(Long.parseLong(s));
        } catch (ParseException | NumberFormatException ignore) {
            // today
        }
        return midnight(System.currentTimeMillis());
    }

    /** The first day of a month sent as yyyyMM (or yyyy-MM); this month otherwise. */
    static long monthStart(String s) {
        s = s == null ? "" : s.trim().replace("-", "");
        try {
            if (s.matches("\\d{6}")) return new SimpleDateFormat("yyyyMM").parse(s).getTime();
        } catch (ParseException ignore) {
            // this month
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(midnight(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    static int monthLength(long start) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    static long plusDays(long day, int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        c.add(Calendar.DAY_OF_YEAR, n);
        return c.getTimeInMillis();
    }

    /** A time of day (hours from local midnight of 1970-01-01) as the app's time pickers send it. */
    static long timeOfDay(int hour) {
        return midnight(0L) + hour * HOUR;
    }

    /** The shift of a tech on a day: one set, else a leave covering the day, else full day. */
    int shift(StoreData.Shop shop, String techId, long day) {
        Integer s = shop.shifts.get(techId + "@" + day(day));
        if (s != null) return s;
        return onLeave(shop, techId, day) ? 5 : 0;
    }

    /** An accepted, not cancelled leave of whole days covering the day. */
    boolean onLeave(StoreData.Shop shop, String techId, long day) {
        for (JsonObject off : shop.offs.values()) {
            if (!str(off, "techId").equals(techId) || integer(off, "offStatus") == 1 || integer(off, "acceptingState") != 1) continue;
            if (str(off, "kind").equals("stop")) continue;
            long start = midnight(time(off, "startTime"));
            long end = time(off, "endTime");
            if (day >= start && day < Math.max(end, start + DAY)) return true;
        }
        return false;
    }

    // ---- shop shift times and rotation

    /** bean.AutoSchedule, with the defaults of a new shop (09:00-23:00, three shifts on, no rotation). */
    JsonObject shiftParam(StoreData.Shop shop, Data.ShopRecord record) {
        if (shop.shiftParam == null) {
            JsonObject p = new JsonObject();
            JsonObject shopInfo = new JsonObject();
            shopInfo.addProperty("is24hBusiness", record.is24hBusiness);
            shopInfo.addProperty("businessStartTime", record.businessStartTime != 0 ? record.businessStartTime : timeOfDay(9));
            shopInfo.addProperty("businessEndTime", record.businessEndTime != 0 ? record.businessEndTime : timeOfDay(23));
            p.add("shopInfo", shopInfo);
            JsonObject group = new JsonObject();
            group.addProperty("isGroupShift", false);
            group.addProperty("shiftStartDate", midnight(System.currentTimeMillis()));
            group.addProperty("shiftDay", 7);
            group.addProperty("shiftRound", 3);
            JsonArray order = new JsonArray();
            for (int g = 1; g <= 3; g++) {
                JsonObject o = new JsonObject();
                o.addProperty("groupId", String.valueOf(g));
                o.addProperty("scheduleOne", g);
                o.addProperty("scheduleTwo", g % 3 + 1);
                o.addProperty("scheduleThree", (g + 1) % 3 + 1);
                order.add(o);
            }
            group.add("shiftOrder", order);
            p.add("groupInfo", group);
            JsonArray shifts = new JsonArray();
            int[][] hours = {{9, 15}, {13, 19}, {17, 23}};
            for (int s = 1; s <= 3; s++) {
                JsonObject o = new JsonObject();
                o.addProperty("schedule", s);
                o.addProperty("status", true);
                o.addProperty("startTime", timeOfDay(hours[s - 1][0]));
                o.addProperty("endTime", timeOfDay(hours[s - 1][1]));
                shifts.add(o);
            }
            p.add("shiftList", shifts);
            shop.shiftParam = p;
        }
        return shop.shiftParam;
    }

    Object shiftParam(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject p = shiftParam(shop, shopRecord(r));
        // each rotation group with the count of its techs (groupTechNum)
        JsonArray order = p.getAsJsonObject("groupInfo").getAsJsonArray("shiftOrder");
        for (int g = 0; g < order.size(); g++) {
            int techs = 0;
            for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) if (Integer.valueOf(g + 1).equals(shop.techGroups.get(t.techId))) techs++;
            order.get(g).getAsJsonObject().addProperty("groupTechNum", techs);
        }
        return p;
    }

    /** Saves {groupInfo, shiftList, shopHours} as ScheduleScheduleSetActivity builds it. */
    Object saveShiftParam(Request r) throws ApiError {
        JsonObject sent = MemberData.object(r.param("paramInfo"));
        if (sent == null) throw ApiError.failed("参数错误");
        StoreData.Shop shop = shop(r);
        Data.ShopRecord record = shopRecord(r);
        JsonObject p = shiftParam(shop, record);
        JsonObject hours = sent.has("shopHours") ? sent.getAsJsonObject("shopHours") : new JsonObject();
        if (hours.has("shopStartTime")) {
            record.is24hBusiness = bool(hours, "is24hBusiness");
            record.businessStartTime = time(hours, "shopStartTime");
            record.businessEndTime = time(hours, "shopEndTime");
            JsonObject shopInfo = p.getAsJsonObject("shopInfo");
            shopInfo.addProperty("is24hBusiness", record.is24hBusiness);
            shopInfo.addProperty("businessStartTime", record.businessStartTime);
            shopInfo.addProperty("businessEndTime", record.businessEndTime);
        }
        if (sent.has("shiftList")) {
            JsonArray shifts = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray("shiftList")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("schedule", integer(s, "schedule"));
                o.addProperty("status", bool(s, "status"));
                o.addProperty("startTime", time(s, "shiftStartTime"));
                o.addProperty("endTime", time(s, "shiftEndTime"));
                shifts.add(o);
            }
            p.add("shiftList", shifts);
        }
        if (sent.has("groupInfo")) {
            JsonObject g = sent.getAsJsonObject("groupInfo");
            JsonObject group = p.getAsJsonObject("groupInfo");
            group.addProperty("isGroupShift", bool(g, "isGroupShift"));
            group.addProperty("shiftDay", Math.max(1, integer(g, "shiftDay")));
            group.addProperty("shiftRound", Math.max(1, integer(g, "shiftRound")));
            group.addProperty("shiftStartDate", parseDay(str(g, "startDate")));
            if (g.has("shiftOrder")) group.add("shiftOrder", g.getAsJsonArray("shiftOrder"));
            if (bool(g, "isGroupShift")) applyRotation(shop, record.shopId, group, 62);
        }
        return Routes.none();
    }

    /** The shift of a rotation group on a day: the group's shifts in turn, shiftDay days each. */
    static int rotationShift(JsonObject group, int groupNo, long day) {
        long start = time(group, "shiftStartDate");
        if (day < start || groupNo < 1) return -1;
        int days = (int) ((day - start + HOUR) / DAY);
        int turn = (days / Math.max(1, integer(group, "shiftDay"))) % Math.max(1, integer(group, "shiftRound"));
        JsonArray order = group.getAsJsonArray("shiftOrder");
        if (order == null || order.size() < groupNo) return -1;
        JsonObject o = order.get(groupNo - 1).getAsJsonObject();
        String[] names = {"scheduleOne", "scheduleTwo", "scheduleThree"};
        return integer(o, names[turn % 3]);
    }

    /** Sets the grouped techs' shifts by the rotation for the days from its start. */
    void applyRotation(StoreData.Shop shop, String shopId, JsonObject group, int days) {
        long start = time(group, "shiftStartDate");
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            Integer g = shop.techGroups.get(t.techId);
            if (g == null) continue;
            for (int i = 0; i < days; i++) {
                long day = plusDays(start, i);
                int s = rotationShift(group, g, day);
                if (s >= 0) shop.shifts.put(t.techId + "@" + day(day), s);
            }
        }
    }

    /** Which of morning, noon and night are open ({shopShiftStatus: {shiftList: [{schedule, status}]}}). */
    Object shiftStatus(Request r) throws ApiError {
        JsonObject p = shiftParam(shop(r), shopRecord(r));
        JsonObject status = new JsonObject();
        status.add("shiftList", p.getAsJsonArray("shiftList"));
        JsonObject o = new JsonObject();
        o.add("shopShiftStatus", status);
        return o;
    }

    // ---- shifts of a month

    /** One row per tech: {techId, techAvatar, techNo, isLeave, shiftList: [{date, schedule, isOff}]}. */
    JsonObject techRow(Catalog.Tech t, List<long[]> days, ShiftOf shiftOf) {
        JsonObject row = new JsonObject();
        row.addProperty("techId", t.techId);
        row.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
        row.addProperty("techNo", t.techNo == null ? "" : t.techNo);
        row.addProperty("techName", t.techName == null ? "" : t.techName);
        row.addProperty("isLeave", false);
        JsonArray shifts = new JsonArray();
        for (long[] d : days) {
            JsonObject s = new JsonObject();
            int shift = shiftOf.shift(t, d[0]);
            // the screens read the day as a yyyyMMdd number (compared with today's)
            s.addProperty("date", Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date(d[0]))));
            s.addProperty("schedule", shift);
            s.addProperty("isOff", shift == 5);
            shifts.add(s);
        }
        row.add("shiftList", shifts);
        return row;
    }

    interface ShiftOf {
        int shift(Catalog.Tech t, long day);
    }

    List<long[]> monthDays(String month) {
        long start = monthStart(month);
        List<long[]> days = new ArrayList<>();
        for (int i = 0; i < monthLength(start); i++) days.add(new long[]{plusDays(start, i)});
        return days;
    }

    Object monthShifts(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        List<long[]> days = monthDays(r.param("month"));
        JsonArray rows = new JsonArray();
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) rows.add(techRow(t, days, (tech, d) -> shift(shop, tech.techId, d)));
        JsonObject o = new JsonObject();
        o.add("dataList", rows);
        return o;
    }

    /** Sets the shifts sent as [{techId, schedule, date}]. */
    Object saveShifts(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        String shopId = shopRecord(r).shopId;
        for (JsonElement e : MemberData.array(r.param("shiftList"))) {
            JsonObject s = e.getAsJsonObject();
            Catalog.Tech t = data.catalog.tech(str(s, "techId"));
            if (t == null || !t.shopId.equals(shopId)) continue;
            int shift = integer(s, "schedule");
            if (shift < 0 || shift > 5) continue;
            shop.shifts.put(t.techId + "@" + day(parseDay(str(s, "date"))), shift);
        }
        return Routes.none();
    }

    /** The month's shifts as a rotation would set them (startDate, shiftDay, shiftRound, shiftOrder). */
    Object preview(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject group = new JsonObject();
        group.addProperty("shiftStartDate", parseDay(r.param("startDate")));
        group.addProperty("shiftDay", Math.max(1, r.intParam("shiftDay", 7)));
        group.addProperty("shiftRound", Math.max(1, r.intParam("shiftRound", 3)));
        JsonElement order = MemberData.parse(r.param("shiftOrder"));
        if (order != null && order.isJsonObject() && order.getAsJsonObject().has("shiftOrder")) order = order.getAsJsonObject().get("shiftOrder");
        group.add("shiftOrder", order != null && order.isJsonArray() ? order : shiftParam(shop, shopRecord(r)).getAsJsonObject("groupInfo").get("shiftOrder"));
        List<long[]> days = monthDays(r.param("month"));
        JsonArray rows = new JsonArray();
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) {
            Integer g = shop.techGroups.get(t.techId);
            rows.add(techRow(t, days, (tech, d) -> {
                int s = g == null ? -1 : rotationShift(group, g, d);
                return s >= 0 ? s : shift(shop, tech.techId, d);
            }));
        }
        JsonObject o = new JsonObject();
        o.add("dataList", rows);
        return o;
    }

    // ---- rotation groups

    Object techGroups(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        String[] names = {"unGroupedList", "groupOneList", "groupTwoList", "groupThreeList"};
        JsonObject o = new JsonObject();
        for (String n : names) o.add(n, new JsonArray());
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) {
            Integer g = shop.techGroups.get(t.techId);
            JsonObject v = StoreData.view(t, shop, t.techId);
            o.getAsJsonArray(names[g == null ? 0 : g]).add(v);
        }
        return o;
    }

    Object saveTechGroups(Request r) throws ApiError {
        JsonObject sent = MemberData.object(r.param("groups"));
        if (sent == null) throw ApiError.failed("参数错误");
        StoreData.Shop shop = shop(r);
        String[] names = {"unGroupedList", "groupOneList", "groupTwoList", "groupThreeList"};
        shop.techGroups.clear();
        for (int g = 1; g < names.length; g++) {
            if (!sent.has(names[g])) continue;
            for (JsonElement e : sent.getAsJsonArray(names[g])) shop.techGroups.put(e.getAsString(), g);
        }
        return Routes.none();
    }

    // ---- leave

    Catalog.Tech tech(Request r, String id) throws ApiError {
        Catalog.Tech t = data.catalog.tech(id);
        if (t == null || !t.shopId.equals(shopRecord(r).shopId)) throw ApiError.failed("技师不存在");
        return t;
    }

    JsonObject off(Request r, String offId) throws ApiError {
        JsonObject o = shop(r).offs.get(offId);
        if (o == null) throw ApiError.failed("请假不存在");
        return o;
    }

    /** A stop of service (pauseWork) still open, or null. */
    JsonObject openStop(StoreData.Shop shop, String techId) {
        for (JsonObject o : shop.offs.values()) {
            if (str(o, "kind").equals("stop") && str(o, "techId").equals(techId) && time(o, "endTime") == 0) return o;
        }
        return null;
    }

    /** A leave as bean.LorneRioList / TechLorneRio, with the tech's fields and isExpired. */
    JsonObject offView(JsonObject off) {
        JsonObject o = MemberData.copy(off);
        Catalog.Tech t = data.catalog.tech(str(off, "techId"));
        if (t != null) {
            o.addProperty("techNo", t.techNo);
            o.addProperty("techName", t.techName);
            o.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
        }
        o.addProperty("isExpired", integer(off, "acceptingState") == 0 && time(off, "endTime") < System.currentTimeMillis());
        o.addProperty("opt", 0);
        return o;
    }

    List<JsonObject> leaves(StoreData.Shop shop, String techId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shop.offs.values()) {
            if (str(o, "kind").equals("stop")) continue;
            if (techId == null || str(o, "techId").equals(techId)) out.add(0, offView(o));
        }
        return out;
    }

    Object offList(Request r) throws ApiError {
        return page(leaves(shop(r), null), r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object techOffList(Request r) throws ApiError {
        return page(leaves(shop(r), r.param("techId")), r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /**
     * A leave set by the shop (accepted at once): whole days (days > 0, from startDate) or a span
     * of hours (startTime to endTime, as millis or yyyy-MM-dd HH:mm).
     */
    Object saveOff(Request r, String offId) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject o;
        if (offId == null) {
            Catalog.Tech t = tech(r, r.required("techId", "技师不存在"));
            o = new JsonObject();
            o.addProperty("offId", sd.newId());
            o.addProperty("techId", t.techId);
            o.addProperty("whoCreate", 1);
            o.addProperty("acceptingState", 1);
            o.addProperty("offStatus", 0);
        } else {
            o = off(r, offId);
        }
        int days = r.intParam("days", 0);
        long start;
        long end;
        if (days > 0) {
            start = parseDay(r.param("startDate").isEmpty() ? r.param("startTime") : r.param("startDate"));
            end = plusDays(start, days);
        } else {
            start = dateTime(r.param("startTime"));
            end = dateTime(r.param("endTime"));
            if (start <= 0 || end <= start) throw ApiError.failed("结束时间需晚于开始时间");
        }
        o.addProperty("offType", r.intParam("offType", 0));
        o.addProperty("days", days);
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("description", r.param("description"));
        shop.offs.put(str(o, "offId"), o);
        return Routes.none();
    }

    static long dateTime(String s) {
        s = s == null ? "" : s.trim();
        try {
            if (s.matches("\\d{10,}")) return Long.parseLong(s);
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}")) return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}:\\d{2}")) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
            if (s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
        } catch (ParseException | NumberFormatException ignore) {
            // not a time
        }
        return 0L;
    }

    Object review(Request r, int state) throws ApiError {
        JsonObject o = off(r, r.required("offId", "请假不存在"));
        if (integer(o, "acceptingState") != 0) throw ApiError.failed("该请假已处理");
        o.addProperty("acceptingState", state);
        return Routes.none();
    }

    /** Stops the tech's service from startTime (millis; now when empty) until resumed. */
    Object pause(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Tech t = tech(r, r.required("techId", "技师不存在"));
        if (openStop(shop, t.techId) != null) throw ApiError.failed("该" + titleOf(r) + "已暂停服务");
        long start = dateTime(r.param("startTime"));
        JsonObject o = new JsonObject();
        o.addProperty("offId", sd.newId());
        o.addProperty("kind", "stop");
        o.addProperty("techId", t.techId);
        o.addProperty("startTime", start > 0 ? start : System.currentTimeMillis());
        o.addProperty("endTime", 0L);
        shop.offs.put(str(o, "offId"), o);
        return Routes.none();
    }

    String titleOf(Request r) throws ApiError {
        String t = shopRecord(r).techTitle;
        return t == null ? "技师" : t;
    }

    /** Ends the stop (offId, or the tech's open one). */
    Object resume(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        JsonObject o = shop.offs.get(r.param("offId"));
        if (o == null || !str(o, "kind").equals("stop")) o = openStop(shop, r.param("techId"));
        if (o == null) throw ApiError.failed("没有暂停的服务");
        o.addProperty("endTime", System.currentTimeMillis());
        return Routes.none();
    }

    /** The techs on a day (bean.LorneRioTech): state 3 stopped, 4 on leave, 0 otherwise. */
    Object leaveTechs(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        long day = parseDay(r.param("date"));
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) {
            JsonObject o = new JsonObject();
            o.addProperty("techId", t.techId);
            o.addProperty("techNo", t.techNo);
            o.addProperty("techName", t.techName);
            o.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
            o.addProperty("phone", t.techPhone == null ? "" : t.techPhone);
            o.addProperty("schedule", shift(shop, t.techId, day));
            o.addProperty("state", onLeave(shop, t.techId, day) ? 4 : openStop(shop, t.techId) != null ? 3 : 0);
            out.add(o);
        }
        return list(out);
    }

    /** The start and end of a shift on a day (full day: the shop's hours). */
    long[] shiftTimes(JsonObject param, int shift, long day) {
        long start;
        long end;
        if (shift >= 1 && shift <= 3) {
            JsonObject s = param.getAsJsonArray("shiftList").get(shift - 1).getAsJsonObject();
            start = time(s, "startTime");
            end = time(s, "endTime");
        } else {
            JsonObject shop = param.getAsJsonObject("shopInfo");
            start = time(shop, "businessStartTime");
            end = time(shop, "businessEndTime");
        }
        long length = end > start ? end - start : end - start + DAY;
        long startOfDay = day + (start - midnight(start));
        return new long[]{startOfDay, startOfDay + length};
    }

    /** bean.Attendance: the shifts of today and the next two days, the stops and leaves. */
    Object attendance(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Tech t = tech(r, r.required("techId", "技师不存在"));
        JsonObject param = shiftParam(shop, shopRecord(r));
        long today = midnight(System.currentTimeMillis());
        JsonArray shifts = new JsonArray();
        for (int i = 0; i < 3; i++) {
            long day = plusDays(today, i);
            int shift = shift(shop, t.techId, day);
            long[] times = shiftTimes(param, shift, day);
            JsonObject s = new JsonObject();
            s.addProperty("startTime", times[0]);
            s.addProperty("endTime", times[1]);
            s.addProperty("offId", -1);
            s.addProperty("schedule", shift);
            shifts.add(s);
        }
        JsonArray stops = new JsonArray();
        JsonArray leaves = new JsonArray();
        for (JsonObject o : shop.offs.values()) {
            if (!str(o, "techId").equals(t.techId)) continue;
            if (str(o, "kind").equals("stop")) {
                JsonObject s = new JsonObject();
                s.addProperty("startTime", time(o, "startTime"));
                s.addProperty("endTime", time(o, "endTime"));
                s.addProperty("offId", integer(o, "offId"));
                stops.add(s);
            } else if (integer(o, "acceptingState") == 1 && integer(o, "offStatus") != 1) {
                JsonObject b = new JsonObject();
                b.addProperty("startTime", time(o, "startTime"));
                b.addProperty("endTime", time(o, "endTime"));
                leaves.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("now", System.currentTimeMillis());
        o.add("shopData", param.getAsJsonObject("shopInfo"));
        o.add("shiftData", shifts);
        o.add("orderData", new JsonArray());
        o.add("stopData", stops);
        o.add("offData", leaves);
        return o;
    }

    /** Leave counted in a range: whole days, and minutes of leaves by the hour. */
    static int[] leaveCount(StoreData.Shop shop, String techId, long from, long to, int offType) {
        int days = 0;
        int minutes = 0;
        for (JsonObject o : shop.offs.values()) {
            if (str(o, "kind").equals("stop") || !str(o, "techId").equals(techId)) continue;
            if (integer(o, "acceptingState") != 1 || integer(o, "offStatus") == 1) continue;
            if (offType >= 0 && integer(o, "offType") != offType) continue;
            long start = time(o, "startTime");
            long end = time(o, "endTime");
            if (end <= from || start >= to) continue;
            long overlap = Math.min(end, to) - Math.max(start, from);
            if (integer(o, "days") > 0) days += (int) ((overlap + HOUR) / DAY);
            else minutes += (int) (overlap / 60000L);
        }
        return new int[]{days, minutes};
    }

    /** bean.TechScheduleManager: the tech's shift of each day of the month and the counts. */
    Object techSchedule(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        Catalog.Tech t = tech(r, r.required("techId", "技师不存在"));
        long start = monthStart(r.param("month"));
        int length = monthLength(start);
        int[] counts = new int[6];
        JsonArray days = new JsonArray();
        for (int i = 0; i < length; i++) {
            long day = plusDays(start, i);
            // no shift before the shop added the tech
            int shift = day < midnight(t.addedTime) ? -1 : shift(shop, t.techId, day);
            if (shift >= 0 && shift < counts.length) counts[shift]++;
            JsonObject w = new JsonObject();
            w.addProperty("date", day(day));
            w.addProperty("isOff", shift == 5);
            w.addProperty("schedule", shift);
            days.add(w);
        }
        int[] leave = leaveCount(shop, t.techId, start, plusDays(start, length), -1);
        JsonObject o = new JsonObject();
        o.addProperty("regularShift", String.valueOf(counts[0]));
        o.addProperty("dayShift", String.valueOf(counts[1]));
        o.addProperty("middleShift", String.valueOf(counts[2]));
        o.addProperty("nightShift", String.valueOf(counts[3]));
        o.addProperty("offShift", String.valueOf(counts[4]));
        o.addProperty("leaveDay", leave[0]);
        o.addProperty("leaveMinute", leave[1]);
        o.add("dataList", days);
        return o;
    }

    /** bean.AttendanceManager per tech between startDate and endDate (yyyy-MM-dd, both included). */
    Object statistics(Request r) throws ApiError {
        StoreData.Shop shop = shop(r);
        long from = parseDay(r.param("startDate"));
        long to = plusDays(parseDay(r.param("endDate")), 1);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopRecord(r).shopId)) {
            int[] counts = new int[6];
            for (long day = Math.max(from, midnight(t.addedTime)); day < to; day = plusDays(day, 1)) {
                int shift = shift(shop, t.techId, day);
                if (shift >= 0 && shift < counts.length) counts[shift]++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("techId", t.techId);
            o.addProperty("techNo", t.techNo);
            o.addProperty("techName", t.techName);
            o.addProperty("techAvatar", t.techAvatar == null ? "" : t.techAvatar);
            o.addProperty("isLeave", false);
            o.addProperty("regularShift", counts[0]);
            o.addProperty("dayShift", counts[1]);
            o.addProperty("middleShift", counts[2]);
            o.addProperty("nightShift", counts[3]);
            o.addProperty("offShift", counts[4]);
            String[][] kinds = {{"leaveDay", "leaveHours", "-1"}, {"publicDay", "publicHours", "0"},
                    {"casualLeaveDay", "casualLeaveHours", "1"}, {"sickLeaveDay", "sickLeaveHours", "2"}};
            for (String[] k : kinds) {
                int[] c = leaveCount(shop, t.techId, from, to, Integer.parseInt(k[2]));
                o.addProperty(k[0], c[0]);
                o.addProperty(k[1], MemberData.text(new java.math.BigDecimal(c[1]).divide(new java.math.BigDecimal(60), 1, java.math.RoundingMode.HALF_UP)));
            }
            out.add(o);
        }
        return list(out);
    }
}
