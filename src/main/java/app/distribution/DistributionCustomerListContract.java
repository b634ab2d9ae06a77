package app.distribution;

import com.torroren.business.bean.DistributionCustomer;

import app.adapter.BaseDataContract;

/**
 * DistributionCustomerListPagedList implements this Presenter.
 */
public interface DistributionCustomerListContract {

    interface View2 extends BaseDataContract.BasePresenter<DistributionCustomer> {}

    interface Presenter extends BaseDataContract.PageCallback<View2> {

        void setKeyword(String keyword);
    }
}
