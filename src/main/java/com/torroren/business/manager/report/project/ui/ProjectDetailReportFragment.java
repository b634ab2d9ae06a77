/*
 * Shows a paged list of project detail entries with a time filter and an ascending/descending
 * toggle, all loaded through ProjectDetailLoader. Every filter or sort change stores its values in
 * the fields and calls loadReport, which hands start time, end time, sort order and date unit to
 * the presenter together. onDataLoaded wires the filter, sort and item click listeners. Tapping an
 * entry opens OrderActivity with that entry's orderId.
 */
package com.torroren.business.manager.report.project.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.ProjectDetailReport;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.view.StartEndTimeView;

import app.report.ProjectDetailReportListAdapter;

import report.project.ProjectDetailLoader;

import app.util.PrefsUtil;

import app.sectionadapter.BaseListAdapter;

public class ProjectDetailReportFragment extends LoadPagerFragment<ProjectDetailLoader, ProjectDetailReport> {

    @BindView(R.id.project_report_detail_time)
    public StartEndTimeView timeView;                      // 时间筛选

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;                              // 时间筛选箭头

    @BindView(R.id.report_tv_time)
    public TextView tvTime;                                // 时间文本

    @BindView(R.id.project_report_detail_ll_sort)
    public LinearLayout llSort;                            // 排序

    @BindView(R.id.project_report_detail_iv_sort)
    public ImageView ivSort;                               // 排序箭头

    @BindView(R.id.project_report_detail_tech_title)
    public TextView tvTech;                                // 技师标题

    /**
     * Stay null until a range is picked in the filter; loadReport passes them on as they are.
     */
    public DateTime startTime;                     // 起始时间
    public DateTime endTime;                       // 结束时间
    /**
     * Holds DESC or ASC; toggleSortOrder flips it and swaps the arrow icon to match.
     */
    public String sortOrder = "DESC";              // 排序方式
    public String dateUnit = "month";              // 默认日期单位


    private void loadReport() {
        // Sends all four current settings together, so a sort change keeps the chosen range and a
        // range change keeps the sort.
        presenter.setDateRange(startTime, endTime, sortOrder, dateUnit);
    }


    private void toggleSortOrder() {
        if ("DESC".equals(sortOrder)) {
            sortOrder = "ASC";
            ivSort.setImageResource(R.mipmap.icon_sort_up);
        } else {
            sortOrder = "DESC";
            ivSort.setImageResource(R.mipmap.icon_sort_down);
        }
        loadReport();
    }


    private void toggleTimeFilter() {
        if (ivArrow != null) {
            // The arrow turns to 180 when the filter is about to open and back to 0 when it is
            // about to close.
            ivArrow.setRotation(timeView.isShown() ? 0 : 180f);
            timeView.toggleVisibility();
        }
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_project_detail_report;
    }


    @Override
    public ProjectDetailLoader createPresenter() {
        return new ProjectDetailLoader();
    }


    @Override
    public BaseListAdapter<ProjectDetailReport> createAdapter() {
        return new ProjectDetailReportListAdapter(items);
    }


    @Override
    public void showEmpty() {
        // An empty result still shows the content, so the time filter stays usable.
        showPageData(null, null);
    }


    public void hideTimeView() {
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDataLoaded(ProjectDetailReport result) {
        super.onDataLoaded(result);
        tvTech.setText(PrefsUtil.getTechTitle());
        tvTime.setText(timeView.describeRange());
        timeView.setFilterListener((dateUnit, startTime, endTime, title) -> {
            this.dateUnit = dateUnit;
            this.startTime = startTime;
            this.endTime = endTime;
            ivArrow.setRotation(0);
            tvTime.setText(title);
            loadReport();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
        // Listeners are set on each load; the clicked position indexes the items list the adapter
        // was built with.
        adapter.setItemClickListener((baseAdapter, v, position) -> {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            intent.putExtra("order_id", items.get(position).orderId);
            startActivity(intent);
        });
        llSort.setOnClickListener(v -> toggleSortOrder());
    }


    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.report_ll_filter) {
            toggleTimeFilter();
        }
    }


}
