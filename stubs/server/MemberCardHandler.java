// Stand-in for the shop's server (the real one can't be had): member/card/* and the account
// records of member/all/* (the app's VipMemberApi) - the cards members hold: a card sold from one
// of the shop's packages or made up on the spot, charged again, deducted by amount or by times,
// its number and term changed, charges and deductions revoked, the card deleted; and the records
// each of these leaves (bean.MemberRecord, RecordDetailWrapper, CardRechargeList, CardCutList).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.MemberData.bool;
import static server.MemberData.integer;
import static server.MemberData.num;
import static server.MemberData.str;
import static server.MemberData.text;
import static server.MemberData.time;

public class MemberCardHandler extends PathGroup {

    /** Record types as the app's record screens read them (optType 0: charge; else by optSubType). */
    static final int OPEN = 1, RECHARGE = 2, ORDER = 4, CUT_TIMES = 8, CUT_AMOUNT = 9, CUT_BACK = 12, CHARGE_BACK = 14, DELAY = 24;

    /** Pay methods offered for a card sale (bean.PayMethod payId/payName); 7 pays from a charge card. */
    static final Object[][] PAY = {{1, "现金"}, {2, "银行卡"}, {3, "微信"}, {5, "支付宝"}, {14, "线下会员卡"}};
    static final int PAY_CARD = 7;

    private final MemberData md;

    public MemberCardHandler(Data data) {
        super(data);
        md = MemberData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("member/card/packageList", this::packageList);
        routes.needLogin("member/card/packageCharge", this::packageCharge);
        routes.needLogin("member/card/customCharge", this::customCharge);
        routes.needLogin("member/card/continueCharge", this::continueCharge);
        routes.needLogin("member/card/deduct", this::deduct);
        routes.needLogin("member/card/modifyCardNo", this::modifyCardNo);
        routes.needLogin("member/card/modifyEffectiveDays", this::modifyDays);
        routes.needLogin("member/card/revokeDeduct", this::revokeDeduct);
        routes.needLogin("member/card/revokeCharge", this::revokeCharge);
        routes.needLogin("member/card/delete", this::deleteCard);
        routes.needLogin("member/card/getChargeList", this::chargeList);
        routes.needLogin("member/card/getChargeDetail", this::chargeDetail);
        routes.needLogin("member/card/getDeductList", this::deductList);
        routes.needLogin("member/card/getDeductDetail", this::deductDetail);
        routes.needLogin("member/card/getCardUnConsumeChargeList", this::cardUnconsumed);
        routes.needLogin("member/all/getMemberUnConsumeCardList", this::memberUnconsumed);
        routes.needLogin("member/all/getAccountRecordList", this::recordList);
        routes.needLogin("member/all/getAccountRecordDetail", this::recordDetail);
        routes.needLogin("member/all/getRechargeMethod", this::rechargeMethods);
    }

