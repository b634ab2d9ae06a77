// Stand-in for the shop's server (the real one can't be had): the older member screens' records of
// a card - the charges and deductions that can be revoked or refunded (v1/vip/* and v1/times/*
// chargeRevokeList, deductRevokeList, refundList, by the card's old id), revoking one (v1/vip/cancel*,
// v1/times/cancelCharge: the record's old id names a charge or a deduction), one record's detail
// (v1/card/operateDetail: acctdetail and, for a revoke, origdetail), a member's account records
// (v1/vip/userRecords) and evaluations (v1/vip/evaluations), and the charge records shown for
// deleting (v1/vip|times/records, deleteRecords). All are MemberData's charges, deductions and
// account records, revoked through MemberCardHandler as the current screens revoke them. Codes:
// spend_type 1 a charge (spend_sub_type: how it was paid, 3 cash, 4 Alipay, 5 WeChat, 6 bank card,
// 7 offline or card balance), 2 a deduction (8).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OldVipRecordHandler extends OldPaths {

    private final MemberCardHandler cards;

    public OldVipRecordHandler(Data data, OldRoutes old) {
        super(data, old);
        cards = new MemberCardHandler(data);
    }

    @Override
    protected void register(OldRoutes old) {
        for (String kind : new String[]{"vip", "times"}) {
            old.needLogin("v1/" + kind + "/chargeRevokeList", r -> charges(r, false));
            old.needLogin("v1/" + kind + "/deductRevokeList", this::deducts);
            old.needLogin("v1/" + kind + "/refundList", r -> charges(r, true));
        }
        for (String p : new String[]{"v1/times/cancelCharge", "v1/vip/cancelRecharge", "v1/vip/cancelConsume", "v1/vip/cancelDeduct",
                "v1/vip/cancelReturn", "v1/vip/cancelRefund"}) {
            old.needLogin(p, this::revoke);
        }
        old.needLogin("v1/card/operateDetail", this::detail);
        old.needLogin("v1/vip/userRecords", this::userRecords);
        old.needLogin("v1/vip/evaluations", this::evaluations);
        old.needLogin("v1/vip/records", r -> records(r, "CHARGE"));
        old.needLogin("v1/times/records", r -> records(r, "TIMES"));
        old.needLogin("v1/vip/deleteRecords", this::deleteRecords);
        old.needLogin("v1/times/deleteRecords", this::deleteRecords);
    }

    JsonObject card(MemberData.Shop s, String oldCardId) throws ApiError {
        JsonObject c = byOldId(s.cards, oldCardId);
        if (c == null) throw ApiError.failed("会员卡不存在");
        return c;
    }

    /** How a charge was paid, as the older codes (spend_sub_type of spend_type 1). */
    static int paidBy(JsonObject charge) {
        JsonObject d = charge.has("detail") ? charge.getAsJsonObject("detail") : new JsonObject();
        if (d.has("payMethodList")) {
            for (JsonElement e : d.getAsJsonArray("payMethodList")) {
                switch (MemberData.integer(e.getAsJsonObject(), "payId")) {
                    case 1: return 3;
                    case 2: return 6;
                    case 3: return 5;
                    case 5: return 4;
                    default: return 7;
                }
            }
        }
        return 3;
    }

    static String fraction(String zhe) {
        BigDecimal d = num(zhe);
        return d.signum() > 0 ? d.divide(BigDecimal.TEN, 3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() : "1";
    }

    /** The times a charge gave (its model's project), or 0. */
    static int timesOf(JsonObject charge) {
        JsonObject model = charge.has("model") ? charge.getAsJsonObject("model") : new JsonObject();
        if (!model.has("cardProject") || !model.get("cardProject").isJsonObject()) return 0;
        int n = 0;
        for (JsonElement e : model.getAsJsonObject("cardProject").getAsJsonArray("shopSubjectDetails")) {
            n += MemberData.integer(e.getAsJsonObject(), "number");
        }
        return n;
    }

    /** The card's charges (refund: those not revoked, with what is left of them). */
    Object charges(Request r, boolean refund) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject c = card(s, r.param("card_id"));
        boolean times = !"CHARGE".equals(str(c, "cardType"));
        List<JsonObject> out = new ArrayList<>();
        BigDecimal balance = num(str(c, "cardBalance"));
        BigDecimal gift = num(str(c, "remainGivePrice"));
        int rest = MemberData.integer(c, "cardBalance");
        for (JsonObject ch : s.charges.values()) {
            if (!str(ch, "cardId").equals(str(c, "cardId"))) continue;
            int status = MemberData.integer(ch, "chargeStatus");
            if (refund && status != 0) continue;
            BigDecimal price = num(str(ch, "chargePrice"));
            JsonObject o = obj("report_id", oldId(str(ch, "chargeId")), "charge_id", oldId(str(ch, "chargeId")), "opt_status", status,
                    "share_status", 0, "charge_time", MemberData.time(ch, "chargeTime"), "charge_price", money(price),
                    "reward", money(str(ch, "giving")), "consume_discount", fraction(str(ch, "consumeDiscount")),
                    "spend_type", 1, "spend_sub_type", paidBy(ch));
            if (times) {
                int n = timesOf(ch);
                int left = Math.min(n, rest);
                o.addProperty("times_num", (double) n);
                o.addProperty("remain_num", (double) left);
                o.addProperty("times_price", money(price));
                o.addProperty("remain_price", money(n == 0 ? BigDecimal.ZERO : price.multiply(new BigDecimal(left)).divide(new BigDecimal(n), 2, BigDecimal.ROUND_HALF_UP)));
            } else {
                o.addProperty("remain_price", money(price.min(balance.subtract(gift).max(BigDecimal.ZERO))));
                o.addProperty("remain_reward", money(num(str(ch, "giving")).min(gift)));
            }
            out.add(0, o);
        }
        JsonObject o = datalist(out);
        o.addProperty("project_name", cardProjectName(c));
        return o;
    }

    Object deducts(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject c = card(s, r.param("card_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.deducts.values()) {
            if (!str(d, "cardId").equals(str(c, "cardId"))) continue;
            JsonObject detail = d.has("detail") ? d.getAsJsonObject("detail") : new JsonObject();
            out.add(0, obj("spend_id", oldId(str(d, "spendId")), "opt_status", MemberData.integer(d, "spendStatus"),
                    "spend_time", MemberData.time(d, "spendTime"), "spend_price", money(str(d, "value")),
                    "spend_count", num(str(d, "value")).doubleValue(), "spend_discount", fraction(str(detail, "discount")),
                    "spend_type", 2, "spend_sub_type", 8));
        }
        JsonObject o = datalist(out);
        o.addProperty("project_name", cardProjectName(c));
        return o;
    }

    /** id: a charge's or a deduction's old id; revoked as member/card/revokeCharge|revokeDeduct do. */
    Object revoke(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        String id = r.required("id", "记录不存在");
        r.params.put("shopId", shopId(r));
        JsonObject ch = byOldId(s.charges, id);
        if (ch != null) {
            r.params.put("chargeId", str(ch, "chargeId"));
            cards.revokeCharge(r);
            return null;
        }
        JsonObject d = byOldId(s.deducts, id);
        if (d == null) throw ApiError.failed("记录不存在");
        r.params.put("spendId", str(d, "spendId"));
        cards.revokeDeduct(r);
        return null;
    }

    /** A record's fields as the detail screens read them. */
    JsonObject recordView(Data.ShopRecord shop, JsonObject c, JsonObject detail, boolean times, BigDecimal price, BigDecimal reward,
                          int num, String memo) {
        Catalog.Tech seller = null;
        for (Catalog.Tech t : data.catalog.techs(shop.shopId)) if (t.techNo.equals(str(detail, "saleTechNo"))) seller = t;
        BigDecimal balance = num(str(c, "cardBalance"));
        return obj("order_id", oldId(str(detail, "orderId")), "card_id", oldId(str(c, "cardId")), "tcard_id", oldId(str(c, "cardId")),
                "is_chain", 0, "discount", fraction(str(c, "cardDiscount")), "price", money(price), "reward", money(reward),
                "remain_price", money(balance.subtract(num(str(c, "remainGivePrice"))).max(BigDecimal.ZERO)),
                "remain_reward", money(str(c, "remainGivePrice")), "project_name", cardProjectName(c),
                "num", (double) num, "remain_num", (double) MemberData.integer(c, "cardBalance"), "type", times ? 2 : 1,
                "shop_name", text(shop.shopName), "opt_time", MemberData.time(detail, "optTime"), "opt_id", str(detail, "optStaffPhone").isEmpty() ? 0 : 1,
                "opt_name", str(detail, "optStaffName"), "charge_phone", str(detail, "optStaffPhone"), "memo", memo,
                "share_phone", "", "tech_id", seller == null ? 0 : Integer.parseInt(seller.techId),
                "tech_no", seller == null ? "" : seller.techNo, "tech_name", seller == null ? "" : text(seller.techName));
    }

    /** card_type 1 member card / 2 times card, id: the charge's or deduction's old id. */
    Object detail(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        MemberData.Shop s = md.shop(shop.shopId);
        String id = r.required("id", "记录不存在");
        JsonObject ch = byOldId(s.charges, id);
        JsonObject view;
        JsonObject orig = null;
        if (ch != null) {
            JsonObject c = card(s, String.valueOf(oldId(str(ch, "cardId"))));
            JsonObject d = ch.getAsJsonObject("detail");
            view = recordView(shop, c, d, !"CHARGE".equals(str(c, "cardType")), num(str(ch, "chargePrice")), num(str(ch, "giving")),
                    timesOf(ch), str(d, "memo"));
            view.addProperty("spend_type", 1);
            view.addProperty("spend_sub_type", paidBy(ch));
            if (MemberData.integer(ch, "chargeStatus") != 0) orig = MemberData.copy(view);
        } else {
            JsonObject cut = byOldId(s.deducts, id);
            if (cut == null) throw ApiError.failed("记录不存在");
            JsonObject c = card(s, String.valueOf(oldId(str(cut, "cardId"))));
            JsonObject d = cut.getAsJsonObject("detail");
            boolean times = cut.has("spend");
            view = recordView(shop, c, d, times, times ? BigDecimal.ZERO : num(str(cut, "value")), BigDecimal.ZERO,
                    times ? num(str(cut, "value")).intValue() : 0, str(d, "memo"));
            view.addProperty("spend_type", 2);
            view.addProperty("spend_sub_type", 8);
            if (MemberData.integer(cut, "spendStatus") != 0) orig = MemberData.copy(view);
        }
        return obj("acctdetail", view, "origdetail", orig == null ? MemberData.copy(view) : orig);
    }

    /** The member's account records, newest first, page_id of 10. */
    Object userRecords(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject m = guest(s, r.param("user_id"));
        List<JsonObject> out = new ArrayList<>();
        if (m != null) {
            for (JsonObject rec : s.records) {
                if (!str(rec, "memberId").equals(str(m, "memberId"))) continue;
                JsonObject d = rec.has("accountDetail") ? rec.getAsJsonObject("accountDetail") : new JsonObject();
                boolean charge = MemberData.integer(rec, "optType") == 0;
                long at = MemberData.time(rec, "optTime");
                out.add(0, obj("id", oldId(str(rec, "relatedId")), "date", ScheduleHandler.day(at),
                        "card_type", "CHARGE".equals(str(rec, "cardType")) ? 1 : 2, "share_phone", "",
                        "spend_type", charge ? 1 : 2, "spend_sub_type", charge ? 3 : 8, "project_name", str(rec, "projectName"),
                        "spend_price", num(str(d, "price")).doubleValue(), "spend_reward", num(str(d, "totalGivingAmt")).doubleValue(),
                        "spend_discount", fraction(str(d, "discount")), "change_discount", fraction(str(d, "discount")),
                        "balance", num(str(rec, "balance")).doubleValue(), "order_id", oldId(str(rec, "orderId")), "create_time", at));
            }
        }
        return obj("acctrecord", page(out, r.intParam("page_id", 1), 10));
    }

    /** The evaluations the member left (the shop's evaluations name no member, so none yet). */
    Object evaluations(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        JsonObject m = guest(s, r.param("user_id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : sd.shop(shopId(r)).evaluations) {
            if (m == null || !str(m, "memberId").equals(str(e, "memberId"))) continue;
            out.add(obj("comment", str(e, "content"), "create_time", MemberData.time(e, "createTime"), "avatar", str(m, "memberAvatar"),
                    "tech_name", str(e, "techName"), "rate", MemberData.integer(e, "score")));
        }
        return page(out, r.intParam("page_id", 1), 10);
    }

    /** card_id: a member (member card charges) or a times card (its charges). */
    Object records(Request r, String type) throws ApiError {
        MemberData.Shop s = members(r);
        List<JsonObject> cardsOf = new ArrayList<>();
        if ("CHARGE".equals(type)) {
            JsonObject m = guest(s, r.param("card_id"));
            if (m != null) cardsOf.addAll(chargeCards(s, m));
        } else {
            cardsOf.add(card(s, r.param("card_id")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : s.charges.values()) {
            JsonObject c = null;
            for (JsonObject x : cardsOf) if (str(x, "cardId").equals(str(ch, "cardId"))) c = x;
            if (c == null) continue;
            out.add(obj("report_id", String.valueOf(oldId(str(ch, "chargeId"))), "charge_id", String.valueOf(oldId(str(ch, "chargeId"))),
                    "card_id", String.valueOf(oldId(str(c, "cardId"))), "charge_price", money(str(ch, "chargePrice")),
                    "times_price", money(str(ch, "chargePrice")), "reward", money(str(ch, "giving")), "project_name", cardProjectName(c),
                    "times_num", String.valueOf(timesOf(ch)), "charge_time", MemberData.time(ch, "chargeTime")));
        }
        return array(out);
    }

    /** ids: the charge records (old ids, "," between) taken out of the lists; their account records stay. */
    Object deleteRecords(Request r) throws ApiError {
        MemberData.Shop s = members(r);
        for (String id : StoreData.ids(r.required("ids", "请选择记录"))) {
            JsonObject ch = byOldId(s.charges, id);
            if (ch != null) s.charges.remove(str(ch, "chargeId"));
        }
        return null;
    }
}
