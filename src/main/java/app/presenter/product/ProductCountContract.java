/*
 * Declares a load-more view of ProductCount and a refresh listener whose RefreshView is used raw,
 * with no view type.
 */
package app.presenter.product;

import com.torroren.business.bean.ProductCount;

import app.adapter.ViewContract;

public interface ProductCountContract {

    interface ProductCountLoader extends ViewContract.LoadMoreView<ProductCount> {
    }

    interface ProductCountListener extends ViewContract.RefreshView {
    }

}
