// Stand-in for the shop's server (the real one can't be had): set/mivaVio/* (the app's
// CardPackageApi) - the member card packages a shop sells (bean.CardManager): add, edit, delete,
// list by card type (paged), detail, preview and share links, the sample packages the add screen
// starts from, and what a package can hold (the shop's projects, mall goods and group items, as
// MemberData keeps them).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import static server.MemberData.num;
import static server.MemberData.str;

public class CardPackageHandler extends PathGroup {

    static final String[] TYPES = {"CHARGE", "TIMES", "DISCOUNT", "TERM"};

    private final MemberData md;
    private final String baseUrl;

    /** baseUrl: this server's URL, under which the preview and share links are made. */
    public CardPackageHandler(Data data, String baseUrl) {
        super(data);
        md = MemberData.of(data);
        this.baseUrl = baseUrl;
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("set/mivaVio/list", this::list);
        routes.needLogin("set/mivaVio/save", this::save);
        routes.needLogin("set/mivaVio/getPreviewUrl", this::previewUrl);
        routes.needLogin("set/mivaVio/detail", this::detail);
        routes.needLogin("set/mivaVio/update", this::update);
        routes.needLogin("set/mivaVio/delete", this::delete);
        routes.needLogin("set/mivaVio/getProjectList", this::projects);
        routes.needLogin("set/mivaVio/getShareUrl", this::shareUrl);
        routes.needLogin("set/mivaVio/getMallGoodsList", this::goods);
        routes.needLogin("set/mivaVio/getItemList", this::items);
        routes.needLogin("set/mivaVio/getGoodsPropertyList", this::goodsProperties);
        routes.needLogin("set/mivaVio/getExample", this::examples);
    }

    MemberData.Shop shop(Request r) throws ApiError {
        return md.shop(data.shopOf(r.account, r.shopId()).shopId);
    }

    JsonObject pkg(MemberData.Shop s, Request r) throws ApiError {
        JsonObject p = s.packages.get(r.param("packageId"));
        if (p == null) throw ApiError.failed("会员卡套餐不存在");
        return p;
    }

