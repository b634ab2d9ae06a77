/*
 * Binds the activity's view fields and the source-host click when constructed, and clears them in
 * unbind. The constructors find each required view by id and assign it to the target's public
 * fields. The source-host listener, a DebouncingOnClickListener, forwards clicks to onViewClicked.
 * unbind nulls those fields and detaches the listener, and a second call throws.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFilterLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class CustomerFilterActivity_ViewBinding implements Unbinder {
  /**
   * Being set to null in unbind also marks the binding as already cleared.
   */
  public CustomerFilterActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  public View sourceHostView;

  @UiThread
  public CustomerFilterActivity_ViewBinding(CustomerFilterActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerFilterActivity_ViewBinding(final CustomerFilterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when its view is missing or has the wrong type; the quoted field or method
    // name appears in that error.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.customer_filter_tv_source, "field 'tvSource'", TextView.class);
    target.flPeriod = Utils.findRequiredViewAsType(source, R.id.customer_filter_period, "field 'flPeriod'", CustomFilterLayout.class);
    target.flTimes = Utils.findRequiredViewAsType(source, R.id.customer_filter_times, "field 'flTimes'", CustomFilterLayout.class);
    target.flMonthTimes = Utils.findRequiredViewAsType(source, R.id.customer_filter_month_times, "field 'flMonthTimes'", CustomFilterLayout.class);
    target.flTotal = Utils.findRequiredViewAsType(source, R.id.customer_filter_total, "field 'flTotal'", CustomFilterLayout.class);
    target.flMonthTotal = Utils.findRequiredViewAsType(source, R.id.customer_filter_month_total, "field 'flMonthTotal'", CustomFilterLayout.class);
    target.flBecome = Utils.findRequiredViewAsType(source, R.id.customer_filter_become, "field 'flBecome'", CustomFilterLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.customer_filter_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    view = Utils.findRequiredView(source, R.id.customer_filter_source_host, "method 'onViewClicked'");
    sourceHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFilterActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSource = null;
    target.flPeriod = null;
    target.flTimes = null;
    target.flMonthTimes = null;
    target.flTotal = null;
    target.flMonthTotal = null;
    target.flBecome = null;
    target.tbSubmit = null;

    // Detaching the listener stops the view from keeping a reference to the activity through the
    // click handler.
    sourceHostView.setOnClickListener(null);
    sourceHostView = null;
  }
}
