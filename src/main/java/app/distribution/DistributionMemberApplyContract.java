/*
 * Declares a paged View of DistributionMemberApply rows and a Presenter that adds setKeyword to
 * the page callbacks.
 */
package app.distribution;

import com.torroren.business.bean.DistributionMemberApply;

import app.adapter.BaseDataContract;

/**
 * 成员审核
 */

public interface DistributionMemberApplyContract {

    interface View extends BaseDataContract.PageView<DistributionMemberApply> {}

    interface Presenter extends BaseDataContract.PageCallback<View> {

        void setKeyword(String keyword);
    }
}
