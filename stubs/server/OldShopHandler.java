// Stand-in for the shop's server (the real one can't be had): the older screens' shop and account
// paths - v1/shop/* (the shop's details, hours, environment images and settings; the account's
// shops, picking one, the staff invitations waiting for it; opening a shop with a certification
// application; the management page's counts and the member discounts on sale), v1/schedule/monthRange,
// v1/kb/* (binding a Koubei shop or opening a shop from one), v1/app/version, v1/account/check and
// logout, v1/feedback/add. The shop is Data's ShopRecord, the settings StoreData's shop parameters
// (the older codes kept there under their own names), the voice switch the account's, the
// feedback MeData's: one shop, seen the same from either set of screens.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class OldShopHandler extends OldPaths {

    /** The setting codes the older settings screens read, with a new shop's values. */
    static final String[] SETTINGS = {"is_memcard_share", "0", "is_timescard_share", "0", "is_cmpcard", "0",
            "is_mems_group", "0", "is_nsf_discount", "0", "room_show", "0", "is_scan_online_pay", "0"};

    private final OldData od;

    public OldShopHandler(Data data, OldRoutes old) {
        super(data, old);
        od = OldData.of(data);
    }

    @Override
    protected void register(OldRoutes old) {
        old.open("v1/app/version", this::version);
        old.needLogin("v1/account/check", r -> null);
        old.needLogin("v1/account/logout", this::logout);
        old.needLogin("v1/feedback/add", this::feedback);
        old.needLogin("v1/shop/info", r -> shopView(r.account, shop(r)));
        old.needLogin("v1/shop/serviceTime", this::hours);
        old.needLogin("v1/schedule/monthRange", this::hours);
        old.needLogin("v1/shop/save", this::save);
        old.needLogin("v1/shop/addImage", this::addImage);
        old.needLogin("v1/shop/settings", this::settings);
        old.needLogin("v1/shop/setParams", this::saveSettings);
        old.needLogin("v1/shop/setVoice", this::saveSettings);
        old.needLogin("v1/shop/saveSettings", this::saveSettings);
        old.needLogin("v1/shop/vipSettings", this::vipDiscounts);
        old.needLogin("v1/shop/statistics", this::statistics);
        old.needLogin("v1/shop/search", this::search);
        old.needLogin("v1/shop/bind", this::pick);
        old.needLogin("v1/shop/bound", this::bound);
        old.needLogin("v1/shop/unbound", this::invitations);
        old.needLogin("v1/shop/auth", this::openShop);
        old.needLogin("v1/kb/bindState", this::kbState);
        old.needLogin("v1/kb/bind", this::kbBind);
        old.needLogin("v1/kb/open", this::kbOpen);
    }

    // ---- the start, the login, feedback

    /** The published version (DeviceHandler's); ver_seq 0 while none is published. */
    Object version(Request r) {
        Data.Version v = data.version;
        return obj("ver_seq", 0, "is_force", v != null && v.updateStyle == 2 ? 1 : 0,
                "url", v == null ? "" : text(v.updateAddress), "content", v == null ? "" : text(v.updateContent));
    }

    Object logout(Request r) {
        String token = r.header("token");
        if (token != null) data.tokens.remove(token.trim());
        r.account.devices.remove(r.param("device_id"));
        return null;
    }

    Object feedback(Request r) throws ApiError {
        String content = r.required("content", "意见不能为空");
        if (content.length() > 200) throw ApiError.failed("意见不能超过200字");
        MeData.of(data).feedback.add(obj("mid", r.account.mid, "contactPhone", r.param("contact_phone"),
                "clientType", r.param("client_type"), "version", r.param("version"), "content", content,
                "createTime", System.currentTimeMillis()));
        return null;
    }

    // ---- the shop

    /** The id of an environment image (made the first time the image is listed). */
    String imageId(String shopId, String url) {
        for (Map.Entry<String, String[]> e : od.images.entrySet()) {
            if (e.getValue()[0].equals(shopId) && e.getValue()[1].equals(url)) return e.getKey();
        }
        String id = od.newId();
        od.images.put(id, new String[]{shopId, url});
        return id;
    }

    /** The average score of the shop's evaluations (0 without any). */
    static double score(Data.ShopRecord s) {
        if (s.evaluations.isEmpty()) return 0;
        double sum = 0;
        for (Data.Evaluation e : s.evaluations) sum += e.score;
        return sum / s.evaluations.size();
    }

    JsonObject shopView(Data.Account a, Data.ShopRecord s) {
        List<JsonObject> imgs = new ArrayList<>();
        for (String url : s.imageList) imgs.add(obj("shop_env_id", imageId(s.shopId, url), "img_url", url));
        return obj("shop_id", s.shopId, "shop_mid", s.shopMid, "shop_name", text(s.shopName), "logo", text(s.shopLogo),
                "address", text(s.address), "door_no", text(s.doorNo), "province", text(s.province), "city", text(s.city),
                "district", text(s.district), "latitude", text(s.latitude), "longitude", text(s.longitude),
                "contact_phone", text(s.ownerPhone), "legal_phone", text(s.ownerPhone), "shop_phone", text(s.shopPhone),
                "start_time", hours(s)[0], "end_time", hours(s)[1], "create_time", s.createTime,
                "verified", od.verified(s.shopId), "is_broadcast", flag(a.isBroadcast),
                "service", score(s), "env", score(s), "imgs", array(imgs));
    }

    Object hours(Request r) throws ApiError {
        Data.ShopRecord s = shop(r);
        return obj("start_time", hours(s)[0], "end_time", hours(s)[1]);
    }

    Object save(Request r) throws ApiError {
        Data.ShopRecord s = shop(r);
        s.shopName = r.required("shop_name", "请输入店铺名称");
        if (r.params.containsKey("logo")) s.shopLogo = r.param("logo");
        s.address = r.param("address");
        if (r.params.containsKey("latitude")) {
            s.latitude = r.param("latitude");
            s.longitude = r.param("longitude");
            s.province = r.param("province");
            s.city = r.param("city");
            s.district = r.param("district");
            s.doorNo = r.param("door_no");
        }
        long start = num(r.param("start_time")).longValue();
        long end = num(r.param("end_time")).longValue();
        s.businessStartTime = start;
        s.businessEndTime = end;
        s.is24hBusiness = end - start == 24 * ScheduleHandler.HOUR;
        if (!r.param("contact_phone").isEmpty()) s.ownerPhone = r.param("contact_phone");
        s.shopPhone = r.param("shop_phone");
        return null;
    }

    Object addImage(Request r) throws ApiError {
        Data.ShopRecord s = shop(r);
        String url = r.required("img_url", "请上传图片");
        if (!s.imageList.contains(url)) s.imageList.add(url);
        return obj("shop_env_id", imageId(s.shopId, url), "img_url", url);
    }

    /** param_code: the codes asked for, "|" between them. */
    Object settings(Request r) throws ApiError {
        JsonObject p = store(r).param;
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < SETTINGS.length; i += 2) {
            o.addProperty(SETTINGS[i], p.has(SETTINGS[i]) ? MemberData.integer(p, SETTINGS[i]) : Integer.parseInt(SETTINGS[i + 1]));
        }
        o.addProperty("is_broadcast", flag(r.account.isBroadcast));
        for (String code : r.param("param_code").split("\\|")) {
            if (!code.isEmpty() && !o.has(code)) o.addProperty(code, p.has(code) ? MemberData.integer(p, code) : 0);
        }
        return o;
    }

    /** param_items: [{"param_code", "param_value"}]. */
    Object saveSettings(Request r) throws ApiError {
        JsonObject p = store(r).param;
        for (JsonElement e : MemberData.array(r.param("param_items"))) {
            JsonObject item = e.getAsJsonObject();
            String code = str(item, "param_code");
            if (code.isEmpty()) continue;
            int value = MemberData.integer(item, "param_value");
            if ("is_broadcast".equals(code)) r.account.isBroadcast = value == 1;
            else p.addProperty(code, value);
        }
        return null;
    }

    /** The discounts (a fraction: 0.85) of the member cards on sale that give one. */
    Object vipDiscounts(Request r) throws ApiError {
        TreeSet<BigDecimal> discounts = new TreeSet<>();
        for (JsonObject p : members(r).packages.values()) {
            if ("CHARGE".equals(str(p, "cardType")) && MemberData.bool(p, "isDiscount") && num(str(p, "cardDiscount")).signum() > 0) {
                discounts.add(num(str(p, "cardDiscount")).divide(BigDecimal.TEN));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (BigDecimal d : discounts) out.add(obj("consume_discount", d.doubleValue()));
        return datalist(out);
    }

    /** The management page's counts: techs, techs off today, staff accounts. */
    Object statistics(Request r) throws ApiError {
        String shopId = shopId(r);
        StoreData.Shop shop = sd.shop(shopId);
        ScheduleHandler schedule = new ScheduleHandler(data);
        long today = ScheduleHandler.midnight(System.currentTimeMillis());
        int techs = 0, off = 0;
        for (Catalog.Tech t : data.catalog.techs(shopId)) {
            techs++;
            int s = schedule.shift(shop, t.techId, today);
            if (s == 4 || s == 5) off++;
        }
        return obj("techBindNum", techs, "techOffNum", off, "adminBindNum", shop.staff.size() + 1);
    }

    // ---- the account's shops

    JsonObject shopItem(Data.ShopRecord s) {
        return obj("shop_id", s.shopId, "shop_name", text(s.shopName), "verified", od.verified(s.shopId),
                "hasBindKb", od.kbOf(s.shopId) != null, "mapping_id", s.shopId);
    }

    /** The account's shops whose name holds shop_name, page_id of page_size. */
    Object search(Request r) {
        String key = r.param("shop_name");
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.account.shopIds) {
            Data.ShopRecord s = data.shops.get(id);
            if (s != null && (key.isEmpty() || text(s.shopName).contains(key))) out.add(shopItem(s));
        }
        JsonObject page = page(out, r.intParam("page_id", 1), r.intParam("page_size", 10));
        return obj("datalist", page, "totalshop", String.valueOf(r.account.shopIds.size()));
    }

    /** Signs the account in to another of its shops (as shop/switch does). */
    Object pick(Request r) throws ApiError {
        Data.ShopRecord s = shop(r);
        r.account.currentShopId = s.shopId;
        return shopView(r.account, s);
    }

    Object bound(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.account.shopIds) {
            Data.ShopRecord s = data.shops.get(id);
            if (s != null) out.add(shopItem(s));
        }
        return datalist(out);
    }

    /** Shops that added this account's phone as staff (set/shopStaff) and are not its own yet. */
    Object invitations(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (Data.ShopRecord s : data.shops.values()) {
            if (r.account.shopIds.contains(s.shopId)) continue;
            for (JsonObject staff : sd.shop(s.shopId).staff.values()) {
                if (r.account.contactPhone.equals(str(staff, "contactPhone"))) {
                    out.add(obj("shop_id", s.shopId, "shop_name", text(s.shopName), "invite_status", 0, "invite_id", str(staff, "staffId")));
                }
            }
        }
        return datalist(out);
    }

    /** A new shop of the account, as Register makes one, waiting for the platform's review. */
    Data.ShopRecord newShop(Data.Account a, String name) {
        Data.ShopRecord s = new Data.ShopRecord();
        s.shopName = name;
        Data.MainBusiness first = data.mainBusiness.get(0).mainBusinessList.get(0);
        s.mainBusiness = first.mainBusinessId;
        s.mainBusinessName = first.mainBusinessName;
        s.techTitle = RegisterHandler.DEFAULT_TECH_TITLE;
        s.ownerPhone = a.contactPhone;
        return data.addShop(a, s);
    }

    /** The certification application of a new shop (ShopAuthFirstStep's fields and the second step's). */
    Object openShop(Request r) throws ApiError {
        String name = r.required("name", "请输入店铺名称");
        r.required("legal_name", "请输入法人姓名");
        String idNo = r.required("id_no", "请输入身份证号码");
        if (idNo.length() != 15 && idNo.length() != 18) throw ApiError.failed("身份证号码输入有误");
        Data.ShopRecord s = newShop(r.account, name);
        s.shopLogo = r.param("head_name");
        s.address = r.param("address");
        s.latitude = r.param("latitude");
        s.longitude = r.param("longitude");
        s.province = r.param("province");
        s.city = r.param("city");
        s.district = r.param("district");
        s.doorNo = r.param("doornum");
        if (!r.param("tel").isEmpty()) s.ownerPhone = r.param("tel");
        s.shopPhone = r.param("shop_phone");
        od.verified.put(s.shopId, 1);
        od.applications.put(s.shopId, Routes.GSON.toJsonTree(r.params).getAsJsonObject());
        return obj("shop_id", s.shopId);
    }

    // ---- Koubei

    JsonObject kbShop(Request r) throws ApiError {
        JsonObject k = od.kbShops.get(r.required("kb_shop_id", "口碑门店不存在"));
        if (k == null) throw ApiError.failed("口碑门店不存在");
        return k;
    }

    /** type newShop (not bound: open a shop from it), bindShop (check it against shop_id, or bound already), permissionLack. */
    Object kbState(Request r) throws ApiError {
        JsonObject k = kbShop(r);
        String shopId = r.param("shop_id");
        // type 1: binding, to the shop signed in to unless another was picked
        if ((shopId.isEmpty() || "0".equals(shopId)) && "1".equals(r.param("type"))) shopId = r.shopId();
        if (shopId.isEmpty() || "0".equals(shopId)) {
            if (MemberData.integer(k, "appShopId") == 0) return obj("type", "newShop", "kbShopInfo", k);
            Data.ShopRecord bound = data.shops.get(str(k, "appShopId"));
            return obj("type", "bindShop", "kbShopInfo", k, "shopInfo", kbView(bound));
        }
        Data.ShopRecord s = data.shops.get(shopId);
        if (s == null || !r.account.shopIds.contains(shopId)) throw ApiError.failed("门店不存在");
        if (!r.account.mid.equals(s.ownerMid)) {
            return obj("type", "permissionLack", "kbShopInfo", k,
                    "superAdminList", array(java.util.Collections.singletonList(obj("name", text(s.ownerName), "phone", text(s.ownerPhone)))));
        }
        return obj("type", "bindShop", "kbShopInfo", k, "shopInfo", kbView(s));
    }

    /** A shop as the Koubei screens compare it (kbShopId "" while unbound). */
    JsonObject kbView(Data.ShopRecord s) {
        if (s == null) return obj("shopName", "", "licenceCode", "", "licenceImg", "", "address", "", "techAmt", "0", "projectAmt", "0", "kbShopId", "");
        JsonObject app = od.applications.get(s.shopId);
        String kb = od.kbOf(s.shopId);
        return obj("shopName", text(s.shopName), "licenceCode", app == null ? "" : str(app, "id_no"),
                "licenceImg", app == null ? "" : str(app, "licence_name"), "address", text(s.address),
                "techAmt", String.valueOf(data.catalog.techs(s.shopId).size()),
                "projectAmt", String.valueOf(data.catalog.projects(s.shopId).size()), "kbShopId", kb == null ? "" : kb);
    }

    Object kbBind(Request r) throws ApiError {
        JsonObject k = kbShop(r);
        Data.ShopRecord s = shop(r);
        if (!r.account.mid.equals(s.ownerMid)) throw ApiError.failed("无绑定店铺权限");
        if (MemberData.integer(k, "appShopId") != 0 || od.kbOf(s.shopId) != null) throw ApiError.failed("店铺已绑定");
        k.addProperty("appShopId", Integer.parseInt(s.shopId));
        return null;
    }

    Object kbOpen(Request r) throws ApiError {
        JsonObject k = kbShop(r);
        if (MemberData.integer(k, "appShopId") != 0) throw ApiError.failed("店铺已绑定");
        Data.ShopRecord s = newShop(r.account, str(k, "shopName"));
        s.address = str(k, "address");
        k.addProperty("appShopId", Integer.parseInt(s.shopId));
        return obj("shop_id", s.shopId);
    }
}
