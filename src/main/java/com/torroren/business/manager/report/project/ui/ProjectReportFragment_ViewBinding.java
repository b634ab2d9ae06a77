/*
 * Connects ProjectReportFragment to its view: it finds the two tab labels and their underline
 * views, stores them in the fragment and routes clicks on the labels to onViewClicked. unbind
 * clears the fields and the listeners, and it may run only once.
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

public class ProjectReportFragment_ViewBinding implements Unbinder {
  public ProjectReportFragment target;

  public View dayTabView;
  public View detailTabView;

  @UiThread
  public ProjectReportFragment_ViewBinding(final ProjectReportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_report_tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.card_report_tv_day, "field 'tvDay'", TextView.class);
    dayTabView = view;
    // Clicks are debounced and forwarded with the clicked view, whose id onViewClicked switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Underlines are bound as plain View and get no click handler.
    target.lineDay = Utils.findRequiredView(source, R.id.card_report_line_day, "field 'lineDay'");
    view = Utils.findRequiredView(source, R.id.card_report_tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.card_report_tv_detail, "field 'tvDetail'", TextView.class);
    detailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDetail = Utils.findRequiredView(source, R.id.card_report_line_detail, "field 'lineDetail'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectReportFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.lineDay = null;
    target.tvDetail = null;
    target.lineDetail = null;

    // Listeners are removed so the label views no longer hold a reference to the fragment.
    dayTabView.setOnClickListener(null);
    dayTabView = null;
    detailTabView.setOnClickListener(null);
    detailTabView = null;
  }
}
