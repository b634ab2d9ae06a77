/*
 * Loads order title data for the current shop: load takes the shop id from PrefsUtil.getShopId,
 * calls getOrderTitle, maps the response through ResponseTransformer into the callback and keeps
 * the subscription via addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderTitle;

import app.util.ApiClient;
import app.util.PrefsUtil;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class StoreOrderTitleRequest extends BaseListPresenter<StoreOrderTitleContract.StoreOrderTitleLoader, StoreOrderTitle> {

    @Override
    public void load(ListCallback callback) {
        // Read per load instead of stored in a field.
        String shopId = PrefsUtil.getShopId();
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getOrderTitle(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
