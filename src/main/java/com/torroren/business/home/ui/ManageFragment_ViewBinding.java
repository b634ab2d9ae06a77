/*
 * Connects the management layout to ManageFragment: the constructor fills its six view fields by
 * id, and unbind nulls them again.
 */
package com.torroren.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ManageFragment_ViewBinding implements Unbinder {
  public ManageFragment target;

  /**
   * Every lookup is required, so a missing id or a wrong view type throws IllegalStateException
   * naming the field. No click listeners are set here; ManageFragment installs its own after a
   * load.
   */
  @UiThread
  public ManageFragment_ViewBinding(ManageFragment target, View source) {
    this.target = target;

    target.managementRvShop = Utils.findRequiredViewAsType(source, R.id.management_rv_shop, "field 'managementRvShop'", RecyclerView.class);
    target.managementRvCheck = Utils.findRequiredViewAsType(source, R.id.management_rv_check, "field 'managementRvCheck'", RecyclerView.class);
    target.managementRvReport = Utils.findRequiredViewAsType(source, R.id.management_rv_report, "field 'managementRvReport'", RecyclerView.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.management_ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.management_ll_shop, "field 'llShop'", LinearLayout.class);
    target.llMarket = Utils.findRequiredViewAsType(source, R.id.management_ll_market, "field 'llMarket'", LinearLayout.class);
  }

  /**
   * Clears target first, so a second call throws instead of running twice; afterwards the
   * fragment's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managementRvShop = null;
    target.managementRvCheck = null;
    target.managementRvReport = null;
    target.llAnalysis = null;
    target.llShop = null;
    target.llMarket = null;
  }
}
