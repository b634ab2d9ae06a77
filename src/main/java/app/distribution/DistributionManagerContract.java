package app.distribution;

import com.torroren.business.bean.DistributionManager;

import app.adapter.ViewContract;

/**
 * 分销管理首页
 */

public interface DistributionManagerContract {

    /**
     * DistributionManagerLoader uses this View.
     */
    interface View extends ViewContract.LoadMoreView<DistributionManager> {}

}
