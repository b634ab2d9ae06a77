/*
 * Loads project analysis for the current month up to today and re-queries it for a chosen range.
 * load feeds the list callback, while filterByDateRange delivers its result straight to the view's
 * showSummaryReport.
 */
package report.project;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;

import java.util.Date;

import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class SummaryReportPresenterImpl extends BaseListPresenter<SummaryReportContract.SummaryReportView, DailyWrapper> implements SummaryReportContract.SummaryReportPresenter {

    @Override
    public void load(ListCallback callback) {
        String currentDate = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // The first eight characters of yyyy-MM-dd are year, dash, month and dash; adding "01"
        // gives the month's first day, the start of the default range that ends today.
        String month = currentDate.substring(0, 8);
        String dateFrom = month + "01";
        addDisposable(ApiClient.createService(ReportApi.class)
                .getProjectAnalysis(dateFrom, currentDate, null, null)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    @Override
    public void filterByDateRange(String position, DateTime startDate, DateTime endDate) {
        // Position "right" fills only the last two parameters via toFormatString; any other value
        // fills only the first two via toString. Both dates and the attached view must be
        // non-null.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getProjectAnalysis("right".equals(position) ? null : startDate.toString(),
                        "right".equals(position) ? null : endDate.toString(),
                        "right".equals(position) ? startDate.toFormatString() : null,
                        "right".equals(position) ? endDate.toFormatString() : null)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper dailyReport) {
                        view.showSummaryReport(dailyReport);
                    }
                }));
    }

}
