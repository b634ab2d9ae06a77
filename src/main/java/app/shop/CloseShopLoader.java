/*
 * Loads close-shop records for one shop into the shared list presenter. load builds a ShopService
 * through ApiClient, passes shopId to closeShop, runs the stream through ResponseTransformer and
 * subscribes the given list callback.
 */
package app.shop;

import com.torroren.business.bean.CloseShopInfo;

import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import app.net.shop.ShopService;

import io.reactivex.disposables.Disposable;

public class CloseShopLoader extends BaseListPresenter<CloseShopRequests.CloseShopResult, CloseShopInfo> implements CloseShopRequests.CloseShopCallback {
    /**
     * Read on every load call, so changing it affects later loads.
     */
    public String shopId;

    public CloseShopLoader(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<CloseShopRequests.CloseShopResult, CloseShopInfo>.ListCallback listener) {
        addDisposable((Disposable) ApiClient.createService(ShopService.class).closeShop(shopId)
                .compose(new ResponseTransformer())
                .subscribeWith(listener));
    }
}
