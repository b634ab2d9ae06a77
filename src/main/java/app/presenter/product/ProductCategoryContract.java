/*
 * Pairs a load-more view whose item is a DataList of Category with a refresh listener typed to
 * that view.
 */
package app.presenter.product;

import com.torroren.business.bean.Category;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

public interface ProductCategoryContract {

    interface ProductCategoryLoader extends ViewContract.LoadMoreView<DataList<Category>> {
    }

    interface ProductCategoryListener extends ViewContract.RefreshView<ProductCategoryLoader> {
    }

}
