/*
 * Declares a refreshable summary report presenter that re-queries by date range, and a load-more
 * view that also accepts one DailyWrapper via showSummaryReport.
 */
package report.project;

import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;

import app.adapter.ViewContract;

public interface SummaryReportContract {

    interface SummaryReportPresenter extends ViewContract.RefreshView<SummaryReportView> {

        void filterByDateRange(String position, DateTime startDate, DateTime endDate);

    }

    interface SummaryReportView extends ViewContract.LoadMoreView<DailyWrapper> {

        void showSummaryReport(DailyWrapper daily);

    }

}
