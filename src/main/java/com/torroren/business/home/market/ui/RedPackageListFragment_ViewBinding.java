/*
 * Assigns RedPackageListFragment's board list and section layout from a given root view, and
 * clears them again on unbind. Each lookup throws an exception naming the field if its id is
 * missing or the view has another type.
 */
package com.torroren.business.home.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomThreeSectionLayout;

public class RedPackageListFragment_ViewBinding implements Unbinder {
  public RedPackageListFragment target;

  @UiThread
  public RedPackageListFragment_ViewBinding(RedPackageListFragment target, View source) {
    this.target = target;

    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.market_red_package_list_board, "field 'rvBoard'", RecyclerView.class);
    target.slSection = Utils.findRequiredViewAsType(source, R.id.market_red_package_list_section, "field 'slSection'", CustomThreeSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageListFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoard = null;
    target.slSection = null;
  }
}
