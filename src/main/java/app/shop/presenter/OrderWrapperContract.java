/*
 * Pairs a presenter with a view that receives one OrderWrapper built from unpaid room data.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.adapter.ViewContract;

public interface OrderWrapperContract {

    interface OrderWrapperPresenter extends ViewContract.RefreshView<OrderWrapperView> {

    }

    interface OrderWrapperView extends ViewContract.LoadMoreView<OrderWrapper> {
    }

}
