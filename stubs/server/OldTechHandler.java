// Stand-in for the shop's server (the real one can't be had): the older screens' v1/tech/* paths -
// the shop's techs (for opening an order: free time and projects by gender; for leave: today's
// shift, stops and leave), their count, the sellers to pick from, and bringing a tech in: a tech
// asked to join (by phone and number; one the platform knows from another shop comes with a
// name, else the screen fills it in), confirmed by the code sent to the tech's phone, or an
// application accepted; the techs bound and those waiting. A bound tech is a Data.catalog tech
// like one set/tech/add makes. And the techs' pay over a date range (yyyyMMdd, inclusive): what
// they served in paid orders with the project's commission for the clock type (点钟 pointReward,
// 轮钟 turnReward, 加钟 addReward), the products credited to them, recommendations, and the
// cards sold by them (MemberData's charges naming them as seller).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldTechHandler extends OldPaths {

    private final OldData od;

    public OldTechHandler(Data data, OldRoutes old) {
        super(data, old);
        od = OldData.of(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/tech/list", this::list);
        old.needLogin("v1/tech/count", r -> obj("tech_count", data.catalog.techs(shopId(r)).size()));
        old.needLogin("v1/tech/salerList", this::salers);
        old.needLogin("v1/tech/add", this::ask);
        old.needLogin("v1/tech/addInfo", this::askWithInfo);
        old.needLogin("v1/tech/sendCode", this::sendCode);
        old.needLogin("v1/tech/bind", this::bind);
        old.needLogin("v1/tech/accept", this::accept);
        old.needLogin("v1/tech/applying", this::applying);
        old.needLogin("v1/tech/bound", this::bound);
        old.needLogin("v1/tech/salary", this::salary);
        old.needLogin("v1/tech/salaryList", this::salaryList);
    }

    // ---- lists

    /** Minutes the tech is free before the next thing (0 while serving; a day when nothing is booked). */
    int freeMinutes(Catalog.Tech t) {
        if (data.cashier.servingNow(t.techId) != null) return 0;
        long now = System.currentTimeMillis();
        long next = Long.MAX_VALUE;
        for (Cashier.Order o : data.cashier.orders) {
            Long at = od.booked.get(o.orderId);
            if (at == null || at <= now || o.deleted || !"UNPAID".equals(o.payStatus)) continue;
            for (Cashier.Detail d : o.details) if (t.techId.equals(d.techId)) next = Math.min(next, at);
        }
        return next == Long.MAX_VALUE ? 24 * 60 : (int) ((next - now) / 60000);
    }

    /** The order screen's lists (manlist, womlist) and the leave screen's (techList). */
    Object list(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        ProjectTechHandler can = new ProjectTechHandler(data);
        long now = System.currentTimeMillis();
        JsonArray men = new JsonArray(), women = new JsonArray(), all = new JsonArray();
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            int shift = shiftToday(t);
            JsonArray stops = new JsonArray(), offs = new JsonArray();
            for (JsonObject off : shop.offs.values()) {
                if (!t.techId.equals(str(off, "techId"))) continue;
                long start = MemberData.time(off, "startTime"), end = MemberData.time(off, "endTime");
                if ("stop".equals(str(off, "kind"))) {
                    if (end == 0) stops.add(obj("off_id", str(off, "offId"), "start_time", start));
                } else if (MemberData.integer(off, "acceptingState") == 1 && start <= now && now < end) {
                    offs.add(obj("off_id", str(off, "offId"), "start_time", start, "end_time", end));
                }
            }
            all.add(obj("tech_id", t.techId, "avatar", text(t.techAvatar), "tech_name", text(t.techName), "tech_no", t.techNo,
                    "scheduledata", obj("schedule", shift), "stopdata", stops, "offdata", offs));
            if (shift == 4 || shift == 5 || stops.size() > 0 || offs.size() > 0) continue;
            StringBuilder projects = new StringBuilder("[");
            for (Catalog.Project p : data.catalog.projects(shopId)) {
                if (!can.canDo(shop, t.techId, p.projectId)) continue;
                if (projects.length() > 1) projects.append(',');
                projects.append(p.projectId);
            }
            JsonObject row = obj("tech_id", t.techId, "avatar", text(t.techAvatar), "tech_no", t.techNo,
                    "tech_name", text(t.techName), "during", freeMinutes(t), "projects", projects.append(']').toString());
            (t.techGender == 1 ? men : women).add(row);
        }
        return obj("ShopOrderAfterTime", 0, "manlist", men, "womlist", women, "techList", all);
    }

    /** The techs whose number or name holds the keyword. */
    Object salers(Request r) throws ApiError {
        String key = r.param("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId(r))) {
            if (!key.isEmpty() && !t.techNo.contains(key) && !text(t.techName).contains(key)) continue;
            out.add(obj("tech_id", t.techId, "tech_name", text(t.techName), "tech_no", t.techNo, "avatar", text(t.techAvatar)));
        }
        return datalist(out);
    }

    // ---- bringing a tech in

    JsonObject apply(Request r) throws ApiError {
        JsonObject a = od.techApplies.get(r.param("apply_id"));
        if (a == null || !str(a, "shop_id").equals(shopId(r))) throw ApiError.failed("申请不存在");
        if (MemberData.integer(a, "status") != 0) throw ApiError.failed("技师已绑定");
        return a;
    }

    void checkNew(String shopId, String phone, String techNo) throws ApiError {
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式不正确");
        if (techNo.isEmpty()) throw ApiError.failed("请输入技师编号");
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            if (t.techNo.equals(techNo)) throw ApiError.failed("编号已存在");
            if (phone.equals(t.techPhone)) throw ApiError.failed("该技师已绑定");
        }
    }

    JsonObject newApply(String shopId, String phone, String techNo, String name, int gender, String avatar) {
        JsonObject a = obj("apply_id", od.newId(), "shop_id", shopId, "phone", phone, "tech_no", techNo, "name", name,
                "gender", gender, "avatar", avatar, "status", 0, "time", System.currentTimeMillis());
        od.techApplies.put(str(a, "apply_id"), a);
        return a;
    }

    /** phone, tech_no: a tech the platform knows (a tech of another shop) is asked at once; else the screen asks for the details. */
    Object ask(Request r) throws ApiError {
        String shopId = shopId(r);
        String phone = r.param("phone"), techNo = r.param("tech_no");
        checkNew(shopId, phone, techNo);
        Catalog.Tech known = null;
        for (Catalog.Tech t : data.catalog.techs) if (phone.equals(t.techPhone)) known = t;
        if (known == null) {
            return new OldRoutes.Top(obj("isLogin", false, "contact_phone", phone, "tech_no", techNo, "tech_id", 0, "tech_name", ""));
        }
        JsonObject a = newApply(shopId, phone, techNo, text(known.techName), known.techGender, text(known.techAvatar));
        return new OldRoutes.Top(obj("isLogin", true, "contact_phone", phone, "tech_no", techNo, "tech_id", Integer.parseInt(known.techId),
                "apply_id", Integer.parseInt(str(a, "apply_id")), "tech_name", text(known.techName)));
    }

    Object askWithInfo(Request r) throws ApiError {
        String shopId = shopId(r);
        String phone = r.param("phone"), techNo = r.param("tech_no");
        checkNew(shopId, phone, techNo);
        String name = r.required("name", "请输入技师姓名");
        JsonObject a = newApply(shopId, phone, techNo, name, r.intParam("gender", 0), r.param("avatar"));
        return new OldRoutes.Top(obj("contact_phone", phone, "tech_no", techNo, "tech_id", r.intParam("tech_id", 0),
                "apply_id", Integer.parseInt(str(a, "apply_id"))));
    }

    /** A 6-digit code to the tech's phone (printed by the start command: there is no SMS). */
    Object sendCode(Request r) throws ApiError {
        JsonObject a = apply(r);
        data.issueCode("tech", str(a, "phone"), 6);
        return null;
    }

    Catalog.Tech join(JsonObject a, String techNo) throws ApiError {
        String shopId = str(a, "shop_id");
        for (Catalog.Tech t : data.catalog.techs(shopId)) if (t.techNo.equals(techNo)) throw ApiError.failed("编号已存在");
        Catalog.Tech t = data.catalog.addTech(shopId, techNo, str(a, "name"), MemberData.integer(a, "gender"), "");
        t.categoryId = "0";
        t.techPhone = str(a, "phone");
        t.techAvatar = str(a, "avatar");
        a.addProperty("status", 1);
        a.addProperty("tech_id", t.techId);
        return t;
    }

    Object bind(Request r) throws ApiError {
        JsonObject a = apply(r);
        data.checkCode("tech", str(a, "phone"), r.required("code", "请输入验证码"), true);
        return obj("tech_id", join(a, str(a, "tech_no")).techId);
    }

    Object accept(Request r) throws ApiError {
        JsonObject a = apply(r);
        String techNo = r.param("tech_no").isEmpty() ? str(a, "tech_no") : r.param("tech_no");
        return obj("tech_id", join(a, techNo).techId);
    }

    JsonObject techItem(String applyId, String techId, String avatar, String name, String phone, String no, String type) {
        return obj("apply_id", applyId, "tech_id", techId, "avatar", avatar, "tech_name", name, "tech_phone", phone, "tech_no", no, "type", type);
    }

    Object applying(Request r) throws ApiError {
        String shopId = shopId(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : od.techApplies.values()) {
            if (!str(a, "shop_id").equals(shopId) || MemberData.integer(a, "status") != 0) continue;
            out.add(techItem(str(a, "apply_id"), "0", str(a, "avatar"), str(a, "name"), str(a, "phone"), str(a, "tech_no"), "0"));
        }
        return datalist(out);
    }

    Object bound(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId(r))) {
            out.add(techItem(t.techId, t.techId, text(t.techAvatar), text(t.techName), text(t.techPhone), t.techNo, "1"));
        }
        return obj("datalist", page(out, 1, Math.max(1, out.size())));
    }

    // ---- pay

    long[] range(Request r) {
        long from = ScheduleHandler.parseDay(r.param("begdate"));
        long to = ScheduleHandler.plusDays(ScheduleHandler.parseDay(r.param("enddate")), 1);
        return new long[]{from, to};
    }

    /** The paid orders of the shop whose checkout falls in the range. */
    List<Cashier.Order> paid(String shopId, long[] range) {
        List<Cashier.Order> out = new ArrayList<>();
        for (Cashier.Order o : data.cashier.orders) {
            if (!o.deleted && o.shopId.equals(shopId) && "PAID".equals(o.payStatus) && o.endTime >= range[0] && o.endTime < range[1]) out.add(o);
        }
        return out;
    }

    /** The tech's rows: serviceList (by project, then products) and cardSaleList, with the totals in "sum". */
    JsonObject pay(String shopId, Catalog.Tech t, long[] range) {
        StoreData.Shop shop = sd.shop(shopId);
        Map<String, JsonObject> services = new LinkedHashMap<>();
        BigDecimal recReward = BigDecimal.ZERO;
        for (Cashier.Order o : paid(shopId, range)) {
            for (Cashier.Detail d : o.details) {
                Catalog.Project p = data.catalog.project(d.projectId);
                if (!t.techId.equals(d.techId) || p == null) continue;
                JsonObject e = StoreData.extra(shop, p.projectId);
                JsonObject row = services.computeIfAbsent("P" + p.projectId, k -> obj("projectId", Integer.parseInt(p.projectId),
                        "projectName", p.projectName, "serviceType", 0, "serviceAmt", 0.0, "serviceReward", 0.0, "pointReward", 0.0,
                        "turnReward", 0.0, "totalServiceNum", 0.0, "totalPointNum", 0.0, "totalTurnNum", 0.0,
                        "total_add_clock", 0.0, "total_add_clock_reward", 0.0));
                double clocks = str(e, "countClock").isEmpty() ? 1 : num(str(e, "countClock")).doubleValue();
                String kind = "POINT".equals(d.selectType) ? "point" : "ADD".equals(d.selectType) ? "add" : "turn";
                double reward = num(str(e, kind + "Reward")).doubleValue();
                add(row, "serviceAmt", num(p.projectPrice).doubleValue());
                add(row, "serviceReward", reward);
                add(row, "totalServiceNum", clocks);
                if ("point".equals(kind)) {
                    add(row, "totalPointNum", clocks);
                    add(row, "pointReward", reward);
                } else if ("add".equals(kind)) {
                    add(row, "total_add_clock", clocks);
                    add(row, "total_add_clock_reward", reward);
                } else {
                    add(row, "totalTurnNum", clocks);
                    add(row, "turnReward", reward);
                }
            }
            for (Cashier.Goods g : o.goods) {
                Catalog.Product p = data.catalog.product(g.goodsId);
                if (!t.techId.equals(g.techId) || p == null) continue;
                JsonObject row = services.computeIfAbsent("G" + p.goodsId, k -> obj("projectId", Integer.parseInt(p.goodsId),
                        "projectName", p.goodsName, "serviceType", 1, "serviceAmt", 0.0, "serviceReward", 0.0, "pointReward", 0.0,
                        "turnReward", 0.0, "totalServiceNum", 0.0, "totalPointNum", 0.0, "totalTurnNum", 0.0,
                        "total_add_clock", 0.0, "total_add_clock_reward", 0.0));
                add(row, "serviceAmt", num(p.goodsPrice).doubleValue() * g.num);
                add(row, "serviceReward", num(str(OldCatalogHandler.record(shop, p), "reward")).doubleValue() * g.num);
                add(row, "totalServiceNum", g.num);
            }
            for (Cashier.Rec rec : o.recs) {
                Catalog.RecReward rr = data.catalog.recReward(rec.recRewardId);
                if (t.techId.equals(rec.techId) && rr != null) recReward = recReward.add(num(rr.recReward).multiply(BigDecimal.valueOf(rec.num)));
            }
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject ch : md.shop(shopId).charges.values()) {
            JsonObject d = ch.has("detail") ? ch.getAsJsonObject("detail") : new JsonObject();
            long at = MemberData.time(ch, "chargeTime");
            if (!t.techNo.equals(str(d, "saleTechNo")) || MemberData.integer(ch, "chargeStatus") != 0 || at < range[0] || at >= range[1]) continue;
            boolean times = "TIMES".equals(str(d, "cardType"));
            cards.add(obj("cardSaleType", times ? 1 : 0, "cardSale1", times ? str(d, "projectName") : str(ch, "chargePrice"),
                    "cardSale2", times ? num(str(d, "timesNum")).doubleValue() : num(str(ch, "giving")).doubleValue(),
                    "cardSaleAmt", num(str(ch, "chargePrice")).doubleValue(), "cardSaleNum", 1,
                    "cardSaleReward", num(str(ch, "chargeReward")).doubleValue(),
                    "consume_discount", num(str(ch, "consumeDiscount")).signum() > 0 ? num(str(ch, "consumeDiscount")).doubleValue() / 10 : 1.0));
        }
        double serviceAmt = 0, serviceReward = 0, serviceNum = 0, cardAmt = 0, cardReward = 0;
        for (JsonObject row : services.values()) {
            serviceAmt += row.get("serviceAmt").getAsDouble();
            serviceReward += row.get("serviceReward").getAsDouble();
            if (row.get("serviceType").getAsInt() == 0) serviceNum += row.get("totalServiceNum").getAsDouble();
        }
        for (JsonObject c : cards) {
            cardAmt += c.get("cardSaleAmt").getAsDouble();
            cardReward += c.get("cardSaleReward").getAsDouble();
        }
        return obj("serviceList", array(new ArrayList<>(services.values())), "cardSaleList", array(cards),
                "sum", obj("serviceAmt", serviceAmt, "serviceReward", serviceReward, "totalServiceNum", serviceNum,
                        "cardSaleAmt", cardAmt, "cardSaleReward", cardReward, "recommendReward", recReward.doubleValue(),
                        "totalSalary", serviceReward + cardReward + recReward.doubleValue()));
    }

    static void add(JsonObject o, String name, double by) {
        o.addProperty(name, o.get(name).getAsDouble() + by);
    }

    Object salary(Request r) throws ApiError {
        String shopId = shopId(r);
        JsonObject p = pay(shopId, tech(shopId, r.required("tech_id", "技师不存在")), range(r));
        p.remove("sum");
        return p;
    }

    Object salaryList(Request r) throws ApiError {
        String shopId = shopId(r);
        long[] range = range(r);
        List<JsonObject> out = new ArrayList<>();
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            JsonObject row = pay(shopId, t, range).getAsJsonObject("sum");
            row.addProperty("tech_id", Integer.parseInt(t.techId));
            row.addProperty("tech_name", text(t.techName));
            row.addProperty("tech_no", t.techNo);
            row.addProperty("avatar", text(t.techAvatar));
            row.addProperty("techLeaveFlag", 0);
            out.add(row);
        }
        return datalist(out);
    }
}
