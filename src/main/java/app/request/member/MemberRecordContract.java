package app.request.member;

import com.torroren.business.bean.MemberRecord;

import app.adapter.BaseDataContract;

/**
 * The view side extends BasePresenter<MemberRecord>; the presenter side is the raw PageCallback.
 */
public interface MemberRecordContract {

    interface MemberRecordView extends BaseDataContract.BasePresenter<MemberRecord> {



    }

    interface MemberRecordPresenter extends BaseDataContract.PageCallback {



    }

}
