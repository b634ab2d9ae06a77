// Stand-in for the shop's server (the real one can't be had): finance/account/*, finance/cash/* and
// finance/income/list (the app's account.service.AccountService, api.GetCashApi, api.VerifyCodeApi)
// - a shop's balance (bean.Amount), the merchant's withdrawal accounts (bean.AccountList), binding
// one after a code sent to the super admin's phone, withdrawals (bean.GetCashList) and the income
// lines (bean.IncomeList). A withdrawal takes the amount off the balance and waits to be paid out
// ("待打款"); nothing here pays it out.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AccountHandler extends PathGroup {

    /** Lowest withdrawal, and the highest per account type (ALIPAY, WEIXIN). */
    static final BigDecimal MIN_CASH = new BigDecimal("100");
    static final BigDecimal MAX_ALIPAY = new BigDecimal("50000");
    static final BigDecimal MAX_WEIXIN = new BigDecimal("20000");

    private final MeData me;

    public AccountHandler(Data data) {
        super(data);
        me = MeData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("finance/account/getAmount", this::getAmount);
        routes.needLogin("finance/account/list", this::accounts);
        routes.needLogin("finance/account/total", this::accounts);
        routes.needLogin("finance/account/sendCode", this::sendCode);
        routes.needLogin("finance/account/bind", this::bind);
        routes.needLogin("finance/cash/apply", this::apply);
        routes.needLogin("finance/cash/total", this::cashTotal);
        routes.needLogin("finance/cash/list", r -> MemberData.page(me.funds(shop(r).shopId).cash,
                r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        routes.needLogin("finance/income/list", r -> MemberData.page(me.funds(shop(r).shopId).income,
                r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
    }

    Data.ShopRecord shop(Request r) throws ApiError {
        return data.shopOf(r.account, r.shopId());
    }

    /** The phone of the shop's super admin (its owner). */
    String ownerPhone(Data.ShopRecord shop) {
        Data.Account owner = data.accounts.get(shop.ownerMid);
        return owner == null ? "" : owner.contactPhone;
    }

    Object getAmount(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        MeData.Funds f = me.funds(shop.shopId);
        JsonObject o = new JsonObject();
        o.addProperty("availableAmt", MemberData.text(f.available));
        o.addProperty("waitSettleAmt", MemberData.text(f.waitSettle));
        o.addProperty("isSuperAdmin", r.account.mid.equals(shop.ownerMid));
        o.addProperty("superAdminPhone", ownerPhone(shop));
        return o;
    }

    Object accounts(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        JsonObject o = MemberData.list(new ArrayList<>(me.accountsOf(shop.ownerMid).values()));
        o.addProperty("isSuperAdmin", r.account.mid.equals(shop.ownerMid));
        o.addProperty("superAdminPhone", ownerPhone(shop));
        return o;
    }

    static String accountType(Request r) throws ApiError {
        String type = r.param("accountType");
        if (!"ALIPAY".equals(type) && !"WEIXIN".equals(type)) throw ApiError.failed("请选择提现账号类型");
        return type;
    }

    /** A code to the super admin's phone, before a withdrawal account is bound. */
    Object sendCode(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        accountType(r);
        String phone = r.required("phone", "超级管理员未绑定手机号");
        if (!phone.equals(ownerPhone(shop))) throw ApiError.failed("请使用超级管理员的手机号验证");
        data.issueCode("account", phone, 6);
        return Routes.none();
    }

    Object bind(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        String type = accountType(r);
        String phone = r.required("phone", "超级管理员未绑定手机号");
        if (!phone.equals(ownerPhone(shop))) throw ApiError.failed("请使用超级管理员的手机号验证");
        String name = r.required("accountName", "ALIPAY".equals(type) ? "姓名不能为空" : "未获取到微信昵称");
        String no = r.required("accountNo", "ALIPAY".equals(type) ? "账号不能为空" : "未获取到微信授权");
        data.checkCode("account", phone, r.required("code", "请输入验证码"), true);
        JsonObject a = new JsonObject();
        a.addProperty("accountType", type);
        a.addProperty("accountName", name);
        a.addProperty("accountNo", no);
        // The third party's fee on a payout: 0.6%, at least 1 and at most 25 yuan.
        a.addProperty("feeRate", 0.006);
        a.addProperty("minFee", 1);
        a.addProperty("maxFee", 25);
        me.accountsOf(shop.ownerMid).put(type, a);
        return Routes.none();
    }

    Object apply(Request r) throws ApiError {
        Data.ShopRecord shop = shop(r);
        String type = accountType(r);
        JsonObject account = me.accountsOf(shop.ownerMid).get(type);
        if (account == null) throw ApiError.failed("请添加提现账号");
        BigDecimal amount = MemberData.num(r.param("cashAmt"));
        if (amount.scale() > 2) throw ApiError.failed("提现金额输入有误");
        if (amount.compareTo(MIN_CASH) < 0) throw ApiError.failed("最低提现金额为100元");
        BigDecimal max = "ALIPAY".equals(type) ? MAX_ALIPAY : MAX_WEIXIN;
        if (amount.compareTo(max) > 0) throw ApiError.failed("单笔最大提现额度为" + MemberData.text(max) + "元");
        MeData.Funds f = me.funds(shop.shopId);
        if (amount.compareTo(f.available) > 0) throw ApiError.failed("可提现金额不足");
        BigDecimal fee = amount.multiply(new BigDecimal("0.006")).setScale(2, BigDecimal.ROUND_HALF_UP);
        fee = fee.max(BigDecimal.ONE).min(new BigDecimal("25"));
        f.available = f.available.subtract(amount);
        long now = System.currentTimeMillis();
        JsonObject c = new JsonObject();
        c.addProperty("cashId", me.newNo("C"));
        c.addProperty("accountType", type);
        c.addProperty("accountName", MemberData.str(account, "accountName"));
        c.addProperty("accountNo", MemberData.str(account, "accountNo"));
        c.addProperty("cashAmt", MemberData.text(amount));
        c.addProperty("accountAmt", MemberData.text(amount.subtract(fee)));
        c.addProperty("applyTime", now);
        c.addProperty("checkStatus", "1");
        c.addProperty("cashStatus", "WAIT");
        f.cash.add(0, c);
        JsonObject line = new JsonObject();
        line.addProperty("accountId", me.newNo("A"));
        line.addProperty("accountTime", now);
        line.addProperty("accountType", "CASH");
        line.addProperty("accountAmt", amount.negate().doubleValue());
        line.addProperty("feeAmt", fee.doubleValue());
        line.addProperty("cashAccountType", type);
        line.addProperty("cashAccountNo", MemberData.str(account, "accountNo"));
        line.addProperty("cashAccountName", MemberData.str(account, "accountName"));
        line.addProperty("accountBalance", MemberData.text(f.available));
        line.addProperty("fromId", MemberData.str(c, "cashId"));
        f.income.add(0, line);
        return Routes.none();
    }

    Object cashTotal(Request r) throws ApiError {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject c : me.funds(shop(r).shopId).cash) {
            if (!"FAIL".equals(MemberData.str(c, "cashStatus"))) total = total.add(MemberData.num(MemberData.str(c, "cashAmt")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCashAmt", MemberData.text(total));
        return o;
    }
}
