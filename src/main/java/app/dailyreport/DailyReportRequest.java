/*
 * Fetches the DailyWrapper card-sale analysis for one shop from ReportApi.getTechCardSaleAnalysis.
 * The constructor stores one of two date ranges and leaves the other null. load sends both ranges,
 * with null for an unset bound, and feeds the inherited ListCallback. The two loadBy methods send
 * only the range they are given and pass the result straight to view.showDaily. They do not store
 * that range, so a later load repeats the constructor's range.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;

public class DailyReportRequest extends BaseListPresenter<DailyReportContract.DailyReportView, DailyWrapper> implements DailyReportContract.DailyReportPresenter {

    public final String shopId;
    public DateTime startTime;
    public DateTime endTime;
    public DateTime rightStartTime;
    public DateTime rightEndTime;

    public DailyReportRequest(String shopId, DateTime t1, DateTime t2, String SORT_FLAG) {
        this.shopId = shopId;
        // "right" fills the second time range, anything else the first
        if ("right".equals(SORT_FLAG)) {
            this.rightStartTime = t1;
            this.rightEndTime = t2;
        } else {
            this.startTime = t1;
            this.endTime = t2;
        }
    }

    @Override
    public void load(BaseListPresenter<DailyReportContract.DailyReportView, DailyWrapper>.ListCallback callback) {
        // Argument order is plain start, plain end, right start, right end. Each bound is
        // null-checked before toString(), so the range the constructor did not set goes out as
        // null.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechCardSaleAnalysis(startTime == null ? null : startTime.toString(), endTime == null ? null : endTime.toString(), rightStartTime == null ? null : rightStartTime.toString(), rightEndTime == null ? null : rightEndTime.toString(), shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    @Override
    public void loadByStartEnd(String startTime, String endTime) {
        // Passes null for the right range and keeps the fields unchanged. A refresh through load
        // therefore still uses the constructor's range, not the one shown here.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechCardSaleAnalysis(startTime, endTime, null, null, shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper wrapper) {
                        view.showDaily(wrapper);
                    }
                }));
    }

    @Override
    public void loadByRightRange(String rightStartTime, String rightEndTime) {
        // Mirror of loadByStartEnd: only the right range is sent and the plain range is null.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechCardSaleAnalysis(null, null, rightStartTime, rightEndTime, shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper wrapper) {
                        view.showDaily(wrapper);
                    }
                }));
    }
}
