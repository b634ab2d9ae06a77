/*
 * Fetches the DailyWrapper analysis from ReportApi.getTechAnalysis, which takes no shop id. load
 * always covers the current month up to today and feeds the inherited ListCallback.
 * loadByDateRange sends the caller's range and shows the result through view.showDaily.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;

import java.util.Date;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

public class MonthlyReportRequest extends BaseListPresenter<MonthlyReportContract.MonthlyReportView, DailyWrapper> implements MonthlyReportContract.MonthlyReportPresenter {

    @Override
    public void load(BaseListPresenter<MonthlyReportContract.MonthlyReportView, DailyWrapper>.ListCallback callback) {
        // The month start is worked out from this string, so the "yyyy-MM-dd" pattern must stay
        // fixed-width. With today as YYYY-MM-DD, substring(0, 8) keeps "YYYY-MM-" and the next
        // line appends "01".
        String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // first day of the current month up to today
        String monthFirstDay = today.substring(0, 8) + "01";
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechAnalysis(monthFirstDay, today)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    @Override
    public void loadByDateRange(String startTime, String endTime) {
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechAnalysis(startTime, endTime)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper data) {
                        view.showDaily(data);
                    }
                }));
    }
}
