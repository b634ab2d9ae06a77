/*
 * Contract between a daily report view and a service. The view receives a DailyWrapper together
 * with the two flags it was requested with, and the service offers three one-off loads that each
 * take a date range and those same two flags.
 */
package report;

import com.torroren.business.bean.DailyWrapper;

import app.adapter.ViewContract;

/**
 * 日报表
 **/
public interface DailyReportApi {

    interface DailyReportView extends ViewContract.LoadMoreView<DailyWrapper> {
        void showReport(DailyWrapper data, boolean isSelfSale, boolean isCardSale);
    }

    interface DailyReportService extends ViewContract.RefreshView<DailyReportView> {
        void loadSummary(String startDate, String endDate, boolean isSelfSale, boolean isCardSale);
        void loadDetail(String startDate, String endDate, boolean isSelfSale, boolean isCardSale);
        void loadReport(String startDate, String endDate, boolean isSelfSale, boolean isCardSale);
    }
}
