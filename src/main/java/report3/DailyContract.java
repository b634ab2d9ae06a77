/*
 * Declares the daily report views. The refresh view can also ask for an explicit date range, and
 * the data view gets that range's DailyWrapper through showDaily.
 */
package report3;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

public interface DailyContract {

	interface DailyView extends ViewContract.RefreshView<DailyDataView> {

		void loadRange(String start, String end);

	}

	interface DailyDataView extends ViewContract.LoadMoreView<DailyWrapper> {

		void showDaily(DailyWrapper data);

	}

}
