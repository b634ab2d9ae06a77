/*
 * Binds the SMS manager screen's views into SmsManagerActivity fields and sends eight clickable
 * views to its single onViewClicked(View) handler. The constructor looks up each id under the
 * source view. It assigns typed fields on the activity and keeps its own reference to each
 * clickable view, and unbind() reverses both. Construction needs the activity's layout to be in
 * place already. unbind() may run only once, because the cleared target is how a repeated call is
 * detected.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;
import com.zhy.autolayout.AutoLinearLayout;

public class SmsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * released.
   */
  public SmsManagerActivity target;

  /**
   * Held only so unbind() can detach the click listener; the same view object is also stored on
   * the activity as tvCustomer.
   */
  public View customerView;

  public View templateView;

  public View instantView;

  public View delayView;

  public View timeView;

  public View rechargeView;

  /**
   * Like rechargeView and submitView, this view has no field on the activity, so this reference is
   * the only one kept for clearing its listener.
   */
  public View testView;

  public View submitView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's window are
   * found.
   */
  @UiThread
  public SmsManagerActivity_ViewBinding(SmsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsManagerActivity_ViewBinding(final SmsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // description names the member in that error message.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.manager_sms_count, "field 'tvCount'", TextView.class);
    // Views that are both a field and a click target are found once and then cast, so the listener
    // and the typed field refer to the same view object.
    view = Utils.findRequiredView(source, R.id.manager_sms_customer, "field 'tvCustomer' and method 'onViewClicked'");
    target.tvCustomer = Utils.castView(view, R.id.manager_sms_customer, "field 'tvCustomer'", TextView.class);
    customerView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable is posted back to the
    // main thread, so a fast double tap on any bound view reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one activity handler receives which of the eight
        // views fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_template, "field 'tvTemplate' and method 'onViewClicked'");
    target.tvTemplate = Utils.castView(view, R.id.manager_sms_template, "field 'tvTemplate'", TextView.class);
    templateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContentHost = Utils.findRequiredViewAsType(source, R.id.manager_sms_content_host, "field 'llContentHost'", AutoLinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.manager_sms_content, "field 'tvContent'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.manager_sms_line, "field 'line'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.manager_sms_list, "field 'rvList'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.manager_sms_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_sms_instant, "field 'tvInstant' and method 'onViewClicked'");
    target.tvInstant = Utils.castView(view, R.id.manager_sms_instant, "field 'tvInstant'", TextView.class);
    instantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_delay, "field 'tvDelay' and method 'onViewClicked'");
    target.tvDelay = Utils.castView(view, R.id.manager_sms_delay, "field 'tvDelay'", TextView.class);
    delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.manager_sms_time, "field 'tvTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimeHost = Utils.findRequiredViewAsType(source, R.id.manager_sms_time_host, "field 'llTimeHost'", AutoLinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.manager_sms_phone, "field 'etPhone'", CustomPhoneEdit.class);
    // Bound for the click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.manager_sms_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_test, "method 'onViewClicked'");
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_sms_submit, "method 'onViewClicked'");
    submitView = view;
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
    SmsManagerActivity target = this.target;
    // A second unbind() fails here rather than going on to listener references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops pointing at the activity even while the rest
    // of the teardown runs.
    this.target = null;

    // Nulling the activity's view fields keeps later code in the activity from touching views of a
    // released layout.
    target.tvCount = null;
    target.tvCustomer = null;
    target.tvTemplate = null;
    target.llContentHost = null;
    target.tvContent = null;
    target.line = null;
    target.rvList = null;
    target.tvTip = null;
    target.tvInstant = null;
    target.tvDelay = null;
    target.tvTime = null;
    target.llTimeHost = null;
    target.etPhone = null;

    // Each listener's anonymous class captures the activity, so removing the listener drops the
    // view's path back to it.
    customerView.setOnClickListener(null);
    customerView = null;
    templateView.setOnClickListener(null);
    templateView = null;
    instantView.setOnClickListener(null);
    instantView = null;
    delayView.setOnClickListener(null);
    delayView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    testView.setOnClickListener(null);
    testView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
