package cu;

import android.content.Context;

import java.math.BigDecimal;
import java.util.List;

import model.GoodsItem;
import model.Order2;
import model.ProjectItem;
import model.TimesCardItem;
import net.ApiCallbacks;
import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the payment of an order on the cash page (v1/order/collect): remark, price (the order
 * price less the card deductions), paid (all amounts taken), the amounts by way of paying
 * (vip_amt, cash_amt, alipay_amt, weixin_amt, bank_amt), and as JSON the group coupon lines
 * (group_items, with group_type and group_amt) when the group bill is on, and the times-card uses
 * (times_items) and member-rate lines (vip_items, vip_goods) when the member card is on.
 */
public class CollectPayTask extends HttpTask {

    public CollectPayTask(Context context, ApiCallbacks.ResponseCallback callback, String remark, String price,
                          BigDecimal paid, Order2 order, String vipAmt, String cashAmt, String alipayAmt,
                          String weixinAmt, String bankAmt, boolean group, boolean vip) {
        super(context, callback, "v1/order/collect", fields(
                "remark", remark, "price", price, "paid", paid.toPlainString(), "user_id", order.getUserId(),
                "vip_amt", vipAmt, "cash_amt", cashAmt, "alipay_amt", alipayAmt, "weixin_amt", weixinAmt,
                "bank_amt", bankAmt,
                "group_type", group ? order.getGroupType() : 0,
                "group_amt", group && order.getGroupPrice() != null ? order.getGroupPrice().toPlainString() : "0",
                "group_items", group ? projects(order.getGroupProjects(), true) : "[]",
                "times_items", vip ? times(order.getSelectedTimesCards()) : "[]",
                "vip_items", vip ? projects(order.getVipProjects(), false) : "[]",
                "vip_goods", vip ? goods(order.getVipGoods()) : "[]"));
    }

    private static String projects(List<ProjectItem> items, boolean deducted) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (ProjectItem item : items) {
                JSONObject o = new JSONObject();
                o.put("project_id", item.getProjectId());
                o.put("project_version", item.getProjectVersion());
                o.put("is_half", item.isHalfCount() ? 1 : 0);
                o.put("num", deducted ? item.getDeductCount() : item.getDiscountCount());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    private static String times(List<TimesCardItem> items) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (TimesCardItem item : items) {
                JSONObject o = new JSONObject();
                o.put("project_id", item.getProjectId());
                o.put("times", item.getTimes() == null ? "0" : item.getTimes().toPlainString());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }

    private static String goods(List<GoodsItem> items) {
        JSONArray array = new JSONArray();
        if (items == null) return array.toString();
        try {
            for (GoodsItem item : items) {
                JSONObject o = new JSONObject();
                o.put("good_id", item.getGoodsId());
                o.put("good_version", item.getGoodVersion());
                o.put("num", item.getDiscountCount());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }
}
