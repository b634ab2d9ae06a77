/*
 * Declares the monthly report views. The refresh view can also request an explicit date range, and
 * the data view gets the resulting DailyWrapper through showMonthly.
 */
package report3;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

public interface MonthlyContract {

	interface MonthlyView extends ViewContract.RefreshView<MonthlyDataView> {

		void loadRange(String start, String end);

	}

	interface MonthlyDataView extends ViewContract.LoadMoreView<DailyWrapper> {

		void showMonthly(DailyWrapper data);

	}

}
