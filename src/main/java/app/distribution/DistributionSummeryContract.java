package app.distribution;

import com.torroren.business.bean.DistributionSummery;

import app.adapter.ViewContract;

/**
 * 分销汇总
 */

public interface DistributionSummeryContract {

    /**
     * DistributionSummeryLoader uses this View.
     */
    interface View extends ViewContract.LoadMoreView<DistributionSummery> {}

}
