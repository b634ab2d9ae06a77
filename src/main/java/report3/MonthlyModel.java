/*
 * Fetches member analysis for the monthly report. load uses the same month-to-date range as the
 * daily report and feeds the shared list callback. loadRange asks for any start and end dates and
 * passes the result straight to view.showMonthly.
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

public class MonthlyModel extends BaseListPresenter<MonthlyContract.MonthlyDataView, DailyWrapper>
		implements MonthlyContract.MonthlyView {

	@Override
	public void load(ListCallback callback) {
		// The yyyy-MM-dd format puts the "yyyy-MM-" prefix in the first eight characters, which
		// the next line depends on.
		String today = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
		// Appending 01 to that prefix yields the first day of this month, so the default range is
		// from day 01 through today, the same as in DailyModel.
		String startDate = today.substring(0, 8) + "01";
		addDisposable(ApiClient.createService(ReportApi.class)
				.getMemberAnalysis(startDate, today)
				.compose(new ResponseTransformer<DailyWrapper>())
				.subscribeWith(callback));
	}

	@Override
	public void loadRange(String start, String end) {
		// Bypasses the list callback and calls view.showMonthly on success. view.getContext() is
		// read at call time, so the view must be attached before this is invoked.
		addDisposable(ApiClient.createService(ReportApi.class)
				.getMemberAnalysis(start, end)
				.compose(new ResponseTransformer<DailyWrapper>())
				.subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
					@Override
					public void onSuccess(DailyWrapper data) {
						view.showMonthly(data);
					}
				}));
	}

}
