/*
 * Binds AllListFragment's section switch from the inflated view and clears it again on unbind.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeSectionLayout;

public class AllListFragment_ViewBinding implements Unbinder {
  public AllListFragment target;

  @UiThread
  public AllListFragment_ViewBinding(AllListFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a CustomThreeSectionLayout.
    target.slSection = Utils.findRequiredViewAsType(source, R.id.market_all_list_section, "field 'slSection'", CustomThreeSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllListFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slSection = null;
  }
}
