/*
 * Binds CustomerAddActivity's fields to the views of its layout and routes clicks on the
 * existing-user notice row to onViewClicked. The constructor assigns each required view under the
 * source and keeps the clickable row in hadHostView. unbind nulls the fields, detaches that
 * listener and throws if it is called a second time.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomGenderLayout;
import com.torroren.business.view.CustomPhoneLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the guard there relies on that.
   */
  public CustomerAddActivity target;

  /**
   * The same view as llHadHost, kept here so that its listener can still be removed after the
   * activity's field is nulled.
   */
  public View hadHostView;

  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity activity) {
    // The decor view as root means the layout must already be set, or the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity activity, View source) {
    target = activity;

    activity.plPhone = Utils.findRequiredViewAsType(source, R.id.customer_add_phone, "field 'plPhone'", CustomPhoneLayout.class);
    View view;
    // The error text names both the field and the method, because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.customer_add_had_host, "field 'llHadHost' and method 'onViewClicked'");
    activity.llHadHost = Utils.castView(view, R.id.customer_add_had_host, "field 'llHadHost'", AutoLinearLayout.class);
    hadHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked switches on the view id, which here is always customer_add_had_host.
        activity.onViewClicked(p0);
      }
    });
    activity.tvHadTip = Utils.findRequiredViewAsType(source, R.id.customer_add_had_tip, "field 'tvHadTip'", TextView.class);
    activity.tvView = Utils.findRequiredViewAsType(source, R.id.customer_add_tv_view, "field 'tvView'", TextView.class);
    // The field is a plain View, so it is assigned without a typed cast.
    activity.line = Utils.findRequiredView(source, R.id.customer_add_line, "field 'line'");
    activity.elName = Utils.findRequiredViewAsType(source, R.id.customer_add_name, "field 'elName'", CustomEditLayout.class);
    activity.glGender = Utils.findRequiredViewAsType(source, R.id.customer_add_gender, "field 'glGender'", CustomGenderLayout.class);
    activity.etRemark = Utils.findRequiredViewAsType(source, R.id.customer_add_remark, "field 'etRemark'", EditText.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.customer_add_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity activity = target;
    // A second unbind throws here instead of failing later on the cleared hadHostView.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    activity.plPhone = null;
    activity.llHadHost = null;
    activity.tvHadTip = null;
    activity.tvView = null;
    activity.line = null;
    activity.elName = null;
    activity.glGender = null;
    activity.etRemark = null;
    activity.tvTip = null;

    // The listener captures the activity, so it is removed so the view no longer keeps the
    // activity reachable.
    hadHostView.setOnClickListener(null);
    hadHostView = null;
  }
}
