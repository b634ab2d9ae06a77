// Stand-in for the shop's server (the real one can't be had): opening a shop and moving between
// shops in the app's ShopService - shop/license/list (the paid service licences the account holds,
// bean.License), shop/create (a new shop of the account, bean.ShopInfo), shop/search (the account's
// shops by name, paged, for the switch screen) and shop/switch (signs the account in to another of
// its shops, bean.LoginInfo). A licence comes only from a paid mall order,
// and no mall order is ever paid here, so the list stays empty and a new shop runs the free version.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OpenShopHandler extends PathGroup {

    private final MeData me;

    public OpenShopHandler(Data data) {
        super(data);
        me = MeData.of(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("shop/license/list", r -> MemberData.list(licences(r.account)));
        routes.needLogin("shop/create", this::create);
        routes.needLogin("shop/switch", this::switchShop);
        routes.needLogin("shop/search", this::search);
    }

    /** A licence for each paid version order of the account (bean.License). */
    List<JsonObject> licences(Data.Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : me.orders.values()) {
            if (!a.mid.equals(MemberData.str(o, "mid")) || !"PAY_SUCCESS".equals(MemberData.str(o, "status"))) continue;
            JsonObject l = new JsonObject();
            l.addProperty("licenseId", MemberData.str(o, "orderNo"));
            l.addProperty("serviceId", MemberData.integer(o, "serviceId"));
            l.addProperty("serviceName", MemberData.str(o, "subject"));
            out.add(l);
        }
        return out;
    }

    Object create(Request r) throws ApiError {
        Data.ShopRecord shop = new Data.ShopRecord();
        shop.shopName = r.required("shopName", "门店名称不能为空");
        Data.MainBusiness business = data.findMainBusiness(r.param("mainBusiness"));
        if (business == null) throw ApiError.failed("请选择主营业务");
        shop.mainBusiness = business.mainBusinessId;
        shop.mainBusinessName = business.mainBusinessName;
        shop.address = r.required("area", "请选择门店地址");
        shop.province = r.param("province");
        shop.city = r.param("city");
        shop.district = r.param("district");
        shop.doorNo = r.param("doorNo");
        shop.latitude = r.param("latitude");
        shop.longitude = r.param("longitude");
        String recommender = r.param("recommender");
        if (!recommender.isEmpty() && !recommender.matches("^1\\d{10}$")) throw ApiError.failed("推荐人输入有误");
        shop.recommender = recommender;
        String licenseId = r.param("licenseId");
        if (!licenseId.isEmpty()) {
            boolean held = false;
            for (JsonObject l : licences(r.account)) held |= licenseId.equals(MemberData.str(l, "licenseId"));
            if (!held) throw ApiError.failed("服务版本不可用");
        }
        Data.ShopRecord current = data.shopOf(r.account, null);
        shop.techTitle = current.techTitle;
        shop.ownerPhone = r.account.contactPhone;
        shop.shopPhone = r.account.contactPhone;
        shop.ownerName = current.ownerName;
        data.addShop(r.account, shop);
        JsonObject o = new JsonObject();
        o.add("shopInfo", ShopHandler.shopJson(r.account, shop));
        return o;
    }

    Object search(Request r) {
        String keyword = r.param("keyword").trim();
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.account.shopIds) {
            Data.ShopRecord shop = data.shops.get(id);
            if (shop != null && shop.shopName.contains(keyword)) out.add(ShopHandler.shopJson(r.account, shop));
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object switchShop(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.required("shopId", "门店不存在"));
        r.account.currentShopId = shop.shopId;
        return LoginHandler.loginInfo(data, r.account, data.newToken(r.account));
    }
}
