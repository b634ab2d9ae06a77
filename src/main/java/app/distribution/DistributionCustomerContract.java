/*
 * Pairs a load-more View for one DistributionCustomerWrapper result with a refresh-style Presenter
 * that is typed to that same View.
 */
package app.distribution;

import com.torroren.business.bean.DistributionCustomerWrapper;

import app.adapter.ViewContract;

/**
 * DistributionCustomerDetailLoader implements this Presenter with this View.
 */
public interface DistributionCustomerContract {

    interface View extends ViewContract.LoadMoreView<DistributionCustomerWrapper> {}

    interface Presenter extends ViewContract.RefreshView<View> {}

}
