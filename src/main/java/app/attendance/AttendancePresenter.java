/*
 * Requests attendance statistics from the scheduling API for one of two date ranges. The list
 * callback path uses the current month up to today. The explicit-range path hands the result to
 * the view's onLoaded. Both paths pass their Disposable to addDisposable.
 */
package app.attendance;

import com.torroren.business.bean.AttendanceManager;
import com.torroren.business.bean.DataList;

import java.util.Date;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DateUtil;

import scheduling.SchedulingApi;

import io.reactivex.disposables.Disposable;

public class AttendancePresenter
    extends BaseListPresenter<AttendanceContract.AttendanceView, DataList<AttendanceManager>>
    implements AttendanceContract.AttendanceLoader {

  @Override
  public void load(ListCallback callback) {
    // from the first day of the current month up to today
    String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
    // The first eight characters of a yyyy-MM-dd string are year, dash, month and dash, so a today
    // value of YYYY-MM-17 becomes YYYY-MM-01.
    String first = today.substring(0, 8) + "01";
    Disposable request = ApiClient.createService(SchedulingApi.class)
        .getAttendanceStatistics(first, today)
        .compose(new ResponseTransformer<>())
        .subscribeWith(callback);
    addDisposable(request);
  }

  @Override
  public void load(String start, String end) {
    // The view must be attached when this runs, because its context is read when the callback is
    // built, before any response arrives.
    Disposable request = ApiClient.createService(SchedulingApi.class)
        .getAttendanceStatistics(start, end)
        .compose(new ResponseTransformer<>())
        .subscribeWith(new ApiCallback<DataList<AttendanceManager>>(view.getContext(), true) {
          @Override
          public void onSuccess(DataList<AttendanceManager> ret) {
            ((AttendanceContract.AttendanceView) view).onLoaded(ret);
          }
        });
    addDisposable(request);
  }

}
