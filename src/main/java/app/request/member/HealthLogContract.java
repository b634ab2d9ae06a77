package app.request.member;

import com.torroren.business.bean.HealthLog;

import app.adapter.BaseDataContract;

/**
 * The view side extends BasePresenter<HealthLog>; the presenter side is the raw PageCallback.
 */
public interface HealthLogContract {

    interface HealthLogView extends BaseDataContract.BasePresenter<HealthLog> {



    }

    interface HealthLogPresenter extends BaseDataContract.PageCallback {



    }

}
