/*
 * Connects a TechDistributionLeftHolder to its five views. The constructor finds each view by ID
 * in source and assigns it with a type check. tvNo must be a CustomTextView, so a plain TextView
 * at that ID fails the lookup. unbind nulls the fields again.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class TechDistributionLeftHolder_ViewBinding implements Unbinder {
  public TechDistributionLeftHolder target;

  @UiThread
  public TechDistributionLeftHolder_ViewBinding(TechDistributionLeftHolder target, View source) {
    this.target = target;

    target.ivRank = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_rank, "field 'ivRank'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_customer, "field 'ivCustomer'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_no, "field 'tvNo'", CustomTextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.item_distribute_member_bg, "field 'tvBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechDistributionLeftHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target before nulling the
    // five fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRank = null;
    target.ivAvatar = null;
    target.ivCustomer = null;
    target.tvNo = null;
    target.tvBg = null;
  }
}
