/*
 * Pairs a category presenter with a view that receives the shop's categories and products as one
 * DataList.
 */
package app.shop.presenter;

import com.torroren.business.bean.CategoryProduct;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

public interface CategoryContract {

    interface CategoryPresenter extends ViewContract.RefreshView<CategoryView> {
    }

    interface CategoryView extends ViewContract.LoadMoreView<DataList<CategoryProduct>> {
    }

}
