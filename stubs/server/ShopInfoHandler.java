// Stand-in for the shop's server (the real one can't be had): the owner's shop paths in the app's
// ShopService - shop/update (the shop info screen's fields), shop/getMemberShop (the account's
// shops, bean.Shop) and shop/close/* (closing one shop: bean.CloseShopInfo, a code to the super
// admin's phone, then the close).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopInfoHandler extends PathGroup {

    private final PersonHandler person;

    public ShopInfoHandler(Data data) {
        super(data);
        person = new PersonHandler(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("shop/update", this::update);
        routes.needLogin("shop/getMemberShop", this::memberShops);
        routes.needLogin("shop/close/info", this::closeInfo);
        routes.needLogin("shop/close/sendCode", this::sendCloseCode);
        routes.needLogin("shop/close", this::close);
    }

    Object update(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.shopId());
        if (!PersonHandler.isOwner(r.account, shop)) throw ApiError.failed("仅超级管理员可以编辑门店信息");
        String name = r.required("shopName", "门店名称不能为空");
        Data.MainBusiness business = data.findMainBusiness(r.param("mainBusiness"));
        if (business == null) throw ApiError.failed("请选择主营业务");
        String recommender = r.param("recommender");
        if (!recommender.isEmpty() && !recommender.matches("^1\\d{10}$")) throw ApiError.failed("推荐人手机号输入有误");
        shop.shopName = name;
        shop.mainBusiness = business.mainBusinessId;
        shop.mainBusinessName = business.mainBusinessName;
        shop.shopLogo = r.param("shopLogo");
        shop.shopPhone = r.param("shopPhone");
        shop.province = r.param("province");
        shop.city = r.param("city");
        shop.district = r.param("district");
        shop.address = r.param("address");
        shop.doorNo = r.param("doorNo");
        shop.latitude = r.param("latitude");
        shop.longitude = r.param("longitude");
        shop.is24hBusiness = "true".equals(r.param("is24hBusiness"));
        shop.businessStartTime = Long.parseLong("0" + r.param("businessStartTime").replaceAll("\\D", ""));
        shop.businessEndTime = Long.parseLong("0" + r.param("businessEndTime").replaceAll("\\D", ""));
        shop.settleTime = Long.parseLong("0" + r.param("settleTime").replaceAll("\\D", ""));
        shop.imageList = new ArrayList<>();
        for (com.google.gson.JsonElement e : MemberData.array(r.param("imageList"))) {
            // The add slot of the image picker goes out as an empty entry.
            if (!e.getAsString().isEmpty()) shop.imageList.add(e.getAsString());
        }
        shop.videoUrl = r.param("videoUrl");
        shop.videoScreenUrl = r.param("videoScreenUrl");
        shop.recommender = recommender;
        JsonObject o = new JsonObject();
        o.addProperty("techTitle", shop.techTitle == null ? "" : shop.techTitle);
        return o;
    }

    Object memberShops(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.account.shopIds) {
            Data.ShopRecord shop = data.shops.get(id);
            if (shop != null) out.add(ShopHandler.shopJson(r.account, shop));
        }
        return MemberData.list(out);
    }

    Data.ShopRecord ownedShop(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.required("shopId", "门店不存在"));
        if (!PersonHandler.isOwner(r.account, shop)) throw ApiError.failed("仅超级管理员可以关闭门店");
        return shop;
    }

    Object closeInfo(Request r) throws ApiError {
        return person.closeInfo(r.account, Collections.singletonList(ownedShop(r)));
    }

    Object sendCloseCode(Request r) throws ApiError {
        ownedShop(r);
        if (!r.param("phone").equals(r.account.contactPhone)) throw ApiError.failed("手机号有误");
        data.issueCode("closeShop", r.account.contactPhone, 6);
        return Routes.none();
    }

    Object close(Request r) throws ApiError {
        Data.ShopRecord shop = ownedShop(r);
        if (!r.param("phone").equals(r.account.contactPhone)) throw ApiError.failed("手机号有误");
        List<Data.ShopRecord> shops = Collections.singletonList(shop);
        person.checkClosable(shops);
        data.checkCode("closeShop", r.account.contactPhone, r.required("code", "请输入验证码"), true);
        person.close(shops);
        return Routes.none();
    }
}
