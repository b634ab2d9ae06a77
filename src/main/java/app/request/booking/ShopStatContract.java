/*
 * Pairs a view that receives a ShopParam result with a refreshable presenter for that view.
 */
package app.request.booking;

import com.torroren.business.bean.ShopParam;

import app.adapter.ViewContract;

public interface ShopStatContract {

    interface ShopStatView extends ViewContract.LoadMoreView<ShopParam> {

    }

    interface ShopStatPresenter extends ViewContract.RefreshView<ShopStatView> {

    }

}
