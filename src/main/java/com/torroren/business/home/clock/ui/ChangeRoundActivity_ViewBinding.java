/*
 * Connects ChangeRoundActivity's two @BindView fields to their views and clears them again in
 * unbind.
 */
package com.torroren.business.home.clock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomLabelLayout;

/**
 * 轮次设置
 */

public class ChangeRoundActivity_ViewBinding implements Unbinder {

  public ChangeRoundActivity target;

  @UiThread
  public ChangeRoundActivity_ViewBinding(ChangeRoundActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRoundActivity_ViewBinding(ChangeRoundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not found or the
    // view has another type.
    target.llCurrent = Utils.findRequiredViewAsType(source, R.id.change_round_current, "field 'llCurrent'", CustomLabelLayout.class);
    target.elNew = Utils.findRequiredViewAsType(source, R.id.change_round_new, "field 'elNew'", CustomEditLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRoundActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llCurrent = null;
    target.elNew = null;
  }
}
