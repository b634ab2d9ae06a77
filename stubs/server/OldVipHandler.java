// Stand-in for the shop's server (the real one can't be had): the older member screens' paths -
// v1/vip/detail|create (a member with the member card's balance and the times left per project),
// selling and charging cards (v1/vip/[new]CardRecharge: a member card plan; v1/vip/[new]ComboRecharge:
// an amount with a gift and a discount; v1/times/[new]CardRecharge: a project's times plan;
// v1/times/[new]ComboRecharge: times of a project for an amount; v1/vip/buyPlan|buyPackage),
// paying by card (v1/vip/deduct, v1/times/deduct), a card number bound (v1/vip/bindCard,
// bindTimesCard), and the member list (v1/vip/search). The members and cards are MemberData's, and
// the work is MemberHandler's and MemberCardHandler's (the older fields put under the current
// names): a card sold here is a card the current member screens show, with its charge, its
// deduction and the account records. A member without a member card gets one (never expiring);
// one who has it is charged again. Pay types: 3 cash, 4 Alipay, 5 WeChat, 6 bank card, 7 offline,
// 8 from the member card.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldVipHandler extends OldPaths {

    private final MemberHandler members;
    private final MemberCardHandler cards;

    public OldVipHandler(Data data, OldRoutes old) {
        super(data, old);
        members = new MemberHandler(data);
        cards = new MemberCardHandler(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/vip/detail", this::detail);
        old.needLogin("v1/vip/create", this::create);
        old.needLogin("v1/vip/search", this::search);
        for (String p : new String[]{"v1/vip/newCardRecharge", "v1/vip/cardRecharge"}) old.needLogin(p, r -> sell(r, "plan"));
        for (String p : new String[]{"v1/vip/newComboRecharge", "v1/vip/comboRecharge"}) old.needLogin(p, r -> sell(r, "combo"));
        for (String p : new String[]{"v1/times/newCardRecharge", "v1/times/cardRecharge"}) old.needLogin(p, r -> sell(r, "timesPlan"));
        for (String p : new String[]{"v1/times/newComboRecharge", "v1/times/comboRecharge"}) old.needLogin(p, r -> sell(r, "times"));
        old.needLogin("v1/vip/buyPlan", r -> buy(r, "plan"));
        old.needLogin("v1/vip/buyPackage", r -> buy(r, "package"));
        old.needLogin("v1/vip/deduct", this::deduct);
        old.needLogin("v1/times/deduct", this::deductTimes);
        old.needLogin("v1/vip/bindCard", r -> bindCardNo(r, null));
        old.needLogin("v1/vip/bindTimesCard", r -> bindCardNo(r, r.required("project_id", "请选择项目")));
    }

    /** The member of user_id (-148 when there is none). */
    JsonObject member(MemberData.Shop s, String userId) throws ApiError {
        JsonObject m = guest(s, userId);
        if (m == null || !s.members.containsKey(str(m, "memberId"))) throw new ApiError(-148, "会员不存在");
        return m;
    }

    /** The member's times cards holding the project. */
    static List<JsonObject> timesCards(MemberData.Shop s, JsonObject m, String projectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.cards.values()) {
            if (!str(c, "memberId").equals(str(m, "memberId")) || !"TIMES".equals(str(c, "cardType")) || !c.has("cardProjectList")) continue;
            for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
                if (projectId == null || str(e.getAsJsonObject(), "subjectId").equals(projectId)) {
                    out.add(c);
                    break;
                }
            }
        }
        return out;
    }

    // ---- members

    Object detail(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        MemberData.Shop s = md.shop(shop.shopId);
        JsonObject m = null;
        String phone = r.param("phone");
        if (!phone.isEmpty()) {
            for (JsonObject x : s.members.values()) if (phone.equals(str(x, "memberPhone"))) m = x;
            if (m == null) throw new ApiError(-148, "会员不存在");
        } else {
            m = member(s, r.param("user_id"));
        }
        StoreData.Shop store = sd.shop(shop.shopId);
        JsonObject card = cardInfo(s, m);
        if (card != null) {
            card.addProperty("user_id", String.valueOf(oldId(str(m, "memberId"))));
            card.addProperty("shop_name", text(shop.shopName));
            card.addProperty("is_memcard_share", OldCardPlanHandler.setting(store, "is_memcard_share"));
        }
        JsonArray times = new JsonArray();
        for (JsonObject c : timesCards(s, m, null)) {
            for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
                JsonObject p = e.getAsJsonObject();
                Catalog.Project project = data.catalog.project(str(p, "subjectId"));
                JsonObject pv = project == null ? new JsonObject() : OldCatalogHandler.projectView(store, project);
                times.add(obj("tcard_id", String.valueOf(oldId(str(c, "cardId"))), "user_id", String.valueOf(oldId(str(m, "memberId"))),
                        "card_no", str(c, "cardNo"), "is_open", 0, "is_timescard_share", OldCardPlanHandler.setting(store, "is_timescard_share"),
                        "project_name", project == null ? str(p, "subjectName") : project.projectName, "project_id", str(p, "subjectId"), "logo", str(pv, "logo"),
                        "shop_id", shop.shopId, "shop_name", text(shop.shopName), "address", text(shop.address),
                        "on_site_type", 0, "rest_num", MemberCardHandler.pooled(c) ? MemberData.integer(c, "cardBalance") : MemberData.integer(p, "restTimes"),
                        "charge_flag", 0));
            }
        }
        return obj("memberinfo", memberInfo(m), "membercard", card, "timescard", times);
    }

    /** Puts the older member fields under MemberHandler's names. */
    void memberParams(Request r, String shopId, JsonObject m) {
        r.params.put("shopId", shopId);
        r.params.put("memberName", r.param("name"));
        r.params.put("contactPhone", r.param("phone").isEmpty() && m != null ? str(m, "memberPhone") : r.param("phone"));
        r.params.put("memberGender", r.param("gender"));
        r.params.put("isMsg", String.valueOf(isOn(r.param("sms"))));
        boolean birthday = isOn(r.param("has_birthday")) && !r.param("birth_year").isEmpty();
        r.params.put("birthYear", birthday ? r.param("birth_year") : "");
        r.params.put("birthMonth", birthday ? r.param("birth_month") : "");
        r.params.put("birthDay", birthday ? r.param("birth_day") : "");
        String no = r.param("member_no");
        // the older screen sends the phone where it has no number
        r.params.put("memberNo", no.equals(r.param("contactPhone")) && m != null ? str(m, "memberNo") : no);
    }

    /** The member of user_id updated, or a new member (a walk-in customer with that id becomes one). */
    JsonObject save(Request r) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        JsonObject m = guest(s, r.param("user_id"));
        if (m == null && !r.param("phone").isEmpty()) {
            for (JsonObject x : s.members.values()) if (r.param("phone").equals(str(x, "memberPhone"))) m = x;
        }
        boolean member = m != null && s.members.containsKey(str(m, "memberId"));
        memberParams(r, shopId, m);
        if (member) {
            r.params.put("memberId", str(m, "memberId"));
            if (r.param("memberName").isEmpty()) r.params.put("memberName", str(m, "memberName"));
            members.editMember(r);
            return m;
        }
        if (r.param("memberName").isEmpty()) throw ApiError.failed("客人姓名不能为空");
        r.params.put("memberId", m == null ? "" : str(m, "memberId"));
        JsonObject made = (JsonObject) members.addMember(r);
        return s.members.get(str(made, "memberId"));
    }

    Object create(Request r) throws ApiError {
        return obj("user_id", oldId(str(save(r), "memberId")));
    }

    /** Members whose name, number or phone holds the keyword, page_id of 10, with their cards. */
    Object search(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        MemberData.Shop s = md.shop(shop.shopId);
        String key = r.param("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.members.values()) {
            if (!key.isEmpty() && !str(m, "memberName").contains(key) && !str(m, "memberNo").contains(key) && !str(m, "memberPhone").contains(key)) continue;
            JsonObject row = memberInfo(m);
            JsonObject card = cardInfo(s, m);
            row.addProperty("card_no", card == null ? "" : str(card, "card_no"));
            row.addProperty("card_id", card == null ? "" : String.valueOf(card.get("card_id").getAsInt()));
            row.addProperty("consume_discount", card == null ? "" : str(card, "consume_discount"));
            row.addProperty("balance", card == null ? "" : str(card, "balance"));
            JsonArray times = timesInfo(s, m);
            row.add("timescard", times);
            out.add(0, row);
        }
        return obj("datalist", page(out, r.intParam("page_id", 1), 10), "totalmember", s.members.size());
    }

    // ---- selling cards

    /** The pay list of a sale: one way of paying the whole price (8: from the member's card). */
    String payList(MemberData.Shop s, JsonObject m, BigDecimal price, int payType) throws ApiError {
        int[][] map = {{3, 1}, {6, 2}, {4, 5}, {5, 3}, {7, 14}};
        JsonObject pay = null;
        for (int[] x : map) if (x[0] == payType) pay = obj("payId", x[1], "payAmt", MemberData.text(price));
        if (payType == 8) {
            for (JsonObject c : chargeCards(s, m)) {
                if (num(str(c, "cardBalance")).compareTo(price) >= 0) pay = obj("payId", MemberCardHandler.PAY_CARD, "cardId", str(c, "cardId"), "payAmt", MemberData.text(price));
            }
            if (pay == null) throw ApiError.failed("会员卡余额不足");
        }
        if (pay == null) throw ApiError.failed("请选择支付方式");
        JsonArray a = new JsonArray();
        a.add(pay);
        return a.toString();
    }

    /** The MemberData seller list gets the catalogue tech named as seller. */
    void saler(Request r, MemberData.Shop s, String shopId) throws ApiError {
        String salerId = r.param("saler_id");
        r.params.put("techId", "");
        if (salerId.isEmpty() || "0".equals(salerId)) return;
        Catalog.Tech t = tech(shopId, salerId);
        boolean listed = false;
        for (JsonObject x : s.techs) listed |= t.techId.equals(str(x, "techId"));
        if (!listed) s.techs.add(Cashier.techJson(t));
        r.params.put("techId", t.techId);
    }

    /**
     * Charges the member's card of the kind, or sells one: model holds packagePrice and what the
     * card gets (totalGivingAmt, cardDiscount, cardProject).
     */
    void charge(Request r, MemberData.Shop s, JsonObject m, JsonObject card, String type, JsonObject model, int payType) throws ApiError {
        r.params.put("payList", payList(s, m, num(str(model, "packagePrice")), payType));
        if (card != null) {
            r.params.put("cardId", str(card, "cardId"));
            r.params.put("model", model.toString());
            cards.continueCharge(r);
            return;
        }
        r.params.put("memberId", str(m, "memberId"));
        r.params.put("cardType", type);
        for (Map.Entry<String, JsonElement> e : model.entrySet()) {
            r.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        r.params.put("givingWay", "0");
        r.params.put("isPermanentEffective", "true");
        cards.customCharge(r);
        // the new card is the member's newest of the kind
        JsonObject made = null;
        for (JsonObject c : s.cards.values()) if (str(c, "memberId").equals(str(m, "memberId")) && type.equals(str(c, "cardType"))) made = c;
        if (made != null && !r.param("card_no").isEmpty()) made.addProperty("cardNo", r.param("card_no"));
    }

    static JsonObject timesModel(String projectId, int times, BigDecimal price) {
        return obj("packagePrice", MemberData.text(price), "cardProject", obj("shopSubjectDetails",
                array(java.util.Collections.singletonList(obj("subjectId", projectId, "number", times))), "totalTimesNum", times));
    }

    JsonObject plan(MemberData.Shop s, String id, String type) throws ApiError {
        JsonObject p = byOldId(s.packages, id);
        if (p == null || !type.equals(str(p, "cardType"))) throw ApiError.failed("该套餐已修改或删除，请重新选择");
        return p;
    }

    /** The model a package gives (its price, gift, discount, project). */
    static JsonObject modelOf(JsonObject p) {
        JsonObject model = obj("packagePrice", str(p, "packagePrice"), "totalGivingAmt", str(p, "totalGivingAmt"),
                "cardDiscount", MemberData.bool(p, "isDiscount") ? str(p, "cardDiscount") : "", "isDiscount", String.valueOf(MemberData.bool(p, "isDiscount")),
                "commissionAmt", str(p, "commissionAmt"), "packageName", str(p, "packageName"));
        if (p.has("cardProject")) model.add("cardProject", p.get("cardProject"));
        return model;
    }

    /** kind: plan (a member card plan), combo (an amount, gift and discount), timesPlan, times. */
    Object sell(Request r, String kind) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        if ("plan".equals(kind)) plan(s, r.param("plan_id"), "CHARGE");
        if (!"combo".equals(kind) && !"plan".equals(kind)) {
            Catalog.Project p = data.catalog.project(r.required("project_id", "请选择项目"));
            if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("项目不存在");
            if ("timesPlan".equals(kind) && OldCardPlanHandler.timesPlans(s, p.projectId).isEmpty()) throw ApiError.failed("该项目没有次卡套餐");
            if ("times".equals(kind) && r.intParam("times", 0) <= 0) throw ApiError.failed("请输入次数");
            if ("times".equals(kind) && num(r.param("amount")).signum() <= 0) throw ApiError.failed("请输入金额");
        }
        if ("combo".equals(kind) && num(r.param("charge_amt")).signum() <= 0) throw ApiError.failed("请输入充值金额");
        if (r.intParam("pay_type", -1) < 3 || r.intParam("pay_type", -1) > 8) throw ApiError.failed("请选择支付方式");
        saler(r, s, shopId);
        JsonObject m = save(r);
        r.params.put("memberId", str(m, "memberId"));
        int payType = r.intParam("pay_type", -1);
        List<JsonObject> charge = chargeCards(s, m);
        JsonObject memberCard = charge.isEmpty() ? null : charge.get(0);
        switch (kind) {
            case "plan":
                charge(r, s, m, memberCard, "CHARGE", modelOf(plan(s, r.param("plan_id"), "CHARGE")), payType);
                break;
            case "combo": {
                BigDecimal price = num(r.param("charge_amt"));
                BigDecimal discount = num(r.param("discount"));
                // in 折, as the screen shows it (8.5; 10 = none)
                boolean off = discount.signum() > 0 && discount.compareTo(BigDecimal.TEN) < 0;
                charge(r, s, m, memberCard, "CHARGE", obj("packagePrice", MemberData.text(price),
                        "totalGivingAmt", MemberData.text(num(r.param("reward_amt"))), "isDiscount", String.valueOf(off),
                        "cardDiscount", off ? MemberData.text(discount) : "", "packageName", "会员卡"), payType);
                break;
            }
            case "timesPlan": {
                String projectId = r.required("project_id", "请选择项目");
                JsonObject found = null;
                for (JsonObject p : OldCardPlanHandler.timesPlans(s, projectId)) {
                    if (num(str(p, "packagePrice")).compareTo(num(r.param("amount"))) == 0 || found == null) found = p;
                }
                if (found == null) throw ApiError.failed("该项目没有次卡套餐");
                List<JsonObject> have = timesCards(s, m, projectId);
                JsonObject model = modelOf(found);
                charge(r, s, m, have.isEmpty() ? null : have.get(0), "TIMES", model, payType);
                break;
            }
            default: {
                String projectId = r.required("project_id", "请选择项目");
                Catalog.Project p = data.catalog.project(projectId);
                if (p == null || !p.shopId.equals(shopId)) throw ApiError.failed("项目不存在");
                int times = r.intParam("times", 0);
                BigDecimal price = num(r.param("amount"));
                List<JsonObject> have = timesCards(s, m, projectId);
                JsonObject model = timesModel(projectId, times, price);
                model.addProperty("packageName", p.projectName + "次卡");
                charge(r, s, m, have.isEmpty() ? null : have.get(0), "TIMES", model, payType);
            }
        }
        return obj("user_id", oldId(str(m, "memberId")));
    }

    /** member_id with plan_id (a member card plan) or package_id (a project: its first times plan, as v1/vipcard/packages shows it). */
    Object buy(Request r, String kind) throws ApiError {
        String shopId = shopId(r);
        MemberData.Shop s = md.shop(shopId);
        JsonObject m = member(s, r.param("member_id"));
        r.params.put("shopId", shopId);
        r.params.put("memberId", str(m, "memberId"));
        r.params.put("techId", "");
        int payType = r.intParam("pay_type", -1);
        if ("plan".equals(kind)) {
            List<JsonObject> charge = chargeCards(s, m);
            charge(r, s, m, charge.isEmpty() ? null : charge.get(0), "CHARGE", modelOf(plan(s, r.param("plan_id"), "CHARGE")), payType);
        } else {
            List<JsonObject> plans = OldCardPlanHandler.timesPlans(s, r.param("package_id"));
            if (plans.isEmpty()) throw ApiError.failed("该套餐已修改或删除，请重新选择");
            JsonObject p = plans.get(0);
            List<JsonObject> have = timesCards(s, m, OldCardPlanHandler.timesOf(p)[0]);
            charge(r, s, m, have.isEmpty() ? null : have.get(0), "TIMES", modelOf(p), payType);
        }
        return obj("user_id", oldId(str(m, "memberId")));
    }

    // ---- paying by card

    /** amount from the member's card (the first charge card that holds it). */
    Object deduct(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject m = member(s, r.param("user_id"));
        BigDecimal amount = num(r.param("amount"));
        if (amount.signum() <= 0) throw ApiError.failed("扣款金额需大于0");
        for (JsonObject c : chargeCards(s, m)) {
            if (num(str(c, "cardBalance")).compareTo(amount) < 0) continue;
            r.params.put("shopId", shopId(r));
            r.params.put("cardId", str(c, "cardId"));
            r.params.put("spendPrice", MemberData.text(amount));
            r.params.put("isOpenDiscount", "false");
            cards.deduct(r);
            return null;
        }
        throw ApiError.failed(chargeCards(s, m).isEmpty() ? "该会员没有会员卡" : "卡内余额不足");
    }

    /** times of project_id from the member's times cards. */
    Object deductTimes(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject m = member(s, r.param("user_id"));
        String projectId = r.required("project_id", "请选择项目");
        int times = num(r.param("times")).intValue();
        if (times <= 0) throw ApiError.failed("请输入扣除次数");
        Integer left = timesLeft(s, m).get(projectId);
        if (left == null || left < times) throw ApiError.failed("剩余次数不足");
        r.params.put("shopId", shopId(r));
        for (JsonObject c : timesCards(s, m, projectId)) {
            if (times <= 0) break;
            for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "subjectId").equals(projectId)) continue;
                int take = Math.min(times, MemberCardHandler.pooled(c) ? MemberData.integer(c, "cardBalance") : MemberData.integer(p, "restTimes"));
                if (take <= 0) continue;
                r.params.put("cardId", str(c, "cardId"));
                r.params.put("spendSubjectList", "[{\"subjectId\":\"" + projectId + "\",\"spendTimes\":" + take + "}]");
                cards.deduct(r);
                times -= take;
            }
        }
        return null;
    }

    /** A physical card's number for the member card (or the times card of project_id). */
    Object bindCardNo(Request r, String projectId) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject m = member(s, r.param("user_id"));
        List<JsonObject> list = projectId == null ? chargeCards(s, m) : timesCards(s, m, projectId);
        if (list.isEmpty()) throw ApiError.failed(projectId == null ? "该会员没有会员卡" : "该会员没有该项目的次卡");
        String no = r.param("card_no");
        for (JsonObject other : s.cards.values()) {
            if (!no.isEmpty() && no.equals(str(other, "cardNo")) && !list.contains(other)) throw ApiError.failed("该卡号已存在");
        }
        for (JsonObject c : list) c.addProperty("cardNo", no);
        return null;
    }
}
