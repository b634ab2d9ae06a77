// Stand-in for the shop's server (the real one can't be had): register/* (account.AccountApi) -
// the register code and the register itself, which makes the account with its first shop and
// logs it in (bean.LoginInfo, as a login answers).
package server;

public class RegisterHandler extends PathGroup {

    /** The tech title a new shop starts with until the owner changes it. */
    static final String DEFAULT_TECH_TITLE = "技师";

    public RegisterHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.open("register/getCode", this::getCode);
        routes.open("register/checkCode", this::checkCode);
        routes.open("register/submit", this::submit);
    }

    Object getCode(Request r) throws ApiError {
        String phone = LoginHandler.phone(r);
        if (data.accountByPhone(phone) != null) throw ApiError.failed("该手机号已注册");
        data.issueCode("register", phone, 6);
        return Routes.none();
    }

    Object checkCode(Request r) throws ApiError {
        String phone = r.required("contactPhone", "请输入手机号");
        data.checkCode("register", phone, r.required("code", "请输入验证码"), false);
        return Routes.none();
    }

    Object submit(Request r) throws ApiError {
        String phone = LoginHandler.phone(r);
        String password = r.required("password", "请输入密码");
        String code = r.required("code", "请输入验证码");
        if (password.length() < 6) throw ApiError.failed("密码长度不能少于6位");
        Data.ShopRecord shop = new Data.ShopRecord();
        shop.shopName = r.required("shopName", "请填写门店名");
        Data.MainBusiness business = data.findMainBusiness(r.param("mainBusiness"));
        if (business == null) throw ApiError.failed("请选择主营业务");
        shop.mainBusiness = business.mainBusinessId;
        shop.mainBusinessName = business.mainBusinessName;
        shop.address = r.required("address", "请选择门店地址");
        shop.province = r.param("province");
        shop.city = r.param("city");
        shop.district = r.param("district");
        shop.doorNo = r.param("doorNo");
        shop.latitude = r.param("latitude");
        shop.longitude = r.param("longitude");
        String recommender = r.param("recommender");
        if (!recommender.isEmpty() && !recommender.matches("^1\\d{10}$")) throw ApiError.failed("推荐人手机号输入有误");
        shop.recommender = recommender;
        shop.techTitle = DEFAULT_TECH_TITLE;
        if (data.accountByPhone(phone) != null) throw ApiError.failed("该手机号已注册");
        data.checkCode("register", phone, code, true);
        Data.Account a = data.addAccount(phone, password, shop);
        return LoginHandler.loginInfo(data, a, data.newToken(a));
    }
}
