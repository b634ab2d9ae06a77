// Stand-in for the shop's server (the real one can't be had): checkout - what an order (or several
// rooms' orders together) comes to and how it may be paid (cashier/order/query/v2/getSettle), the
// payment itself (staff/settle: the orders are paid, their services end, the rooms wait to be
// cleaned, a checkout record is made; a member may pay from a charge card,
// beyond its balance as a debt, kept in the card's deduction records, with the code sent to the
// member's phone (query/getConsumeCode) when the shop asks members to confirm, and an item by one
// time off a times card holding its project, 疗程卡抵扣), what was paid
// (v2/payInfo), and the
// checkout records of cashier/voucher/* (app.voucher.api.VoucherApi): listed, checked and revoked
// (the orders open again, back in their rooms or in rooms chosen instead, and
// what a charge or times card paid goes back to it).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CheckoutHandler extends PathGroup {

    /** The member cards' own records, where a payment from a charge card is kept as a deduction. */
    private final MemberCardHandler cards = new MemberCardHandler(data);

    public CheckoutHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("cashier/order/query/v2/getSettle", this::settleInfo);
        routes.needLogin("cashier/order/staff/settle", this::settle);
        routes.needLogin("cashier/order/query/v2/payInfo", this::payInfo);
        routes.needLogin("cashier/order/query/getConsumeList", this::consumeList);
        routes.needLogin("cashier/order/query/getConsumeCode", this::consumeCode);
        routes.needLogin("cashier/voucher/list", this::vouchers);
        routes.needLogin("cashier/voucher/v2/checkRoom", this::checkRoom);
        routes.needLogin("cashier/voucher/revoke", this::revoke);
    }

    String shopId(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId()).shopId;
    }

    /** The order of orderId and those of orderIdList (a JSON array), all still unpaid. */
    List<Cashier.Order> orders(Request r) throws ApiError {
        String shopId = shopId(r);
        List<Cashier.Order> list = new ArrayList<>();
        list.add(data.cashier.order(shopId, r.required("orderId", "订单不存在")));
        for (JsonElement e : OrderHandler.array(r.param("orderIdList"))) {
            Cashier.Order o = data.cashier.order(shopId, e.getAsString());
            if (!list.contains(o)) list.add(o);
        }
        for (Cashier.Order o : list) {
            if (!Cashier.open(o)) throw ApiError.failed("订单已结账或已取消");
        }
        return list;
    }

    /**
     * The items a checkout takes: those of a consume list ([{consumeId, consumeType}]: detailList
     * of a split checkout, consumeList of the settle), or, for none, every item not paid yet.
     */
    static List<String> chosen(String raw) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : OrderHandler.array(raw)) {
            JsonObject j = e.getAsJsonObject();
            out.add(OrderHandler.str(j, "consumeType") + ":" + OrderHandler.str(j, "consumeId"));
        }
        return out;
    }

    static boolean takes(List<String> chosen, String type, String id, boolean paid) {
        return !paid && (chosen.isEmpty() || chosen.contains(type + ":" + id));
    }

    /** bean CashInfo. */
    Object settleInfo(Request r) throws ApiError {
        List<Cashier.Order> orders = orders(r);
        Cashier.Order main = orders.get(0);
        Catalog c = data.catalog;
        List<String> chosen = chosen(r.param("detailList"));
        String memberId = r.param("memberId");
        JsonObject guest = Guests.find(data, main.shopId, memberId.isEmpty() || "0".equals(memberId) ? main.memberId : memberId);
        JsonObject card = isMember(guest) ? chargeCard(MemberData.of(data).shop(main.shopId), guest, r.param("cardId")) : null;
        // a charge card at a discount (its fraction below 1) offers 会员卡打折 on the projects that take it
        boolean cardDiscount = card != null && BigDecimal.ONE.compareTo(Cashier.money(MemberCardHandler.fraction(card))) > 0;
        List<JsonObject> timesCards = isMember(guest) ? timesCards(MemberData.of(data).shop(main.shopId), guest) : new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray consume = new JsonArray();
        for (Cashier.Order o : orders) {
            Catalog.Room room = c.room(o.roomId);
            for (Cashier.Detail d : o.details) {
                if (!takes(chosen, "PROJECT", d.detailId, d.paid)) continue;
                Catalog.Project p = c.project(d.projectId);
                total = total.add(Cashier.money(p == null ? null : p.projectPrice));
                Catalog.Tech t = d.techId == null ? null : c.tech(d.techId);
                JsonObject j = consumeItem(d.detailId, "PROJECT", p == null ? "" : p.projectName, p == null ? null : p.projectPrice, 1,
                        p == null ? 0 : Integer.parseInt(p.projectId));
                j.addProperty("consumeDuring", p == null ? "" : String.valueOf(p.projectDuring));
                j.addProperty("roomName", room == null ? "" : room.roomName);
                j.addProperty("selectType", d.selectType);
                j.addProperty("techNo", t == null ? "" : t.techNo);
                j.addProperty("techName", t == null ? "" : t.techName);
                JsonObject extra = p == null ? new JsonObject() : StoreData.extra(StoreData.of(data).shop(main.shopId), p.projectId);
                boolean discounts = extra.has("isDiscount") && extra.get("isDiscount").getAsBoolean();
                j.addProperty("isDiscount", discounts);
                // a times card holding the project offers 疗程卡抵扣 (preferId 3: the item is paid by one time off it)
                boolean times = false;
                for (JsonObject held : timesCards) times |= p != null && timesLeft(held, p.projectId) >= 0;
                j.addProperty("isTimescard", times);
                j.addProperty("isHasTcard", times);
                j.add("preferList", offers(cardDiscount && discounts, times));
                if (cardDiscount && discounts) j.addProperty("preferId", 2); // the offer the checkout starts with
                consume.add(j);
            }
            for (Cashier.Goods g : o.goods) {
                if (!takes(chosen, "GOODS", g.orderGoodsId, g.paid)) continue;
                Catalog.Product p = c.product(g.goodsId);
                total = total.add(Cashier.money(p == null ? null : p.goodsPrice).multiply(BigDecimal.valueOf(g.num)));
                consume.add(consumeItem(g.orderGoodsId, "GOODS", p == null ? "" : p.goodsName, p == null ? null : p.goodsPrice, g.num,
                        p == null ? 0 : Integer.parseInt(p.goodsId)));
            }
        }
        JsonArray methods = new JsonArray();
        for (Object[] m : Cashier.PAY_METHODS) methods.add(payMethod((Integer) m[0], (String) m[1]));
        // always offered: the checkout picks the member it pays for, or turns it off for a customer
        methods.add(payMethod(MemberCardHandler.PAY_CARD, CARD_PAY_NAME));
        JsonObject o = new JsonObject();
        o.addProperty("totalPrice", Cashier.text(total));
        o.add("payMethodList", methods);
        o.add("payList", new JsonArray());
        o.add("discountList", new JsonArray());
        o.add("preferList", new JsonArray());
        o.add("tablePreferList", new JsonArray());
        o.addProperty("orderNum", orders.size());
        o.addProperty("isMemberConsumeMsgVerify", verifies(main.shopId, guest));
        o.add("orderInfo", data.cashier.orderJson(data, main));
        o.add("consumeList", consume);
        if (guest != null) {
            JsonObject member = new JsonObject();
            member.add("shopMemberInfo", guest);
            if (isMember(guest)) {
                MemberData.Shop s = MemberData.of(data).shop(main.shopId);
                JsonObject shown = MemberHandler.view(s, guest);
                member.add("shopMemberInfo", shown); // with its debt
                member.add("cardList", shown.get("cardList"));
                JsonArray list = new JsonArray();
                for (JsonObject held : OldPaths.chargeCards(s, guest)) list.add(MemberCardHandler.cardView(held, guest));
                member.add("chargeCardList", list);
                if (card != null) member.add("shopMcard", shopMcard(card, guest));
                JsonArray tcards = new JsonArray();
                for (JsonObject held : timesCards) {
                    for (JsonElement e : held.getAsJsonArray("cardProjectList")) {
                        JsonObject t = new JsonObject(); // bean MemberTimeCard: the times left in restNum
                        t.addProperty("tcardId", MemberData.str(held, "cardId"));
                        t.addProperty("cardNo", MemberData.str(held, "cardNo"));
                        t.addProperty("projectId", MemberData.integer(e.getAsJsonObject(), "subjectId"));
                        t.addProperty("projectName", MemberData.str(e.getAsJsonObject(), "subjectName"));
                        t.addProperty("restNum", String.valueOf(timesLeft(held, MemberData.str(e.getAsJsonObject(), "subjectId"))));
                        t.addProperty("timesNum", "0");
                        tcards.add(t);
                    }
                }
                member.add("shopTcardList", tcards);
            }
            o.add("memberInfo", member);
        }
        return o;
    }

    static final String CARD_PAY_NAME = "会员卡";

    static final int TIMES_OFFER = 3;

    /** bean Prefer list of an item: none, with the card's discount that too (preferId 2), with a times card 疗程卡抵扣 (3). */
    static JsonArray offers(boolean cardDiscount, boolean timesCard) {
        JsonArray list = new JsonArray();
        list.add(offer(0, "无优惠", MemberCardHandler.PAY_CARD));
        if (cardDiscount) list.add(offer(2, "会员卡打折", MemberCardHandler.PAY_CARD));
        if (timesCard) list.add(offer(TIMES_OFFER, "疗程卡抵扣", TIMES_OFFER));
        return list;
    }

    /** bean Prefer; the checkout sums its offers by methodId. */
    static JsonObject offer(int preferId, String name, int methodId) {
        JsonObject j = new JsonObject();
        j.addProperty("preferId", preferId);
        j.addProperty("preferName", name);
        j.addProperty("methodId", methodId);
        j.addProperty("methodName", name);
        return j;
    }

    /** The member's times cards not expired. */
    static List<JsonObject> timesCards(MemberData.Shop s, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.cards.values()) {
            if (MemberData.str(c, "memberId").equals(MemberData.str(member, "memberId")) && "TIMES".equals(MemberData.str(c, "cardType"))
                    && !MemberData.bool(MemberCardHandler.cardView(c, member), "isExpired")) out.add(c);
        }
        return out;
    }

    /** The times a times card has left for the project (its shared count where the projects share one), -1 where it has none. */
    static int timesLeft(JsonObject c, String projectId) {
        for (JsonElement e : c.getAsJsonArray("cardProjectList")) {
            JsonObject have = e.getAsJsonObject();
            if (MemberData.str(have, "subjectId").equals(projectId)) {
                return MemberData.integer(MemberCardHandler.pooled(c) ? c : have, MemberCardHandler.pooled(c) ? "cardBalance" : "restTimes");
            }
        }
        return -1;
    }

    static JsonObject payMethod(int payId, String payName) {
        JsonObject j = new JsonObject();
        j.addProperty("payId", payId);
        j.addProperty("payNo", payId);
        j.addProperty("payName", payName);
        j.addProperty("isMulti", false);
        j.addProperty("isSelected", false);
        return j;
    }

    static boolean isMember(JsonObject guest) {
        return guest != null && "MEMBER".equals(MemberData.str(guest, "memberType"));
    }

    /** Whether the shop asks a member to confirm a payment with the code sent to the member's phone (its member setting). */
    boolean verifies(String shopId, JsonObject guest) {
        JsonObject param = StoreData.of(data).shop(shopId).param;
        return isMember(guest) && param.has("isMemberConsumeMsgVerify") && param.get("isMemberConsumeMsgVerify").getAsBoolean();
    }

    /** The member's charge card of that id, else the first one; null for a member without one. */
    static JsonObject chargeCard(MemberData.Shop s, JsonObject member, String cardId) {
        List<JsonObject> cards = OldPaths.chargeCards(s, member);
        for (JsonObject c : cards) {
            if (MemberData.str(c, "cardId").equals(cardId)) return c;
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** bean MemberVipCard: the card the checkout pays from, its discount as the fraction paid. */
    JsonObject shopMcard(JsonObject card, JsonObject member) {
        JsonObject j = new JsonObject();
        j.addProperty("cardId", MemberData.str(card, "cardId"));
        j.addProperty("cardName", MemberData.str(card, "cardName"));
        j.addProperty("cardNo", MemberData.str(card, "cardNo"));
        j.addProperty("consumeDiscount", MemberCardHandler.fraction(card));
        j.addProperty("memberPhone", MemberData.str(member, "memberPhone"));
        j.addProperty("memberName", MemberData.str(member, "memberName"));
        j.addProperty("balance", MemberData.str(card, "cardBalance"));
        j.addProperty("isShare", false);
        j.addProperty("shopName", data.shops.get(MemberData.str(card, "shopId")).shopName);
        return j;
    }

    /** Sends the member the code that confirms a payment (printed and kept, as the stand-in's other codes). */
    Object consumeCode(Request r) throws ApiError {
        JsonObject guest = Guests.find(data, shopId(r), r.param("memberId"));
        if (!isMember(guest)) throw ApiError.failed("会员不存在");
        data.issueCode("consume", MemberData.str(guest, "memberPhone"), 4);
        return Routes.none();
    }

    /** bean ConsumeInfo, offering no discount (a member's card adds its own). */
    static JsonObject consumeItem(String id, String type, String name, String price, int num, int itemId) {
        BigDecimal amount = Cashier.money(price).multiply(BigDecimal.valueOf(num));
        JsonObject j = new JsonObject();
        j.addProperty("consumeId", Integer.parseInt(id));
        j.addProperty("preferId", 0);
        j.addProperty("consumeType", type);
        j.addProperty("consumeName", name);
        j.addProperty("consumePrice", Cashier.text(Cashier.money(price)));
        j.addProperty("consumeNum", String.valueOf(num));
        j.addProperty("consumeAmt", Cashier.text(amount));
        j.addProperty("discountAmt", Cashier.text(amount));
        j.addProperty("consumeDiscount", "0");
        j.addProperty("projectOrGoodsId", itemId);
        j.add("preferList", offers(false, false));
        return j;
    }

    /**
     * payList [{payId, payAmt, cardId}] must add up to realReceivedAmt; payId 7 takes its amount
     * from the member's charge card, below zero when the balance is short (a debt, which the
     * checkout has the staff confirm). With the shop's verification on, a member's payment carries
     * the code sent to the member (consumeCode). The orders are paid: their services
     * end, their rooms wait to be cleaned, the booking they came from is served, a checkout record
     * is kept and the guest's visits counted. Answers bean CashSuccessWrapper.
     */
    Object settle(Request r) throws ApiError {
        List<Cashier.Order> orders = orders(r);
        Cashier.Order main = orders.get(0);
        Catalog c = data.catalog;
        List<String> chosen = chosen(r.param("consumeList"));
        List<String> byTimes = new ArrayList<>(); // the items paid by a times card (preferId 3)
        for (JsonElement e : OrderHandler.array(r.param("consumeList"))) {
            JsonObject j = e.getAsJsonObject();
            if ("PROJECT".equals(OrderHandler.str(j, "consumeType")) && String.valueOf(TIMES_OFFER).equals(OrderHandler.str(j, "preferId"))) {
                byTimes.add(OrderHandler.str(j, "consumeId"));
            }
        }
        Map<String, Integer> timesOf = new LinkedHashMap<>(); // project id: times taken off a times card
        List<String> itemIds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Cashier.Order o : orders) {
            for (Cashier.Detail d : o.details) {
                if (!takes(chosen, "PROJECT", d.detailId, d.paid)) continue;
                Catalog.Project p = c.project(d.projectId);
                total = total.add(Cashier.money(p == null ? null : p.projectPrice));
                itemIds.add("PROJECT:" + d.detailId);
                if (byTimes.contains(d.detailId)) timesOf.merge(d.projectId, 1, Integer::sum);
            }
            for (Cashier.Goods g : o.goods) {
                if (!takes(chosen, "GOODS", g.orderGoodsId, g.paid)) continue;
                Catalog.Product p = c.product(g.goodsId);
                total = total.add(Cashier.money(p == null ? null : p.goodsPrice).multiply(BigDecimal.valueOf(g.num)));
                itemIds.add("GOODS:" + g.orderGoodsId);
            }
        }
        String realText = r.param("realReceivedAmt");
        BigDecimal real = realText.isEmpty() ? total : Cashier.money(realText);
        if (real.signum() < 0) throw ApiError.failed("实收金额有误");
        String memberId = r.param("memberId");
        String payerId = memberId.isEmpty() || "0".equals(memberId) ? main.memberId : memberId;
        JsonObject payer = Guests.find(data, main.shopId, payerId);
        JsonObject card = null;
        List<Cashier.Pay> pays = new ArrayList<>();
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement e : OrderHandler.array(r.param("payList"))) {
            JsonObject p = e.getAsJsonObject();
            int payId = p.get("payId").getAsInt();
            String name = null;
            for (Object[] m : Cashier.PAY_METHODS) if ((Integer) m[0] == payId) name = (String) m[1];
            if (payId == MemberCardHandler.PAY_CARD) {
                if (Cashier.money(OrderHandler.str(p, "payAmt")).signum() == 0) continue; // the card entry left at 0 pays nothing
                card = isMember(payer) ? chargeCard(MemberData.of(data).shop(main.shopId), payer, OrderHandler.str(p, "cardId")) : null;
                if (card == null) throw ApiError.failed("会员卡不存在");
                name = CARD_PAY_NAME;
            }
            if (name == null) throw ApiError.failed("不支持的收款方式");
            Cashier.Pay pay = new Cashier.Pay();
            pay.payId = payId;
            pay.payName = name;
            pay.payAmt = Cashier.text(Cashier.money(OrderHandler.str(p, "payAmt")));
            paid = paid.add(Cashier.money(pay.payAmt));
            pays.add(pay);
        }
        if (real.signum() > 0 && pays.isEmpty()) throw ApiError.failed("请选择收款方式");
        if (paid.compareTo(real) != 0) throw ApiError.failed("收款金额与实收金额不一致");
        Map<String, JsonObject> timesCardOf = new HashMap<>();
        for (Map.Entry<String, Integer> e : timesOf.entrySet()) {
            for (JsonObject held : isMember(payer) ? timesCards(MemberData.of(data).shop(main.shopId), payer) : new ArrayList<JsonObject>()) {
                if (timesLeft(held, e.getKey()) >= e.getValue()) timesCardOf.put(e.getKey(), held);
            }
            if (!timesCardOf.containsKey(e.getKey())) throw ApiError.failed("疗程卡剩余次数不足");
        }
        if (verifies(main.shopId, payer)) data.checkCode("consume", MemberData.str(payer, "memberPhone"), r.param("consumeCode"), true);
        for (Cashier.Pay p : pays) {
            if (p.payId == MemberCardHandler.PAY_CARD) p.spendId = cards.payOrder(r, payer, card, Cashier.money(p.payAmt), main.orderId);
        }
        List<String> timesCuts = new ArrayList<>();
        for (Map.Entry<String, Integer> e : timesOf.entrySet()) {
            timesCuts.add(cards.payTimes(r, payer, timesCardOf.get(e.getKey()), e.getKey(), e.getValue(), main.orderId));
        }
        long now = System.currentTimeMillis();
        Cashier.Voucher v = new Cashier.Voucher();
        v.voucherId = data.cashier.newId();
        v.voucherNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + v.voucherId;
        v.shopId = main.shopId;
        v.receivedAmt = Cashier.text(total);
        v.voucherAmt = Cashier.text(real);
        v.voucherTime = now;
        v.pays.addAll(pays);
        v.timesCuts.addAll(timesCuts);
        v.itemIds.addAll(itemIds);
        v.memberId = payerId;
        for (Cashier.Order o : orders) {
            boolean all = true;
            for (Cashier.Detail d : o.details) {
                if (itemIds.contains("PROJECT:" + d.detailId)) d.paid = true;
                all &= d.paid;
            }
            for (Cashier.Goods g : o.goods) {
                if (itemIds.contains("GOODS:" + g.orderGoodsId)) g.paid = true;
                all &= g.paid;
            }
            o.voucherId = v.voucherId;
            if (o.memberId == null) o.memberId = v.memberId;
            v.orderIds.add(o.orderId);
            Catalog.Room room = c.room(o.roomId);
            if (!all) {
                // part of the order paid (拆分收银): the rest stays open in its room
                o.payStatus = "PART_PAID";
                data.cashier.log(o, "部分结账 ￥" + Cashier.text(real));
                continue;
            }
            o.payStatus = "PAID";
            o.endTime = now;
            for (Cashier.Detail d : o.details) {
                if ("ON".equals(d.serviceStatus)) d.endTime = Math.min(d.endTime, now);
                d.serviceStatus = "DONE";
            }
            if (room != null) room.dirty = true;
            data.cashier.log(o, "结账 ￥" + Cashier.text(real));
        }
        data.cashier.vouchers.add(v);
        Guests.addConsume(data, main.shopId, v.memberId, real);
        JsonObject answer = new JsonObject();
        JsonObject guest = Guests.find(data, main.shopId, v.memberId);
        if (guest != null && "MEMBER".equals(MemberData.str(guest, "memberType"))) {
            guest.addProperty("isBind", true);
            answer.add("memberInfo", MemberHandler.view(MemberData.of(data).shop(main.shopId), guest));
        }
        return answer;
    }

    /** bean PayInfo list: the checkout that paid the order. */
    Object payInfo(Request r) throws ApiError {
        String shopId = shopId(r);
        Cashier.Order o = data.cashier.order(shopId, r.required("orderId", "订单不存在"));
        JsonArray list = new JsonArray();
        if (o.voucherId != null) {
            Cashier.Voucher v = data.cashier.voucher(shopId, o.voucherId);
            JsonObject j = new JsonObject();
            JsonArray pays = new JsonArray();
            for (Cashier.Pay p : v.pays) {
                JsonObject pj = new JsonObject();
                pj.addProperty("payId", p.payId);
                pj.addProperty("payName", p.payName);
                pj.addProperty("payAmt", p.payAmt);
                pays.add(pj);
            }
            j.add("payList", pays);
            j.add("wholePreferList", new JsonArray());
            j.add("specifyPreferList", new JsonArray());
            JsonArray rooms = new JsonArray();
            for (String id : v.orderIds) {
                Catalog.Room room = data.catalog.room(data.cashier.order(shopId, id).roomId);
                if (room != null) rooms.add(data.cashier.roomJson(data.catalog, room));
            }
            j.add("roomList", rooms);
            j.addProperty("receivedAmt", v.receivedAmt);
            j.addProperty("voucherAmt", v.voucherAmt);
            j.addProperty("exceptPreferReceivedAmt", v.voucherAmt);
            j.addProperty("voucherTime", v.voucherTime);
            j.addProperty("memberId", v.memberId);
            j.addProperty("reservePayPrice", "0");
            JsonObject guest = Guests.find(data, shopId, v.memberId);
            if (guest != null) j.add("memberInfo", guest);
            list.add(j);
        }
        return Cashier.dataList(list);
    }

    /** bean OrderWrapper: the order and its room, for splitting its checkout. */
    Object consumeList(Request r) throws ApiError {
        Cashier.Order o = data.cashier.order(shopId(r), r.required("orderId", "订单不存在"));
        JsonObject w = new JsonObject();
        w.add("orderInfo", data.cashier.orderJson(data, o));
        Catalog.Room room = data.catalog.room(o.roomId);
        if (room != null) w.add("roomInfo", data.cashier.roomJson(data.catalog, room));
        return w;
    }

    /**
     * bean CheckoutManager pages: voucherType ORDER lists the order checkouts (CARD, the card
     * charges, come from the members' side), voucherStatus NORMAL those not revoked; _condition
     * searches guest name and phone and room.
     */
    Object vouchers(Request r) throws ApiError {
        String shopId = shopId(r);
        String type = r.param("voucherType");
        String status = r.param("voucherStatus");
        String key = r.param("_condition").toLowerCase(Locale.ROOT);
        if ("CARD".equals(type)) return cards.chargeVouchers(r, status, key);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = data.cashier.vouchers.size() - 1; i >= 0; i--) {
            Cashier.Voucher v = data.cashier.vouchers.get(i);
            if (!v.shopId.equals(shopId) || (!type.isEmpty() && !type.equals(v.voucherType))) continue;
            if (!status.isEmpty() && !status.equals(v.status)) continue;
            JsonObject j = voucherJson(v);
            String text = (OrderHandler.str(j, "memberName") + " " + OrderHandler.str(j, "memberPhone") + " " + OrderHandler.str(j, "roomName")).toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && !text.contains(key)) continue;
            rows.add(j);
        }
        return Cashier.page(rows, r);
    }

    JsonObject voucherJson(Cashier.Voucher v) throws ApiError {
        JsonObject j = new JsonObject();
        j.addProperty("voucherId", v.voucherId);
        j.addProperty("voucherNo", v.voucherNo);
        j.addProperty("voucherType", v.voucherType);
        j.addProperty("voucherTime", v.voucherTime);
        j.addProperty("voucherDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(v.voucherTime)));
        j.addProperty("receivedAmt", v.receivedAmt);
        j.addProperty("voucherAmt", v.voucherAmt);
        j.addProperty("staffName", "前台");
        JsonArray orders = new JsonArray();
        String roomName = null;
        for (String id : v.orderIds) {
            Cashier.Order o = data.cashier.order(v.shopId, id);
            Catalog.Room room = data.catalog.room(o.roomId);
            if (roomName == null && room != null) roomName = room.roomName;
            JsonObject oj = new JsonObject();
            oj.addProperty("orderId", Integer.parseInt(o.orderId));
            oj.addProperty("roomNumber", room == null ? "" : room.roomName);
            oj.addProperty("createTime", o.createTime);
            orders.add(oj);
            if (j.get("orderId") == null) {
                j.addProperty("orderId", o.orderId);
                j.addProperty("orderNo", o.orderNo);
                j.addProperty("source", o.source);
                j.addProperty("createTime", o.createTime);
            }
        }
        j.addProperty("roomName", roomName == null ? "" : roomName);
        j.add("orderList", orders);
        JsonObject guest = Guests.find(data, v.shopId, v.memberId);
        if (guest != null) {
            j.addProperty("memberId", MemberData.str(guest, "memberId"));
            j.addProperty("memberName", MemberData.str(guest, "memberName"));
            j.addProperty("memberPhone", MemberData.str(guest, "memberPhone"));
            j.addProperty("memberType", MemberData.str(guest, "memberType"));
        } else {
            j.addProperty("memberId", "0");
        }
        return j;
    }

    /** The voucher's orders whose rooms now hold another open order. */
    List<Cashier.Order> blocked(Cashier.Voucher v) throws ApiError {
        List<Cashier.Order> out = new ArrayList<>();
        for (String id : v.orderIds) {
            Cashier.Order o = data.cashier.order(v.shopId, id);
            Cashier.Order inRoom = data.cashier.openOrderIn(o.roomId);
            if (inRoom != null && inRoom != o) out.add(o);
        }
        return out;
    }

    /** bean RoomCheck: how many of the checkout's rooms are taken now (they need other rooms to revoke). */
    Object checkRoom(Request r) throws ApiError {
        Cashier.Voucher v = data.cashier.voucher(shopId(r), r.required("voucherId", "结账记录不存在"));
        List<Cashier.Order> blocked = blocked(v);
        StringBuilder names = new StringBuilder();
        for (Cashier.Order o : blocked) {
            Catalog.Room room = data.catalog.room(o.roomId);
            if (room == null) continue;
            if (names.length() > 0) names.append('、');
            names.append(room.roomName);
        }
        JsonObject o = new JsonObject();
        o.addProperty("notFreeRoomNum", blocked.size());
        o.addProperty("roomName", names.toString());
        o.addProperty("isRoomExist", true);
        o.addProperty("isFree", blocked.isEmpty());
        return o;
    }

    /**
     * Revokes a checkout (or a card's charge, by its id): its orders are unpaid again, back in their rooms; roomId or roomIdList
     * (a JSON array) give, in order, the rooms for the orders whose rooms are taken now. Answers
     * {"orderId": the first order}.
     */
    Object revoke(Request r) throws ApiError {
        String shopId = shopId(r);
        if (MemberData.of(data).shop(shopId).charges.containsKey(r.param("voucherId"))) return cards.revokeCharge(r, r.param("voucherId"));
        Cashier.Voucher v = data.cashier.voucher(shopId, r.required("voucherId", "结账记录不存在"));
        if (!"NORMAL".equals(v.status)) throw ApiError.failed("该结账已撤销");
        List<String> rooms = new ArrayList<>();
        if (!r.param("roomId").isEmpty()) rooms.add(r.param("roomId"));
        for (JsonElement e : OrderHandler.array(r.param("roomIdList"))) rooms.add(e.getAsString());
        List<Cashier.Order> blocked = blocked(v);
        if (rooms.size() < blocked.size()) throw ApiError.failed("房间已被占用，请重新选择房间");
        for (int i = 0; i < blocked.size(); i++) {
            Catalog.Room room = data.catalog.room(rooms.get(i));
            if (room == null || !room.shopId.equals(shopId)) throw ApiError.failed("房间不存在");
            if (data.cashier.openOrderIn(room.roomId) != null) throw ApiError.failed(room.roomName + "房间已被占用");
            blocked.get(i).roomId = room.roomId;
        }
        for (String id : v.orderIds) {
            Cashier.Order o = data.cashier.order(shopId, id);
            boolean any = false;
            for (Cashier.Detail d : o.details) {
                if (v.itemIds.contains("PROJECT:" + d.detailId)) d.paid = false;
                any |= d.paid;
            }
            for (Cashier.Goods g : o.goods) {
                if (v.itemIds.contains("GOODS:" + g.orderGoodsId)) g.paid = false;
                any |= g.paid;
            }
            o.payStatus = any ? "PART_PAID" : "UNPAID";
            o.voucherId = null;
            o.endTime = 0;
            Catalog.Room room = data.catalog.room(o.roomId);
            if (room != null) room.dirty = false;
            data.cashier.log(o, "撤销结账");
        }
        List<String> cuts = new ArrayList<>(v.timesCuts);
        for (Cashier.Pay p : v.pays) cuts.add(p.spendId);
        for (String spendId : cuts) {
            MemberData.Shop s = MemberData.of(data).shop(shopId);
            JsonObject cut = spendId == null ? null : s.deducts.get(spendId);
            if (cut != null && MemberData.integer(cut, "spendStatus") == 0) cards.revertCut(r, data.shopOf(r.account, r.shopId()), s, cut);
        }
        v.status = "REVOKE";
        JsonObject o = new JsonObject();
        o.addProperty("orderId", v.orderIds.get(0));
        return o;
    }
}
