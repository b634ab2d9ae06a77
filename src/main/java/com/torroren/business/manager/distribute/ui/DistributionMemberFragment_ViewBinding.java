/*
 * Binds the member fragment's two-section header by id against the given root view and clears it
 * in unbind.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoSectionLayout;

public class DistributionMemberFragment_ViewBinding implements Unbinder {
  public DistributionMemberFragment target;

  @UiThread
  public DistributionMemberFragment_ViewBinding(DistributionMemberFragment target, View source) {
    this.target = target;

    // Throws if the root holds no view with this id, or holds one of another type.
    target.tsSection = Utils.findRequiredViewAsType(source, R.id.distribute_member_section, "field 'tsSection'", CustomTwoSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionMemberFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsSection = null;
  }
}
