package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BaseDataContract;

/**
 * 订单列表
 */

public interface DistributionOrderContract {

    /**
     * DistributionOrderPagedList uses this View2 for both query types.
     */
    interface View2 extends BaseDataContract.BasePresenter<DistributionOrder> {}

}
