/*
 * Binds the clock report's header, sort toggle, time panel and filter views on top of the views
 * bound by LoadPagerFragment_ViewBinding, and routes clicks on report_ll_filter to onViewClicked.
 * The constructor calls super first, then finds each view by id, throwing if one is missing or has
 * another type. unbind clears this class's fields and click listener, throws if called twice, and
 * calls super.unbind last so the base views are released too.
 */
package com.torroren.business.manager.report.tech.ui;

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
import com.zhy.autolayout.AutoLinearLayout;

public class TechClockReportFragment_ViewBinding extends LoadPagerFragment_ViewBinding {
  public TechClockReportFragment target;

  public View filterView;

  @UiThread
  public TechClockReportFragment_ViewBinding(final TechClockReportFragment target, View view) {
    super(target, view);
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tech_clock_tv_title, "field 'tvTitle'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(view, R.id.tech_clock_ll_time, "field 'llTime'", AutoLinearLayout.class);
    target.ivSort = Utils.findRequiredViewAsType(view, R.id.tech_clock_iv_sort, "field 'ivSort'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(view, R.id.tech_clock_ll_tech_info, "field 'llInfo'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(view, R.id.tech_clock_tv_detail, "field 'tvDetail'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(view, R.id.tech_clock_report_time, "field 'timeView'", StartEndTimeView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.report_tv_time, "field 'tvTime'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(view, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
    filterView = Utils.findRequiredView(view, R.id.report_ll_filter, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not open and close the panel.
    filterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final TechClockReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTime = null;
    target.ivSort = null;
    target.llInfo = null;
    target.tvDetail = null;
    target.timeView = null;
    target.tvTime = null;
    target.ivArrow = null;

    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
