/*
 * Attaches a CustomerListHolder to its row. The constructor finds the avatar and gender
 * ImageViews, the name, phone, consumption and last-date TextViews, and the unbound-marker
 * AutoLinearLayout in the source view, and stores each one on the holder. unbind nulls them all.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomerListHolder_ViewBinding implements Unbinder {
  public CustomerListHolder target;

  @UiThread
  public CustomerListHolder_ViewBinding(CustomerListHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_customer_list_head, "field 'ivHead'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.item_customer_list_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_customer_list_name, "field 'tvName'", TextView.class);
    // The unbound marker must be an AutoLinearLayout in the layout, matching the holder's field
    // type, or this lookup fails.
    target.llNotBind = Utils.findRequiredViewAsType(source, R.id.item_customer_list_not_bind, "field 'llNotBind'", AutoLinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_customer_list_phone, "field 'tvPhone'", TextView.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.item_customer_list_consume, "field 'tvConsume'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.item_customer_list_last, "field 'tvLast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivSex = null;
    target.tvName = null;
    target.llNotBind = null;
    target.tvPhone = null;
    target.tvConsume = null;
    target.tvLast = null;
  }
}
