/*
 * Binds every view of the activity card edit screen into fields of ActivityCardEditActivity by
 * resource id, and wires eight of those views to the activity's onViewClicked handler. A binding
 * is built on the UI thread from the activity or from an explicit root view. It fills the target's
 * fields in one pass and keeps its own references to the clickable views. unbind reverses both
 * steps, so it must come after the activity's last use of those fields, and it may run only once.
 */
package com.torroren.business.manager.activitycard.ui;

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
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeStepLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ActivityCardEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared first in unbind, which is how a
   * repeated unbind is detected.
   */
  public ActivityCardEditActivity target;

  /**
   * Each view* field holds one of the eight views given a click listener. They are kept so unbind
   * can remove those listeners after the activity's own fields have already been nulled.
   */
  public View viewSlCards;

  public View viewSlPresent;

  public View viewSlDesc;

  public View viewTvNext;

  public View viewTvSave;

  public View viewTvDelete;

  public View viewSlExtendPresent;

  public View viewSlOpen;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be in
   * place; otherwise the required lookups below fail.
   */
  @UiThread
  public ActivityCardEditActivity_ViewBinding(ActivityCardEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The required lookups throw an exception carrying the quoted field description when an id is
   * missing under source or the view has the wrong type. A layout change that drops or retypes one
   * of these ids therefore fails here, not later as a null field.
   */
  @UiThread
  public ActivityCardEditActivity_ViewBinding(final ActivityCardEditActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the raw View long enough to cast
    // it into the target field, remember it in a view* field and attach the listener.
    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.activity_card_add_title, "field 'llTitle'", AutoLinearLayout.class);
    target.slStep = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step, "field 'slStep'", CustomThreeStepLayout.class);
    target.llOneHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_one_host, "field 'llOneHost'", AutoLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_card_add_name, "field 'etName'", CustomEditLayout.class);
    // Clickable views are fetched untyped first so the same instance can be cast, stored and given
    // a listener. Their description names both the field and the method, so a failure message
    // points at either use.
    view = Utils.findRequiredView(source, R.id.activity_card_add_cards, "field 'slCards' and method 'onViewClicked'");
    target.slCards = Utils.castView(view, R.id.activity_card_add_cards, "field 'slCards'", CustomWrapSelectLayout.class);
    viewSlCards = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main looper runs
    // the re-enable step it posts after an accepted click, so a fast double tap reaches
    // onViewClicked once. Every clickable view passes the clicked view itself, leaving the
    // activity to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardsTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_cards_tip, "field 'tvCardsTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_card_add_present, "field 'slPresent' and method 'onViewClicked'");
    target.slPresent = Utils.castView(view, R.id.activity_card_add_present, "field 'slPresent'", CustomSelectLayout.class);
    viewSlPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_add_desc, "field 'slDesc' and method 'onViewClicked'");
    target.slDesc = Utils.castView(view, R.id.activity_card_add_desc, "field 'slDesc'", CustomSelectLayout.class);
    viewSlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_add_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.activity_card_add_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only by type, like this one, get no listener from this class; only the eight
    // stored in view* fields are wired to onViewClicked.
    target.llTwoHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_two_host, "field 'llTwoHost'", AutoLinearLayout.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.activity_card_add_group, "field 'tvGroup'", TextView.class);
    target.tvSniping = Utils.findRequiredViewAsType(source, R.id.activity_card_add_sniping, "field 'tvSniping'", TextView.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_price_tip, "field 'tvPriceTip'", TextView.class);
    target.euGroupPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_group_price, "field 'euGroupPrice'", CustomEditUnitLayout.class);
    target.euSnipingPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_sniping_price, "field 'euSnipingPrice'", CustomEditUnitLayout.class);
    target.pcCount = Utils.findRequiredViewAsType(source, R.id.activity_card_add_people_count, "field 'pcCount'", CustomPeopleCount.class);
    target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_refund_tip, "field 'tvRefundTip'", TextView.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.activity_card_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    target.tvStockTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_stock_tip, "field 'tvStockTip'", TextView.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.activity_card_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.slStart = Utils.findRequiredViewAsType(source, R.id.activity_card_add_start_date, "field 'slStart'", CustomSelectTimeLayout.class);
    target.slEnd = Utils.findRequiredViewAsType(source, R.id.activity_card_add_end_date, "field 'slEnd'", CustomSelectTimeLayout.class);
    target.autoGroupLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_add_auto_group, "field 'autoGroupLayout'", CustomAutoGroupLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.activity_card_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.etExtendNumber = Utils.findRequiredViewAsType(source, R.id.activity_card_add_extend_number, "field 'etExtendNumber'", EditText.class);
    target.tvExtendNumber = Utils.findRequiredViewAsType(source, R.id.activity_card_add_extend_tv_number, "field 'tvExtendNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_card_add_extend_present, "field 'slExtendPresent' and method 'onViewClicked'");
    target.slExtendPresent = Utils.castView(view, R.id.activity_card_add_extend_present, "field 'slExtendPresent'", CustomSelectLayout.class);
    viewSlExtendPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_add_open, "field 'slOpen' and method 'onViewClicked'");
    target.slOpen = Utils.castView(view, R.id.activity_card_add_open, "field 'slOpen'", CustomSelectLayout.class);
    viewSlOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.activity_card_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.llThreeHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_three_host, "field 'llThreeHost'", AutoLinearLayout.class);
    target.slStyle = Utils.findRequiredViewAsType(source, R.id.activity_card_add_style, "field 'slStyle'", CardStyleLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_card_add_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.activity_card_add_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_add_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.activity_card_add_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs in a fixed order: the target reference, then the activity's bound fields, then the eight
   * listeners. A second call throws IllegalStateException because the first already nulled target.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the binding counts as cleared while
    // the rest of the method can still reach the activity.
    ActivityCardEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 35 bound fields so the activity holds no references into the view tree; activity
    // code reading them after unbind sees null.
    target.llTitle = null;
    target.slStep = null;
    target.llOneHost = null;
    target.etName = null;
    target.slCards = null;
    target.tvCardsTip = null;
    target.slPresent = null;
    target.slDesc = null;
    target.tvNext = null;
    target.llTwoHost = null;
    target.tvGroup = null;
    target.tvSniping = null;
    target.euOriginalPrice = null;
    target.tvPriceTip = null;
    target.euGroupPrice = null;
    target.euSnipingPrice = null;
    target.pcCount = null;
    target.tvRefundTip = null;
    target.euStock = null;
    target.tvStockTip = null;
    target.lcLimit = null;
    target.slStart = null;
    target.slEnd = null;
    target.autoGroupLayout = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.etExtendNumber = null;
    target.tvExtendNumber = null;
    target.slExtendPresent = null;
    target.slOpen = null;
    target.tbSubmit = null;
    target.llThreeHost = null;
    target.slStyle = null;
    target.tvSave = null;
    target.tvDelete = null;

    // Listeners are removed through the binding's own references because the activity fields were
    // just nulled. Each anonymous listener captures the final target parameter, so removing it
    // stops the views from keeping the activity reachable.
    viewSlCards.setOnClickListener(null);
    viewSlCards = null;
    viewSlPresent.setOnClickListener(null);
    viewSlPresent = null;
    viewSlDesc.setOnClickListener(null);
    viewSlDesc = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewSlExtendPresent.setOnClickListener(null);
    viewSlExtendPresent = null;
    viewSlOpen.setOnClickListener(null);
    viewSlOpen = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
