/*
 * Binds GoodsListFragment's summary board and section switch from the inflated view and clears
 * both on unbind.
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

public class GoodsListFragment_ViewBinding implements Unbinder {
  public GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type than the field.
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.market_goods_list_board, "field 'rvBoard'", RecyclerView.class);
    target.slSection = Utils.findRequiredViewAsType(source, R.id.market_goods_list_section, "field 'slSection'", CustomThreeSectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBoard = null;
    target.slSection = null;
  }
}
