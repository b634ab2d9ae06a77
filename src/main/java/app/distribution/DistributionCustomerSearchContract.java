/*
 * Declares a paged View of DistributionCustomer rows and a Presenter that adds setKeyword to the
 * page callbacks.
 */
package app.distribution;

import com.torroren.business.bean.DistributionCustomer;

import app.adapter.BaseDataContract;

public interface DistributionCustomerSearchContract {

    interface View extends BaseDataContract.PageView<DistributionCustomer> {

    }

    interface Presenter extends BaseDataContract.PageCallback<View> {

        void setKeyword(String keyword);
    }
}
