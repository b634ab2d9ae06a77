/*
 * Pairs a view that receives a ShopParam result with a refreshable presenter for that view.
 */
package app.request.booking;

import com.torroren.business.bean.ShopParam;

import app.adapter.ViewContract;

public interface ShopRankContract {

    interface ShopRankView extends ViewContract.LoadMoreView<ShopParam> {

    }

    interface ShopRankPresenter extends ViewContract.RefreshView<ShopRankView> {

    }

}
