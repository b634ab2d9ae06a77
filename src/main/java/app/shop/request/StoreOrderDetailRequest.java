/*
 * Loads send-out information for one order as a StoreOrderWrapper: load passes the order id to
 * getSendoutInfo, maps the response through ResponseTransformer into the callback and registers
 * the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderWrapper;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class StoreOrderDetailRequest extends BaseListPresenter<StoreOrderDetailContract.StoreOrderDetailLoader, StoreOrderWrapper> implements StoreOrderDetailContract.StoreOrderDetailView {

    /**
     * StoreOrderWrapperRequest yields the same type for an order id, but from getOrderDetail.
     */
    public String orderId;

    public StoreOrderDetailRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void load(ListCallback callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getSendoutInfo(orderId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
