package util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import java.util.LinkedHashMap;

import net.ApiCallbacks;
import net.HttpTask;
import request.OrderLoadTask;

import app.util.ToastUtil;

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
}
