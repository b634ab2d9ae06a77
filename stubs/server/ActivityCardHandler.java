// Stand-in for the shop's server (the real one can't be had): sale/activityCard/* (the app's
// ActivityCardService) - activity cards: member card packages of the shop (MemberData's
// packages) sold as a group (saleWay 0, CARD_GROUP) or a seckill (saleWay 1, CARD_SECKILL) with
// gifts, from stock within a time window (MarketData records).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MemberData.num;
import static server.MemberData.str;

public class ActivityCardHandler extends MarketPaths {

    static final String[] K = {MarketData.CARD_GROUP, MarketData.CARD_SECKILL};

    public ActivityCardHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/activityCard/cardList", this::cardList);
        routes.needLogin("sale/activityCard/detail", this::detail);
        routes.needLogin("sale/activityCard/info/orderList", r -> orders(r, K));
        routes.needLogin("sale/activityCard/add", r -> added(shop(r), fields(r, true)));
        routes.needLogin("sale/activityCard/update", this::update);
        routes.needLogin("sale/activityCard/list", r -> list(r, K));
        routes.needLogin("sale/activityCard/stop", r -> stop(r, K));
        routes.needLogin("sale/activityCard/getPreviewUrl", r -> {
            fields(r, false);
            return preview(MarketData.CARD_GROUP, r);
        });
        routes.needLogin("sale/activityCard/info", r -> detail(r, K));
        routes.needLogin("sale/activityCard/delete", r -> delete(r, K));
        routes.needLogin("sale/activityCard/summary", r -> summary(r, K));
    }

    /** The card packages picked (a bean.CardPresent of subjectType CARD_PACKAGE), named and priced. */
    JsonObject cards(MemberData.Shop catalogue, String raw) throws ApiError {
        JsonObject main = MemberData.object(raw);
        JsonArray details = main == null || !main.has("shopSubjectDetails") || !main.get("shopSubjectDetails").isJsonArray()
                ? new JsonArray() : main.getAsJsonArray("shopSubjectDetails");
        if (details.size() == 0) throw ApiError.failed("请选择会员卡");
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = catalogue.packages.get(str(d, "subjectId"));
            if (p == null) throw ApiError.failed("会员卡不存在");
            d.addProperty("subjectName", str(p, "packageName"));
            d.addProperty("subjectPrice", str(p, "packagePrice"));
            d.addProperty("subjectType", "CARD_PACKAGE");
        }
        main.addProperty("totalKindNum", details.size());
        return main;
    }

    JsonObject fields(Request r, boolean save) throws ApiError {
        int saleWay = r.intParam("saleWay", 0);
        String kind = saleWay == 0 ? MarketData.CARD_GROUP : MarketData.CARD_SECKILL;
        JsonObject a = new JsonObject();
        if (save) market.start(a, kind, "AC", baseUrl);
        a.addProperty("activityType", kind);
        a.addProperty("activityCategory", kind);
        a.addProperty("activityName", r.required("activityName", "请输入活动名称"));
        MemberData.Shop catalogue = catalogue(r);
        JsonObject main = cards(catalogue, r.param("mainSubject"));
        a.add("mainSubject", main);
        a.addProperty("projectName", MemberData.names(CardPackageHandler.one(main)));
        a.add("giveSubjectList", md.completePresents(catalogue, MemberData.array(r.param("giveSubjectList"))));
        a.add("topGiveSubjectList", md.completePresents(catalogue, MemberData.array(r.param("topGiveSubjectList"))));
        a.addProperty("present", MemberData.names(a.getAsJsonArray("giveSubjectList")));
        a.addProperty("topPresent", MemberData.names(a.getAsJsonArray("topGiveSubjectList")));
        java.math.BigDecimal original = MarketData.price(r, "originalPrice", "请输入原价");
        if (MarketData.price(r, "activityPrice", "请输入活动价").compareTo(original) >= 0) {
            throw ApiError.failed("活动价需低于原价");
        }
        if (saleWay != 0 && num(r.required("inventory", "请输入库存")).signum() <= 0) throw ApiError.failed("请输入库存");
        MarketData.texts(a, r, "activityDescription", "originalPrice", "activityPrice", "inventory", "buyNumLimit",
                "topNum", "cardBgColor", "cardBgUrl");
        MarketData.ints(a, r, "showWay", "saleWay", "activityPeopleNum", "automaticGroupTime", "cardStyleType");
        if (saleWay == 0 && MemberData.integer(a, "activityPeopleNum") < 2) throw ApiError.failed("请选择成团人数");
        MarketData.bools(a, r, "isFictitiousGroup", "isShowTech");
        a.addProperty("activityLogo", r.param("cardBgUrl"));
        MarketData.period(a, r);
        return a;
    }

    /** bean.ActivityCardDetail: the record itself. */
    Object detail(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        return market.view(s, activity(s, r, K));
    }

    Object update(Request r) throws ApiError {
        MarketData.Shop s = shop(r);
        JsonObject old = activity(s, r, K);
        JsonObject changes = fields(r, false);
        // the kind stays what it was created as
        changes.remove("activityType");
        changes.remove("activityCategory");
        return edited(s, old, changes);
    }

    /** bean.CardList rows: the shop's card packages by card type, to pick the activity's cards from. */
    Object cardList(Request r) throws ApiError {
        return MemberData.list(cardGroups(catalogue(r)));
    }

    static List<JsonObject> cardGroups(MemberData.Shop catalogue) {
        List<JsonObject> out = new ArrayList<>();
        for (String type : CardPackageHandler.TYPES) {
            JsonArray cards = new JsonArray();
            for (JsonObject p : catalogue.packages.values()) {
                if (type.equals(str(p, "cardType"))) cards.add(p);
            }
            if (cards.size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("cardType", type);
            group.addProperty("cardName", MemberData.cardTypeName(type));
            group.add("dataList", cards);
            out.add(group);
        }
        return out;
    }
}
