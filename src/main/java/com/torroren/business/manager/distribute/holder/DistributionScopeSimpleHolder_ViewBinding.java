/*
 * Fills the four view fields of a DistributionScopeSimpleHolder from its item layout and sets them
 * back to null on unbind. The lookups need these ids in source with matching types. A second
 * unbind call throws.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionScopeSimpleHolder_ViewBinding implements Unbinder {
  public DistributionScopeSimpleHolder target;

  @UiThread
  public DistributionScopeSimpleHolder_ViewBinding(DistributionScopeSimpleHolder target, View source) {
    this.target = target;

    // A missing id or another view type makes Butter Knife throw an exception that names the
    // field.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.item_distribute_scope_simple_category, "field 'tvCategory'", CustomTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_scope_simple_name, "field 'tvName'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_distribute_scope_simple_price, "field 'tvPrice'", CustomTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.item_distribute_scope_simple_content, "field 'llContent'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionScopeSimpleHolder target = this.target;
    // target is set to null by the first unbind, so calling it again ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvName = null;
    target.tvPrice = null;
    target.llContent = null;
  }
}
