/*
 * Binds the views of one distribution-team row into a DistributionTeamHolder's public fields, then
 * releases them when asked. The constructor looks up each view by id under the source view and
 * assigns it to the matching field. unbind nulls every field it set and works only once per
 * binding object.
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

public class DistributionTeamHolder_ViewBinding implements Unbinder {

  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which marks the binding
   * as cleared.
   */
  public DistributionTeamHolder target;

  @UiThread
  public DistributionTeamHolder_ViewBinding(DistributionTeamHolder target, View source) {
    this.target = target;

    // Each lookup throws during construction if source has no view with this id or the view is not
    // the stated type; the quoted text names the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_pic, "field 'ivPic'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_level, "field 'tvLevel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_phone, "field 'tvPhone'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_source, "field 'tvSource'", TextView.class);
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_expire, "field 'tvExpire'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_bind, "field 'tvBind'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_total, "field 'tvTotal'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_count, "field 'tvCount'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribution_team_amount, "field 'tvAmount'", TextView.class);
    // The spacer is looked up as a plain View with no type check, so any widget kind in the layout
    // fits.
    target.space = Utils.findRequiredView(source, R.id.item_distribution_team_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionTeamHolder target = this.target;
    // A second unbind call fails here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps that view tree reachable.
    target.ivPic = null;
    target.tvLevel = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSource = null;
    target.tvExpire = null;
    target.tvBind = null;
    target.tvTotal = null;
    target.tvCount = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.space = null;
  }
}
