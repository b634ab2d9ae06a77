/*
 * Paged presenter for card sale detail records, filtered by a keyword and by one of two date
 * ranges. loadPage picks the plain endpoint or the keyword endpoint, and the two setters swap
 * which range is active before reloading page 1.
 */
package report;

import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.DateTime;

import java.util.List;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.FormatUtils;

public class CheckoutListLoader extends BasePagedPresenter<CheckoutApi.CheckoutService, CheckoutManager> {

    /**
     * When isBlank reports it blank, getCardSaleDetailList is used; otherwise the keyword is sent
     * to getTechCardSaleDetailList.
     */
    public String keyword;
    public DateTime startDate;
    public DateTime endDate;
    public DateTime altStartDate;
    public DateTime altEndDate;

    public CheckoutListLoader(String keyword, DateTime startDate, DateTime endDate, DateTime altStartDate, DateTime altEndDate) {
        this.keyword = keyword;
        this.startDate = startDate;
        this.endDate = endDate;
        this.altStartDate = altStartDate;
        this.altEndDate = altEndDate;
    }

    @Override
    public void loadPage(int page, int size, PageRequest request) {
        if (FormatUtils.isBlank(keyword)) {
            // A null date is sent as a null argument rather than formatted, so each of the four
            // bounds is omitted or formatted on its own.
            addDisposable(ApiClient.createService(ReportApi.class).getCardSaleDetailList(startDate == null ? null : startDate.toFormatString(),
                    endDate == null ? null : endDate.toFormatString(), altStartDate == null ? null : altStartDate.toFormatString(),
                    altEndDate == null ? null : altEndDate.toFormatString(), page, size)
                    .compose(new ResponseTransformer<>()).subscribeWith(request));
        } else {
            addDisposable(ApiClient.createService(ReportApi.class).getTechCardSaleDetailList(keyword, startDate == null ? null : startDate.toFormatString(),
                    endDate == null ? null : endDate.toFormatString(), altStartDate == null ? null : altStartDate.toFormatString(),
                    altEndDate == null ? null : altEndDate.toFormatString(), page, size)
                    .compose(new ResponseTransformer<>()).subscribeWith(request));
        }
    }

    /**
     * Activating the main range clears the alternate one, so after either setter at most one pair
     * is non-null; the reload starts again at page 1 using the inherited pageSize.
     */
    public void setDateRange(DateTime startDate, DateTime endDate) {
        this.startDate = startDate;
        this.endDate = endDate;

        this.altStartDate = null;
        this.altEndDate = null;
        loadPage(1, pageSize, new PageRequest(false, false));
    }

    /**
     * Mirror of setDateRange: sets the alternate range, clears the main one and reloads page 1.
     */
    public void setAltDateRange(DateTime altStartDate, DateTime altEndDate) {
        this.altStartDate = altStartDate;
        this.altEndDate = altEndDate;

        this.startDate = null;
        this.endDate = null;

        loadPage(1, pageSize, new PageRequest(false, false));
    }
}
