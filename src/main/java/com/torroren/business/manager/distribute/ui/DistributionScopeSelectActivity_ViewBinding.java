/*
 * Binds the four views of DistributionScopeSelectActivity to its fields and clears them again on
 * unbind. The ids and types match the @BindView fields of that activity.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionScopeSelectActivity_ViewBinding implements Unbinder {
  public DistributionScopeSelectActivity target;

  @UiThread
  public DistributionScopeSelectActivity_ViewBinding(DistributionScopeSelectActivity target) {
    // With no source view given, the activity window's decor view is used to look up every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionScopeSelectActivity_ViewBinding(DistributionScopeSelectActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.llHost = Utils.findRequiredViewAsType(source, R.id.distribution_scope_select_host, "field 'llHost'", AutoLinearLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.distribution_scope_select_category, "field 'rvCategory'", RecyclerView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.distribution_scope_select_list, "field 'lvList'", HaveHeaderListView.class);
    target.nlEmpty = Utils.findRequiredViewAsType(source, R.id.distribution_scope_select_empty, "field 'nlEmpty'", CustomNoDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionScopeSelectActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHost = null;
    target.rvCategory = null;
    target.lvList = null;
    target.nlEmpty = null;
  }
}
