package app.distribution;

import com.torroren.business.bean.DistributionRuleWrapper;

import app.adapter.ViewContract;

/**
 * 分销规则
 */

public interface DistributionRuleContract {

    /**
     * DistributionRuleLoader and DistributionRuleSecondLoader both use this View.
     */
    interface View extends ViewContract.LoadMoreView<DistributionRuleWrapper> {}

}
