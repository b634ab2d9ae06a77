/*
 * Binds AddCustomerActivity's views and clicks. The two-argument constructor looks up each
 * required view in the source tree by id, casts it and stores it in the activity's matching field.
 * It then gives the five clickable views DebouncingOnClickListeners that all forward to
 * onViewClicked. Those five views are kept in this object's own fields so unbind can remove their
 * listeners. unbind nulls the activity fields and the listener references and may only be called
 * once.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public AddCustomerActivity target;

  /**
   * Views carrying forwarding click listeners, kept only so unbind can detach them.
   */
  public View maleView;
  public View femaleView;
  public View backgroundView;
  public View memberBackgroundView;
  public View selectView;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups; the quoted text names the field or method for the error raised when a view
    // is missing.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.add_customer_phone, "field 'etPhone'", CustomPhoneEdit.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.add_customer_iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.add_customer_iv_female, "field 'ivFemale'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.add_customer_name, "field 'etName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.add_customer_remark, "field 'etRemark'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.add_customer_tip, "field 'tvTip'", TextView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.add_customer_ll_member, "field 'llMember'", LinearLayout.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.add_customer_rv_member, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_customer_ll_male, "method 'onViewClicked'");
    maleView = view;
    // Debouncing listeners drop rapid repeat taps; all five call the same onViewClicked, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer_ll_female, "method 'onViewClicked'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer_bg, "method 'onViewClicked'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer_member_bg, "method 'onViewClicked'");
    memberBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_customer_iv_select, "method 'onViewClicked'");
    selectView = view;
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
    AddCustomerActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.etName = null;
    target.etRemark = null;
    target.tvTip = null;
    target.llMember = null;
    target.rvMember = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    memberBackgroundView.setOnClickListener(null);
    memberBackgroundView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
