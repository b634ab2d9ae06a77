/*
 * Loads the current shop's ShopInfo through ShopApi, transforms the response and delivers it to
 * the list callback.
 */
package app.shop2;

import com.torroren.business.bean.ShopInfo;

import shop.ShopApi;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ShopInfoTask extends BaseListPresenter<ShopInfoApi.ShopInfoItemCallback, ShopInfo> implements ShopInfoApi.ShopInfoCallback {
    @Override
    public void load(ListCallback callback) {
        // The shop id is looked up from PrefsUtil at each load, and subscribeWith returns the
        // callback that is passed to addDisposable.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(ShopApi.class)
                .getShopInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }
}
