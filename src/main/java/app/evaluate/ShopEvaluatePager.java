/*
 * Loads the shop's evaluation data and hands the response to the list callback; it keeps no state
 * of its own.
 */
package app.evaluate;

import com.torroren.business.bean.ShopEvaluate;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.evaluate.EvaluateService;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ShopEvaluatePager extends BaseListPresenter<ShopEvaluateContract.ShopEvaluateLoader, ShopEvaluate> implements ShopEvaluateContract.ShopEvaluateListener {

    @Override
    public void load(ShopEvaluatePager.ListCallback request) {
        // The shop id is looked up from preferences on every load rather than held in a field.
        addDisposable(ApiClient.createService(EvaluateService.class).getShopEvaluate(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }
}
