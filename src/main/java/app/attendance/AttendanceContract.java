/*
 * Declares the loader and view pair for attendance statistics, built on the shared refresh and
 * load-more view contracts.
 */
package app.attendance;

import com.torroren.business.bean.AttendanceManager;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

public interface AttendanceContract {

  interface AttendanceLoader extends ViewContract.RefreshView<AttendanceView> {

    /**
     * Both bounds go straight to the statistics request.
     */
    void load(String start, String end);

  }

  interface AttendanceView extends ViewContract.LoadMoreView<DataList<AttendanceManager>> {

    void onLoaded(DataList<AttendanceManager> data);

  }

}
