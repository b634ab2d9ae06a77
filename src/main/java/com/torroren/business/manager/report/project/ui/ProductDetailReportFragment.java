/*
 * Shows a paged project detail report list with a time-range filter and a sort toggle. After each
 * load it sets the tech title and time label and registers listeners on the time filter, the list
 * items and the sort control. Filter choices and the sort order are kept in fields and sent
 * together to the presenter by loadData, which starts a reload. Tapping a row opens OrderActivity
 * with that row's order id. The arrow icon's rotation follows the time picker: 180 when toggled
 * open, 0 when it is closed, dismissed or a filter is applied.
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

import app.report.ProjectDetailReportAdapter;

import report.project.ProjectReportLoader;

import app.sectionadapter.BaseListAdapter;

import app.util.PrefsUtil;

public class ProductDetailReportFragment extends LoadPagerFragment<ProjectReportLoader, ProjectDetailReport> {

    @BindView(R.id.project_report_detail_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.project_report_detail_ll_sort)
    public LinearLayout llSort;
    @BindView(R.id.project_report_detail_iv_sort)
    public ImageView ivSort;
    @BindView(R.id.project_report_detail_tech_title)
    public TextView tvTech;

    /**
     * Starts as "DESC"; toggleSort flips it to "ASC" and back, and it is sent with every reload.
     */
    public String sortOrder = "DESC";
    public String timeUnit = "month";
    /**
     * Both stay null until the user applies a filter in timeView, so reloads before that pass null
     * dates to the presenter.
     */
    public DateTime startTime, endTime;


    @Override
    public void onDataLoaded(ProjectDetailReport report) {
        super.onDataLoaded(report);
        tvTech.setText(PrefsUtil.getTechTitle());
        tvTime.setText(timeView.describeRange());
        // Listeners are registered here rather than at view setup, so they are replaced on every
        // load, and the filter, row taps and sort control do nothing until the first load
        // completes.
        timeView.setFilterListener((unit, start, end, desc) -> {
            this.timeUnit = unit;
            this.startTime = start;
            this.endTime = end;
            ivArrow.setRotation(0);
            tvTime.setText(desc);
            loadData();
        });
        timeView.setDismissListener(() -> ivArrow.setRotation(0.0f));
        adapter.setItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            // Indexes into items, the same list handed to the adapter in createAdapter, so the
            // position matches the row the user tapped.
            intent.putExtra("order_id", items.get(position).orderId);
            startActivity(intent);
        });
        llSort.setOnClickListener(v -> toggleSort());
    }

    /**
     * Example: from "DESC" a tap sets "ASC" with the up icon; any other value, including "ASC",
     * resets to "DESC" with the down icon.
     */
    private void toggleSort() {
        if ("DESC".equals(sortOrder)) {
            sortOrder = "ASC";
            ivSort.setImageResource(R.mipmap.icon_sort_up);
        } else {
            sortOrder = "DESC";
            ivSort.setImageResource(R.mipmap.icon_sort_down);
        }
        loadData();
    }

    private void loadData() {
        // All four values are sent on every call, so changing only the filter keeps the current
        // sort order and changing only the sort keeps the current range.
        presenter.setDateRange(startTime, endTime, sortOrder, timeUnit);
    }

    @Override
    public ProjectReportLoader createPresenter() {
        return new ProjectReportLoader();
    }

    @Override
    public BaseListAdapter<ProjectDetailReport> createAdapter() {
        return new ProjectDetailReportAdapter(items);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_project_detail_report;
    }

    public void hideTimeView() {
        // The null checks let the parent call this after the views are unbound; isShown is true
        // only when the picker and all its ancestors are visible.
        if (timeView != null && ivArrow != null && timeView.isShown()) {
            ivArrow.setRotation(0);
            timeView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_ll_filter:
                toggleTimeView();
                break;
        }
    }

    private void toggleTimeView() {
        if (ivArrow != null) {
            // Rotation is chosen before toggling: a shown picker is about to close (0), a hidden
            // one is about to open (180).
            ivArrow.setRotation(timeView.isShown() ? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    @Override
    public void showEmpty() {
        showPageData(null, null);
    }
}
