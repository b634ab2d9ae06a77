package presenter;

import com.torroren.business.bean.Attendance;

import app.adapter.ViewContract;

/**
 * Contract of a technician's attendance page: the shifts of the next days with their time blocks.
 */
public interface AttendanceContract {

    interface View extends ViewContract.LoadMoreView<Attendance> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
