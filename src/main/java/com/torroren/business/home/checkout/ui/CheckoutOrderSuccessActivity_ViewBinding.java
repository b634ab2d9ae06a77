/*
 * Attaches click handling for CheckoutOrderSuccessActivity: the detail and cash views both forward
 * taps to the activity's onViewClicked, and unbind detaches them. No activity fields are assigned
 * here, because the activity has no bound view fields.
 */
package com.torroren.business.home.checkout.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CheckoutOrderSuccessActivity_ViewBinding implements Unbinder {
  public CheckoutOrderSuccessActivity activity;

  public View detailView;

  public View cashView;

  @UiThread
  public CheckoutOrderSuccessActivity_ViewBinding(CheckoutOrderSuccessActivity activity) {
    // Using the decor view as the root lets ids anywhere in the activity's window be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutOrderSuccessActivity_ViewBinding(final CheckoutOrderSuccessActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // A missing id fails here with a message built from the "method 'onViewClicked'" text.
    view = Utils.findRequiredView(source, R.id.checkout_order_success_tv_detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkout_order_success_tv_cash, "method 'onViewClicked'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutOrderSuccessActivity target = activity;
    // A second unbind throws because activity was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Removing the listeners releases the activity captured by the anonymous listeners.
    detailView.setOnClickListener(null);
    detailView = null;
    cashView.setOnClickListener(null);
    cashView = null;
  }
}
