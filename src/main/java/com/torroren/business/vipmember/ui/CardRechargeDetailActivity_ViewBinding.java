/*
 * Wires the card recharge detail screen's views into CardRechargeDetailActivity's fields, attaches
 * two click handlers, and later undoes both. The constructor looks up every required view by id
 * under the source root and casts it to the field's type. It keeps the remark and submit views so
 * unbind can detach their listeners without another lookup. Both listeners forward to the
 * activity's single onViewClicked, so that method has to tell the views apart by id. unbind is
 * meant to run once after construction, and a second call throws IllegalStateException.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardRechargeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; unbind treats a null here as a
   * repeated call.
   */
  public CardRechargeDetailActivity activity;

  /**
   * Kept only so unbind can remove the remark view's click listener.
   */
  public View viewRemark;

  /**
   * The submit view has no field on the activity, so this reference is the only handle unbind has
   * to clear its listener.
   */
  public View viewSubmit;

  @UiThread
  public CardRechargeDetailActivity_ViewBinding(CardRechargeDetailActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeDetailActivity_ViewBinding(final CardRechargeDetailActivity target,
      View source) {
    this.activity = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error, which makes a layout mismatch fail at bind time rather than later.
    target.tvShopLabel = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_shop_label, "field 'tvShopLabel'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_shop, "field 'tvShop'", TextView.class);
    target.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_time_label, "field 'tvTimeLabel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_time, "field 'tvTime'", TextView.class);
    target.tvPersonLabel = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_person_label, "field 'tvPersonLabel'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_person, "field 'tvPerson'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_call, "field 'ivCall'", ImageView.class);
    target.tvChargeRemarkLabel = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_charge_remark_label, "field 'tvChargeRemarkLabel'", TextView.class);
    target.tvChargeRemark = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_charge_remark, "field 'tvChargeRemark'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_card, "field 'tvCard'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_discount, "field 'tvDiscount'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_amount, "field 'tvAmount'", TextView.class);
    // The two host containers are bound as AutoLinearLayout, not TextView, so the layout must
    // declare those ids with that type or a subclass.
    target.llLimitHost = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_limit_host, "field 'llLimitHost'", AutoLinearLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_limit, "field 'tvLimit'", TextView.class);
    target.llRewardHost = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_reward_host, "field 'llRewardHost'", AutoLinearLayout.class);
    target.tvRewardTitle = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_reward_title, "field 'tvRewardTitle'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_reward, "field 'tvReward'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTechLabel = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_tech_label, "field 'tvTechLabel'", TextView.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.card_recharge_detail_tech, "field 'tvTech'", TextView.class);
    // Looked up untyped first because this view is both a field and a click target; the
    // description names both roles so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.card_recharge_detail_remark, "field 'slRemark' and method 'onViewClicked'");
    target.slRemark = Utils.castView(view, R.id.card_recharge_detail_remark, "field 'slRemark'", CustomSelectLayout.class);
    viewRemark = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here, with no field, so the activity never holds a reference to the
    // submit view.
    view = Utils.findRequiredView(source, R.id.card_recharge_detail_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing activity before touching the fields makes any later unbind call fail at the null
    // check above.
    CardRechargeDetailActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling the fields drops the activity's references to the view tree; code that reads them
    // after unbind gets a NullPointerException.
    target.tvShopLabel = null;
    target.tvShop = null;
    target.tvTimeLabel = null;
    target.tvTime = null;
    target.tvPersonLabel = null;
    target.tvPerson = null;
    target.ivCall = null;
    target.tvChargeRemarkLabel = null;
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
    target.slRemark = null;

    // These references are always set by the constructor, so clearing their listeners here cannot
    // hit null on a first unbind.
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
