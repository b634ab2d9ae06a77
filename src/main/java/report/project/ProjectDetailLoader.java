/*
 * Pages project detail reports from ReportApi, sorted by createTime, for one of two date-range
 * pairs. setDateRange fills one pair, clears the other, stores the order and reloads page one.
 * loadPage reads those fields on every page and falls back to the current month when neither pair
 * is set.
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

public class ProjectDetailLoader extends BasePagedPresenter<ProjectDetailContract.ProjectDetailView, ProjectDetailReport> {

    /**
     * Plain range, sent via toString; set when setDateRange receives any side other than "right".
     */
    public DateTime startDate;
    public DateTime endDate;
    /**
     * Alternative range, sent via toFormatString in separate parameters; set only when the side is
     * "right".
     */
    public DateTime altStartDate;
    public DateTime altEndDate;
    /**
     * Sort direction for the fixed createTime column; replaced by each setDateRange call.
     */
    public String order = "DESC";

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {

        String dateFrom;
        // The default applies only when both start dates are null; with only altStartDate set,
        // dateFrom goes out as null and the alternative pair alone bounds the query.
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
            // The end date follows the same rule, so clearing both end dates yields today's date
            // as dateTo.
            dateTo = endDate == null ? null : endDate.toString();
        }

        String altDateFrom = altStartDate == null ? null : altStartDate.toFormatString();
        String altDateTo = altEndDate == null ? null : altEndDate.toFormatString();
        String orderColumn = "createTime";

        addDisposable(ApiClient.createService(ReportApi.class)
                .getProjectDetailList(dateFrom, dateTo, altDateFrom, altDateTo, orderColumn, order, pageNo, pageSize)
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

        // Starts again at page 1 using the inherited pageSize.
        PageRequest r = new PageRequest(false, false);
        loadPage(1, pageSize, r);
    }

}
