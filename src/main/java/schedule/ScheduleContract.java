package schedule;

import com.torroren.business.bean.TechScheduleManager;

import app.adapter.ViewContract;

/**
 * Contract of a technician's monthly schedule page.
 */
public interface ScheduleContract {

    interface View extends ViewContract.LoadMoreView<TechScheduleManager> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
