/*
 * Binds SmsSendSuccessActivity's two TextViews and wires its recharge and continue buttons to
 * onViewClicked(View). The two button views are kept only so unbind() can remove their listeners.
 * unbind() also nulls the activity fields and may be called once.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsSendSuccessActivity_ViewBinding implements Unbinder {
  public SmsSendSuccessActivity target;

  /**
   * Kept only for unbind(); this view is not stored on the activity.
   */
  public View rechargeView;

  public View goOnView;

  @UiThread
  public SmsSendSuccessActivity_ViewBinding(SmsSendSuccessActivity target) {
    // Looks views up from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsSendSuccessActivity_ViewBinding(final SmsSendSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.send_success_tip, "field 'tvTip'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.send_success_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_success_recharge, "method 'onViewClicked'");
    rechargeView = view;
    // Debounced listener: after one click, further clicks on bound views are ignored until the
    // main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_success_go_on, "method 'onViewClicked'");
    goOnView = view;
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
    SmsSendSuccessActivity target = this.target;
    // Guards against a second unbind(), after which the listener references are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvLeft = null;

    // Removing the listener releases the anonymous class that holds the activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;
  }
}
