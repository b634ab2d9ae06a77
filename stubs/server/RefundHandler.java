// Stand-in for the shop's server (the real one can't be had): sale/refund/* (the app's RefundApi
// and SaleApi's refund calls) - the refunds customers ask for on marketing orders (MarketData's
// refunds): counts by state, the list of a state, a refund's steps, and the shop agreeing (the
// order is refunded), refusing, or sending a failed refund again. Customers apply through
// ShopServer.addRefundApply.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.MemberData.str;

public class RefundHandler extends MarketPaths {

    public RefundHandler(Data data, String baseUrl) {
        super(data, baseUrl);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("sale/refund/title", this::title);
        routes.needLogin("sale/refund/list", this::list);
        routes.needLogin("sale/refund/step", this::steps);
        routes.needLogin("sale/refund/accept", this::accept);
        routes.needLogin("sale/refund/refuse", this::refuse);
        routes.needLogin("sale/refund/repeat", this::repeat);
    }

    static String statusName(String status) {
        switch (status) {
            case "WAIT_CHECK":
                return "待审核";
            case "REFUND":
                return "已退款";
            case "REFUND_FAIL":
                return "退款失败";
            case "REFUND_REFUSE":
                return "已拒绝";
            default:
                return "退款中";
        }
    }

    /**
     * A customer applies for a refund of all of a paid market order (bean.RefundList), waiting for
     * the shop's review (for ShopServer; hold the lock on data).
     */
    static JsonObject apply(MarketData market, String shopId, String orderId, String reason) {
        MarketData.Shop s = market.shop(shopId);
        JsonObject o = null;
        for (List<JsonObject> orders : s.orders.values()) for (JsonObject each : orders) if (orderId.equals(str(each, "orderId"))) o = each;
        if (o == null || !"PAY".equals(str(o, "orderStatus")) || MemberData.integer(o, "inRefundNum") > 0 || MemberData.integer(o, "settleNum") > 0) {
            throw new IllegalArgumentException("no paid order " + orderId + " to refund");
        }
        JsonObject f = new JsonObject();
        f.addProperty("applyRefundId", market.newId("RF"));
        for (String n : new String[]{"orderId", "orderNo", "activityName", "activityLogo", "projectDuring", "activityPrice",
                "originalPrice", "releaseRole", "userNick", "userPhone"}) {
            f.addProperty(n, str(o, n));
        }
        f.addProperty("activityCategory", str(o, "activityType"));
        f.addProperty("buyChannelName", "微信小程序");
        f.addProperty("totalNum", str(o, "buyNum"));
        f.addProperty("refundNum", str(o, "buyNum"));
        f.addProperty("refundFee", str(o, "orderPrice"));
        f.addProperty("refundReason", reason);
        f.addProperty("refundStatus", "WAIT_CHECK");
        f.addProperty("refundStatusName", statusName("WAIT_CHECK"));
        f.addProperty("applyRefundTime", System.currentTimeMillis());
        f.add("settleList", new JsonArray());
        o.addProperty("inRefundNum", MemberData.integer(o, "buyNum"));
        HomeMarketHandler.vouchers(o, "PAY", "INREFUND", str(f, "applyRefundId"));
        s.refunds.add(f);
        return f;
    }

    /**
     * The refund decided: its order is refunded (agreed), or back to paid (refused). Returns whether
     * the order was credited when paid (it has no codes to write off).
     */
    static boolean decided(MarketData.Shop s, JsonObject f, boolean agreed) {
        boolean credited = true;
        for (List<JsonObject> orders : s.orders.values()) {
            for (JsonObject o : orders) {
                if (!str(o, "orderId").equals(str(f, "orderId"))) continue;
                o.addProperty("inRefundNum", 0);
                if (agreed) o.addProperty("orderStatus", "REFUND");
                if (agreed) o.addProperty("refundNum", MemberData.integer(o, "buyNum"));
                HomeMarketHandler.vouchers(o, "INREFUND", agreed ? "REFUND" : "PAY", null);
                credited = !o.has("voucherList");
            }
        }
        return credited;
    }

