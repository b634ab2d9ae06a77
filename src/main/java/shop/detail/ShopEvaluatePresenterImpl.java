/*
 * Fetches evaluations for the shop whose id PrefsUtil holds, passes the response through
 * ResponseTransformer and hands the result to the ListCallback given to load. The subscription is
 * registered with addDisposable.
 */
package shop.detail;

import com.torroren.business.bean.ShopEvaluate;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.net.shop.ShopService;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ShopEvaluatePresenterImpl extends BaseListPresenter<ShopEvaluateContract.ShopEvaluateView, ShopEvaluate> implements ShopEvaluateContract.ShopEvaluatePresenter{

    @Override
    public void load(final BaseListPresenter<ShopEvaluateContract.ShopEvaluateView, ShopEvaluate>.ListCallback observer) {
        addDisposable(ApiClient.createService(ShopService.class)
                .getEvaluate(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<ShopEvaluate>())
                .subscribeWith(observer));
    }
}
