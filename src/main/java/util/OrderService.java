package util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import model.Order;
import net.ApiCallbacks;
import net.HttpTask;
import net.OrderListRequest;
import request.OrderLoadTask;

import app.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Order operations of the older order screens that are not a task of their own.
 */
public class OrderService {

    private OrderService() {
    }

    /** The closing label of a finished order: 3 完成, 4 已结账, 5 已退款. */
    public static void setStatusLabel(int status, TextView view) {
        switch (status) {
            case 3:
                view.setText("已完成");
                view.setTextColor(Color.parseColor("#2BBB6E"));
                break;
            case 4:
                view.setText("已结账");
                view.setTextColor(Color.parseColor("#2BBB6E"));
                break;
            case 5:
                view.setText("已退款");
                view.setTextColor(Color.parseColor("#F24E4E"));
                break;
            default:
                view.setText("");
                break;
        }
    }

    /**
     * Credits the order to a saler (v1/order/setSaler: shop_id, order_id, saler_id, phone) and
     * then loads the order again into callback; a refused change shows the server's message.
     */
    public static void updateSaler(final Activity activity, String shopId, String salerId, final String orderId,
                                   final String mid, final String token, String phone,
                                   final OrderLoadTask.Callback callback, final boolean showDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("order_id", orderId);
        params.put("saler_id", salerId);
        params.put("phone", phone);
        new HttpTask(activity, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("statusCode") != 1) {
                        ToastUtil.show(activity, json.optString("message", "设置失败"));
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(activity, 101, e);
                }
                new OrderLoadTask(activity, orderId, mid, token, callback, showDialog).execute();
            }

            @Override
            public void onFailure() {
                ToastUtil.show(activity, "网络异常，请稍后重试");
            }
        }, "v1/order/setSaler", params, showDialog).execute();
    }

    /** The older order list's page size. */
    private static final int PAGE_SIZE = 20;

    /**
     * Loads page pageNumber of the order list of type orderType (1 open, 2 waiting to be paid,
     * 3 paid or cancelled), the orders matching keyword when it is not empty (v1/order/list:
     * shop_id, order_type, keyword, page_id, page_size, mid, token), into callback.
     */
    public static void requestOrders(Activity activity, String shopId, int orderType, String mid, String token,
                                     String keyword, int pageNumber, boolean isRefresh,
                                     OrderListRequest.OrderListCallback callback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("order_type", "" + orderType);
        params.put("keyword", keyword);
        params.put("page_id", "" + pageNumber);
        params.put("page_size", "" + PAGE_SIZE);
        params.put("mid", mid);
        params.put("token", token);
        new OrderListRequest(activity, params, orderType, isRefresh, callback, false).execute();
    }

    /** The rows of an order list page (its "list"), read as the order details read an order. */
    public static List<Order> parseOrders(JSONArray array) {
        List<Order> orders = new ArrayList<Order>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) continue;
            orders.add(new Order(o));
        }
        return orders;
    }

    /**
     * Sets the order's status (v1/order/status: shop_id, order_id, status, phone, mid, token) and
     * then loads the list of type orderType again from its first page into callback; a refused
     * change shows the server's message.
     */
    public static void changeOrderStatus(final Activity activity, final String shopId, String status, String orderId,
                                         final String mid, final String token, String phone,
                                         final OrderListRequest.OrderListCallback callback, final int orderType,
                                         boolean showDialog) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("shop_id", shopId);
        params.put("order_id", orderId);
        params.put("status", status);
        params.put("phone", phone);
        params.put("mid", mid);
        params.put("token", token);
        new HttpTask(activity, new ApiCallbacks.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getInt("statusCode") != 1) {
                        ErrorHandler.handle(activity, json.getInt("statusCode"), new Throwable(json.optString("message")));
                        return;
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(activity, 101, e);
                    return;
                }
                requestOrders(activity, shopId, orderType, mid, token, "", 1, true, callback);
            }
        }, "v1/order/status", params, showDialog).execute();
    }
}
