/*
 * Fills PayMethodHolder's four view fields from an item layout and clears them again on unbind,
 * following ButterKnife's Unbinder contract.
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
import com.torroren.business.view.ShapeTextView;

public class PayMethodHolder_ViewBinding implements Unbinder {
  public PayMethodHolder target;

  @UiThread
  public PayMethodHolder_ViewBinding(PayMethodHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class. The tvPic lookup needs the custom ShapeTextView type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_member_pay_method_iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_member_pay_method_tv_pic, "field 'tvPic'", ShapeTextView.class);
    target.ivLayer = Utils.findRequiredViewAsType(source, R.id.item_member_pay_method_iv_layer, "field 'ivLayer'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_member_pay_method_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodHolder target = this.target;
    // A null target means this binding was already released. Clearing it before the views makes a
    // second call fail at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvPic = null;
    target.ivLayer = null;
    target.tvName = null;
  }
}
