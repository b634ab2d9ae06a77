/*
 * Pairs a payment presenter with a view that receives the shop's payment options as one DataList.
 */
package app.shop.presenter;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.PayInfo;

import app.adapter.ViewContract;

public interface PayContract {

    interface PayPresenter extends ViewContract.RefreshView<PayView> {
    }

    interface PayView extends ViewContract.LoadMoreView<DataList<PayInfo>> {
    }

}
