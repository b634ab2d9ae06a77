/*
 * Butter Knife binding for SplitCashActivity. The constructor finds the six bound views in the
 * source view, sets them on the target, and gives the choose and confirm layouts listeners that
 * pass clicks to onViewClicked. unbind nulls those fields, removes both listeners and drops the
 * target; calling it twice throws IllegalStateException.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SplitCashActivity_ViewBinding implements Unbinder {
  public SplitCashActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach the clickable views and detach
   * their listeners after those fields are nulled.
   */
  public View llChooseView;

  public View llConfirmView;

  @UiThread
  public SplitCashActivity_ViewBinding(SplitCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplitCashActivity_ViewBinding(final SplitCashActivity target, View source) {
    this.target = target;

    View view;
    target.rvSplit = Utils.findRequiredViewAsType(source, R.id.order_split_rv, "field 'rvSplit'", RecyclerView.class);
    // The description names both the field and the method, so an error for a missing view names
    // each of them. castView then checks that the view is an AutoLinearLayout.
    view = Utils.findRequiredView(source, R.id.order_split_ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = Utils.castView(view, R.id.order_split_ll_choose, "field 'llChoose'", AutoLinearLayout.class);
    llChooseView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first. It hands the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.order_split_tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.order_split_tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_split_ll_confirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = Utils.castView(view, R.id.order_split_ll_confirm, "field 'llConfirm'", AutoRelativeLayout.class);
    llConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.order_split_iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplitCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSplit = null;
    target.llChoose = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.llConfirm = null;
    target.ivSelect = null;

    // The listeners hold the target, so removing them stops these views from keeping the activity
    // reachable.
    llChooseView.setOnClickListener(null);
    llChooseView = null;
    llConfirmView.setOnClickListener(null);
    llConfirmView = null;
  }
}
