package request;

import android.content.Context;

import java.util.List;

import bean.OrderProject;
import model.GoodsItem;
import model.ProjectItem;
import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the payment of an order on the older confirm-pay screen, as the cash page does
 * (v1/order/collect): order_id, user_id, price (the order total) and paid (all amounts taken); with
 * the member card on, vip_amt, the times-card uses (times_items: each project's units a times card
 * pays) and the lines at the member rate (vip_items, vip_goods) with the rate (consume_discount as
 * the fraction paid, vip_discount in tenths); the group buy (group_type 1-3, group_amt) and the
 * amount paid the other way (payType 4 cash_amt, 5 alipay_amt, 6 weixin_amt, 7 bank_amt). -1 is
 * "none" for both ways.
 */
public class OrderPaySubmitTask extends HttpTask {

    public OrderPaySubmitTask(Context context, ApiCallbacks.ResponseCallback callback, String orderId, String userId,
                              String price, String paid, List<ProjectItem> projects, List<GoodsItem> goods,
                              boolean vipChecked, String vipAmt, String discount, int groupType, String groupAmt,
                              int payType, String amount, String discountRate) {
        super(context, callback, "v1/order/collect", fields(
                "order_id", orderId, "user_id", userId, "price", price, "paid", paid,
                "vip_amt", vipChecked ? vipAmt : "0",
                "consume_discount", discount, "vip_discount", discountRate,
                "times_items", vipChecked ? times(projects) : "[]",
                "vip_items", vipChecked ? vipProjects(projects) : "[]",
                "vip_goods", vipChecked ? vipGoods(goods) : "[]",
                "group_type", groupType == -1 ? 0 : groupType,
                "group_amt", groupType == -1 ? "0" : groupAmt,
                "cash_amt", payType == 4 ? amount : "0", "alipay_amt", payType == 5 ? amount : "0",
                "weixin_amt", payType == 6 ? amount : "0", "bank_amt", payType == 7 ? amount : "0"));
    }

    /**
     * The older (flat) confirm-pay screen's collection: its project lines' units paid by the
     * member's times cards (vipCount) go as times_items while the member is chosen; no member rate.
     */
    public OrderPaySubmitTask(Context context, ApiCallbacks.ResponseCallback callback, String orderId, String userId,
                              String price, String paid, List<OrderProject> projects, boolean vipChecked,
                              String vipAmt, int groupType, String groupAmt, int payType, String amount) {
        super(context, callback, "v1/order/collect", fields(
                "order_id", orderId, "user_id", userId, "price", price, "paid", paid,
                "vip_amt", vipChecked ? vipAmt : "0",
                "times_items", vipChecked ? orderTimes(projects) : "[]",
                "group_type", groupType == -1 ? 0 : groupType,
                "group_amt", groupType == -1 ? "0" : groupAmt,
                "cash_amt", payType == 4 ? amount : "0", "alipay_amt", payType == 5 ? amount : "0",
                "weixin_amt", payType == 6 ? amount : "0", "bank_amt", payType == 7 ? amount : "0"));
    }

    private static String orderTimes(List<OrderProject> items) {
        JSONArray array = new JSONArray();
        try {
            for (OrderProject item : items) {
                if (item.getVipCount() <= 0) continue;
                JSONObject o = new JSONObject();
                o.put("project_id", item.getProjectId());
                o.put("times", item.getVipCount());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    private static String times(List<ProjectItem> items) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (ProjectItem item : items) {
                if (item.getTimesCardNum() <= 0) continue;
                JSONObject o = new JSONObject();
                o.put("project_id", item.getProjectId());
                o.put("times", item.getTimesCardNum());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    private static String vipProjects(List<ProjectItem> items) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (ProjectItem item : items) {
                int num = item.getProjectNum() - item.getTimesCardNum();
                if (!item.isDiscount() || num <= 0) continue;
                JSONObject o = new JSONObject();
                o.put("project_id", item.getProjectId());
                o.put("project_version", item.getProjectVersion());
                o.put("is_half", 0);
                o.put("num", num);
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    private static String vipGoods(List<GoodsItem> items) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (GoodsItem item : items) {
                if (!item.isDiscount()) continue;
                JSONObject o = new JSONObject();
                o.put("good_id", item.getGoodsId());
                o.put("good_version", item.getGoodVersion());
                o.put("num", item.getGoodNum());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }
}
