// Stand-in for the shop's server (the real one can't be had): member/all/*, member/fit/* and the
// member pickers of cashier/order/query/* (the app's VipMemberApi) - a shop's members and walk-in
// customers ("fit" members): add, edit, delete, lists filtered and paged as asked, details, memo,
// health logs and tags, member numbers and consume codes. Cards and their records are
// MemberCardHandler's; both keep their data in MemberData.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static server.MemberData.bool;
import static server.MemberData.num;
import static server.MemberData.str;
import static server.MemberData.time;

public class MemberHandler extends PathGroup {

    /** The tag types as the app sends them (set/sign/hotList signType): diagnosis, effect, skill. */
    static final List<String> SIGN_TYPES = Arrays.asList("HEALTH", "PROJECT", "TECH");
    /** The hot tags offered per tag type, in SIGN_TYPES' order. */
    static final String[][] HOT_SIGNS = {
            {"颈椎不适", "肩周劳损", "腰肌劳损", "睡眠不好", "体寒", "湿气重", "脾胃虚弱", "气血不足", "容易疲劳"},
            {"舒筋活络", "缓解疲劳", "改善睡眠", "祛湿排寒", "美容养颜", "调理脾胃"},
            {"足疗", "推拿", "按摩", "刮痧", "拔罐", "艾灸", "精油开背"}};

    private final MemberData md;

    public MemberHandler(Data data) {
        super(data);
        md = MemberData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("member/all/getMemberListByPhone", this::membersByPhone);
        routes.needLogin("member/all/addMember", this::addMember);
        routes.needLogin("member/all/edit", this::editMember);
        routes.needLogin("member/all/delete", this::deleteMembers);
        routes.needLogin("member/all/list", this::listMembers);
        routes.needLogin("member/all/getMemberDetail", this::memberDetail);
        routes.needLogin("member/all/getMemberInfo", this::memberInfo);
        routes.needLogin("member/all/modifyMemo", this::modifyMemo);
        routes.needLogin("member/all/getMemberNo", this::newMemberNo);
        routes.needLogin("member/all/v2/getMemberToDoList", this::toDoList);
        routes.needLogin("member/all/v2/getHealthLogList", this::healthLogs);
        routes.needLogin("member/all/saveHealthMemo", this::saveHealthMemo);
        routes.needLogin("member/all/saveHealthLog", this::saveHealthLog);
        routes.needLogin("member/all/signList", this::signList);
        routes.needLogin("member/all/saveHealthSign", this::saveSigns);
        routes.needLogin("member/all/getConsumeCode", this::consumeCode);
        routes.needLogin("set/sign/hotList", this::hotSigns);
        routes.needLogin("member/mcard/getTechList", this::techs);
        routes.needLogin("member/fit/list", this::listFits);
        routes.needLogin("member/fit/add", this::addFit);
        routes.needLogin("member/fit/edit", this::editFit);
        routes.needLogin("member/fit/delete", this::deleteFit);
        routes.needLogin("member/fit/getInfo", this::fitInfo);
        routes.needLogin("member/fit/getOrderList", this::fitOrders);
        routes.needLogin("member/fit/getByPhone", this::fitsByPhone);
        routes.needLogin("cashier/order/query/fitList", this::pickFits);
        routes.needLogin("cashier/order/query/memberList", this::pickMembers);
        routes.needLogin("cashier/order/query/getChainMemberList", this::pickChainMembers);
        routes.needLogin("cashier/order/query/getIsChainShop", this::isChainShop);
    }

