/*
 * Declares the paged View for DistributionScope rows and has no Presenter interface.
 */
package app.distribution;

import com.torroren.business.bean.DistributionScope;

import app.adapter.BaseDataContract;

public interface DistributionScopeContract {

    /**
     * DistributionScopePagedList uses this View.
     */
    interface View extends BaseDataContract.PageView<DistributionScope> {}

}
