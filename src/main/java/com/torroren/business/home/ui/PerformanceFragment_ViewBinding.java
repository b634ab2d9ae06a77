/*
 * Binds PerformanceFragment's seven view fields to views looked up by id in the inflated layout,
 * and clears them again in unbind. The constructor fills every field in one pass. unbind may run
 * only once per binding, because a second call finds target already null and throws.
 */
package com.torroren.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.PillarView;

public class PerformanceFragment_ViewBinding implements Unbinder {
  public PerformanceFragment target;

  @UiThread
  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the quoted field when the id is missing or the
    // view has another type.
    target.pvPillar = Utils.findRequiredViewAsType(source, R.id.fragment_performance_pv, "field 'pvPillar'", PillarView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.fragment_performance_iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvMinus = Utils.findRequiredViewAsType(source, R.id.fragment_performance_tv_minus, "field 'tvMinus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.fragment_performance_tv_price, "field 'tvPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.fragment_performance_iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.fragment_performance_tv_add, "field 'tvAdd'", TextView.class);
    target.rvPerformance = Utils.findRequiredViewAsType(source, R.id.fragment_performance_rv, "field 'rvPerformance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than null the fields a second
    // time.
    this.target = null;

    target.pvPillar = null;
    target.ivMinus = null;
    target.tvMinus = null;
    target.tvPrice = null;
    target.ivAdd = null;
    target.tvAdd = null;
    target.rvPerformance = null;
  }
}
