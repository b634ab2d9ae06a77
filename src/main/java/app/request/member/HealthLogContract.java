package app.request.member;

import com.torroren.business.bean.HealthLog;

import app.adapter.BaseDataContract;

/**
 * The view side extends PageView<HealthLog>; the presenter side is the raw PageCallback.
 */
public interface HealthLogContract {

    interface HealthLogView extends BaseDataContract.PageView<HealthLog> {



    }

    interface HealthLogPresenter extends BaseDataContract.PageCallback {



    }

}
