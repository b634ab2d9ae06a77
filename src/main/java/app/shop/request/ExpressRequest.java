/*
 * Loads logistics entries for the current shop: load reads the stored shop_id, calls
 * listLogistics, runs the result through ResponseTransformer into the given callback and hands the
 * subscription to addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.Express;

import app.util.ApiClient;
import app.util.PrefsUtil;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class ExpressRequest extends BaseDataPresenter<ExpressContract.ExpressLoader, Express> implements ExpressContract.ExpressView {

    @Override
    public void load(DataCallback callback) {
        // Read on every load, so a shop change applies to the next request.
        String shopId = PrefsUtil.getString("shop_id");
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.listLogistics(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
