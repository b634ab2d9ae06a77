/*
 * Declares a single load-more View for DistributionScopeWrapper data and has no Presenter
 * interface.
 */
package app.distribution;

import com.torroren.business.bean.DistributionScopeWrapper;

import app.adapter.ViewContract;

public interface DistributionScopeWrapperContract {

    /**
     * DistributionScopeWrapperLoader uses this View.
     */
    interface View extends ViewContract.LoadMoreView<DistributionScopeWrapper> {}

}
