/*
 * Pages goods detail rows, typed as ProjectDetailReport, from ReportApi, sorted by createTime.
 * setDateRange keeps either the plain or the alternative date pair, clears the other, stores the
 * order and reloads page one. loadPage reads these fields on every page request and defaults to
 * the current month when nothing is set.
 */
package report.project;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.ProjectDetailReport;

import java.util.Date;

import app.api.report.ReportApi;
import app.util.ApiClient;
import app.util.DateUtil;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;

public class ProjectReportLoader extends BasePagedPresenter<ProjectReportContract.ProjectReportView, ProjectDetailReport> {

    /**
     * Plain range fields, formatted with toString and filled when the side is not "right".
     */
    public DateTime startDate;
    public DateTime endDate;
    /**
     * Alternative range fields, formatted with toFormatString and filled only for side "right".
     */
    public DateTime altStartDate;
    public DateTime altEndDate;
    public String order = "DESC";

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {

        String dateFrom;
        // With altStartDate set and startDate null, dateFrom is sent as null rather than as the
        // month start.
        if (startDate == null && altStartDate == null) {
            // 默认查询本月，起始日期为 yyyy-MM-01
            String now = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
            String month = now.substring(0, 8);
            dateFrom = month + "01";
        } else {
            dateFrom = startDate == null ? null : startDate.toString();
        }

        String dateTo;
        if (endDate == null && altEndDate == null) {
            // 默认查询本月，结束日期当日
            dateTo = DateUtil.formatDateFrom(new Date(), "yyyy-MM-dd");
        } else {
            // Both end fields null gives today as dateTo; a set altEndDate alone gives null here.
            dateTo = endDate == null ? null : endDate.toString();
        }

        String altDateFrom = altStartDate == null ? null : altStartDate.toFormatString();
        String altDateTo = altEndDate == null ? null : altEndDate.toFormatString();
        String orderColumn = "createTime";

        addDisposable(ApiClient.createService(ReportApi.class)
                .getGoodsDetailList(dateFrom, dateTo, altDateFrom, altDateTo, orderColumn, order, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    public void setDateRange(DateTime from, DateTime to, String order, String side) {
        if ("right".equals(side)) {
            startDate = null;
            endDate = null;
            altStartDate = from;
            altEndDate = to;
        } else {
            startDate = from;
            endDate = to;
            altStartDate = null;
            altEndDate = null;
        }
        this.order = order;

        // Restarts at page 1 with the inherited pageSize.
        PageRequest r = new PageRequest(false, false);
        loadPage(1, pageSize, r);
    }

}
