package ordertask;

import com.torroren.business.activity.HomeOrderDetailsActivity;

import net.HttpTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import bean.OrderCard;

/**
 * Credits card lines (products) to an order's technician on the older order details screen
 * (v1/order/addGoods: order_id, tech_id, goods = JSON [{good_id, good_version, num, price}]); the
 * answer goes to the screen's resultCallback, which reloads the order. Lines with count 0 are left
 * out.
 */
public class CardSaveTask extends HttpTask {

    public CardSaveTask(HomeOrderDetailsActivity activity, List<OrderCard> cards, int techId, String orderId) {
        super(activity, activity.resultCallback, "v1/order/addGoods",
                fields("order_id", orderId, "tech_id", techId, "goods", toJson(cards)));
    }

    private static String toJson(List<OrderCard> cards) {
        JSONArray array = new JSONArray();
        try {
            for (OrderCard card : cards) {
                if (card.getCount() <= 0) continue;
                JSONObject o = new JSONObject();
                o.put("good_id", card.getCardId());
                o.put("good_version", card.getCardType());
                o.put("num", card.getCount());
                o.put("price", card.getPrice());
                array.put(o);
            }
        } catch (Exception ignored) {
            // put only fails on a non-finite price; the lines before it are sent
        }
        return array.toString();
    }
}
