package app.request.member;

import com.torroren.business.bean.CustomerRecord;

import app.adapter.BaseDataContract;

/**
 * The view side extends PageView<CustomerRecord>; the presenter side is the raw PageCallback.
 */
public interface CustomerRecordContract {

    interface CustomerRecordView extends BaseDataContract.PageView<CustomerRecord> {



    }

    interface CustomerRecordPresenter extends BaseDataContract.PageCallback {



    }

}
