// Stand-in for the shop's server (the real one can't be had): the distribution side of each shop -
// its promoters and their applications, the orders that promoters and techs brought in with their
// commissions, the promoters' withdrawals, the shop's distribution rules and which of its sellable
// things (cards, projects, goods) are put into distribution with which commissions. The app's
// manager screens only review and configure; applications, orders and withdrawals come from the
// customers' side, which has no stand-in, so ShopServer's customer calls (for tests and the start's
// server command) put them in with the add methods below. Callers hold the lock on Data.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DistributionData {

    private static final Map<Data, DistributionData> ALL = new WeakHashMap<>();

    /** The distribution data that goes with the server's data. */
    public static synchronized DistributionData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new DistributionData());
    }

    /** A promoter (bean DistributionCustomer): made when the shop passes an application. */
    public static class Promoter {
        public String userId;
        public String userName;
        public String userPhone;
        public String userAvatar;
        /** The promoter or tech that invited this one ("TECH" or "PROMOTER"), or none. */
        public String inviteType;
        public String inviteId;
        public long bindTime;
        public long createTime;
    }

    /** An application to become a promoter (bean DistributionMemberApply). */
    public static class Apply {
        public String distributorId;
        public String userAvatar;
        public String applyUserName;
        public String applyUserPhone;
        public String inviteType;
        public String inviteId;
        public long applyTime;
        /** INIT, SUCCESS, FAIL. */
        public String checkStatus = "INIT";
    }

    /** An order a promoter or tech brought in (bean DistributionOrder), with its commission. */
    public static class Order {
        public String orderId;
        public String orderNo;
        /** The activity kind sold: PROJECT, CHARGE, TIMES, MALLGOODS, SECKILL, ... */
        public String orderType;
        public String activityId;
        public String activityName;
        public String buyUserName;
        public String buyUserPhone;
        public String payPrice;
        public int buyNum = 1;
        /** Who brought it in: a promoter's userId (thirdType PROMOTER) or a techId (TECH). */
        public String thirdId;
        public String thirdType;
        /** 1: the buyer is the promoter's direct customer, 2: a customer of one of its promoters. */
        public int levelId = 1;
        public String distributionAmt;
        /** PAY (paid, commission not yet settled), SETTLE (settled), REFUND (void). */
        public String orderStatus = "PAY";
        public long createTime;
    }

    /** A promoter's withdrawal of settled commission (bean WithdrawApply). */
    public static class Withdraw {
        public String cashId;
        public String userId;
        public String accountName;
        /** BANKCARD, WEIXIN, ALIPAY. */
        public String accountType;
        public String bankName;
        public String accountNo;
        public String cashAmt;
        public long applyTime;
        public Long checkTime;
        /** INIT (waiting), SUCCESS (paid out), FAIL (refused). */
        public String checkStatus = "INIT";
        public boolean isMark;
        public String memo;
    }

    /** One shop's distribution. */
    public static class Shop {
        public final Map<String, Promoter> promoters = new LinkedHashMap<>();
        public final Map<String, Apply> applies = new LinkedHashMap<>();
        public final List<Order> orders = new ArrayList<>();
        public final Map<String, Withdraw> withdraws = new LinkedHashMap<>();
        /** The rules (bean DistributionRule fields) as last saved. */
        public final JsonObject rule = defaultRule();
        /** Commission settings of the things in distribution (bean DistributionScope fields), by activityId. */
        public final Map<String, JsonObject> scopes = new LinkedHashMap<>();
    }

    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long nextId = 10001;

    public Shop shop(String shopId) {
        return shops.computeIfAbsent(shopId, k -> new Shop());
    }

    /** Ids are numbers: the screens keep only rows whose id reads as a positive int. */
    public String newId() {
        return String.valueOf(nextId++);
    }

    static JsonObject defaultRule() {
        JsonObject r = new JsonObject();
        r.addProperty("promoterRecruit", 1);
        r.addProperty("promoterReview", 1);
        r.addProperty("isDescendantInvite", true);
        r.addProperty("inviteExpireDay", "");
        r.addProperty("isDescendantBuy", true);
        r.addProperty("buyExpireDay", "");
        r.addProperty("isIncomeOtherDescendantBuy", false);
        r.addProperty("isIncomePromoterBuy", false);
        r.addProperty("relationExpire", 0);
        r.addProperty("relationPromoter", 0);
        r.addProperty("isCashBankCard", true);
        r.addProperty("isCashWechatWallet", true);
        r.addProperty("lowestCashAmt", "");
        return r;
    }

    // ---- what the customers' side would put in (tests, start command)

    /** A customer applies to become a promoter of the shop; inviteId names a promoter or tech (or null). */
    public String addApply(String shopId, String name, String phone, String inviteType, String inviteId) {
        Apply a = new Apply();
        a.distributorId = newId();
        a.applyUserName = name;
        a.applyUserPhone = phone;
        a.inviteType = inviteType;
        a.inviteId = inviteId;
        a.applyTime = System.currentTimeMillis();
        shop(shopId).applies.put(a.distributorId, a);
        return a.distributorId;
    }

    /**
     * A customer pays an order that a promoter (thirdType PROMOTER, thirdId its userId) or a tech
     * (TECH, techId) brought in; the commission is what the activity's settings give at the first
     * level (RATIO: percent of the price, FIXED: an amount), else none.
     */
    public String addOrder(String shopId, String thirdType, String thirdId, String activityId, String orderType,
                           String activityName, String buyUserName, String buyUserPhone, String payPrice) {
        Shop s = shop(shopId);
        Order o = new Order();
        o.orderId = newId();
        o.orderNo = "D" + o.orderId;
        o.thirdType = thirdType;
        o.thirdId = thirdId;
        o.activityId = activityId;
        o.orderType = orderType;
        o.activityName = activityName;
        o.buyUserName = buyUserName;
        o.buyUserPhone = buyUserPhone;
        o.payPrice = payPrice;
        o.createTime = System.currentTimeMillis();
        o.distributionAmt = Cashier.text(commission(s.scopes.get(activityId), thirdType, Cashier.money(payPrice)));
        s.orders.add(o);
        return o.orderId;
    }

    /** The commission's settlement: the order's commission becomes withdrawable. */
    public void settleOrder(String shopId, String orderId) {
        for (Order o : shop(shopId).orders) if (o.orderId.equals(orderId)) o.orderStatus = "SETTLE";
    }

    /** The order is refunded: its commission is void. */
    public void refundOrder(String shopId, String orderId) {
        for (Order o : shop(shopId).orders) if (o.orderId.equals(orderId)) o.orderStatus = "REFUND";
    }

    /** A promoter asks to withdraw part of its settled commission; more than is left is refused (null). */
    public String addWithdraw(String shopId, String userId, String cashAmt, String accountType,
                              String accountName, String accountNo, String bankName) {
        BigDecimal settled = BigDecimal.ZERO;
        for (Order o : shop(shopId).orders) {
            if ("PROMOTER".equals(o.thirdType) && userId.equals(o.thirdId) && "SETTLE".equals(o.orderStatus)) {
                settled = settled.add(Cashier.money(o.distributionAmt));
            }
        }
        BigDecimal amount = Cashier.money(cashAmt);
        if (amount.signum() <= 0 || amount.compareTo(settled.subtract(withdrawn(shop(shopId), userId))) > 0) return null;
        Withdraw w = new Withdraw();
        w.cashId = newId();
        w.userId = userId;
        w.cashAmt = cashAmt;
        w.accountType = accountType;
        w.accountName = accountName;
        w.accountNo = accountNo;
        w.bankName = bankName;
        w.applyTime = System.currentTimeMillis();
        shop(shopId).withdraws.put(w.cashId, w);
        return w.cashId;
    }

    /** What the promoter has withdrawn or asked to (refused withdrawals give it back). */
    static BigDecimal withdrawn(Shop s, String userId) {
        BigDecimal out = BigDecimal.ZERO;
        for (Withdraw w : s.withdraws.values()) {
            if (userId.equals(w.userId) && !"FAIL".equals(w.checkStatus)) out = out.add(Cashier.money(w.cashAmt));
        }
        return out;
    }

    /** The activity's first-level commission for an order of the amount (RATIO: percent; FIXED: amount). */
    static BigDecimal commission(JsonObject scope, String thirdType, BigDecimal amount) {
        if (scope == null || !MemberData.bool(scope, "isOpen")) return BigDecimal.ZERO;
        String prefix = "TECH".equals(thirdType) ? "tech" : "promoter";
        if (!MemberData.bool(scope, "is" + ("tech".equals(prefix) ? "Tech" : "Promoter") + "Open")) return BigDecimal.ZERO;
        BigDecimal first = Cashier.money(MemberData.str(scope, prefix + "DistributionFirst"));
        if ("RATIO".equals(MemberData.str(scope, prefix + "DistributionType"))) {
            return amount.multiply(first).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        }
        return first;
    }
}