    MemberData.Shop shop(Request r) throws ApiError {
        return md.shop(data.shopOf(r.account, r.shopId()).shopId);
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    JsonObject member(MemberData.Shop s, Request r) throws ApiError {
        JsonObject m = s.members.get(r.param("memberId"));
        if (m == null) throw ApiError.failed("会员不存在");
        return m;
    }

    JsonObject fit(MemberData.Shop s, Request r) throws ApiError {
        JsonObject m = s.fits.get(r.param("memberId"));
        if (m == null) throw ApiError.failed("散客不存在");
        return m;
    }

    // ---- members

    /** bean.VipMemberManager as the lists show it: the stored member with its cards' summary. */
    static JsonObject view(MemberData.Shop s, JsonObject m) {
        JsonObject o = MemberData.copy(m);
        JsonArray cards = new JsonArray();
        boolean debt = false;
        for (JsonObject c : s.cards.values()) {
            if (!str(c, "memberId").equals(str(m, "memberId"))) continue;
            JsonObject left = new JsonObject();
            left.addProperty("cardName", str(c, "cardName"));
            String type = str(c, "cardType");
            left.addProperty("cardValue", "CHARGE".equals(type) ? "￥" + str(c, "cardBalance")
                    : "TIMES".equals(type) ? str(c, "cardBalance") + "次" : MemberCardHandler.remain(c));
            cards.add(left);
            if ("CHARGE".equals(type) && num(str(c, "cardBalance")).signum() < 0) debt = true;
        }
        o.add("cardList", cards);
        o.addProperty("isChargeCardDebt", debt);
        return o;
    }

    static String birthDay(Request r) {
        String y = r.param("birthYear");
        if (y.isEmpty() || r.param("birthMonth").isEmpty() || r.param("birthDay").isEmpty()) return "";
        return y + "-" + two(r.param("birthMonth")) + "-" + two(r.param("birthDay"));
    }

    static String two(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    void checkPhone(MemberData.Shop s, String phone, String exceptId) throws ApiError {
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式错误");
        for (JsonObject m : s.members.values()) {
            if (phone.equals(str(m, "memberPhone")) && !str(m, "memberId").equals(exceptId)) {
                throw ApiError.failed("该手机号已是会员");
            }
        }
    }

    void checkMemberNo(MemberData.Shop s, String no, String exceptId) throws ApiError {
        for (JsonObject m : s.members.values()) {
            if (no.equals(str(m, "memberNo")) && !str(m, "memberId").equals(exceptId)) {
                throw ApiError.failed("会员编号已存在");
            }
        }
    }

    Object membersByPhone(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        String phone = r.param("contactPhone");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.members.values()) {
            if (!phone.isEmpty() && str(m, "memberPhone").contains(phone)) out.add(view(s, m));
        }
        return MemberData.list(out);
    }

    /** Adds a member; a walk-in customer's id makes that customer the member (and no longer a customer). */
    Object addMember(Request r) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        // Name and phone may stay empty (the member number names the member).
        String name = r.param("memberName");
        String phone = r.param("contactPhone");
        if (!phone.isEmpty()) checkPhone(s, phone, null);
        String no = r.param("memberNo");
        if (no.isEmpty()) no = nextMemberNo(s);
        checkMemberNo(s, no, null);
        String fitId = r.param("memberId");
        // The walk-in customer with the phone becomes the member too (the add screen warns it overwrites them).
        for (JsonObject f : s.fits.values()) {
            if (fitId.isEmpty() && !phone.isEmpty() && phone.equals(str(f, "memberPhone"))) fitId = str(f, "memberId");
        }
        JsonObject fit = fitId.isEmpty() ? null : s.fits.remove(fitId);
        JsonObject m = new JsonObject();
        String id = fit != null ? fitId : md.newId("");
        long now = System.currentTimeMillis();
        m.addProperty("shopId", shopId);
        m.addProperty("shopName", data.shops.get(shopId).shopName);
        m.addProperty("memberId", id);
        m.addProperty("memberNo", no);
        m.addProperty("memberName", name);
        m.addProperty("memberPhone", phone);
        m.addProperty("memberAvatar", "");
        m.addProperty("memberType", "N");
        m.addProperty("memberGender", r.intParam("memberGender", 0));
        m.addProperty("birthDay", birthDay(r));
        m.addProperty("memo", r.param("memo"));
        m.addProperty("isMsg", "true".equals(r.param("isMsg")));
        m.addProperty("isBind", false);
        m.addProperty("source", fit != null ? str(fit, "source") : "");
        m.addProperty("sourceStr", fit != null ? str(fit, "sourceStr") : "门店添加");
        m.addProperty("createTime", now);
        m.addProperty("memberCreateTime", now);
        m.addProperty("totalConsumeNum", fit != null ? MemberData.integer(fit, "consumeTimes") : 0);
        m.addProperty("consumeTimes", fit != null ? MemberData.integer(fit, "consumeTimes") : 0);
        m.addProperty("consumeAmt", fit != null ? str(fit, "consumeAmt") : "0");
        m.addProperty("totalConsumePrice", fit != null ? str(fit, "consumeAmt") : "0");
        if (fit != null && fit.has("lastConsumeTime")) m.add("lastConsumeTime", fit.get("lastConsumeTime"));
        s.members.put(id, m);
        JsonObject o = new JsonObject();
        o.addProperty("memberId", id);
        return o;
    }

