/*
 * Binds the report activity's time label, time view, table and arrow to their layout ids, and
 * routes clicks on the filter area to onViewClicked; unbind releases all of them. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.torroren.business.manager.report.chainMember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.StartEndTimeView;
import com.torroren.business.view.table.TableViewWithoutFit;

public class ChainMemberReportActivity_ViewBinding implements Unbinder {
  public ChainMemberReportActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  public View viewReportFilter;

  @UiThread
  public ChainMemberReportActivity_ViewBinding(ChainMemberReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainMemberReportActivity_ViewBinding(final ChainMemberReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'tvTime'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.report_chain_member_time, "field 'timeView'", StartEndTimeView.class);
    target.tvReport = Utils.findRequiredViewAsType(source, R.id.report_tv, "field 'tvReport'", TableViewWithoutFit.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.report_iv_arrow, "field 'ivArrow'", ImageView.class);
    // The description names the method, so a missing id throws with it in the message.
    view = Utils.findRequiredView(source, R.id.report_ll_filter, "method 'onViewClicked'");
    viewReportFilter = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainMemberReportActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.timeView = null;
    target.tvReport = null;
    target.ivArrow = null;

    // The listener is removed before the reference is dropped, so the filter view no longer calls
    // into the activity.
    viewReportFilter.setOnClickListener(null);
    viewReportFilter = null;
  }
}
