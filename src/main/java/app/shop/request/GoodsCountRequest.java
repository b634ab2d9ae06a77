/*
 * Loads goods counts for the current shop: load reads the stored shop_id, calls getGoodsTitleData,
 * passes the result through ResponseTransformer into the callback and keeps the subscription via
 * addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsCount;

import app.util.ApiClient;
import app.util.PrefsUtil;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class GoodsCountRequest extends BaseListPresenter<GoodsCountContract.GoodsCountLoader, GoodsCount> {

    @Override
    public void load(ListCallback callback) {
        // Read fresh on each load rather than stored in a field.
        String shopId = PrefsUtil.getString("shop_id");
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getGoodsTitleData(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
