/*
 * Loads the detail rows of one order through SaleApi and passes them to the list callback supplied
 * by BaseListPresenter.
 */
package market2;

import com.torroren.business.bean.MarketOrderDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;

import sale.api.SaleApi;

public class MarketOrderDetailLoader extends BaseListPresenter<MarketOrderDetailContract.MarketOrderDetailView, MarketOrderDetail>
        implements MarketOrderDetailContract.MarketOrderDetailPresenter {

    /**
     * Both ids are set once in the constructor and sent unchanged on every load.
     */
    public String shopId;
    public String orderId;

    public MarketOrderDetailLoader(String shopId, String orderId) {
        this.shopId = shopId;
        this.orderId = orderId;
    }

    @Override
    public void load(BaseListPresenter<MarketOrderDetailContract.MarketOrderDetailView, MarketOrderDetail>.ListCallback callback) {
        // Both ids go to getActivityOrderDetail. The callback returned by subscribeWith is kept by
        // addDisposable.
        addDisposable(ApiClient.createService(SaleApi.class)
                .getActivityOrderDetail(shopId, orderId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
