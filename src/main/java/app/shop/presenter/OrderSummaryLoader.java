/*
 * Requests the consume list for a shop id fixed at construction. It subscribes the base
 * presenter's list callback, so the view gets one OrderWrapper per load. Each load re-sends the
 * same request.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class OrderSummaryLoader extends BaseListPresenter<OrderSummaryContract.OrderSummaryView, OrderWrapper> implements OrderSummaryContract.OrderSummaryPresenter {

    public final String shopId;

    public OrderSummaryLoader(String shopId) {
        super();
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<OrderSummaryContract.OrderSummaryView, OrderWrapper>.ListCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getConsumeList(shopId)
                .compose(new ResponseTransformer<OrderWrapper>())
                .subscribeWith(callback));
    }
}
