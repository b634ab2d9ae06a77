package app.distribution;

import com.torroren.business.bean.DistributionMemberApply;

import app.adapter.BaseDataContract;

/**
 * 成员审核
 */

public interface DistributionMemberApplyContract {

    /**
     * DistributionMemberApplyPagedList implements this Presenter.
     */
    interface View2 extends BaseDataContract.BasePresenter<DistributionMemberApply> {}

    interface Presenter extends BaseDataContract.PageCallback<View2> {

        void setKeyword(String keyword);
    }
}
