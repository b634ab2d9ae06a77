// Stand-in for the shop's server (the real one can't be had): the older screens' withdrawal paths -
// v1/cash/info (the shop's balance, what waits for settlement, the withdrawal accounts),
// v1/cash/withdraw, and the accounts: v1/account/bind (Alipay type 1 or WeChat type 2),
// v1/account/modify, v1/account/bindUpdate (the legal person's Alipay binding changed) and
// v1/account/alipay/authorize (an Alipay account of someone else, with the letter of authority).
// Balances, withdrawals and accounts are MeData's, as the current finance/* paths keep them
// (accounts by owner and type ALIPAY / WEIXIN, withdrawals waiting to be paid out: nothing here
// pays them). auth_status: 1 legal person's account, 3 account with a letter of authority.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OldMoneyHandler extends OldPaths {

    private final MeData me;

    public OldMoneyHandler(Data data, OldRoutes old) {
        super(data, old);
        me = MeData.of(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.needLogin("v1/cash/info", this::info);
        old.needLogin("v1/cash/withdraw", this::withdraw);
        old.needLogin("v1/account/bind", r -> bind(r, false));
        old.needLogin("v1/account/bindUpdate", r -> bind(r, true));
        old.needLogin("v1/account/modify", this::modify);
        old.needLogin("v1/account/alipay/authorize", this::authorize);
    }

    Map<String, JsonObject> accounts(Request r) throws ApiError {
        return me.accountsOf(shop(r).ownerMid);
    }

    static String kind(int type) {
        return type == 2 ? "WEIXIN" : "ALIPAY";
    }

    /** The account whose pay_id is sent, or null. */
    JsonObject byPayId(Request r) throws ApiError {
        for (JsonObject a : accounts(r).values()) {
            if (str(a, "payId").equals(r.param("pay_id"))) return a;
        }
        return null;
    }

    JsonObject payView(JsonObject a) {
        return obj("pay_id", str(a, "payId"), "pay_account", str(a, "accountNo"), "pay_accname", str(a, "accountName"),
                "type", "WEIXIN".equals(str(a, "accountType")) ? 2 : 1, "auth_status", MemberData.integer(a, "authStatus"),
                "binding_type", str(a, "bindingType"));
    }

    /** Read beside statusCode: amt, rate, lessamt, unacctamt, paydata. */
    Object info(Request r) throws ApiError {
        MeData.Funds f = me.funds(shopId(r));
        List<JsonObject> pays = new ArrayList<>();
        for (JsonObject a : accounts(r).values()) pays.add(payView(a));
        return new OldRoutes.Top(obj("amt", f.available.doubleValue(), "rate", 0.006, "lessamt", AccountHandler.MIN_CASH.intValue(),
                "unacctamt", f.waitSettle.doubleValue(), "paydata", array(pays)));
    }

    /** As finance/cash/apply: the amount leaves the balance and waits to be paid out. */
    Object withdraw(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        JsonObject account = byPayId(r);
        if (account == null) throw ApiError.failed("请添加提现账号");
        String type = str(account, "accountType");
        BigDecimal amount = num(r.param("draw_amt"));
        if (amount.scale() > 2) throw ApiError.failed("提现金额输入有误");
        if (amount.compareTo(AccountHandler.MIN_CASH) < 0) throw ApiError.failed("最低提现金额为100元");
        BigDecimal max = "ALIPAY".equals(type) ? AccountHandler.MAX_ALIPAY : AccountHandler.MAX_WEIXIN;
        if (amount.compareTo(max) > 0) throw ApiError.failed("单笔最大提现额度为" + MemberData.text(max) + "元");
        MeData.Funds f = me.funds(shop.shopId);
        if (amount.compareTo(f.available) > 0) throw ApiError.failed("可提现金额不足");
        BigDecimal fee = amount.multiply(new BigDecimal("0.006")).setScale(2, BigDecimal.ROUND_HALF_UP).max(BigDecimal.ONE).min(new BigDecimal("25"));
        f.available = f.available.subtract(amount);
        long now = System.currentTimeMillis();
        JsonObject c = obj("cashId", me.newNo("C"), "accountType", type, "accountName", str(account, "accountName"),
                "accountNo", str(account, "accountNo"), "cashAmt", MemberData.text(amount),
                "accountAmt", MemberData.text(amount.subtract(fee)), "applyTime", now, "checkStatus", "1", "cashStatus", "WAIT");
        f.cash.add(0, c);
        f.income.add(0, obj("accountId", me.newNo("A"), "accountTime", now, "accountType", "CASH",
                "accountAmt", amount.negate().doubleValue(), "feeAmt", fee.doubleValue(), "cashAccountType", type,
                "cashAccountNo", str(account, "accountNo"), "cashAccountName", str(account, "accountName"),
                "accountBalance", MemberData.text(f.available), "fromId", str(c, "cashId")));
        return null;
    }

    JsonObject put(Request r, String type, int authStatus) throws ApiError {
        String name = r.required("pay_accname", "请输入姓名");
        String no = r.required("pay_account", "请输入账号");
        JsonObject a = accounts(r).get(type);
        if (a == null) {
            a = obj("payId", me.newNo("P"), "accountType", type,
                    "feeRate", 0.006, "minFee", 1, "maxFee", 25);
            accounts(r).put(type, a);
        }
        a.addProperty("accountName", name);
        a.addProperty("accountNo", no);
        a.addProperty("authStatus", authStatus);
        return a;
    }

    /** type 1 Alipay, 2 WeChat; binding_type as the legal-person screen sends it. */
    Object bind(Request r, boolean update) throws ApiError {
        String type = kind(r.intParam("type", 1));
        if (update && accounts(r).get(type) == null) throw ApiError.failed("账号不存在");
        JsonObject a = put(r, type, 1);
        if (r.params.containsKey("binding_type")) a.addProperty("bindingType", r.param("binding_type"));
        return payView(a);
    }

    Object modify(Request r) throws ApiError {
        JsonObject a = byPayId(r);
        if (a == null) throw ApiError.failed("账号不存在");
        return payView(put(r, str(a, "accountType"), MemberData.integer(a, "authStatus")));
    }

    Object authorize(Request r) throws ApiError {
        r.required("auth_image", "请上传授权书");
        JsonObject a = put(r, "ALIPAY", 3);
        a.addProperty("authImage", r.param("auth_image"));
        return payView(a);
    }
}
