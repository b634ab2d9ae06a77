/*
 * Loads ClockInfo rows page by page for one shop through ReportApi.getTechServiceDetail. The rows
 * are always sorted on "realStartTime" in sortOrder. The object holds two date ranges. The
 * constructor sets only one of them, and each reload method sets one and nulls the other. So after
 * a reload at most one range is non-null, and an unset bound goes out as null. Both reload methods
 * restart at page 1.
 */
package app.dailyreport;

import com.torroren.business.bean.ClockInfo;
import com.torroren.business.bean.DateTime;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.report.ReportApi;
import app.util.ApiClient;

public class ClockInfoRequest extends BasePagedPresenter<ClockInfoContract.ClockInfoView, ClockInfo> implements ClockInfoContract.ClockInfoPresenter {

    public final String shopId;
    public DateTime startTime;
    public DateTime endTime;
    public DateTime rightStartTime;
    public DateTime rightEndTime;
    /**
     * Starts as "DESC" and keeps that value until loadRange or loadRightRange passes another
     * order.
     */
    public String sortOrder = "DESC";

    public ClockInfoRequest(String shopId, DateTime t1, DateTime t2, String SORT_FLAG) {
        this.shopId = shopId;
        // "right" fills the first time range of the request, anything else the second
        if ("right".equals(SORT_FLAG)) {
            this.rightStartTime = t1;
            this.rightEndTime = t2;
        } else {
            this.startTime = t1;
            this.endTime = t2;
        }
    }

    @Override
    public void loadPage(int pageNo, int pageSize, BasePagedPresenter<ClockInfoContract.ClockInfoView, ClockInfo>.PageRequest request) {
        // Argument order is the right range first, then the plain range, then the fixed sort field
        // "realStartTime". Each DateTime is null-checked before toFormatString, so an unset bound
        // becomes null rather than throwing.
        addDisposable(ApiClient.createService(ReportApi.class)
                .getTechServiceDetail(rightStartTime != null ? rightStartTime.toFormatString() : null, rightEndTime != null ? rightEndTime.toFormatString() : null,
                        startTime != null ? startTime.toFormatString() : null, endTime != null ? endTime.toFormatString() : null, "realStartTime", sortOrder,
                        shopId, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    @Override
    public void loadRange(DateTime startTime, DateTime endTime, String sortOrder) {
        this.endTime = endTime;
        this.startTime = startTime;
        // Clearing the right range keeps an earlier right-range choice from being sent with the
        // new plain range.
        rightStartTime = null;
        rightEndTime = null;
        this.sortOrder = sortOrder;
        // Restarts at page 1 with the pageSize inherited from BasePagedPresenter, so a new range
        // never continues the old paging.
        loadPage(1, pageSize, new PageRequest(false, false));
    }

    @Override
    public void loadRightRange(DateTime rightStartTime, DateTime rightEndTime, String sortOrder) {
        this.rightStartTime = rightStartTime;
        this.rightEndTime = rightEndTime;
        endTime = null;
        startTime = null;
        this.sortOrder = sortOrder;
        // Mirrors loadRange: it sets the right range, drops the plain one and reloads from page 1.
        loadPage(1, pageSize, new PageRequest(false, false));
    }
}
