/*
 * Pairs a view that receives a ShopParam result with a refreshable presenter typed by that view.
 */
package app.request.booking;

import com.torroren.business.bean.ShopParam;

import app.adapter.ViewContract;

public interface ShopParamContract {

    interface ShopParamView extends ViewContract.LoadMoreView<ShopParam> {

    }

    interface ShopParamPresenter extends ViewContract.RefreshView<ShopParamView> {

    }

}
