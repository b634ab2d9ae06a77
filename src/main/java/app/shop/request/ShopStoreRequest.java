/*
 * Loads the summary for the current shop as ShopStoreInfo: load takes the shop id from
 * PrefsUtil.getShopId, calls getSummary, maps the response through ResponseTransformer into the
 * callback and keeps the subscription via addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.ShopStoreInfo;

import app.util.ApiClient;
import app.util.PrefsUtil;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class ShopStoreRequest extends BaseListPresenter<ShopStoreContract.ShopStoreLoader, ShopStoreInfo> implements ShopStoreContract.ShopStoreView {

    @Override
    public void load(ListCallback callback) {
        // Read on each load, so a changed shop applies to the next refresh.
        String shopId = PrefsUtil.getShopId();
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getSummary(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
