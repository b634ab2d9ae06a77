/*
 * Loads the property entries for the current shop as GoodsStandard data: load takes the shop id
 * from PrefsUtil.getShopId, calls listProperties, maps the result through ResponseTransformer into
 * the callback and keeps the subscription via addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsStandard;

import app.util.ApiClient;
import app.util.PrefsUtil;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class GoodsStandardRequest extends BaseDataPresenter<GoodsStandardContract.GoodsStandardLoader, GoodsStandard> implements GoodsStandardContract.GoodsStandardView {

    @Override
    public void load(DataCallback callback) {
        // Looked up per load, so no shop id is held between calls.
        String shopId = PrefsUtil.getShopId();
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.listProperties(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
