/*
 * Declares a single load-more View for DistributionTitle data and has no Presenter interface.
 */
package app.distribution;

import com.torroren.business.bean.DistributionTitle;

import app.adapter.ViewContract;

/**
 * DistributionTitleLoader uses this View.
 */
public interface DistributionTitleContract {

    interface View extends ViewContract.LoadMoreView<DistributionTitle>{}

}
