/*
 * Fills a MainBusinessInnerHolder's five view fields from its item view and nulls them in unbind.
 * No listeners are attached, so unbinding only clears fields, and a second unbind call throws
 * because target is already null.
 */
package com.torroren.business.login.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainBusinessInnerHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the bindings as released.
   */
  public MainBusinessInnerHolder target;

  @UiThread
  public MainBusinessInnerHolder_ViewBinding(MainBusinessInnerHolder target, View source) {
    this.target = target;

    // The tile layout must contain all five ids with matching types, otherwise binding fails with
    // an error that quotes the field named here.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_main_business_inner_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_main_business_inner_name, "field 'tvName'", CustomTextView.class);
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.item_main_business_inner_host, "field 'rlHost'", AutoRelativeLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.item_main_business_inner_selected, "field 'ivSelected'", ImageView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.item_main_business_inner_space, "field 'space'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessInnerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.rlHost = null;
    target.ivSelected = null;
    target.space = null;
  }
}
