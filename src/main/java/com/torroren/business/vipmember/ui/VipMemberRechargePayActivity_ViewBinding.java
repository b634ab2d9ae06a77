/*
 * Binds the recharge-payment screen's views to fields of a VipMemberRechargePayActivity and routes
 * clicks on six views to its onViewClicked. The constructor looks up each view by id in the source
 * view and casts it to the field's type. For clickable views it also keeps the view in a field
 * here and attaches a debounced listener. unbind reverses all of that once: it clears the
 * activity's view fields, detaches every listener it set and drops the references. A second call
 * throws.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardBackgroundLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class VipMemberRechargePayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public VipMemberRechargePayActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, so that unbind can remove their
   * listeners.
   */
  public View viewChange;

  public View viewExtendPresent;

  public View viewTech;

  public View viewRemark;

  public View viewContainHost;

  public View viewSubmit;

  @UiThread
  public VipMemberRechargePayActivity_ViewBinding(VipMemberRechargePayActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberRechargePayActivity_ViewBinding(final VipMemberRechargePayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.recharge_pay_card_type, "field 'tvCardType'", TextView.class);
    // For clickable fields the view is found once and cast separately, so the same object is
    // stored in the target and kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.recharge_pay_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.recharge_pay_change, "field 'tvChange'", TextView.class);
    viewChange = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes its own view to the same onViewClicked on the target.
        target.onViewClicked(v);
      }
    });
    target.blBg = Utils.findRequiredViewAsType(source, R.id.recharge_pay_bg, "field 'blBg'", CardBackgroundLayout.class);
    view = Utils.findRequiredView(source, R.id.recharge_pay_extend_present, "field 'slExtendPresent' and method 'onViewClicked'");
    target.slExtendPresent = Utils.castView(view, R.id.recharge_pay_extend_present, "field 'slExtendPresent'", CustomSelectLayout.class);
    viewExtendPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.recharge_pay_amount, "field 'tvAmount'", TextView.class);
    target.rvMethod = Utils.findRequiredViewAsType(source, R.id.recharge_pay_rv_method, "field 'rvMethod'", RecyclerView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.recharge_pay_rv_amount, "field 'rvAmount'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_pay_tech, "field 'slTech' and method 'onViewClicked'");
    target.slTech = Utils.castView(view, R.id.recharge_pay_tech, "field 'slTech'", CustomWrapSelectLayout.class);
    viewTech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.recharge_pay_reward, "field 'tvReward'", TextView.class);
    target.tvMethodTip = Utils.findRequiredViewAsType(source, R.id.recharge_pay_method_tip, "field 'tvMethodTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_pay_remark, "field 'slRemark' and method 'onViewClicked'");
    target.slRemark = Utils.castView(view, R.id.recharge_pay_remark, "field 'slRemark'", CustomSelectLayout.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChain = Utils.findRequiredViewAsType(source, R.id.recharge_pay_chain, "field 'tvChain'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.recharge_pay_name, "field 'tvName'", CustomTextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.recharge_pay_period, "field 'tvPeriod'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.recharge_pay_label, "field 'tvLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.recharge_pay_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.recharge_pay_info, "field 'tvInfo'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.recharge_pay_desc, "field 'tvDesc'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.recharge_pay_limit, "field 'tvLimit'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.recharge_pay_present, "field 'tvPresent'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_pay_contain_host, "field 'llContainHost' and method 'onViewClicked'");
    target.llContainHost = Utils.castView(view, R.id.recharge_pay_contain_host, "field 'llContainHost'", AutoLinearLayout.class);
    viewContainHost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivContain = Utils.findRequiredViewAsType(source, R.id.recharge_pay_iv_contain, "field 'ivContain'", ImageView.class);
    // The submit button has no target field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.recharge_pay_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMemberRechargePayActivity target = this.target;
    // Guards against unbinding twice. The target is read into a local before the field is nulled,
    // so the clearing below still reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared here, so a newly bound field has to be
    // added in both places.
    target.tvCardType = null;
    target.tvChange = null;
    target.blBg = null;
    target.slExtendPresent = null;
    target.tvAmount = null;
    target.rvMethod = null;
    target.rvAmount = null;
    target.slTech = null;
    target.tvReward = null;
    target.tvMethodTip = null;
    target.slRemark = null;
    target.tvChain = null;
    target.tvName = null;
    target.tvPeriod = null;
    target.tvLabel = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvDesc = null;
    target.tvLimit = null;
    target.tvPresent = null;
    target.llContainHost = null;
    target.ivContain = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewExtendPresent.setOnClickListener(null);
    viewExtendPresent = null;
    viewTech.setOnClickListener(null);
    viewTech = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewContainHost.setOnClickListener(null);
    viewContainHost = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
