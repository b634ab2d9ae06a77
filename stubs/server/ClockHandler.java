// Stand-in for the shop's server (the real one can't be had): sched/round/* (scheduling.SchedulingApi's
// round paths, app.api.schedule.RoundApi) - the clock: the techs in their clock order by gender,
// that order changed, a tech's round raised, lowered or set, and the clock table (each tech's state
// now: waiting, serving a chosen/turn/added clock, on leave) that the tech pickers show.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClockHandler extends PathGroup {

    public ClockHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sched/round/list", this::list);
        routes.needLogin("sched/round/setSort", this::setSort);
        routes.needLogin("sched/round/addRound", r -> changeRound(r, +1));
        routes.needLogin("sched/round/subRound", r -> changeRound(r, -1));
        routes.needLogin("sched/round/updateRound", this::updateRound);
        routes.needLogin("sched/round/v2/list", r -> clockTable(data, shopId(r), null, null));
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    Catalog.Tech tech(Request r) throws ApiError {
        Catalog.Tech t = data.catalog.tech(r.required("techId", "技师不存在"));
        if (t == null || !t.shopId.equals(shopId(r))) throw ApiError.failed("技师不存在");
        return t;
    }

    /** bean TechManager list of one gender (0 women, 1 men), in clock order, with their state now. */
    Object list(Request r) throws ApiError {
        int gender = r.intParam("gender", 0);
        JsonArray list = new JsonArray();
        for (Catalog.Tech t : data.catalog.techs(shopId(r))) {
            if (t.techGender == gender) list.add(techState(data, t));
        }
        return Cashier.dataList(list);
    }

    /** techList: the JSON array of the gender's tech ids in their new clock order. */
    Object setSort(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonElement ids = new JsonParser().parse(r.required("techList", "请调整排钟顺序"));
        int place = 0;
        for (JsonElement e : ids.getAsJsonArray()) {
            Catalog.Tech t = data.catalog.tech(e.getAsString());
            if (t == null || !t.shopId.equals(shopId)) throw ApiError.failed("技师不存在");
            t.sort = place++;
        }
        return Routes.none();
    }

    Object changeRound(Request r, int by) throws ApiError {
        Catalog.Tech t = tech(r);
        if (t.round + by < 0) throw ApiError.failed("未开轮");
        t.round += by;
        return Routes.none();
    }

    Object updateRound(Request r) throws ApiError {
        Catalog.Tech t = tech(r);
        int round = r.intParam("round", -1);
        if (round < 0) throw ApiError.failed("轮数有误");
        t.round = round;
        return Routes.none();
    }

    /** bean ClockRoom: a room where the tech serves or is expected, with the order and project. */
    static JsonObject clockRoom(Data data, Catalog.Room room, Cashier.Order o, Cashier.Detail d) {
        Catalog.Project p = data.catalog.project(d.projectId);
        JsonObject rj = new JsonObject();
        rj.addProperty("roomId", room.roomId);
        rj.addProperty("roomName", room.roomName);
        rj.addProperty("orderId", o.orderId);
        rj.addProperty("projectName", p == null ? "" : p.projectName);
        rj.addProperty("selectType", d.selectType);
        return rj;
    }

    /**
     * The tech's state now (bean TechManager / ClockTech fields): state 0 waiting, 1 serving a
     * chosen clock (POINT), 2 a turn clock, 5 an added clock, 4 on leave; with the room and the end
     * of the service in progress, and today's turn and chosen counts.
     */
    static JsonObject techState(Data data, Catalog.Tech t) {
        JsonObject j = Cashier.techJson(t);
        Cashier.Detail serving = data.cashier.servingNow(t.techId);
        int state = 0;
        if (t.schedule == 5) state = 4;
        // the room of the service in progress, then those where the tech is expected next (the
        // clock table reads the room from this list)
        JsonArray rooms = new JsonArray();
        if (serving != null) {
            state = "POINT".equals(serving.selectType) ? 1 : "ADD".equals(serving.selectType) ? 5 : 2;
            Cashier.Order o = data.cashier.orderOf(serving);
            Catalog.Room room = o == null ? null : data.catalog.room(o.roomId);
            Catalog.Project p = data.catalog.project(serving.projectId);
            j.addProperty("roomId", room == null ? "0" : room.roomId);
            j.addProperty("roomName", room == null ? "" : room.roomName);
            j.addProperty("orderId", o == null ? "" : o.orderId);
            j.addProperty("selectType", serving.selectType);
            j.addProperty("projectName", p == null ? "" : p.projectName);
            j.addProperty("startTime", serving.startTime);
            j.addProperty("endTime", serving.endTime);
            j.addProperty("leftSecond", Math.max(0, (serving.endTime - System.currentTimeMillis()) / 1000));
            if (room != null) rooms.add(clockRoom(data, room, o, serving));
        }
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || !Cashier.open(o)) continue;
            for (Cashier.Detail d : o.details) {
                if (!t.techId.equals(d.techId) || !"WAITON".equals(d.serviceStatus)) continue;
                Catalog.Room room = data.catalog.room(o.roomId);
                if (room == null) continue;
                rooms.add(clockRoom(data, room, o, d));
                break;
            }
        }
        j.add("roomList", rooms);
        int turn = 0;
        int chose = 0;
        long today = BookingHandler.midnight(System.currentTimeMillis());
        for (Cashier.Order o : data.cashier.orders) {
            if (o.deleted || "CANCEL".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) {
                if (!t.techId.equals(d.techId) || d.startTime < today) continue;
                if ("POINT".equals(d.selectType)) chose++;
                else turn++;
            }
        }
        j.addProperty("state", state);
        j.addProperty("turnNum", String.valueOf(turn));
        j.addProperty("choseNum", String.valueOf(chose));
        return j;
    }

    /**
     * bean ClockTableWrapper: the shop's techs by clock table group (roundGroups) in clock order,
     * with their state; the tech exceptTechId and the techs already in order exceptOrderId are left
     * out (when changing or adding a tech there).
     */
    static JsonObject clockTable(Data data, String shopId, String exceptTechId, String exceptOrderId) {
        return clockTable(data, shopId, exceptTechId, exceptOrderId, null);
    }

    /** The same, each tech marked isRelated when it does the project (every tech without one). */
    static JsonObject clockTable(Data data, String shopId, String exceptTechId, String exceptOrderId, String projectId) {
        List<String> except = new ArrayList<>();
        if (exceptTechId != null) except.add(exceptTechId);
        if (exceptOrderId != null) {
            for (Cashier.Order o : data.cashier.orders) {
                if (!o.orderId.equals(exceptOrderId)) continue;
                for (Cashier.Detail d : o.details) if (d.techId != null) except.add(d.techId);
            }
        }
        JsonArray tables = new JsonArray();
        for (Map.Entry<String, List<Catalog.Tech>> group : roundGroups(data, shopId).entrySet()) {
            JsonObject table = new JsonObject();
            table.addProperty("categoryId", group.getKey());
            table.addProperty("categoryName", roundGroupName(data, shopId, group.getValue().get(0)));
            JsonArray list = new JsonArray();
            StringBuilder sequence = new StringBuilder();
            for (Catalog.Tech t : group.getValue()) {
                if (except.contains(t.techId)) continue;
                JsonObject tj = techState(data, t);
                // ClockTech.roomId is a number
                tj.addProperty("roomId", tj.has("roomId") ? Integer.parseInt(tj.get("roomId").getAsString()) : 0);
                tj.addProperty("selected", false);
                tj.addProperty("isRelated", projectId == null || ProjectTechHandler.canDo(data, shopId, t.techId, projectId));
                list.add(tj);
                if (sequence.length() > 0) sequence.append(',');
                sequence.append(t.techId);
            }
            table.addProperty("oldSequence", sequence.toString());
            table.add("techList", list);
            tables.add(table);
        }
        return Cashier.dataList(tables);
    }

    /**
     * The shop's clock table groups as its 排钟设置 (set/setting/saveRoundParam) names them, each in
     * clock order, keyed by group id: roundWay 0 all techs in one, 1 by gender (women first), 2 by
     * tech category; the techs set not to join (notRoundTechIds) left out.
     */
    static Map<String, List<Catalog.Tech>> roundGroups(Data data, String shopId) {
        JsonObject p = StoreData.of(data).shop(shopId).roundParam;
        int way = roundWay(data, shopId);
        List<String> notRound = new ArrayList<>();
        if (p.has("notRoundTechIds")) for (JsonElement e : p.getAsJsonArray("notRoundTechIds")) notRound.add(e.getAsString());
        List<Catalog.Tech> techs = data.catalog.techs(shopId);
        if (way == 1) techs.sort((a, b) -> Integer.compare(a.techGender, b.techGender));
        Map<String, List<Catalog.Tech>> groups = new LinkedHashMap<>();
        for (Catalog.Tech t : techs) {
            if (notRound.contains(t.techId)) continue;
            String key = way == 0 ? "0" : way == 1 ? String.valueOf(t.techGender) : t.categoryId == null ? "0" : t.categoryId;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(t);
        }
        return groups;
    }

    /** The shop's 排钟方式 (0 when it never saved its 排钟设置). */
    static int roundWay(Data data, String shopId) {
        JsonObject p = StoreData.of(data).shop(shopId).roundParam;
        return p.has("roundWay") ? p.get("roundWay").getAsInt() : 0;
    }

    /** The name that a clock table group shows, for the group's tech: 所有技师, 女技师 / 男技师, or the category. */
    static String roundGroupName(Data data, String shopId, Catalog.Tech t) {
        int way = roundWay(data, shopId);
        String title = data.shops.get(shopId) == null || data.shops.get(shopId).techTitle == null ? "技师" : data.shops.get(shopId).techTitle;
        if (way == 0) return "所有" + title;
        if (way == 1) return (t.techGender == 1 ? "男" : "女") + title;
        return t.categoryName == null ? "" : t.categoryName;
    }
}
