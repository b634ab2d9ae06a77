/*
 * Wires the four text views of an order log row to an OrderInfoLogHolder and detaches them again;
 * the constructor fills the holder's fields from the row view, and unbind clears them, so unbind
 * must follow construction and works only once.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class OrderInfoLogHolder_ViewBinding implements Unbinder {
  public OrderInfoLogHolder target;

  @UiThread
  public OrderInfoLogHolder_ViewBinding(OrderInfoLogHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing from source, and the
    // quoted field text is what that error names.
    target.tvOptTime = Utils.findRequiredViewAsType(source, R.id.item_order_info_log_tv_opt_time, "field 'tvOptTime'", TextView.class);
    target.tvOptContent = Utils.findRequiredViewAsType(source, R.id.item_order_info_log_tv_opt_content, "field 'tvOptContent'", CustomTextView.class);
    target.tvOptName = Utils.findRequiredViewAsType(source, R.id.item_order_info_log_tv_opt_name, "field 'tvOptName'", TextView.class);
    target.tvOptTech = Utils.findRequiredViewAsType(source, R.id.item_order_info_log_tv_opt_tech, "field 'tvOptTech'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoLogHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOptTime = null;
    target.tvOptContent = null;
    target.tvOptName = null;
    target.tvOptTech = null;
  }
}
