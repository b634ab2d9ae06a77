/*
 * Fetches pages of store orders for one shop as StoreOrderInfo: loadPage forwards the page number
 * and size unchanged to listStoreOrders, maps the response through ResponseTransformer into the
 * page callback and registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderInfo;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class StoreOrderRequest extends BasePagedPresenter<StoreOrderContract.StoreOrderLoader, StoreOrderInfo> {

    /**
     * Set once at construction; each page request reuses it.
     */
    public String shopId;

    public StoreOrderRequest(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.listStoreOrders(shopId, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
