/*
 * Binds the fragment's RecyclerView to rvMall from the given source view and nulls it on unbind;
 * unbind may run only once per binding.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallExtraFragment_ViewBinding implements Unbinder {
  public MallExtraFragment target;

  @UiThread
  public MallExtraFragment_ViewBinding(MallExtraFragment target, View source) {
    this.target = target;

    target.rvMall = Utils.findRequiredViewAsType(source, R.id.fragment_mall_rv, "field 'rvMall'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallExtraFragment target = this.target;
    // Calling unbind again after the target was cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMall = null;
  }
}
