/*
 * Pairs a view that shows one DailyWrapper with a presenter that reloads it for a caller-given
 * date range.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

public interface MonthlyReportContract {
    interface MonthlyReportView extends ViewContract.LoadMoreView<DailyWrapper> {
        void showDaily(DailyWrapper daily);
    }

    interface MonthlyReportPresenter extends ViewContract.RefreshView<MonthlyReportView> {
        void loadByDateRange(String startTime, String endTime);
    }
}
