/*
 * Binds the views of a CardRechargeActivity layout into the activity's fields and wires its six
 * clickable views to the activity's onViewClicked. The constructor looks up each id in a source
 * view, checks its type and assigns the result straight onto the target. Views that take clicks
 * are also kept in this object's own fields, so that unbind can later remove their listeners.
 * unbind is meant to be called once, after the constructor has finished, and it clears both the
 * target's fields and this object's handles.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardRechargeActivity_ViewBinding implements Unbinder {

  /**
   * Set by the constructor and cleared by unbind, which uses a null value here to detect a second
   * call.
   */
  public CardRechargeActivity target;

  /**
   * These six fields keep the exact views that received a click listener, so unbind can detach
   * those listeners later; the other bound views need no such handle.
   */
  public View keepHostView;
  public View upHostView;
  public View receiveMoreView;
  public View presentView;
  public View techView;
  public View remarkView;

  @UiThread
  public CardRechargeActivity_ViewBinding(CardRechargeActivity target) {
    // Binds against the activity's window decor view, so every id is searched for in the whole
    // window; the layout must already be inflated there, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRechargeActivity_ViewBinding(final CardRechargeActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is absent from source, and the quoted description
    // goes into the error message. A failure partway through leaves the target fields assigned
    // before it in place.
    View view;
    // The view is fetched untyped first so the same instance can be both cast into the field and
    // kept for the listener; castView fails when the view is not of the named class.
    view = Utils.findRequiredView(source, R.id.card_recharge_keep_host, "field 'llKeepHost' and method 'onViewClicked'");
    target.llKeepHost = Utils.castView(view, R.id.card_recharge_keep_host, "field 'llKeepHost'", AutoLinearLayout.class);
    keepHostView = view;
    // All six listeners forward to the single target.onViewClicked, which must tell the clicks
    // apart by view id; the debouncing base class drops clicks that arrive in quick succession
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKeepTitle = Utils.findRequiredViewAsType(source, R.id.card_recharge_keep_title, "field 'tvKeepTitle'", TextView.class);
    target.tvKeepDesc = Utils.findRequiredViewAsType(source, R.id.card_recharge_keep_desc, "field 'tvKeepDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_recharge_up_host, "field 'llUpHost' and method 'onViewClicked'");
    target.llUpHost = Utils.castView(view, R.id.card_recharge_up_host, "field 'llUpHost'", AutoLinearLayout.class);
    upHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUpTitle = Utils.findRequiredViewAsType(source, R.id.card_recharge_up_title, "field 'tvUpTitle'", TextView.class);
    target.tvUpDesc = Utils.findRequiredViewAsType(source, R.id.card_recharge_up_desc, "field 'tvUpDesc'", TextView.class);
    // Views from here on take no clicks, so findRequiredViewAsType does the lookup and the type
    // check in one step, and no handle is kept for them.
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.card_recharge_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.etReceive = Utils.findRequiredViewAsType(source, R.id.card_recharge_receive, "field 'etReceive'", EditText.class);
    target.tvReceiveUnit = Utils.findRequiredViewAsType(source, R.id.card_recharge_receive_unit, "field 'tvReceiveUnit'", TextView.class);
    target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.card_recharge_receive_content, "field 'tvReceiveContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_recharge_receive_more, "field 'tvReceiveMore' and method 'onViewClicked'");
    target.tvReceiveMore = Utils.castView(view, R.id.card_recharge_receive_more, "field 'tvReceiveMore'", TextView.class);
    receiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReceiveHost = Utils.findRequiredViewAsType(source, R.id.card_recharge_receive_host, "field 'llReceiveHost'", AutoLinearLayout.class);
    target.llDiscountHost = Utils.findRequiredViewAsType(source, R.id.card_recharge_discount_host, "field 'llDiscountHost'", AutoLinearLayout.class);
    target.euDiscount = Utils.findRequiredViewAsType(source, R.id.card_recharge_discount, "field 'euDiscount'", CustomEditUnitLayout.class);
    target.tvDiscountTip = Utils.findRequiredViewAsType(source, R.id.card_recharge_discount_tip, "field 'tvDiscountTip'", TextView.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.card_recharge_period, "field 'euPeriod'", CustomWrapEditUnitLayout.class);
    view = Utils.findRequiredView(source, R.id.card_recharge_present, "field 'slPresent' and method 'onViewClicked'");
    target.slPresent = Utils.castView(view, R.id.card_recharge_present, "field 'slPresent'", CustomSelectLayout.class);
    presentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.euReward = Utils.findRequiredViewAsType(source, R.id.card_recharge_reward, "field 'euReward'", CustomEditUnitLayout.class);
    view = Utils.findRequiredView(source, R.id.card_recharge_tech, "field 'slTech' and method 'onViewClicked'");
    target.slTech = Utils.castView(view, R.id.card_recharge_tech, "field 'slTech'", CustomWrapSelectLayout.class);
    techView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.card_recharge_before, "field 'tvBefore'", TextView.class);
    target.tvBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.card_recharge_before_discount, "field 'tvBeforeDiscount'", TextView.class);
    target.tvBeforeDeadline = Utils.findRequiredViewAsType(source, R.id.card_recharge_before_deadline, "field 'tvBeforeDeadline'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.card_recharge_after, "field 'tvAfter'", TextView.class);
    target.tvAfterDiscount = Utils.findRequiredViewAsType(source, R.id.card_recharge_after_discount, "field 'tvAfterDiscount'", TextView.class);
    target.tvAfterDeadline = Utils.findRequiredViewAsType(source, R.id.card_recharge_after_deadline, "field 'tvAfterDeadline'", TextView.class);
    // Both RecyclerViews are only bound here; their adapters and layout managers are left to the
    // activity.
    target.rvMethod = Utils.findRequiredViewAsType(source, R.id.card_recharge_method, "field 'rvMethod'", RecyclerView.class);
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.card_recharge_amount, "field 'rvAmount'", RecyclerView.class);
    target.tvMethodTip = Utils.findRequiredViewAsType(source, R.id.card_recharge_method_tip, "field 'tvMethodTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_recharge_remark, "field 'slRemark' and method 'onViewClicked'");
    target.slRemark = Utils.castView(view, R.id.card_recharge_remark, "field 'slRemark'", CustomSelectLayout.class);
    remarkView = view;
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
    CardRechargeActivity target = this.target;
    // Copying the target to a local and then clearing the field makes unbind one-shot: a second
    // call finds null and throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding the views after unbind; activity
    // code that reads them afterwards gets null.
    target.llKeepHost = null;
    target.tvKeepTitle = null;
    target.tvKeepDesc = null;
    target.llUpHost = null;
    target.tvUpTitle = null;
    target.tvUpDesc = null;
    target.euPrice = null;
    target.etReceive = null;
    target.tvReceiveUnit = null;
    target.tvReceiveContent = null;
    target.tvReceiveMore = null;
    target.llReceiveHost = null;
    target.llDiscountHost = null;
    target.euDiscount = null;
    target.tvDiscountTip = null;
    target.euPeriod = null;
    target.slPresent = null;
    target.euReward = null;
    target.slTech = null;
    target.tvBefore = null;
    target.tvBeforeDiscount = null;
    target.tvBeforeDeadline = null;
    target.tvAfter = null;
    target.tvAfterDiscount = null;
    target.tvAfterDeadline = null;
    target.rvMethod = null;
    target.rvAmount = null;
    target.tvMethodTip = null;
    target.slRemark = null;

    // Removing each listener breaks the link from the view back to the target, which every
    // anonymous listener captured. Each handle is then dropped. These calls rely on the
    // constructor having completed, because only then are all six handles non-null.
    keepHostView.setOnClickListener(null);
    keepHostView = null;
    upHostView.setOnClickListener(null);
    upHostView = null;
    receiveMoreView.setOnClickListener(null);
    receiveMoreView = null;
    presentView.setOnClickListener(null);
    presentView = null;
    techView.setOnClickListener(null);
    techView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
