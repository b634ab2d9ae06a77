/*
 * Connects RechargeBackDetailActivity's @BindView fields to views in its layout and clears them
 * again. The constructor finds each id under the given root and assigns the typed view to the
 * matching public field. unbind sets the same fields back to null and can succeed only once. No
 * listeners are attached, so unbind only has to drop field references.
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

public class RechargeBackDetailActivity_ViewBinding implements Unbinder {
  public RechargeBackDetailActivity target;

  @UiThread
  public RechargeBackDetailActivity_ViewBinding(RechargeBackDetailActivity target) {
    // This form searches the whole window from the decor view, so the activity's content view must
    // be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeBackDetailActivity_ViewBinding(RechargeBackDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view is not of
    // the given class. Assignments run in order, so a failure leaves the fields before it already
    // set.
    target.tvOptShop = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_opt_shop, "field 'tvOptShop'", TextView.class);
    target.tvOptTime = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_opt_time, "field 'tvOptTime'", TextView.class);
    target.tvOptPerson = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_opt_person, "field 'tvOptPerson'", TextView.class);
    target.ivOptCall = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_opt_call, "field 'ivOptCall'", ImageView.class);
    target.tvOptRemark = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_opt_remark, "field 'tvOptRemark'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_card, "field 'tvCard'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_discount, "field 'tvDiscount'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_amount, "field 'tvAmount'", TextView.class);
    // The two host rows are looked up as AutoLinearLayout and must have that type in the layout,
    // or the typed lookup fails.
    target.llLimitHost = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_limit_host, "field 'llLimitHost'", AutoLinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_limit, "field 'tvLimit'", TextView.class);
    target.llRewardHost = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_reward_host, "field 'llRewardHost'", AutoLinearLayout.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_reward, "field 'tvReward'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTechLabel = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_tech_label, "field 'tvTechLabel'", TextView.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_tech, "field 'tvTech'", TextView.class);
    target.tvChargeShop = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_charge_shop, "field 'tvChargeShop'", TextView.class);
    target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_charge_time, "field 'tvChargeTime'", TextView.class);
    target.tvChargePerson = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_charge_person, "field 'tvChargePerson'", TextView.class);
    target.ivChargeCall = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_charge_call, "field 'ivChargeCall'", ImageView.class);
    target.tvChargeRemark = Utils.findRequiredViewAsType(source, R.id.recharge_back_detail_charge_remark, "field 'tvChargeRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is cleared first, so a repeated
    // unbind reaches the exception instead of nulling the fields again.
    RechargeBackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, and onDataLoaded would fail on the null
    // fields if it ran later.
    target.tvOptShop = null;
    target.tvOptTime = null;
    target.tvOptPerson = null;
    target.ivOptCall = null;
    target.tvOptRemark = null;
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
    target.tvChargeShop = null;
    target.tvChargeTime = null;
    target.tvChargePerson = null;
    target.ivChargeCall = null;
    target.tvChargeRemark = null;
  }
}
