/*
 * Loads member settlement records from the report API as JsonObject lists. The list callback path
 * uses the current month to date, while an explicit range goes straight to the view's onLoaded.
 * Each subscription is passed to addDisposable.
 */
package record2;

import com.torroren.business.bean.DataList;

import java.util.Date;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

public class RecordPresenter
    extends BaseListPresenter<RecordContract.RecordView, DataList<JsonObject>>
    implements RecordContract.RecordLoader {

  @Override
  public void load(ListCallback callback) {
    // from the first day of the current month up to today
    String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
    // Keeps the year and month from the yyyy-MM-dd string and sets the day to 01, so YYYY-MM-17
    // becomes YYYY-MM-01.
    String first = today.substring(0, 8) + "01";
    Disposable request = ApiClient.createService(ReportApi.class)
        .getMemberSettle(first, today)
        .compose(new ResponseTransformer<>())
        .subscribeWith(callback);
    addDisposable(request);
  }

  @Override
  public void load(String start, String end) {
    // The view must be attached here, since its context is read while the callback is built,
    // before the request completes.
    Disposable request = ApiClient.createService(ReportApi.class)
        .getMemberSettle(start, end)
        .compose(new ResponseTransformer<>())
        .subscribeWith(new ApiCallback<DataList<JsonObject>>(view.getContext(), true) {
          @Override
          public void onSuccess(DataList<JsonObject> ret) {
            view.onLoaded(ret);
          }
        });
    addDisposable(request);
  }

}
