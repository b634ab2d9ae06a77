/*
 * Assigns the board view from the shared day layout to the activity's blBoard field and clears
 * that field on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if the view is missing or has the wrong type. A second unbind call
 * throws because target is already null.
 */
package com.torroren.business.home.bill.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomBillBoardLayout;

public class BillShopRouteActivity_ViewBinding implements Unbinder {

  public BillShopRouteActivity target;

  @UiThread
  public BillShopRouteActivity_ViewBinding(BillShopRouteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillShopRouteActivity_ViewBinding(BillShopRouteActivity target, View source) {
    this.target = target;

    target.blBoard = Utils.findRequiredViewAsType(source, R.id.home_bill_route_day_board, "field 'blBoard'", CustomBillBoardLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillShopRouteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blBoard = null;
  }
}
