/*
 * Binds CardAddActivity's views to its fields and sends clicks on nine of them to its one handler,
 * onViewClicked(View). The constructor looks up every id under the source view; each lookup throws
 * if the id is missing or the view has the wrong class, so binding fails at once rather than
 * leaving a null field. The nine clickable views are also kept in this binding's own fields so
 * that unbind can detach their listeners later. The binding is built once on the UI thread and
 * unbound once; a second unbind throws.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoStepLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public CardAddActivity target;

  /**
   * This and the following View fields hold the clickable views so that unbind can remove their
   * listeners; they are not read anywhere else here.
   */
  public View timeProjectView;

  public View discountProjectView;

  public View periodProjectView;

  public View presentView;

  public View descView;

  public View showView;

  public View rangeView;

  /**
   * bar_right binds only a click method and no field on the activity, so this is the only
   * reference to it that the binding keeps.
   */
  public View barRightView;

  public View receiveMoreView;

  @UiThread
  public CardAddActivity_ViewBinding(CardAddActivity target) {
    // The decor view is the root of the activity's whole window, so ids are searched across the
    // entire window and not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardAddActivity_ViewBinding(final CardAddActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    // The quoted description is what the thrown error names when the id is absent or its view is
    // not a CustomTwoStepLayout.
    target.slGuide = Utils.findRequiredViewAsType(source, R.id.card_add_step_guide, "field 'slGuide'", CustomTwoStepLayout.class);
    target.llStepOneHost = Utils.findRequiredViewAsType(source, R.id.card_add_step_one, "field 'llStepOneHost'", AutoLinearLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.card_add_name, "field 'elName'", CustomEditLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.card_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.llRechargeHost = Utils.findRequiredViewAsType(source, R.id.card_add_recharge_host, "field 'llRechargeHost'", AutoLinearLayout.class);
    target.etReceive = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive, "field 'etReceive'", EditText.class);
    target.tvReceiveUnit = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive_unit, "field 'tvReceiveUnit'", TextView.class);
    target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive_content, "field 'tvReceiveContent'", TextView.class);
    target.dlDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_discount, "field 'dlDiscount'", CustomCardDiscountLayout.class);
    target.llTimeHost = Utils.findRequiredViewAsType(source, R.id.card_add_time_host, "field 'llTimeHost'", AutoLinearLayout.class);
    target.rlTimeRule = Utils.findRequiredViewAsType(source, R.id.time_card_add_rule, "field 'rlTimeRule'", CustomCardRuleLayout.class);
    // The lookup and the cast are two steps so that the same View object can be cast into the
    // field and also receive the listener below.
    view = Utils.findRequiredView(source, R.id.time_card_add_project, "field 'slTimeProject' and method 'onViewClicked'");
    target.slTimeProject = Utils.castView(view, R.id.time_card_add_project, "field 'slTimeProject'", CustomSelectLayout.class);
    timeProjectView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap on any bound view runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same handler, and the activity tells the views apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_card_add_project, "field 'slDiscountProject' and method 'onViewClicked'");
    target.slDiscountProject = Utils.castView(view, R.id.discount_card_add_project, "field 'slDiscountProject'", CustomSelectLayout.class);
    discountProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPeriodHost = Utils.findRequiredViewAsType(source, R.id.card_add_period_host, "field 'llPeriodHost'", AutoLinearLayout.class);
    target.rlPeriodRule = Utils.findRequiredViewAsType(source, R.id.period_card_add_rule, "field 'rlPeriodRule'", CustomCardRuleLayout.class);
    view = Utils.findRequiredView(source, R.id.period_card_add_project, "field 'slPeriodProject' and method 'onViewClicked'");
    target.slPeriodProject = Utils.castView(view, R.id.period_card_add_project, "field 'slPeriodProject'", CustomSelectLayout.class);
    periodProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.period_card_add_limit, "field 'llLimit'", CustomCardLimitLayout.class);
    target.plPeriod = Utils.findRequiredViewAsType(source, R.id.card_add_period, "field 'plPeriod'", CustomCardPeriodLayout.class);
    view = Utils.findRequiredView(source, R.id.card_add_present, "field 'slPresent' and method 'onViewClicked'");
    target.slPresent = Utils.castView(view, R.id.card_add_present, "field 'slPresent'", CustomSelectLayout.class);
    presentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_add_desc, "field 'slDesc' and method 'onViewClicked'");
    target.slDesc = Utils.castView(view, R.id.card_add_desc, "field 'slDesc'", CustomSelectLayout.class);
    descView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_add_show, "field 'slShow' and method 'onViewClicked'");
    target.slShow = Utils.castView(view, R.id.card_add_show, "field 'slShow'", CustomSelectLayout.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_add_use_range, "field 'slRange' and method 'onViewClicked'");
    target.slRange = Utils.castView(view, R.id.card_add_use_range, "field 'slRange'", CustomSelectLayout.class);
    rangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euReward = Utils.findRequiredViewAsType(source, R.id.card_add_reward, "field 'euReward'", CustomEditUnitLayout.class);
    target.slStyle = Utils.findRequiredViewAsType(source, R.id.card_add_style, "field 'slStyle'", CardStyleLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.card_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    // The description mentions only a method because no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like bar_right, this view gets only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.recharge_card_add_receive_more, "method 'onViewClicked'");
    receiveMoreView = view;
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
    // Local copy, because the field is cleared before the activity's view fields are nulled.
    CardAddActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding views past unbind.
    target.slGuide = null;
    target.llStepOneHost = null;
    target.elName = null;
    target.euPrice = null;
    target.llRechargeHost = null;
    target.etReceive = null;
    target.tvReceiveUnit = null;
    target.tvReceiveContent = null;
    target.dlDiscount = null;
    target.llTimeHost = null;
    target.rlTimeRule = null;
    target.slTimeProject = null;
    target.slDiscountProject = null;
    target.llPeriodHost = null;
    target.rlPeriodRule = null;
    target.slPeriodProject = null;
    target.llLimit = null;
    target.plPeriod = null;
    target.slPresent = null;
    target.slDesc = null;
    target.slShow = null;
    target.slRange = null;
    target.euReward = null;
    target.slStyle = null;
    target.tbSubmit = null;

    // The anonymous listeners capture target, so removing them breaks the path from the views back
    // to the activity; the constructor sets all nine fields, so none is null here after a
    // successful bind.
    timeProjectView.setOnClickListener(null);
    timeProjectView = null;
    discountProjectView.setOnClickListener(null);
    discountProjectView = null;
    periodProjectView.setOnClickListener(null);
    periodProjectView = null;
    presentView.setOnClickListener(null);
    presentView = null;
    descView.setOnClickListener(null);
    descView = null;
    showView.setOnClickListener(null);
    showView = null;
    rangeView.setOnClickListener(null);
    rangeView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    receiveMoreView.setOnClickListener(null);
    receiveMoreView = null;
  }
}
