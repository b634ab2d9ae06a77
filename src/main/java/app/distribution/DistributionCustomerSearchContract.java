package app.distribution;

import com.torroren.business.bean.DistributionCustomer;

import app.adapter.BaseDataContract;

/**
 * DistributionCustomerSearchPagedList implements this Presenter for both of its modes.
 */
public interface DistributionCustomerSearchContract {

    interface View2 extends BaseDataContract.BasePresenter<DistributionCustomer> {

    }

    interface Presenter extends BaseDataContract.PageCallback<View2> {

        void setKeyword(String keyword);
    }
}
