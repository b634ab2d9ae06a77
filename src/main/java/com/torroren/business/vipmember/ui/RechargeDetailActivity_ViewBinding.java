/*
 * Binds the recharge detail screen's views to the fields of a RechargeDetailActivity and releases
 * them again. The one-argument constructor looks the views up under the activity's decor view, and
 * the two-argument one under any given root. Each lookup goes through the ButterKnife Utils
 * helper, which requires a view with that id and of that type. unbind is meant to run once:
 * afterwards the activity's view fields are null, and a second call throws.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  public RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the string so that a missing or mistyped view reports which
    // field it was for; the class argument must match the field's declared type.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.recharge_detail_shop, "field 'tvShop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.recharge_detail_time, "field 'tvTime'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.recharge_detail_person, "field 'tvPerson'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.recharge_detail_call, "field 'ivCall'", ImageView.class);
    target.tvChargeRemark = Utils.findRequiredViewAsType(source, R.id.recharge_detail_charge_remark, "field 'tvChargeRemark'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.recharge_detail_card, "field 'tvCard'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.recharge_detail_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_detail_discount, "field 'tvDiscount'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.recharge_detail_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.recharge_detail_amount, "field 'tvAmount'", TextView.class);
    // The limit and reward rows are bound as AutoLinearLayout hosts, separately from the text
    // views inside them.
    target.llLimitHost = Utils.findRequiredViewAsType(source, R.id.recharge_detail_limit_host, "field 'llLimitHost'", AutoLinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.recharge_detail_limit, "field 'tvLimit'", TextView.class);
    target.llRewardHost = Utils.findRequiredViewAsType(source, R.id.recharge_detail_reward_host, "field 'llRewardHost'", AutoLinearLayout.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.recharge_detail_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.recharge_detail_reward, "field 'tvReward'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.recharge_detail_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTechLabel = Utils.findRequiredViewAsType(source, R.id.recharge_detail_tech_label, "field 'tvTechLabel'", TextView.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.recharge_detail_tech, "field 'tvTech'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // Guards against a second unbind: the target is read into a local and the field cleared before
    // the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after teardown; code on the
    // activity that reads these fields after unbind gets null.
    target.tvShop = null;
    target.tvTime = null;
    target.tvPerson = null;
    target.ivCall = null;
    target.tvChargeRemark = null;
    target.tvCard = null;
    target.tvDiscountTitle = null;
    target.tvDiscount = null;
    target.tvAmountTitle = null;
    target.tvAmount = null;
    target.llLimitHost = null;
    target.tvLimit = null;
    target.llRewardHost = null;
    target.tvRewardTitle = null;
    target.tvReward = null;
    target.tvPayType = null;
    target.tvTechLabel = null;
    target.tvTech = null;
  }
}
