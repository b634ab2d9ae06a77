package app.distribution;

import com.torroren.business.bean.DistributionTitle;

import app.adapter.ViewContract;

/**
 * DistributionTitleLoader uses this View2.
 */
public interface DistributionTitleContract {

    interface View2 extends ViewContract.LoadMoreView<DistributionTitle>{}

}
