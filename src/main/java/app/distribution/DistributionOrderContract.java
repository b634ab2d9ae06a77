package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BaseDataContract;

/**
 * 订单列表
 */

public interface DistributionOrderContract {

    /**
     * DistributionOrderPagedList uses this View for both query types.
     */
    interface View extends BaseDataContract.PageView<DistributionOrder> {}

}
