package app.distribution;

import com.torroren.business.bean.WithdrawApply;

import app.adapter.BaseDataContract;

/**
 * 提现
 */

public interface WithdrawApplyListContract {

    /**
     * Same shape as WithdrawApplyContract.View, but a distinct type.
     */
    interface View extends BaseDataContract.PageView<WithdrawApply> {}

}
