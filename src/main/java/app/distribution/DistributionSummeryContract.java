package app.distribution;

import com.torroren.business.bean.DistributionSummery;

import app.adapter.ViewContract;

/**
 * 分销汇总
 */

public interface DistributionSummeryContract {

    /**
     * DistributionSummeryLoader uses this View2.
     */
    interface View2 extends ViewContract.LoadMoreView<DistributionSummery> {}

}
