/*
 * Requests the full technician list for a shop id fixed at construction. It subscribes the base
 * presenter's list callback, so each load delivers one TechList to the view.
 */
package app.shop.presenter;

import com.torroren.business.bean.TechList;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class TechListLoader extends BaseListPresenter<TechListContract.TechListView, TechList> implements TechListContract.TechListPresenter {

    public final String shopId;

    public TechListLoader(String shopId) {
        super();
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<TechListContract.TechListView, TechList>.ListCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getAllTechList(shopId)
                .compose(new ResponseTransformer<TechList>())
                .subscribeWith(callback));
    }
}
