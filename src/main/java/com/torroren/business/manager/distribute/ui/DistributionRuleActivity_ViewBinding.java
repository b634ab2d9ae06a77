/*
 * Looks up the rule activity's tab view and assigns it to the activity's field, then clears that
 * field on unbind. The view must exist with the expected type, and unbind may run only once per
 * binding.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;

public class DistributionRuleActivity_ViewBinding implements Unbinder {
  public DistributionRuleActivity target;

  @UiThread
  public DistributionRuleActivity_ViewBinding(DistributionRuleActivity target) {
    // With no view given, the lookup searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionRuleActivity_ViewBinding(DistributionRuleActivity target, View source) {
    this.target = target;

    // The lookup is required, so a missing view or one of another type fails here, and the quoted
    // field name appears in the error.
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.distribution_rule_tab, "field 'tlTab'", CustomTwoLabelLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionRuleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTab = null;
  }
}
