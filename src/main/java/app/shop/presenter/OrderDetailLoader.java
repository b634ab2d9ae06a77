/*
 * Fetches one order's details by order number and delivers them through the base presenter's list
 * callback.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class OrderDetailLoader extends BaseListPresenter<OrderDetailContract.OrderDetailView, OrderWrapper> implements OrderDetailContract.OrderDetailPresenter {

    public String orderNo;

    public OrderDetailLoader(String orderNo) {
        super();
        this.orderNo = orderNo;
    }

    @Override
    public void load(BaseListPresenter<OrderDetailContract.OrderDetailView, OrderWrapper>.ListCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getOrderInfo(orderNo)
                .compose(new ResponseTransformer<OrderWrapper>())
                .subscribeWith(callback));
    }

    /**
     * Unlike a plain setter, this starts onRefresh at once. The field must be assigned first
     * because load reads orderNo when the request is built.
     */
    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        onRefresh();
    }
}