    Object editMember(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject m = member(s, r);
        String id = str(m, "memberId");
        String phone = r.param("contactPhone");
        if (!phone.isEmpty()) checkPhone(s, phone, id);
        String no = r.param("memberNo");
        if (!no.isEmpty()) {
            checkMemberNo(s, no, id);
            m.addProperty("memberNo", no);
        }
        m.addProperty("memberName", r.param("memberName"));
        m.addProperty("memberPhone", phone);
        m.addProperty("memberGender", r.intParam("memberGender", 0));
        m.addProperty("birthDay", birthDay(r));
        m.addProperty("isMsg", "true".equals(r.param("isMsg")));
        return Routes.none();
    }

    /** Deletes members (memberIds joined by ","); their cards go too, their records stay. */
    Object deleteMembers(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        for (String raw : r.required("memberIds", "请选择会员").split(",")) {
            String id = raw.trim();
            if (s.members.remove(id) == null) continue;
            s.cards.values().removeIf(c -> str(c, "memberId").equals(id));
        }
        return Routes.none();
    }

    Object listMembers(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> out = new ArrayList<>();
        // 会员列表是否隐藏手机号: the list gets the phone masked, the app shows it as it comes
        JsonObject param = StoreData.of(data).shop(shopId(r)).param;
        boolean hide = param.has("isMemberListHidePhoneNo") && param.get("isMemberListHidePhoneNo").getAsBoolean();
        for (JsonObject m : s.members.values()) {
            if (!matches(s, m, r)) continue;
            JsonObject o = view(s, m);
            String phone = str(o, "memberPhone");
            if (hide && phone.length() > 7) o.addProperty("memberPhone", phone.substring(0, 3) + "****" + phone.substring(7));
            out.add(o);
        }
        Collections.reverse(out);
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    static boolean contains(JsonObject m, String key) {
        return key.isEmpty() || str(m, "memberName").contains(key) || str(m, "memberNo").contains(key)
                || str(m, "memberPhone").contains(key);
    }

    static boolean between(BigDecimal v, String min, String max) {
        if (!min.isEmpty() && v.compareTo(num(min)) < 0) return false;
        return max.isEmpty() || v.compareTo(num(max)) <= 0;
    }

    /** The advanced filter of the member and customer lists (fields named "_..."). */
    boolean matches(MemberData.Shop s, JsonObject m, Request r) {
        if (!contains(m, r.param("_condition"))) return false;
        String sources = r.param("_sourceIds");
        if (!sources.isEmpty() && !("," + sources + ",").contains("," + str(m, "source") + ",")) return false;
        long now = System.currentTimeMillis();
        if (!r.param("_minCardBalance").isEmpty() || !r.param("_maxCardBalance").isEmpty()) {
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject c : s.cards.values()) {
                if (str(c, "memberId").equals(str(m, "memberId")) && "CHARGE".equals(str(c, "cardType"))) {
                    balance = balance.add(num(str(c, "cardBalance")));
                }
            }
            if (!between(balance, r.param("_minCardBalance"), r.param("_maxCardBalance"))) return false;
        }
        String notConsume = r.param("_notConsumeDay");
        if (!notConsume.isEmpty()) {
            long last = time(m, "lastConsumeTime");
            if (last != 0 && now - last < num(notConsume).longValue() * MemberData.DAY) return false;
        }
        BigDecimal times = new BigDecimal(MemberData.integer(m, "consumeTimes"));
        BigDecimal total = num(str(m, "totalConsumePrice"));
        long created = time(m, "createTime");
        BigDecimal months = new BigDecimal(Math.max(1, (now - created) / (30 * MemberData.DAY) + 1));
        if (!between(times, r.param("_minTotalConsumeNum"), r.param("_maxTotalConsumeNum"))) return false;
        if (!between(times.divide(months, 2, BigDecimal.ROUND_HALF_UP), r.param("_minAvgConsumeNum"), r.param("_maxAvgConsumeNum"))) return false;
        if (!between(total, r.param("_minTotalConsumePrice"), r.param("_maxTotalConsumePrice"))) return false;
        if (!between(total.divide(months, 2, BigDecimal.ROUND_HALF_UP), r.param("_minAvgConsumePrice"), r.param("_maxAvgConsumePrice"))) return false;
        String become = r.param("_becomeMemberDay");
        if (!become.isEmpty() && now - created > num(become).longValue() * MemberData.DAY) return false;
        long from = date(r.param("_minBecomeMemberDate"), 0);
        long to = date(r.param("_maxBecomeMemberDate"), MemberData.DAY);
        if (from > 0 && created < from) return false;
        return to <= 0 || created < to;
    }

