/*
 * Unbinder that attaches the nested RecyclerView and the title CustomTextView to a
 * PerformanceTitleHolder and releases them on unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class PerformanceTitleHolder_ViewBinding implements Unbinder {
  public PerformanceTitleHolder target;

  @UiThread
  public PerformanceTitleHolder_ViewBinding(PerformanceTitleHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, at bind time.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.item_performance_title_rv_item, "field 'rvItem'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_performance_title_tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceTitleHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
    target.tvName = null;
  }
}
