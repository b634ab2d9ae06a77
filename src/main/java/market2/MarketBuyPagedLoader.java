/*
 * Fetches one page of orders at a time for a shop fixed at construction and passes it to the page
 * callback.
 */
package market2;

import com.torroren.business.bean.MarketBuy;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;

import sale.api.SaleApi;

public class MarketBuyPagedLoader extends BasePagedPresenter<MarketBuyContract.MarketBuyCallback, MarketBuy> {

    public String shopId;

    public MarketBuyPagedLoader(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadPage(int page, int pageSize,
            BasePagedPresenter<MarketBuyContract.MarketBuyCallback, MarketBuy>.PageRequest callback) {
        // Always sends the ALL filter. page and pageSize are passed through unchanged, and the
        // returned callback is kept by addDisposable.
        addDisposable(ApiClient.createService(SaleApi.class)
                .listOrders(shopId, "ALL", page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
