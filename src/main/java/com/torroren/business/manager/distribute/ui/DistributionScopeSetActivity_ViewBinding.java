/*
 * Binds the nine views of DistributionScopeSetActivity to its fields: the summary list, the count
 * row with its text and arrow, the two commission switches with their method layouts, and the
 * submit buttons. unbind clears the same fields, so the activity's references to the views are all
 * dropped together.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDistributionMethodLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionScopeSetActivity_ViewBinding implements Unbinder {
  public DistributionScopeSetActivity target;

  @UiThread
  public DistributionScopeSetActivity_ViewBinding(DistributionScopeSetActivity target) {
    // Without an explicit source view, ids are looked up under the activity window's decor view.
    // This means the content layout must already be set when the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionScopeSetActivity_ViewBinding(DistributionScopeSetActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class. The quoted field name is only used in that exception's message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_list, "field 'rvList'", RecyclerView.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_count_host, "field 'llCount'", AutoLinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_count, "field 'tvCount'", TextView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_iv_count, "field 'ivCount'", ImageView.class);
    target.slCustomer = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_customer, "field 'slCustomer'", CustomSwitchLayout.class);
    target.mlCustomer = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_customer_method, "field 'mlCustomer'", CustomDistributionMethodLayout.class);
    target.slTech = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_tech, "field 'slTech'", CustomSwitchLayout.class);
    target.mlTech = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_tech_method, "field 'mlTech'", CustomDistributionMethodLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.distribution_scope_set_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionScopeSetActivity target = this.target;
    // Unbinding twice is rejected here, because the first call sets target to null before it
    // clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llCount = null;
    target.tvCount = null;
    target.ivCount = null;
    target.slCustomer = null;
    target.mlCustomer = null;
    target.slTech = null;
    target.mlTech = null;
    target.tbSubmit = null;
  }
}
