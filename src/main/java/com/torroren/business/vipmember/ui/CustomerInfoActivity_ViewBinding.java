/*
 * Connects CustomerInfoActivity's six view fields to views in a layout and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id and casts it, failing with the quoted field name if a
 * view is missing or has another type. unbind nulls the fields and may run only once.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;

public class CustomerInfoActivity_ViewBinding implements Unbinder {
  public CustomerInfoActivity target;

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target) {
    // Every view lookup starts from the window's decor view, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoActivity_ViewBinding(CustomerInfoActivity target, View source) {
    this.target = target;

    target.plPhone = Utils.findRequiredViewAsType(source, R.id.customer_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.customer_add_name, "field 'elName'", CustomEditLayout.class);
    target.glGender = Utils.findRequiredViewAsType(source, R.id.customer_add_gender, "field 'glGender'", CustomGenderLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.customer_add_remark, "field 'etRemark'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.customer_add_tip, "field 'tvTip'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.customer_add_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plPhone = null;
    target.elName = null;
    target.glGender = null;
    target.etRemark = null;
    target.tvTip = null;
    target.tvDelete = null;
  }
}
