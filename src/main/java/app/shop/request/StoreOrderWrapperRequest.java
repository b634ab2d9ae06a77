/*
 * Loads the detail for one order as a StoreOrderWrapper: load passes the order id given at
 * construction to getOrderDetail, maps the response through ResponseTransformer into the callback
 * and registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderWrapper;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class StoreOrderWrapperRequest extends BaseListPresenter<StoreOrderWrapperContract.StoreOrderWrapperLoader, StoreOrderWrapper> implements StoreOrderWrapperContract.StoreOrderWrapperView {

    /**
     * Public and not final, so a new id set here is used by the next load.
     */
    public String orderId;

    public StoreOrderWrapperRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void load(ListCallback callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getOrderDetail(orderId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
