/*
 * Pairs a view that shows one DailyWrapper with a presenter that can reload it for a caller-given
 * date range.
 */
package app.dailyreport;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

public interface DailyDetailContract {
    interface DailyDetailView extends ViewContract.LoadMoreView<DailyWrapper> {
        void showDaily(DailyWrapper daily);
    }

    interface DailyDetailPresenter extends ViewContract.RefreshView<DailyDetailView> {
        void loadByDate(String startTime, String endTime);
    }
}
