/*
 * Fetches pages of goods orders for one shop as MarketBuy items: loadPage forwards the page number
 * and size unchanged to listGoodsOrders, maps the response through ResponseTransformer into the
 * page callback and registers the subscription.
 */
package app.shop.request;

import com.torroren.business.bean.MarketBuy;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class MarketBuyRequest extends BasePagedPresenter<MarketBuyContract.MarketBuyLoader, MarketBuy> {

    /**
     * Set at construction; every page request reuses it.
     */
    public String shopId;

    public MarketBuyRequest(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.listGoodsOrders(shopId, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
