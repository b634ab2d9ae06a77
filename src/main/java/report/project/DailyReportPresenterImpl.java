/*
 * Loads goods analysis for the current month up to today and re-queries it for a chosen range.
 * load feeds the list callback, while filterByDateRange sends its result straight to the view's
 * showDailyReport.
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

public class DailyReportPresenterImpl extends BaseListPresenter<DailyReportContract.DailyReportView, DailyWrapper> implements DailyReportContract.DailyReportPresenter {

    @Override
    public void load(ListCallback callback) {
        String currentDate = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // A yyyy-MM-dd string has ten characters; the first eight are year, dash, month and dash,
        // so appending "01" gives this month's first day, which is the start of the default range.
        String month = currentDate.substring(0, 8);
        String dateFrom = month + "01";
        addDisposable(ApiClient.createService(ReportApi.class)
                .getGoodsAnalysis(dateFrom, currentDate, null, null)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    @Override
    public void filterByDateRange(String position, DateTime startDate, DateTime endDate) {
        // Only one pair of parameters is filled: "right" sends toFormatString values in the last
        // two slots, any other position sends toString values in the first two. Both dates and the
        // view must be non-null.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getGoodsAnalysis("right".equals(position) ? null : startDate.toString(),
                        "right".equals(position) ? null : endDate.toString(),
                        "right".equals(position) ? startDate.toFormatString() : null,
                        "right".equals(position) ? endDate.toFormatString() : null)
                .compose(new ResponseTransformer<>())
                .subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                    @Override
                    public void onSuccess(DailyWrapper dailyReport) {
                        view.showDailyReport(dailyReport);
                    }
                }));
    }

}
