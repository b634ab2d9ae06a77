/*
 * Report presenter whose list load covers the first of the current month through today, while
 * loadReport, loadDetail and loadSummary take an explicit range and flags and push the result to
 * showReport. reportType picks one of three endpoints for load and loadReport; loadDetail and
 * loadSummary ignore it. All requests pass through ResponseTransformer and are registered with
 * addDisposable.
 */
package report;

import com.torroren.business.bean.DailyWrapper;

import java.util.Date;

import app.adapter.ApiCallback;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

/**
 * 报表加载器 日报
 **/
public class DailyReportPresenter extends BaseListPresenter<DailyReportApi.DailyReportView, DailyWrapper> implements DailyReportApi.DailyReportService {

    /**
     * Values 0, 1 and 2 select an endpoint; any other value makes load and loadReport send
     * nothing.
     */
    public final int reportType;

    public DailyReportPresenter(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public void load(ListCallback request) {
        // Today's date in yyyy-MM-dd, which also serves as the end of the range.
        String dateEnd = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        // 本月1日
        String dateStart = dateEnd.substring(0, 8) + "01";
        // With this fixed-width format, the first eight characters keep the year, the month and
        // both dashes, so a day part of 17 becomes 01 and the range runs from month start to
        // today.
        if (reportType == 0) {
            addDisposable(ApiClient.createService(ReportApi.class).getDailyReport(dateStart, dateEnd, true, true)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(request));
        } else if (reportType == 1) {
            // Type 1 passes a single flag, fixed at true; type 2 sends false then true; type 0
            // sends true for both.
            addDisposable(ApiClient.createService(ReportApi.class).getDailyOrderIncome(dateStart, dateEnd, true)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(request));
        } else if (reportType == 2) {
            addDisposable(ApiClient.createService(ReportApi.class).getCardSellingIncome(dateStart, dateEnd, false, true)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(request));
        }
    }

    @Override
    public void loadReport(final String dateStart, final String dateEnd, final boolean isSelfSale, final boolean isCardSale) {
        // Picks the same endpoint as load but with the caller's flags. Type 1 sends only
        // isSelfSale, yet both flags reach the view. The view must be attached, because view is
        // dereferenced when each request is built.
        if (reportType == 0) {
            addDisposable(ApiClient.createService(ReportApi.class).getDailyReport(dateStart, dateEnd, isSelfSale, isCardSale)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                @Override
                public void onSuccess(DailyWrapper data) {
                    // The captured final parameters, not fields, reach the view, so overlapping
                    // calls each report their own flags.
                    view.showReport(data, isSelfSale, isCardSale);
                }
            }));
        } else if (reportType == 1) {
            addDisposable(ApiClient.createService(ReportApi.class).getDailyOrderIncome(dateStart, dateEnd, isSelfSale)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                @Override
                public void onSuccess(DailyWrapper data) {
                    view.showReport(data, isSelfSale, isCardSale);
                }
            }));
        } else if (reportType == 2) {
            addDisposable(ApiClient.createService(ReportApi.class).getCardSellingIncome(dateStart, dateEnd, isSelfSale, isCardSale)
                    .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
                @Override
                public void onSuccess(DailyWrapper data) {
                    view.showReport(data, isSelfSale, isCardSale);
                }
            }));
        }
    }

    @Override
    public void loadDetail(final String dateStart, final String dateEnd, final boolean isSelfSale, final boolean isCardSale) {
        // Uses the ByChargeTime endpoint whatever reportType is; the view must be attached, since
        // its context is taken while the callback is built.
        addDisposable(ApiClient.createService(ReportApi.class).getCardSellingIncomeByChargeTime(dateStart, dateEnd, isSelfSale, isCardSale)
                .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
            @Override
            public void onSuccess(DailyWrapper data) {
                view.showReport(data, isSelfSale, isCardSale);
            }
        }));
    }

    @Override
    public void loadSummary(final String dateStart, final String dateEnd, final boolean isSelfSale, final boolean isCardSale) {

        // Sends only isSelfSale to getOrderIncome, but both flags are still handed to showReport
        // unchanged; the view must be attached here too.
        addDisposable(ApiClient.createService(ReportApi.class).getOrderIncome(dateStart, dateEnd, isSelfSale)
                .compose(new ResponseTransformer<DailyWrapper>()).subscribeWith(new ApiCallback<DailyWrapper>(view.getContext(), true) {
            @Override
            public void onSuccess(DailyWrapper data) {
                view.showReport(data, isSelfSale, isCardSale);
            }
        }));
    }
}
