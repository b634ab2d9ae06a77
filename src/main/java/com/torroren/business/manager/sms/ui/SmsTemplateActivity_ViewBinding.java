/*
 * Binds SmsTemplateActivity's template list and wires the custom-template button to the activity's
 * no-argument onViewClicked(). unbind() nulls the list field, detaches the button listener and
 * throws if called a second time.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsTemplateActivity_ViewBinding implements Unbinder {
  public SmsTemplateActivity target;

  /**
   * Retained only so unbind() can clear the button's click listener.
   */
  public View customView;

  @UiThread
  public SmsTemplateActivity_ViewBinding(SmsTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsTemplateActivity_ViewBinding(final SmsTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.sms_template_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sms_template_custom, "method 'onViewClicked'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsTemplateActivity target = this.target;
    // A null target marks bindings already released by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    customView.setOnClickListener(null);
    customView = null;
  }
}
