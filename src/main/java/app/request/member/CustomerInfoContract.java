/*
 * Pairs a view that receives a CustomerInfo result with a presenter that extends the raw
 * RefreshView.
 */
package app.request.member;

import com.torroren.business.bean.CustomerInfo;

import app.adapter.ViewContract;

public interface CustomerInfoContract {

    interface CustomerInfoView extends ViewContract.LoadMoreView<CustomerInfo> {

    }

    interface CustomerInfoPresenter extends ViewContract.RefreshView {

    }

}
