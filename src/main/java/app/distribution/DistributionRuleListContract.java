package app.distribution;

import com.torroren.business.bean.DistributionRuleWrapper;

import app.adapter.ViewContract;

/**
 * 分销规则
 */

public interface DistributionRuleListContract {

    /**
     * Same shape as DistributionRuleContract.View, but a distinct type, so the two are not
     * interchangeable.
     */
    interface View extends ViewContract.LoadMoreView<DistributionRuleWrapper> {}

}
