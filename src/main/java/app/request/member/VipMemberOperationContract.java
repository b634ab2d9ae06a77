package app.request.member;

import com.torroren.business.bean.VipMemberOperation;

import app.adapter.BaseDataContract;

/**
 * The view side extends PageView<VipMemberOperation>; the presenter side is the raw
 * PageCallback.
 */
public interface VipMemberOperationContract {

    interface VipMemberOperationView extends BaseDataContract.PageView<VipMemberOperation> {

    }

    interface VipMemberOperationPresenter extends BaseDataContract.PageCallback {

    }

}
