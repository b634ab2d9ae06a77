/*
 * Connects MallOrderInfoActivity's views to its fields and its three buttons to onViewClicked, in
 * the form Butterknife uses for @BindView and @OnClick. The constructor looks up each view under
 * the given root and attaches the click listeners. unbind later clears the same fields and
 * listeners, and it can run only once per binding.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallOrderInfoActivity_ViewBinding implements Unbinder {
  public MallOrderInfoActivity target;

  public View cancelView;
  public View payView;
  public View deleteView;

  @UiThread
  public MallOrderInfoActivity_ViewBinding(MallOrderInfoActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderInfoActivity_ViewBinding(final MallOrderInfoActivity target, View source) {
    this.target = target;

    // Butterknife's required-view lookups throw an exception naming the field when an id is
    // missing or has the wrong type, instead of leaving a null field.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.activity_mall_order_rv, "field 'rvOrder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_mall_info_tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.activity_mall_info_tv_cancel, "field 'tvCancel'", TextView.class);
    // The clickable views are kept in fields so unbind can remove their listeners after the target
    // fields are cleared.
    cancelView = view;
    // The debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);

      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mall_info_tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.activity_mall_info_tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);

      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mall_info_tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.activity_mall_info_tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);

      }
    });
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.activity_mall_info_ll_status, "field 'llStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderInfoActivity target = this.target;
    // A second call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rvOrder = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvDelete = null;
    target.llStatus = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
