package com.torroren.business.login.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

/**
 * Binds the three views of a category row. Every lookup is required and type-checked.
 */
public class MainBusinessHolder_ViewBinding implements Unbinder {
  public MainBusinessHolder target;

  @UiThread
  public MainBusinessHolder_ViewBinding(MainBusinessHolder target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.item_main_business_category, "field 'tvCategory'", CustomTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_main_business_list, "field 'rvList'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.item_main_business_space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw.
    MainBusinessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared here because this binding sets no click listeners.
    target.tvCategory = null;
    target.rvList = null;
    target.space = null;
  }
}
