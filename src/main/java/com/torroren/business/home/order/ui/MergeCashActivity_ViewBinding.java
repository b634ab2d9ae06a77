/*
 * Binds MergeCashActivity's list and confirm layout by id and routes confirm clicks to
 * onViewClicked through a debouncing listener. The confirm view is also kept here so that unbind
 * can detach its listener. Unbind clears both target fields and throws if it is called twice.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MergeCashActivity_ViewBinding implements Unbinder {
  public MergeCashActivity target;

  public View confirmView;

  @UiThread
  public MergeCashActivity_ViewBinding(MergeCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeCashActivity_ViewBinding(final MergeCashActivity target, View source) {
    this.target = target;

    View view;
    target.rvMerge = Utils.findRequiredViewAsType(source, R.id.activity_merge_rv, "field 'rvMerge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_merge_rl_confirm, "field 'rlConfirm' and method 'onViewClicked'");
    target.rlConfirm = Utils.castView(view, R.id.activity_merge_rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
    // A separate reference is kept because unbind nulls target.rlConfirm but still has to remove
    // the click listener from this view.
    confirmView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not submit the
    // merge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MergeCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMerge = null;
    target.rlConfirm = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
