package app.request.member;

import com.torroren.business.bean.MemberRecord;

import app.adapter.BaseDataContract;

/**
 * The view side extends PageView<MemberRecord>; the presenter side is the raw PageCallback.
 */
public interface MemberRecordContract {

    interface MemberRecordView extends BaseDataContract.PageView<MemberRecord> {



    }

    interface MemberRecordPresenter extends BaseDataContract.PageCallback {



    }

}
