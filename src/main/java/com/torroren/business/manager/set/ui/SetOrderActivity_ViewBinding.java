/*
 * Connects SetOrderActivity to its layout. It looks up the four switch layouts by id from the
 * window's decor view and stores them in the activity's fields. The right title-bar view gets a
 * debounced click listener that forwards to onViewClicked. unbind clears those fields and the
 * listener, and throws if called twice.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSwitchLayout;

public class SetOrderActivity_ViewBinding implements Unbinder {
  public SetOrderActivity target;

  public View viewBarRight;

  @UiThread
  public SetOrderActivity_ViewBinding(SetOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetOrderActivity_ViewBinding(final SetOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a
    // CustomSwitchLayout.
    target.slTech = Utils.findRequiredViewAsType(source, R.id.set_order_tech, "field 'slTech'", CustomSwitchLayout.class);
    target.slRoom = Utils.findRequiredViewAsType(source, R.id.set_order_room, "field 'slRoom'", CustomSwitchLayout.class);
    target.slClock = Utils.findRequiredViewAsType(source, R.id.set_order_clock, "field 'slClock'", CustomSwitchLayout.class);
    target.slFree = Utils.findRequiredViewAsType(source, R.id.set_order_free, "field 'slFree'", CustomSwitchLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
    // Debouncing stops a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetOrderActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of dereferencing the
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slTech = null;
    target.slRoom = null;
    target.slClock = null;
    target.slFree = null;

    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
