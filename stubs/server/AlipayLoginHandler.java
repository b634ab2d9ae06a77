// Stand-in for the shop's server (the real one can't be had): the server's part of the Alipay
// sign-in on the login screen (account.AccountApi). login/getAlipayInfoStr gives the auth request
// that the Alipay SDK takes (the fields of Alipay's app sign-in, a new target_id each time),
// unsigned: the stand-in holds no merchant key of Alipay's. login/loginByAlipay would exchange the
// SDK's auth code for the Alipay user through Alipay's gateway, which can't be had here, and no
// account is bound to an Alipay user, so it refuses.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

public class AlipayLoginHandler extends PathGroup {

    public AlipayLoginHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.open("login/getAlipayInfoStr", this::infoStr);
        routes.open("login/loginByAlipay", this::login);
    }

    Object infoStr(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("infoStr", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_name=mc"
                + "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id="
                + UUID.randomUUID().toString().replace("-", ""));
        return o;
    }

    Object login(Request r) throws ApiError {
        r.required("auth_code", "授权失败");
        throw ApiError.failed("该支付宝账号未绑定门店账号，请用手机号登录");
    }
}
