package app.distribution;

import com.torroren.business.bean.WithdrawApply;

import app.adapter.BaseDataContract;

/**
 * 提现
 */

public interface WithdrawApplyContract {

    /**
     * WithdrawApplyPagedList and WithdrawApplyDetailPagedList both use this View.
     */
    interface View extends BaseDataContract.PageView<WithdrawApply>{}

}
