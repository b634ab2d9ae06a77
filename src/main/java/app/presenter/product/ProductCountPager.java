/*
 * Loads the shop's product counts and feeds the response to the list callback.
 */
package app.presenter.product;

import com.torroren.business.bean.ProductCount;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.product.GoodsService;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ProductCountPager extends BaseListPresenter<ProductCountContract.ProductCountLoader, ProductCount> {

    @Override
    public void load(ListCallback request) {
        // The shop id is read from preferences under the key shop_id on every load, not kept in a
        // field.
        addDisposable(ApiClient.createService(GoodsService.class).getProductCount(PrefsUtil.getString("shop_id"))
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }
}
