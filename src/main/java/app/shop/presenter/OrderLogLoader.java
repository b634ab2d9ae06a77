/*
 * Fetches the log entries for one order id, fixed at construction. It subscribes the data callback
 * supplied by BaseDataPresenter to the response after ResponseTransformer has processed it.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderInfoLog;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;

public class OrderLogLoader extends BaseDataPresenter<OrderLogContract.OrderLogView, OrderInfoLog> implements OrderLogContract.OrderLogPresenter {

    public final String orderId;

    public OrderLogLoader(String orderId) {
        super();
        this.orderId = orderId;
    }

    @Override
    public void load(BaseDataPresenter<OrderLogContract.OrderLogView, OrderInfoLog>.DataCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getOrderLogs(orderId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
