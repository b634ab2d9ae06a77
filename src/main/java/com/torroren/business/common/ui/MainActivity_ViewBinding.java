/*
 * Binds MainActivity's tab bar for ButterKnife. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set. unbind clears the field once and
 * throws on a repeat call because target is then null.
 */
package com.torroren.business.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rvTap = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'rvTap'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTap = null;
  }
}
