/*
 * Binds SmsCustomerActivity's views from a root view. The constructor first lets the superclass
 * bind, then looks up two views into the activity's fields, and attaches debounced click listeners
 * to two more views that forward to onViewClicked. It keeps those two views so unbind can later
 * detach their listeners. Unbind clears this class's bindings before calling the superclass.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class SmsCustomerActivity_ViewBinding extends LoadListActivity_ViewBinding {
  public SmsCustomerActivity target;

  public View selectAllHostView;
  public View submitView;

  @UiThread
  public SmsCustomerActivity_ViewBinding(SmsCustomerActivity target) {
    // With no root given, the activity window's decor view becomes the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCustomerActivity_ViewBinding(final SmsCustomerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.manager_sms_customer_select_all, "field 'ivSelectAll'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.manager_sms_customer_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_sms_customer_select_all_host, "method 'onViewClicked'");
    selectAllHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_customer_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmsCustomerActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectAll = null;
    target.tvTip = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    selectAllHostView.setOnClickListener(null);
    selectAllHostView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
