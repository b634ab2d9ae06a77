/*
 * Loads one shop's category list and passes it to the list callback. The shop id is fixed at
 * construction.
 */
package app.presenter.product;

import com.torroren.business.bean.Category;
import com.torroren.business.bean.DataList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.product.CategoryService;
import app.util.ApiClient;

public class ProductCategoryPager extends BaseListPresenter<ProductCategoryContract.ProductCategoryLoader, DataList<Category>> implements ProductCategoryContract.ProductCategoryListener {

    /**
     * final, so a pager stays tied to one shop; another shop needs a new instance.
     */
    public final String shopId;

    public ProductCategoryPager(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(ProductCategoryPager.ListCallback request) {
        // The subscription from subscribeWith is registered via addDisposable.
        addDisposable(ApiClient.createService(CategoryService.class).getCategoryList(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

}
