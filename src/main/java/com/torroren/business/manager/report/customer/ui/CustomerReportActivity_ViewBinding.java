/*
 * Finds the activity's two tab labels in a source view, stores them in its TextView fields and
 * sends their clicks to onViewClicked. It keeps both views so that unbind can detach their
 * listeners and clear every reference, including its own link to the activity.
 */
package com.torroren.business.manager.report.customer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CustomerReportActivity_ViewBinding implements Unbinder {
  public CustomerReportActivity target;

  public View viewCustomer;

  public View viewMember;

  @UiThread
  public CustomerReportActivity_ViewBinding(CustomerReportActivity target) {
    // The decor view is the root of the activity's window, so the lookups search the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerReportActivity_ViewBinding(final CustomerReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and this description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.customer_report_tv_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.customer_report_tv_customer, "field 'tvCustomer'", TextView.class);
    viewCustomer = view;
    // DebouncingOnClickListener passes clicks to doClick while filtering out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_report_tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.customer_report_tv_member, "field 'tvMember'", TextView.class);
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerReportActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomer = null;
    target.tvMember = null;

    // Listeners are removed because they capture the activity, and a view that still holds them
    // would keep the activity reachable.
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
  }
}
