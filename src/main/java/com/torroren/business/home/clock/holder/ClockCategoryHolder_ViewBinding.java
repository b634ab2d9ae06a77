/*
 * Fills ClockCategoryHolder's selection field from the row view and fails if the id is missing or
 * the view is not a CustomSelectionLayout. unbind clears the field.
 */
package com.torroren.business.home.clock.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectionLayout;

public class ClockCategoryHolder_ViewBinding implements Unbinder {
  public ClockCategoryHolder holder;

  @UiThread
  public ClockCategoryHolder_ViewBinding(ClockCategoryHolder holder, View source) {
    this.holder = holder;

    holder.selection = Utils.findRequiredViewAsType(source, R.id.item_clock_category_name, "field 'selection'", CustomSelectionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockCategoryHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling holder first makes a repeated unbind throw.
    holder = null;

    target.selection = null;
  }
}