    /**
     * A package (bean.CardManager) from the fields of save, update, getPreviewUrl and a custom card
     * sale: the JSON-valued ones (cardProject, discountContentList, giveSubjectList, useScope,
     * cardStyle, givingAmtList) parsed, their subjects named from the shop's catalogue.
     */
    static JsonObject fromRequest(MemberData md, MemberData.Shop s, Request r) throws ApiError {
        JsonObject p = new JsonObject();
        String type = r.param("cardType");
        if (!type.isEmpty()) {
            boolean known = false;
            for (String t : TYPES) known |= t.equals(type);
            if (!known) throw ApiError.failed("会员卡类型有误");
            p.addProperty("cardType", type);
        }
        String price = r.required("packagePrice", "请输入金额");
        if (num(price).signum() < 0) throw ApiError.failed("金额输入有误");
        p.addProperty("packageName", r.param("packageName"));
        p.addProperty("packagePrice", price);
        for (String f : new String[]{"totalGivingAmt", "firstGivingAmt", "totalGivingNum", "perGivingAmt",
                "cardDiscount", "useLimitTimes", "effectiveDays", "packageDescription", "commissionAmt"}) {
            p.addProperty(f, r.param(f));
        }
        for (String f : new String[]{"givingWay", "perGivingWay", "timesLimitRule", "showWay"}) {
            p.addProperty(f, r.intParam(f, 0));
        }
        for (String f : new String[]{"isDiscount", "isUseLimit", "isPermanentEffective"}) {
            p.addProperty(f, "true".equals(r.param(f)));
        }
        p.add("givingAmtList", MemberData.amounts(r.param("givingAmtList")));
        JsonObject project = MemberData.object(r.param("cardProject"));
        if (project != null) {
            md.completePresent(s, project);
            p.add("cardProject", project);
            p.addProperty("projectName", MemberData.names(one(project)));
            p.addProperty("totalKindNum", MemberData.integer(project, "totalKindNum"));
            p.addProperty("optionalKindNum", MemberData.integer(project, "optionalKindNum"));
            // times counted per project (rule 0) add up to the card's; a pooled card sends its total
            int times = MemberData.integer(project, "totalTimesNum");
            for (JsonElement d : project.getAsJsonArray("shopSubjectDetails")) {
                if (MemberData.integer(p, "timesLimitRule") == 0) times += MemberData.integer(d.getAsJsonObject(), "number");
            }
            p.addProperty("totalTimesNum", String.valueOf(times));
            if (times > 0) {
                p.addProperty("perTimesPrice", MemberData.text(num(price).divide(BigDecimal.valueOf(times), 2, RoundingMode.HALF_UP)));
            }
        }
        JsonArray discounts = md.completePresents(s, MemberData.array(r.param("discountContentList")));
        p.add("discountContentList", discounts);
        p.addProperty("discountSubjectProfiles", MemberData.names(discounts));
        if (discounts.size() > 0) {
            // the lowest discount of the content (a subject's own, else its group's), "起" when they differ
            TreeSet<BigDecimal> all = new TreeSet<>();
            for (JsonElement e : discounts) {
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("shopSubjectDetails")) {
                    String own = str(d.getAsJsonObject(), "discount");
                    all.add(num(own.isEmpty() ? str(e.getAsJsonObject(), "discount") : own).stripTrailingZeros());
                }
            }
            if (!all.isEmpty()) p.addProperty("cardDiscount", MemberData.text(all.first()));
            p.addProperty("isSameDiscount", all.size() == 1);
        }
        JsonArray gifts = md.completePresents(s, MemberData.array(r.param("giveSubjectList")));
        p.add("giveSubjectList", gifts);
        p.addProperty("giveSubjectProfiles", MemberData.names(gifts));
        JsonObject scope = MemberData.object(r.param("useScope"));
        if (scope != null) p.add("useScope", scope);
        JsonObject style = MemberData.object(r.param("cardStyle"));
        if (style != null) {
            p.addProperty("cardStyleType", MemberData.integer(style, "faceStyleValue"));
            p.addProperty("cardBgColor", str(style, "cardBgColor"));
            p.addProperty("faceBlankUrl", str(style, "cardBgUrl"));
        }
        p.addProperty("releaseRole", "0");
        return p;
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    static void check(JsonObject p) throws ApiError {
        if (str(p, "packageName").isEmpty()) throw ApiError.failed("请输入套餐名称");
        if (!MemberData.bool(p, "isPermanentEffective") && num(str(p, "effectiveDays")).signum() <= 0) {
            throw ApiError.failed("有效期需大于0天");
        }
        String type = str(p, "cardType");
        JsonObject project = p.has("cardProject") ? p.getAsJsonObject("cardProject") : null;
        if (("TIMES".equals(type) || "TERM".equals(type))
                && (project == null || project.getAsJsonArray("shopSubjectDetails").size() == 0)) {
            throw ApiError.failed("请选择项目");
        }
        if ("DISCOUNT".equals(type) && p.getAsJsonArray("discountContentList").size() == 0) {
            throw ApiError.failed("请选择折扣内容");
        }
    }

    /** A new version id for the package: a sale names the version it was shown. */
    void version(JsonObject p) {
        p.addProperty("versionId", md.newId("V"));
    }

    Object save(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject p = fromRequest(md, s, r);
        if (!p.has("cardType")) throw ApiError.failed("请选择会员卡类型");
        check(p);
        String id = md.newId("P");
        p.addProperty("packageId", id);
        p.addProperty("type", 0);
        p.addProperty("shareUrl", baseUrl + "h5/card/" + id);
        version(p);
        s.packages.put(id, p);
        return Routes.none();
    }

    Object update(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject old = pkg(s, r);
        JsonObject p = fromRequest(md, s, r);
        p.addProperty("cardType", str(old, "cardType"));
        check(p);
        for (String f : new String[]{"packageId", "type", "shareUrl"}) p.add(f, old.get(f));
        if (!p.has("useScope") && old.has("useScope")) p.add("useScope", old.get("useScope"));
        version(p);
        s.packages.put(str(old, "packageId"), p);
        return Routes.none();
    }

    Object delete(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        s.packages.remove(str(pkg(s, r), "packageId"));
        return Routes.none();
    }

