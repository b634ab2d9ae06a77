/*
 * Binds OrderActivity's view fields to views found by id in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType fails when a view is missing or has another
 * type. Each id here must therefore exist with the declared class, and these assignments must stay
 * in step with the activity's @BindView fields.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'rvOrder'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_tv_status, "field 'tvStatus'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.order_tv_cash, "field 'tvCash'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.order_tv_operator, "field 'tvOperator'", TextView.class);
    target.llOrderOperator = Utils.findRequiredViewAsType(source, R.id.order_ll_order_operator, "field 'llOrderOperator'", LinearLayout.class);
    target.ivOperator = Utils.findRequiredViewAsType(source, R.id.order_iv_operator, "field 'ivOperator'", ImageView.class);
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.order_ll_operator, "field 'llOperator'", LinearLayout.class);
      target.tvDelete = Utils.findRequiredViewAsType(source, R.id.order_tv_delete, "field 'tvDelete'", TextView.class);
    target.ivOperatorLeft = Utils.findRequiredViewAsType(source, R.id.order_iv_operator_left, "field 'ivOperatorLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null.
    target.rvOrder = null;
    target.tvStatus = null;
    target.tvCash = null;
    target.tvOperator = null;
    target.llOrderOperator = null;
    target.ivOperator = null;
    target.llOperator = null;
      target.tvDelete = null;
    target.ivOperatorLeft = null;
  }
}
