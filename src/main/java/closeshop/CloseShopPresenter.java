/*
 * Fetches the summary of closing all of the merchant's shops and passes it to the base list
 * presenter through the callback it supplies.
 */
package closeshop;

import com.torroren.business.bean.CloseShopInfo;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.net.shop.ShopService;
import app.util.ApiClient;

/**
 * Loads what closing all of the merchant's shops would leave behind.
 */
public class CloseShopPresenter extends BaseListPresenter<CloseShopContract.View, CloseShopInfo>
        implements CloseShopContract.Presenter {

    @Override
    public void load(BaseListPresenter<CloseShopContract.View, CloseShopInfo>.ListCallback callback) {
        // The response goes through ResponseTransformer before the list callback subscribes, and
        // the subscription is handed to addDisposable instead of being kept here.
        addDisposable(ApiClient.createService(ShopService.class)
                .closeAllInfo()
                .compose(new ResponseTransformer<CloseShopInfo>())
                .subscribeWith(callback));
    }
}
