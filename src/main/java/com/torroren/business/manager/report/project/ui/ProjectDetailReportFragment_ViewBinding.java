/*
 * Binds the detail fragment's arrow, time text, filter view, sort row, sort icon and title fields
 * to the layout, on top of what LoadPagerFragment_ViewBinding binds. It routes report_ll_filter
 * clicks to onViewClicked through a debouncing listener. unbind clears these fields and the
 * listener before calling super.unbind, and throws if called twice.
 */
package com.torroren.business.manager.report.project.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadPagerFragment_ViewBinding;
import com.torroren.business.view.StartEndTimeView;

public class ProjectDetailReportFragment_ViewBinding extends LoadPagerFragment_ViewBinding {

    public ProjectDetailReportFragment target;

    @UiThread
    public ProjectDetailReportFragment_ViewBinding(ProjectDetailReportFragment target, View source) {
        // The base binding runs first, so the pager fragment's own views are bound before these
        // fields.
        super(target, source);
        this.target = target;

        target.ivArrow = Utils.findRequiredViewAsType(
                source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(
                source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(
                source, R.id.project_report_detail_time, "field 'timeView'", StartEndTimeView.class);
        target.llSort = Utils.findRequiredViewAsType(
                source, R.id.project_report_detail_ll_sort, "field 'llSort'", LinearLayout.class);
        target.ivSort = Utils.findRequiredViewAsType(
                source, R.id.project_report_detail_iv_sort, "field 'ivSort'", ImageView.class);
        target.tvTech = Utils.findRequiredViewAsType(
                source, R.id.project_report_detail_tech_title, "field 'tvTech'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
        // Kept so unbind can detach the listener set here.
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProjectDetailReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ivArrow = null;
        target.tvTime = null;
        target.timeView = null;
        target.llSort = null;
        target.ivSort = null;
        target.tvTech = null;

        filterView.setOnClickListener(null);
        filterView = null;

        // Called last, so the base binding clears its own views after this class has cleared its
        // fields.
        super.unbind();
    }

    public View filterView;

}
