// Stand-in for the shop's server (the real one can't be had): mall/* (the app's app.service.OrderApi)
// - the system mall's services (bean.MallInfo: versions, extra services, SMS packages, the chain
// edition), orders for them and the purchase history. An order is created waiting for payment
// (WAIT_BUYER_PAY) with an order string for Alipay's PayTask; the string is not signed (this server
// holds no merchant key), so no payment completes and nothing here marks an order paid. An order
// left unpaid for 30 minutes reads as PAY_TIMEOUT.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves the mall routes from a fixed in-memory catalogue built in the constructor: five services
 * and three SMS packages, whose totalPrice is perPrice times count (1000 × 0.06 comes to 60).
 * create prices an order in one of three ways. The chain edition is the sum of per-year price ×
 * years × shops over buyList. SMS is the package whose size equals buyNum. Anything else is the
 * YEAR or MONTH price × a count from 1 to 99. The order is refused unless totalFee equals that
 * total. Orders sit in MeData's shared map keyed by orderNo. order() and list() return only the
 * caller's own, applying timedOut on each read, so repay, cancel and delete act on the refreshed
 * status.
 */
public class MallHandler extends PathGroup {

    static final long PAY_MILLIS = 30 * 60 * 1000L;
    static final int SMS = 2000;
    static final int CHAIN = 900;

    private final MeData me;
    private final List<JsonObject> services = new ArrayList<>();
    private final List<JsonObject> smsPackages = new ArrayList<>();

    public MallHandler(Data data) {
        super(data);
        me = MeData.of(data);
        service(100, "基础版", "BASIC", "1980", "198", "单店使用", "收银、预约、会员、员工与报表", "");
        service(5000, "高级版", "BASIC", "3980", "398", "单店使用", "基础版全部功能，营销活动与分销", "");
        service(CHAIN, "连锁版", "BASIC", "", "", "多店使用", "按版本、数量、年限组合购买", "");
        service(400, "小程序", "EXTRA", "980", "", "", "门店小程序：预约、会员、商城", "");
        service(SMS, "短信包", "EXTRA", "0.05", "", "", "会员消费、预约提醒短信", "");
        sms(1000, "0.06");
        sms(5000, "0.055");
        sms(10000, "0.05");
    }

    private void service(int id, String name, String type, String perYear, String perMonth, String scope,
                         String contain, String except) {
        JsonObject o = new JsonObject();
        o.addProperty("serviceId", id);
        o.addProperty("serviceName", name);
        o.addProperty("serviceType", type);
        o.addProperty("perYearPrice", perYear);
        o.addProperty("perMonthPrice", perMonth);
        o.addProperty("priceUnit", "店");
        o.addProperty("useScope", scope);
        o.addProperty("containContent", contain);
        o.addProperty("exceptContent", except);
        o.addProperty("description", name);
        o.addProperty("logo", "");
        services.add(o);
    }

    private void sms(int count, String perPrice) {
        JsonObject o = new JsonObject();
        o.addProperty("serviceId", SMS);
        o.addProperty("serviceName", "短信包");
        o.addProperty("smgNum", count);
        o.addProperty("perPrice", perPrice);
        o.addProperty("totalPrice", MemberData.text(new BigDecimal(perPrice).multiply(BigDecimal.valueOf(count))));
        smsPackages.add(o);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("mall/service/versionList", r -> versionData(r, "BASIC"));
        routes.needLogin("mall/service/extraList", r -> versionData(r, "EXTRA"));
        routes.needLogin("mall/service/info", this::serviceInfo);
        routes.needLogin("mall/service/chainList", this::chainList);
        routes.needLogin("mall/service/msgInfo", this::msgInfo);
        routes.needLogin("mall/order/create", this::create);
        routes.needLogin("mall/order/repay", r -> payInfo(r, true));
        routes.needLogin("mall/order/payInfo", r -> payInfo(r, false));
        routes.needLogin("mall/order/cancel", this::cancel);
        routes.needLogin("mall/order/delete", this::delete);
        routes.needLogin("mall/order/list", this::list);
        routes.needLogin("mall/order/info", this::info);
    }

