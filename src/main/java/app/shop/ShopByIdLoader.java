/*
 * Loads shop information for one shop id into the shared list presenter by calling getShopInfo,
 * composing ResponseTransformer and subscribing the list callback, which is registered through
 * addDisposable.
 */
package app.shop;

import com.torroren.business.bean.Shop;

import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import app.net.shop.ShopService;

import io.reactivex.disposables.Disposable;

public class ShopByIdLoader extends BaseListPresenter<ShopListQueries.ShopListResult, Shop> implements ShopListQueries.ShopListCallback {

    /**
     * Passed unchanged to getShopInfo on every load.
     */
    public String shopId;

    public ShopByIdLoader(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<ShopListQueries.ShopListResult, Shop>.ListCallback listener) {
        addDisposable((Disposable) ApiClient.createService(ShopService.class)
                .getShopInfo(shopId)
                .compose(new ResponseTransformer())
                .subscribeWith(listener));
    }
}
