package app.distribution;

import com.torroren.business.bean.DistributionScope;

import app.adapter.BaseDataContract;

public interface DistributionScopeContract {

    /**
     * DistributionScopePagedList uses this View2.
     */
    interface View2 extends BaseDataContract.BasePresenter<DistributionScope> {}

}
