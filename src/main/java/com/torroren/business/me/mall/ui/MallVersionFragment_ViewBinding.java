/*
 * Binds the fragment's single RecyclerView from the given root view and clears it in unbind, which
 * throws if called a second time.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallVersionFragment_ViewBinding implements Unbinder {
  public MallVersionFragment target;

  @UiThread
  public MallVersionFragment_ViewBinding(MallVersionFragment target, View source) {
    this.target = target;

    // The lookup throws if fragment_mall_rv is missing from the layout or is not a RecyclerView.
    target.rvMall = Utils.findRequiredViewAsType(source, R.id.fragment_mall_rv, "field 'rvMall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallVersionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvMall = null;
  }
}
