/*
 * Loads the activities of one market, whose id is fixed at construction, into the data callback.
 */
package market2;

import com.torroren.business.bean.MarketList;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;

import sale.api.SaleApi;

public class MarketListLoader extends BaseDataPresenter<MarketListContract.MarketListCallback, MarketList> {

    public String marketId;

    public MarketListLoader(String marketId) {
        this.marketId = marketId;
    }

    @Override
    public void load(BaseDataPresenter<MarketListContract.MarketListCallback, MarketList>.DataCallback callback) {
        // The response goes through ResponseTransformer before reaching callback. subscribeWith
        // returns that callback, and addDisposable keeps it.
        addDisposable(ApiClient.createService(SaleApi.class)
                .listActivities(marketId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
