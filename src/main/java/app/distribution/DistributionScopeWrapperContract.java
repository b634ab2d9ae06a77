package app.distribution;

import com.torroren.business.bean.DistributionScopeWrapper;

import app.adapter.ViewContract;

public interface DistributionScopeWrapperContract {

    /**
     * DistributionScopeWrapperLoader uses this View2.
     */
    interface View2 extends ViewContract.LoadMoreView<DistributionScopeWrapper> {}

}
