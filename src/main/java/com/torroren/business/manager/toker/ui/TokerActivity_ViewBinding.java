/*
 * Butter Knife binder for TokerActivity: its constructor finds the grid RecyclerView by id, in the
 * decor view or a given source, and stores it in rvToker. unbind sets that field to null and
 * refuses to run twice.
 */
package com.torroren.business.manager.toker.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TokerActivity_ViewBinding implements Unbinder {
  public TokerActivity target;

  @UiThread
  public TokerActivity_ViewBinding(TokerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokerActivity_ViewBinding(TokerActivity target, View source) {
    this.target = target;

    target.rvToker = Utils.findRequiredViewAsType(source, R.id.management_rv_toker, "field 'rvToker'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokerActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvToker = null;
  }
}
