/*
 * Pairs a paged order-list presenter that accepts a search keyword with a paged view of OrderInfo
 * rows.
 */
package app.shop.presenter;

import com.torroren.business.bean.OrderInfo;

import app.adapter.BaseDataContract;

public interface OrderInfoContract {

    interface OrderInfoPresenter extends BaseDataContract.PageCallback<OrderInfoView> {

        void setKeyword(String keyword);
    }

    interface OrderInfoView extends BaseDataContract.PageView<OrderInfo> {
    }

}
