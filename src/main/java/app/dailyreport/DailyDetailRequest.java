/*
 * Fetches the DailyWrapper service analysis for one shop from ReportApi.getTechServiceAnalysis.
 * load uses the range fixed at construction and feeds the inherited ListCallback. loadByDate
 * instead sends the caller's strings and passes the result straight to view.showDaily. It leaves
 * the stored range untouched, so a later load still asks for the constructor's range.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;

public class DailyDetailRequest extends BaseListPresenter<DailyDetailContract.DailyDetailView, DailyWrapper> implements DailyDetailContract.DailyDetailPresenter {

    public final String shopId;
    public final DateTime startTime;
    public final DateTime endTime;

    public DailyDetailRequest(String shopId, DateTime startTime, DateTime endTime) {
        this.shopId = shopId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void load(BaseListPresenter<DailyDetailContract.DailyDetailView, DailyWrapper>.ListCallback callback) {
        // startTime and endTime are converted with toString() without a null check, so both must
        // be non-null when load runs. A null bound throws a NullPointerException.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechServiceAnalysis(startTime.toString(), endTime.toString(), shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    @Override
    public void loadByDate(String startTime, String endTime) {
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechServiceAnalysis(startTime, endTime, shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper wrapper) {
                        view.showDaily(wrapper);
                    }
                }));
    }
}