    /** A "yyyy-MM-dd" date as millis plus the offset, or 0 when empty or not a date. */
    static long date(String s, long plus) {
        if (s.isEmpty()) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s).getTime() + plus;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** bean.VipMemberDetailWrapper: the member and its cards by type (expired ones apart). */
    Object memberDetail(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject m = member(s, r);
        JsonObject detail = new JsonObject();
        detail.add("shopMemberInfo", view(s, m));
        String[][] groups = {{"CHARGE", "chargeCardList"}, {"TIMES", "timesCardList"},
                {"DISCOUNT", "discountCardList"}, {"TERM", "termCardList"}};
        JsonArray invalid = new JsonArray();
        for (String[] g : groups) {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.cards.values()) {
                if (!str(c, "memberId").equals(str(m, "memberId")) || !g[0].equals(str(c, "cardType"))) continue;
                JsonObject card = MemberCardHandler.cardView(c, m);
                if (bool(card, "isExpired")) invalid.add(card);
                else list.add(card);
            }
            detail.add(g[1], list);
        }
        detail.add("invalidCardList", invalid);
        JsonObject o = new JsonObject();
        o.add("memberInfo", detail);
        o.addProperty("isMemberConsumeMsgVerify", false);
        o.addProperty("isMemberDetailHidePhoneNo", false);
        return o;
    }

    Object memberInfo(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject o = new JsonObject();
        o.add("memberInfo", view(s, member(s, r)));
        o.addProperty("isMemberConsumeMsgVerify", false);
        return o;
    }

    /** The memo of a member, or of a walk-in customer. */
    Object modifyMemo(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject m = s.members.containsKey(r.param("memberId")) ? member(s, r) : fit(s, r);
        m.addProperty("memo", r.param("memo"));
        return Routes.none();
    }

    String nextMemberNo(MemberData.Shop s) {
        while (true) {
            String no = String.format(Locale.US, "%06d", s.nextMemberNo++);
            boolean used = false;
            for (JsonObject m : s.members.values()) used |= no.equals(str(m, "memberNo"));
            if (!used) return no;
        }
    }

    Object newMemberNo(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject o = new JsonObject();
        int keep = s.nextMemberNo;
        o.addProperty("memberNo", nextMemberNo(s));
        // Only proposed: the number is taken when a member is added with it.
        s.nextMemberNo = keep;
        return o;
    }

    /**
     * bean.VipMemberOperation pages: the member's (or walk-in customer's) open bookings and orders.
     * Those belong to the order and booking paths; none are held here, so the page is empty.
     */
    Object toDoList(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        if (!s.fits.containsKey(r.param("memberId"))) member(s, r);
        return MemberData.page(new ArrayList<>(), r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    // ---- health logs, memo and tags (members and walk-in customers alike)

    Object healthLogs(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> logs = new ArrayList<>(s.healthLogs.getOrDefault(r.param("memberId"), new ArrayList<>()));
        Collections.reverse(logs);
        return MemberData.page(logs, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object saveHealthMemo(Request r) throws ApiError {
        shop(r).healthMemos.put(r.required("memberId", "会员不存在"), r.param("memo"));
        return Routes.none();
    }

    /** Saves a log entry: articleList is a JSON array of bean.NurseLog {type, content, videoScreenUrl}. */
    Object saveHealthLog(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        String memberId = r.required("memberId", "会员不存在");
        JsonArray articles = MemberData.array(r.param("articleList"));
        if (articles.size() == 0) throw ApiError.failed("请输入护理日志内容");
        JsonObject log = new JsonObject();
        log.addProperty("logId", md.newId("L"));
        log.addProperty("writerName", r.account.contactPhone);
        log.addProperty("writerRole", "店长");
        log.addProperty("writerAvatar", "");
        log.addProperty("createTime", System.currentTimeMillis());
        StringBuilder text = new StringBuilder();
        for (JsonElement e : articles) {
            if (e.isJsonObject() && "text".equals(str(e.getAsJsonObject(), "type"))) text.append(str(e.getAsJsonObject(), "content"));
        }
        log.addProperty("content", text.toString());
        log.add("contentList", articles);
        log.addProperty("orderId", r.param("orderId"));
        log.addProperty("isServiceEnd", !r.param("orderId").isEmpty());
        s.healthLogs.computeIfAbsent(memberId, k -> new ArrayList<>()).add(log);
        return Routes.none();
    }

    /** bean.MemberHealth: the latest logs, the memo and the tags. */
    Object signList(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        String memberId = r.required("memberId", "会员不存在");
        JsonObject o = new JsonObject();
        List<JsonObject> logs = new ArrayList<>(s.healthLogs.getOrDefault(memberId, new ArrayList<>()));
        Collections.reverse(logs);
        o.add("logs", MemberData.page(logs, 1, 10).get("dataList"));
        o.addProperty("memo", s.healthMemos.getOrDefault(memberId, ""));
        JsonArray tags = new JsonArray();
        int i = 0;
        for (String name : s.signs.getOrDefault(memberId, new ArrayList<>())) {
            JsonObject t = new JsonObject();
            t.addProperty("signId", memberId + "-" + (i++));
            t.addProperty("signName", name);
            tags.add(t);
        }
        o.add("signList", tags);
        return o;
    }

    /** signNames: the member's tags joined by ",". */
    Object saveSigns(Request r) throws ApiError {
        List<String> names = new ArrayList<>();
        for (String n : r.param("signNames").split(",")) {
            if (!n.trim().isEmpty()) names.add(n.trim());
        }
        shop(r).signs.put(r.required("memberId", "会员不存在"), names);
        return Routes.none();
    }

    Object hotSigns(Request r) {
        int type = Math.max(0, SIGN_TYPES.indexOf(r.param("signType"))); // another kind: the diagnosis tags, as the app's default
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < HOT_SIGNS[type].length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("signId", type + "-" + i);
            t.addProperty("signName", HOT_SIGNS[type][i]);
            out.add(t);
        }
        return MemberData.list(out);
    }

    /** Sends the member a code that a verified card's deduction must carry (issued like an SMS code). */
    Object consumeCode(Request r) throws ApiError {
        JsonObject m = member(shop(r), r);
        data.issueCode("consume", str(m, "memberPhone"), 6);
        return Routes.none();
    }

    /** The techs who may sell a card, each with the sales (card opened or topped up, not revoked) made. */
    Object techs(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> techs = md.techs(s);
        for (JsonObject t : techs) {
            int sold = 0;
            for (JsonObject ch : s.charges.values()) {
                if (str(ch, "techId").equals(str(t, "techId")) && MemberData.integer(ch, "chargeStatus") == 0) sold++;
            }
            t.addProperty("recommendTimes", String.valueOf(sold));
        }
        return MemberData.list(techs);
    }

    // ---- walk-in customers

    Object listFits(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.fits.values()) {
            if (matches(s, m, r)) out.add(m);
        }
        Collections.reverse(out);
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    void checkFitPhone(MemberData.Shop s, String phone, String exceptId) throws ApiError {
        if (!phone.matches("1\\d{10}")) throw ApiError.failed("手机号格式错误");
        for (JsonObject m : s.fits.values()) {
            if (phone.equals(str(m, "memberPhone")) && !str(m, "memberId").equals(exceptId)) {
                throw ApiError.failed("该手机号已是散客");
            }
        }
    }

    Object addFit(Request r) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        String phone = r.required("contactPhone", "请输入手机号");
        checkFitPhone(s, phone, null);
        JsonObject m = new JsonObject();
        String id = md.newId("");
        long now = System.currentTimeMillis();
        m.addProperty("shopId", shopId);
        m.addProperty("shopName", data.shops.get(shopId).shopName);
        m.addProperty("memberId", id);
        m.addProperty("memberName", r.param("memberName"));
        m.addProperty("memberPhone", phone);
        m.addProperty("memberGender", r.intParam("memberGender", 0));
        m.addProperty("memo", r.param("memo"));
        m.addProperty("memberType", "X");
        m.addProperty("source", "");
        m.addProperty("sourceStr", "门店添加");
        m.addProperty("createTime", now);
        m.addProperty("consumeAmt", "0");
        m.addProperty("totalConsumePrice", "0");
        m.addProperty("consumeTimes", 0);
        s.fits.put(id, m);
        return Routes.none();
    }

    Object editFit(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject m = fit(s, r);
        String phone = r.required("contactPhone", "请输入手机号");
        checkFitPhone(s, phone, str(m, "memberId"));
        m.addProperty("memberPhone", phone);
        m.addProperty("memberName", r.param("memberName"));
        m.addProperty("memberGender", r.intParam("memberGender", 0));
        m.addProperty("memo", r.param("memo"));
        return Routes.none();
    }

    Object deleteFit(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        s.fits.remove(str(fit(s, r), "memberId"));
        return Routes.none();
    }

    /** bean.CustomerInfo: {"shopFit": the customer}. */
    Object fitInfo(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("shopFit", fit(shop(r), r));
        return o;
    }

    /** bean.CustomerRecord pages, newest first: with the customer's checkouts not revoked (the order's source, what was paid). */
    Object fitOrders(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> orders = new ArrayList<>(s.fitOrders.getOrDefault(r.param("memberId"), new ArrayList<>()));
        for (Cashier.Voucher v : data.cashier.vouchers) {
            if (!v.shopId.equals(shopId(r)) || !r.param("memberId").equals(v.memberId) || !"NORMAL".equals(v.status) || v.orderIds.isEmpty()) continue;
            Cashier.Order o = data.cashier.order(v.shopId, v.orderIds.get(0));
            JsonObject j = new JsonObject();
            j.addProperty("orderId", o.orderId);
            j.addProperty("source", o.source);
            j.addProperty("sourceStr", "FRONT".equals(o.source) ? "前台开单" : "补录订单");
            j.addProperty("price", v.voucherAmt);
            j.addProperty("orderTime", v.voucherTime);
            j.addProperty("memo", o.memo);
            orders.add(j);
        }
        Collections.reverse(orders);
        return MemberData.page(orders, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /**
     * Who holds the phone, as the add screens check it: the members with it (memberType MEMBER),
     * else the walk-in customers (CUSTOMER).
     */
    Object fitsByPhone(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        String phone = r.param("contactPhone");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.members.values()) {
            if (!phone.isEmpty() && str(m, "memberPhone").equals(phone)) out.add(view(s, m));
        }
        String type = out.isEmpty() ? "CUSTOMER" : "MEMBER";
        for (JsonObject m : out.isEmpty() ? s.fits.values() : new ArrayList<JsonObject>()) {
            if (!phone.isEmpty() && str(m, "memberPhone").equals(phone)) out.add(m);
        }
        JsonObject o = MemberData.list(out);
        o.addProperty("memberType", type);
        return o;
    }

    // ---- pickers for an order: "_condition" searches name, number and phone

    Object pickFits(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.fits.values()) {
            if (contains(m, r.param("_condition"))) out.add(m);
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object pickMembers(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.members.values()) {
            if (contains(m, r.param("_condition"))) out.add(view(s, m));
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** {"isChainShop"}: whether the account runs more than one shop (the member picker's tabs). */
    Object isChainShop(Request r) throws ApiError {
        shopId(r);
        JsonObject o = new JsonObject();
        o.addProperty("isChainShop", r.account.shopIds.size() > 1);
        return o;
    }

    /** Members of the account's other shops (a chain's members can be served in every shop). */
    Object pickChainMembers(Request r) throws ApiError {
        String own = shopId(r);
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.account.shopIds) {
            if (id.equals(own)) continue;
            MemberData.Shop s = md.shop(id);
            for (JsonObject m : s.members.values()) {
                if (contains(m, r.param("_condition"))) out.add(view(s, m));
            }
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }
}
