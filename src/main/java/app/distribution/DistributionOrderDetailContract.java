package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BaseDataContract;

/**
 * 订单列表
 */

public interface DistributionOrderDetailContract {

    /**
     * DistributionOrderDetailPagedList uses this View.
     */
    interface View extends BaseDataContract.PageView<DistributionOrder> {}

}
