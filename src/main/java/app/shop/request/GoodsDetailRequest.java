/*
 * Fetches one goods record as GoodsDetail: load calls getGoodsInfo with the id given at
 * construction, maps the response through ResponseTransformer into the supplied callback, and
 * registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsDetail;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class GoodsDetailRequest extends BaseListPresenter<GoodsDetailContract.GoodsDetailLoader, GoodsDetail> implements GoodsDetailContract.GoodsDetailView {

    /**
     * Public and not final, so a new id set here is used by the next load.
     */
    public String goodsId;

    public GoodsDetailRequest(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void load(ListCallback callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getGoodsInfo(goodsId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
