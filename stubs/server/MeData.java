// Stand-in for the shop's server (the real one can't be had): the owner's side of its data that the
// "me" screens read and change - each shop's balance, withdrawals and income lines, the merchant's
// withdrawal accounts, the staff names of accounts, the mall's orders and the feedback sent. Records
// are JSON objects with the field names of the app's beans (bean.Account, GetCashList, IncomeList,
// MallInfo). One MeData belongs to one Data; callers hold the Data lock (Routes does).
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MeData {

    private static final Map<Data, MeData> ALL = new WeakHashMap<>();

    public static synchronized MeData of(Data data) {
        return ALL.computeIfAbsent(data, d -> new MeData());
    }

    /** The money of one shop: what can be withdrawn, what waits for settlement, and the records. */
    public static class Funds {
        public BigDecimal available = BigDecimal.ZERO;
        public BigDecimal waitSettle = BigDecimal.ZERO;
        /** bean.GetCashList, newest first. */
        public final List<JsonObject> cash = new ArrayList<>();
        /** bean.IncomeList, newest first. */
        public final List<JsonObject> income = new ArrayList<>();
    }

    public final Map<String, Funds> funds = new LinkedHashMap<>();
    /** Withdrawal accounts (bean.Account) by owner mid, then by accountType (ALIPAY, WEIXIN). */
    public final Map<String, Map<String, JsonObject>> accounts = new LinkedHashMap<>();
    /** The name each account goes by as staff (StaffManager.staffName). */
    public final Map<String, String> staffNames = new LinkedHashMap<>();
    /** Mall orders (bean.MallInfo) by orderNo, oldest first. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    private int next = 1;

    public Funds funds(String shopId) {
        return funds.computeIfAbsent(shopId, k -> new Funds());
    }

    public Map<String, JsonObject> accountsOf(String ownerMid) {
        return accounts.computeIfAbsent(ownerMid, k -> new LinkedHashMap<>());
    }

    public String newNo(String prefix) {
        return prefix + System.currentTimeMillis() + (next++);
    }

    /**
     * Money a shop has earned online (a customer's payment written off in the shop): it waits for
     * settlement first. type: GROUP, BARGAIN, ITEM or SECKILL (IncomeList.accountType). Tests call
     * it to stand in for those write-offs.
     */
    public void earn(String shopId, String type, String amount, String activityName, String userNick, String orderNo) {
        Funds f = funds(shopId);
        f.waitSettle = f.waitSettle.add(MemberData.num(amount));
        JsonObject o = new JsonObject();
        o.addProperty("accountId", newNo("A"));
        o.addProperty("accountTime", System.currentTimeMillis());
        o.addProperty("accountType", type);
        o.addProperty("accountAmt", MemberData.num(amount).doubleValue());
        o.addProperty("feeAmt", 0);
        o.addProperty("activityName", activityName);
        o.addProperty("userNick", userNick);
        o.addProperty("orderNo", orderNo);
        o.addProperty("accountBalance", MemberData.text(f.available));
        pending.add(new Object[]{shopId, o});
    }

    /**
     * A customer's online payment (a written-off code, a market order) credited to the
     * shop: earned and settled at once, so it can be withdrawn.
     */
    public void credit(String shopId, String type, String amount, String activityName, String userNick, String orderNo) {
        earn(shopId, type, amount, activityName, userNick, orderNo);
        settle(shopId);
    }

    /** A credited payment refunded to the customer: the shop's balance gives it back. */
    public void takeBack(String shopId, String amount) {
        Funds f = funds(shopId);
        f.available = f.available.subtract(MemberData.num(amount));
    }

    /** The income kind (IncomeList.accountType) of a marketing activity kind: GROUP, SECKILL, BARGAIN, else ITEM. */
    static String incomeType(String kind) {
        return kind.endsWith("GROUP") ? "GROUP" : kind.endsWith("SECKILL") ? "SECKILL" : MarketData.BARGAIN.equals(kind) ? "BARGAIN" : "ITEM";
    }

    /** Income written off but not yet settled: it moves to the balance when settle() runs. */
    private final List<Object[]> pending = new ArrayList<>();

    /** Settles what waits: the amounts become available and the income lines are listed. */
    public void settle(String shopId) {
        Funds f = funds(shopId);
        for (Object[] p : new ArrayList<>(pending)) {
            if (!p[0].equals(shopId)) continue;
            JsonObject o = (JsonObject) p[1];
            BigDecimal amt = MemberData.num(MemberData.str(o, "accountAmt"));
            f.waitSettle = f.waitSettle.subtract(amt);
            f.available = f.available.add(amt);
            o.addProperty("accountBalance", MemberData.text(f.available));
            f.income.add(0, o);
            pending.remove(p);
        }
    }
}