    Object detail(Request r) throws ApiError {
        return pkg(shop(r), r);
    }

    /** "_cardType" picks one type (empty: all), newest first. */
    Object list(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        String type = r.param("_cardType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.packages.values()) {
            if (type.isEmpty() || type.equals(str(p, "cardType"))) out.add(p);
        }
        Collections.reverse(out);
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** The page a customer would see for the package as edited (not saved): checked like a save. */
    Object previewUrl(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        JsonObject p = fromRequest(md, s, r);
        if (!r.param("packageId").isEmpty()) p.addProperty("cardType", str(pkg(s, r), "cardType"));
        check(p);
        JsonObject o = new JsonObject();
        o.addProperty("url", baseUrl + "h5/card/preview?packageName=" + encode(str(p, "packageName"))
                + "&packagePrice=" + encode(str(p, "packagePrice")) + "&cardType=" + str(p, "cardType"));
        return o;
    }

    static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    Object shareUrl(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.addProperty("shareUrl", str(pkg(shop(r), r), "shareUrl"));
        return o;
    }

    /** bean.CardProjectWrapper in a list: one group holding the shop's open projects. */
    Object projects(Request r) throws ApiError {
        JsonArray list = new JsonArray();
        for (JsonObject p : md.projects(shop(r))) {
            if (!p.has("isOpen") || MemberData.bool(p, "isOpen")) list.add(p);
        }
        JsonObject group = new JsonObject();
        group.add("projectList", list);
        List<JsonObject> out = new ArrayList<>();
        out.add(group);
        return MemberData.list(out);
    }

    Object goods(Request r) throws ApiError {
        return MemberData.list(shop(r).goods);
    }

    Object items(Request r) throws ApiError {
        return MemberData.list(shop(r).items);
    }

    /** bean.CardGoodsSku: the goods' properties and SKUs. */
    Object goodsProperties(Request r) throws ApiError {
        MemberData.Shop s = shop(r);
        for (JsonObject g : s.goods) {
            if (!str(g, "goodsId").equals(r.param("goodsId"))) continue;
            JsonObject o = new JsonObject();
            o.add("propertyList", g.has("propertyList") ? g.get("propertyList") : new JsonArray());
            o.add("skuList", g.has("skuList") ? g.get("skuList") : new JsonArray());
            return o;
        }
        throw ApiError.failed("商品不存在");
    }

    /** bean.CardSampleWrapper: the sample packages of each type that the add screen offers as a start. */
    Object examples(Request r) throws ApiError {
        shop(r);
        JsonObject o = new JsonObject();
        o.add("chargePackageList", samples("CHARGE",
                new String[][]{{"充500送50", "500", "50"}, {"充1000送150", "1000", "150"}, {"充2000送400", "2000", "400"}}));
        o.add("timesPackageList", samples("TIMES", new String[][]{{"10次疗程卡", "980", "10"}, {"20次疗程卡", "1880", "20"}}));
        o.add("discountPackageList", samples("DISCOUNT", new String[][]{{"8.8折卡", "300", "8.8"}, {"7.8折卡", "600", "7.8"}}));
        o.add("termPackageList", samples("TERM", new String[][]{{"月卡", "599", "30"}, {"季卡", "1599", "90"}, {"年卡", "4999", "365"}}));
        return o;
    }

    static JsonArray samples(String type, String[][] rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("cardType", type);
            p.addProperty("packageName", row[0]);
            p.addProperty("packagePrice", row[1]);
            p.addProperty("isPermanentEffective", !"TERM".equals(type));
            p.addProperty("effectiveDays", "TERM".equals(type) ? row[2] : "");
            if ("CHARGE".equals(type)) {
                p.addProperty("givingWay", 0);
                p.addProperty("totalGivingAmt", row[2]);
            } else if ("TIMES".equals(type)) {
                p.addProperty("totalTimesNum", row[2]);
            } else if ("DISCOUNT".equals(type)) {
                p.addProperty("isDiscount", true);
                p.addProperty("cardDiscount", row[2]);
            }
            p.add("giveSubjectList", new JsonArray());
            p.add("discountContentList", new JsonArray());
            list.add(p);
        }
        return list;
    }
}
