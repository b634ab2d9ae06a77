/*
 * Binds DistributionActivityFragment's tab bar. The constructor looks up distribution_activity_tab
 * in the source view as a CustomFourSectionLayout and stores it in fsTab, failing if the view is
 * absent or of another type. unbind clears both that field and the stored target.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFourSectionLayout;

public class DistributionActivityFragment_ViewBinding implements Unbinder {
  public DistributionActivityFragment target;

  @UiThread
  public DistributionActivityFragment_ViewBinding(DistributionActivityFragment target, View source) {
    this.target = target;

    target.fsTab = Utils.findRequiredViewAsType(source, R.id.distribution_activity_tab, "field 'fsTab'", CustomFourSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionActivityFragment target = this.target;
    // The first unbind nulls target, so any second call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTab = null;
  }
}
