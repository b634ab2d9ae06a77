/*
 * Declares a paged presenter for VipMemberManager rows that can also reload with a new
 * CustomerFilter, together with the view that receives those pages.
 */
package app.request.member;

import com.torroren.business.bean.CustomerFilter;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.BaseDataContract;

public interface CustomerFilterContract {

    interface CustomerFilterPresenter extends BaseDataContract.PageCallback<CustomerFilterView> {

        /**
         * Swaps the active filter and restarts paging.
         */
        void applyFilter(CustomerFilter filter);

    }

    interface CustomerFilterView extends BaseDataContract.PageView<VipMemberManager> {

    }

}
