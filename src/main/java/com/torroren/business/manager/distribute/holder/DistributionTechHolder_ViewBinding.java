/*
 * Binds the views of one technician distribution row into a DistributionTechHolder's public fields
 * and clears them on unbind. The constructor looks up fourteen views by id, including the two
 * container layouts that bindData toggles. unbind nulls every one of them and may run only once
 * per binding object.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DistributionTechHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled; set to null by unbind, and that null is what blocks a second unbind.
   */
  public DistributionTechHolder target;

  @UiThread
  public DistributionTechHolder_ViewBinding(DistributionTechHolder target, View source) {
    this.target = target;

    // Containers are checked against the AutoRelativeLayout and AutoLinearLayout types, so the row
    // layout must use those exact classes or construction throws.
    target.rlNotBind = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_not_bind_host, "field 'rlNotBind'", AutoRelativeLayout.class);
    // Each required lookup throws if the id is missing under source or the view has another type;
    // the quoted field name appears in that error message.
    target.ivNotPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_not_pic, "field 'ivNotPic'", ImageView.class);
    target.tvNotName = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_not_name, "field 'tvNotName'", TextView.class);
    target.tvNotPhone = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_not_phone, "field 'tvNotPhone'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_bind, "field 'tvBind'", TextView.class);
    target.llBind = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_bind_host, "field 'llBind'", AutoLinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_phone, "field 'tvPhone'", TextView.class);
    target.tvLower = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_lower, "field 'tvLower'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribution_tech_amount, "field 'tvAmount'", TextView.class);
    // The spacer is fetched as a plain View with no cast, which is all bindData needs to change
    // its visibility.
    target.space = Utils.findRequiredView(source, R.id.item_distribution_tech_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionTechHolder target = this.target;
    // Guard against calling unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call is rejected by the check above.
    this.target = null;

    // All fourteen fields set in the constructor are nulled here, containers included, so the
    // holder no longer references the row's views.
    target.rlNotBind = null;
    target.ivNotPic = null;
    target.tvNotName = null;
    target.tvNotPhone = null;
    target.tvBind = null;
    target.llBind = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLower = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvAmount = null;
    target.space = null;
  }
}
