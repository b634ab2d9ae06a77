package task;

import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import model.GoodsItem;

/**
 * Adds products (little items) to an order, credited to a technician (v1/order/addGoods:
 * order_id, tech_id, goods = JSON [{good_id, good_version, num, price}], price being the price
 * set on the add screen when not 0, else the product's own); the answer goes to the screen's
 * resultCallback, which reloads the order. Products with count 0 are left out.
 */
public class BatchTask extends HttpTask {

    public BatchTask(HomeOrderDetailsActivity activity, List<GoodsItem> goods, int techId, String orderId) {
        super(activity, activity.resultCallback, "v1/order/addGoods",
                fields("order_id", orderId, "tech_id", techId, "goods", toJson(goods)));
    }

    private static String toJson(List<GoodsItem> goods) {
        JSONArray array = new JSONArray();
        if (goods == null) return array.toString();
        try {
            for (GoodsItem item : goods) {
                if (item.getGoodNum() <= 0) continue;
                JSONObject o = new JSONObject();
                o.put("good_id", item.getGoodsId());
                o.put("good_version", item.getGoodVersion());
                o.put("num", item.getGoodNum());
                o.put("price", item.getDealPrice() != 0 ? item.getDealPrice() : item.getPrice());
                array.put(o);
            }
        } catch (Exception ignored) {
        }
        return array.toString();
    }
}
