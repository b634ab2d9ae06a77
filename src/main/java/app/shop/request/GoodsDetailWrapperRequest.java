/*
 * Loads the detail record for one goods id as a GoodsDetailWrapper: load calls getGoodsDetail with
 * the id given at construction, passes the response through ResponseTransformer into the callback
 * and registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsDetailWrapper;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class GoodsDetailWrapperRequest extends BaseListPresenter<GoodsDetailWrapperContract.GoodsDetailWrapperLoader, GoodsDetailWrapper> implements GoodsDetailWrapperContract.GoodsDetailWrapperView {

    /**
     * Public and not final, so changing it points the next load at another goods item.
     */
    public String goodsId;

    public GoodsDetailWrapperRequest(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void load(ListCallback callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getGoodsDetail(goodsId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
