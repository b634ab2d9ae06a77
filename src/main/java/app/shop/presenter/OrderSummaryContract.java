/*
 * Pairs an order-summary presenter with a view that receives one OrderWrapper result.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.adapter.ViewContract;

public interface OrderSummaryContract {


    interface OrderSummaryPresenter extends ViewContract.RefreshView<OrderSummaryView> {

    }

    interface OrderSummaryView extends ViewContract.LoadMoreView<OrderWrapper> {

    }

}