    JsonObject refund(MarketData.Shop s, Request r) throws ApiError {
        String id = r.required("applyRefundId", "退款申请不存在");
        for (JsonObject f : s.refunds) {
            if (id.equals(str(f, "applyRefundId"))) return f;
        }
        throw ApiError.failed("退款申请不存在");
    }

    /** Moves the refund to the state and writes the step. */
    void step(JsonObject f, Request r, String status, String stepType, String reason) {
        f.addProperty("refundStatus", status);
        f.addProperty("refundStatusName", statusName(status));
        JsonArray steps = f.has("steps") ? f.getAsJsonArray("steps") : new JsonArray();
        JsonObject st = new JsonObject();
        st.addProperty("refundNo", str(f, "applyRefundId"));
        st.addProperty("stepType", stepType);
        st.addProperty("stepTypeName", statusName(status));
        st.addProperty("stepStatus", "DONE");
        st.addProperty("stepTime", System.currentTimeMillis());
        st.addProperty("stepUserName", r.account == null ? "" : r.account.contactPhone);
        st.addProperty("stepUserPhone", r.account == null ? "" : r.account.contactPhone);
        st.addProperty("stepReason", reason);
        st.addProperty("channelName", str(f, "buyChannelName"));
        st.addProperty("refundFee", str(f, "refundFee"));
        steps.add(st);
        f.add("steps", steps);
    }

    Object title(Request r) throws ApiError {
        int check = 0, refund = 0, fail = 0, refuse = 0;
        for (JsonObject f : shop(r).refunds) {
            switch (str(f, "refundStatus")) {
                case "WAIT_CHECK":
                    check++;
                    break;
                case "REFUND_FAIL":
                    fail++;
                    break;
                case "REFUND_REFUSE":
                    refuse++;
                    break;
                default:
                    refund++;
                    break;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("checkNum", check);
        o.addProperty("refundNum", refund);
        o.addProperty("failNum", fail);
        o.addProperty("refuseNum", refuse);
        return o;
    }

    /** The refunds in the state asked (REFUND also holds those still being paid back), newest first. */
    Object list(Request r) throws ApiError {
        String status = r.param("refundStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : shop(r).refunds) {
            String st = str(f, "refundStatus");
            if (status.isEmpty() || status.equals(st) || ("REFUND".equals(status) && "INREFUND".equals(st))) {
                JsonObject v = MemberData.copy(f);
                v.remove("steps");
                out.add(0, v);
            }
        }
        return MemberData.page(out, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    Object steps(Request r) throws ApiError {
        JsonObject f = refund(shop(r), r);
        List<JsonObject> out = new ArrayList<>();
        if (f.has("steps")) {
            for (JsonElement e : f.getAsJsonArray("steps")) out.add(e.getAsJsonObject());
        }
        return MemberData.list(out);
    }

    Object accept(Request r) throws ApiError {
        JsonObject f = refund(shop(r), r);
        if (!"WAIT_CHECK".equals(str(f, "refundStatus"))) throw ApiError.failed("该退款申请已处理");
        step(f, r, "REFUND", "AGREE", "");
        // what was credited goes back: an order with codes is credited as they are written off
        if (decided(shop(r), f, true)) MeData.of(data).takeBack(shopId(r), str(f, "refundFee"));
        BillHandler.trade(data, shopId(r), str(f, "applyRefundId"), false, str(f, "activityCategory"), f, str(f, "activityName"),
                str(f, "refundFee"), MemberData.integer(f, "refundNum"));
        return Routes.none();
    }

    Object refuse(Request r) throws ApiError {
        JsonObject f = refund(shop(r), r);
        if (!"WAIT_CHECK".equals(str(f, "refundStatus"))) throw ApiError.failed("该退款申请已处理");
        String reason = r.required("refuseReason", "请输入驳回原因");
        f.addProperty("refuseReason", reason);
        step(f, r, "REFUND_REFUSE", "REFUSE", reason);
        decided(shop(r), f, false);
        return Routes.none();
    }

    Object repeat(Request r) throws ApiError {
        JsonObject f = refund(shop(r), r);
        if (!"REFUND_FAIL".equals(str(f, "refundStatus"))) throw ApiError.failed("该退款无需再次发起");
        step(f, r, "REFUND", "REPEAT", "");
        return Routes.none();
    }
}
