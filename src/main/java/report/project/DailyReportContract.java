/*
 * Declares a refreshable daily report presenter that re-queries by date range, and a load-more
 * view that can also take one DailyWrapper directly.
 */
package report.project;

import com.torroren.business.bean.DailyWrapper;
import com.torroren.business.bean.DateTime;

import app.adapter.ViewContract;

public interface DailyReportContract {

    interface DailyReportPresenter extends ViewContract.RefreshView<DailyReportView> {

        void filterByDateRange(String position, DateTime startDate, DateTime endDate);

    }

    interface DailyReportView extends ViewContract.LoadMoreView<DailyWrapper> {

        void showDailyReport(DailyWrapper daily);

    }

}
