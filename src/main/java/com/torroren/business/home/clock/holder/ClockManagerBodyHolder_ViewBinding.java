/*
 * Assigns ClockManagerBodyHolder's rvTech from the row view, requiring the id to exist and to be a
 * RecyclerView. unbind nulls the field, and a repeated unbind throws.
 */
package com.torroren.business.home.clock.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ClockManagerBodyHolder_ViewBinding implements Unbinder {
  public ClockManagerBodyHolder holder;

  @UiThread
  public ClockManagerBodyHolder_ViewBinding(ClockManagerBodyHolder holder, View source) {
    this.holder = holder;

    holder.rvTech = Utils.findRequiredViewAsType(source, R.id.item_clock_manager_tech_rv, "field 'rvTech'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockManagerBodyHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.rvTech = null;
  }
}
