/*
 * Copies views from the activity's window into its annotated fields, and clears them again on
 * unbind. It must be built after the layout is set, because every lookup is required and fails if
 * a view is missing or has another type. unbind may be called only once.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomFourLabelLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionCustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; after that, null marks the binding as already cleared.
   */
  public DistributionCustomerDetailActivity target;

  @UiThread
  public DistributionCustomerDetailActivity_ViewBinding(
      DistributionCustomerDetailActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCustomerDetailActivity_ViewBinding(DistributionCustomerDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when the
    // id is absent or the view cannot be cast to the given class. A layout mismatch therefore
    // shows up at bind time rather than as a later NullPointerException.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_name, "field 'tvName'", CustomTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_phone, "field 'tvPhone'", CustomTextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_lower, "field 'tvLower'", TextView.class);
    target.flTab = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_tab, "field 'flTab'", CustomFourLabelLayout.class);
    target.llHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_host, "field 'llHost'", AutoLinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_amount, "field 'tvAmount'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_available, "field 'tvAvailable'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_get, "field 'tvGet'", TextView.class);
    target.tvNotGet = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_not_get, "field 'tvNotGet'", TextView.class);
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_upper, "field 'tvUpper'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_source, "field 'tvSource'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_invite, "field 'tvInvite'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_time, "field 'tvTime'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.distribution_customer_detail_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCustomerDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields, so the check above rejects any
    // later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a view added to the constructor
    // needs a matching line in this block.
    target.ivPic = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLower = null;
    target.flTab = null;
    target.llHost = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.tvAvailable = null;
    target.tvGet = null;
    target.tvNotGet = null;
    target.tvUpper = null;
    target.tvSource = null;
    target.tvInvite = null;
    target.tvTime = null;
    target.flContent = null;
  }
}
