// Stand-in for the shop's server (the real one can't be had): the signed-in person's own paths in
// the app's ShopService - staff/info and staff/update (bean.StaffManager: name, voice switch),
// merchant/changePhone/*, merchant/bindPhone/*, merchant/changePassword, staff/transferAdmin/*
// (hands the super admin's shops to another staff member), staff/leave/* (a staff member leaves the
// shop) and shop/closeAll/* (the super admin closes every shop of the merchant; bean.CloseShopInfo).
// Each change needs a 6-digit code sent to the phone concerned.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PersonHandler extends PathGroup {

    private final MeData me;

    public PersonHandler(Data data) {
        super(data);
        me = MeData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("staff/info", this::info);
        routes.needLogin("staff/update", this::update);
        routes.needLogin("merchant/changePhone/sendCode", this::sendChangeCode);
        routes.needLogin("merchant/changePhone/checkCode", r -> check(r, "changePhone", r.account.contactPhone));
        routes.needLogin("merchant/changePhone", this::changePhone);
        routes.needLogin("merchant/bindPhone/sendCode", this::sendBindCode);
        routes.needLogin("merchant/bindPhone/checkCode", r -> check(r, "bindPhone", r.required("phone", "请输入手机号")));
        routes.needLogin("merchant/bindPhone", this::bindPhone);
        routes.needLogin("merchant/changePassword", this::changePassword);
        routes.needLogin("staff/transferAdmin/sendCode", r -> sendOwnCode(r, "transferAdmin", true));
        routes.needLogin("staff/transferAdmin", this::transferAdmin);
        routes.needLogin("staff/leave/sendCode", r -> sendOwnCode(r, "leave", false));
        routes.needLogin("staff/leave", this::leave);
        routes.needLogin("shop/closeAll/info", this::closeAllInfo);
        routes.needLogin("shop/closeAll/sendCode", r -> sendOwnCode(r, "closeAll", true));
        routes.needLogin("shop/closeAll", this::closeAll);
    }

    static boolean isOwner(Data.Account a, Data.ShopRecord shop) {
        return a.mid.equals(shop.ownerMid);
    }

    Object info(Request r) throws ApiError {
        Data.Account a = r.account;
        Data.ShopRecord shop = data.shopOf(a, r.shopId());
        JsonObject o = new JsonObject();
        o.addProperty("staffId", a.mid);
        o.addProperty("mid", a.mid);
        String name = me.staffNames.get(a.mid);
        if (name == null) name = isOwner(a, shop) && shop.ownerName != null ? shop.ownerName : "";
        o.addProperty("staffName", name);
        o.addProperty("contactPhone", a.contactPhone);
        o.addProperty("isBroadcast", a.isBroadcast);
        o.addProperty("isSuperAdmin", isOwner(a, shop));
        o.addProperty("merstaffType", isOwner(a, shop) ? "S" : "M");
        o.addProperty("roleName", isOwner(a, shop) ? "超级管理员" : "员工");
        return o;
    }

    Object update(Request r) throws ApiError {
        String name = r.required("staffName", "姓名不能为空");
        r.account.isBroadcast = "true".equals(r.param("isBroadcast"));
        me.staffNames.put(r.account.mid, name);
        for (String id : r.account.shopIds) {
            Data.ShopRecord shop = data.shops.get(id);
            if (shop != null && isOwner(r.account, shop)) shop.ownerName = name;
        }
        return Routes.none();
    }

    static String phone(Request r) throws ApiError {
        String phone = r.required("phone", "请输入手机号");
        if (!phone.matches("^1\\d{10}$")) throw ApiError.failed("手机号格式不正确");
        return phone;
    }

    /** A code to the account's phone (the first step), or to the new phone (the second step). */
    Object sendChangeCode(Request r) throws ApiError {
        String phone = phone(r);
        if (!phone.equals(r.account.contactPhone) && data.accountByPhone(phone) != null) {
            throw ApiError.failed("该手机号已被使用");
        }
        data.issueCode("changePhone", phone, 6);
        return Routes.none();
    }

    Object check(Request r, String purpose, String phone) throws ApiError {
        data.checkCode(purpose, phone, r.required("code", "请输入验证码"), false);
        return Routes.none();
    }

    Object changePhone(Request r) throws ApiError {
        Data.Account a = r.account;
        if (!r.param("oldPhone").equals(a.contactPhone)) throw ApiError.failed("原手机号有误");
        String phone = phone(r);
        if (data.accountByPhone(phone) != null) throw ApiError.failed("该手机号已被使用");
        data.checkCode("changePhone", phone, r.required("code", "请输入验证码"), true);
        for (Data.ShopRecord shop : data.shops.values()) {
            if (isOwner(a, shop) && a.contactPhone.equals(shop.ownerPhone)) shop.ownerPhone = phone;
        }
        a.contactPhone = phone;
        return Routes.none();
    }

    Object sendBindCode(Request r) throws ApiError {
        String phone = phone(r);
        Data.Account other = data.accountByPhone(phone);
        if (other != null && other != r.account) throw ApiError.failed("该手机号已被使用");
        data.issueCode("bindPhone", phone, 6);
        return Routes.none();
    }

    Object bindPhone(Request r) throws ApiError {
        String phone = phone(r);
        String password = r.required("password", "请输入密码");
        if (password.length() < 6) throw ApiError.failed("密码长度不能少于6位");
        Data.Account other = data.accountByPhone(phone);
        if (other != null && other != r.account) throw ApiError.failed("该手机号已被使用");
        data.checkCode("bindPhone", phone, r.required("code", "请输入验证码"), true);
        r.account.contactPhone = phone;
        data.setPassword(r.account, password);
        return Routes.none();
    }

    Object changePassword(Request r) throws ApiError {
        if (!data.passwordMatches(r.account, r.required("oldPassword", "请输入原密码"))) throw ApiError.failed("原密码错误");
        String password = r.required("password", "请输入新密码");
        if (password.length() < 6) throw ApiError.failed("密码长度不能少于6位");
        data.setPassword(r.account, password);
        return Routes.none();
    }

    /** A code to the signed-in account's own phone; ownerOnly: only the super admin may ask. */
    Object sendOwnCode(Request r, String purpose, boolean ownerOnly) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.shopId());
        if (ownerOnly && !isOwner(r.account, shop)) throw ApiError.failed("仅超级管理员可以操作");
        if (!ownerOnly && isOwner(r.account, shop)) throw ApiError.failed("超级管理员请先转让超级管理员");
        if (!r.param("phone").equals(r.account.contactPhone)) throw ApiError.failed("手机号有误");
        data.issueCode(purpose, r.account.contactPhone, 6);
        return Routes.none();
    }

    /**
     * The merchant's shops pass to the chosen staff member (an account of the shop, or a staff entry
     * of the shop's settings, who gets an account that logs in by code); the old admin stays in the
     * shops as staff.
     */
    Object transferAdmin(Request r) throws ApiError {
        Data.Account a = r.account;
        Data.ShopRecord shop = data.shopOf(a, r.shopId());
        if (!isOwner(a, shop)) throw ApiError.failed("仅超级管理员可以操作");
        String mid = r.required("mid", "请选择受让人账号");
        Data.Account target = data.accounts.get(mid);
        JsonObject entry = null;
        StoreData.Shop store = StoreData.of(data).shop(shop.shopId);
        if (target == null || !target.shopIds.contains(shop.shopId)) {
            target = null;
            for (JsonObject o : store.staff.values()) {
                if (mid.equals(MemberData.str(o, "mid")) || mid.equals(MemberData.str(o, "staffId"))) entry = o;
            }
            if (entry == null) throw ApiError.failed("受让人账号不存在");
            String phone = MemberData.str(entry, "contactPhone");
            target = data.accountByPhone(phone);
            if (target == null) {
                target = new Data.Account();
                target.mid = "M" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
                target.contactPhone = phone;
                data.setPassword(target, UUID.randomUUID().toString());
                data.accounts.put(target.mid, target);
            }
            me.staffNames.put(target.mid, MemberData.str(entry, "staffName"));
        }
        if (target == a) throw ApiError.failed("不能转让给自己");
        data.checkCode("transferAdmin", a.contactPhone, r.required("code", "请输入验证码"), true);
        for (String id : new ArrayList<>(a.shopIds)) {
            Data.ShopRecord s = data.shops.get(id);
            if (s == null || !isOwner(a, s)) continue;
            s.ownerMid = target.mid;
            s.ownerPhone = target.contactPhone;
            s.ownerName = me.staffNames.get(target.mid);
            if (!target.shopIds.contains(id)) target.shopIds.add(id);
        }
        if (target.currentShopId == null) target.currentShopId = shop.shopId;
        if (entry != null) store.staff.remove(MemberData.str(entry, "staffId"));
        // The old admin signs in again (the app clears its session): its tokens end here.
        data.tokens.values().removeIf(a.mid::equals);
        return Routes.none();
    }

    Object leave(Request r) throws ApiError {
        Data.Account a = r.account;
        Data.ShopRecord shop = data.shopOf(a, r.shopId());
        if (isOwner(a, shop)) throw ApiError.failed("超级管理员请先转让超级管理员");
        data.checkCode("leave", a.contactPhone, r.required("code", "请输入验证码"), true);
        a.shopIds.remove(shop.shopId);
        a.currentShopId = a.shopIds.isEmpty() ? null : a.shopIds.get(0);
        data.tokens.values().removeIf(a.mid::equals);
        return Routes.none();
    }

    /** The shops the account owns. */
    List<Data.ShopRecord> owned(Data.Account a) {
        List<Data.ShopRecord> out = new ArrayList<>();
        for (String id : a.shopIds) {
            Data.ShopRecord s = data.shops.get(id);
            if (s != null && isOwner(a, s)) out.add(s);
        }
        return out;
    }

    /** bean.CloseShopInfo for the given shops. */
    JsonObject closeInfo(Data.Account a, List<Data.ShopRecord> shops) {
        BigDecimal available = BigDecimal.ZERO;
        BigDecimal waitSettle = BigDecimal.ZERO;
        int members = 0;
        for (Data.ShopRecord s : shops) {
            MeData.Funds f = me.funds(s.shopId);
            available = available.add(f.available);
            waitSettle = waitSettle.add(f.waitSettle);
            members += MemberData.of(data).shop(s.shopId).members.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("shopNum", String.valueOf(shops.size()));
        o.addProperty("memberNum", String.valueOf(members));
        o.addProperty("availableAmt", MemberData.text(available));
        o.addProperty("waitSettleAmt", MemberData.text(waitSettle));
        o.addProperty("phone", a.contactPhone);
        return o;
    }

    Object closeAllInfo(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.shopId());
        if (!isOwner(r.account, shop)) throw ApiError.failed("仅超级管理员可以操作");
        return closeInfo(r.account, owned(r.account));
    }

    /** Shops can close only with nothing left to withdraw or settle. */
    void checkClosable(List<Data.ShopRecord> shops) throws ApiError {
        for (Data.ShopRecord s : shops) {
            MeData.Funds f = me.funds(s.shopId);
            if (f.available.signum() > 0) throw ApiError.failed("还有" + MemberData.text(f.available) + "元未提现");
            if (f.waitSettle.signum() > 0) throw ApiError.failed("还有" + MemberData.text(f.waitSettle) + "元未核销");
        }
    }

    /** Removes the shops, and each account's place in them. */
    void close(List<Data.ShopRecord> shops) {
        for (Data.ShopRecord s : shops) {
            data.shops.remove(s.shopId);
            for (Data.Account acc : data.accounts.values()) {
                if (acc.shopIds.remove(s.shopId) && s.shopId.equals(acc.currentShopId)) {
                    acc.currentShopId = acc.shopIds.isEmpty() ? null : acc.shopIds.get(0);
                }
            }
        }
    }

    Object closeAll(Request r) throws ApiError {
        Data.Account a = r.account;
        Data.ShopRecord shop = data.shopOf(a, r.shopId());
        if (!isOwner(a, shop)) throw ApiError.failed("仅超级管理员可以操作");
        if (!r.param("phone").equals(a.contactPhone)) throw ApiError.failed("手机号有误");
        List<Data.ShopRecord> shops = owned(a);
        checkClosable(shops);
        data.checkCode("closeAll", a.contactPhone, r.required("code", "请输入验证码"), true);
        close(shops);
        data.tokens.values().removeIf(a.mid::equals);
        return Routes.none();
    }
}
