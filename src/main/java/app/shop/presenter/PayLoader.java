/*
 * Fetches the payment info list for a shop and passes it, as one DataList, to the base presenter's
 * list callback.
 */
package app.shop.presenter;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayInfo;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class PayLoader extends BaseListPresenter<PayContract.PayView, DataList<PayInfo>> implements PayContract.PayPresenter {

    /**
     * Not final, so a new value is used by the next load.
     */
    public String shopId;

    public PayLoader(String shopId) {
        super();
        this.shopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<PayContract.PayView, DataList<PayInfo>>.ListCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getPayInfo(shopId)
                .compose(new ResponseTransformer<DataList<PayInfo>>())
                .subscribeWith(callback));
    }

}
