package app.distribution;

import com.torroren.business.bean.WithdrawApply;

import app.adapter.BaseDataContract;

/**
 * 提现
 */

public interface WithdrawApplyListContract {

    /**
     * Same shape as WithdrawApplyContract.View2, but a distinct type.
     */
    interface View2 extends BaseDataContract.BasePresenter<WithdrawApply> {}

}
