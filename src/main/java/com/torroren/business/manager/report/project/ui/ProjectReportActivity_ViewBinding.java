/*
 * Connects ProjectReportActivity to its layout: it looks up the four tab views by id, writes them
 * into the activity's fields and routes clicks on the two tab views to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.torroren.business.manager.report.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProjectReportActivity_ViewBinding implements Unbinder {
  public ProjectReportActivity target;

  public View projectTabView;
  public View productTabView;

  @UiThread
  public ProjectReportActivity_ViewBinding(ProjectReportActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectReportActivity_ViewBinding(final ProjectReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view has the wrong
    // type; the string names the field in that error.
    view = Utils.findRequiredView(source, R.id.project_report_tv_project, "field 'tvProject' and method 'onViewClicked'");
    target.tvProject = Utils.castView(view, R.id.project_report_tv_project, "field 'tvProject'", TextView.class);
    // Kept so unbind can detach the listener later.
    projectTabView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_report_product_host, "field 'rlProductHost' and method 'onViewClicked'");
    target.rlProductHost = Utils.castView(view, R.id.project_report_product_host, "field 'rlProductHost'", AutoRelativeLayout.class);
    productTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.project_report_tv_product, "field 'tvProduct'", TextView.class);
    target.tvProductTip = Utils.findRequiredViewAsType(source, R.id.project_report_tv_product_tip, "field 'tvProductTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportActivity target = this.target;
    // A null target means the binding is already used up, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.rlProductHost = null;
    target.tvProduct = null;
    target.tvProductTip = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    projectTabView.setOnClickListener(null);
    projectTabView = null;
    productTabView.setOnClickListener(null);
    productTabView = null;
  }
}
