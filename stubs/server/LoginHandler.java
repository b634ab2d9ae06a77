// Stand-in for the shop's server (the real one can't be had): login/* (account.AccountApi) -
// login by password or by an issued code, the login and reset-password codes, password reset and
// logout. A login answers bean.LoginInfo with a new token that later calls send in the "token" header.
package server;

import com.google.gson.JsonObject;

/**
 * Serves the login routes against the in-memory Data. Password and code logins both end in
 * loginInfo, which sends a new token together with the account's current shop. Each code route
 * looks up a registered phone before the code is issued or checked. resetPassword drops every
 * token held by the account, while logout removes only the token sent in the header.
 */
public class LoginHandler extends PathGroup {

    public LoginHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.open("login/loginByPassword", this::loginByPassword);
        routes.open("login/loginByCode", this::loginByCode);
        routes.open("login/getLoginCode", this::getLoginCode);
        routes.open("login/getResetPasswordCode", this::getResetPasswordCode);
        routes.open("login/checkResetPasswordCode", this::checkResetPasswordCode);
        routes.open("login/resetPassword", this::resetPassword);
        routes.needLogin("login/logout", this::logout);
    }

    Object loginByPassword(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        String password = r.required("password", "请输入密码");
        Data.Account a = data.accountByPhone(phone);
        if (a == null || !data.passwordMatches(a, password)) throw ApiError.failed("账号或密码错误");
        return loginInfo(data, a, data.newToken(a));
    }

    Object loginByCode(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        String code = r.required("code", "请输入验证码");
        Data.Account a = registered(phone);
        data.checkCode("login", phone, code, true);
        return loginInfo(data, a, data.newToken(a));
    }

    Object getLoginCode(Request r) throws ApiError {
        String phone = phone(r);
        registered(phone);
        data.issueCode("login", phone, 4);
        return Routes.none();
    }

    Object getResetPasswordCode(Request r) throws ApiError {
        String phone = phone(r);
        registered(phone);
        data.issueCode("reset", phone, 6);
        return Routes.none();
    }

    Object checkResetPasswordCode(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        registered(phone);
        data.checkCode("reset", phone, r.required("code", "请输入验证码"), false);
        return Routes.none();
    }

    Object resetPassword(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        String code = r.required("code", "请输入验证码");
        String password = r.required("password", "请输入密码");
        if (password.length() < 6) throw ApiError.failed("密码长度不能少于6位");
        Data.Account a = registered(phone);
        data.checkCode("reset", phone, code, true);
        data.setPassword(a, password);
        // A new password ends the sessions made with the old one.
        data.tokens.values().removeIf(mid -> mid.equals(a.mid));
        return Routes.none();
    }

    Object logout(Request r) {
        data.tokens.remove(r.header("token").trim());
        return Routes.none();
    }

    /** The "contactPhone" field, checked as the app checks it (11 digits starting with 1). */
    static String phone(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        if (!phone.matches("^1\\d{10}$")) throw ApiError.failed("手机号格式不正确");
        return phone;
    }

    private Data.Account registered(String phone) throws ApiError {
        Data.Account a = data.accountByPhone(phone);
        if (a == null) throw ApiError.failed("该手机号未注册");
        return a;
    }

    /** bean.LoginInfo for the account and its current shop. */
    static JsonObject loginInfo(Data data, Data.Account a, String token) throws ApiError {
        Data.ShopRecord shop = data.shopOf(a, null);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("mid", a.mid);
        merchant.addProperty("token", token);
        merchant.addProperty("contactPhone", a.contactPhone);
        JsonObject info = new JsonObject();
        info.addProperty("isSuperAdmin", a.mid.equals(shop.ownerMid));
        info.add("merchant", merchant);
        info.add("shop", ShopHandler.shopJson(a, shop));
        info.addProperty("totalShop", a.shopIds.size());
        info.addProperty("techTitle", shop.techTitle);
        info.addProperty("isBroadcast", a.isBroadcast);
        return info;
    }
}
