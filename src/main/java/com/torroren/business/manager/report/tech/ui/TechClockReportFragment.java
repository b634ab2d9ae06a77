/*
 * Shows a technician's clock records as a paged list for a date range, with an ascending or
 * descending order toggle. ClockInfoRequest is built from the arguments read in beforeInflate, and
 * showPage hands each page to the inherited onDataLoaded(page, null). The onDataLoaded override
 * fills the header and wires the time panel and the sort toggle, and both reload through
 * reloadReport with the current sortOrder.
 */
package com.torroren.business.manager.report.tech.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ClockInfo;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.report.table.TechClockReportAdapter;

import java.util.Calendar;

import app.sectionadapter.BaseListAdapter;

import app.dailyreport.ClockInfoContract;
import app.dailyreport.ClockInfoRequest;

import app.util.PrefsUtil;

public class TechClockReportFragment extends LoadPagerFragment<ClockInfoContract.ClockInfoPresenter, ClockInfo> implements ClockInfoContract.ClockInfoView {
    @BindView(R.id.tech_clock_tv_title)
    public TextView tvTitle;
    @BindView(R.id.tech_clock_ll_time)
    public AutoLinearLayout llTime;
    @BindView(R.id.tech_clock_iv_sort)
    public ImageView ivSort;
    @BindView(R.id.tech_clock_ll_tech_info)
    public LinearLayout llInfo;
    @BindView(R.id.tech_clock_tv_detail)
    public TextView tvDetail;

    @BindView(R.id.tech_clock_report_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;

    public String techId;
    public DateTime startDate;
    public DateTime endDate;
    /**
     * Sent with every request; toggleSortOrder flips it between DESC and ASC.
     */
    public String sortOrder = "DESC";

    /**
     * "right" picks the presenter's right-range call. Whenever arguments exist this default is
     * replaced by the selectType argument, so a missing key leaves null, which reloadReport treats
     * like any other non-right type.
     */
    public String selectType = "month";

    private void reloadReport() {
        if ("right".equals(selectType)) {
            presenter.loadRightRange(startDate, endDate, sortOrder);
        } else {
            presenter.loadRange(startDate, endDate, sortOrder);
        }
    }

    /**
     * Flips the order and its arrow icon, then reloads so the list arrives in the new order.
     */
    private void toggleSortOrder() {
        if ("DESC".equals(sortOrder)) {
            sortOrder = "ASC";
            ivSort.setImageResource(R.mipmap.icon_sort_up);
        } else {
            sortOrder = "DESC";
            ivSort.setImageResource(R.mipmap.icon_sort_down);
        }
        reloadReport();
    }

    /**
     * isShown is read before the toggle, so the arrow turns to 180 as the panel opens and to 0 as
     * it closes.
     */
    private void toggleTimeView() {
        if (ivArrow != null) {
            ivArrow.setRotation(timeView.isShown() ? 0f : 180f);
            timeView.toggleVisibility();
        }
    }

    public void hideTimeView() {
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0f);
            timeView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeView();
        }
    }

    /**
     * These return the range and type last chosen, since the filter listener overwrites the
     * fields.
     */
    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getSelectType() {
        return selectType;
    }

    @Override
    public BaseListAdapter<ClockInfo> createAdapter() {
        return new TechClockReportAdapter(items);
    }

    @Override
    public ClockInfoContract.ClockInfoPresenter createPresenter() {
        return new ClockInfoRequest(techId, startDate, endDate, selectType);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragmet_tech_clock_report;
    }

    /**
     * The end date is stored under endTime; missing dates default to the first of the current
     * month through today, and the span is not capped here.
     */
    @Override
    public void beforeInflate() {
        super.beforeInflate();
        Bundle bundle = getArguments();
        if (bundle != null) {
            techId = bundle.getString("tech_id");
            selectType = bundle.getString("selectType");
            startDate = (DateTime) bundle.getSerializable("startDate");
            endDate = (DateTime) bundle.getSerializable("endTime");
        }
        if (startDate == null || endDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startDate = new DateTime();
            startDate.year = calendar.get(Calendar.YEAR);
            startDate.month = 1 + calendar.get(Calendar.MONTH);
            startDate.day = 1;
            endDate = new DateTime();
            endDate.year = calendar.get(Calendar.YEAR);
            endDate.month = 1 + calendar.get(Calendar.MONTH);
            endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * An empty result goes through the same page display path with no data.
     */
    @Override
    public void showEmpty() {
        showPageData(null, null);
    }

    /**
     * llInfo is visible only when the host activity is a TechReportActivity. setOnClickListener
     * replaces the previous sort handler, so repeated loads do not stack taps on llTime.
     */
    @Override
    public void onDataLoaded(ClockInfo t) {
        super.onDataLoaded(t);
        tvTitle.setText(PrefsUtil.getTechTitle());
        llInfo.setVisibility(activity instanceof TechReportActivity ? View.VISIBLE : View.GONE);
        tvDetail.setText("上钟信息");
        timeView.restoreRange(selectType, startDate, endDate);
        tvTime.setText(timeView.describeRange());
        timeView.setFilterListener((type, start, end, displayText) -> {
            selectType = type;
            startDate = start;
            endDate = end;
            ivArrow.setRotation(0f);
            tvTime.setText(displayText);
            reloadReport();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0f));
        llTime.setOnClickListener(view -> toggleSortOrder());
    }

    @Override
    public void showPage(PagerResult<ClockInfo> page) {
        onDataLoaded(page, null);
    }
}
