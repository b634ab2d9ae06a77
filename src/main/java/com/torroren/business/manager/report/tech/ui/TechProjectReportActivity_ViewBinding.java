/*
 * Finds the `RecyclerView` with id `tech_project_report_section` and stores it in the activity's
 * `rvSection`. `unbind` clears that field.
 */
package com.torroren.business.manager.report.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechProjectReportActivity_ViewBinding implements Unbinder {

    public TechProjectReportActivity target;

    @UiThread
    public TechProjectReportActivity_ViewBinding(TechProjectReportActivity target) {
        // Uses the window's decor view as the root to search for the view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TechProjectReportActivity_ViewBinding(TechProjectReportActivity target, View source) {
        this.target = target;

        target.rvSection = Utils.findRequiredViewAsType(source, R.id.tech_project_report_section, "field 'rvSection'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechProjectReportActivity target = this.target;
        // A second `unbind` throws, because `target` was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSection = null;
    }
}