    JsonObject service(int id) throws ApiError {
        for (JsonObject o : services) {
            if (MemberData.integer(o, "serviceId") == id) return o;
        }
        throw ApiError.failed("服务不存在");
    }

    Object versionData(Request r, String type) throws ApiError {
        data.shopOf(r.account, r.shopId());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : services) {
            if (type.equals(MemberData.str(o, "serviceType"))) out.add(MemberData.copy(o));
        }
        JsonObject o = MemberData.list(out);
        o.addProperty("mallInfo", "");
        return o;
    }

    Object serviceInfo(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("dataList", MemberData.copy(service(r.intParam("serviceId", 0))));
        return o;
    }

    /** What the chain edition is made of: the versions and the extra services sold by the year. */
    Object chainList(Request r) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : services) {
            int id = MemberData.integer(o, "serviceId");
            if (id != CHAIN && id != SMS) out.add(MemberData.copy(o));
        }
        return MemberData.list(out);
    }

    Object msgInfo(Request r) throws ApiError {
        data.shopOf(r.account, r.shopId());
        JsonObject o = MemberData.list(new ArrayList<>(smsPackages));
        // Messages come with paid SMS packages; none is paid for here.
        o.addProperty("msgNum", 0);
        return o;
    }

    Object create(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.param("shopId"));
        int serviceId = r.intParam("serviceId", 0);
        BigDecimal total;
        JsonObject order = new JsonObject();
        JsonArray lines = new JsonArray();
        if (serviceId == CHAIN) {
            total = BigDecimal.ZERO;
            int shops = 0;
            for (JsonElement e : MemberData.array(r.param("buyList"))) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = service(MemberData.integer(item, "serviceId"));
                int years = MemberData.integer(item, "number");
                shops = MemberData.integer(item, "num");
                if (years < 1 || shops < 1) throw ApiError.failed("购买数量有误");
                BigDecimal price = MemberData.num(MemberData.str(s, "perYearPrice"));
                total = total.add(price.multiply(BigDecimal.valueOf((long) years * shops)));
                JsonObject line = new JsonObject();
                line.addProperty("serviceId", MemberData.integer(s, "serviceId"));
                line.addProperty("subject", MemberData.str(s, "serviceName"));
                line.addProperty("logo", MemberData.str(s, "logo"));
                line.addProperty("number", years);
                line.addProperty("num", shops);
                line.addProperty("unit", "YEAR");
                line.addProperty("unitPrice", MemberData.text(price));
                lines.add(line);
            }
            if (lines.size() == 0) throw ApiError.failed("请选择要购买的服务");
            order.addProperty("subject", "连锁版");
            order.addProperty("num", shops);
            order.addProperty("unit", "YEAR");
        } else if (serviceId == SMS) {
            JsonObject pack = null;
            for (JsonObject p : smsPackages) {
                if (MemberData.integer(p, "smgNum") == r.intParam("buyNum", 0)) pack = p;
            }
            if (pack == null) throw ApiError.failed("请选择短信包");
            total = MemberData.num(MemberData.str(pack, "totalPrice"));
            order.addProperty("subject", "短信包");
            order.addProperty("num", MemberData.integer(pack, "smgNum"));
            order.addProperty("unit", "BAR");
        } else {
            JsonObject s = service(serviceId);
            int count = r.intParam("buyNum", 0);
            if (count < 1 || count > 99) throw ApiError.failed("购买数量有误");
            String unit = r.param("unit");
            String price = MemberData.str(s, "MONTH".equals(unit) ? "perMonthPrice" : "perYearPrice");
            if (!"YEAR".equals(unit) && !"MONTH".equals(unit) || MemberData.num(price).signum() <= 0) {
                throw ApiError.failed("请选择购买周期");
            }
            total = MemberData.num(price).multiply(BigDecimal.valueOf(count));
            order.addProperty("subject", MemberData.str(s, "serviceName"));
            order.addProperty("num", count);
            order.addProperty("unit", unit);
            order.addProperty("logo", MemberData.str(s, "logo"));
        }
        if (MemberData.num(r.param("totalFee")).compareTo(total) != 0) throw ApiError.failed("订单金额有误，请刷新后重试");
        long now = System.currentTimeMillis();
        order.addProperty("orderNo", me.newNo("M"));
        order.addProperty("outTradeNo", me.newNo("T"));
        order.addProperty("serviceId", serviceId);
        order.addProperty("serviceName", r.param("serviceName"));
        order.addProperty("body", r.param("body"));
        order.addProperty("shopId", shop.shopId);
        order.addProperty("mid", r.account.mid);
        order.addProperty("totalFee", MemberData.text(total));
        order.addProperty("status", "WAIT_BUYER_PAY");
        order.addProperty("gmtCreate", now);
        order.addProperty("paymentType", 1);
        if (lines.size() > 0) order.add("buyList", lines);
        me.orders.put(MemberData.str(order, "orderNo"), order);
        return payAnswer(order);
    }

    /** The order's numbers and the string that Alipay's PayTask is given. */
    JsonObject payAnswer(JsonObject order) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", MemberData.str(order, "outTradeNo"));
        biz.addProperty("total_amount", MemberData.str(order, "totalFee"));
        biz.addProperty("subject", MemberData.str(order, "subject"));
        biz.addProperty("body", MemberData.str(order, "body"));
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", MemberData.str(order, "orderNo"));
        o.addProperty("outTradeNo", MemberData.str(order, "outTradeNo"));
        try {
            o.addProperty("orderStr", "method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** The account's order, its status brought up to date. */
    JsonObject order(Request r, String field, String value) throws ApiError {
        for (JsonObject o : me.orders.values()) {
            if (MemberData.str(o, field).equals(value) && MemberData.str(o, "mid").equals(r.account.mid)) {
                return timedOut(o);
            }
        }
        throw ApiError.failed("订单不存在");
    }

    static JsonObject timedOut(JsonObject o) {
        if ("WAIT_BUYER_PAY".equals(MemberData.str(o, "status"))
                && System.currentTimeMillis() - MemberData.time(o, "gmtCreate") > PAY_MILLIS) {
            o.addProperty("status", "PAY_TIMEOUT");
        }
        return o;
    }

    Object payInfo(Request r, boolean newTradeNo) throws ApiError {
        JsonObject o = order(r, "orderNo", r.required("orderNo", "订单不存在"));
        if (!"WAIT_BUYER_PAY".equals(MemberData.str(o, "status"))) throw ApiError.failed("订单已失效，请重新下单");
        if (newTradeNo) o.addProperty("outTradeNo", me.newNo("T"));
        return payAnswer(o);
    }

    Object cancel(Request r) throws ApiError {
        JsonObject o = order(r, "orderNo", r.required("orderNo", "订单不存在"));
        if (!"WAIT_BUYER_PAY".equals(MemberData.str(o, "status"))) throw ApiError.failed("订单无法取消");
        o.addProperty("status", "PAY_CANCEL");
        return Routes.none();
    }

    Object delete(Request r) throws ApiError {
        JsonObject o = order(r, "orderNo", r.required("orderNo", "订单不存在"));
        String status = MemberData.str(o, "status");
        if (!"PAY_CANCEL".equals(status) && !"PAY_TIMEOUT".equals(status)) throw ApiError.failed("订单无法删除");
        me.orders.remove(MemberData.str(o, "orderNo"));
        return Routes.none();
    }

    Object list(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : me.orders.values()) {
            if (MemberData.str(o, "mid").equals(r.account.mid)) out.add(0, timedOut(o));
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object info(Request r) throws ApiError {
        JsonObject o = new JsonObject();
        o.add("data", order(r, "outTradeNo", r.required("outTradeNo", "订单不存在")));
        return o;
    }
}
