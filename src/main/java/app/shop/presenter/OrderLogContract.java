/*
 * Pairs an order-log presenter with a list view that receives OrderInfoLog entries.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderInfoLog;

import app.adapter.ListViewContract;

public interface OrderLogContract {


    /**
     * Hooks the base list refresh contract to the log view declared below.
     */
    interface OrderLogPresenter extends ListViewContract.ListRefreshView<OrderLogView> {
    }

    interface OrderLogView extends ListViewContract.ListLoadMoreView<OrderInfoLog> {

    }
}
