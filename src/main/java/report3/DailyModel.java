/*
 * Fetches customer analysis for the daily report. load covers the current month so far and feeds
 * the shared list callback. loadRange fetches any start and end dates and hands the result
 * straight to view.showDaily, without going through list paging.
 */
package report3;

import com.torroren.business.bean.DailyWrapper;

import java.util.Date;

import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

public class DailyModel extends BaseListPresenter<DailyContract.DailyDataView, DailyWrapper>
		implements DailyContract.DailyView {

	@Override
	public void load(ListCallback callback) {
		// The yyyy-MM-dd format fixes the layout: characters 0 to 7 are the "yyyy-MM-" prefix.
		String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
		// Keeping that eight-character prefix and appending 01 gives the first day of the current
		// month, so the default range runs from day 01 through today.
		String startDate = today.substring(0, 8) + "01";
		addDisposable(ApiClient.createService(ReportApi.class)
				.getCustomerAnalysis(startDate, today)
				.compose(new ResponseTransformer<DailyWrapper>())
				.subscribeWith(callback));
	}

	@Override
	public void loadRange(String start, String end) {
		// This path uses its own ApiCallback rather than the list callback, so the list state is
		// not refreshed. It reads view.getContext() when called, so a view must already be
		// attached.
		addDisposable(ApiClient.createService(ReportApi.class)
				.getCustomerAnalysis(start, end)
				.compose(new ResponseTransformer<DailyWrapper>())
				.subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
					@Override
					public void onSuccess(DailyWrapper data) {
						view.showDaily(data);
					}
				}));
	}

}
