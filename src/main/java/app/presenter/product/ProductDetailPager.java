/*
 * Loads one product's details and passes them to the list callback. The product is identified by
 * the id given at construction.
 */
package app.presenter.product;

import com.torroren.business.bean.ProductDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.product.GoodsService;
import app.util.ApiClient;

public class ProductDetailPager extends BaseListPresenter<ProductDetailContract.ProductDetailLoader, ProductDetail> implements ProductDetailContract.ProductDetailListener {

    public String productId;

    public ProductDetailPager(String productId) {
        this.productId = productId;
    }

    @Override
    public void load(ProductDetailPager.ListCallback request) {
        // productId is read when load runs, so reassigning it changes the next fetch; the
        // subscription is kept through addDisposable.
        addDisposable(ApiClient.createService(GoodsService.class).getProductDetail(productId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

}
