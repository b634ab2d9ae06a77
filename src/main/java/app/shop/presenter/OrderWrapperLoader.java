/*
 * Requests the unpaid room list for a shop id fixed at construction. It subscribes the base
 * presenter's list callback, so each load delivers one OrderWrapper to the view.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class OrderWrapperLoader extends BaseListPresenter<OrderWrapperContract.OrderWrapperView, OrderWrapper> implements OrderWrapperContract.OrderWrapperPresenter {

    public final String shopId;

    public OrderWrapperLoader(String shopId) {
        super();
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<OrderWrapperContract.OrderWrapperView, OrderWrapper>.ListCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getUnPayRoomList(shopId)
                .compose(new ResponseTransformer<OrderWrapper>())
                .subscribeWith(callback));
    }
}