    Data.ShopRecord shopRecord(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    static JsonObject card(MemberData.Shop s, String cardId) throws ApiError {
        JsonObject c = s.cards.get(cardId);
        if (c == null) throw ApiError.failed("会员卡不存在");
        return c;
    }

    /** bean.VipMemberCardList: the stored card with its term (cardRestDay -1: no end) and its member's fields. */
    static JsonObject cardView(JsonObject c, JsonObject member) {
        JsonObject o = MemberData.copy(c);
        long end = time(c, "cardEndTime");
        long now = System.currentTimeMillis();
        o.addProperty("isExpired", end > 0 && end < now);
        o.addProperty("cardRestDay", end <= 0 ? -1 : (int) Math.max(0, (end - now + MemberData.DAY - 1) / MemberData.DAY));
        // used up: a charge card with no balance left (or owing), a times card with no times left
        o.addProperty("isAlreadyConsumed", ("CHARGE".equals(str(c, "cardType")) || "TIMES".equals(str(c, "cardType")))
                && num(str(c, "cardBalance")).signum() <= 0);
        if (member != null) {
            for (String f : new String[]{"memberId", "memberNo", "memberAvatar", "memberName"}) o.addProperty(f, str(member, f));
            o.addProperty("memberPhone", str(member, "memberPhone"));
        }
        if (bool(c, "isUseLimit")) {
            String today = String.valueOf(now / MemberData.DAY);
            int used = today.equals(str(c, "usedDay")) ? integer(c, "usedToday") : 0;
            o.addProperty("toDayRemainTimes", String.valueOf(Math.max(0, integer(c, "useLimitTimes") - used)));
        }
        return o;
    }

    // ---- selling a card

    Object packageList(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        List<JsonObject> groups = new ArrayList<>();
        for (String type : new String[]{"CHARGE", "TIMES", "DISCOUNT", "TERM"}) {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.packages.values()) {
                if (type.equals(str(p, "cardType"))) list.add(p);
            }
            if (list.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("cardType", type);
            g.addProperty("cardName", MemberData.cardTypeName(type));
            g.add("dataList", list);
            groups.add(g);
        }
        return MemberData.list(groups);
    }

    /** Sells a package: versionId names it (each save of a package gives a new version). */
    Object packageCharge(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject member = member(s, r);
        JsonObject pkg = null;
        for (JsonObject p : s.packages.values()) {
            if (str(p, "versionId").equals(r.param("versionId"))) pkg = p;
        }
        if (pkg == null) throw ApiError.failed("该会员卡套餐已修改或删除，请重新选择");
        return open(r, shop, s, member, MemberData.copy(pkg));
    }

    /** Sells a card made up on the spot: the same fields as a package. */
    Object customCharge(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject member = member(s, r);
        JsonObject pkg = CardPackageHandler.fromRequest(md, s, r);
        pkg.addProperty("packageName", "自定义" + MemberData.cardTypeName(str(pkg, "cardType")));
        return open(r, shop, s, member, pkg);
    }

    JsonObject member(MemberData.Shop s, Request r) throws ApiError {
        JsonObject m = s.members.get(r.param("memberId"));
        if (m == null) throw ApiError.failed("会员不存在");
        return m;
    }

    Object open(Request r, Data.ShopRecord shop, MemberData.Shop s, JsonObject member, JsonObject pkg) throws ApiError {
        String type = str(pkg, "cardType");
        BigDecimal price = num(str(pkg, "packagePrice"));
        if (price.signum() < 0) throw ApiError.failed("金额输入有误");
        JsonArray pays = pay(r, s, price);
        JsonObject c = new JsonObject();
        String cardId = md.newId("C");
        c.addProperty("cardId", cardId);
        c.addProperty("cardNo", ""); // the physical card's number, bound later (member/card/modifyCardNo)
        c.addProperty("cardName", str(pkg, "packageName"));
        c.addProperty("cardType", type);
        c.addProperty("memberId", str(member, "memberId"));
        c.addProperty("packageId", str(pkg, "packageId"));
        c.addProperty("shopId", shop.shopId);
        c.addProperty("faceBlankUrl", str(pkg, "faceBlankUrl"));
        c.addProperty("cardBgColor", str(pkg, "cardBgColor"));
        c.addProperty("releaseRole", "0");
        c.addProperty("isVerify", false);
        c.addProperty("cardDiscount", bool(pkg, "isDiscount") ? str(pkg, "cardDiscount") : "10"); // 10: no discount, as the app reads it
        c.addProperty("cardBalance", "0");
        c.addProperty("remainGivePrice", "0");
        c.addProperty("timesLimitRule", integer(pkg, "timesLimitRule"));
        c.addProperty("isUseLimit", bool(pkg, "isUseLimit"));
        c.addProperty("useLimitTimes", str(pkg, "useLimitTimes"));
        c.addProperty("totalSpendTimes", "0");
        c.addProperty("projectName", "");
        c.addProperty("cardEndTime", bool(pkg, "isPermanentEffective") ? 0L
                : System.currentTimeMillis() + num(str(pkg, "effectiveDays")).longValue() * MemberData.DAY);
        if (!bool(pkg, "isPermanentEffective") && num(str(pkg, "effectiveDays")).signum() <= 0) {
            throw ApiError.failed("有效期需大于0天");
        }
        if ("DISCOUNT".equals(type)) {
            JsonArray discounts = pkg.has("discountContentList") ? pkg.getAsJsonArray("discountContentList") : new JsonArray();
            c.add("discountContentList", md.completePresents(s, discounts));
            c.addProperty("totalKindNum", discounts.size());
            c.addProperty("discountSubjectProfiles", MemberData.names(discounts));
        }
        // The package's gifts come with the charge below; extra gifts are given at the sale.
        c.add("giveSubjectList", md.completePresents(s, MemberData.array(r.param("extraGiveList"))));
        c.add("cardProjectList", new JsonArray());
        s.cards.put(cardId, c);
        JsonObject model = MemberData.copy(pkg);
        BigDecimal giving = add(s, c, model);
        record(r, shop, s, member, c, 0, OPEN, price, giving, model, pays, "开卡");
        return Routes.none();
    }

    /** Adds one charge to the card: money and gift (charge card), times (times/term card) or days. */
    BigDecimal add(MemberData.Shop s, JsonObject c, JsonObject model) {
        String type = str(c, "cardType");
        BigDecimal price = num(str(model, "packagePrice"));
        BigDecimal giving = BigDecimal.ZERO;
        if ("CHARGE".equals(type)) {
            int way = integer(model, "givingWay");
            giving = num(str(model, way == 0 ? "totalGivingAmt" : "firstGivingAmt"));
            c.addProperty("cardBalance", text(num(str(c, "cardBalance")).add(price).add(giving)));
            c.addProperty("remainGivePrice", text(num(str(c, "remainGivePrice")).add(giving)));
            if (!str(model, "cardDiscount").isEmpty()) c.addProperty("cardDiscount", str(model, "cardDiscount"));
        }
        JsonObject project = model.has("cardProject") && model.get("cardProject").isJsonObject()
                ? model.getAsJsonObject("cardProject") : null;
        if (model.has("giveSubjectList") && model.get("giveSubjectList").isJsonArray()) {
            c.getAsJsonArray("giveSubjectList").addAll(md.completePresents(s, MemberData.copy(model.getAsJsonArray("giveSubjectList"))));
        }
        if (project != null && ("TIMES".equals(type) || "TERM".equals(type))) {
            md.completePresent(s, project);
            int before = integer(c, "cardBalance");
            boolean pooled = pooled(c);
            JsonArray list = c.getAsJsonArray("cardProjectList");
            for (JsonElement e : project.getAsJsonArray("shopSubjectDetails")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject have = null;
                for (JsonElement h : list) {
                    if (str(h.getAsJsonObject(), "subjectId").equals(str(d, "subjectId"))) have = h.getAsJsonObject();
                }
                int times = "TERM".equals(type) || pooled ? 0 : Math.max(integer(d, "number"), 0);
                if (have == null) {
                    have = new JsonObject();
                    for (String f : new String[]{"subjectId", "subjectName", "subjectType", "subjectPrice", "subjectLogo"}) {
                        have.addProperty(f, str(d, f));
                    }
                    have.addProperty("projectDuring", str(d, "subjectDuring"));
                    have.addProperty("restTimes", "0");
                    list.add(have);
                }
                have.addProperty("restTimes", String.valueOf(integer(have, "restTimes") + times));
            }
            int total = pooled ? integer(c, "cardBalance") + Math.max(0, integer(project, "totalTimesNum")) : 0;
            StringBuilder names = new StringBuilder();
            for (JsonElement h : list) {
                if (!pooled) total += integer(h.getAsJsonObject(), "restTimes");
                if (names.length() > 0) names.append("、");
                names.append(str(h.getAsJsonObject(), "subjectName"));
            }
            // A times card holds its times left in cardBalance (totalSpendTimes: the times used), as the app reads them.
            if ("TIMES".equals(type)) c.addProperty("cardBalance", String.valueOf(total));
            model.addProperty("addedTimes", String.valueOf(total - before)); // the times this charge adds
            c.addProperty("projectName", names.toString());
            c.addProperty("totalKindNum", list.size());
        }
        return giving;
    }

    /** A times card whose projects share one count (timesLimitRule 1: 限定项目限总次). */
    static boolean pooled(JsonObject c) {
        return "TIMES".equals(str(c, "cardType")) && integer(c, "timesLimitRule") == 1;
    }

    /**
     * Checks the pay list ({"payId","cardId","payAmt"}...) against the price and takes the part
     * paid by a member's charge card (payId 7) from that card. Answers the list with names.
     */
    JsonArray pay(Request r, MemberData.Shop s, BigDecimal price) throws ApiError {
        JsonArray pays = MemberData.array(r.param("payList"));
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : pays) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal amt = num(str(p, "payAmt"));
            if (amt.signum() < 0) throw ApiError.failed("支付金额有误");
            sum = sum.add(amt);
            int id = integer(p, "payId");
            String name = "其他";
            for (Object[] m : PAY) if ((int) m[0] == id) name = (String) m[1];
            if (id == PAY_CARD) {
                JsonObject card = card(s, str(p, "cardId"));
                BigDecimal left = num(str(card, "cardBalance")).subtract(amt);
                if (left.signum() < 0) throw ApiError.failed(str(card, "cardName") + "余额不足");
                card.addProperty("cardBalance", text(left));
                name = str(card, "cardName");
            }
            p.addProperty("payName", name);
            p.addProperty("payAmt", text(amt));
        }
        if (pays.size() > 0 && sum.compareTo(price) != 0) throw ApiError.failed("支付金额与应付金额不一致");
        return pays;
    }

    static String payNames(JsonArray pays) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : pays) {
            if (sb.length() > 0) sb.append("、");
            sb.append(str(e.getAsJsonObject(), "payName"));
        }
        return sb.toString();
    }

    /** Leaves the records of a charge: the charge itself and the member's account record. */
    void record(Request r, Data.ShopRecord shop, MemberData.Shop s, JsonObject member, JsonObject c, int optType,
                int subType, BigDecimal price, BigDecimal giving, JsonObject model, JsonArray pays, String what) {
        long now = System.currentTimeMillis();
        String type = str(c, "cardType");
        JsonObject tech = tech(s, r.param("techId"));
        String detail = what + " " + str(c, "cardName") + ("CHARGE".equals(type)
                ? " 充￥" + text(price) + (giving.signum() > 0 ? " 送￥" + text(giving) : "")
                : " ￥" + text(price) + ("TIMES".equals(type) ? " " + str(c, "projectName") : ""));
        JsonObject ch = new JsonObject();
        String chargeId = md.newId("R");
        ch.addProperty("chargeId", chargeId);
        ch.addProperty("chargeDetail", detail);
        ch.addProperty("chargePrice", text(price));
        ch.addProperty("chargeTime", now);
        ch.addProperty("isAllowRevoke", true);
        ch.addProperty("chargeStatus", 0);
        ch.addProperty("chargeType", subType == OPEN ? 0 : 1);
        ch.addProperty("chargeReward", str(model, "commissionAmt"));
        ch.addProperty("shareStatus", 0);
        ch.addProperty("consumeDiscount", str(c, "cardDiscount"));
        ch.addProperty("cardId", str(c, "cardId"));
        ch.addProperty("techId", tech == null ? "" : str(tech, "techId"));
        ch.addProperty("giving", text(giving));
        ch.add("model", model);
        JsonObject d = baseDetail(r, shop, c, now, tech);
        d.addProperty("recordId", chargeId);
        d.addProperty("price", text(price));
        d.addProperty("totalGivingAmt", text(giving));
        d.addProperty("discount", fraction(c));
        d.addProperty("timesNum", "TIMES".equals(type) ? str(model, "addedTimes") : str(c, "totalSpendTimes"));
        d.addProperty("projectName", str(c, "projectName"));
        d.addProperty("effectiveDays", str(model, "effectiveDays"));
        d.addProperty("isUseLimit", bool(c, "isUseLimit"));
        d.addProperty("useLimitTimes", str(c, "useLimitTimes"));
        d.addProperty("payName", payNames(pays));
        d.addProperty("memo", r.param("memo"));
        JsonArray methods = new JsonArray();
        for (JsonElement e : pays) methods.add(e);
        d.add("payMethodList", methods);
        ch.add("detail", d);
        s.charges.put(chargeId, ch);
        accountRecord(r, shop, s, member, c, optType, subType, what, detail, chargeId, d, null);
    }

    JsonObject tech(MemberData.Shop s, String techId) {
        for (JsonObject t : md.techs(s)) if (str(t, "techId").equals(techId) && !techId.isEmpty()) return t;
        return null;
    }

    /** bean.CardRechargeDetail / CardCutDetail / RecordDetail fields every record carries. */
    JsonObject baseDetail(Request r, Data.ShopRecord shop, JsonObject c, long now, JsonObject tech) {
        JsonObject d = new JsonObject();
        d.addProperty("id", "");
        d.addProperty("cardId", str(c, "cardId"));
        d.addProperty("shopId", shop.shopId);
        d.addProperty("cardType", str(c, "cardType"));
        d.addProperty("cardTypeName", str(c, "cardName"));
        d.addProperty("optTime", now);
        d.addProperty("optShopName", shop.shopName);
        d.addProperty("optShopPhone", shop.shopPhone);
        d.addProperty("shopPhone", shop.shopPhone);
        d.addProperty("optStaffName", "店长");
        d.addProperty("optStaffPhone", r.account.contactPhone);
        d.addProperty("saleTechName", tech == null ? "" : str(tech, "techName"));
        d.addProperty("saleTechNo", tech == null ? "" : str(tech, "techNo"));
        d.addProperty("saleTechPhone", tech == null ? "" : str(tech, "techPhone"));
        d.addProperty("orderId", "");
        return d;
    }

    /** A card's type as the deduction screens number it: 0 charge, 1 times, 2 discount, 3 term. */
    static int typeIndex(JsonObject c) {
        return java.util.Arrays.asList("CHARGE", "TIMES", "DISCOUNT", "TERM").indexOf(str(c, "cardType"));
    }

    /** A card's discount as the record screens read it: the fraction paid (0.85), 1 without discount. */
    static String fraction(JsonObject c) {
        BigDecimal d = num(str(c, "cardDiscount"));
        return d.signum() <= 0 || d.compareTo(BigDecimal.TEN) >= 0 ? "1" : text(d.divide(BigDecimal.TEN));
    }

    /** bean.MemberRecord in the member's account records, with the details its screens show. */
    void accountRecord(Request r, Data.ShopRecord shop, MemberData.Shop s, JsonObject member, JsonObject c,
                       int optType, int subType, String what, String content, String relatedId,
                       JsonObject detail, JsonObject orig) {
        JsonObject rec = new JsonObject();
        String recordId = md.newId("A");
        rec.addProperty("recordId", recordId);
        rec.addProperty("relatedId", relatedId);
        rec.addProperty("orderId", str(detail, "orderId"));
        rec.addProperty("optType", optType);
        rec.addProperty("optSubType", subType);
        rec.addProperty("optSubTypeChinese", what);
        rec.addProperty("optStaffName", "店长");
        rec.addProperty("optStaffPhone", r.account.contactPhone);
        rec.addProperty("optTime", System.currentTimeMillis());
        rec.addProperty("optContent", content);
        rec.addProperty("contentColor", optType == 0 ? "#00BBEE" : "#666666");
        rec.addProperty("memberId", str(member, "memberId"));
        rec.addProperty("memberName", str(member, "memberName"));
        rec.addProperty("memberNo", str(member, "memberNo"));
        rec.addProperty("memberPhone", str(member, "memberPhone"));
        rec.addProperty("cardType", str(c, "cardType"));
        rec.addProperty("projectName", str(c, "projectName"));
        rec.addProperty("remainContent", remain(c));
        rec.addProperty("balance", str(c, "cardBalance"));
        rec.addProperty("memo", r.param("memo"));
        rec.addProperty("shopId", shop.shopId);
        rec.addProperty("shopName", shop.shopName);
        JsonObject d = MemberData.copy(detail);
        d.addProperty("id", recordId);
        d.remove("payMethodList");
        rec.add("accountDetail", d);
        if (orig != null) rec.add("origDetail", orig);
        s.records.add(rec);
    }

    static String remain(JsonObject c) {
        switch (str(c, "cardType")) {
            case "CHARGE":
                return "余额￥" + str(c, "cardBalance");
            case "TIMES":
                return "剩余" + str(c, "cardBalance") + "次";
            default:
                long end = time(c, "cardEndTime");
                return end <= 0 ? "永久有效" : "剩余" + Math.max(0, (end - System.currentTimeMillis() + MemberData.DAY - 1) / MemberData.DAY) + "天";
        }
    }

    JsonObject memberOf(MemberData.Shop s, JsonObject c) throws ApiError {
        JsonObject m = s.members.get(str(c, "memberId"));
        if (m == null) throw ApiError.failed("会员不存在");
        return m;
    }

    /** model: {"packagePrice", "totalGivingAmt"/..., "effectiveDays", "shopSubjectDetails"...}. */
    Object continueCharge(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject c = card(s, r.param("cardId"));
        JsonObject member = memberOf(s, c);
        JsonObject model = MemberData.object(r.param("model"));
        if (model == null) throw ApiError.failed("请输入充值信息");
        BigDecimal price = num(str(model, "packagePrice"));
        if (price.signum() <= 0) throw ApiError.failed("充值金额需大于0");
        JsonArray pays = pay(r, s, price);
        if (model.has("presentList") && !model.has("cardProject")) {
            JsonArray presents = model.getAsJsonArray("presentList");
            if (presents.size() > 0) model.add("cardProject", presents.get(0));
        }
        BigDecimal giving = add(s, c, model);
        long days = num(str(model, "effectiveDays")).longValue();
        if (days > 0 && time(c, "cardEndTime") > 0) {
            c.addProperty("cardEndTime", Math.max(time(c, "cardEndTime"), System.currentTimeMillis()) + days * MemberData.DAY);
        }
        record(r, shop, s, member, c, 0, RECHARGE, price, giving, model, pays, "续充");
        return Routes.none();
    }

    // ---- spending

    /**
     * By times: spendSubjectList [{"subjectId","spendTimes"}]; by amount: spendPrice, at the
     * card's discount when isOpenDiscount. A verified card needs the member's consume code.
     */
    Object deduct(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject c = card(s, r.param("cardId"));
        JsonObject member = memberOf(s, c);
        JsonObject view = cardView(c, member);
        if (bool(view, "isExpired")) throw ApiError.failed("会员卡已过期");
        if (bool(c, "isVerify")) data.checkCode("consume", str(member, "memberPhone"), r.param("consumeCode"), true);
        JsonObject cut = new JsonObject();
        JsonObject d = cutDetail(r, shop, c, "");
        String content;
        int subType;
        BigDecimal value;
        if (!r.param("spendPrice").isEmpty()) {
            BigDecimal price = num(r.param("spendPrice"));
            if (price.signum() <= 0) throw ApiError.failed("扣款金额需大于0");
            BigDecimal discount = num(str(c, "cardDiscount"));
            if ("true".equals(r.param("isOpenDiscount")) && discount.signum() > 0) {
                price = price.multiply(discount).divide(BigDecimal.TEN, 2, BigDecimal.ROUND_HALF_UP);
            }
            content = takeAmount(c, d, price);
            subType = CUT_AMOUNT;
            value = price;
        } else {
            content = cutTimes(c, view, MemberData.array(r.param("spendSubjectList")), cut, d);
            subType = CUT_TIMES;
            value = num(str(d, "timesNum"));
        }
        keepCut(r, shop, s, member, c, cut, d, content, subType, value);
        consumed(member, subType == CUT_AMOUNT ? value : BigDecimal.ZERO, time(d, "optTime"));
        return Routes.none();
    }

    /** Takes spend [{"subjectId","spendTimes"}] off a times or term card, kept in the deduction d and cut; answers its words. */
    static String cutTimes(JsonObject c, JsonObject view, JsonArray spend, JsonObject cut, JsonObject d) throws ApiError {
        int total = 0;
        JsonArray list = c.getAsJsonArray("cardProjectList");
        for (JsonElement e : spend) {
            int times = integer(e.getAsJsonObject(), "spendTimes");
            if (times <= 0) continue;
            JsonObject have = null;
            for (JsonElement h : list) {
                if (str(h.getAsJsonObject(), "subjectId").equals(str(e.getAsJsonObject(), "subjectId"))) have = h.getAsJsonObject();
            }
            if (have == null) throw ApiError.failed("卡内没有该项目");
            if (!"TERM".equals(str(c, "cardType")) && !pooled(c) && integer(have, "restTimes") < times) {
                throw ApiError.failed(str(have, "subjectName") + "剩余次数不足");
            }
            total += times;
        }
        if (total <= 0) throw ApiError.failed("请选择扣除次数");
        if (pooled(c) && integer(c, "cardBalance") < total) throw ApiError.failed("剩余次数不足");
        if (bool(c, "isUseLimit") && integer(view, "toDayRemainTimes") < total) throw ApiError.failed("超过单日使用次数");
        for (JsonElement e : spend) {
            int times = integer(e.getAsJsonObject(), "spendTimes");
            for (JsonElement h : list) {
                JsonObject have = h.getAsJsonObject();
                if (!str(have, "subjectId").equals(str(e.getAsJsonObject(), "subjectId")) || times <= 0) continue;
                if (!"TERM".equals(str(c, "cardType")) && !pooled(c)) have.addProperty("restTimes", String.valueOf(integer(have, "restTimes") - times));
            }
        }
        useToday(c, total);
        if ("TIMES".equals(str(c, "cardType"))) c.addProperty("cardBalance", String.valueOf(Math.max(0, integer(c, "cardBalance") - total)));
        c.addProperty("totalSpendTimes", String.valueOf(integer(c, "totalSpendTimes") + total));
        d.addProperty("timesNum", String.valueOf(total));
        d.addProperty("projectName", str(c, "projectName"));
        d.addProperty("spendType", 1);
        cut.add("spend", spend);
        return "扣除" + total + "次";
    }

    /** An item at the checkout paid by times off a member's times card (疗程卡抵扣), kept as a deduction. Answers its id. */
    String payTimes(Request r, JsonObject member, JsonObject c, String projectId, int times, String orderId) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        JsonObject spent = new JsonObject();
        spent.addProperty("subjectId", projectId);
        spent.addProperty("spendTimes", times);
        JsonArray spend = new JsonArray();
        spend.add(spent);
        JsonObject cut = new JsonObject();
        JsonObject d = cutDetail(r, shop, c, orderId);
        String content = cutTimes(c, cardView(c, member), spend, cut, d);
        keepCut(r, shop, md.shop(shop.shopId), member, c, cut, d, content, CUT_TIMES, new BigDecimal(times));
        return str(d, "recordId");
    }

    /**
     * A payment at the checkout from a member's charge card: the order's deduction, kept in the
     * card's deduction and the member's account records as one at the card's screen is (the
     * checkout counts the member's consumption itself). Answers the deduction's id.
     */
    String payOrder(Request r, JsonObject member, JsonObject c, BigDecimal price, String orderId) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        JsonObject d = cutDetail(r, shop, c, orderId);
        keepCut(r, shop, md.shop(shop.shopId), member, c, new JsonObject(), d, takeAmount(c, d, price), ORDER, price);
        return str(d, "recordId");
    }

    /** A deduction's detail (bean.CardCutDetail) with its new id, the order it paid ("" for none). */
    JsonObject cutDetail(Request r, Data.ShopRecord shop, JsonObject c, String orderId) {
        JsonObject d = baseDetail(r, shop, c, System.currentTimeMillis(), null);
        d.addProperty("cardType", String.valueOf(typeIndex(c))); // the deduction screens read the type as its number
        d.addProperty("recordId", md.newId("D"));
        d.addProperty("memo", r.param("memo"));
        d.addProperty("orderId", orderId);
        return d;
    }

    /** Takes the price from a charge card: the balance may go below zero, which the member owes and repays by charging the card. */
    static String takeAmount(JsonObject c, JsonObject d, BigDecimal price) {
        BigDecimal left = num(str(c, "cardBalance")).subtract(price);
        c.addProperty("cardBalance", text(left));
        BigDecimal gift = num(str(c, "remainGivePrice"));
        if (gift.compareTo(left) > 0) c.addProperty("remainGivePrice", text(left.max(BigDecimal.ZERO)));
        d.addProperty("price", text(price));
        d.addProperty("discount", fraction(c));
        d.addProperty("spendType", 0);
        return "扣款￥" + text(price);
    }

    /** Keeps a deduction in the card's records (bean.CardCutList) and the member's account records. */
    void keepCut(Request r, Data.ShopRecord shop, MemberData.Shop s, JsonObject member, JsonObject c, JsonObject cut,
                 JsonObject d, String content, int subType, BigDecimal value) {
        String spendId = str(d, "recordId");
        cut.addProperty("spendId", spendId);
        cut.addProperty("orderId", str(d, "orderId"));
        cut.addProperty("isAllowRevoke", true);
        cut.addProperty("deductDetail", str(c, "cardName") + " " + content);
        cut.addProperty("spendTime", time(d, "optTime"));
        cut.addProperty("spendStatus", 0);
        cut.addProperty("cardId", str(c, "cardId"));
        cut.addProperty("value", text(value));
        cut.add("detail", d);
        s.deducts.put(spendId, cut);
        accountRecord(r, shop, s, member, c, 1, subType, subType == ORDER ? "消费" : subType == CUT_AMOUNT ? "扣款" : "减次",
                str(c, "cardName") + " " + content, spendId, d, null);
    }

    static void useToday(JsonObject c, int times) {
        String today = String.valueOf(System.currentTimeMillis() / MemberData.DAY);
        int used = today.equals(str(c, "usedDay")) ? integer(c, "usedToday") : 0;
        c.addProperty("usedDay", today);
        c.addProperty("usedToday", Math.max(0, used + times));
    }

    static void consumed(JsonObject member, BigDecimal amount, long now) {
        member.addProperty("consumeTimes", integer(member, "consumeTimes") + 1);
        member.addProperty("totalConsumeNum", integer(member, "totalConsumeNum") + 1);
        member.addProperty("totalConsumePrice", text(num(str(member, "totalConsumePrice")).add(amount)));
        member.addProperty("consumeAmt", text(num(str(member, "consumeAmt")).add(amount)));
        member.addProperty("lastConsumeTime", now);
    }

    Object revokeDeduct(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject cut = s.deducts.get(r.param("spendId"));
        if (cut == null) throw ApiError.failed("扣款记录不存在");
        if (!bool(cut, "isAllowRevoke")) throw ApiError.failed("该记录已撤销");
        if (!newestOpen(s.deducts, str(cut, "cardId"), "spendStatus").equals(str(cut, "spendId"))) throw ApiError.failed("请从上到下逐条撤销");
        revertCut(r, shop, s, cut);
        return Routes.none();
    }

    /**
     * Gives a deduction back to its card (a revoked checkout's too), with its account record; what
     * the member consumed goes back where the deduction counted it (a checkout counts its own).
     */
    void revertCut(Request r, Data.ShopRecord shop, MemberData.Shop s, JsonObject cut) throws ApiError {
        JsonObject c = card(s, str(cut, "cardId"));
        JsonObject member = memberOf(s, c);
        if (cut.has("spend")) {
            int total = 0;
            for (JsonElement e : cut.getAsJsonArray("spend")) {
                int times = integer(e.getAsJsonObject(), "spendTimes");
                for (JsonElement h : c.getAsJsonArray("cardProjectList")) {
                    JsonObject have = h.getAsJsonObject();
                    if (!str(have, "subjectId").equals(str(e.getAsJsonObject(), "subjectId")) || times <= 0) continue;
                    if (!"TERM".equals(str(c, "cardType")) && !pooled(c)) have.addProperty("restTimes", String.valueOf(integer(have, "restTimes") + times));
                    total += times;
                }
            }
            if ("TIMES".equals(str(c, "cardType"))) c.addProperty("cardBalance", String.valueOf(integer(c, "cardBalance") + total));
            c.addProperty("totalSpendTimes", String.valueOf(Math.max(0, integer(c, "totalSpendTimes") - total)));
            useToday(c, -total);
        } else {
            c.addProperty("cardBalance", text(num(str(c, "cardBalance")).add(num(str(cut, "value")))));
            if (str(cut, "orderId").isEmpty()) {
                member.addProperty("totalConsumePrice", text(num(str(member, "totalConsumePrice")).subtract(num(str(cut, "value")))));
                member.addProperty("consumeAmt", text(num(str(member, "consumeAmt")).subtract(num(str(cut, "value")))));
            }
        }
        cut.addProperty("isAllowRevoke", false);
        cut.addProperty("spendStatus", 1);
        JsonObject d = baseDetail(r, shop, c, System.currentTimeMillis(), null);
        d.addProperty("cardType", String.valueOf(typeIndex(c)));
        d.addProperty("memo", r.param("memo"));
        d.addProperty("relatedId", str(cut, "spendId"));
        d.addProperty("price", str(cut.getAsJsonObject("detail"), "price"));
        d.addProperty("timesNum", str(cut.getAsJsonObject("detail"), "timesNum"));
        d.addProperty("projectName", str(c, "projectName"));
        accountRecord(r, shop, s, member, c, 1, CUT_BACK, "扣款撤销", str(cut, "deductDetail") + " 已撤销",
                str(cut, "spendId"), d, cut.getAsJsonObject("detail"));
    }

    Object revokeCharge(Request r) throws ApiError {
        return revokeCharge(r, r.param("chargeId"));
    }

    Object revokeCharge(Request r, String chargeId) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject ch = s.charges.get(chargeId);
        if (ch == null) throw ApiError.failed("充值记录不存在");
        if (!bool(ch, "isAllowRevoke")) throw ApiError.failed("该记录已撤销");
        if (!newestOpen(s.charges, str(ch, "cardId"), "chargeStatus").equals(str(ch, "chargeId"))) throw ApiError.failed("请从上到下逐条撤销");
        JsonObject c = card(s, str(ch, "cardId"));
        JsonObject member = memberOf(s, c);
        if ("CHARGE".equals(str(c, "cardType"))) {
            BigDecimal back = num(str(ch, "chargePrice")).add(num(str(ch, "giving")));
            BigDecimal left = num(str(c, "cardBalance")).subtract(back);
            if (left.signum() < 0) throw ApiError.failed("卡内余额不足，无法撤销");
            c.addProperty("cardBalance", text(left));
            BigDecimal gift = num(str(c, "remainGivePrice")).subtract(num(str(ch, "giving")));
            c.addProperty("remainGivePrice", text(gift.signum() < 0 ? BigDecimal.ZERO : gift));
        } else if (ch.has("model") && ch.getAsJsonObject("model").has("cardProject")) {
            JsonObject project = ch.getAsJsonObject("model").getAsJsonObject("cardProject");
            int total = pooled(c) ? Math.max(0, integer(project, "totalTimesNum")) : 0;
            if (pooled(c) && integer(c, "cardBalance") < total) throw ApiError.failed("卡内次数不足，无法撤销");
            for (JsonElement e : project.getAsJsonArray("shopSubjectDetails")) {
                int times = pooled(c) ? 0 : integer(e.getAsJsonObject(), "number");
                for (JsonElement h : c.getAsJsonArray("cardProjectList")) {
                    JsonObject have = h.getAsJsonObject();
                    if (!str(have, "subjectId").equals(str(e.getAsJsonObject(), "subjectId"))) continue;
                    if (integer(have, "restTimes") < times) throw ApiError.failed("卡内次数不足，无法撤销");
                    have.addProperty("restTimes", String.valueOf(integer(have, "restTimes") - times));
                    total += times;
                }
            }
            if (!"TERM".equals(str(c, "cardType"))) c.addProperty("cardBalance", String.valueOf(Math.max(0, integer(c, "cardBalance") - total)));
        }
        ch.addProperty("isAllowRevoke", false);
        ch.addProperty("chargeStatus", 1);
        JsonObject d = baseDetail(r, shop, c, System.currentTimeMillis(), null);
        d.addProperty("memo", r.param("memo"));
        d.addProperty("relatedId", str(ch, "chargeId"));
        d.addProperty("price", str(ch, "chargePrice"));
        d.addProperty("totalGivingAmt", str(ch, "giving"));
        accountRecord(r, shop, s, member, c, 1, CHARGE_BACK, "充值撤销", str(ch, "chargeDetail") + " 已撤销",
                str(ch, "chargeId"), d, ch.getAsJsonObject("detail"));
        return Routes.none();
    }

    // ---- the card itself

    Object modifyCardNo(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        JsonObject c = card(s, r.param("cardId"));
        String no = r.param("cardNo"); // empty: the physical card is unbound
        for (JsonObject other : s.cards.values()) {
            if (other != c && !no.isEmpty() && no.equals(str(other, "cardNo"))) throw ApiError.failed("该卡号已存在");
        }
        c.addProperty("cardNo", no);
        return Routes.none();
    }

    /** Adds days to the card's term (from today when it has run out). */
    Object modifyDays(Request r) throws ApiError {
        Data.ShopRecord shop = shopRecord(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject c = card(s, r.param("cardId"));
        long days = num(r.param("days")).longValue();
        if (days <= 0) throw ApiError.failed("延长天数需大于0");
        if (time(c, "cardEndTime") <= 0) throw ApiError.failed("该卡永久有效");
        c.addProperty("cardEndTime", Math.max(time(c, "cardEndTime"), System.currentTimeMillis()) + days * MemberData.DAY);
        JsonObject d = baseDetail(r, shop, c, System.currentTimeMillis(), null);
        d.addProperty("effectiveDays", String.valueOf(days));
        d.addProperty("memo", r.param("memo"));
        accountRecord(r, shop, s, memberOf(s, c), c, 1, DELAY, "延期", str(c, "cardName") + " 延长" + days + "天",
                str(c, "cardId"), d, null);
        return Routes.none();
    }

    /** Deletes the card; isRetainCharge keeps its charge records (they go otherwise). */
    Object deleteCard(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        JsonObject c = card(s, r.param("cardId"));
        s.cards.remove(str(c, "cardId"));
        if (!"true".equals(r.param("isRetainCharge"))) {
            s.charges.values().removeIf(ch -> str(ch, "cardId").equals(str(c, "cardId")));
        }
        return Routes.none();
    }

    static JsonObject without(JsonObject o, String... fields) {
        JsonObject copy = MemberData.copy(o);
        for (String f : fields) copy.remove(f);
        return copy;
    }

    Object chargeList(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        card(s, r.param("cardId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : s.charges.values()) {
            if (str(ch, "cardId").equals(r.param("cardId"))) out.add(without(ch, "detail", "model"));
        }
        Collections.reverse(out);
        String open = newestOpen(s.charges, r.param("cardId"), "chargeStatus");
        for (JsonObject o : out) o.addProperty("isAllowRevoke", str(o, "chargeId").equals(open));
        return MemberData.list(out);
    }

    /**
     * bean CheckoutManager pages of the cards' sales and charges (cashier/voucher/list, voucherType
     * CARD: 撤销充值), newest first, each by its charge's id; NORMAL those not revoked; key searches
     * the member's name and phone.
     */
    Object chargeVouchers(Request r, String status, String key) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ch : s.charges.values()) {
            JsonObject c = s.cards.get(str(ch, "cardId"));
            if (c == null || "NORMAL".equals(status) && integer(ch, "chargeStatus") != 0) continue;
            JsonObject member = memberOf(s, c);
            if (!(str(member, "memberName") + " " + str(member, "memberPhone")).contains(key)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("voucherId", str(ch, "chargeId"));
            j.addProperty("voucherTime", time(ch, "chargeTime"));
            j.addProperty("voucherAmt", str(ch, "chargePrice"));
            j.addProperty("receivedAmt", str(ch, "chargePrice"));
            j.addProperty("cardType", str(c, "cardType"));
            j.addProperty("chargeInfo", str(ch, "chargeDetail"));
            j.addProperty("staffName", str(ch.getAsJsonObject("detail"), "saleTechName"));
            for (String f : new String[]{"memberId", "memberName", "memberPhone", "memberType"}) j.addProperty(f, str(member, f));
            rows.add(j);
        }
        Collections.reverse(rows);
        return MemberData.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** The id of the card's newest record not yet revoked (status 0): records are revoked newest first. */
    static String newestOpen(Map<String, JsonObject> records, String cardId, String statusField) {
        String open = "";
        for (Map.Entry<String, JsonObject> e : records.entrySet()) {
            if (str(e.getValue(), "cardId").equals(cardId) && integer(e.getValue(), statusField) == 0) open = e.getKey();
        }
        return open;
    }

    /** bean.CardRecharge: {"data": CardRechargeDetail}. */
    Object chargeDetail(Request r) throws ApiError {
        JsonObject ch = md.shop(shopRecord(r).shopId).charges.get(r.param("chargeId"));
        if (ch == null) throw ApiError.failed("充值记录不存在");
        JsonObject o = new JsonObject();
        o.add("data", ch.getAsJsonObject("detail"));
        return o;
    }

    Object deductList(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        card(s, r.param("cardId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cut : s.deducts.values()) {
            if (str(cut, "cardId").equals(r.param("cardId"))) out.add(without(cut, "detail", "spend", "value"));
        }
        Collections.reverse(out);
        String open = newestOpen(s.deducts, r.param("cardId"), "spendStatus");
        for (JsonObject o : out) o.addProperty("isAllowRevoke", str(o, "spendId").equals(open));
        return MemberData.list(out);
    }

    /** bean.CardCut: {"data": CardCutDetail}. */
    Object deductDetail(Request r) throws ApiError {
        JsonObject cut = md.shop(shopRecord(r).shopId).deducts.get(r.param("spendId"));
        if (cut == null) throw ApiError.failed("扣款记录不存在");
        JsonObject o = new JsonObject();
        o.add("data", cut.getAsJsonObject("detail"));
        return o;
    }

    static boolean hasValue(JsonObject c) {
        switch (str(c, "cardType")) {
            case "CHARGE":
                return num(str(c, "cardBalance")).signum() > 0;
            case "TIMES":
                return integer(c, "cardBalance") > 0;
            default:
                long end = time(c, "cardEndTime");
                return end <= 0 || end > System.currentTimeMillis();
        }
    }

    /** bean.CardNotConsumeWrapper: the card's charges while the card still holds value. */
    Object cardUnconsumed(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        JsonObject c = card(s, r.param("cardId"));
        List<JsonObject> out = new ArrayList<>();
        if (hasValue(c)) {
            for (JsonObject ch : s.charges.values()) {
                if (!str(ch, "cardId").equals(str(c, "cardId")) || integer(ch, "chargeStatus") != 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chargeTime", time(ch, "chargeTime"));
                o.addProperty("chargeInfo", str(ch, "chargeDetail"));
                out.add(o);
            }
        }
        return MemberData.list(out);
    }

    /** bean.MemberNotConsumeWrapper: the member's cards that still hold value. */
    Object memberUnconsumed(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.cards.values()) {
            if (!str(c, "memberId").equals(r.param("memberId")) || !hasValue(c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cardType", str(c, "cardType"));
            o.addProperty("chargeInfo", str(c, "cardName") + " " + remain(c));
            out.add(o);
        }
        return MemberData.list(out);
    }

    Object recordList(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : s.records) {
            if (str(rec, "memberId").equals(r.param("memberId"))) out.add(without(rec, "accountDetail", "origDetail"));
        }
        Collections.reverse(out);
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** bean.RecordDetailWrapper: the record's own detail and, for a revoke, the original's. */
    Object recordDetail(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        for (JsonObject rec : s.records) {
            if (!str(rec, "recordId").equals(r.param("recordId"))) continue;
            JsonObject o = new JsonObject();
            o.add("accountDetail", rec.get("accountDetail"));
            o.add("origDetail", rec.has("origDetail") ? rec.get("origDetail") : rec.get("accountDetail"));
            return o;
        }
        throw ApiError.failed("记录不存在");
    }

    /** bean.PayMethod list; the member's charge cards can pay too, offline members only when not hidden. */
    Object rechargeMethods(Request r) throws ApiError {
        MemberData.Shop s = md.shop(shopRecord(r).shopId);
        boolean hideOffline = "true".equals(r.param("isHideOfflineMember"));
        List<JsonObject> out = new ArrayList<>();
        int no = 1;
        for (Object[] m : PAY) {
            if (hideOffline && (int) m[0] == 14) continue;
            JsonObject p = new JsonObject();
            p.addProperty("payId", (int) m[0]);
            p.addProperty("payNo", no++);
            p.addProperty("payName", (String) m[1]);
            p.addProperty("isMulti", true);
            out.add(p);
        }
        for (Map.Entry<String, JsonObject> e : s.cards.entrySet()) {
            JsonObject c = e.getValue();
            if (!str(c, "memberId").equals(r.param("memberId")) || !"CHARGE".equals(str(c, "cardType"))) continue;
            if (num(str(c, "cardBalance")).signum() <= 0) continue;
            JsonObject p = new JsonObject();
            p.addProperty("payId", PAY_CARD);
            p.addProperty("payNo", no++);
            p.addProperty("payName", "会员卡");
            p.addProperty("cardName", str(c, "cardName"));
            p.addProperty("cardId", str(c, "cardId"));
            p.addProperty("cardDiscount", str(c, "cardDiscount"));
            p.addProperty("cardBalance", str(c, "cardBalance"));
            p.addProperty("isMulti", true);
            out.add(p);
        }
        return MemberData.list(out);
    }
}
