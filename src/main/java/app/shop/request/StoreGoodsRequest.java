/*
 * Fetches pages of goods for one shop as StoreGoodsInfo: loadPage forwards the page number and
 * size unchanged to listGoods, maps the response through ResponseTransformer into the page
 * callback and registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.StoreGoodsInfo;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class StoreGoodsRequest extends BasePagedPresenter<StoreGoodsContract.StoreGoodsLoader, StoreGoodsInfo> {

    /**
     * Given once at construction and reused for every page.
     */
    public String shopId;

    public StoreGoodsRequest(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.listGoods(shopId, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
