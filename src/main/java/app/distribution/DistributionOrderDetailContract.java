package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BaseDataContract;

/**
 * 订单列表
 */

public interface DistributionOrderDetailContract {

    /**
     * DistributionOrderDetailPagedList uses this View2.
     */
    interface View2 extends BaseDataContract.BasePresenter<DistributionOrder> {}

}
