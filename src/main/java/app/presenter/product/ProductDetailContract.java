/*
 * Pairs a load-more view of ProductDetail with a refresh listener typed to that view; neither adds
 * members.
 */
package app.presenter.product;

import com.torroren.business.bean.ProductDetail;

import app.adapter.ViewContract;

public interface ProductDetailContract {

    interface ProductDetailLoader extends ViewContract.LoadMoreView<ProductDetail> {
    }

    interface ProductDetailListener extends ViewContract.RefreshView<ProductDetailLoader> {
    }

}
