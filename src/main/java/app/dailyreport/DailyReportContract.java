/*
 * Pairs a view that shows one DailyWrapper with a presenter that reloads it for either a plain or
 * a right date range.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

public interface DailyReportContract {
    interface DailyReportView extends ViewContract.LoadMoreView<DailyWrapper> {
        void showDaily(DailyWrapper daily);
    }

    interface DailyReportPresenter extends ViewContract.RefreshView<DailyReportView> {
        void loadByStartEnd(String startTime, String endTime);
        void loadByRightRange(String rightStartTime, String rightEndTime);
    }
}
