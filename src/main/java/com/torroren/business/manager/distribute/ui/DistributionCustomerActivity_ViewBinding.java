/*
 * Binds DistributionCustomerActivity's banner ImageView and its count label bar from the layout.
 * The constructor fails if either id is missing or the view has the wrong type. unbind nulls both
 * fields and the target, and a second unbind throws.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;

public class DistributionCustomerActivity_ViewBinding implements Unbinder {
  public DistributionCustomerActivity target;

  @UiThread
  public DistributionCustomerActivity_ViewBinding(DistributionCustomerActivity target) {
    // The one-argument form searches the whole window, starting at its decor view, so views
    // anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCustomerActivity_ViewBinding(DistributionCustomerActivity target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.distribution_customer_banner, "field 'ivBanner'", ImageView.class);
    target.tlCount = Utils.findRequiredViewAsType(source, R.id.distribution_customer_count, "field 'tlCount'", CustomTwoLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above and
    // throws.
    this.target = null;

    target.ivBanner = null;
    target.tlCount = null;
  }
}
