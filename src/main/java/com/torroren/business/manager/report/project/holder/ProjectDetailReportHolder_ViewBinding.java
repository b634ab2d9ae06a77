/*
 * Assigns the six TextViews of a project report row to the holder's fields, looking each one up by
 * id in the row view, and unbind sets them back to null. unbind works once: it clears the stored
 * target before touching the fields, so a second call finds null and throws IllegalStateException.
 * The constructor must finish before bindData uses the fields, because those fields stay null
 * until it runs.
 */
package com.torroren.business.manager.report.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ProjectDetailReportHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between binding and unbind; null means the fields were already cleared.
     */
    public ProjectDetailReportHolder target;

    @UiThread
    public ProjectDetailReportHolder_ViewBinding(ProjectDetailReportHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is not a TextView; the quoted
        // text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_price, "field 'tvPrice'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_time, "field 'tvTime'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_no, "field 'tvNo'", TextView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.item_project_report_tv_reward, "field 'tvReward'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailReportHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later unbind call throws instead of nulling the
        // fields again.
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvNo = null;
        target.tvReward = null;
    }
}
