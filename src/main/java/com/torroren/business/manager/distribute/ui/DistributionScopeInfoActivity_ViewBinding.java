/*
 * Looks up the nine views of the scope detail screen and assigns them to the activity's fields,
 * then sets all nine back to null on unbind. Every view must exist with the expected type, or
 * binding fails at the first missing one. Unbind may run only once per binding instance.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDistributionMethodLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class DistributionScopeInfoActivity_ViewBinding implements Unbinder {
  public DistributionScopeInfoActivity target;

  @UiThread
  public DistributionScopeInfoActivity_ViewBinding(DistributionScopeInfoActivity target) {
    // With no view given, every lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionScopeInfoActivity_ViewBinding(DistributionScopeInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing view or one of another type fails at that line. The
    // quoted field name appears in the error, and the fields after it are left unassigned.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_price, "field 'tvPrice'", TextView.class);
    target.slCustomer = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_customer, "field 'slCustomer'", CustomSwitchLayout.class);
    target.mlCustomer = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_customer_method, "field 'mlCustomer'", CustomDistributionMethodLayout.class);
    target.slTech = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_tech, "field 'slTech'", CustomSwitchLayout.class);
    target.mlTech = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_tech_method, "field 'mlTech'", CustomDistributionMethodLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.distribution_scope_info_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionScopeInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity once
    // unbinding starts.
    this.target = null;

    // Any new binding added to the constructor needs a matching null assignment here, or the
    // activity would keep that view after unbinding.
    target.tvType = null;
    target.tvName = null;
    target.tvPrice = null;
    target.slCustomer = null;
    target.mlCustomer = null;
    target.slTech = null;
    target.mlTech = null;
    target.tbSubmit = null;
    target.tvSave = null;
  }
}
