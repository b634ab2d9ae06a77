/*
 * Pairs an order-detail presenter, whose order number can be changed, with a view that receives
 * one OrderWrapper.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderWrapper;

import app.adapter.ViewContract;

public interface OrderDetailContract {

    interface OrderDetailPresenter extends ViewContract.RefreshView<OrderDetailView> {

        void setOrderNo(String orderNo);
    }

    interface OrderDetailView extends ViewContract.LoadMoreView<OrderWrapper> {
    }
}
