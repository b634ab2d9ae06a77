/*
 * Binds ChooseAllTechActivity's RecyclerView to its rvTech field, looked up by id in the given
 * view or in the window's decor view; unbind nulls the field and throws if called a second time.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseAllTechActivity_ViewBinding implements Unbinder {
  public ChooseAllTechActivity target;

  @UiThread
  public ChooseAllTechActivity_ViewBinding(ChooseAllTechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAllTechActivity_ViewBinding(ChooseAllTechActivity target, View source) {
    this.target = target;

    target.rvTech = Utils.findRequiredViewAsType(source, R.id.choose_all_tech_rv_tech, "field 'rvTech'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAllTechActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, so a repeat unbind fails at the check
    // above.
    this.target = null;

    target.rvTech = null;
  }
}
